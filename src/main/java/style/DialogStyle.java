package style;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DialogStyle {
    public static final int THEME = com.zalletia.R.style.THEME;
}
