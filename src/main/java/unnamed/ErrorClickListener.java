/*
 * Routes taps on the hot-song connection-error view by the tapped view's integer tag. Full retry
 * asks the loader for videos and for a refresh, the settings button opens the system wireless
 * settings, and bottom retry requests the next page; both retries then hide the error view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class ErrorClickListener
  implements View.OnClickListener
{
  final HotSongFragment fragment;

  ErrorClickListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onClick(View paramView)
  {
    // The tag must be an Integer; a missing tag or one of another type throws here when cast or
    // unboxed.
    switch (((Integer)paramView.getTag()).intValue())
    {
    case R.id.btn_full_retry:
      this.fragment.dataLoader.loadVideos(this.fragment.hotSongModel);
      this.fragment.dataLoader.refresh(this.fragment.hotSongModel);
      this.fragment.errorView.hideError();
      break;
    case R.id.btn_full_setting:
      Intent localIntent = new Intent();
      localIntent.setAction("android.settings.WIRELESS_SETTINGS");
      this.fragment.startActivity(localIntent);
      break;
    case R.id.btn_bottom_retry:
      // loadNextPage does nothing while a load runs or when the model has no more data, yet the
      // error view is still hidden.
      HotSongFragment.loadNextPage(this.fragment);
      this.fragment.errorView.hideError();
      break;
    default:
      break;
    }
  }
}
