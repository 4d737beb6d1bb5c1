/*
 * Polling loop for BufferingView: each message looks up the host's current download task in the
 * download manager, copies its speed into the view and refreshes the hint text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls speed every 1000 ms. It stops when getDownloadTask() is null, and showBuffering restarts
 * it.
 */
final class BufferingHandler extends Handler {
    final BufferingView owner;

    BufferingHandler(BufferingView bufferingView) {
        this.owner = bufferingView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.owner.host.getDownloadTask() != null) {
            // getTasks takes a list of keys; this one-element list asks for the current task only.
            List arrayList = new ArrayList();
            arrayList.add(this.owner.host.getDownloadTask().getKey());
            List tasks = this.owner.cacheManager.getTasks(arrayList);
            // Even with no match the message is rescheduled, so polling goes on until the view
            // removes message 0.
            if (tasks.size() == 0) {
                sendEmptyMessageDelayed(0, 1000);
                return;
            }
            this.owner.speed = ((DownloadTask) tasks.get(0)).speed;
            this.owner.updateText();
            sendEmptyMessageDelayed(0, 1000);
        }
    }
}
