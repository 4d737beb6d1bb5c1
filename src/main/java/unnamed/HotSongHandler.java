/*
 * Maps the hot-song fragment's message codes to its handlers: -10001 reloads, -10000 notifies the
 * listener, -10 hides the filter panel and 0 applies filter options. Codes 1 and 2 are refresh
 * success and failure, and 3 and 4 are next-page success and failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack;

final class HotSongHandler extends Handler
{
  final HotSongFragment fragment;

  HotSongHandler(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Messages that arrive when the fragment is not added are dropped, so a late result cannot
    // touch the views of a removed fragment.
    if (this.fragment.isAdded())
      switch (paramMessage.what)
      {
      case -10001:
        HotSongFragment.reloadData(this.fragment);
        break;
      case -10000:
        if (this.fragment.listener != null)
          this.fragment.listener.onFragmentEvent(this.fragment);
        break;
      case -10:
        HotSongFragment.setFilterPanelShown(this.fragment, false);
        break;
      case 0:
        HotSongFragment.applyFilterData(this.fragment);
        break;
      case 1:
        HotSongFragment.onRefreshLoaded(this.fragment, true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        break;
      case 2:
        // Failure messages must carry an HttpCallBack.EXCEPTION_TYPE in obj; a null obj throws
        // when the fragment switches on it.
        HotSongFragment.onRefreshLoaded(this.fragment, false, (HttpCallBack.EXCEPTION_TYPE)paramMessage.obj);
        break;
      case 3:
        HotSongFragment.onMoreLoaded(this.fragment, true, HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION);
        break;
      case 4:
        HotSongFragment.onMoreLoaded(this.fragment, false, (HttpCallBack.EXCEPTION_TYPE)paramMessage.obj);
        break;
      default:
        break;
      }
  }
}
