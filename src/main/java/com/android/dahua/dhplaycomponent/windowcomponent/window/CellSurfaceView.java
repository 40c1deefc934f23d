/*
 * Hosts the SurfaceView of one SDK play window inside a FrameLayout cell and tracks its playing,
 * camera and focus state. The constructor builds the SDK window, which adds its view to this cell,
 * then puts it in the stopped state. playVideo, stopVideo and showCellWindow set the surface's
 * visibility and background alpha from mPlaying and mHasCamera, while showFocus and lostFocus pick
 * the focus or normal background through the parent's custom resources. Once setStreamSize has
 * been called, onMeasure re-measures the surface to keep the stream's aspect ratio inside the
 * cell.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.open.opensdk.LCOpenSDK_PlayWindow;

public class CellSurfaceView extends FrameLayout {
    private final Context mContext;
    /**
     * Must be non-null at construction: initCellSurfaceView calls stopVideo, which reads its
     * resources.
     */
    private final CellPlayWindow mParent;
    /**
     * Passed to the SDK as this window's local ID.
     */
    private final int mIndex;

    private SurfaceView mSurfaceView;
    private LCOpenSDK_PlayWindow mLCPlayWindow;

    boolean mPlaying;
    boolean mHasCamera = false;
    /**
     * Backup of mHasCamera kept by saveHasCamera and put back by restoreHasCamera.
     */
    boolean mSaveHasCamera;
    boolean mCellFocus = false;

    //窗口宽度
    private int mParentWidth;
    //窗口高度
    private int mParentHeight;
    //码流宽度
    private int mStreamWidth = -1;
    //码流高度
    private int mStreamHeight = -1;
    //是否匹配码流比例
    private boolean mMatchStreamRatio = false;

    public CellSurfaceView(Context context, CellPlayWindow parent, int index) {
        super(context);
        mContext  = context;
        mParent = parent;
        mIndex    = index;
        initCellSurfaceView();
    }

    public LCOpenSDK_PlayWindow getLCPlayWindow(){
        return mLCPlayWindow;
    }

    public int getStreamHeight() {
        return mStreamHeight;
    }

    public int getStreamWidth() {
        return mStreamWidth;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    protected void hidePlayWindow(){
        mSurfaceView.setVisibility(GONE);
    }

    /**
     * Steps must stay in this order: the surface is taken from the SDK window after
     * initPlayWindow, and stopVideo relies on mSurfaceView being set to make its background
     * opaque.
     */
    public void initCellSurfaceView(){

        mLCPlayWindow = new LCOpenSDK_PlayWindow();

        /*
            初始化一个视窗, 视频图像显示在参数view中.
            void initPlayWindow(Context context,View view,int mWindowID)
            context : 上下文
            view: 设置的窗体
            mWindowID: 本地窗口ID
         */

        mLCPlayWindow.initPlayWindow(mContext, this, mIndex);

        mSurfaceView = (SurfaceView)mLCPlayWindow.getWindowView();

        ViewGroup.LayoutParams oPlayWindowLayoutParams = mSurfaceView.getLayoutParams();

        // Centring only applies if the SDK gave FrameLayout params, so a letterboxed surface sits
        // in the middle of the cell.
        if (oPlayWindowLayoutParams instanceof LayoutParams){
            ((LayoutParams)oPlayWindowLayoutParams).gravity = Gravity.CENTER;
        }

        stopVideo();

        /*******SurfaceHolder 设置*******************/
        SurfaceHolder sfhFront = mSurfaceView.getHolder();
        sfhFront.setFormat(PixelFormat.OPAQUE);
        sfhFront.setSizeFromLayout();

        mPlaying = false;

    }


    public boolean isMatchStreamRatio() {
        return mMatchStreamRatio;
    }

    public void lostFocus(){

        mCellFocus =false;
        showBackGround();
    }

    /**
     * 测量当前控件的宽高
     * @param child 当前的view
     * @param parentWidthMeasureSpec  当前窗口宽度
     * @param widthUsed  已使用宽度
     * @param parentHeightMeasureSpec 当前窗口高度
     * @param heightUsed 已使用高度
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * 根据码流宽高设置布局大小
     * @param widthMeasureSpec 当前窗口宽度
     * @param heightMeasureSpec 当前窗口高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMatchStreamRatio) {
            int surfaceWidth, surfaceHeight;
            // Stream size is unknown here (for example after stopVideo reset it), so the surface
            // fills the cell.
            if (mStreamWidth == -1 || mStreamHeight == -1) {
                surfaceWidth = MeasureSpec.makeMeasureSpec(mParentWidth, MeasureSpec.EXACTLY);
                surfaceHeight = MeasureSpec.makeMeasureSpec(mParentHeight, MeasureSpec.EXACTLY);
            } else {
                surfaceWidth = mParentWidth;
                surfaceHeight = mParentHeight;
                if (mStreamWidth * 1.0f/mStreamHeight > mParentWidth * 1.0f/mParentHeight) {
                    if (mParentWidth / ((float)mStreamWidth/mStreamHeight) != mParentHeight) {
                        surfaceHeight = (int)(mParentWidth / ((float)mStreamWidth/mStreamHeight));
                    }
                } else {
                    if (mParentHeight * ((float)mStreamWidth/mStreamHeight) != mParentWidth) {
                        surfaceWidth = (int)(mParentHeight * ((float)mStreamWidth/mStreamHeight));
                    }
                }
                surfaceWidth = View.MeasureSpec.makeMeasureSpec(surfaceWidth, View.MeasureSpec.EXACTLY);
                surfaceHeight = View.MeasureSpec.makeMeasureSpec(surfaceHeight, View.MeasureSpec.EXACTLY);
            }
            mSurfaceView.measure(surfaceWidth, surfaceHeight);
        }
    }

    /**
     * A transparent background lets the video frames show through.
     */
    public void playVideo(){
        mSurfaceView.setVisibility(VISIBLE);

        if (mSurfaceView.getBackground() != null) {
            mSurfaceView.getBackground().setAlpha(0);
        }
        mPlaying = true;
    }

    public void restoreHasCamera(){
        mHasCamera = mSaveHasCamera;
    }

    public void saveHasCamera(){
        mSaveHasCamera = mHasCamera;
    }

    /**
     * 设置surfaceView的像素格式
     *
     * @param format 背景属性
     */
    public void setFormat(int format) {
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().setFormat(format);
            // An OPAQUE format puts the surface above the window and other media surfaces; any
            // other format clears both flags.
            if (format == PixelFormat.OPAQUE) {
                mSurfaceView.setZOrderOnTop(true);
                mSurfaceView.setZOrderMediaOverlay(true);
            } else {
                mSurfaceView.setZOrderOnTop(false);
                mSurfaceView.setZOrderMediaOverlay(false);
            }
        }
    }

    public void setHasCamera(boolean HasCamera){
        mHasCamera = HasCamera;
    }

    /**
     * Turns on ratio matching for good; stopVideo resets the size but not this flag. post() queues
     * requestLayout on the view's UI thread.
     */
    public void setStreamSize(int width, int height) {
        mStreamWidth = width;
        mStreamHeight = height;
        mMatchStreamRatio = true;
        post(this::requestLayout);
    }

    public void setZOrderMediaOverlay(boolean isMederOverlay){
        if (mSurfaceView != null) {
            mSurfaceView.setZOrderMediaOverlay(isMederOverlay);
        }
    }

    /**
     * When not playing and no camera is flagged, the surface is hidden but keeps its space
     * (INVISIBLE); with mHasCamera set it stays as it is.
     */
    protected void showBackGround(){
        if (mCellFocus){
            mParent.getCusResource().setSurfaceFocusBackground(this);
        }
        else{
            mParent.getCusResource().setSurfaceNormalBackground(this);
        }
        if (!mPlaying){
            if (mSurfaceView != null) {
                if (!mHasCamera){
                    mSurfaceView.setVisibility(View.INVISIBLE);
                }
            }

        }
    }

    /**
     * Unlike showBackGround, this does not change the cell background.
     */
    protected void showCellWindow(){
        if (mPlaying){
            mSurfaceView.setVisibility(VISIBLE);
            if (mSurfaceView.getBackground() != null) {
                mSurfaceView.getBackground().setAlpha(0);
            }
        }
        else{
            if (!mHasCamera){
                mSurfaceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void showFocus(){
        mCellFocus = true;
        showBackGround();
    }

    /**
     * Makes the background opaque to cover the last frame, refreshes the cell background, and
     * forgets the stream size so the next layout fills the cell.
     */
    public void stopVideo(){
        mPlaying = false;
        if (null != mSurfaceView && mSurfaceView.getBackground() != null){
            mSurfaceView.getBackground().setAlpha(255);
        }
        showBackGround();
        mStreamWidth = -1;
        mStreamHeight = -1;
    }
}
