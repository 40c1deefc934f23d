/*
 * The PtzFeedbackView attribute array and its indexes from R.styleable, for reading a view's xml
 * attributes. The array goes to obtainStyledAttributes, and each PtzFeedbackView_ int indexes the
 * TypedArray that comes back, as in getColor(PtzFeedbackView_ptz_feedback_active_color, fallback).
 */
package resources;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableIds {
    /**
     * This is the same array object as in R, and the index fields below are valid only against a
     * TypedArray obtained with it.
     */
    public static final int[] PtzFeedbackView = com.zalletia.R.styleable.PtzFeedbackView;
    public static final int PtzFeedbackView_ptz_feedback_active_color = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_active_color;
    public static final int PtzFeedbackView_ptz_feedback_background_color = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_background_color;
    public static final int PtzFeedbackView_ptz_feedback_corner_radius = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_corner_radius;
    public static final int PtzFeedbackView_ptz_feedback_inactive_color = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_inactive_color;
    public static final int PtzFeedbackView_ptz_feedback_indicator_size = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_indicator_size;
    public static final int PtzFeedbackView_ptz_feedback_orientation = com.zalletia.R.styleable.PtzFeedbackView_ptz_feedback_orientation;
}
