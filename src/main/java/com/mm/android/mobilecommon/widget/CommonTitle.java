/*
 * Builds a 48 dp title bar entirely in code: a left row (icon, text, second text) pinned left, a
 * right row (second icon, icon, text) pinned right, a centre title, a red dot and a bottom line.
 * Every part except the centre title starts hidden until a setter shows it. The resource-id
 * setters choose between icon and text by asking the resources whether the id names a string, and
 * the icon and text of one side hide each other. Clicks on the left, centre and right parts go
 * through onClick to one listener as the ID_ constants. Subclasses hook in through initView and
 * through handleTitleSize, which runs after each size change stores the new width.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;

/**
 * The screens' title bar: a left button (icon or text) with a second left text beside it, a
 * centre title, a right button (icon or text) with a red dot, a second right icon and a bottom
 * line. A click on a part reports its id (ID_LEFT, ID_CENTER, ID_RIGHT, ID_RIGHT2) to the
 * OnTitleClickListener.
 */
public class CommonTitle extends RelativeLayout implements View.OnClickListener {
    /**
     * Part ids passed to the listener and to setTitleEnabled, setTitleSelected and
     * findParentViewById; partsOf maps each id to its views.
     */
    public static final int ID_LEFT = 0;
    public static final int ID_CENTER = 1;
    public static final int ID_RIGHT = 2;
    public static final int ID_RIGHT2 = 3;

    /**
     * Receives one of the ID_ constants. The second left text and the red dot have no click
     * listener, so taps on them report nothing.
     */
    public interface OnTitleClickListener {
        void onCommonTitleClick(int id);
    }

    private final ImageView mIconLeft;
    private final TextView mTextLeft;
    private final TextView mTextLeft2;
    private final TextView mTextCenter;
    private final ImageView mIconRight;
    private final TextView mTextRight;
    private final ImageView mIconRight2;
    private final View mRedPoint;
    private final View mBottomLine;
    /**
     * Null until setOnTitleClickListener is called; until then onClick ignores clicks.
     */
    private OnTitleClickListener mListener;
    /** The title texts as subclasses size them in handleTitleSize. */
    protected final TextView mTitleLeftTv;
    protected final TextView mTitleLeft2Tv;
    protected final TextView mTitleRightTv;
    /**
     * Despite its name, this holds the second right icon, an ImageView.
     */
    protected final View mTitleRight2Tv;
    /** The bar's width, as of the last size change. */
    protected int commonTitleWidth;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rows and every icon use this height, so the bar is 48 dp tall.
        int height = dp(48);
        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        mIconLeft = icon(context);
        mTextLeft = text(context, 16);
        mTextLeft2 = text(context, 16);
        // Icons get the bar height as both width and height, which gives a square tap target; the
        // texts wrap their content.
        left.addView(mIconLeft, new LinearLayout.LayoutParams(height, height));
        left.addView(mTextLeft);
        left.addView(mTextLeft2);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        // Added before mIconRight, so the second right icon sits to the left of the main right
        // icon and text.
        mIconRight2 = icon(context);
        mIconRight = icon(context);
        mTextRight = text(context, 16);
        // Only the right text gets a resource id here; the other parts have none.
        mTextRight.setId(R.id.tv_right1);
        right.addView(mIconRight2, new LinearLayout.LayoutParams(height, height));
        right.addView(mIconRight, new LinearLayout.LayoutParams(height, height));
        right.addView(mTextRight);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(right, rightParams);

        // The 8 dp dot is pinned to the parent's right edge with 10 dp top and right margins, so
        // it overlaps the right row. It is added after that row, so it draws on top of it.
        mRedPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mRedPoint.setBackground(dot);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.addRule(ALIGN_PARENT_RIGHT);
        dotParams.setMargins(0, dp(10), dp(10), 0);
        addView(mRedPoint, dotParams);

        // Added after both side rows, so it draws above them where they overlap. The 220 dp cap
        // with an end ellipsis limits how far a long title spreads.
        mTextCenter = text(context, 18);
        mTextCenter.setSingleLine(true);
        mTextCenter.setEllipsize(TextUtils.TruncateAt.END);
        mTextCenter.setMaxWidth(dp(220));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        centerParams.addRule(CENTER_HORIZONTAL);
        addView(mTextCenter, centerParams);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(Color.LTGRAY);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(BELOW, 0);
        // A top margin of height - 1 puts the 1 px line on the bar's last pixel row.
        lineParams.topMargin = height - 1;
        addView(mBottomLine, lineParams);

