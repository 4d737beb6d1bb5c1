package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 *  Handler that refreshes the list and notifies the fragment's listener.
 *
 */
final class CollectHandler extends Handler
{
	final PersonalCollectFragment fragment;


	CollectHandler(PersonalCollectFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message)
	{
		// 1 copies loaded items into the adapter. -10000 comes from the fragment's onDestroyView().
		switch (message.what)
		{
		case 1:
			this.fragment.adapter.replaceItems(this.fragment.selectedItems);
			break;
		case -10000:
			if (this.fragment.listener != null)
				this.fragment.listener.onFragmentEvent(this.fragment);
			break;

		}
	}
}
