/*
 * Passes reload messages to the fragment on the handler's thread and refreshes its items on
 * message 0, dropping messages once the fragment is no longer added.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class FragmentHandler extends Handler {

	final DownloadedFragment fragment;

	FragmentHandler(DownloadedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {

		if (!fragment.isAdded()) {
			return;
		}

		switch (msg.what) {
		case 0:
			fragment.refreshItems();
			break;

		}
	}// ;handleMessage
}
