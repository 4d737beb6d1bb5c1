package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls download speed every 2000 ms. When getDownloadTask() is null, no message is scheduled and
 * polling stops until start() runs again.
 */
final class CacheProgressHandler extends Handler {
    final PlayerCacheView owner;

    CacheProgressHandler(PlayerCacheView playerCacheView) {
        this.owner = playerCacheView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (this.owner.host.getDownloadTask() != null) {
            List arrayList = new ArrayList();
            arrayList.add(this.owner.host.getDownloadTask().getKey());
            List tasks = this.owner.cacheManager.getTasks(arrayList);
            // If the task is not found yet, the poll retries later without updating the speed.
            if (tasks.size() == 0) {
                sendEmptyMessageDelayed(0, 2000);
                return;
            }
            // Only the first matching task's speed is used.
            this.owner.speed = ((DownloadTask) tasks
                    .get(0)).speed;
            this.owner.updateText();
            sendEmptyMessageDelayed(0, 2000);
        }
    }
}
