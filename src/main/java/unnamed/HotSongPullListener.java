/*
 * Callback the list calls for pull events; it hides the hot-song filter panel with animation.
 */
package unnamed;

final class HotSongPullListener
  implements CompleteCallback
{
  final HotSongFragment fragment;

  HotSongPullListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onComplete()
  {
    HotSongFragment.setFilterPanelShown(this.fragment, false);
  }
}
