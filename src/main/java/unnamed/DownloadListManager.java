package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.video.VideoApplication;

import java.util.LinkedList;
import java.util.List;

/**
 * A manager which provides the data for the downloaded data of the local page.
 *
 */
public final class DownloadListManager extends BaseController
{
	/**
	 * Replaced by the constructor argument. The threads lock on this list, so it is shared with
	 * the caller.
	 */
	List items = new LinkedList();
	ServiceFactory serviceLocator;

	DownloadListManager(Context context, Handler handler, List items)
	{
		super(context, handler);
		this.context = context;
		this.items = items;
		this.serviceLocator = VideoApplication.getInstance().getServiceFactory();
	}

	public final void reload()
	{
		// Each call starts a new thread. The result arrives as handler message 0.
		new RefreshDownloadedThread(this).start();
	}

}
