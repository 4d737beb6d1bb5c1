package unnamed;

final class EmptyCallback implements CompleteCallback
{

	EmptyCallback(SingerListFragment singerListFragment)
	{
		fragment = singerListFragment;
	}

	public final void onEmpty() {
	}

	final SingerListFragment fragment;
}
