/*
 * Looks up the history service once at construction and runs each load or delete on a new thread
 * per call. Both threads reach back into its fields, and the load thread reports through the
 * handler passed in here.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;

import java.util.List;

public class HistoryManager2 extends BaseController {
    static final String TAG = HistoryManager2.class.getSimpleName();
    HistoryService historyDao;
    ServiceFactory serviceManager;

    HistoryManager2(Context ctx, Handler handler) {
        super(ctx, handler);
        this.context = ctx;
        this.serviceManager = VideoApplication.getInstance().getServiceFactory();
        this.historyDao = (HistoryService) this.serviceManager.getService(HistoryService.class);
    }

    public final void loadHistory(List resultItems) {
        new HistoryLoadThread(this, resultItems).start();
    }

    public final void deleteHistory(List targets) {
        new HistoryDeleteThread(this, targets).start();
    }
}
