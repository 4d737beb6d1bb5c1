/*
 * Sends one GET to the given URL in the background with a fixed Referer and User-Agent and ignores
 * the response. prepareSource starts it with the video's refer page for items not of type 6. Any
 * failure is only printed, and nothing in playback waits on the thread or reads its result.
 */
package unnamed;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;

final class HeaderPingThread extends Thread {
    final PlayController controller;
    private final String url;

    HeaderPingThread(PlayController playController, String str) {
        this.controller = playController;
        this.url = str;
    }

    @Override
    public final void run() {
        try {
            HttpGet httpGet = new HttpGet(this.url);
            httpGet.addHeader("Referer", "http://video.example/?from=app");
            httpGet.setHeader("User-Agent", "videoapp_android_phone");
            HttpClient defaultHttpClient = new DefaultHttpClient();
            // Cookies follow the browser-compatibility policy for this single request.
            HttpClientParams.setCookiePolicy(defaultHttpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
            defaultHttpClient.execute(httpGet);
            defaultHttpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
