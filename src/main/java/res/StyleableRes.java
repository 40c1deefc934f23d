/*
 * Provides the styleable arrays of AtMostRecyclerView and CornerLabelView and the attribute
 * indexes into each, named with their array's prefix. An index is meaningful only in a TypedArray
 * obtained with its own array.
 */
package res;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableRes {
    public static final int[] AtMostRecyclerView = com.zalletia.R.styleable.AtMostRecyclerView;
    public static final int[] CornerLabelView = com.zalletia.R.styleable.CornerLabelView;
    /**
     * maxHeight and maxWidth are positions in the AtMostRecyclerView array, not sizes. The size
     * itself is read from the TypedArray at that position.
     */
    public static final int AtMostRecyclerView_maxHeight = com.zalletia.R.styleable.AtMostRecyclerView_maxHeight;
    public static final int AtMostRecyclerView_maxWidth = com.zalletia.R.styleable.AtMostRecyclerView_maxWidth;
    public static final int CornerLabelView_backgroundColor = com.zalletia.R.styleable.CornerLabelView_backgroundColor;
    public static final int CornerLabelView_cornerSize = com.zalletia.R.styleable.CornerLabelView_cornerSize;
    public static final int CornerLabelView_direction = com.zalletia.R.styleable.CornerLabelView_direction;
    public static final int CornerLabelView_text = com.zalletia.R.styleable.CornerLabelView_text;
    public static final int CornerLabelView_textColor = com.zalletia.R.styleable.CornerLabelView_textColor;
    public static final int CornerLabelView_textOffset = com.zalletia.R.styleable.CornerLabelView_textOffset;
    public static final int CornerLabelView_textSize = com.zalletia.R.styleable.CornerLabelView_textSize;
}
