/*
 * Gathers the styleable entries of the app's R that read the custom XML attributes of the badge
 * and switch views, under their R names.
 */
package bg;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    /**
     * These two are arrays of attribute ids, the set passed to obtainStyledAttributes when a view
     * reads its XML attributes. The TypedArray that call returns holds one value per entry of the
     * array, in the same order.
     */
    public static final int[] HuaBadgeView = com.zalletia.R.styleable.HuaBadgeView;
    public static final int[] HuaSwitch = com.zalletia.R.styleable.HuaSwitch;
    /**
     * Each int field is an index into the TypedArray obtained with the array named before its
     * underscore, for example HuaBadgeView_badgeTextSize with HuaBadgeView. Using such an index
     * with the other array reads whichever attribute sits at that position.
     */
    public static final int HuaBadgeView_badgeBackgroundColor = com.zalletia.R.styleable.HuaBadgeView_badgeBackgroundColor;
    public static final int HuaBadgeView_badgeHorizontalOffset = com.zalletia.R.styleable.HuaBadgeView_badgeHorizontalOffset;
    public static final int HuaBadgeView_badgeIcon = com.zalletia.R.styleable.HuaBadgeView_badgeIcon;
    public static final int HuaBadgeView_badgeIconPadding = com.zalletia.R.styleable.HuaBadgeView_badgeIconPadding;
    public static final int HuaBadgeView_badgeIconSize = com.zalletia.R.styleable.HuaBadgeView_badgeIconSize;
    public static final int HuaBadgeView_badgeMaxNumber = com.zalletia.R.styleable.HuaBadgeView_badgeMaxNumber;
    public static final int HuaBadgeView_badgePosition = com.zalletia.R.styleable.HuaBadgeView_badgePosition;
    public static final int HuaBadgeView_badgeRadius = com.zalletia.R.styleable.HuaBadgeView_badgeRadius;
    public static final int HuaBadgeView_badgeSize = com.zalletia.R.styleable.HuaBadgeView_badgeSize;
    public static final int HuaBadgeView_badgeStrokeColor = com.zalletia.R.styleable.HuaBadgeView_badgeStrokeColor;
    public static final int HuaBadgeView_badgeStrokeWidth = com.zalletia.R.styleable.HuaBadgeView_badgeStrokeWidth;
    public static final int HuaBadgeView_badgeText = com.zalletia.R.styleable.HuaBadgeView_badgeText;
    public static final int HuaBadgeView_badgeTextColor = com.zalletia.R.styleable.HuaBadgeView_badgeTextColor;
    public static final int HuaBadgeView_badgeTextSize = com.zalletia.R.styleable.HuaBadgeView_badgeTextSize;
    public static final int HuaBadgeView_badgeType = com.zalletia.R.styleable.HuaBadgeView_badgeType;
    public static final int HuaBadgeView_badgeVerticalOffset = com.zalletia.R.styleable.HuaBadgeView_badgeVerticalOffset;
    public static final int HuaSwitch_enabled = com.zalletia.R.styleable.HuaSwitch_enabled;
    public static final int HuaSwitch_switchColor = com.zalletia.R.styleable.HuaSwitch_switchColor;
    public static final int HuaSwitch_switchOpen = com.zalletia.R.styleable.HuaSwitch_switchOpen;
}
