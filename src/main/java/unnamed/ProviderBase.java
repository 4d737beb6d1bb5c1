package unnamed;

/**
 * Common base of the static providers that hand out one shared settings object.
 */
public abstract class ProviderBase {
}
