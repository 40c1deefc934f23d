/*
 * Color resource ids named exactly as their R.color entries, covering names for pages, titles,
 * text and confirm states.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes {
    public static final int about_page_bg = com.zalletia.R.color.about_page_bg;
    /**
     * confirmColor and confirmText are separate ids, one per R.color entry, so the two colors can
     * differ.
     */
    public static final int confirmColor = com.zalletia.R.color.confirmColor;
    public static final int confirmText = com.zalletia.R.color.confirmText;
    public static final int failText = com.zalletia.R.color.failText;
    /**
     * highlight reads the same R.color.highlight as ColorRes2.highlight, so both constants hold
     * one id.
     */
    public static final int highlight = com.zalletia.R.color.highlight;
    public static final int landscape_text = com.zalletia.R.color.landscape_text;
    public static final int normalText = com.zalletia.R.color.normalText;
    public static final int portrait_title = com.zalletia.R.color.portrait_title;
    public static final int primaryColor = com.zalletia.R.color.primaryColor;
    public static final int schemeColor = com.zalletia.R.color.schemeColor;
    public static final int surfaceColor = com.zalletia.R.color.surfaceColor;
    public static final int textColor = com.zalletia.R.color.textColor;
    public static final int titleColor = com.zalletia.R.color.titleColor;
}
