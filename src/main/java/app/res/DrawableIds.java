package app.res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DrawableIds {
    public static final int add_button_bg = com.zalletia.R.drawable.add_button_bg;
    public static final int closeLandscape = com.zalletia.R.drawable.close_landscape;
    public static final int closePortrait = com.zalletia.R.drawable.close_portrait;
    public static final int favorite_button_bg = com.zalletia.R.drawable.favorite_button_bg;
    public static final int popupBackground = com.zalletia.R.drawable.popup_background;
}
