/*
 * Gives colour ids of the app's generated R class under the names the code uses, with two drawable
 * ids kept among them. Each value is only a resource id, not a colour. Callers must resolve it,
 * for example through ContextCompat.getColor, before painting with it.
 */
package app.resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int colorDelete = com.zalletia.R.color.colorDelete;
    public static final int colorStatusBar = com.zalletia.R.color.colorStatusBar;
    public static final int common_title_text_color = com.zalletia.R.color.common_title_text_color;
    /**
     * This is a drawable id, not a colour id, so pass it where a drawable resource is taken.
     */
    public static final int device_cover_bg = com.zalletia.R.drawable.device_cover_bg;
    public static final int dialog_button_color = com.zalletia.R.color.dialog_button_color;
    public static final int e = com.zalletia.R.color.e;
    public static final int link_text_color = com.zalletia.R.color.link_text_color;
    public static final int linkColor = com.zalletia.R.color.linkColor;
    public static final int location_tip_color = com.zalletia.R.color.location_tip_color;
    public static final int permissionDialogColor = com.zalletia.R.color.permissionDialogColor;
    /**
     * Also a drawable id, like device_cover_bg.
     */
    public static final int photo_default_color = com.zalletia.R.drawable.photo_default_color;
    /**
     * status_bar, status_bar_color and statusBar are three distinct R entries that may hold
     * different colours, so one cannot replace another without checking each value.
     */
    public static final int status_bar = com.zalletia.R.color.status_bar;
    public static final int status_bar_color = com.zalletia.R.color.status_bar_color;
    public static final int statusBar = com.zalletia.R.color.statusBar;
    public static final int swipe_delete_bg = com.zalletia.R.color.swipe_delete_bg;
    public static final int text_hint = com.zalletia.R.color.text_hint;
    public static final int text_primary = com.zalletia.R.color.text_primary;
    public static final int textDisabled = com.zalletia.R.color.textDisabled;
    public static final int textEnabled = com.zalletia.R.color.textEnabled;
    public static final int title_bar_background = com.zalletia.R.color.title_bar_background;
    /**
     * title_text and title_text_color are likewise separate entries, as are text_primary and
     * textEnabled.
     */
    public static final int title_text = com.zalletia.R.color.title_text;
    public static final int title_text_color = com.zalletia.R.color.title_text_color;
    public static final int titleBackground = com.zalletia.R.color.titleBackground;
}
