package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class CommonStrings {
    public static final int resolutionRadioBackground = com.zalletia.R.drawable.resolution_radio_background;
}
