/*
 * Holds R.color ids as ints; turn one into a color value with Context.getColor or
 * ContextCompat.getColor before drawing with it.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int blockColor = com.zalletia.R.color.blockColor;
    /**
     * Three names come in orientation pairs: channelText, color_text and text_icon each have a
     * landscape id and a portrait id.
     */
    public static final int channelTextLandscape = com.zalletia.R.color.channelTextLandscape;
    public static final int channelTextPortrait = com.zalletia.R.color.channelTextPortrait;
    public static final int color_selected = com.zalletia.R.color.color_selected;
    public static final int color_text_landscape = com.zalletia.R.color.color_text_landscape;
    public static final int color_text_portrait = com.zalletia.R.color.color_text_portrait;
    public static final int text_icon_landscape = com.zalletia.R.color.text_icon_landscape;
    public static final int text_icon_portrait = com.zalletia.R.color.text_icon_portrait;
    public static final int toolbar_bg = com.zalletia.R.color.toolbar_bg;
}
