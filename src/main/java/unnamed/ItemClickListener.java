/*
 * Callback for a click on a list row, given its view and position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener
{
	public abstract void onItemClick(View view, int position);
}
