/*
 * Leaves edit mode when the back key reaches the fragment's container, and consumes the event only
 * in edit mode so normal back handling runs otherwise.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener2 implements View.OnKeyListener {

	final DownloadedFragment fragment;

	BackKeyListener2(DownloadedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK) && (fragment.editMode == true)) {
			fragment.toggleEditMode();

			consumed = true;
		}

		return consumed;
	}

}
