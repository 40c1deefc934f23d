/*
 * Holds styleable ids from the app's R class: the int[] fields list the attributes a view asks
 * for, and the int fields are indexes into the TypedArray that the matching request returns.
 */
package resources4;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class ResStyleable {
    public static final int[] scheduleWeekButtonTextView = com.zalletia.R.styleable.scheduleWeekButtonTextView;
    public static final int[] ShadowCardLayout = com.zalletia.R.styleable.ShadowCardLayout;
    /**
     * Indexes are only valid against a TypedArray obtained with their own array: this one with
     * scheduleWeekButtonTextView, the six below with ShadowCardLayout.
     */
    public static final int scheduleWeekButtonTextViewWeekValue = com.zalletia.R.styleable.scheduleWeekButtonTextView_scheduleWeekButtonTextViewWeekValue;
    public static final int ShadowCardLayout_cornerRadius = com.zalletia.R.styleable.ShadowCardLayout_cornerRadius;
    public static final int ShadowCardLayout_paddingBottom = com.zalletia.R.styleable.ShadowCardLayout_paddingBottom;
    public static final int ShadowCardLayout_paddingLeft = com.zalletia.R.styleable.ShadowCardLayout_paddingLeft;
    public static final int ShadowCardLayout_paddingRight = com.zalletia.R.styleable.ShadowCardLayout_paddingRight;
    public static final int ShadowCardLayout_paddingTop = com.zalletia.R.styleable.ShadowCardLayout_paddingTop;
    public static final int ShadowCardLayout_shadowRadius = com.zalletia.R.styleable.ShadowCardLayout_shadowRadius;
}
