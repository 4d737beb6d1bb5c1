/*
 * Holds one collect-list row's child views, so CollectListAdapter.getView looks them up only once
 * per inflated row. owner is stored but never read in that adapter.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder3 {
    ImageView coverView;
    ImageView editView;
    ImageView arrowView;
    TextView titleView;
    TextView singerView;
    TextView durationView;
    ViewGroup iconArea;
    final CollectListAdapter owner;

    ViewHolder3(CollectListAdapter paramCollectListAdapter) {
        this.owner = paramCollectListAdapter;
    }
}
