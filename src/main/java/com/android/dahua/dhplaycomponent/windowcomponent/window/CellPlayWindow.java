/*
 * Builds one cell of a multi-cell video player as a FrameLayout that stacks a video surface under
 * overlay views: a start button, a reconnect panel with an optional help button, a replay button,
 * a progress view, a background image, a snapshot image, pan and zoom hint icons, and keyed custom
 * views. The constructor creates these children but attaches only the snapshot view. The rest are
 * attached by initCellPlayWindow and initCloudControl, so those must run before the show and hide
 * methods have a visible effect. Control clicks, help taps and surface callbacks are forwarded to
 * the owning CellWindow. Zoom and fling gestures show timed hint icons, gated by the shared
 * bShowImageFlag. When dragging is enabled, onTouchEvent moves the whole cell inside its parent
 * and snaps it to an edge on release.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.R;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ResourceType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ScreenshotManager;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Children draw in the order they were added. For that reason each show method calls bringToFront
 * on the view it reveals and then checkCustomViewForeground, which lifts a custom view that
 * demands the foreground back above the view just raised.
 */
public class CellPlayWindow extends FrameLayout {
    /**
     * Owning window. It receives the control clicks, help clicks and surface callbacks forwarded
     * by this cell, and it supplies the event handler and window policy read in the constructor.
     */
    private CellWindow mParent = null;
    // 具体播放surface.     
    private CellSurfaceView mCellSurfaceView = null;
    /**
     * Taken from mResource.getProgressView() when that is non-null, otherwise a default
     * ProgressBar. setProgressBar can replace it later.
     */
    private View mProgressBar = null;
    // 显示播放窗口背景(连接时显示).
    private ImageView mWindowImage = null;
    /**
     * Stays null unless the parent has a window policy that supports a help button, so every use
     * of it checks for null first.
     */
    private TextView btHelp = null;
    // 云台图标显示.
    private final ImageView mOutImage = new ImageView(getContext());
    /**
     * The zoom-in and zoom-out hints are full-cell images shown only by showCloudInImage and
     * showCloudOutImage. Each hides itself through its own delayed runnable.
     */
    private final ImageView mInImage = new ImageView(getContext());
    /**
     * Full-cell image stretched with FIT_XY that holds a screenshot while the stream connects. It
     * is the first child added, so it sits lowest until showWaitProgress raises it, and onMeasure
     * may resize it to the stream's aspect ratio.
     */
    private final ImageView mSnapshotView;
    private final ImageView mLeftImage = new ImageView(getContext());
    private final ImageView mLeftUpImage = new ImageView(getContext());
    private final ImageView mLeftDownImage = new ImageView(getContext());
    private final ImageView mRightImage = new ImageView(getContext());
    private final ImageView mRightUpImage = new ImageView(getContext());
    private final ImageView mRightDownImage = new ImageView(getContext());
    private final ImageView mUpImage = new ImageView(getContext());
    private final ImageView mDownImage = new ImageView(getContext());
    /**
     * Edge strips: the left and right ones span the cell's height, the top and bottom ones its
     * width. onFling shows them next to the matching corner or direction icon.
     */
    private ImageView mLeftSideImage = new ImageView(getContext());
    private ImageView mRightSideImage = new ImageView(getContext());
    private ImageView mTopSideImage = new ImageView(getContext());
    private ImageView mBottomSideImage = new ImageView(getContext());
    // 消息回调.
    private IMessage mMessage = null;
    // 获取操作UI所需的资源.
    private IResource mResource = null;
    /**
     * Vertical column holding the refresh icon and, below it, the help button when one exists. The
     * whole column is shown and hidden as a unit.
     */
    private final LinearLayout mReflashView;
    private final ImageView ivRefresh;
    /**
     * The replay and open buttons each report a click to the parent as their own ControlType.
     */
    private final ImageView mReplayView;
    private final ImageView mOpenView;
    // 是否已经初始化.
    private boolean mInitFlag = false;
    // 父视图的宽高.
    private int mParentWidth = 0;
    /**
     * Both parent dimensions are written in measureChildWithMargins during super.onMeasure.
     * onMeasure reads them afterwards, in the same pass, to size the snapshot view.
     */
    private int mParentHeight = 0;
    /**
     * Bound to the looper of the thread that constructs the view. Delayed hint hiding and
     * screenshot updates therefore run on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Delay in milliseconds before a zoom hint, or a direction hint without side artwork, is
     * hidden again.
     */
    private int mImageShowTime = 500;
    // 是否正在显示提示图标的标志位
    boolean bShowImageFlag = false;
    // 自定义视图
    private CustomBaseView mCustomView = null;
    /**
     * Last scale factors applied by resetCustomVieLayout to a visible custom view. The default of
     * 1 means unscaled.
     */
    private float customViewScaleX = 1;
    private float customViewScaleY = 1;
    /**
     * Custom views by key. mCustomView tracks only the most recently added one, and only that view
     * is consulted for the foreground and privacy checks.
     */
    private Map<String, CustomBaseView> mCustomViewMap = new HashMap<>();

