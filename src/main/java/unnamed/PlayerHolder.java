/*
 * Holds a reference to the player host and nothing more.
 */
package unnamed;

public final class PlayerHolder {
    public PlayerHostInterface host = null;

    public PlayerHolder(PlayerHostInterface host) {
        this.host = host;
    }
}
