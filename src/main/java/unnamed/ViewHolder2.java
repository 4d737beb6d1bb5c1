/*
 * Per-row cache of the name and play-icon views, which PlaylistAdapter stores as a row's tag so
 * that findViewById is not repeated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
    TextView nameView;
    ImageView playIcon;
    final PlaylistAdapter adapter;
    ViewHolder2(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

}
