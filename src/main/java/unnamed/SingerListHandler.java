/*
 * Dispatches messages for the singer list fragment on the looper of the thread that created it,
 * and ignores every message once the fragment is no longer added. -10000 forwards an event to the
 * fragment's listener, and -10001 reruns reload. The code pairs 1/2, 5/6 and 3/4 call
 * onSingersReloaded, applyFilters and onSingersLoaded, with success true for the odd code and
 * false for the even one, passing msg.obj as the EXCEPTION_TYPE.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.net.HttpCallBack.EXCEPTION_TYPE;

final class SingerListHandler extends Handler{
	final SingerListFragment fragment;

	SingerListHandler(SingerListFragment singerListFragment) {
		fragment = singerListFragment;
	}
	@Override
	public final void handleMessage(Message msg) {

		if (!fragment.isAdded()) {
			return;
		}
		switch (msg.what) {
		case -10000:
			if (fragment.listener != null) {
				fragment.listener
						.onFragmentEvent(fragment);
			}
			break;
		case -10001:
			fragment.reload(); // for new data with
									// filters.
			break;
		case 1:
			fragment.onSingersReloaded(true, (EXCEPTION_TYPE) msg.obj);
			break;
		case 2:
			fragment.onSingersReloaded(false, (EXCEPTION_TYPE) msg.obj);
			break;
		case 5:
			fragment.applyFilters(true, (EXCEPTION_TYPE) msg.obj);
			break;
		case 6:
			fragment.applyFilters(false, (EXCEPTION_TYPE) msg.obj);
			break;
		case 3:
			fragment.onSingersLoaded(true, (EXCEPTION_TYPE) msg.obj);
			break;
		case 4:
			fragment.onSingersLoaded(false, (EXCEPTION_TYPE) msg.obj);
			break;

		default:
			break;
		}
	}
}
