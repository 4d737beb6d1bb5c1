/*
 * Handles hot-song title-bar taps by Integer tag: navigation toggles the menu, and search opens
 * search and pauses push logging.
 */
package unnamed;

import android.view.View;

import com.baidu.mv.R;

final class TitleBarClickListener3
  implements View.OnClickListener
{
  final HotSongFragment fragment;

  TitleBarClickListener3(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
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
      PushLogHelper.pauseLogging();
      break;
    default:
      break;
    }
  }
}
