/*
 * Pairs a download task with a ServiceFactory. callback starts null and must be set before a
 * UrlCheckListener fires.
 */
package unnamed;

final class PendingRequest {
    ServiceFactory sniffManager = null;
    DownloadTask task = null;
    UrlResultCallback callback = null;
    public PendingRequest(DownloadTask downloadTask, ServiceFactory urlSniffManager) {
        this.task = downloadTask;
        this.sniffManager = urlSniffManager;
    }
}
