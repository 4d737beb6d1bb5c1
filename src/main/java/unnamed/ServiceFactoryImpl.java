/*
 * Builds the table of services for the current process and fans each lifecycle call out to all of
 * them. Only the main process registers services; elsewhere the table stays empty, so getService
 * returns null and the lifecycle methods do nothing. Each service is keyed by the interface class
 * that callers pass to getService. Calls across services follow Hashtable iteration order, which
 * is not insertion order, so no particular service runs first.
 */
package unnamed;

import android.content.Context;

import com.baidu.video.download.DownloadServiceAdapter;
import com.baidu.video.download.DownloadServiceAdapterImp;
import com.baidu.video.upgrade.RemoteUpgradeImp;
import com.baidu.video.util.Product;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class ServiceFactoryImpl
                implements ServiceFactory {

    /**
     * Hashtable rejects null keys and values and synchronizes each call.
     */
    private Map services = new Hashtable();

    public ServiceFactoryImpl() {
        // Services are only registered in the main process
        switch (Product.getProcessType()) {
            default:
                break;
            case Main:
                this.services.put(NetDetector.class, new NetDetectManager());
                this.services.put(UpgradeListener.class, new RemoteUpgradeImp());
                this.services.put(MediaService.class, new MediaServiceImpl());
                this.services.put(DownloadManager.class, new DownloadManagerImpl());
                this.services.put(DownloadServiceAdapter.class, new DownloadServiceAdapterImp());
                this.services.put(HistoryService.class, new HistoryServiceImpl());
                this.services.put(SnifferController.class, new SnifferManager());
                break;
        }

        // Back references are handed out only after every service is registered, so an aware
        // service can find its peers through getService.
        Iterator it = this.services.values().iterator();
        do {
            if (!it.hasNext()) {
                break;
            }
            ManagedService service = (ManagedService) it.next();
            if (service instanceof ServiceFactoryAware) {
                ((ServiceFactoryAware) service).setServiceFactory(this);
            }
        } while (true);
    }

    @Override
    public final ManagedService getService(Class classType) {
        return (ManagedService) this.services.get(classType);
    }

    @Override
    public final void attachContext(Context context) {
        // Callers run this before createAll, so each service already has its context when onCreate
        // runs.
        Iterator it = this.services.values().iterator();
        while (it.hasNext()) {
            ManagedService service = (ManagedService) it.next();
            service.setContext(context);
        }

    }

    @Override
    public final void createAll() {
        Iterator it = this.services.values().iterator();
        while (it.hasNext()) {
            ManagedService service = (ManagedService) it.next();
            service.onCreate();
        }

    }

    @Override
    public final void destroyAll() {
        Iterator it = this.services.values().iterator();
        while (it.hasNext()) {
            ManagedService service = (ManagedService) it.next();
            service.onDestory();
        }

    }

    @Override
    public final void saveAll() {
        Iterator it = this.services.values().iterator();
        while (it.hasNext()) {
            ManagedService service = (ManagedService) it.next();
            service.onSave();
        }
    }

}
