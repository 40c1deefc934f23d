/*
 * Dimension resource ids copied from R.dimen under the names that drawing and layout code use.
 * Each value is an id, not a size. Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset turns it into pixels for the screen density, and using the raw int as a
 * length gives a meaningless size.
 */
package resources2;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class DimenRes2 {
    public static final int arrowLength = com.zalletia.R.dimen.arrowLength;
    public static final int dimenSwipeWidth = com.zalletia.R.dimen.dimenSwipeWidth;
    /**
     * double_layout_dimension and doubleLayoutDimension read two different R entries, not one, so
     * changing one resource value leaves the other unchanged.
     */
    public static final int double_layout_dimension = com.zalletia.R.dimen.double_layout_dimension;
    public static final int doubleLayoutDimension = com.zalletia.R.dimen.doubleLayoutDimension;
    public static final int error_icon_bottom_margin = com.zalletia.R.dimen.error_icon_bottom_margin;
    public static final int error_icon_size = com.zalletia.R.dimen.error_icon_size;
    public static final int handleSize = com.zalletia.R.dimen.handleSize;
    public static final int hitTolerance = com.zalletia.R.dimen.hitTolerance;
    public static final int labelOffset = com.zalletia.R.dimen.labelOffset;
    public static final int labelTextSize = com.zalletia.R.dimen.labelTextSize;
    public static final int lineWidth = com.zalletia.R.dimen.lineWidth;
    public static final int osd_text_size = com.zalletia.R.dimen.osd_text_size;
    public static final int osdContainerTopMargin = com.zalletia.R.dimen.osdContainerTopMargin;
    public static final int osdContainerTopMarginFullscreen = com.zalletia.R.dimen.osdContainerTopMarginFullscreen;
    public static final int osdViewHeight = com.zalletia.R.dimen.osdViewHeight;
    public static final int osdViewWidth = com.zalletia.R.dimen.osdViewWidth;
    public static final int pointRadius = com.zalletia.R.dimen.pointRadius;
    public static final int statusImageMarginBottomDouble = com.zalletia.R.dimen.statusImageMarginBottomDouble;
    public static final int statusImageSizeDouble = com.zalletia.R.dimen.statusImageSizeDouble;
}
