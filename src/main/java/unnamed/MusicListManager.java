/*
 * Controller that loads favorites into a caller-supplied list on a background thread and removes
 * selected favorites from the HistoryService. startLoad hands the list to a LoadSongsThread, which
 * signals completion through the controller's handler. dataStore is looked up once from the
 * application's service factory.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;

import java.util.Iterator;
import java.util.List;

public class MusicListManager extends BaseController
{

    private static final String TAG = MusicListManager.class.getSimpleName();
    HistoryService dataStore;

    MusicListManager(Context context, final Handler handler)
    {
        super(context, handler);

        this.context = context;
        this.dataStore = (HistoryService) VideoApplication.getInstance().getServiceFactory().getService(HistoryService.class);
    }

    public final void startLoad(List items)
    {
        new LoadSongsThread(this, items).start();
    }

    /**
     * Deletes the selected holders' records from the store only. The list passed in is not
     * modified here.
     */
    public final void unfavoriteSelected(List items)
    {
        Iterator it = items.iterator();
        while(it.hasNext()){
            ResultHolder holder = (ResultHolder)it.next();
            if(!holder.getSelected()){
                continue;
            }
            dataStore.removeFavorite(holder.result);
        }

    }

}
