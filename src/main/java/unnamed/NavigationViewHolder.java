/*
 * Caches the four views of one navigation row so NavigationListAdapter.getView gets them from the
 * row's tag rather than looking them up again.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

final class NavigationViewHolder {

	final NavigationListAdapter adapter;

	public ViewGroup rootView;
	public ImageView iconView;
	public TextView topicView;
	public ImageView frontView;

	NavigationViewHolder(NavigationListAdapter adapter) {
		this.adapter = adapter;
	}
}
