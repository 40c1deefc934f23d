/*
 * Color resource ids copied from R.color under the names callers use. These are ids, not colors:
 * passing one straight to setBackgroundColor or setTextColor would treat the id number as an ARGB
 * value, so it must first go through a resolver such as ContextCompat.getColor.
 */
package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int bgColorOfNewUi = com.zalletia.R.color.bgColorOfNewUi;
    public static final int containerStatusBar = com.zalletia.R.color.containerStatusBar;
    public static final int defaultStatusBar = com.zalletia.R.color.defaultStatusBar;
    public static final int fullscreenStatusBar = com.zalletia.R.color.fullscreenStatusBar;
    public static final int lightStatusBar = com.zalletia.R.color.lightStatusBar;
    public static final int osd_border = com.zalletia.R.color.osd_border;
    public static final int rightButtonText = com.zalletia.R.color.rightButtonText;
    public static final int statusBarDefaultColor = com.zalletia.R.color.statusBarDefaultColor;
    /**
     * The four tab_ entries give a background color and a text color for each of the selected and
     * unselected states, as their names show.
     */
    public static final int tab_selected_background = com.zalletia.R.color.tab_selected_background;
    public static final int tab_selected_text = com.zalletia.R.color.tab_selected_text;
    public static final int tab_unselected_background = com.zalletia.R.color.tab_unselected_background;
    public static final int tab_unselected_text = com.zalletia.R.color.tab_unselected_text;
}
