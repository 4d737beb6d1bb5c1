/*
 * Handler for the web page fragment; message -10000 passes the fragment to its listener's
 * onFragmentEvent, and all other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ThirdAppsHandler extends Handler{

	ThirdAppsHandler(ThirdAppsFragment thirdAppsFragment) {
		fragment = thirdAppsFragment;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case -10000:
			if (fragment.listener != null) {
				fragment.listener.onFragmentEvent(fragment);
			}
			break;
		default:
			break;
	}
	}
	final ThirdAppsFragment fragment;

}
