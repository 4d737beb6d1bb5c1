/*
 * Needs only one method, so any object holding a Context can implement it.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the context that the services are attached to.
 */
public interface ContextHolder {
	Context getContext();
}
