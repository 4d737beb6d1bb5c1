/*
 * Abstract base whose swipe check reports false unless a subclass overrides it.
 */
package unnamed;

public abstract class ConsumableBase
{
  public boolean isSwipeBlocked()
  {
    return false;
  }
}
