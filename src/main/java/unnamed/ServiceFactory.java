/*
 * Registry and lifecycle driver for ManagedService instances, looked up by their interface class.
 */
package unnamed;

import android.content.Context;

public interface ServiceFactory {
    void attachContext(Context context);
    void createAll();
    void destroyAll();
    ManagedService getService(Class classType);
    void saveAll();
}
