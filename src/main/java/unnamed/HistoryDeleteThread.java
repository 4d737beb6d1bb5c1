/*
 * A background thread that deletes, through the history service, the stored record of each item in
 * the list whose selected flag is set; unselected items are skipped.
 */
package unnamed;

import java.util.List;

final class HistoryDeleteThread extends Thread {
    final HistoryManager2 manager;
    private final List targets;

    HistoryDeleteThread(HistoryManager2 manager, List targets) {
        super();
        this.manager = manager;
        this.targets = targets;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        HistoryService dao = (HistoryService) this.manager.serviceManager.getService(HistoryService.class);
        for (RankedItem target : (List<RankedItem>) this.targets) {
            if (target.getSelected()) {
                dao.delete(target.getRecord());
            }
        }
    }
}
