/*
 * Holds color ids for button fills, strokes, icons and text, status text and dividers, each taken
 * from R.color under the same name. The buttons come in plain, filled and outlined variants.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    /**
     * The plain, filled and outlined button colors are distinct ids. For example,
     * filledButtonPressed and buttonPressed are two resources, and the caller chooses between them
     * by field.
     */
    public static final int buttonBackground = com.zalletia.R.color.buttonBackground;
    public static final int buttonDisabled = com.zalletia.R.color.buttonDisabled;
    public static final int buttonIcon = com.zalletia.R.color.buttonIcon;
    public static final int buttonPressed = com.zalletia.R.color.buttonPressed;
    public static final int buttonStroke = com.zalletia.R.color.buttonStroke;
    public static final int buttonText = com.zalletia.R.color.buttonText;
    /**
     * color_status_normal and color_status_sleeping are a pair, one color for each status.
     */
    public static final int color_status_normal = com.zalletia.R.color.color_status_normal;
    public static final int color_status_sleeping = com.zalletia.R.color.color_status_sleeping;
    public static final int divider_color = com.zalletia.R.color.divider_color;
    public static final int filledButtonIcon = com.zalletia.R.color.filledButtonIcon;
    public static final int filledButtonPressed = com.zalletia.R.color.filledButtonPressed;
    public static final int outlinedButtonBackground = com.zalletia.R.color.outlinedButtonBackground;
    public static final int outlinedButtonIcon = com.zalletia.R.color.outlinedButtonIcon;
    public static final int outlinedButtonStroke = com.zalletia.R.color.outlinedButtonStroke;
    public static final int statusText = com.zalletia.R.color.statusText;
}
