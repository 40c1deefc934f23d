package playview;

/**
 * Listener of the play window's own layout: a window that changed its size. The preview screen
 * takes it beside its play view callbacks.
 */
public interface PlayWindowListener {

    /** A window was resized; nothing to do by default. */
    default void onWindowResized(int windowIndex, int size) {
    }
}
