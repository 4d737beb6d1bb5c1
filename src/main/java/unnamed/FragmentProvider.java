/*
 * Gives abstract access to fragments by tag, to new fragment transactions and to whether state is
 * saved.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class FragmentProvider {

    public abstract Fragment getFragment(String tag);

    public abstract FragmentTransaction beginTransaction();

    public abstract boolean isStateSaved();
}
