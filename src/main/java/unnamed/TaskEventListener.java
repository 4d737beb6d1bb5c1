package unnamed;

/**
 * Callbacks for the play flow. onTaskReady passes a NavItem together with its HistoryRecord.
 */
public interface TaskEventListener {

    void onBuffering(int i);

    void onComplete();

    void onError(String errorMessage);

    void onPause();

    void onPrepared();

    void onSniffing();

    void onStop();

    void onTaskReady(NavItem navItem, HistoryRecord historyRecord);

    void onUrl(String url);
}
