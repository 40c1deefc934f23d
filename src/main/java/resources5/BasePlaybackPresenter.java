/*
 * Holds the app's R styleable ids for TimeRulerView: the array names the attributes to request,
 * and each int is that attribute's index in the returned TypedArray.
 */
package resources5;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class BasePlaybackPresenter {
    public static final int[] TimeRulerView = com.zalletia.R.styleable.TimeRulerView;
    /**
     * These indexes apply only to a TypedArray obtained with the TimeRulerView array.
     */
    public static final int TimeRulerView_backgroundColor = com.zalletia.R.styleable.TimeRulerView_backgroundColor;
    public static final int TimeRulerView_subTitleTextColor = com.zalletia.R.styleable.TimeRulerView_subTitleTextColor;
    public static final int TimeRulerView_subTitleTextSize = com.zalletia.R.styleable.TimeRulerView_subTitleTextSize;
    public static final int TimeRulerView_titleTextColor = com.zalletia.R.styleable.TimeRulerView_titleTextColor;
    public static final int TimeRulerView_titleTextSize = com.zalletia.R.styleable.TimeRulerView_titleTextSize;
}
