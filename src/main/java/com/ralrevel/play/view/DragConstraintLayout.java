/*
 * A vertical LinearLayout that resizes its panels as a handle is dragged. A ViewDragHelper
 * receives the touch events and captures only the bound drag view. Each vertical move is clamped
 * to the bounds set by setDefaultHeight, and the result is then written as the height of both the
 * top and bottom panels. Views are looked up by IDs taken from attributes in onFinishInflate, so
 * the drag callbacks depend on inflation having finished.
 */
package com.ralrevel.play.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.galtedex.core.utils.ScreenUtils2;
import pr.OnHeightChangedListener;
import pr.StyleableRes;

/**
 * 可拖动的纵向LinearLayout：包含上下两个面板，通过拖动指定的视图同时调整两个面板的高度。
 * 视图通过 findViewById 绑定，顶部、底部、拖动及内容视图的 ID 由自定义属性指定
 */
public class DragConstraintLayout extends LinearLayout {

    private View topPanel;
    private View bottomPanel;
    private int topPanelId;
    private int bottomPanelId;
    private ViewDragHelper dragHelper;
    /**
     * Lower and upper limits, in pixels, for the drag view's top. Only setDefaultHeight sets them,
     * and maxOffset is always twice minOffset.
     */
    private int maxOffset = 0;
    private int minOffset = 0;
    private int dragRange = 0;
    /**
     * Shift subtracted before clamping and added back afterwards in clampViewPositionVertical;
     * this class never reassigns it, so it stays 0.
     */
    private int offsetY = 0;
    private View dragView;
    private int dragViewId = 0;
    private View contentView;
    private int contentViewId = 0;
    private int measuredHeight = 0;
    /**
     * When false, canCaptureView refuses every child, so no drag can start.
     */
    private boolean canDrag = true;
    private int defaultHeight = 0;//默认高度

    public DragConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        initDragHelper();
        readAttributes(attrs, context);
        loadDisplayMetrics();
        // Runs after readAttributes so the bounds come from default_panel_height; an unset
        // attribute yields 0, which triggers the screen-width fallback.
        setDefaultHeight(defaultHeight);
    }

    /**
     * 高度变化监听器，当前不会被保存或回调
     */
    public void setOnHeightChangedListener(OnHeightChangedListener heightListener) {
    }

    /**
     * 创建拖动辅助类
     */
    private ViewDragHelper createDragHelper() {
        return ViewDragHelper.create(this, new ViewDragHelper.Callback() {

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return canCaptureView(child);
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                Log.e("CustomViewDragHelper", "clampViewPositionVertical top111=" + top + ",dy=" + dy);
                // Clamps the proposed top to minOffset..maxOffset. For example, with 607, 1214 and
                // offsetY 0, a proposed top of 1300 becomes 1214 and 500 becomes 607.
                int result = top - offsetY;
                if (result < minOffset) {
                    result = minOffset;
                } else if (result > maxOffset) {
                    result = maxOffset;
                }
                Log.e("CustomViewDragHelper", "clampViewPositionVertical top111=" + "height:" + (result + offsetY) + ",offsetY=" + offsetY);
                return result + offsetY;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                Log.e("CustomViewDragHelper", "onViewPositionChanged top=" + top + ",dy=" + dy);
                ViewGroup.LayoutParams topViewLayoutParams = topPanel.getLayoutParams();
                ViewGroup.LayoutParams bottomViewLayoutParams = bottomPanel.getLayoutParams();
                // Both panels take the drag view's new top as their height, and setLayoutParams
                // requests a fresh layout so the children are stacked again.
                topViewLayoutParams.height = top;
                bottomViewLayoutParams.height = top;
                bottomPanel.setLayoutParams(bottomViewLayoutParams);
                topPanel.setLayoutParams(topViewLayoutParams);
                Log.e("CustomViewDragHelper", "bottomViewLayoutParams height=" + topViewLayoutParams.height);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                Log.e("CustomViewDragHelper", "onViewReleased yvel=" + yvel);
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                // ViewDragHelper consults this range when deciding whether movement past the touch
                // slop counts as a vertical drag of the child.
                return dragRange;
            }
        });
    }


    /**
     * DisplayMetrics存储当前手机的系统信息，只要获取了这些信息，
     * 我们就可以获取到手机的分辨率、实际的物理尺寸、逻辑密度和 DPI 。
     * DisplayMetrics也是借助WindowManager得到的。
     */
    private void loadDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * 获取自定义属性
     */
    private void readAttributes(AttributeSet attrs, Context context) {
        // An ID attribute that is left out reads as 0, and a missing default_panel_height reads as
        // 0 pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.DragConstraintLayout);
        dragViewId = typedArray.getResourceId(StyleableRes.DragConstraintLayout_drag_view_id, 0);
        topPanelId = typedArray.getResourceId(StyleableRes.DragConstraintLayout_top_panel_id, 0);
        bottomPanelId = typedArray.getResourceId(StyleableRes.DragConstraintLayout_bottom_panel_id, 0);
        contentViewId = typedArray.getResourceId(StyleableRes.DragConstraintLayout_content_view_id, 0);
        defaultHeight = typedArray.getDimensionPixelSize(StyleableRes.DragConstraintLayout_default_panel_height, 0);
        typedArray.recycle();
    }

    private void initDragHelper() {
        dragHelper = createDragHelper();
    }

    private void bindViews() {
        // Lookups search only this layout's subtree; an ID that is not found leaves its field
        // null.
        dragView = findViewById(dragViewId);
        topPanel = findViewById(topPanelId);
        bottomPanel = findViewById(bottomPanelId);
        contentView = findViewById(contentViewId);
    }

    /**
     * 是否能够被拖到，只能通过dragView才能拖动
     */
    private boolean canCaptureView(View child) {
        if (!canDrag) return false;
        // Identity comparison: only the exact bound drag view is captured, not its children.
        return dragView == child;
    }

    @Override
    public void computeScroll() {
        // Advances any settle animation of the helper each frame; passing true posts its state
        // callbacks instead of running them inline.
        dragHelper.continueSettling(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the ID lookups happen here rather than
        // in the constructor.
        bindViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper takes the gesture away from children once the drag view is captured and has
        // moved past the touch slop.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN,
        // which the helper needs in order to track the drag.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reads the top panel's measured height for logging only; topPanel must already be bound
        // by onFinishInflate.
        int windowHeight = topPanel.getMeasuredHeight();
        Log.e("CustomViewDragHelper", "onWindowFocusChanged windowHeight=" + windowHeight);
    }

    /** The handle that drags the panels, bound from the drag_view_id attribute; null before inflation ends. */
    public View getDragView() {
        return dragView;
    }

    public void setDefaultHeight(int defaultHeight) {
        // The field keeps the value passed in, even 0, while the bounds below use the substituted
        // fallback.
        this.defaultHeight = defaultHeight;
        if (defaultHeight == 0) {
            // The fallback is a 16:9 height of the screen width. A 1080 px wide screen gives 1080
            // * 9 / 16 = 607 after integer division, so the drag range becomes 607 to 1214.
            defaultHeight = ScreenUtils2.getScreenWidth(getContext()) * 9 / 16;
        }
        minOffset = defaultHeight;
        maxOffset = defaultHeight * 2;
    }
}
