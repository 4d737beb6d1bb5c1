/*
 * Reacts to a choice in the singer filter view. It records the chosen index in the condition,
 * resets the query, requests the first page and hides the footer until results arrive. When the
 * condition has values, it logs an event named after the chosen value's title.
 */
package unnamed;

import android.view.View;

final class SingerFilterListener implements SingerFilterCallback
{

	SingerFilterListener(SingerListFragment singerListFragment)
	{
		fragment = singerListFragment;
	}

	public final void onSingerSelected(final FilterCondition filter,
			final int position) {
		fragment.setLoading(true);
		filter.selected = position;
		fragment.query.reset();
		fragment.singerLoader.loadFirstPage(fragment.query);
		fragment.footerView.setVisibility(View.GONE);
		FilterValue values[] = filter.values;
		if (values != null && values.length > 0) {
			String title = values[position].title;
			LogManager.getInstance(fragment.context).logSimpleEvent(
					fragment.context, (new StringBuilder()).append("singer_area_")
							.append(title).toString());
		}
	}
	
	final SingerListFragment fragment;
}
