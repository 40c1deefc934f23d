package app.player.view;

/**
 * Common close call shared by the player's view types.
 */
public interface ViewLifecycle {

    /**
     * Dismiss the View
     */
    void dismiss();
}
