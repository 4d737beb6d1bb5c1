/*
 * Forwards the order view's expand and collapse events to the hot-song fragment, which shows or
 * hides the filter panel with animation.
 */
package unnamed;

final class ExpandStateListener
  implements OnExpandStateChangeListener
{
  final HotSongFragment fragment;

  ExpandStateListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onExpandStateChanged(boolean paramBoolean)
  {
    HotSongFragment.setFilterPanelShown(this.fragment, paramBoolean);
  }
}
