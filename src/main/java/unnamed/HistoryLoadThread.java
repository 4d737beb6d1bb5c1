/*
 * Each recent record from the history service is wrapped in a RankedItem, and the caller's shared
 * list is then replaced and sorted. The manager's handler is notified only after the list is
 * complete.
 */
package unnamed;

import android.os.Message;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// Loads the history records in the background and posts message 0 to the manager's handler when done.
final class HistoryLoadThread extends Thread {
    final HistoryManager2 manager;
    private final List resultItems;

    HistoryLoadThread(HistoryManager2 manager, List list) {
        super();
        this.manager = manager;
        this.resultItems = list;
    }

    @Override
    public final void run() {
        List records = this.manager.historyDao.getRecent();
        List newList = new LinkedList();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            HistoryRecord record = (HistoryRecord) it.next();
            RankedItem item = new RankedItem();
            item.setRecord(record);
            newList.add(item);
        }
        // Items are built in a separate list first, so the shared list is cleared and refilled in
        // one step at the end.
        this.resultItems.clear();
        this.resultItems.addAll(newList);
        // Sorting uses RankedItem's natural order, so RankedItem must be Comparable.
        Collections.sort(this.resultItems);
        this.manager.handler.sendMessage(Message.obtain(this.manager.handler, 0));
    }
}
