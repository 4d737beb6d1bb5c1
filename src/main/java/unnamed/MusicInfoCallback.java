package unnamed;

import com.baidu.video.net.HttpResultCallback;
import com.baidu.video.net.HttpResultCallback.HttpDownloaderResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MusicInfoCallback implements HttpResultCallback {

    final SnifferRequest owner;

    MusicInfoCallback(SnifferRequest snifferrequest)
    {
        owner = snifferrequest;
    }

    /**
     * Uses only the first object of the JSON array. A missing music_url gives an empty string and
     * reports failure, and so does a body that is not such an array.
     */
    public final void onResult(HttpDownloaderResult httpdownloaderresult, String s, String s1)
    {
        try
        {
            JSONObject jsonobject = (new JSONArray(s1)).getJSONObject(0);
            String s2 = jsonobject.optString("music_url");
            owner.imageUrl = jsonobject.optString("img_url");
            owner.listener.onSniffed(!"".equals(s2), s2);
            return;
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            owner.listener.onSniffed(false, "");
        }
    }
}