        mIconLeft.setOnClickListener(this);
        mTextLeft.setOnClickListener(this);
        mTextCenter.setOnClickListener(this);
        mIconRight.setOnClickListener(this);
        mTextRight.setOnClickListener(this);
        mIconRight2.setOnClickListener(this);
        // A bare bar therefore shows only the centre title; the setters below make the other parts
        // visible.
        for (View view : new View[]{mTextLeft, mTextLeft2, mIconRight, mTextRight, mIconRight2, mRedPoint, mBottomLine}) {
            view.setVisibility(GONE);
        }
        mIconLeft.setVisibility(GONE);
        // These protected aliases refer to the same views, so a subclass that changes them changes
        // the shown parts.
        mTitleLeftTv = mTextLeft;
        mTitleLeft2Tv = mTextLeft2;
        mTitleRightTv = mTextRight;
        mTitleRight2Tv = mIconRight2;
        // Called last, from this constructor. A subclass's override therefore runs before the
        // subclass's own field initialisers and constructor body.
        initView();
    }

    /** Runs once the parts are built; subclasses adjust them here. */
    protected void initView() {
    }

    /** Left button, right button (an icon or a text) and centre title at once; 0 leaves a part out. */
    public void initView(int leftRes, int rightRes, int titleRes) {
        // A 0 for either side goes through setIconLeft or setIconRight and hides that side's icon.
        // A 0 title keeps the current centre text.
        setTitleLeft(leftRes);
        setTitleRight(rightRes);
        if (titleRes != 0) {
            setTitleCenter(titleRes);
        }
    }

    /** Fits the titles to commonTitleWidth; runs on every size change. */
    protected void handleTitleSize() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored before handleTitleSize runs, so the hook reads the new width.
        commonTitleWidth = w;
        handleTitleSize();
    }

    /** The measured width of a shown view, 0 for a hidden one. */
    protected int getViewWidth(View view) {
        // An INVISIBLE view still counts with its measured width, since it keeps its space. Before
        // the first measure, the width is 0.
        return view == null || view.getVisibility() == GONE ? 0 : view.getMeasuredWidth();
    }

    /** The largest measured height of the shown views. */
    protected int getMaxHeight(View... views) {
        // Starts at 0, so a call with no shown views returns 0.
        int max = 0;
        for (View view : views) {
            if (view != null && view.getVisibility() != GONE) {
                max = Math.max(max, view.getMeasuredHeight());
            }
        }
        return max;
    }

    private ImageView icon(Context context) {
        ImageView view = new ImageView(context);
        // CENTER scaling draws the icon at its own size in the middle of the square, without
        // stretching it.
        view.setScaleType(ImageView.ScaleType.CENTER);
        return view;
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        // 12 dp on each side widens the text's tap area beyond its glyphs.
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(int value) {
        // Uses the same rounding as UIUtils.dip2px: 48 at density 3 gives 144 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean isString(int resId) {
        try {
            // An id the resources cannot find throws. That case counts as not a string, so the
            // caller treats the id as an icon.
            return "string".equals(getResources().getResourceTypeName(resId));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        // Matched by identity; the icon and text of one side report the same id.
        if (view == mIconLeft || view == mTextLeft) {
            mListener.onCommonTitleClick(ID_LEFT);
        } else if (view == mTextCenter) {
            mListener.onCommonTitleClick(ID_CENTER);
        } else if (view == mIconRight || view == mTextRight) {
            mListener.onCommonTitleClick(ID_RIGHT);
        } else if (view == mIconRight2) {
            mListener.onCommonTitleClick(ID_RIGHT2);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mListener = listener;
    }

    /** Left button: an icon, or a text when resId names a string; 0 hides it. */
    public void setTitleLeft(int resId) {
        // A string id shows the text and hides the icon. Any other id, 0 included, goes to
        // setIconLeft, where 0 hides the icon but leaves the text as it is.
        if (resId != 0 && isString(resId)) {
            mTextLeft.setText(resId);
            mTextLeft.setVisibility(VISIBLE);
            mIconLeft.setVisibility(GONE);
        } else {
            setIconLeft(resId);
        }
    }

    public void setIconLeft(int resId) {
        mIconLeft.setImageResource(resId);
        // A non-zero icon hides the left text so that only one of the two shows.
        mIconLeft.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mTextLeft.setVisibility(GONE);
        }
    }

    public void setTitleLeft2(String text) {
        mTextLeft2.setText(text);
        // Empty or null text hides the second left text.
        mTextLeft2.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTextColorLeft(int colorId) {
        // colorId is a colour resource id, not a colour value.
        mTextLeft.setTextColor(getResources().getColor(colorId));
    }

    public void setTextColorLeft2(int colorId) {
        mTextLeft2.setTextColor(getResources().getColor(colorId));
    }

    /**
     * VISIBLE shows only the icon and leaves the text untouched; INVISIBLE or GONE hide both.
     */
    public void setVisibleLeft(int visibility) {
        mIconLeft.setVisibility(visibility);
        if (visibility != VISIBLE) {
            mTextLeft.setVisibility(visibility);
        }
    }

    public void setTitleCenter(int resId) {
        // resId is a string resource id. The centre title stays visible even when its text is
        // empty.
        mTextCenter.setText(resId);
    }

    public void setTitleTextCenter(String text) {
        mTextCenter.setText(text);
    }

    public void setTextColorCenter(int colorId) {
        mTextCenter.setTextColor(getResources().getColor(colorId));
    }

    public TextView getTextViewCenter() {
        return mTextCenter;
    }

    /** Right button: a text when resId names a string, else an icon; 0 hides it. */
    public void setTitleRight(int resId) {
        // Same choice as setTitleLeft: a string id shows the text, and anything else, 0 included,
        // goes to setIconRight.
        if (resId != 0 && isString(resId)) {
            mTextRight.setText(resId);
            mTextRight.setVisibility(VISIBLE);
            mIconRight.setVisibility(GONE);
        } else {
            setIconRight(resId);
        }
    }

    public void setIconRight(int resId) {
        mIconRight.setImageResource(resId);
        mIconRight.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (resId != 0) {
            mTextRight.setVisibility(GONE);
        }
    }

    public void setIconRight2(int resId) {
        mIconRight2.setImageResource(resId);
        mIconRight2.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setTextColorRight(int colorId) {
        // Takes a colour state list, so a selector resource can switch the colour with the enabled
        // or selected state set by setTitleEnabled and setTitleSelected.
        mTextRight.setTextColor(getResources().getColorStateList(colorId));
    }

    public TextView getTextViewRight() {
        return mTextRight;
    }

    /** The right button as shown: its icon, or its text when setTitleRight gave a string. */
    public View getTitleRight() {
        // If setIconRight(0) hid the icon, the text is returned even when it is hidden too.
        return mIconRight.getVisibility() == VISIBLE ? mIconRight : mTextRight;
    }

    public void setVisibleRight(int visibility) {
        if (visibility == VISIBLE) {
            // The text wins whenever it holds any characters; otherwise the icon is shown. For
            // example, after setTitleRight with a string id, VISIBLE brings back the text, not the
            // icon.
            if (mTextRight.length() > 0) {
                mTextRight.setVisibility(VISIBLE);
            } else {
                mIconRight.setVisibility(VISIBLE);
            }
        } else {
            mIconRight.setVisibility(visibility);
            mTextRight.setVisibility(visibility);
        }
    }

    public void setVisibleRight2(int visibility) {
        mIconRight2.setVisibility(visibility);
    }

    public void setVisibleBottom(int visibility) {
        mBottomLine.setVisibility(visibility);
    }

    public void setTitleRightRedPointVisible(boolean visible) {
        mRedPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getTitleRightRedPointView() {
        return mRedPoint;
    }

    /** Left icon, centre title (a string id) and right icon at once; 0 hides a part. */
    public void setLeftIvRightIv(int leftIcon, int titleId, int rightIcon) {
        // Icons only: the ids go straight to setIconLeft and setIconRight without the string
        // check.
        setIconLeft(leftIcon);
        if (titleId != 0) {
            setTitleCenter(titleId);
        }
        setIconRight(rightIcon);
    }

    public void setTitleEnabled(boolean enabled, int id) {
        // An unknown id gives an empty array, so nothing changes.
        for (View view : partsOf(id)) {
            view.setEnabled(enabled);
        }
    }

    public void setTitleSelected(boolean selected, int id) {
        for (View view : partsOf(id)) {
            view.setSelected(selected);
        }
    }

    /** The part's first view (the centre title's text, the right icons), null for another id. */
    public View findParentViewById(int id) {
        // For ID_LEFT and ID_RIGHT the icon comes first, so the icon is returned even when it is
        // hidden and the text is the part shown.
        View[] parts = partsOf(id);
        return parts.length == 0 ? null : parts[0];
    }

    /**
     * Maps a part id to its clickable views; the second left text and the red dot belong to no id.
     */
    private View[] partsOf(int id) {
        switch (id) {
            case ID_LEFT:
                return new View[]{mIconLeft, mTextLeft};
            case ID_CENTER:
                return new View[]{mTextCenter};
            case ID_RIGHT:
                return new View[]{mIconRight, mTextRight};
            case ID_RIGHT2:
                return new View[]{mIconRight2};
            default:
                return new View[0];
        }
    }
}
