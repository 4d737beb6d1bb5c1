/*
 * Public mutable static strings holding build defaults; any code may overwrite them, and readers
 * see the latest value.
 */
package unnamed;

/**
 * Version and distribution channel of this build, set when the application starts.
 */
public final class AppInfo {
	public static String version = "1.0";
	public static String channel = "1000a";
	/** Build number (the manifest's versionCode), shown under the version on channel 8xXx8. */
	public static String BUILD_CODE = "1";
}
