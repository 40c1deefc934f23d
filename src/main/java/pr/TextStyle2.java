/*
 * Holds R.dimen ids, not text styles; turn one into pixels with Resources.getDimension or
 * getDimensionPixelSize.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class TextStyle2 {
    public static final int axisOffset = com.zalletia.R.dimen.axisOffset;
    public static final int blockHeight = com.zalletia.R.dimen.blockHeight;
    public static final int cornerRadius = com.zalletia.R.dimen.cornerRadius;
    public static final int lineWidth = com.zalletia.R.dimen.lineWidth;
    /**
     * text_size_landscape and text_size_portrait give one size per orientation, beside the single
     * textSize.
     */
    public static final int text_size_landscape = com.zalletia.R.dimen.text_size_landscape;
    public static final int text_size_portrait = com.zalletia.R.dimen.text_size_portrait;
    public static final int textSize = com.zalletia.R.dimen.textSize;
    public static final int tip_anim_offset = com.zalletia.R.dimen.tip_anim_offset;
}
