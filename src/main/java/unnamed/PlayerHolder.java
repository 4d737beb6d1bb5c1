package unnamed;

/**
 * Holds a reference to the player host.
 */
public final class PlayerHolder {
    public PlayerHostInterface player = null;

    public PlayerHolder(PlayerHostInterface playerInfo) {
        this.player = playerInfo;
    }
}
