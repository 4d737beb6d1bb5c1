package unnamed;

import java.util.Random;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 启动线程做播放器上报
 * */
final class ReportThread extends Thread {

    final PlayController owner;
    private final String referer;
    private final int rate;

    ReportThread(PlayController playController, String s, int i) {
        owner = playController;
        referer = s;
        rate = i;
    }

    /**
     * Runs on its own thread so the blocking HTTP GET stays off the caller. Any failure is only
     * printed, and the report is dropped.
     */
    public final void run() {
        String s = "";
        try {
            String s2 = ScreenUtils.buildDeviceParam(owner.activity);
            s = Base64Codec.encode(s2);
            int i = (new Random()).nextInt();
            // Keeps the low 28 bits so rn is never negative. For example, -1 becomes 268435455.
            i = i & 0xfffffff;
            s = String.format(
                "http://msg.iqiyi.com/bt?t=1&pf=2&p=%d&p1=231&s1=2&s2=11&s3=baidumbvd&e=%s&r=%s&u=%s&pu=%s&ra=%d&rn=%d", 
                new Object[] {
                    Integer.valueOf(22), s, KeywordEncoder.encode(referer), s, s2, Integer.valueOf(rate), Integer.valueOf(i)
                }
            );
            HttpGet httpget = new HttpGet(s);
            DefaultHttpClient defaulthttpclient = new DefaultHttpClient();
            defaulthttpclient.execute(httpget);
            defaulthttpclient.getConnectionManager().shutdown();
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
