package unnamed;

/**
 * 下载任务结果
 *
 */
public final class TaskHolder extends Selectable {
    /**
     * 下载任务对象
     */
    public DownloadTask task = null;
}
