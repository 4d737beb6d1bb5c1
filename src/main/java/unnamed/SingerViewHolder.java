/*
 * Caches the name and image views of one singer row, kept by SingerMvAdapter as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class SingerViewHolder {

    TextView name;
    ImageView image;
    final SingerMvAdapter owner;

    private SingerViewHolder(SingerMvAdapter singermvadapter) {
        this.owner = singermvadapter;
    }

    SingerViewHolder(SingerMvAdapter singermvadapter, byte byte0) {
        this(singermvadapter);
    }
}
