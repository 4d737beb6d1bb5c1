/*
 * Lets a service receive the factory that owns it; ServiceFactoryImpl calls this once for each
 * such service in its constructor.
 */
package unnamed;

public interface ServiceFactoryAware {
    void setServiceFactory(ServiceFactory factory);
}
