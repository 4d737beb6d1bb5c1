package unnamed;

/**
 * Registry key of the upgrade service; callers use no member of it.
 */
public interface UpgradeListener extends ManagedService {
}
