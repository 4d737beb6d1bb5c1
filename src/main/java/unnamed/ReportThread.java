/*
 * Sends one playback report as an HTTP GET on its own thread. The query carries the device
 * parameter both Base64-encoded and raw, the encoded tvid, the rate and a random number. Any
 * failure is only printed.
 */
package unnamed;

import java.util.Random;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 启动线程做播放器上报
 * */
final class ReportThread extends Thread {

    final PlayController owner;
    private final String tvid;
    private final int rate;

    ReportThread(PlayController playController, String tvid, int rate) {
        owner = playController;
        this.tvid = tvid;
        this.rate = rate;
    }

    public final void run() {
        try {
            String device = ScreenUtils.buildDeviceParam(owner.activity);
            String encodedDevice = Base64Codec.encode(device);
            // Masking to 28 bits keeps the number non-negative, in the range 0 to 268435455.
            int random = (new Random()).nextInt() & 0xfffffff;
            String url = String.format(
                "http://msg.iqiyi.com/bt?t=1&pf=2&p=%d&p1=231&s1=2&s2=11&s3=baidumbvd&e=%s&r=%s&u=%s&pu=%s&ra=%d&rn=%d", 
                new Object[] {
                    Integer.valueOf(22), encodedDevice, KeywordEncoder.encode(tvid), encodedDevice, device,
                    Integer.valueOf(rate), Integer.valueOf(random)
                }
            );
            HttpGet httpget = new HttpGet(url);
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            // The response is not read, and the connection manager is shut down after the request.
            defaulthttpclient.execute(httpget);
            defaulthttpclient.getConnectionManager().shutdown();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
