/*
 * Handles recommend title-bar taps by Integer tag: navigation toggles the activity's menu, and
 * search opens search and resumes push logging.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class RecommendTitleBarClickListener
  implements View.OnClickListener
{
  final HotRecommendFragment fragment;

  RecommendTitleBarClickListener(HotRecommendFragment paramHotRecommendFragment)
  {
    this.fragment = paramHotRecommendFragment;
  }

  public final void onClick(View paramView)
  {
    switch (((Integer)paramView.getTag()).intValue())
    {
    case R.id.titlebar_navigation:
      this.fragment.activity.toggleMenu();
      break;
    case R.id.titlebar_search:
      this.fragment.activity.showSearch();
      // The hot-song title bar calls pauseLogging at this point instead.
      PushLogHelper.resumeLogging();
      break;
    default:
      break;
    }
  }
}