    /**
     * Requires a non-null parent, because its event handler and window policy are read
     * immediately. Also requires a non-null resource, because the progress view, and the help text
     * when a help button is enabled, come from it.
     */
    public CellPlayWindow(final Context context,
                          final IResource resource,
                          final CellWindow parent,
                          final int windowIndex) {
        super(context);
        mResource = resource;
        this.mParent = parent;
        // The message handler starts as the parent's and can be replaced later through reInit.
        mMessage = parent.getEventHandle();

        // 1.初始化窗口背景.
        mWindowImage = new ImageView(this.getContext());
        // 2.重新链接提示.
        mReflashView = new LinearLayout(getContext());
        mReflashView.setOrientation(LinearLayout.VERTICAL);
        ivRefresh = new ImageView(getContext());
        // The refresh icon is the first child of the column, centred horizontally.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        mReflashView.addView(ivRefresh, lp);

        // The help button is built only when the parent's policy allows it. It starts GONE and
        // showHelpBtn reveals it.
        if (parent.getWindowPolicy() != null
                && parent.getWindowPolicy().isSupportHelpBtn()) {
            btHelp = new TextView(getContext());
            btHelp.setPadding(CommonUtils.dp2px(getContext(), 12), 0,
                    CommonUtils.dp2px(getContext(), 12), 0);
            btHelp.setBackground(getContext().getDrawable(R.drawable.play_com_button_bg_normal));
            btHelp.setTextColor(getContext().getResources().getColor(android.R.color.white));
            btHelp.setGravity(Gravity.CENTER);
            btHelp.setText(mResource.getHelpStrRes());
            btHelp.setVisibility(View.GONE);
        }

        // Params for the help button: 24 dp tall, placed 10 dp below the refresh icon and centred.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                CommonUtils.dp2px(getContext(), 24));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins(0, CommonUtils.dp2px(getContext(), 10), 0, 0);
        if (btHelp != null) {
            mReflashView.addView(btHelp, lp);
        }

        // Refresh, replay and open clicks all reach the parent through onControlClick, each
        // carrying a different ControlType.
        ivRefresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Reflash);
            }
        });

        if (btHelp != null) {
            btHelp.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The window index captured at construction identifies this cell to the
                    // parent's help handler.
                    onHelpClick(windowIndex);
                }
            });
        }
        // 3.重播视图.
        mReplayView = new ImageView(this.getContext());
        mReplayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Replay);
            }
        });
        // 4.播放视图.
        mOpenView = new ImageView(this.getContext());
        mOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Open);
            }
        });
        // 5.视频画面SurfaceView.
        mCellSurfaceView = new CellSurfaceView(this.getContext(), this, windowIndex);
        mProgressBar = mResource.getProgressView();
        if (mProgressBar == null) {
            mProgressBar = new ProgressBar(this.getContext());
        }
        // Added now with CENTER gravity and hidden, so it is already attached when
        // showWaitProgress or playVideo first use it.
        mSnapshotView = new ImageView(context);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        addView(mSnapshotView, param);
        mSnapshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        mSnapshotView.setVisibility(GONE);
    }

    /**
     * Raises the most recently added custom view only if forceForeground returns true. It is
     * called after every step that brings another child to the front, so that view stays above the
     * newly raised one.
     */
    private void checkCustomViewForeground() {
        // 通知CustomView以前置
        if (mCustomView != null && mCustomView.forceForeground()) {
            DHPlayerLog.debug("checkCustomViewForeground bringToFront-------");
            mCustomView.bringToFront();
        }
    }

    // 添加云台左边图标.
    public void addCloudLeftImage() {
        // Each addCloud* method anchors its image with fixed layout params, starts it hidden,
        // passes it to mResource.setControlImage together with an id, and attaches it to this
        // cell.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        param.leftMargin = CommonUtils.dip2px(getContext(), 10);
        mLeftImage.setLayoutParams(param);
        mLeftImage.setVisibility(GONE);
        // The id passed here is the same id that onFling later passes to showImage for this icon,
        // so the two must change together.
        mResource.setControlImage(9, mLeftImage);
        this.addView(mLeftImage);
    }

    // 添加云台右边图标.
    public void addCloudRightImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        param.rightMargin = CommonUtils.dip2px(getContext(), 10);
        mRightImage.setLayoutParams(param);
        mRightImage.setVisibility(GONE);
        mResource.setControlImage(12, mRightImage);
        this.addView(mRightImage);
    }

    // 添加云台左上角图标
    public void addCloudLeftUpImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.START | Gravity.TOP;
        // Corner icons use a 7 dp inset on both axes, while the icons centred on an edge use 10
        // dp.
        param.leftMargin = CommonUtils.dip2px(getContext(), 7);
        param.topMargin = CommonUtils.dip2px(getContext(), 7);
        mLeftUpImage.setLayoutParams(param);
        mLeftUpImage.setVisibility(GONE);
        mResource.setControlImage(10, mLeftUpImage);
        this.addView(mLeftUpImage);
    }

    // 添加云台右上角图标.
    public void addCloudRightUpImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.END | Gravity.TOP;
        param.rightMargin = CommonUtils.dip2px(getContext(), 7);
        param.topMargin = CommonUtils.dip2px(getContext(), 7);
        mRightUpImage.setLayoutParams(param);
        mRightUpImage.setVisibility(GONE);
        mResource.setControlImage(13, mRightUpImage);
        this.addView(mRightUpImage);
    }

    // 添加云台左下角图标.
    public void addCloudLeftDownImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.START | Gravity.BOTTOM;
        param.leftMargin = CommonUtils.dip2px(getContext(), 7);
        param.bottomMargin = CommonUtils.dip2px(getContext(), 7);
        mLeftDownImage.setLayoutParams(param);
        mLeftDownImage.setVisibility(GONE);
        mResource.setControlImage(11, mLeftDownImage);
        this.addView(mLeftDownImage);
    }

    // 添加云台右下角图标.
    public void addCloudRightDownImage() {

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.END | Gravity.BOTTOM;
        param.rightMargin = CommonUtils.dip2px(getContext(), 7);
        param.bottomMargin = CommonUtils.dip2px(getContext(), 7);
        mRightDownImage.setLayoutParams(param);
        mRightDownImage.setVisibility(GONE);
        mResource.setControlImage(14,
                mRightDownImage);
        this.addView(mRightDownImage);
    }

    // 添加云台向上图标.
    public void addCloudUpImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        param.topMargin = CommonUtils.dip2px(getContext(), 10);
        mUpImage.setLayoutParams(param);
        mUpImage.setVisibility(GONE);
        mResource.setControlImage(15, mUpImage);
        this.addView(mUpImage);
    }

    // 添加云台向下图标.
    public void addCloudDownImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        param.bottomMargin = CommonUtils.dip2px(getContext(), 10);
        mDownImage.setLayoutParams(param);
        mDownImage.setVisibility(GONE);
        mResource.setControlImage(16, mDownImage);
        this.addView(mDownImage);
    }

    // 添加放大提示图标
    public void addCloudInImage() {
        // Zoom hints fill the whole cell instead of sitting at an edge.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mInImage.setLayoutParams(param);
        mInImage.setVisibility(GONE);
        mResource.setControlImage(7, mInImage);
        this.addView(mInImage);
    }

    // 添加缩小提示图标
    public void addCloudOutImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mOutImage.setLayoutParams(param);
        mOutImage.setVisibility(GONE);
        mResource.setControlImage(8, mOutImage);
        this.addView(mOutImage);
    }

    // 添加左侧云台提示图标.
    public void addCloudLeftSideImage() {
        // Side strips have no margin, so they sit flush against their edge and run its full
        // length.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mLeftSideImage.setLayoutParams(param);
        mLeftSideImage.setVisibility(GONE);
        mResource.setControlImage(18, mLeftSideImage);
        this.addView(mLeftSideImage);
    }

    // 添加右侧云台提示图标
    public void addCloudRightSideImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightSideImage.setLayoutParams(param);
        mRightSideImage.setVisibility(GONE);
        mResource.setControlImage(19, mRightSideImage);
        this.addView(mRightSideImage);
    }

    // 添加上方云台提示图标
    public void addCloudTopSideImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.TOP |Gravity.CENTER_HORIZONTAL;
        mTopSideImage.setLayoutParams(param);
        mTopSideImage.setVisibility(GONE);
        mResource.setControlImage(20, mTopSideImage);
        this.addView(mTopSideImage);
    }

    // 添加下方云台提示图标
    public void addCloudBottomSideImage() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBottomSideImage.setLayoutParams(param);
        mBottomSideImage.setVisibility(GONE);
        mResource.setControlImage(21, mBottomSideImage);
        this.addView(mBottomSideImage);
    }

    /**
     * 添加自定义视图
     *
     * @param customView 必须以左上角视图对齐的方式来实现
     */
    public void addCustomView(CustomBaseView customView, String key) {
        // Adding under an existing key first detaches the old view. With a null customView, the
        // old view is detached and mCustomView becomes null, while the map entry for key is left
        // as it was.
        if (mCustomViewMap.containsKey(key)) {
            removeView(mCustomViewMap.get(key));
        }
        // The new view becomes mCustomView even when other keys exist, so foreground and privacy
        // checks follow the last view added.
        mCustomView = customView;
        if (mCustomView != null) {
            // Full-size params let the view cover the cell. Its content is expected to align to
            // the top-left corner, which matches the (0,0) child pivot used when
            // resetCustomVieLayout scales it.
            FrameLayout.LayoutParams customPlay = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mCustomView.setLayoutParams(customPlay);
            mCustomViewMap.put(key, mCustomView);
            addView(mCustomView);
        }

    }

    /**
     * 移除窗口编号与当前不一致的自定义视图
     */
    public void checkCustomViewsIndex(int index) {
        // Walks the map with an explicit iterator so entries can be removed through
        // iterator.remove during the loop without a ConcurrentModificationException.
        Iterator<Map.Entry<String, CustomBaseView>> iterator = mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> customBaseViewEntry = iterator.next();
            CustomBaseView customBaseView = customBaseViewEntry.getValue();
            // Null values stay in the map. Only views whose own index differs from the given index
            // are detached and dropped.
            if (customBaseView != null && customBaseView.getIndex() != index) {
                DHPlayerLog.debug("checkCustomViewsIndex index=" + index + " customBaseView.getIndex()="
                        + customBaseView.getIndex());
                removeView(customBaseView);
                iterator.remove();
            }
        }
    }

    /**
     * Switching drag on also switches click handling on, and switching it off switches click
     * handling off. Call enableClick afterwards to set clicks separately.
     */
    public void enableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
        enableClick(enableDrag);
    }

    public void enableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    /**
     * Set the play on CellPlayWindow
     *
     * @param hasCamera if hasCamera is
     *                  true, set play window display
     *                  else set play window background
     */
    public void setHasCamera(final boolean hasCamera) {
        // Camera state lives in the surface view. This method and the save and restore methods
        // below only delegate to it.
        mCellSurfaceView.setHasCamera(hasCamera);
    }

    /**
     * Save the status of camera if
     * camera play on the window
     */
    public void saveHasCamera() {
        mCellSurfaceView.saveHasCamera();
    }

    /**
     * Restore the saved status of camera
     */
    public void restoreHasCamera() {
        mCellSurfaceView.restoreHasCamera();
    }

    // 是否已经拖拽
    protected boolean isDrag;

    // 记录本次ACTION_MOVE时的x,y坐标
    protected float mLastRawX;
    /**
     * Raw screen coordinates of the previous touch event. Each move uses the delta from these
     * values and then overwrites them.
     */
    protected float mLastRawY;
    /**
     * Notified on every animation frame of the edge snap in goEdge.
     */
    private DragView.OnDragChangeListener onDragChangeListener;

    /**
     * When false, onTouchEvent returns false immediately, so the gesture is left to other handlers
     * and no drag or click happens here.
     */
    protected boolean enableDrag;
    // 控制是否响应点击
    protected boolean enableClick;
    /**
     * Invoked only from the ACTION_UP branch of onTouchEvent, after a gesture that did not count
     * as a drag.
     */
    private OnClickListener onClickListener;

    // 父控件的测量宽高
    protected int mRootMeasuredWidth = 0;
    /**
     * The parent's measured size, refreshed on every ACTION_DOWN. It bounds moves and decides edge
     * snapping.
     */
    protected int mRootMeasuredHeight = 0;

    // 父控件在窗口中的起始坐标
    protected int mRootTopY = 0;
    /**
     * The parent's top-left corner in window coordinates. Raw touch points are compared against it
     * to ignore moves that fall outside the parent.
     */
    protected int mRootLeftX = 0;

    /**
     * Edge rule applied when a drag ends. With normal, the cell stays where it was dropped.
     */
    protected DragView.AttachDirect customAttachDirect = DragView.AttachDirect.normal;

    /**
     * Target position recorded by getEdgePosition when saveLast is true. It stays -1 until the
     * first drag ends.
     */
    protected float lastX = -1;
    protected float lastY = -1;

    /**
     * Computes where a released drag should settle and returns {x, y} in parent coordinates, where
     * -1 on an axis means keep that axis as it is. Example: a 1000 px wide parent, a 200 px wide
     * cell at x=500, and mode leftAndRight. The centre is at 600, which is more than 500, so newX
     * = 1000-200 = 800, while newY keeps getY().
     */
    private float[] getEdgePosition(boolean saveLast) {
        float x = getX();
        float y = getY();

        // Half the parent size, used to decide which side the cell's centre is nearer. The int
        // division drops an odd pixel before the result is widened to float.
        float parentW = mRootMeasuredWidth / 2;
        float parentH = mRootMeasuredHeight / 2;

        float newX = getX();
        float newY = getY();
        // Single-edge modes pin one axis and set the other to -1, so goEdge leaves that axis where
        // it is.
        if (customAttachDirect == DragView.AttachDirect.left) {
            newX = 0;
            newY = -1;
        } else if (customAttachDirect == DragView.AttachDirect.top) {
            newY = 0;
            newX = -1;
        } else if (customAttachDirect == DragView.AttachDirect.right) {
            newX = mRootMeasuredWidth - getWidth();//悬浮球所需移动到的x位置
            newY = -1;
        } else if (customAttachDirect == DragView.AttachDirect.bottom) {
            newX = -1;
            newY = mRootMeasuredHeight - getHeight();//悬浮球所需移动到的y位置
        } else if (customAttachDirect == DragView.AttachDirect.leftAndRight) {
            //x、y坐标即悬浮球的坐标
            if (x + getWidth() / 2 <= parentW) {
                newX = 0;//newX即悬浮球x坐标左侧
            } else {
                //终点坐标为确定点
                newX = mRootMeasuredWidth - getWidth();//当前x坐标到终点坐标的距离(平移方式属性动画，从当前x坐标移动到指定的坐标位置)
            }
        } else if (customAttachDirect == DragView.AttachDirect.topAndBottom) {
            // A centre exactly at half the height counts as the top half and snaps to 0. The
            // leftAndRight branch breaks ties toward the left in the same way.
            if (y + getHeight() / 2 <= parentH) {
                newY = 0;
            } else {
                newY = mRootMeasuredHeight - getHeight();
            }
        } else if (customAttachDirect == DragView.AttachDirect.normal) {
            newX = getX();
            newY = getY();
        } else {
            // Any attach mode not listed above leaves both axes untouched.
            newX = -1;
            newY = -1;
        }
        // Only the position is saved. Callers still receive the array and decide whether to
        // animate to it.
        if (saveLast) {
            lastX = newX;
            lastY = newY;
            DHPlayerLog.debug("getEdgePosition lastX="+lastX+" lastY="+lastY);
        }

        return new float[]{newX, newY};
    }

    /**
     * Animates the cell linearly from its current position to pos over 100 ms. An axis given as -1
     * keeps its starting value. Each frame sets x = start + (target - start) * fraction, so with
     * start 500, target 800 and fraction 0.5 the cell is at 650.
     */
    private void goEdge(float[] pos) {
        if (pos == null && pos.length < 2) {
            return;
        }
        float moveToNewX = pos[0];
        float moveToNewY = pos[1];
        // The start point is captured once, before the animator runs, so every frame interpolates
        // from the same origin.
        float currentX = getX();
        float currentY = getY();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new LinearInterpolator());
        //添加监听和做需要的参数变化
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setX(moveToNewX == -1 ? currentX : (moveToNewX - currentX) * value + currentX);//value从0.0-0.1逐渐变大,moveToX-currentX终点坐标与当前坐标的距离，value变大，移动距离增大，
            // currentX最终也得加上，才是最终所需移动到的x坐标
            setY(moveToNewY == -1 ? currentY : (moveToNewY - currentY) * value + currentY);

            // The listener receives the target coordinates first and the starting coordinates
            // second, on every frame, not just at the end.
            if (onDragChangeListener != null)
                onDragChangeListener.change(moveToNewX, moveToNewY, currentX, currentY);

        });
        valueAnimator.start();
    }


    /**
     * Drag and tap handling on raw screen coordinates. DOWN records the touch point and the parent
     * bounds. MOVE shifts the cell by the finger delta, clamped inside the parent. UP either snaps
     * to an edge after a drag or fires the stored click listener after a tap. Returning true
     * claims the whole gesture once dragging is enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableDrag) {
            return false;
        }
        float touchX = event.getRawX();
        float touchY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指放置，记录起始坐标
                isDrag = false;//视作点击事件
                mLastRawX = touchX;
                mLastRawY = touchY;

                // The parent's size and position are read again on each DOWN, so layout changes
                // between gestures are picked up.
                ViewGroup mContainer = (ViewGroup) getParent();
                if (mContainer != null) {
                    // 获得父控件的起始坐标以及宽高
                    int[] container = new int[2];
                    mContainer.getLocationInWindow(container);
                    mRootMeasuredWidth = mContainer.getMeasuredWidth();
                    mRootMeasuredHeight = mContainer.getMeasuredHeight();
                    mRootTopY = container[1];
                    mRootLeftX = container[0];
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A finger outside the parent leaves both the cell and the last touch point
                // unchanged. When the finger comes back, the next delta is measured from that
                // earlier point.
                if (touchX < mRootLeftX
                        || touchX > mRootMeasuredWidth + mRootLeftX
                        || touchY < mRootTopY
                        || touchY > mRootMeasuredHeight + mRootTopY) {
                    break;
                }

                // 获得手指移动偏移量
                float dx = touchX - mLastRawX;
                float dy = touchY - mLastRawY;
                // Once a move of 2 px or more is seen, isDrag stays true for the rest of the
                // gesture. Example: dx=1, dy=1 gives about 1.41, which still counts as a tap.
                if (!isDrag) {
                    //移动小于2像素不算移动，手抖
                    if (Math.sqrt(dx * dx + dy * dy) < 2) {
                        isDrag = false;
                    } else {
                        isDrag = true;
                    }
                }

                // 获取手指按下的距离与控件本身X、Y坐标的偏移量
                float ux = getX() + dx;
                float uy = getY() + dy;

                // 新坐标不能超出父控件的范围
                float maxX = mRootMeasuredWidth - getWidth();
                float maxY = mRootMeasuredHeight - getHeight();
                ux = ux < 0 ? 0 : (ux > maxX ? maxX : ux);
                uy = uy < 0 ? 0 : (uy > maxY ? maxY : uy);

                // 每次移动都记录当前坐标
                setX(ux);
                setY(uy);

                mLastRawX = touchX;
                mLastRawY = touchY;
                break;
            case MotionEvent.ACTION_UP:
                // 松开，对控件移动位置进行初始化
                if (isDrag) {
                    goEdge(getEdgePosition(true));
                } else if (enableClick && onClickListener != null) {
                    onClickListener.onClick(this);
                }

                break;
            default:
                break;
        }
        return true;
    }

    public void setOnDragChangeListener(DragView.OnDragChangeListener onDragChangeListener) {
        this.onDragChangeListener = onDragChangeListener;
    }

    public DragView.OnDragChangeListener getOnDragChangeListener(){
        return onDragChangeListener;
    }

    interface OnDragChangeListener {
        void change(float startX, float startY, float currentX, float currentY);
    }

    /**
     * Does not call the superclass, so View never sees this listener and is not made clickable by
     * this call. The listener is reached only through onTouchEvent.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener=l;
    }

    /**
     * When the removed view equals mCustomView, that reference is cleared too, so later foreground
     * and privacy checks don't consult a detached view.
     */
    public void removeCustomView(String key) {
        CustomBaseView customView = mCustomViewMap.remove(key);
        if (customView != null) {
            if (customView.equals(mCustomView)) {
                mCustomView = null;
            }
            removeView(customView);
        }

    }

    /**
     * 显示所有自定义视图
     */
    public void showAllCustomViews() {
        // Only visibility changes. Views stay attached and in the map, keeping their place in the
        // child order.
        for (Map.Entry<String, CustomBaseView> customBaseViewEntry : mCustomViewMap.entrySet()) {
            CustomBaseView customBaseView = customBaseViewEntry.getValue();
            if (customBaseView != null) {
                customBaseView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏所有自定义视图
     */
    public void hideAllCustomViews() {
        for (Map.Entry<String, CustomBaseView> customBaseViewEntry : mCustomViewMap.entrySet()) {
            CustomBaseView customBaseView = customBaseViewEntry.getValue();
            if (customBaseView != null) {
                customBaseView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示指定的自定义视图
     */
    public void showCustomView(String key) {
        CustomBaseView customBaseView = mCustomViewMap.get(key);
        if (customBaseView != null) {
            customBaseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏指定的自定义视图
     */
    public void hideCustomView(String key) {
        CustomBaseView customBaseView = mCustomViewMap.get(key);
        if (customBaseView != null) {
            DHPlayerLog.debug("Operation hideCustomView: hide customBaseView");
            customBaseView.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is detached and hidden before the map is cleared, so a caller still holding one of
     * them gets it back hidden.
     */
    public void removeAllCustomViews() {
        for (Map.Entry<String, CustomBaseView> customBaseViewEntry : mCustomViewMap.entrySet()) {
            CustomBaseView customBaseView = customBaseViewEntry.getValue();
            if (customBaseView != null) {
                removeView(customBaseView);
                customBaseView.setVisibility(View.GONE);
            }
        }
        mCustomViewMap.clear();
        mCustomView = null;
    }

    public CustomBaseView getCustomView(String key) {
        return mCustomViewMap.get(key);
    }

    /**
     * 获取所有自定义视图
     */
    public List<CustomBaseView> getAllCustomViews() {
        // Returns a new list, so changing it does not affect the map.
        return new ArrayList<>(mCustomViewMap.values());
    }

    /**
     * 释放原有自定义视图，加载一个新的
     *
     * @param customView 必须以左上角视图对齐的方式来实现
     */
    @Deprecated
    public void setCustomView(CustomBaseView customView) {
        // 强行移除已经存在的视图.
        removeAllCustomViews();
        // All keyed views are cleared first, so after this call the map holds at most the single
        // "default" entry.
        addCustomView(customView, "default");
    }

    /**
     * 初始化surface入口
     */
    public void initCellPlayWindow() {
        // The first call builds the layout. Later calls only reset the existing children to their
        // idle state, and mInitFlag records which path applies.
        if (!mInitFlag) {
            mInitFlag = true;
            // Both values are 0 if the cell has not been laid out yet. In that case a ratio-sized
            // open button gets a 0 px square in restOpenImageView.
            int width = this.getWidth();
            int height = this.getHeight();
            // 具体子控件视图布局.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
            mCellSurfaceView.setLayoutParams(params);
            mCellSurfaceView.setVisibility(GONE);
            mOpenView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            restOpenImageView(width, height);

            mOpenView.setVisibility(VISIBLE);
            mResource.setControlImage(2, mOpenView);

            // 初始化重新链接提示.
            FrameLayout.LayoutParams reflashParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            // One params object is shared by the refresh panel, the replay button and the progress
            // view, so all three are centred at their wrap size.
            reflashParam.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(reflashParam);
            mReflashView.setVisibility(GONE);
            mResource.setControlImage(1, ivRefresh);

            // 初始化重播视图.
            mReplayView.setLayoutParams(reflashParam);
            mReplayView.setVisibility(GONE);
            mResource.setControlImage(3, mReplayView);

            // 初始化进度条视图.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(GONE);
                mProgressBar.setLayoutParams(reflashParam);
            }

            // 初始化播放后台背景.
            FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mWindowImage.setLayoutParams(bgParams);
            mWindowImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // The background is configured on the image here and then again, with the cell itself,
            // once all children are attached.
            mResource.setPlayWinBackground(mWindowImage);
            mWindowImage.setVisibility(VISIBLE);

            // 将具体播放surface加载到窗口中
            FrameLayout.LayoutParams sAcParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            sAcParams.gravity = Gravity.CENTER_VERTICAL
                    | Gravity.CENTER_HORIZONTAL;
            // The add order sets the initial stacking from bottom to top: snapshot (added in the
            // constructor), surface, progress, open button, replay button, refresh panel,
            // background image. The open button is then raised so the background does not cover
            // it.
            this.addView(mCellSurfaceView, sAcParams);
            // 加载进度条视图.
            if (mProgressBar != null) {
                this.addView(mProgressBar);
            }
            // 添加初次打开视图.
            this.addView(mOpenView);
            // 将重连按钮加载到窗口上
            this.addView(mReplayView);
            this.addView(mReflashView);
            // 添加窗口背景视图
            this.addView(mWindowImage);
            // 通知CusResource重新设置背景
            mResource.setPlayWinBackground(this);

            //将播放按钮放置于最前端(防止被提示覆盖).
            mOpenView.bringToFront();

            checkCustomViewForeground();

                // 重新给空闲的cellSurfaceView设置实时播放画面.
                mCellSurfaceView.stopVideo();
        } else {
            // Re-init path: nothing is added again, and the background image's visibility and
            // resource images are left as they are. Only layout and visibility are reset.
            FrameLayout.LayoutParams sAcParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            sAcParams.gravity = Gravity.CENTER_VERTICAL
                    | Gravity.CENTER_HORIZONTAL;
            mCellSurfaceView.setLayoutParams(sAcParams);
            // 重新给空闲的cellSurfaceView设置实时播放画面.
            mCellSurfaceView.stopVideo();

            // 初始化播放视图
            int width = this.getWidth();
            int height = this.getHeight();
            mOpenView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            restOpenImageView(width, height);
            mOpenView.setVisibility(VISIBLE);

            FrameLayout.LayoutParams reflashParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            reflashParam.gravity = Gravity.CENTER;
            // 初始化重新链接提示.
            mReflashView.setLayoutParams(reflashParam);
            mReflashView.setVisibility(GONE);
            // 初始化重播视图.
            mReplayView.setLayoutParams(reflashParam);
            mReplayView.setVisibility(GONE);
            // 初始化进度条视图.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(GONE);
                mProgressBar.setLayoutParams(reflashParam);
            }
            //将播放按钮放置于最前端(防止被提示覆盖).
            mOpenView.bringToFront();

            checkCustomViewForeground();
        }
        // Both paths finish with a 1 px inset on every side. setBorderWidth later replaces this
        // with the border width.
        setPadding(1, 1, 1, 1);
    }

    /**
     * 显示默认的UI
     */
    public void showDefaultView() {
        // Does nothing before the first initCellPlayWindow, because the children are not attached
        // yet. Unlike the re-init path, it does not stop the video.
        if (!mInitFlag) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        mCellSurfaceView.setLayoutParams(params);
        mOpenView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        restOpenImageView(getWidth(), getHeight());
        mOpenView.setVisibility(VISIBLE);

        FrameLayout.LayoutParams reflashParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        reflashParam.gravity = Gravity.CENTER;
        // 初始化重新链接提示.
        mReflashView.setLayoutParams(reflashParam);
        mReflashView.setVisibility(GONE);
        // 初始化重播视图.
        mReplayView.setLayoutParams(reflashParam);
        mReplayView.setVisibility(GONE);
        // 初始化进度条视图.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
            mProgressBar.setLayoutParams(reflashParam);
        }
        //将播放按钮放置于最前端(防止被提示覆盖).
        mOpenView.bringToFront();

        checkCustomViewForeground();
    }

    /**
     * 显示进入预览画面的UI
     */
    protected void showCellWindow() {
        // Showing the preview makes the surface visible before asking it to display.
        mCellSurfaceView.setVisibility(VISIBLE);
        mCellSurfaceView.showCellWindow();
    }

    /**
     * Also clears the snapshot bitmap, so the next wait does not start with the previous frame.
     */
    protected void hidPlayWindow() {
        mCellSurfaceView.setVisibility(GONE);
        mCellSurfaceView.hidePlayWindow();
        if (mSnapshotView != null) {
            mSnapshotView.setImageBitmap(null);
        }
    }

    /**
     * 隐藏所有按钮及等待进度条
     */
    public void hideAllBtn() {
        // hideWaitProgress(false) leaves the background image's visibility as it is.
        hideReplayBtn();
        hideRefreshBtn();
        hideWaitProgress(false);
        hideOpenBtn();
    }

    /**
     * 显示重新链接视图.
     */
    public void showRefreshBtn() {
        // Stays hidden while the latest custom view reports its privacy layer as visible, so the
        // refresh panel never appears over it.
        if (mCustomView != null && mCustomView.isPrivacyVisible()) {
            return;
        }
        mReflashView.setVisibility(VISIBLE);
        checkCustomViewForeground();
    }

    /**
     * 隐藏重新链接视图.
     */
    public void hideRefreshBtn() {
        // Hiding the refresh panel also hides the help button inside it.
        if (btHelp != null) {
            btHelp.setVisibility(GONE);
        }
        mReflashView.setVisibility(GONE);
    }

    public void hideHelpBtn() {
        if (btHelp != null) {
            btHelp.setVisibility(GONE);
        }
    }

    public void showHelpBtn() {
        if (btHelp == null) {
            return;
        }
        // The text is read from the resource each time, so a changed help string appears. An empty
        // or null string hides the button instead.
        if (TextUtils.isEmpty(mResource.getHelpStrRes())) {
            btHelp.setVisibility(GONE);
        } else {
            btHelp.setText(mResource.getHelpStrRes());
            btHelp.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示重新播放视图.
     */
    public void showReplayBtn() {
        // Raised to the front because later children, such as the background image, would
        // otherwise cover it.
        mReplayView.setVisibility(VISIBLE);
        mReplayView.bringToFront();
        checkCustomViewForeground();
    }

    /**
     * 隐藏重新播放按钮.
     */
    public void hideReplayBtn() {
        // 隐藏按钮.
        mReplayView.setVisibility(GONE);
    }

    /**
     * 显示播放按钮.
     */
    public void showOpenBtn() {
        mOpenView.setVisibility(VISIBLE);
        mOpenView.bringToFront();
        checkCustomViewForeground();
    }

    /**
     * 隐藏播放按钮
     */
    public void hideOpenBtn() {
        // 隐藏默认开启按钮.
        mOpenView.setVisibility(INVISIBLE);
    }

    /**
     * 显示焦点
     */
    protected void showFocus() {
        // Focus also forces the surface visible, so a focused cell always shows its surface.
        mCellSurfaceView.setVisibility(VISIBLE);
        mCellSurfaceView.showCellWindow();
        mCellSurfaceView.showFocus();
    }

    /**
     * lost focus
     */
    protected void lostFocus() {
        mCellSurfaceView.lostFocus();
    }

    /**
     * 显示保活的等待进度条.
     */
    public void showWaitProgress(boolean hideWindow) {
        // With hideWindow false, the background is raised above the video. In both cases the
        // snapshot is raised next and the progress view last, so the spinner sits above the
        // snapshot, which sits above the background.
        if (!hideWindow) {
            mWindowImage.setVisibility(VISIBLE);
            mWindowImage.bringToFront();
        } else {
            mWindowImage.setVisibility(GONE);
        }
        mSnapshotView.setVisibility(VISIBLE);
        mSnapshotView.bringToFront();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(VISIBLE);
            mProgressBar.bringToFront();
        }
        checkCustomViewForeground();
    }

    /**
     * 隐藏保活的等待进度条
     */
    public void hideWaitProgress(boolean hideWindow) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(GONE);
        }
        if (hideWindow) {
            mWindowImage.setVisibility(GONE);
        }
        // The bitmap is dropped so the next wait starts blank until playVideo supplies a new
        // screenshot.
        mSnapshotView.setImageBitmap(null);
        mSnapshotView.setVisibility(GONE);
    }

    /**
     * 播放视频流
     */
    public void playVideo() {

        // 关闭视频图片
        hideOpenBtn();
        hideHelpBtn();
        mCellSurfaceView.setVisibility(VISIBLE);
        // 播放视频
        mCellSurfaceView.playVideo();
        // A screenshot is fetched only when camera info was set. Posting through the handler puts
        // the view update on the handler's thread, whichever thread delivers the callback. A null
        // bitmap leaves the snapshot unchanged.
        if (mCameraInfo != null) {
            ScreenshotManager.getInstance().getScreenshotBitmap(getContext(), mCameraInfo, new ScreenshotManager.IScreenshotCallback() {
                @Override
                public void onGetBitmap(final Bitmap bitmap) {
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSnapshotView.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            });
        }
    }

    // 停止视频播放
    public void stopVideo() {
        mCellSurfaceView.stopVideo();
    }

    /**
     * 配置surface视图大小.
     *
     * @param width  ,窗口宽.
     * @param height ,窗口高.
     */
    public void setStreamSize(final int width, final int height) {
        mCellSurfaceView.setStreamSize(width, height);
    }

    /**
     * 设置surface显示格式
     *
     * @param format 窗口格式.
     */
    public void setFormat(final int format) {
        // The null checks here and in setZOrderMediaOverlay let these calls go through without
        // error when no surface view exists.
        if (mCellSurfaceView != null) {
            mCellSurfaceView.setFormat(format);
        }
    }

    /**
     * 设置窗口背景(在未加入任何通道情况下,会加载此背景).
     *
     * @param bitmap ,背景图片.
     */
    public void setWindowImage(Bitmap bitmap) {
        mWindowImage.setImageBitmap(bitmap);
    }

    /**
     * 设置surface显示层级
     *
     * @param isOnTop yse为surfaceView置顶.
     */
    public void setZOrderMediaOverlay(final boolean isOnTop) {
        if (mCellSurfaceView != null) {
            mCellSurfaceView.setZOrderMediaOverlay(isOnTop);
        }
    }

    /**
     * 重新加载UI和功能.
     *
     * @param resource ,资源控制对象.
     * @param message  ,消息回调对象.
     */
    public void reInit(final IResource resource, final IMessage message) {
        // Swaps the resource and message handler, then initialises. On a cell that is already
        // initialised, only the reset path runs, so images set by the old resource stay in place.
        mResource = resource;
        mMessage = message;
        initCellPlayWindow();
    }

    /**
     * 处理提示图标显示
     */
    public void showImage(@ResourceType int resID,
                          final ImageView image) {
        // 先隐藏所有提示图标（目前出现的提示图标是互斥的，一次只能显示一个）
        hideAllCloudImage();
        // Only one hint shows at a time, because hideAllCloudImage runs first.
        mResource.setControlImage(resID, image);

        image.setVisibility(VISIBLE);
        image.bringToFront();
        checkCustomViewForeground();
        // When mResource.getResourceID(18) is 0 (18 is also the left strip's id), the icon hides
        // itself after mImageShowTime and then clears bShowImageFlag. Otherwise the flag is
        // cleared at once and the icon stays until the next hideAllCloudImage.
        if(mResource.getResourceID(18) == 0){
            // 未配置侧边提示图时，显示固定时间后隐藏图标
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 隐藏图片
                    image.setVisibility(GONE);
                    // 重置标志位可用
                    bShowImageFlag = false;
                }
            }, mImageShowTime);
        }else{
            bShowImageFlag = false;
        }

    }

    /**
     * The zoom-in and zoom-out images are not covered here. They hide through their own timers.
     */
    public void hideAllCloudImage() {
        if (mLeftImage.getVisibility() == View.VISIBLE) {
            mLeftImage.setVisibility(GONE);
        }
        if (mLeftDownImage.getVisibility() == View.VISIBLE) {
            mLeftDownImage.setVisibility(GONE);
        }
        if (mLeftUpImage.getVisibility() == View.VISIBLE) {
            mLeftUpImage.setVisibility(GONE);
        }
        if (mRightImage.getVisibility() == View.VISIBLE) {
            mRightImage.setVisibility(GONE);
        }
        if (mRightDownImage.getVisibility() == View.VISIBLE) {
            mRightDownImage.setVisibility(GONE);
        }
        if (mRightUpImage.getVisibility() == View.VISIBLE) {
            mRightUpImage.setVisibility(GONE);
        }
        if (mUpImage.getVisibility() == View.VISIBLE) {
            mUpImage.setVisibility(GONE);
        }
        if (mDownImage.getVisibility() == View.VISIBLE) {
            mDownImage.setVisibility(GONE);
        }
        if (mLeftSideImage.getVisibility() == View.VISIBLE) {
            mLeftSideImage.setVisibility(GONE);
        }
        if (mRightSideImage.getVisibility() == View.VISIBLE) {
            mRightSideImage.setVisibility(GONE);
        }
        if (mTopSideImage.getVisibility() == View.VISIBLE) {
            mTopSideImage.setVisibility(GONE);
        }
        if (mBottomSideImage.getVisibility() == View.VISIBLE) {
            mBottomSideImage.setVisibility(GONE);
        }
    }

    /**
     * 获取云台提示图标的尺寸
     *
     * @return 窗口最小边的六分之一.
     */
    public int getImageSize() {
        // Example: a 600x400 cell gives 400/6 = 66 px, using integer division.
        return  (getHeight() > getWidth()? getWidth() : getHeight()) / 6;
    }

    /**
     * 获得当前可用资源
     *
     * @return 获取资源对象.
     */
    public IResource getCusResource() {
        return mResource;
    }


    public void onControlClick(final ControlType type) {
        // Control clicks and help clicks are passed straight to the parent window.
        mParent.onControlClick(type);
    }

    public void onHelpClick(final int index) {
        mParent.onHelpClick(index);
    }

    /**
     * The surface lifecycle callbacks below pass straight through to the parent window.
     */
    public void onSurfaceCreated(final SurfaceHolder holder) {
        mParent.onSurfaceCreated(holder);
    }

    public void onSurfaceChanged(final SurfaceHolder holder, final int format,
                                 final int width) {
        mParent.onSurfaceChanged(holder, format, width);
    }

    public void onSurfaceDestroyed(final SurfaceHolder holder) {
        mParent.onSurfaceDestroyed(holder);
    }

    public void onZoom(final ZoomType zoomType) {
        // bShowImageFlag blocks a new hint while one is pending. The delayed hide in
        // showCloudInImage or showCloudOutImage clears it.
        if (bShowImageFlag) {
            return;
        }
        bShowImageFlag = true;
        if (zoomType == ZoomType.ZOOM_IN) {
            // 显示放大提示图标
            showCloudInImage();
        } else if (zoomType == ZoomType.ZOOM_OUT) {
            // 显示缩小提示图标
            showCloudOutImage();
        }
    }

    public void showCloudInImage() {
        // Unlike showImage, this does not hide other hints, and it always schedules its own hide
        // after mImageShowTime, which also frees the flag.
        mResource.setControlImage(7, mInImage);
        mInImage.setVisibility(VISIBLE);
        mInImage.bringToFront();
        checkCustomViewForeground();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInImage.setVisibility(GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    public void showCloudOutImage() {
        mResource.setControlImage(8, mOutImage);
        mOutImage.setVisibility(VISIBLE);
        mOutImage.bringToFront();
        checkCustomViewForeground();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOutImage.setVisibility(GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * 处理滑动时提示图标显示
     */
    public void onFling(final Direction direction) {
        // Diagonals show a corner icon plus two side strips. Straight directions show an icon plus
        // one strip. Unkown_Value hides everything and frees the flag at once.
        if (bShowImageFlag) {
            return;
        }
        bShowImageFlag = true;
        switch (direction) {
            case Left_up:
                // showImage must run before showSideImage in every case, because showImage first
                // hides every hint, side strips included.
                showImage(10, mLeftUpImage);
                // 显示上方和左侧的提示图标
                showSideImage(18, mLeftSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Right_up:
                showImage(13, mRightUpImage);
                // 显示上方和右侧的提示图标
                showSideImage(19, mRightSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Left_down:
                showImage(11, mLeftDownImage);
                // 显示下方和左侧的提示图标
                showSideImage(18, mLeftSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Right_down:
                showImage(14, mRightDownImage);
                // 显示下方和右侧的提示图标
                showSideImage(19, mRightSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Left:
                showImage(9, mLeftImage);
                // 显示左侧的提示图标
                showSideImage(18, mLeftSideImage);
                break;
            case Right:
                showImage(12, mRightImage);
                // 显示右侧的提示图标
                showSideImage(19, mRightSideImage);
                break;
            case Up:
                showImage(15, mUpImage);
                // 显示上方的提示图标
                showSideImage(20, mTopSideImage);
                break;
            case Down:
                showImage(16, mDownImage);
                // 显示下方的提示图标
                showSideImage(21, mBottomSideImage);
                break;
            case Unkown_Value:
                // 非法值，隐藏所有图标
                hideAllCloudImage();
                bShowImageFlag = false;
                break;
        }
    }

    /**
     * Does not hide other hints, schedule a hide or touch bShowImageFlag. The strips therefore
     * stay until hideAllCloudImage or the next fling.
     */
    public void showSideImage(int resID, ImageView image) {
        mResource.setControlImage(resID, image);
        image.setVisibility(VISIBLE);
        image.bringToFront();
    }

    /**
     * 自定义mOpenView的大小
     */
    public void restOpenImageView(int parentWidth, int parentHeight) {
        // Example: proportion 0.3 in a 1000x600 cell gives size = min(300, 180) = 180, a centred
        // 180 px square button. A proportion of 0 or less, or above 1, uses the wrap size instead.
        double proportion = mResource.getOpenImageScaling();
        // 1.如果在0-1之间,则按照比例加载,其他值,按照原有最小尺寸加载.
        if (proportion > 0 && proportion <= 1) {
            int size = Math.min((int) (parentWidth * proportion), (int) (parentHeight * proportion));
            FrameLayout.LayoutParams openParams = new FrameLayout.LayoutParams(size, size);
            openParams.gravity = Gravity.CENTER_VERTICAL
                    | Gravity.CENTER_HORIZONTAL;
            mOpenView.setLayoutParams(openParams);

        } else {
            FrameLayout.LayoutParams openParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            openParams.gravity = Gravity.CENTER_VERTICAL
                    | Gravity.CENTER_HORIZONTAL;
            mOpenView.setLayoutParams(openParams);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout calls this for each child that is not GONE while super.onMeasure runs. The
        // last spec sizes it saw are what onMeasure uses afterwards.
        mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected  void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        // When the surface matches the stream ratio, only the snapshot view is re-measured, to the
        // largest stream-shaped rectangle inside the cell. The cell keeps the size super set.
        // Example: a 1920x1080 stream (ratio about 1.78) in a 1000x1000 cell gives 1000 wide and
        // 562 high.
        if (mCellSurfaceView.isMatchStreamRatio()){
            int streamWidth = mCellSurfaceView.getStreamWidth();
            int streamHeight = mCellSurfaceView.getStreamHeight();
            int realStreamWidth;
            int realStreamHeight;
            // A width or height of -1 means the stream size is unknown. In that case the snapshot
            // simply fills the cell.
            if(streamWidth != -1 && streamHeight != -1){
                realStreamWidth = mParentWidth;
                realStreamHeight = mParentHeight;
                float streamRatio = 1.0f * streamWidth / streamHeight;
                float parentRatio = 1.0f * mParentWidth / mParentHeight;
                if (streamRatio > parentRatio){
                    int fitHeight = (int) (realStreamWidth / streamRatio);
                    if (fitHeight != realStreamHeight){
                        realStreamHeight = fitHeight;
                    }
                }else{
                    int fitWidth = (int) (realStreamHeight * streamRatio);
                    if(realStreamWidth != fitWidth){
                        realStreamWidth = fitWidth;
                    }
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(realStreamWidth,MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(realStreamHeight,MeasureSpec.EXACTLY);
            }else{
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mParentWidth,MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mParentHeight,MeasureSpec.EXACTLY);
            }
            // Measuring after super.onMeasure overrides the size FrameLayout gave the snapshot in
            // this pass. Its CENTER gravity then places the letterboxed image in the middle.
            mSnapshotView.measure(widthMeasureSpec,heightMeasureSpec);
        }

    }

    /**
     * pivotX and pivotY are applied as scale factors to the progress, refresh, open and replay
     * views, around each view's default centre pivot.
     */
    public void resetChildView(final float pivotX, final float pivotY) {
        if (mProgressBar != null) {
            mProgressBar.setScaleX(pivotX);
            mProgressBar.setScaleY(pivotY);
        }
        mReflashView.setScaleX(pivotX);
        mReflashView.setScaleY(pivotY);
        mOpenView.setScaleX(pivotX);
        mOpenView.setScaleY(pivotY);
        mReplayView.setScaleX(pivotX);
        mReplayView.setScaleY(pivotY);
    }

    /**
     * Applies the per-key overload to every keyed view. Nothing happens when mParent is null.
     */
    public void resetCustomVieLayout(CellWindowMode mode,
                                     final float pivotX, final float pivotY) {
        // 调整自定义视图
        if (mParent != null) {
            for (Map.Entry<String, CustomBaseView> customBaseViewEntry : mCustomViewMap.entrySet()) {
                resetCustomVieLayout(mode, customBaseViewEntry.getKey(), pivotX, pivotY);
            }
        }
    }

    public void resetCustomVieLayout(CellWindowMode mode,
                                     final String customViewKey,
                                     final float pivotX, final float pivotY) {
        // 1.调整自定义视图
        if (mParent != null) {
            CustomBaseView customBaseView = mCustomViewMap.get(customViewKey);
            if (customBaseView == null || customBaseView.getVisibility() != VISIBLE) {
                return;
            }
            // The scale is recorded only for visible views, so the getters report the last factors
            // actually applied.
            customViewScaleX = pivotX;
            customViewScaleY = pivotY;
            // The custom view may scale itself for the given mode. When it returns false, each
            // direct child is scaled from its top-left corner instead. Example: factor 2 turns a
            // child at (10,10) sized 50x20 into one covering 100x40 from the same point.
            boolean isScaling = customBaseView.doScaleChildView(mode, pivotX, pivotY);
            // 如果没有实现针对于不同的窗体模式进行缩放视图，则采取放大所有子控件的办法。
            if (!isScaling) {
                int childCount = customBaseView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = customBaseView.getChildAt(i);
                    childView.setPivotX(0f);
                    childView.setPivotY(0f);
                    childView.setScaleX(pivotX);
                    childView.setScaleY(pivotY);
                }
            }
        }
    }

    public float getCustomViewScaleX() {
        return customViewScaleX;
    }

    public float getCustomViewScaleY() {
        return customViewScaleY;
    }

    /**
     * Attaches all fourteen hint images. Call it once per cell: each image is a single final or
     * field instance, and Android rejects adding a view that already has a parent.
     */
    public void initCloudControl() {
        // 初始化云台控制图标
        addCloudLeftImage();
        addCloudDownImage();
        addCloudInImage();
        addCloudLeftDownImage();
        addCloudLeftUpImage();
        addCloudRightImage();
        addCloudRightUpImage();
        addCloudRightDownImage();
        addCloudUpImage();
        addCloudOutImage();

        addCloudLeftSideImage();
        addCloudRightSideImage();
        addCloudTopSideImage();
        addCloudBottomSideImage();
    }

    /**
     * Padding keeps the children inside the border band. The background is cast to
     * GradientDrawable, so the drawable resource must be a shape. Example: width 2 gives a corner
     * radius of 6 here and a clip radius of 12 in dispatchDraw.
     */
    public void setBorderWidth(int borderWidth, int color) {

        this.borderWidth = borderWidth;

        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        setBackground(getResources().getDrawable(R.drawable.play_com_button_bg_normal));

        GradientDrawable gradientDrawable = (GradientDrawable) this.getBackground();
        gradientDrawable.setCornerRadius(this.borderWidth*3);
        gradientDrawable.setColor(color);
    }

    /**
     * Stays 0 until setBorderWidth runs, which makes the clip in dispatchDraw a plain rectangle.
     */
    int borderWidth = 0;

    // Clip the children to a round rect.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn through a rounded-rectangle clip with radius 6 × borderWidth on both
        // axes, covering the cell's full size.
        int width = getWidth();
        int height = getHeight();
        Path path = new Path();
        RectF rectf = new RectF(0, 0, width, height);
        path.addRoundRect(rectf, this.borderWidth *2*3, this.borderWidth *2*3, Path.Direction.CW);

        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }

    public ImageView getOpenView() {
        return mOpenView;
    }

    public View getRefrshView() {
        return mReflashView;
    }

    public ImageView getRefrshImageView() {
        return ivRefresh;
    }

    public ImageView getReplayView() {
        return mReplayView;
    }

    /**
     * Resizes the view to a square of getImageSize() only when its size differs, avoiding a
     * needless relayout. The view must already carry FrameLayout params, as the addCloud* methods
     * give it, or the cast fails.
     */
    public void setImageViewSize(ImageView view) {
        FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        if (params.width != getImageSize() ||
                params.height != getImageSize()) {
            params.width = getImageSize();
            params.height = getImageSize();
            view.setLayoutParams(params);
        }

    }

    /**
     * 得到打洞画面的控件
     */
    public SurfaceView getSurfaceView() {
        // Returns null when there is no surface view. getLCPlayWindow below has no such check.
        if (mCellSurfaceView == null) {
            return null;
        }
        return mCellSurfaceView.getSurfaceView();
    }

    /**
     * 当前SurfaceView所属的窗口
     */
    public LCOpenSDK_PlayWindow getLCPlayWindow() {
        return mCellSurfaceView.getLCPlayWindow();
    }

    /**
     * Identifier used by playVideo to fetch a screenshot. playVideo skips the lookup while it is
     * null.
     */
    private String mCameraInfo;

    public void setCameraInfo(@NonNull final String uuidAndChannel) {
        mCameraInfo = uuidAndChannel;
    }

    public View getProgressBar() {
        return mProgressBar;
    }

    /**
     * Detaches the old progress view and attaches the new one hidden and centred, on top of the
     * current children. progressBar must be non-null, since it is used right away.
     */
    public void setProgressBar(View progressBar) {
        if (mProgressBar != null) {
            removeView(mProgressBar);
        }
        mProgressBar = progressBar;
        mProgressBar.setVisibility(GONE);
        FrameLayout.LayoutParams reflashParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        reflashParam.gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(reflashParam);
        // 加载进度条视图.
        this.addView(mProgressBar);
    }

    /**
     * Takes effect on the next drag release, when getEdgePosition reads it.
     */
    public void  setCustomAttachDirect(DragView.AttachDirect attachDirect) {
        customAttachDirect = attachDirect;
    }

}
