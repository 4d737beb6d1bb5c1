/*
 * Callbacks through which a list adapter reports footer state and whether any items exist.
 */
package unnamed;

public abstract interface AdapterStateListener
{
    public abstract void onFooterState(final int state);

    public abstract void onHasItems(final boolean flag);

    public abstract void setFooterVisible(final boolean flag);
}
