package app.ids;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling callers.
 */
public final class StyleIds {

    public final static int styleOne =
        2131951628;

    public final static int styleTwo =
        2131951638;

}
