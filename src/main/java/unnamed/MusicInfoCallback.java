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
    public final void onResult(HttpDownloaderResult result, String url, String data)
    {
        try
        {
            JSONObject jsonobject = (new JSONArray(data)).getJSONObject(0);
            String musicUrl = jsonobject.optString("music_url");
            owner.imageUrl = jsonobject.optString("img_url");
            owner.listener.onSniffed(!"".equals(musicUrl), musicUrl);
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            owner.listener.onSniffed(false, "");
        }
    }
}
