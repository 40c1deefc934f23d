/*
 * Re-exports styleable entries from the generated R class for custom views that read XML
 * attributes. The int[] fields are attribute sets to pass to obtainStyledAttributes. The int
 * fields are indexes into the TypedArray it returns, and each index belongs to one set.
 */
package app.ids;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    /**
     * The four sets come first. Use each index below only with the TypedArray obtained from its
     * own set, since indexes start at zero in every set and the same index can mean different
     * attributes.
     */
    public static final int[] PBTimeSelectView = com.zalletia.R.styleable.PBTimeSelectView;
    public static final int[] playCallingButtonContainer = com.zalletia.R.styleable.playCallingButtonContainer;
    public static final int[] rudderNew = com.zalletia.R.styleable.rudderNew;
    public static final int[] selectedViewAttrs = com.zalletia.R.styleable.selectedViewAttrs;
    /**
     * These index names drop the set prefix that R uses, so cornerBottomLeft is R's
     * selectedViewAttrs_cornerBottomLeft, whereas PBTimeSelectView_isLand keeps it.
     */
    public static final int cornerBottomLeft = com.zalletia.R.styleable.selectedViewAttrs_cornerBottomLeft;
    public static final int cornerBottomRight = com.zalletia.R.styleable.selectedViewAttrs_cornerBottomRight;
    public static final int cornerTopLeft = com.zalletia.R.styleable.selectedViewAttrs_cornerTopLeft;
    public static final int cornerTopRight = com.zalletia.R.styleable.selectedViewAttrs_cornerTopRight;
    public static final int horizontalInset = com.zalletia.R.styleable.selectedViewAttrs_horizontalInset;
    public static final int PBTimeSelectView_isLand = com.zalletia.R.styleable.PBTimeSelectView_isLand;
    public static final int playCallingButtonContainerIcon = com.zalletia.R.styleable.playCallingButtonContainer_playCallingButtonContainerIcon;
    public static final int playCallingButtonContainerTip = com.zalletia.R.styleable.playCallingButtonContainer_playCallingButtonContainerTip;
    public static final int rudderNewOrientation = com.zalletia.R.styleable.rudderNew_rudderNewOrientation;
    public static final int rudderNewRadius = com.zalletia.R.styleable.rudderNew_rudderNewRadius;
    public static final int selectedTextColor = com.zalletia.R.styleable.selectedViewAttrs_selectedTextColor;
    public static final int selectionBackgroundColor = com.zalletia.R.styleable.selectedViewAttrs_selectionBackgroundColor;
    public static final int selectionHalfHeight = com.zalletia.R.styleable.selectedViewAttrs_selectionHalfHeight;
    public static final int textColor = com.zalletia.R.styleable.selectedViewAttrs_textColor;
}
