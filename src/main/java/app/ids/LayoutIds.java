package app.ids;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling callers.
 */
public final class LayoutIds {

    public final static int layoutOne =
        2130969734;

    public final static int layoutTwo =
        2130969735;

}
