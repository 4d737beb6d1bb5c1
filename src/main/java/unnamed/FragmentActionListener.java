/*
 * Callback through which a LocalVideoFragment passes an ExtraBundle action to its owner.
 */
package unnamed;

public interface FragmentActionListener
{
	public abstract void onFragmentAction(LocalVideoFragment fragment, ExtraBundle bundle);
}
