package app.ids;

/**
 * Compile-time constants, copied into callers; editing one requires recompiling them.
 */
public final class StringIds {

    public final static int stringOne =
        2132083993;

    public final static int stringTwo =
        2132084054;

    public final static int stringThree =
        2132084072;

    public final static int stringFour =
        2132084082;

    // Ids that callers use by name, from the app's R.
    public static final int dialogAnimation = com.zalletia.R.style.dialogAnimation;
    public static final int popwindow_animation = com.zalletia.R.string.popwindow_animation;
}
