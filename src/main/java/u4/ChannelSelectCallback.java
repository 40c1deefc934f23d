/*
 * Aliases the selectLayout styleable from the app's R under shorter names. The int array and the
 * index constants are used together when reading the attributes of a selectLayout view.
 */
package u4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ChannelSelectCallback {
    /**
     * This array is what obtainStyledAttributes takes. Each constant below is a position within
     * the TypedArray it returns, read with the getter matching the attribute's type, so the array
     * and the indexes must come from the same styleable.
     */
    public static final int[] selectLayout = com.zalletia.R.styleable.selectLayout;
    public static final int selectLayoutBackgroundTint = com.zalletia.R.styleable.selectLayout_selectLayoutBackgroundTint;
    public static final int selectLayoutCornerRadius = com.zalletia.R.styleable.selectLayout_selectLayoutCornerRadius;
    public static final int selectLayoutMarginBottom = com.zalletia.R.styleable.selectLayout_selectLayoutMarginBottom;
    public static final int selectLayoutMarginLeft = com.zalletia.R.styleable.selectLayout_selectLayoutMarginLeft;
    public static final int selectLayoutMarginRight = com.zalletia.R.styleable.selectLayout_selectLayoutMarginRight;
    public static final int selectLayoutMarginTop = com.zalletia.R.styleable.selectLayout_selectLayoutMarginTop;
    public static final int selectLayoutMode = com.zalletia.R.styleable.selectLayout_selectLayoutMode;
    public static final int selectLayoutShowDivider = com.zalletia.R.styleable.selectLayout_selectLayoutShowDivider;
    public static final int selectLayoutStrokeColor = com.zalletia.R.styleable.selectLayout_selectLayoutStrokeColor;
    public static final int selectLayoutStrokeWidth = com.zalletia.R.styleable.selectLayout_selectLayoutStrokeWidth;
    public static final int selectLayoutSubtitleAppearance = com.zalletia.R.styleable.selectLayout_selectLayoutSubtitleAppearance;
    public static final int selectLayoutTitleAppearance = com.zalletia.R.styleable.selectLayout_selectLayoutTitleAppearance;
}
