/*
 * Completion callback held by the singer list fragment; its onComplete does nothing.
 */
package unnamed;

final class EmptyCallback implements CompleteCallback
{

	EmptyCallback(SingerListFragment singerListFragment)
	{
		fragment = singerListFragment;
	}

	public final void onComplete() {
	}

	final SingerListFragment fragment;
}
