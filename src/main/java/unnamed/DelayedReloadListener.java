/*
 * On retry, schedules message -10001 on the fragment's handler 300 ms later, and the handler
 * answers that message by calling reload.
 */
package unnamed;

final class DelayedReloadListener implements DelayCallback
{

	DelayedReloadListener(SingerListFragment singerListFragment)
	{
		fragment = singerListFragment;
	}

	public final void onRetryDelay()
	{
		fragment.handler.sendEmptyMessageDelayed(-10001, 300L);
	}

	final SingerListFragment fragment;
}
