/*
 * Click handler made fresh for each cell on every getView bind. It passes the cell's video index,
 * not its row position, to the adapter's OnVideoClickListener when one is set.
 */
package unnamed;

import android.view.View;

final class VideoCellClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    private final int position;

    private final VideoViewHolder holder;

    VideoCellClickListener(VideoListAdapter adapter, VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder  = holder;
        this.position = position;
    }

    /**
     * 回调监听器
     *
     */
    @Override
    public final void onClick(View v) {
        if (adapter.listener != null)
        {
            adapter.listener.onVideoClick(adapter, position);
        }
    }
}
