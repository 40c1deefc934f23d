/*
 * The Rudder attribute array and the indexes into it, read from R.styleable. The array is the set
 * passed to obtainStyledAttributes, and each Rudder_ int is a position in the TypedArray that call
 * returns, so both must come from the same R for the indexes to line up.
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Styleable {
    /**
     * Only the array reference is copied, so this field and R.styleable.Rudder are the same array
     * object.
     */
    public static final int[] Rudder = com.zalletia.R.styleable.Rudder;
    public static final int Rudder_bigCircleBg = com.zalletia.R.styleable.Rudder_bigCircleBg;
    public static final int Rudder_bigCircleBgDisabled = com.zalletia.R.styleable.Rudder_bigCircleBgDisabled;
    public static final int Rudder_bigCircleBgH = com.zalletia.R.styleable.Rudder_bigCircleBgH;
    public static final int Rudder_bigCircleBgHDisabled = com.zalletia.R.styleable.Rudder_bigCircleBgHDisabled;
    public static final int Rudder_knobBitmap = com.zalletia.R.styleable.Rudder_knobBitmap;
    public static final int Rudder_knobBitmapDisabled = com.zalletia.R.styleable.Rudder_knobBitmapDisabled;
    public static final int Rudder_knobDiameter = com.zalletia.R.styleable.Rudder_knobDiameter;
    public static final int Rudder_shadow = com.zalletia.R.styleable.Rudder_shadow;
    public static final int Rudder_wheelDiameter = com.zalletia.R.styleable.Rudder_wheelDiameter;
}
