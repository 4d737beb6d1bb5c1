/*
 * Holds the child views of one home row, so HomeAdapter.getView looks them up once per inflated
 * view and reuses them through the view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class HomeViewHolder {
    ImageView modeIcon;
    ImageView posterImage;
    final HomeAdapter adapter;
    TextView titleView;
    TextView singerView;
    TextView viewAccountView;

    private HomeViewHolder(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    HomeViewHolder(HomeAdapter adapter, byte b) {
        this(adapter);
    }
}
