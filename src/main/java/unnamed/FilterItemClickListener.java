/*
 * Handles a choice in the hot-song filter panel. It selects the condition in the model, asks for
 * videos, and hides the footer, no-result view and list until a result arrives; it then logs the
 * terms of all selected options and an event for the clicked condition.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

final class FilterItemClickListener
  implements OnFilterItemClickListener
{
  final HotSongFragment fragment;

  FilterItemClickListener(HotSongFragment paramHotSongFragment)
  {
    this.fragment = paramHotSongFragment;
  }

  public final void onFilterItemClick(int paramInt1, int paramInt2)
  {
    this.fragment.setLoading(true);
    // paramInt1 is the condition index, as the comparison with i below shows.
    this.fragment.hotSongModel.selectCondition(paramInt1, paramInt2);
    this.fragment.dataLoader.loadVideos(this.fragment.hotSongModel);
    this.fragment.footerView.setVisibility(View.GONE);
    this.fragment.noResultView.setVisibility(View.GONE);
    this.fragment.refreshListView.setVisibility(View.GONE);
    ArrayList localArrayList = this.fragment.hotSongModel.getConds();
    StringBuffer localStringBuffer = new StringBuffer();
    // Stays empty when the clicked condition has no selected option, so an empty event name is
    // logged.
    String str = "";
    if (localArrayList != null)
      for (int i = 0; i < localArrayList.size(); i++)
        if (localArrayList.get(i) != null)
        {
          FilterOption localFilterOption = ((FilterCondition2)localArrayList.get(i)).getSelectedValue();
          if (localFilterOption != null)
          {
            if (i == paramInt1)
              str = "classify" + paramInt1 + "_" + localFilterOption.title;
            // Each condition with a selected option adds its term and "$$", so terms a and b give
            // "a$$b$$"; null entries and conditions without a selection add nothing.
            localStringBuffer.append(localFilterOption.term + "$$");
          }
        }
    LogManager.getInstance(this.fragment.context.getApplicationContext()).logLabelView(localStringBuffer.toString());
    LogManager.getInstance(this.fragment.context).logSimpleEvent(this.fragment.context, str);
  }
}
