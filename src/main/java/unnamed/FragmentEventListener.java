/*
 * Callback that receives a BaseLoadingFragment and no other event details.
 */
package unnamed;

public interface FragmentEventListener
{
	public abstract void onFragmentEvent(BaseLoadingFragment fragment);
}
