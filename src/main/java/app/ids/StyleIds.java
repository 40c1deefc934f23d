package app.ids;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling callers.
 */
public final class StyleIds {

    public final static int styleOne =
        2131951628;

    public final static int styleTwo =
        2131951638;

    // Ids that callers use by name, from the app's R.
    public static final int callRing = com.zalletia.R.style.callRing;
}
