/*
 * Handler that runs on the given Looper. For each message it writes a Delete action for every
 * LocalMusic in the message's DeleteRequest, using the database writer held by the SyncQueue. The
 * obj of each message is cast to DeleteRequest, so it must carry one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.video.db.DBWriter.Action;

import java.util.Iterator;

final class DeleteHandler extends Handler {

    final SyncQueue queue;
    
    DeleteHandler(SyncQueue queue2, Looper looper) {
        super(looper);
        this.queue = queue2;
    }

    @Override
    public final void handleMessage(Message msg) {
        DeleteRequest request = (DeleteRequest) msg.obj;
        SyncQueue queue = this.queue;
        Iterator it = request.items.iterator();
        
        while (it.hasNext()) {
            LocalMusic item = (LocalMusic) it.next();
            queue.db.writeLocalMusic(item, Action.Delete);
        }

    }

}
