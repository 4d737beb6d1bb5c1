/*
 * Holds a list row's cover, title, duration and view-count views, so VideoListAdapter2.getView
 * looks them up only once for each inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder6 {
    final VideoListAdapter2 adapter;
    ImageView cover;
    TextView duration;
    TextView title;
    TextView viewCount;

    private ViewHolder6(VideoListAdapter2 videolistadapter2)
    {
        adapter = videolistadapter2;
    }

    ViewHolder6(VideoListAdapter2 videolistadapter2, byte byte0)
    {
        this(videolistadapter2);
    }
}
