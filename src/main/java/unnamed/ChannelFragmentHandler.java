/*
 * Handler passed to the fragment's data manager; its switch has no cases, so every message is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ChannelFragmentHandler extends Handler {

	final ChannelFragment fragment;

	ChannelFragmentHandler(ChannelFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		}
	}
}
