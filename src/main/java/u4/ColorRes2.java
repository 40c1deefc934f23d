/*
 * Holds colour resource ids, not colour values. Each must be resolved with a Context or Resources
 * before drawing.
 */
package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int colorDefault = com.zalletia.R.color.colorDefault;
    public static final int colorDivider = com.zalletia.R.color.colorDivider;
    /**
     * Names keep the mixed casing of R so they stay searchable against the resource files.
     */
    public static final int DEFAULT_BACKGROUND = com.zalletia.R.color.DEFAULT_BACKGROUND;
    public static final int defaultColor = com.zalletia.R.color.defaultColor;
    public static final int INDICATOR = com.zalletia.R.color.INDICATOR;
    public static final int SELECTED_TEXT = com.zalletia.R.color.SELECTED_TEXT;
    public static final int title_text = com.zalletia.R.color.title_text;
    public static final int UNSELECTED_TEXT = com.zalletia.R.color.UNSELECTED_TEXT;
}
