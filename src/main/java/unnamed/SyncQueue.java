/*
 * Holds LocalMusic items shared across threads, guarded by locking on the items list, together
 * with the data source and database writer that DeleteHandler uses. findById matches by file path.
 * getItems returns a copy, so callers can iterate it without holding the lock.
 */
package unnamed;

import android.os.Handler;

import com.baidu.video.db.DBWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class SyncQueue {

    List items = new ArrayList();
    Handler  handler = null;
    DataSource config = DatabaseDataSource.getInstance();
    DBWriter     db = DatabaseWriter.getInstance();

    /**
     * The id is compared with getPath; the first item stored under that path is returned, or null
     * when none matches.
     */
    public final LocalMusic findById(String id) {
        LocalMusic item = null;
        synchronized (this.items) {
            Iterator it = this.items.iterator();
            do {
                if (!it.hasNext()) {
                    return null;
                }
                item = (LocalMusic) it.next();
            } while (!item.getPath().equals(id));
        }

        return item;
    }

    public final List getItems() {
        List list = new ArrayList();
        synchronized (this.items) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                LocalMusic item = (LocalMusic) it.next();
                list.add(item);
            }
        }
        return list;
    }
}
