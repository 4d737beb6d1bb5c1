/*
 * When a pull-to-refresh fires, posts message -10001 to the hot-song fragment's handler, which
 * then runs reloadData after 300 ms.
 */
package unnamed;

final class DelayedRefreshListener
  implements DelayCallback
{
  final HotSongFragment fragment;

  DelayedRefreshListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onRetryDelay()
  {
    this.fragment.handler.sendEmptyMessageDelayed(-10001, 300L);
  }
}
