package unnamed;

import android.os.Message;

import com.baidu.net.HttpCallBack;

import java.util.Arrays;

/**
 * Reports the primary request's result to the manager's handler: what 1 on success, and what 2
 * with the failure type on error; arg1 is the index of the request's region in
 * RegionRankings.REGIONS.
 */
final class RequestCallback implements TaskListener {

	final VideoRequestManager manager;

	final int region;

	RequestCallback(VideoRequestManager manager, RegionRankings request) {
		super();
		this.manager = manager;
		this.region = Arrays.asList(RegionRankings.REGIONS).indexOf(request.getRegion());
	}

	@Override
	public final void onSuccess() {
		manager.handler.sendMessage(Message.obtain(manager.handler, 1, region, 0,
				HttpCallBack.EXCEPTION_TYPE.NO_EXCEPTION));
		// Clearing the flag lets retryPendingTasks send requests again.
		manager.isLoading = false;
	}

	@Override
	public final void onFailure(HttpCallBack.EXCEPTION_TYPE type) {
		manager.handler.sendMessage(Message.obtain(manager.handler, 2, region, 0, type));
		manager.isLoading = false;
	}
}
