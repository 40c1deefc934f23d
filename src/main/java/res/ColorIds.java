/*
 * Holds color resource ids under field names that match their R.color names letter for letter, so
 * each constant is the id of the same-named color and a renamed color must be renamed here too.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorIds {
    /**
     * The button entries give one id per part: background, border, ripple, state, stroke and text.
     */
    public static final int buttonBackground = com.zalletia.R.color.buttonBackground;
    public static final int buttonBorder = com.zalletia.R.color.buttonBorder;
    public static final int buttonRipple = com.zalletia.R.color.buttonRipple;
    public static final int buttonState = com.zalletia.R.color.buttonState;
    public static final int buttonStroke = com.zalletia.R.color.buttonStroke;
    public static final int buttonText = com.zalletia.R.color.buttonText;
    /**
     * Capitalised names such as CenterTextColor and TitleBackground are kept exactly as the
     * resources spell them, since the R field must exist under that spelling.
     */
    public static final int CenterTextColor = com.zalletia.R.color.CenterTextColor;
    public static final int compactBackground = com.zalletia.R.color.compactBackground;
    public static final int compactForeground = com.zalletia.R.color.compactForeground;
    public static final int compactSelected = com.zalletia.R.color.compactSelected;
    public static final int errorRed = com.zalletia.R.color.errorRed;
    public static final int fullState = com.zalletia.R.color.fullState;
    public static final int fullStroke = com.zalletia.R.color.fullStroke;
    public static final int ghostButtonText = com.zalletia.R.color.ghostButtonText;
    public static final int h = com.zalletia.R.color.h;
    public static final int m = com.zalletia.R.color.m;
    public static final int primaryButtonText = com.zalletia.R.color.primaryButtonText;
    /**
     * The three ptz entries are read by their snake_case resource names; a constant is an id, so
     * the actual color still has to be resolved through the resources.
     */
    public static final int ptz_progress_background = com.zalletia.R.color.ptz_progress_background;
    public static final int ptz_slider_limit = com.zalletia.R.color.ptz_slider_limit;
    public static final int ptz_slider_normal = com.zalletia.R.color.ptz_slider_normal;
    public static final int SubCenterTextColor = com.zalletia.R.color.SubCenterTextColor;
    public static final int TitleBackground = com.zalletia.R.color.TitleBackground;
    public static final int white = com.zalletia.R.color.white;
    public static final int window_normal = com.zalletia.R.color.window_normal;
    public static final int window_selected = com.zalletia.R.color.window_selected;
}
