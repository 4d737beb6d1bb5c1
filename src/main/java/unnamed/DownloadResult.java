package unnamed;

/** 
 * 下载的结果
 *
 */
final class DownloadResult {
    /**
     * 所属对象
     */
    final DownloadManager owner;
    /**
     * 文件的URL地址
     */
    String url = "";
    /**
     * 下载文件存放地址
     */
    String path = "";

    /**
     * 构造函数
     * 
     * @param url 下载文件Url
     * @param path 下载路径
     */
    DownloadResult(DownloadManager manager, String url, String path) {
        // Carries url and path through a Handler message to DownloadManager.handleResult.
        this.owner = manager;
        this.url = url;
        this.path = path;
    }

}
