/*
 * Receives the adapter and the list index of a tapped grid cell's video.
 */
package unnamed;

public interface OnVideoClickListener {

    /**
     * 点击事件回调监听器
     */
    void onVideoClick(VideoListAdapter adapter, int position);

    
}
