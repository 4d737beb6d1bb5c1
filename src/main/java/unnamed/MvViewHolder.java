/*
 * Caches the views of one music video row; SingerMvAdapter keeps it as the row's tag so a recycled
 * row skips the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MvViewHolder {

    ImageView thumbnail;
    TextView title;
    TextView duration;
    TextView viewCount;
    final SingerMvAdapter owner;

    private MvViewHolder(SingerMvAdapter singermvadapter) {
        this.owner = singermvadapter;
    }

    MvViewHolder(SingerMvAdapter singermvadapter, byte byte0) {
        this(singermvadapter);
    }
}
