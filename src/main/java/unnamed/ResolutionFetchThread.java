/*
 * Fetches the resolution list for one video on a background thread and hands the result to the
 * PlayController's UI handler. PlayController.parseResolutions parses the reply's data.mtl and
 * data.mpl arrays into info.definitions. The same info object is then posted as message 6 for the
 * UI to read.
 */
package unnamed;

import java.io.IOException;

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
        owner = playController;
        info = playablevideo;
    }

    /**
     * Fetches the resolution list for info.tvid. Any outcome, even bad JSON, another status code or
     * an I/O error, sends message 6 with info to the UI handler.
     */
    public final void run()
    {
        // The tvid is appended as a path segment, and a null tvid becomes the text null.
        HttpGet httpget = new HttpGet("http://cache.m.iqiyi.com/mt/" + info.tvid + "/");
        HttpClient client = new DefaultHttpClient();
        try
        {
            HttpResponse response = client.execute(httpget);
            // Only status 200 is parsed. Any other status leaves the try and posts message 6 with
            // info unchanged.
            if (200 == response.getStatusLine().getStatusCode())
            {
                String s = EntityUtils.toString(response.getEntity(), "UTF-8");
                try
                {
                    JSONObject jsonobject = new JSONObject(s);
                    // The reply is used only when code equals A00000 and data is an object;
                    // otherwise nothing is added to info.definitions.
                    if (jsonobject.has("code") && "A00000".equals(jsonobject.optString("code")) && jsonobject.has("data")
                            && jsonobject.optJSONObject("data") != null)
                    {
                        JSONObject data = jsonobject.optJSONObject("data");
                        if (data.has("mtl") && data.optJSONArray("mtl") != null)
                        {
                            // mtl entries are added with 0 and mpl entries with 1 as the last
                            // argument. Both append to the same info.definitions.
                            PlayController.parseResolutions(info.definitions, data.optJSONArray("mtl"), 0);
                        }
                        if (data.has("mpl") && data.optJSONArray("mpl") != null)
                        {
                            PlayController.parseResolutions(info.definitions, data.getJSONArray("mpl"), 1);
                        }
                    }
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
                // Posting here and returning keeps it to one message per run, and the finally
                // block still shuts the client down.
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(6, info));
                return;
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
            // Runs on every path, including the early return after a 200 reply.
            client.getConnectionManager().shutdown();
        }
        owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(6, info));
    }
}
