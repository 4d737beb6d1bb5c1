package unnamed;

final class TaskCallback2 implements UrlSource {
    final PlayController controller;

    TaskCallback2(PlayController playController) {
        this.controller = playController;
    }

    /**
     * A nonzero code is posted as a status code. Only 0 plays the URL.
     */
    @Override
    public final void onResult(String url, int code) {
        if (code != 0) {
            this.controller.postMessage(code);
        } else {
            this.controller.playUrl(url);
        }
    }

    @Override
    public final void onTaskStart(String url) {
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
