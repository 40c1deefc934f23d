/*
 * Dimension resource ids named as their R.dimen entries; each is an id, so a size in pixels comes
 * only from resolving it through the app's Resources.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenIds {
    /**
     * The badge, button, pop and Title entries each form a group of related sizes, the Title ones
     * with capital names kept as the resources spell them.
     */
    public static final int badgeCornerRadius = com.zalletia.R.dimen.badgeCornerRadius;
    public static final int badgePadding = com.zalletia.R.dimen.badgePadding;
    public static final int badgeVerticalPadding = com.zalletia.R.dimen.badgeVerticalPadding;
    public static final int buttonCornerRadius = com.zalletia.R.dimen.buttonCornerRadius;
    public static final int buttonHeight = com.zalletia.R.dimen.buttonHeight;
    public static final int buttonPaddingHorizontal = com.zalletia.R.dimen.buttonPaddingHorizontal;
    public static final int buttonStrokeWidth = com.zalletia.R.dimen.buttonStrokeWidth;
    public static final int popMinWidth = com.zalletia.R.dimen.popMinWidth;
    public static final int popScreenMargin = com.zalletia.R.dimen.popScreenMargin;
    public static final int TitleGap = com.zalletia.R.dimen.TitleGap;
    public static final int TitleMargin = com.zalletia.R.dimen.TitleMargin;
    public static final int TitlePadding = com.zalletia.R.dimen.TitlePadding;
}
