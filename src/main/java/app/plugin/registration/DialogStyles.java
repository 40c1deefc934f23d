package app.plugin.registration;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DialogStyles {
    public static final int DEFAULT = com.zalletia.R.style.DEFAULT;
    public static final int loadingTheme = com.zalletia.R.style.loadingTheme;
}
