/*
 * Handles taps on the recommend screen's connection-error view, chosen by the tapped view's
 * Integer tag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mv.R;

final class RecommendErrorClickListener
  implements View.OnClickListener
{
  final HotRecommendFragment fragment;

  RecommendErrorClickListener(HotRecommendFragment paramHotRecommendFragment)
  {
    this.fragment = paramHotRecommendFragment;
  }

  public final void onClick(View paramView)
  {
    switch (((Integer)paramView.getTag()).intValue())
    {
    // Both retry buttons only hide the error view; unlike the hot-song version, no data is
    // requested.
    case R.id.btn_full_retry:
      this.fragment.errorView.hideError();
      break;
    case R.id.btn_full_setting:
      // The settings button opens the system wireless settings through the standard action string.
      Intent localIntent = new Intent();
      localIntent.setAction("android.settings.WIRELESS_SETTINGS");
      this.fragment.startActivity(localIntent);
      break;
    case R.id.btn_bottom_retry:
      this.fragment.errorView.hideError();
      break;
    default:
      break;
    }
  }
}
