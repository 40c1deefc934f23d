/*
 * Color resource ids named as their R.color entries, several of them in pairs named for enabled
 * and disabled states or for portrait and landscape.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int appBarColor = com.zalletia.R.color.appBarColor;
    public static final int bg_portrait = com.zalletia.R.color.bg_portrait;
    public static final int C = com.zalletia.R.color.C;
    public static final int confirm_disabled = com.zalletia.R.color.confirm_disabled;
    public static final int confirm_enabled = com.zalletia.R.color.confirm_enabled;
    public static final int dialogAccent = com.zalletia.R.color.dialogAccent;
    /**
     * emptyTextColorDefault and emptyTextColorMode2 are two separate ids from two R.color entries.
     */
    public static final int emptyTextColorDefault = com.zalletia.R.color.emptyTextColorDefault;
    public static final int emptyTextColorMode2 = com.zalletia.R.color.emptyTextColorMode2;
    /**
     * highlight reads R.color.highlight, the same id as ColorRes.highlight, and m reads the same
     * R.color.m as ColorIds.m.
     */
    public static final int highlight = com.zalletia.R.color.highlight;
    public static final int j = com.zalletia.R.color.j;
    public static final int m = com.zalletia.R.color.m;
    public static final int p = com.zalletia.R.color.p;
    public static final int q = com.zalletia.R.color.q;
    public static final int statusBarColor = com.zalletia.R.color.statusBarColor;
    /**
     * The landscape and portrait text entries form pairs (text, title_text), while title_portrait
     * and bg_portrait have no landscape twin here.
     */
    public static final int text_landscape = com.zalletia.R.color.text_landscape;
    public static final int text_portrait = com.zalletia.R.color.text_portrait;
    public static final int tip_background = com.zalletia.R.color.tip_background;
    public static final int title_portrait = com.zalletia.R.color.title_portrait;
    public static final int title_text_landscape = com.zalletia.R.color.title_text_landscape;
    public static final int title_text_portrait = com.zalletia.R.color.title_text_portrait;
    public static final int u = com.zalletia.R.color.u;
    public static final int x = com.zalletia.R.color.x;
}
