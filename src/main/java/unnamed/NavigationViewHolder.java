package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one navigation row's views; NavigationListAdapter stores it as the row's tag.
 */
final class NavigationViewHolder {

	final NavigationListAdapter adapter;

	public ViewGroup rootView;
	public ImageView iconView;
	public TextView topicView;
	public ImageView frontView;

	private NavigationViewHolder(NavigationListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	/**
	 * The byte argument is unused and only selects this constructor.
	 */
	NavigationViewHolder(NavigationListAdapter adapter, byte b) {
		this(adapter);
	}
}
