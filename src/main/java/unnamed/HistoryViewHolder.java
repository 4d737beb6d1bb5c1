/*
 * Caches the child views of one history row, so HistoryListAdapter.getView looks them up once per
 * inflated view and reuses them through the view's tag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
    ImageView editIcon;
    final HistoryListAdapter adapter;
    TextView titleView;
    TextView watchedTickView;
    ViewGroup iconArea;

    private HistoryViewHolder(HistoryListAdapter adapter) {
        this.adapter = adapter;
    }

    HistoryViewHolder(HistoryListAdapter adapter, byte b) {
        this(adapter);
    }
}
