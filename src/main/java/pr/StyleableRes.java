/*
 * Holds the styleable arrays and attribute indexes that custom views use to read their XML
 * attributes. An array goes to Context.obtainStyledAttributes, each index reads one value from the
 * returned TypedArray, and that TypedArray must then be recycled. An index only has meaning with
 * its own array; there are three sets here: DragConstraintLayout, PTZPositionView and timeAxis.
 */
package pr;

/** Resource ids, by the names that the code uses, from the app's R. */
public final class StyleableRes {
    /**
     * This is the same array object as in R, not a copy, so writing into it changes it for every
     * reader.
     */
    public static final int[] DragConstraintLayout = com.zalletia.R.styleable.DragConstraintLayout;
    public static final int[] PTZPositionView = com.zalletia.R.styleable.PTZPositionView;
    /**
     * Named timeAxis both here and in R, in lowercase unlike the other two arrays.
     */
    public static final int[] timeAxis = com.zalletia.R.styleable.timeAxis;
    /**
     * Indexes into the DragConstraintLayout array only; each keeps R's name with the array's
     * prefix.
     */
    public static final int DragConstraintLayout_bottom_panel_id = com.zalletia.R.styleable.DragConstraintLayout_bottom_panel_id;
    public static final int DragConstraintLayout_content_view_id = com.zalletia.R.styleable.DragConstraintLayout_content_view_id;
    public static final int DragConstraintLayout_default_panel_height = com.zalletia.R.styleable.DragConstraintLayout_default_panel_height;
    public static final int DragConstraintLayout_drag_view_id = com.zalletia.R.styleable.DragConstraintLayout_drag_view_id;
    public static final int DragConstraintLayout_top_panel_id = com.zalletia.R.styleable.DragConstraintLayout_top_panel_id;
    /**
     * Indexes into the PTZPositionView array, again under R's full name.
     */
    public static final int PTZPositionView_activeColor = com.zalletia.R.styleable.PTZPositionView_activeColor;
    public static final int PTZPositionView_bgColor = com.zalletia.R.styleable.PTZPositionView_bgColor;
    public static final int PTZPositionView_bgCornerRadius = com.zalletia.R.styleable.PTZPositionView_bgCornerRadius;
    public static final int PTZPositionView_idleColor = com.zalletia.R.styleable.PTZPositionView_idleColor;
    public static final int PTZPositionView_position = com.zalletia.R.styleable.PTZPositionView_position;
    public static final int PTZPositionView_thumbCornerRadius = com.zalletia.R.styleable.PTZPositionView_thumbCornerRadius;
    public static final int PTZPositionView_thumbHeight = com.zalletia.R.styleable.PTZPositionView_thumbHeight;
    public static final int PTZPositionView_thumbWidth = com.zalletia.R.styleable.PTZPositionView_thumbWidth;
    /**
     * From here the Java names drop R's timeAxis_ prefix: timeAxisTextSize is
     * R.styleable.timeAxis_timeAxisTextSize, an index into the timeAxis array, not a dimension id.
     */
    public static final int timeAxisBackgroundColor = com.zalletia.R.styleable.timeAxis_timeAxisBackgroundColor;
    public static final int timeAxisBlockColor = com.zalletia.R.styleable.timeAxis_timeAxisBlockColor;
    public static final int timeAxisBlockHeight = com.zalletia.R.styleable.timeAxis_timeAxisBlockHeight;
    public static final int timeAxisCornerRadius = com.zalletia.R.styleable.timeAxis_timeAxisCornerRadius;
    public static final int timeAxisDefaultHeight = com.zalletia.R.styleable.timeAxis_timeAxisDefaultHeight;
    public static final int timeAxisLineColor = com.zalletia.R.styleable.timeAxis_timeAxisLineColor;
    public static final int timeAxisLineStrokeWidth = com.zalletia.R.styleable.timeAxis_timeAxisLineStrokeWidth;
    public static final int timeAxisLongMarkInterval = com.zalletia.R.styleable.timeAxis_timeAxisLongMarkInterval;
    public static final int timeAxisLongMarkLength = com.zalletia.R.styleable.timeAxis_timeAxisLongMarkLength;
    public static final int timeAxisMaxSelectSeconds = com.zalletia.R.styleable.timeAxis_timeAxisMaxSelectSeconds;
    public static final int timeAxisSecondsPerMark = com.zalletia.R.styleable.timeAxis_timeAxisSecondsPerMark;
    public static final int timeAxisShortMarkLength = com.zalletia.R.styleable.timeAxis_timeAxisShortMarkLength;
    public static final int timeAxisShowLongMark = com.zalletia.R.styleable.timeAxis_timeAxisShowLongMark;
    public static final int timeAxisTextColor = com.zalletia.R.styleable.timeAxis_timeAxisTextColor;
    public static final int timeAxisTextSize = com.zalletia.R.styleable.timeAxis_timeAxisTextSize;
    public static final int timeAxisVisibleRangeSeconds = com.zalletia.R.styleable.timeAxis_timeAxisVisibleRangeSeconds;
}
