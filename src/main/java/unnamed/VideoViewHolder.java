/*
 * Holds the views of one grid cell, so VideoListAdapter can rebind a recycled row without looking
 * them up again. The adapter fills every field right after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class VideoViewHolder {// 一格影片的视图
    final VideoListAdapter adapter;

    View root;

    RelativeLayout imageArea;

    ImageView posterImage;

    TextView titleView;

    TextView actorView;

    TextView accountView;

    private VideoViewHolder(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    VideoViewHolder(VideoListAdapter adapter, byte byte0) {
        this(adapter);
    }

}
