/*
 * Takes the result of a url lookup for a task record. On success it saves the parsed url, builds
 * and persists a task and hands it to the download manager; on failure it sets error code 9 and
 * marks the record as failed.
 */
package unnamed;

final class SnifferCallback2 implements UrlResultCallback {
    final TaskProcessor owner;
    private final TaskRecord task;
    
    SnifferCallback2(TaskProcessor onResultCallback, TaskRecord sniffDownloader) {
        owner = onResultCallback;
        task = sniffDownloader;
    }
    
    @Override
    public final void onResult(boolean success, String parsedUrl) {
        if (success) {
            task.url = parsedUrl;
            TaskRecord record = TaskProcessor.createTask(task);
            DatabaseWriter.getInstance().updateTask(record);
            owner.taskManager.getDownloadManager().addTask(record);
        } else {
            task.setErrorCode(9);
            owner.markError(task);
        }

    }
}
