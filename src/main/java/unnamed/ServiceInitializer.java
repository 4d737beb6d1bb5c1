/*
 * Guards one-time service start-up. initAsync starts an InitTask unless start-up has finished or
 * is running, while initWith does the same work synchronously on the calling thread. Both end by
 * setting initialized and clearing the listener and pending lists. serviceFactory must be set
 * before either call, and app before initAsync.
 */
package unnamed;

import com.baidu.video.VideoApplication;

import java.util.ArrayList;
import java.util.List;

public final class ServiceInitializer {

    public VideoApplication app = null;
    public ServiceFactory serviceFactory = null;
    public boolean initialized = false;
    public boolean initializing = false;
    public List listeners = new ArrayList();
    private List pending = new ArrayList();
    
    public final void initAsync() {
        if (!initialized && !initializing) {
            (new InitTask(this)).execute(new Void[0]);
        }
    }
    
    public final void initWith(ContextHolder holder) {
        if (!initialized) {
            initializing = true;
            serviceFactory.attachContext(holder.getContext());
            serviceFactory.createAll();
            initializing = false;
            initialized = true;
            this.clearLists();
        }
    }

    final void clearLists() {
        this.listeners.clear();
        this.pending.clear();
    }

}
