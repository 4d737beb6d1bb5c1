/*
 * Lifecycle that each service held by ServiceFactoryImpl implements; the factory calls each method
 * on all services in turn.
 */
package unnamed;

import android.content.Context;

public interface ManagedService {
    void onCreate();
    void onDestory();
    void onSave();
    void setContext(Context context);
}
