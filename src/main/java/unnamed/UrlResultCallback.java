/*
 * Receives a URL check result: whether the URL is usable, plus the URL itself.
 */
package unnamed;

public interface UrlResultCallback {
	void onResult(boolean valid, String url);
}
