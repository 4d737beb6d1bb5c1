/*
 * Event payload carrying the SD card mounted flag after a change.
 */
package unnamed;

public final class SdCardStateEvent extends Event {
    public boolean mounted = false;

    public SdCardStateEvent(boolean paramBoolean) {
        this.mounted = paramBoolean;
    }
}
