package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    public static final int landscapeText = com.zalletia.R.color.landscapeText;
    public static final int portraitTitleText = com.zalletia.R.color.portraitTitleText;
}
