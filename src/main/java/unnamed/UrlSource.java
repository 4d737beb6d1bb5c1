package unnamed;

/**
 * Where a play session hears of its download task: the task started with url, or a result code.
 */
public interface UrlSource {

    void onTaskStart(String url);

    /**
     * Code 0 plays url; any other code is a status. EventRouter passes a task error plus 200, or
     * 250.
     */
    void onResult(String url, int code);
}
