package unnamed;

/**
 * Common type of the settings objects handed out by the providers.
 */
public interface SettingsBase {
}
