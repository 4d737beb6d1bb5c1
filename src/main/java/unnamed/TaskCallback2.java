package unnamed;

final class TaskCallback2 implements UrlSource {
    final PlayController controller;

    TaskCallback2(PlayController playController) {
        this.controller = playController;
    }

    /**
     * A nonzero i is posted as a status code. Only 0 plays the URL.
     */
    @Override
    public final void setUrlAt(String url, int i) {
        if (i != 0) {
            this.controller.postMessage(i);
        } else {
            this.controller.playUrl(url);
        }
    }

    @Override
    public final void setUrl(String url) {
        // Only an item with an empty name takes the URL as its name, and only then is
        // onNameChanged called.
        if ("".equals(this.controller.currentVideo.getName())) {
            this.controller.currentVideo.name = url;
            if (this.controller.viewCallback != null) {
                this.controller.viewCallback.onNameChanged();
            }
        }
    }
}
