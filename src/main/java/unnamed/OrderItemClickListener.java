/*
 * Handles a tap in the order bar: sets the model's keyword to the chosen order's field and asks
 * for videos, hiding the no-result view, footer and list until the result arrives.
 */
package unnamed;

import android.view.View;

final class OrderItemClickListener
  implements OnOrderItemClickListener
{
  final HotSongFragment fragment;

  OrderItemClickListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onOrderItemClick(int paramInt)
  {
    this.fragment.setLoading(true);
    // An index outside orderList keeps the previous keyword, yet the reload still runs.
    if ((paramInt >= 0) && (paramInt < this.fragment.orderList.size()))
      this.fragment.hotSongModel.setKeyword(((FilterCondition2)this.fragment.orderList.get(paramInt)).field);
    this.fragment.noResultView.setVisibility(View.GONE);
    this.fragment.dataLoader.loadVideos(this.fragment.hotSongModel);
    this.fragment.footerView.setVisibility(View.GONE);
    this.fragment.refreshListView.setVisibility(View.GONE);
  }
}
