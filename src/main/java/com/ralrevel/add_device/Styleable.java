/*
 * Exposes the custom-view attribute tables of com.zalletia.R. Under Android's R convention, each
 * int[] field is an attribute set to pass to obtainStyledAttributes. Each Name_attr int is that
 * attribute's index into the returned TypedArray for the same set.
 */
package com.ralrevel.add_device;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class Styleable {
    /**
     * Assigning a Java array only copies the reference, so this field and
     * R.styleable.CirclePercentView are one array object. A write through either name is seen
     * through the other.
     */
    public static final int[] CirclePercentView = com.zalletia.R.styleable.CirclePercentView;
    public static final int[] LottieAnimationViewFitterNight = com.zalletia.R.styleable.LottieAnimationViewFitterNight;
    public static final int[] MultiLinesView = com.zalletia.R.styleable.MultiLinesView;
    /**
     * The seven CirclePercentView indices are valid only for a TypedArray obtained with
     * CirclePercentView. Reading them from another set's TypedArray hits other attributes.
     */
    public static final int CirclePercentView_duration = com.zalletia.R.styleable.CirclePercentView_duration;
    public static final int CirclePercentView_ringColor = com.zalletia.R.styleable.CirclePercentView_ringColor;
    public static final int CirclePercentView_showText = com.zalletia.R.styleable.CirclePercentView_showText;
    public static final int CirclePercentView_strokeWidth = com.zalletia.R.styleable.CirclePercentView_strokeWidth;
    public static final int CirclePercentView_textColor = com.zalletia.R.styleable.CirclePercentView_textColor;
    public static final int CirclePercentView_textSize = com.zalletia.R.styleable.CirclePercentView_textSize;
    public static final int CirclePercentView_trackColor = com.zalletia.R.styleable.CirclePercentView_trackColor;
    /**
     * The light and night indices belong to the LottieAnimationViewFitterNight set.
     */
    public static final int LottieAnimationViewFitterNight_lightAnimation = com.zalletia.R.styleable.LottieAnimationViewFitterNight_lightAnimation;
    public static final int LottieAnimationViewFitterNight_nightAnimation = com.zalletia.R.styleable.LottieAnimationViewFitterNight_nightAnimation;
    /**
     * The MultiLinesView indices belong to the MultiLinesView set. MultiLinesView_textColor is a
     * different int from CirclePercentView_textColor, even though the attribute names match.
     */
    public static final int MultiLinesView_lineSpacing = com.zalletia.R.styleable.MultiLinesView_lineSpacing;
    public static final int MultiLinesView_text = com.zalletia.R.styleable.MultiLinesView_text;
    public static final int MultiLinesView_textColor = com.zalletia.R.styleable.MultiLinesView_textColor;
    public static final int MultiLinesView_textSize = com.zalletia.R.styleable.MultiLinesView_textSize;
}
