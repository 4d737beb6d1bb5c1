/*
 * Caches a downloaded row's child views; DownloadedItemAdapter.getView fills it once and reads it
 * back from the view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder4
{


    ImageView playIcon;

    TextView titleText;

    TextView sizeText;

    final DownloadedItemAdapter adapter;

    ImageView checkBox;

    ViewHolder4(DownloadedItemAdapter adapter)
    {
        this.adapter = adapter;
    }

}
