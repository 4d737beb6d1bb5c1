package unnamed;

/**
 * Listener type of the player's playlist popup (PopupController.listener); it has no calls.
 */
public interface PopupListener {
}
