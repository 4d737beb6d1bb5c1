/*
 * Builds a second download task, of type 2 from ItemFactory, off the main thread, copying title,
 * refer, size, url, folder and group from a task record. It registers the record's own download
 * with the download manager, then starts the new task and adds it to the manager's task list.
 */
package unnamed;

import android.os.AsyncTask;

import com.baidu.video.VideoApplication;

final class CreateTaskAsync extends AsyncTask<java.lang.Object, java.lang.Object, java.lang.Object> {
    final TaskProcessor owner;
    private final TaskRecord task;
    
    CreateTaskAsync(TaskProcessor onResultCallback, TaskRecord sniffDownloader) {
        super();
        owner = onResultCallback;
        this.task = sniffDownloader;

    }
    
    @Override
    protected final Object doInBackground(java.lang.Object[] objs) {
        DownloadTask created = ItemFactory.create(2);
        created.title = this.task.download.title;
        created.refer = this.task.download.refer;
        created.totalSize = this.task.totalSize;
        created.url = this.task.url;
        created.dirName = this.task.dirName;
        created.group = this.task.group;
        DownloadManager downloadManager = (DownloadManager)VideoApplication.getInstance().getServiceFactory().getService(DownloadManager.class);
        // The record's download is added before the copy is started, so the manager holds both
        // entries.
        downloadManager.addTask(this.task.download);
        downloadManager.startTask(created);
        downloadManager.getTasks().add(created);
        return created;
    }
    
    @Override
    protected final void onPostExecute(Object result) {
    }
}
