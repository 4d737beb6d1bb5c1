/*
 * An HttpTask that GETs ServerUrls.navUrl. In onResponse it turns each JSON row into a NavMenuItem
 * and then hands the whole list to DatabaseWriter.replaceNavigations. Nothing is written until
 * every row has parsed, so one bad row keeps all the new rows out.
 */
package unnamed;

import com.baidu.net.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the side menu's rows (a JSON list of rows keyed by navigation_table's column names) and
 * stores them in place of the old ones. A failed fetch or a bad reply leaves the table as it was.
 */
public class NavigationRequest extends HttpTask {

    public NavigationRequest(TaskListener listener) {
        super(listener);
    }

    @Override
    public final HttpUriRequest buildRequest() {
        this.httpRequest = new HttpGet(ServerUrls.navUrl);
        return this.httpRequest;
    }

    @Override
    public final boolean onResponse(HttpResponse response) {
        try {
            JSONArray rows = new JSONArray(ResponseReader.read(response));
            List<NavMenuItem> items = new ArrayList<NavMenuItem>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // type is required, because getInt throws on a missing or non-numeric value, which
                // fails the whole reply. The other columns use opt* and give "" when absent.
                NavMenuItem item = new NavMenuItem(row.getInt(NavigationDao.TYPE), row.optString(NavigationDao.NAME));
                item.tag = row.optString(NavigationDao.TAG);
                // Column names and field names differ here: icon fills summary, url fills target
                // and filter fills secondaryTarget.
                item.summary = row.optString(NavigationDao.ICON);
                item.target = row.optString(NavigationDao.URL);
                item.secondaryTarget = row.optString(NavigationDao.FILTER);
                // When the row has no mask, mask keeps the value the NavMenuItem constructor set.
                item.mask = row.optInt(NavigationDao.MASK, item.mask);
                item.extra = row.optString(NavigationDao.EXTRA);
                items.add(item);
            }
            DatabaseWriter.getInstance().replaceNavigations(items);
        } catch (Exception e) {
            // Any exception, from reading, parsing or the database write, is reported as a parse
            // failure, and onResponse then returns false.
            getListener().notifyFailure(this, HttpCallBack.EXCEPTION_TYPE.PARSE_EXCEPTION, e);
            return false;
        }
        return true;
    }
}
