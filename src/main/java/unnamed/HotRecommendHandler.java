/*
 * Delivers the recommend fragment's messages on its looper: -10000, posted from onDestroyView,
 * notifies the fragment's listener if one is set, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class HotRecommendHandler extends Handler
{
  final HotRecommendFragment fragment;

  HotRecommendHandler(HotRecommendFragment paramHotRecommendFragment)
  {
    this.fragment = paramHotRecommendFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case -10000:
      if (this.fragment.listener != null)
        this.fragment.listener.onFragmentEvent(this.fragment);
      break;
    default:
      break;
    }
  }
}
