package unnamed;

/**
 * Controls an overlay drawn over the player: its visibility, mode, size and shown time.
 */
public interface PlayerOverlay {
    void hide();

    boolean isShowing();

    void setMode(int i);

    void setSize(int i, int i2);

    void setTime(int i);

    void show(int i);
}
