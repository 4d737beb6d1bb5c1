/*
 * Declares getters for search history, history records, local videos, images, navigation items,
 * download tasks and a string value looked up by key.
 */
package unnamed;

import java.util.List;

public interface DataSource
{
    public List<String> getSearchHistory();

    public List<HistoryRecord> getHistoryRecords();

    public List<LocalMusic> getLocalVideos();

    public List<ImageFileInfo> getImages();

    public List<NavMenuItem> getNavigations();

    public List<NavMenuItem> getAllNavigations();

    public String getValue(String key);

    public List<DownloadTask> getTasks();
}
