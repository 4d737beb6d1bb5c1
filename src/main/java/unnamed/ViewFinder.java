/*
 * Declares one lookup that returns a View for an integer id.
 */
package unnamed;

import android.view.View;

public abstract interface ViewFinder
{
  public abstract View findViewById(int paramInt);
}
