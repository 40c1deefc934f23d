/*
 * Holds color ids for badges, button text, headers, items, tabs and text, each copied from R.color
 * under the same name. This class shares its simple name with resource.ColorRes2, which holds
 * different colors, so the import decides which one a caller gets.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ColorRes2 {
    public static final int badgeColor = com.zalletia.R.color.badgeColor;
    public static final int ghostButtonText = com.zalletia.R.color.ghostButtonText;
    /**
     * Header, item and text colors come as Landscape and Portrait pairs, and the caller picks the
     * field that matches the layout. itemBgDefault is a third item color outside the pair.
     */
    public static final int headerBgLandscape = com.zalletia.R.color.headerBgLandscape;
    public static final int headerBgPortrait = com.zalletia.R.color.headerBgPortrait;
    public static final int itemBgDefault = com.zalletia.R.color.itemBgDefault;
    public static final int itemBgLandscape = com.zalletia.R.color.itemBgLandscape;
    public static final int itemBgPortrait = com.zalletia.R.color.itemBgPortrait;
    public static final int linkButtonText = com.zalletia.R.color.linkButtonText;
    public static final int primaryButtonText = com.zalletia.R.color.primaryButtonText;
    public static final int tabTextSelected = com.zalletia.R.color.tabTextSelected;
    public static final int textColor = com.zalletia.R.color.textColor;
    public static final int textLandscape = com.zalletia.R.color.textLandscape;
    public static final int textPortrait = com.zalletia.R.color.textPortrait;
}
