/*
 * Scroll listener for the hot-song list: starting a touch scroll hides the filter panel, and
 * nearing the end of the list loads the next page.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

final class ScrollListener
  implements AbsListView.OnScrollListener
{
  final HotSongFragment fragment;

  ScrollListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    switch (paramInt)
    {
    // State 1 is SCROLL_STATE_TOUCH_SCROLL, a scroll driven by the finger.
    case 1:
      HotSongFragment.setFilterPanelShown(this.fragment, false);
      break;
    default:
      break;
    }
  }

  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    int i = paramInt1 + paramInt2;
    // When all rows fit on screen, the footer is hidden and no page is loaded. Otherwise, with
    // first row 8, 10 visible and 20 in total, i is 18, two short of the total, so paging starts.
    if (paramInt2 == paramInt3)
      this.fragment.footerView.setVisibility(View.GONE);
    // load the next page when the end of the list comes into view
    else if ((paramInt3 > 0) && ((i == -2 + paramInt3) || (i == paramInt3)))
      HotSongFragment.loadNextPage(this.fragment);
  }
}
