package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class ResolutionFetchThread extends Thread
{

    final PlayController owner;
    private final PlayableVideo info;

    ResolutionFetchThread(PlayController playController, PlayableVideo playablevideo)
    {
        super();
        owner = playController;
        info = playablevideo;
    }

    /**
     * Fetches the resolution list for info.tvid. Any outcome, even bad JSON, another status code or
     * an I/O error, sends message 6 with info to the UI handler.
     */
    public final void run()
    {
        super.run();
        Object obj = (new StringBuilder("http://cache.m.iqiyi.com/mt/")).append(info.tvid).append("/").toString();
        HttpGet httpget = new HttpGet(((String) (obj)));
        HttpClient client = new DefaultHttpClient();
        try
        {
            obj = client.execute(httpget);
            if (200 == ((HttpResponse) (obj)).getStatusLine().getStatusCode())
            {
                String s = EntityUtils.toString(((HttpResponse) (obj)).getEntity(), "UTF-8");
                try
                {
                    JSONObject jsonobject = new JSONObject(s);
                    // Entries are added only when code is "A00000" and data is a non-null object.
                    // Otherwise the list stays as it was, but message 6 is still sent.
                    if (jsonobject.has("code") && "A00000".equals(jsonobject.optString("code")) && jsonobject.has("data")
                            && jsonobject.optJSONObject("data") != null)
                    {
                        ArrayList arraylist = info.definitions;
                        JSONObject data = jsonobject.optJSONObject("data");
                        if (data.has("mtl") && data.optJSONArray("mtl") != null)
                        {
                            // mtl entries are added with 0 and mpl entries with 1 as the last
                            // argument. Both append to the same info.definitions.
                            PlayController.parseResolutions(arraylist, data.optJSONArray("mtl"), 0);
                        }
                        if (data.has("mpl") && data.optJSONArray("mpl") != null)
                        {
                            PlayController.parseResolutions(arraylist, data.getJSONArray("mpl"), 1);
                        }
                    }
                    String s1 = "Length of resolution info List = " + info.definitions.size();
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
                // Sent through uiHandler so the result is handled on that handler's thread, not on
                // this worker.
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(6, info));
                return;
            } else
            {
                (new StringBuilder("request nulti-resolution infor error, code = ")).append(((HttpResponse) (obj)).getStatusLine().getStatusCode()).toString();
            }
        }
        catch (ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.printStackTrace();
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }
        owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(6, info));
    }
}
