package app.player.view;

/**
 * Windowed player view that can be shown or hidden.
 */
public interface PlayerWindowView extends ViewLifecycle {

    /**
     * show this view
     */
    void showView();

    /**
     * hide this view
     */
    void hideView();

}
