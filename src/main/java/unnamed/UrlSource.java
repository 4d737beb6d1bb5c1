package unnamed;

public interface UrlSource {

    void setUrl(String url);

    /**
     * index is a slot number. EventRouter passes task index plus 200, or the fixed slot 250.
     */
    void setUrlAt(String url, int index);
}
