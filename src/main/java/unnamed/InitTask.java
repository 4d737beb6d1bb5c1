/*
 * Background task that starts every service for a ServiceInitializer. onPreExecute sets
 * initializing, which keeps initAsync from starting a second task meanwhile. doInBackground
 * attaches the application context to every service and creates them off the main thread.
 * onPostExecute marks the owner initialized and clears its lists.
 */
package unnamed;

import android.os.AsyncTask;

final class InitTask extends AsyncTask {
    final ServiceInitializer owner;
    InitTask(ServiceInitializer owner) {
        this.owner = owner;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        owner.serviceFactory.attachContext(owner.app);
        owner.serviceFactory.createAll();
        return null;
    }
    @Override
    protected final void onPostExecute(Object result) {
        owner.initializing = false;
        owner.initialized = true;
        owner.clearLists();
        super.onPostExecute(result);
    }
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        owner.initializing = true;
    }
}
