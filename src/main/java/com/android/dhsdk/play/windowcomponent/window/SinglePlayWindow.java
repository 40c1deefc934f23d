/*
 * Hosts one video channel inside a FrameLayout. init builds a shared PlayGlobalConfig, a
 * SinglePlayManagerProxy tied to this view, a MediaPlayManager built around that proxy, a
 * screenshot manager, a gesture manager and a CellWindow that fills the layout. addCamera turns a
 * Camera into a PlayerWindowInfo under the fixed window index 666 and binds it to the CellWindow;
 * removeCamera stops playback, unbinds and drops that state; uninit tears down the player windows
 * and the media manager. Nearly every other public method forwards to the media manager or the
 * proxy with 666 as the first argument, or reads or writes the shared config. Status queries read
 * the cached PlayerWindowInfo and answer false, zero, empty or null when no camera is bound.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.PlayManagerHelper;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.config.PlayGlobalConfig;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.playManagerInner.MediaPlayManager;
import com.android.dhsdk.play.playManagerInner.SinglePlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider;
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.open.common.log.Logger;
import com.open.opensdk.LCOpenSDK_PlayWindow;
import com.open.opensdk.LCOpenSDK_Utils;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * 单画面播放窗口
 */
@SuppressLint("UseSparseArrays")
public class SinglePlayWindow extends FrameLayout {

    /**
     * Built in the constructor from the context and layout attributes before init runs, because
     * init calls setPlayWinBackground on it and hands it to the CellWindow; being final, it can
     * only be set there.
     */
    private final PlayWindowResource playWindowResource;
    /**
     * One config object is handed to the proxy, the media manager, the gesture manager and the
     * CellWindow, so a value written by the setters below is seen by each of them through the same
     * reference.
     */
    private PlayGlobalConfig playGlobalConfig;

    /**
     * Typed as the inner interface but holds the MediaPlayManager built in init; almost every
     * playback method forwards to it with SINGLE_DEFAULT_WIN_INDEX first.
     */
    private IMediaPlayInner mediaPlayManager;
    /**
     * Passed to MediaPlayManager in three parameter positions, to the screenshot and gesture
     * managers, and to the CellWindow twice; it is also set as the media play event target of any
     * non-empty PlayerWindowInfo, and receives the custom view and geometry calls.
     */
    private SinglePlayManagerProxy singlePlayManagerProxy;
    /**
     * Created and initialised in init, then registered on the proxy; setScreenShotEnable,
     * setScreenShotDirPath and setCustomPlayerScreenshotProvider configure it directly.
     */
    private PlayerScreenshotManager playerScreenshotManager;
    /**
     * Built from the proxy, the media manager and the config and handed to the CellWindow; this
     * class does not call it again after init.
     */
    private WindowGestureManager windowGestureManager;

    /**
     * The only child that init adds, filling the layout; addCamera binds the PlayerWindowInfo to
     * it and removeCamera unbinds it.
     */
    private CellWindow cellWindow;//显示封面、状态等相关UI

    //唯一默认单播窗口的 winIndex 为：666
    public static final int SINGLE_DEFAULT_WIN_INDEX = 666;
    /**
     * State of the bound camera, built by addCamera and set to null by removeCamera and uninit;
     * the status getters below answer false, 0, empty or null while it is null.
     */
    private PlayerWindowInfo playerWindowInfo;

    /**
     * Kept so getCamera can return it; removeCamera clears it, but uninit leaves it in place.
     */
    private Camera camera;

    /**
     * Its callback returns false for every message, so any message falls through to Handler's own
     * handleMessage; uninit clears its queue with removeCallbacksAndMessages(null).
     */
    private final Handler playWindowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * Constructor for creation from code; it delegates with null attributes, so PlayWindowResource
     * receives no XML attributes.
     */
    public SinglePlayWindow(Context context) {
        this(context, null);
    }

    public SinglePlayWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and the resource must exist before init is called because init
     * reads it.
     */
    public SinglePlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        playWindowResource = new PlayWindowResource(context, attrs);

        init(context);
    }

    /**
     * Wires the collaborators in dependency order: config first, then the proxy (needs config and
     * this view), the media manager (needs the proxy), the screenshot manager (registered back on
     * the proxy), the gesture manager (needs the media manager) and the CellWindow (needs all of
     * them). Being public, a second call replaces every field with new objects and adds another
     * CellWindow child while the earlier one stays in the layout.
     */
    public void init(Context context) {

        playGlobalConfig = new PlayGlobalConfig();
        singlePlayManagerProxy = new SinglePlayManagerProxy(context, this, playGlobalConfig);
        // The same proxy is passed in three parameter positions next to the shared config, so the
        // media manager reaches this window through that one object.
        MediaPlayManager manager = new MediaPlayManager(singlePlayManagerProxy, singlePlayManagerProxy, playGlobalConfig, singlePlayManagerProxy);
        mediaPlayManager = manager;
        manager.setPlayManagerHelper(new PlayManagerHelper(context));

        // The screenshot manager takes the proxy in two positions and is initialised with the
        // context before the proxy receives a reference to it.
        playerScreenshotManager = new PlayerScreenshotManager(singlePlayManagerProxy, singlePlayManagerProxy);
        playerScreenshotManager.init(context);
        singlePlayManagerProxy.setPlayerScreenshotManager(playerScreenshotManager);

        windowGestureManager = new WindowGestureManager(singlePlayManagerProxy, mediaPlayManager, playGlobalConfig, singlePlayManagerProxy);

        playWindowResource.setPlayWinBackground(this);

        // CellWindow.EMPTY builds a cell with no camera attached; addCamera binds one later. The
        // proxy is passed in two positions here as well.
        cellWindow = CellWindow.EMPTY(
                getContext(),
                playWindowResource,
                playGlobalConfig,
                mediaPlayManager,
                singlePlayManagerProxy,
                singlePlayManagerProxy,
                windowGestureManager);

        // -1 for both sizes equals ViewGroup.LayoutParams.MATCH_PARENT, so the cell covers the
        // whole FrameLayout.
        FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(-1, -1);
        addView(cellWindow, cellParams);

    }

    /**
     * Converts through PlayerWindowUtil using the shared config. A null CameraInfo yields null
     * rather than an empty info.
     */
    private PlayerWindowInfo getPlayerWindowInfoByCameraInfo(CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            PlayerWindowInfo playerWindowInfo = PlayerWindowUtil.convertPlayerWindowInfoByCameraInfo(cameraInfo, playGlobalConfig);

            // The index is set from the CameraInfo after conversion; from addCamera it is always
            // 666.
            playerWindowInfo.setWinIndex(cameraInfo.getWinIndex());

            //非空时绑定播放事件回调
            if (!playerWindowInfo.isEmpty()) {
                playerWindowInfo.setMediaPlayEvent(singlePlayManagerProxy);
            }

            return playerWindowInfo;
        } else {
            return null;
        }
    }

    /**
     * 添加一个camera，并绑定到 cell window 上显示
     * @param camera 要播放的设备（IPC、NVR）
     */
    public void addCamera(Camera camera){
        // The camera and the converted info are stored before the null checks, so even with no
        // CellWindow the status getters report the new camera. A second call replaces both fields;
        // stopping the earlier playback is left to removeCamera.
        this.camera = camera;
        // Every camera is registered under the fixed index 666, the same index that every
        // forwarding method passes to the media manager and the proxy.
        CameraInfo cameraInfo = new CameraInfo(SINGLE_DEFAULT_WIN_INDEX, camera);
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfoByCameraInfo(cameraInfo);
        this.playerWindowInfo = playerWindowInfo;

        if (playerWindowInfo == null || cellWindow == null) {
            return;
        }

        // bindPlayerInfo runs before showCellWindow, so the cell already holds the new info when
        // it is shown.
        cellWindow.bindPlayerInfo(playerWindowInfo);
        cellWindow.showCellWindow();
    }

    //移除添加的camera,结束预览，封面，以及loadingView等显示移除
    public void removeCamera(){
        //如果当前正在播放，先停止播放
        if (playerWindowInfo != null && (playerWindowInfo.isPlaying() || playerWindowInfo.isChildPlaying())) {
            // Either the main or the child stream playing triggers a stop; stopSingle passes false
            // for closing the window, and it runs before unbind, so the cell still holds the info
            // while playback stops.
            stopSingle();
        }

        //移除 封面
        if (cellWindow != null) {
            cellWindow.unbind();
        }

        // The info and camera are dropped last; after this every status getter answers false or
        // null until addCamera runs again.
        if (playerWindowInfo != null) {
            playerWindowInfo = null;
        }

        if (camera != null) {
            camera = null;
        }

    }

    /**
     * 释放播放资源
     */
    public void uninit(){
        // For both the main and the child player, each only when present, the window listener is
        // set to null before uninitPlayWindow is called on it.
        if (playerWindowInfo != null) {
            LCOpenSDK_PlayWindow player = playerWindowInfo.getPlayer();
            LCOpenSDK_PlayWindow childPlayer = playerWindowInfo.getChildPlayer();

            if (player != null) {
                player.setWindowListener(null);
                player.uninitPlayWindow();
            }

            if (childPlayer != null) {
                childPlayer.setWindowListener(null);
                childPlayer.uninitPlayWindow();
            }
        }

        //停止相关代理执行
        if (mediaPlayManager != null) {
            // releasePlayer runs after the player windows are uninitialised. This method does not
            // unbind the CellWindow or clear the camera, so getCamera still returns the last
            // camera.
            mediaPlayManager.releasePlayer();
        }

        // Clearing the info makes the status getters answer false, and
        // removeCallbacksAndMessages(null) drops every pending message and callback on the
        // handler.
        playerWindowInfo = null;
        playWindowHandler.removeCallbacksAndMessages(null);

    }

    public Camera getCamera() {
        return camera;
    }

    public CellWindow getCellWindow() {
        return cellWindow;
    }

    public PlayWindowResource getCustomResource() {
        return playWindowResource;
    }

    //===================================【不常用】start==============================================
    /**
     * 改变设备窗口的模式：pip画中画，left_right左右比例，top_bottom上下比例
     *
     * @param cellWindowMode left_right左右比例，top_bottom上下比例
     * @param enableAnim 动画是否可用
     * @param windowAnimAttrs 窗口动画属性
     * @param duration 执行时长
     */
    public void changeCellWindowMode(CellWindowMode cellWindowMode, boolean enableAnim, WindowAnimAttrs windowAnimAttrs, int duration) {
        // Attaches a height animator to windowAnimAttrs when it has none, so the animator passed
        // to changeMode below is non-null whenever windowAnimAttrs is non-null.
        createWindowAnim(windowAnimAttrs);
        // The target size is taken from windowAnimAttrs, or from this view's current width and
        // height when windowAnimAttrs is null; the mode does not change how it is chosen.
        int targetWidth, targetHeight;
        if (CellWindowMode.TopBottom == cellWindowMode) {
            targetWidth = null == windowAnimAttrs ? getWidth() : windowAnimAttrs.getTargetWidth();
            targetHeight = null == windowAnimAttrs ? getHeight() : windowAnimAttrs.getTargetHeight();
        } else {
            targetWidth = null == windowAnimAttrs ? getWidth() : windowAnimAttrs.getTargetWidth();
            targetHeight = null == windowAnimAttrs ? getHeight() : windowAnimAttrs.getTargetHeight();
        }
        // Everything, including a possibly null animator, goes on to CellWindow.changeMode; with
        // no cell nothing happens, although createWindowAnim has already run.
        if (cellWindow != null) {
            cellWindow.changeMode(cellWindowMode, enableAnim, windowAnimAttrs

                    == null ? null : windowAnimAttrs.getAnimator(), targetWidth, targetHeight, windowAnimAttrs, duration);
        }

    }

    /**
     * Builds an animator only when attrs exist and carry none, so an animator the caller supplied
     * is kept. Only the height changes; the width is never touched. It reads getLayoutParams(), so
     * the view must already have layout params, for example by having been added to a parent. The
     * animator is not started here.
     */
    private void createWindowAnim(WindowAnimAttrs windowAnimAttrs) {
        if (windowAnimAttrs != null && windowAnimAttrs.getAnimator()

                == null) {
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            final ViewGroup.LayoutParams finalLP = getLayoutParams();
            // A MATCH_PARENT height is replaced by the current measured height so the
            // interpolation starts from a pixel value; any other value is used exactly as set.
            final int finalStartHeight = finalLP.height == ViewGroup.LayoutParams.MATCH_PARENT ?
                    getHeight() : finalLP.height;
            // Example: a start of 600 px and a target of 300 px give a delta of -300; at fraction
            // 0.5 the height is 600 + 0.5 * -300 = 450 px, and at fraction 1 it reaches 300.
            final int deltaHeight = windowAnimAttrs.getTargetHeight() - finalStartHeight;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The 0 to 100 int values are not read; getAnimatedFraction supplies the
                    // interpolated progress used for the height.
                    float fraction = animation.getAnimatedFraction();
                    finalLP.height = (int) (finalStartHeight + fraction * deltaHeight);
                    // The same LayoutParams object is changed and set again on each update, so the
                    // view requests a new layout for every frame.
                    setLayoutParams(finalLP);
                }
            });
            windowAnimAttrs.setAnimator(animator);
        }
    }

    public void addCustomViewGenerator(ICustomViewGenerator iCustomViewGenerator) {
        singlePlayManagerProxy.addCustomViewGenerator(iCustomViewGenerator);
    }

    /**
     * Stored on the current info only, so the call does nothing when no camera is bound.
     */
    public void addExtandAttributeInfo(Hashtable<String, Object> extandAttributeTable) {
        if (playerWindowInfo != null) {
            playerWindowInfo.setExtandAttributeTable(extandAttributeTable);
        }
    }

    /**
     * Forwarding methods from here on pass SINGLE_DEFAULT_WIN_INDEX as the first argument; where
     * the caller also gives a winIndex, it follows the fixed index unchanged.
     */
    public int appendRecFile(int winIndex, String id) {
        return mediaPlayManager.appendRecFile(SINGLE_DEFAULT_WIN_INDEX, winIndex, id);
    }

    public int appendRecFile(String id) {
        return mediaPlayManager.appendRecFile(SINGLE_DEFAULT_WIN_INDEX, id);
    }

    public void changePlayParams(String removeParam) {
        mediaPlayManager.changePlayParams(SINGLE_DEFAULT_WIN_INDEX, removeParam);
    }
    /**
     * The camera given here goes only to the media manager; neither the camera field nor
     * playerWindowInfo is updated.
     */
    public void changeStreamSeamless(Camera camera, int iChannelIndex, StreamSeamlessDispatcher.StreamNotifyListener streamNotifyListener) {
        mediaPlayManager.changeStreamSeamless(SINGLE_DEFAULT_WIN_INDEX, camera, iChannelIndex, streamNotifyListener);
    }

    public boolean isOptHandleOK(String lPlayHandle) {
        return mediaPlayManager.isOptHandleOK(SINGLE_DEFAULT_WIN_INDEX, lPlayHandle);
    }


    public boolean isOptHandleOKFromTalk(String lTalkHandle) {
        return mediaPlayManager.isOptHandleOKFromTalk(SINGLE_DEFAULT_WIN_INDEX, lTalkHandle);
    }

    public boolean getPlayAndLoginHandle(long[] playHandle, long[] loginHandle) {
        return mediaPlayManager.getPlayAndLoginHandle(SINGLE_DEFAULT_WIN_INDEX, playHandle, loginHandle);
    }

    public void renderPrivateData(int iKey) {
        mediaPlayManager.renderPrivateData(SINGLE_DEFAULT_WIN_INDEX, iKey);
    }

    public void renderPrivateData(int winIndex, int iKey) {
        mediaPlayManager.renderPrivateData(SINGLE_DEFAULT_WIN_INDEX, winIndex, iKey);
    }

    public void rewake() {
        mediaPlayManager.rewake(SINGLE_DEFAULT_WIN_INDEX);
    }

    public boolean setCacheMode(@NonNull CacheMode cacheMode) {
        return mediaPlayManager.setCacheMode(SINGLE_DEFAULT_WIN_INDEX, cacheMode);
    }

    public void setDecodeEngine(int iEngine) {
        mediaPlayManager.setDecodeEngine(SINGLE_DEFAULT_WIN_INDEX, iEngine);
    }

    /**
     * 获取当前的流模式
     *
     * @return
     */
    public StreamMode getCurrentStreamMode() {
        // Uses 0 as the inner window index, while getCurrentStreamMode(int) takes it from the
        // caller.
        return mediaPlayManager.getCurrentStreamMode(SINGLE_DEFAULT_WIN_INDEX, 0);
    }

    /**
     * 获取当前的流模式
     *
     * @param winIndex
     * @return
     */
    public StreamMode getCurrentStreamMode(int winIndex) {
        return mediaPlayManager.getCurrentStreamMode(SINGLE_DEFAULT_WIN_INDEX, winIndex);
    }

    public long setRealPlayPolicy(int iLocalChannel, int iStreamSpecificy, int iStreamPolicy) {
        return mediaPlayManager.setRealPlayPolicy(SINGLE_DEFAULT_WIN_INDEX, iLocalChannel, iStreamSpecificy, iStreamPolicy);
    }

    public int setEZoomEnable(boolean bEnable) {
        return mediaPlayManager.setEZoomEnable(SINGLE_DEFAULT_WIN_INDEX, bEnable);
    }

    public boolean isStreamPlayed() {
        return mediaPlayManager.isStreamPlayed(SINGLE_DEFAULT_WIN_INDEX);
    }

    public boolean isStreamPlayed(int winIndex) {
        return mediaPlayManager.isStreamPlayed(SINGLE_DEFAULT_WIN_INDEX, winIndex);
    }

    public void playNextFrame() {
        mediaPlayManager.playNextFrame(SINGLE_DEFAULT_WIN_INDEX);
    }

    public void playContinuousFrame() {
        mediaPlayManager.playContinuousFrame(SINGLE_DEFAULT_WIN_INDEX);
    }

    public void setPlaySpeed(float scale) {
        mediaPlayManager.setPlaySpeed(SINGLE_DEFAULT_WIN_INDEX, scale);
    }

    public float getPlaySpeed() {
        return mediaPlayManager.getPlaySpeed(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int getPlayerStatus() {
        return mediaPlayManager.getPlayerStatus(SINGLE_DEFAULT_WIN_INDEX);
    }


    public void seekByTime(long playbackTime, boolean bMute) {
        mediaPlayManager.seekByTime(SINGLE_DEFAULT_WIN_INDEX, playbackTime, bMute);
    }

    public void seekByTime(long playbackTime) {
        mediaPlayManager.seekByTime(SINGLE_DEFAULT_WIN_INDEX, playbackTime);
    }

    public void setIdentity() {
        mediaPlayManager.setIdentity(SINGLE_DEFAULT_WIN_INDEX);
    }

    // 音效增强模式
    public void setSEnhanceMode(int iMode) {
        mediaPlayManager.setSEnhanceMode(SINGLE_DEFAULT_WIN_INDEX, iMode);
    }

    public void setEncryptKey(String aesKey) {
        mediaPlayManager.setEncryptKey(SINGLE_DEFAULT_WIN_INDEX, aesKey);
    }

    // 注意：此处效果模式参数在前，窗口索引在后
    public void setEffectMode(int effectOptNum) {
        mediaPlayManager.setEffectMode(effectOptNum, SINGLE_DEFAULT_WIN_INDEX);
    }

    public String[] snapShotExt(String extParamInObj, boolean isRawSnap) {
        return mediaPlayManager.snapShotExt(SINGLE_DEFAULT_WIN_INDEX, extParamInObj, isRawSnap);
    }

    public boolean chooseAudio(int index, boolean bOpen) {
        return mediaPlayManager.chooseAudio(SINGLE_DEFAULT_WIN_INDEX, index, bOpen);
    }

    public int getAudioChannelNum() {
        return mediaPlayManager.getAudioChannelNum(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int stopSampleAudio() {
        return mediaPlayManager.stopSampleAudio();
    }

    public boolean startFishEye(float fX, float fY) {
        return mediaPlayManager.startFishEye(SINGLE_DEFAULT_WIN_INDEX, fX, fY);
    }

    // fEndX，fEndY取值范围 0～1
    public void doingFishEye(float fEndX, float fEndY) {
        mediaPlayManager.doingFishEye(SINGLE_DEFAULT_WIN_INDEX, fEndX, fEndY);
    }

    public boolean endFisEye() {
        return mediaPlayManager.endFisEye(SINGLE_DEFAULT_WIN_INDEX);
    }

    public boolean isFishEyeStream() {
        return mediaPlayManager.isFishEyeStream(SINGLE_DEFAULT_WIN_INDEX);
    }

    /***************第二代鱼眼算法*******start********/

    public boolean enableFishEye() {
        // Stores the media manager's result on the info so that isFishEyeEnabled and isOpenFishEye
        // report it; without a bound camera the result is still returned but not stored.
        boolean result = mediaPlayManager.enableFishEye(SINGLE_DEFAULT_WIN_INDEX);
        if (playerWindowInfo != null) {
            playerWindowInfo.setOpenFishEye(result);
        }
        return result;
    }

    public void disableFishEye() {
        // The flag is cleared whatever the media manager did, since its disableFishEye returns
        // nothing to check.
        mediaPlayManager.disableFishEye(SINGLE_DEFAULT_WIN_INDEX);
        if (playerWindowInfo != null) {
            playerWindowInfo.setOpenFishEye(false);
        }
    }

    public boolean fishEyeMove(int iPos, int iDirection, int iStep, int[][] pPrivate) {
        return mediaPlayManager.fishEyeMove(SINGLE_DEFAULT_WIN_INDEX, iPos, iDirection, iStep, pPrivate);
    }

    // iDirection 1左顺时针2右逆时针
    public boolean fishEyeRotate(int iDirection, int iStep, int[][] pPrivate) {
        return mediaPlayManager.fishEyeRotate(SINGLE_DEFAULT_WIN_INDEX, iDirection, iStep, pPrivate);
    }

    public boolean fishEyeExtend(int iAreaX, int iAreaY, int iStep, int[][] pPrivate) {
        return mediaPlayManager.fishEyeExtend(SINGLE_DEFAULT_WIN_INDEX, iAreaX, iAreaY, iStep, pPrivate);
    }

    /************  0依顶杆1依安装壁2巡航模式  ************/
    // iDirection 横向移动0左  1右  纵向移动0拉远  1移近 0-8
    // iStep 水平平移速度1，0.5圈/秒 2,1圈/秒 3,1.5圈/秒  垂直平移速度1，0.5圈/秒 2,1圈/秒 3,1.5圈/秒
    public boolean fishEyeCheckPointPosition(int iPos, int iDirection, int iStep) {
        return mediaPlayManager.fishEyeCheckPointPosition(SINGLE_DEFAULT_WIN_INDEX, iPos, iDirection, iStep);
    }

    public boolean fishEyeDragPic(int iPos, int iDirection, int iStep, int iSmoothEnable, int[][] pPrivate) {
        return mediaPlayManager.fishEyeDragPic(SINGLE_DEFAULT_WIN_INDEX, iPos, iDirection, iStep, iSmoothEnable, pPrivate);
    }

    // iProtocol 0原始位置处理 1逆时针处理 2顺时针处理 3顶杆处理
    // iAngle 每个位置角度 依模式控制
    public boolean fishEyeSetOptInfo(int iProtocol, int iAngle) {
        return mediaPlayManager.fishEyeSetOptInfo(SINGLE_DEFAULT_WIN_INDEX, iProtocol, iAngle);
    }

    // iProtocol 0原始位置处理 1逆时针处理 2顺时针处理 3顶杆处理
    // iAngle 每个位置角度 依模式控制
    public boolean fishEyeGetOptInfo(int iProtocol, int iAngle, int iOptResult, int iPicIndex, int[][] pInBuf, int[][] pOutBuf) {
        return mediaPlayManager.fishEyeGetOptInfo(SINGLE_DEFAULT_WIN_INDEX, iProtocol, iAngle, iOptResult, iPicIndex, pInBuf, pOutBuf);
    }

    /***************第二代鱼眼算法*******end********/

    public void setVideoFitXY(boolean b){
        // Writes only the shared config, which the objects built in init read through their own
        // reference.
        playGlobalConfig.setVideoFitXY(b);
    }

    public boolean isVideoFitXYEnable(){
        return playGlobalConfig.isVideoFitXYEnable();
    }

    /**
     * 设置解码格式
     *
     * @param format 解码格式
     */
    public void setFormat(int format){
        // The format goes to the CellWindow, not to the media manager, and is dropped when the
        // cell is null.
        if (cellWindow != null) {
            cellWindow.setFormat(format);
        }
    }

    /**
     * 当窗口显示时，是否显示loading 效果
     *
     * @param showLoadingView 是否显示loading 效果
     */
    public void setShowLoadingView(boolean showLoadingView){
        // The config flag is set and the loading custom view in the surface window is shown or
        // hidden right away, so the two stay in step.
        playGlobalConfig.setShowLoadingView(showLoadingView);
        singlePlayManagerProxy.showCustomView(showLoadingView,CustomViewType.IN_SURFACE_WINDOW,"custom_view_loading");
    }

    /**
     * 是否显示loading 效果
     *
     * @return 是否显示loading 效果
     */
    public boolean isShowLoadingView(){
        return playGlobalConfig.isShowLoadingView();
    }

    public void setDefaultCellWindowMode(@NonNull CellWindowMode cellWindowMode){
        playGlobalConfig.setDefaultCellWindowMode(cellWindowMode);
    }

    public CellWindowMode getDefaultCellWindowMode(){
        return playGlobalConfig.getDefaultCellWindowMode();
    }

    /**
     * These UI resources go to the proxy, not to the shared config.
     */
    public void setPlayLoadingBackground(int playLoadingBackground){
        singlePlayManagerProxy.setPlayLoadingBackground(playLoadingBackground);
    }
    public void setRefreshImageBitmap(Bitmap refreshImageBitmap){
        singlePlayManagerProxy.setRefreshImageBitmap(refreshImageBitmap);
    }

    public void setProgressView(View progressView) {
        singlePlayManagerProxy.setProgressView(progressView);
    }

    public int getRequestTimeOut() {
        return playGlobalConfig.getRequestTimeOut();
    }

    /**
     * Stored in the shared config as given, with no range check here.
     */
    public void setRequestTimeOut(int openChannelRequestTimeOut) {
        playGlobalConfig.setRequestTimeOut(openChannelRequestTimeOut);
    }

    /**
     * 设置该窗口的背景颜色（当前为空实现）
     *
     */
    public void setSurfaceBGColor(String strColor_RGB, String strColor_RGB2) {
    }

    public float getScale() {
        return mediaPlayManager.getScale(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int snapShot(int winIndex, String snapPath, boolean isRawSnap) {
        return mediaPlayManager.snapShot(SINGLE_DEFAULT_WIN_INDEX, winIndex, snapPath, isRawSnap);
    }

    public int snapShot(String snapPath, boolean isRawSnap) {
        return mediaPlayManager.snapShot(SINGLE_DEFAULT_WIN_INDEX, snapPath, isRawSnap);
    }

    public int setPTZEnable(boolean bEnable) {
        return mediaPlayManager.setPTZEnable(SINGLE_DEFAULT_WIN_INDEX, bEnable);
    }

    public int setSitPositionEnable(boolean bEnable) {
        return mediaPlayManager.setSitPositionEnable(SINGLE_DEFAULT_WIN_INDEX, bEnable);
    }

    public int setStreamMediaEnable(int streamType, boolean bEnable, String bitStreamList) {
        return mediaPlayManager.setStreamMediaEnable(SINGLE_DEFAULT_WIN_INDEX, streamType, bEnable, bitStreamList);
    }


    /**
     * 同步当前播放时间
     *
     * @param lTime 新的播放时间
     */
    public void setCurrentProgress(long lTime){
        // Progress is held on the info; without a bound camera the value is dropped and
        // getCurrentProgress returns 0.
        if (playerWindowInfo != null) {
            playerWindowInfo.setCurrentProgress(lTime);
        }
    }

    public long getCurrentProgress() {
        return playerWindowInfo != null ? playerWindowInfo.getCurrentProgress() : 0;
    }

    /**
     * 是否在播放这个window。包含主码流、子码流。
     *
     * @return true：在播放
     */
    public boolean isPlaying() {
        // True when either the main or the child stream is playing.
        return playerWindowInfo != null && (playerWindowInfo.isPlaying() || playerWindowInfo.isChildPlaying());
    }

    /**
     * 根据 winIndex 判断主码流或子码流是否在播放
     *
     * @return
     */
    public boolean isPlaying(int winIndex) {
        if (playerWindowInfo != null) {
            // PlayerUtil.isChildWindow decides whether winIndex names the child stream; any other
            // index reads the main stream's flag. The pause and recording checks below use the
            // same rule.
            if (PlayerUtil.isChildWindow(winIndex)) {
                return playerWindowInfo.isChildPlaying();
            } else {
                return playerWindowInfo.isPlaying();
            }
        }
        return false;
    }

    /**
     * 判断主码流或子码流是否在暂停
     *
     * @return
     */
    public boolean isPause() {
        return playerWindowInfo != null && (playerWindowInfo.isPause() || playerWindowInfo.isChildPause());
    }

    /**
     * 根据 winIndex 判断主码流或子码流是否在暂停
     *
     * @return
     */
    public boolean isPause(int winIndex) {
        if (playerWindowInfo != null) {
            if (PlayerUtil.isChildWindow(winIndex)) {
                return playerWindowInfo.isChildPause();
            } else {
                return playerWindowInfo.isPause();
            }
        }
        return false;
    }

    /**
     * 判断是否是用户手动暂停的
     *
     * @return
     */
    public boolean isPauseByUser() {
        // True only when a stream is paused and the info's user-pause flag is set; the flag alone,
        // with nothing paused, gives false.
        return playerWindowInfo != null && (playerWindowInfo.isPause() || playerWindowInfo.isChildPause()) && playerWindowInfo.isPauseByUser();
    }

    /**
     * 判断录像是否在录制
     *
     * @return
     */
    public boolean isRecording() {
        return playerWindowInfo != null && (playerWindowInfo.isRecording() || playerWindowInfo.isChildRecording());
    }

    /**
     * 判断录像是否在录制
     *
     * @return
     */
    public boolean isRecording(int winIndex) {
        if (playerWindowInfo != null) {
            if (PlayerUtil.isChildWindow(winIndex)) {
                return playerWindowInfo.isChildRecording();
            } else {
                return playerWindowInfo.isRecording();
            }
        }
        return false;
    }

    /**
     * 对讲状态：isTalkRequesting 或者 isTalking
     * @return true: 在对讲，false: 没有对讲
     */
    public boolean isTalking() {
        // A talk that is still being requested already counts as talking.
        return playerWindowInfo != null && (playerWindowInfo.isTalking() || playerWindowInfo.isTalkRequesting());
    }

    /**
     * 是否已经生成第二个player
     */
    public boolean hasChildWindow(){
        return null != playerWindowInfo && playerWindowInfo.hasChildWindow();
    }

    /**
     * 获取主码流对应的 Player
     */
    public LCOpenSDK_PlayWindow getPlayer(){
        // Null both when no camera is bound and when the bound info has no main player.
        return playerWindowInfo != null ? playerWindowInfo.getPlayer() : null;
    }

    /**
     * 获取子码流 Player
     */
    public LCOpenSDK_PlayWindow getChildPlayer(){
        return playerWindowInfo != null ? playerWindowInfo.getChildPlayer() : null;
    }

    /**
     * 获取 handleKey
     */
    public String getHandleKey(){
        String handleKey = "";
        // Returns the empty string, never null, when no camera or no main player is present.
        if (playerWindowInfo != null && playerWindowInfo.getPlayer() != null) {
            handleKey = playerWindowInfo.getPlayer().getHandleKey();
        }
        return handleKey;
    }

    /**
     * 获取正在播放的 windowInfo
     *
     * @return windowInfo
     */
    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    /**
     * Both geometry queries go to the proxy, which was given this view in init.
     */
    public Rect getPlayWindowGlobalVisibleRect() {
        return singlePlayManagerProxy.getPlayWindowGlobalVisibleRect();
    }

    public Pair<Integer, Integer> getPlayWindowSize() {
        return singlePlayManagerProxy.getPlayWindowSize();
    }

    /********************************** 手动同步 winInfo start **********************************/

    /**
     * 外部主动修改了 PlayerWindowInfo 里的值，通知内部可以使用（比如回调中修改了，UI 中需要使用）
     */
    public void notifyPlayInfoBeanChange() {
        // Hands the current info to the proxy's onPlayInfoBeanChange after a caller has changed
        // it, for example through getPlayerWindowInfo; it does nothing when no camera is bound.
        if (playerWindowInfo != null) {
            singlePlayManagerProxy.onPlayInfoBeanChange(playerWindowInfo);
        }
    }

    /**
     * 判断是否打开了鱼眼
     *
     * @return
     */
    public boolean isFishEyeEnabled() {
        // Reads the same flag as isOpenFishEye; enableFishEye and disableFishEye are the methods
        // here that write it.
        return playerWindowInfo != null && playerWindowInfo.isOpenFishEye();
    }

    /**
     * 判断是否打开了音频
     *
     * @return
     */
    public boolean isOpenAudio(){
        return playerWindowInfo != null && playerWindowInfo.isOpenAudio();
    }

    public boolean isOpenSitPosition() {
        return playerWindowInfo != null && playerWindowInfo.isOpenSitPosition();
    }

    /**
     * 已经打开了鱼眼
     *
     * @return
     */
    public boolean isOpenFishEye() {
        return playerWindowInfo != null && playerWindowInfo.isOpenFishEye();
    }

    /**
     * 已经打开了ptz控制
     *
     * @return
     */
    public boolean isOpenPTZ() {
        return playerWindowInfo != null && playerWindowInfo.isOpenPtz();
    }

    /********************************** 手动同步 winInfo end **********************************/


    public void setIvsEnable(int winIndex,int enable){
        // winIndex and enable follow the fixed index; the overload below adds selectRule as a last
        // argument.
        mediaPlayManager.setIvsEnable(SINGLE_DEFAULT_WIN_INDEX,winIndex, enable);
    }

    public void setIvsEnable(int winIndex,int enable, int selectRule){
        mediaPlayManager.setIvsEnable(SINGLE_DEFAULT_WIN_INDEX,winIndex, enable, selectRule);
    }

    /**
     * 播放外部主动传入的视频流
     *
     * @param dataBuffer 视频流
     * @param dataSize 视频流长度
     * @return
     */
    public int sendVideoData(byte[] dataBuffer, int dataSize){
        // The buffer and size are forwarded as given, and the return code is the media manager's.
        return mediaPlayManager.sendVideoData(SINGLE_DEFAULT_WIN_INDEX, dataBuffer, dataSize);
    }

    /**
     * 播放外部主动传入的视频流
     *
     * @param dataBuffer 视频流
     * @param dataSize 视频流长度
     * @return
     */
    public int inputVideoData(byte[] dataBuffer, int dataSize){
        return mediaPlayManager.inputVideoData(SINGLE_DEFAULT_WIN_INDEX, dataBuffer, dataSize);
    }

    /**
     * 外部主动传入的osd信息
     *
     * @param showOSD 是否显示
     * @param frontText 前面文字
     * @param osdData osd 信息
     */
    public void setOSDData(boolean showOSD,@NonNull String frontText, @NonNull OSDData osdData) {
        // A single OSDData is wrapped in an immutable one-element list so it takes the same path
        // as the list overloads.
        mediaPlayManager.setOSDData(SINGLE_DEFAULT_WIN_INDEX, showOSD, frontText, Collections.singletonList(osdData));
    }

    /**
     * 外部主动传入的osd信息(可传递多条)
     *
     * @param showOSD 是否显示
     * @param frontText 前面文字
     * @param osdData osd 信息
     */
    public void setOSDData(boolean showOSD, @NonNull String frontText, @NonNull List<OSDData> osdData) {
        mediaPlayManager.setOSDData(SINGLE_DEFAULT_WIN_INDEX, showOSD, frontText, osdData);
    }

    /**
     * 外部主动传入的osd信息
     *
     * @param streamType 码流类型
     * @param showOSD 是否显示
     * @param frontText 前面文字
     * @param osdData osd 信息
     */
    public void setOSDData(int streamType, boolean showOSD,@NonNull String frontText, @NonNull OSDData osdData) {
        mediaPlayManager.setOSDData(SINGLE_DEFAULT_WIN_INDEX, streamType, showOSD, frontText,
                Collections.singletonList(osdData));
    }

    /**
     * 外部主动传入的osd信息(可传递多条)
     *
     * @param streamType 码流类型
     * @param showOSD 是否显示
     * @param frontText 前面文字
     * @param osdData osd 信息 *
     */
    public void setOSDData(int streamType, boolean showOSD,@NonNull String frontText, @NonNull List<OSDData> osdData) {
        mediaPlayManager.setOSDData(SINGLE_DEFAULT_WIN_INDEX, streamType, showOSD, frontText, osdData);
    }

    public void setPlaySDKLog(int level) {
        mediaPlayManager.setPlaySDKLog(SINGLE_DEFAULT_WIN_INDEX, level);
    }

    /**
     * 开始语音采样
     */
    public int startSampleAudio() {
        // Sampling calls pass no window index; only the media manager is involved.
        return mediaPlayManager.startSampleAudio();
    }

    /**
     * 开启音频
     */
    public int openAudio() {
        return mediaPlayManager.openAudio(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int closeAudio() {
        return mediaPlayManager.closeAudio(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int openAudioForNationalStandardDevice() {
        return mediaPlayManager.openAudioForNationalStandardDevice(SINGLE_DEFAULT_WIN_INDEX);
    }

    /**
     * @param talk  音频对象
     */
    public int startTalk(AudioBaseTalk talk) {
        // The talk object goes to the media manager under the fixed index, and stopTalk ends it
        // under the same index.
        return mediaPlayManager.startTalk(SINGLE_DEFAULT_WIN_INDEX, talk);
    }

    public int stopTalk() {
        return mediaPlayManager.stopTalk(SINGLE_DEFAULT_WIN_INDEX);
    }

    public boolean enableAutoTrack(int channel, boolean enable, int plateRegion) {
        return mediaPlayManager.enableAutoTrack(SINGLE_DEFAULT_WIN_INDEX, channel, enable, plateRegion);
    }

    public boolean enableAutoTrack(boolean enable, int plateRegion) {
        return mediaPlayManager.enableAutoTrack(SINGLE_DEFAULT_WIN_INDEX, enable, plateRegion);
    }

    public int startRecord(int winIndex, String[] recordPaths, int recordType, int iRecMode) {
        return mediaPlayManager.startRecord(SINGLE_DEFAULT_WIN_INDEX, winIndex, recordPaths, recordType, iRecMode);
    }

    public int startRecord(String[] recordPaths, int recordType) {
        // Routes through the four-argument overload with winIndex set to 666 and iRecMode 0, so
        // the fixed index is passed twice.
        return startRecord(SINGLE_DEFAULT_WIN_INDEX, recordPaths, recordType, 0);
    }

    public int startRecord(String[] recordPaths, int recordType, int iRecMode) {
        // Passes 0L as the length argument; the four-argument form lets the caller choose it.
        return mediaPlayManager.startRecord(SINGLE_DEFAULT_WIN_INDEX, recordPaths, recordType, 0L, iRecMode);
    }

    public int startRecord(String[] recordPaths, int recordType, long lBulrayExlength, int iRecMode) {
        return mediaPlayManager.startRecord(SINGLE_DEFAULT_WIN_INDEX, recordPaths, recordType, lBulrayExlength, iRecMode);
    }

    /**
     * 停止媒体播放
     */
    public int stopSingle() {
        // Passes false for bIsCloseWindow; removeCamera stops playback through this form.
        return mediaPlayManager.stopSingle(SINGLE_DEFAULT_WIN_INDEX, false);
    }

    public int stopSingle(int winIndex) {
        return mediaPlayManager.stopSingle(SINGLE_DEFAULT_WIN_INDEX, winIndex, false);
    }

    public int stopSingle(int winIndex, boolean bIsCloseWindow) {
        return mediaPlayManager.stopSingle(SINGLE_DEFAULT_WIN_INDEX, winIndex, bIsCloseWindow);
    }

    /**
     * 停止媒体播放
     */
    public int stopSingle(boolean bIsCloseWindow) {
        return mediaPlayManager.stopSingle(SINGLE_DEFAULT_WIN_INDEX, bIsCloseWindow);
    }

    /**
     * 播放媒体
     *
     */
    public int playSingle(){
        // Play and stop use the same fixed index, the one addCamera gives the PlayerWindowInfo.
        return mediaPlayManager.playSingle(SINGLE_DEFAULT_WIN_INDEX);
    }

    public int playSingle(int winIndex) {
        return mediaPlayManager.playSingle(SINGLE_DEFAULT_WIN_INDEX, winIndex);
    }

    public String[] startRecordExt(String[] extParams, int recordType) {
        // Defaults iRecMode to 0; the next overload then passes 0L as the length argument.
        return startRecordExt(extParams, recordType, 0);
    }

    public String[] startRecordExt(String[] extParams, int recordType, int iRecMode) {
        return mediaPlayManager.startRecordExt(SINGLE_DEFAULT_WIN_INDEX, extParams, recordType, 0L, iRecMode);
    }

    public String[] startRecordExt(String[] extParams , int recordType, long bulrayExlength, int iRecMode) {
        return mediaPlayManager.startRecordExt(SINGLE_DEFAULT_WIN_INDEX, extParams,
                recordType, bulrayExlength, iRecMode);
    }

    public int stopRecord() {
        return mediaPlayManager.stopRecord(SINGLE_DEFAULT_WIN_INDEX);
    }

    /**
     * Resume 操作
     */
    public int resume(){
        return mediaPlayManager.resume(SINGLE_DEFAULT_WIN_INDEX);
    }

    /**
     * Pause 操作（按用户主动暂停处理）
     */
    public int pause(){
        return mediaPlayManager.pause(SINGLE_DEFAULT_WIN_INDEX, true);
    }

    /**
     * 切换播放画面
     *
     * @return true 切换成功
     */
    public boolean switcherPlayer(boolean windowAnim, boolean childReal) {
        // The info's playBrother flag is toggled only after a successful switch and only when a
        // camera is bound, so two successful switches bring it back to its starting value.
        final boolean isSuccess = mediaPlayManager.switcherPlayer(SINGLE_DEFAULT_WIN_INDEX, windowAnim, childReal);
        if (isSuccess && playerWindowInfo != null) {
            playerWindowInfo.setPlayBrother(!playerWindowInfo.isPlayBrother());
        }
        return isSuccess;
    }

    public boolean setViewProportion(int newWidth, int newHeight) {
        return mediaPlayManager.setViewProportion(SINGLE_DEFAULT_WIN_INDEX, newWidth, newHeight);
    }

    public boolean setViewProportion(int winIndex, int newWidth, int newHeight) {
        return mediaPlayManager.setViewProportion(SINGLE_DEFAULT_WIN_INDEX, winIndex, newWidth, newHeight);
    }

    /**
     * 设置对讲使用的对象
     */
    public void setOnTalkListener(ITalkListener iTalkListener) {
        // Talk and media play listeners are registered on the media manager, not on the proxy.
        mediaPlayManager.setOnTalkListener(iTalkListener);
    }

    /**
     * 添加全局的 SDK 事件回调监听
     *
     * @param mediaPlayListener 事件监听
     */
    public void addOnMediaPlayListener(IMediaPlayListener mediaPlayListener) {
        mediaPlayManager.addOnMediaPlayListener(mediaPlayListener);
    }

    /**
     * 移除全局的 SDK 事件回调监听
     */
    public void removeOnMediaPlayListener(IMediaPlayListener mediaPlayListener) {
        mediaPlayManager.removeOnMediaPlayListener(mediaPlayListener);
    }

    public void setCustomSupportProxy(ICustomSupport customSupportProxy) {
        // Written to the config and passed to the cell, so both hold the same object.
        playGlobalConfig.setCustomSupportProxy(customSupportProxy);
        if (cellWindow != null) {
            cellWindow.setCustomSupport(customSupportProxy);
        }
    }

    public ICustomSupport getCustomSupportProxy() {
        // Checks the config for null; getCustomSupport below reads the same value without that
        // check.
        return playGlobalConfig != null ? playGlobalConfig.getCustomSupport() : null;
    }

    public ICustomSupport getCustomSupport() {
        return playGlobalConfig.getCustomSupport();
    }

    /**
     * 自定义添加一个view
     *
     * @param winIndex 当前需要在哪个画面上显示
     * @param customView 自定义 view
     */
    public void addCustomView(int winIndex, CustomBaseView customView) {
        // Custom view calls go to the proxy with the fixed index first and the caller's winIndex
        // after it.
        singlePlayManagerProxy.addCustomView(SINGLE_DEFAULT_WIN_INDEX, winIndex, customView);
    }

    /**
     * 移除一个view
     *
     * @param winIndex winIndex 当前关联那个画面
     * @param customViewType 自定义view的类型
     * @param customViewTag 自定义view的 tag
     */
    public void removeCustomView(final int winIndex, final CustomViewType customViewType, final String customViewTag) {
        singlePlayManagerProxy.removeCustomView(SINGLE_DEFAULT_WIN_INDEX, winIndex, customViewType, customViewTag);
    }

    /**
     * 获取一个view
     *
     * @param winIndex winIndex 当前关联那个画面
     * @param customViewType 自定义view的类型
     * @param customViewTag 自定义view的 tag
     */
    public CustomBaseView getCustomView(final int winIndex, final CustomViewType customViewType, final String customViewTag) {
        return singlePlayManagerProxy.getCustomView(SINGLE_DEFAULT_WIN_INDEX, winIndex, customViewType, customViewTag);
    }

    /**
     * 获取默认 Window 下的一个view
     *
     * @param customViewType 自定义view的类型
     * @param customViewTag 自定义view的 tag
     */
    public CustomBaseView getCustomView(CustomViewType customViewType, String customViewTag) {
        return singlePlayManagerProxy.getCustomView(SINGLE_DEFAULT_WIN_INDEX, customViewType, customViewTag);
    }

    /**
     * 获取默认 Window 下指定 winIndex 下的所有自定义View
     *
     * @return customViewList
     */
    public List<CustomBaseView> getCustomViews(int winIndex) {
        return singlePlayManagerProxy.getCustomViews(SINGLE_DEFAULT_WIN_INDEX, winIndex);
    }

    /**
     * 获取默认 Window 下的所有自定义View
     *
     * @return customViewList
     */
    public List<CustomBaseView> getCustomViews() {
        return singlePlayManagerProxy.getCustomViews(SINGLE_DEFAULT_WIN_INDEX);
    }

    /**
     * 获取指定类型的所有自定义View
     *
     * @return customViewList
     */
    public List<CustomBaseView> getCustomViews(@NonNull CustomViewType customViewType) {
        // This overload passes only the type to the proxy, with no window index.
        return singlePlayManagerProxy.getCustomViews(customViewType);
    }

    /**
     * 对整个 DefaultWindow 分发自定义消息，内部会传递给cellWindowList
     */
    public void dispatchCustomMessage(CustomMessage msg) {
        // Dispatches under the fixed index; the next overload also names an inner window.
        singlePlayManagerProxy.dispatchCustomMessage(SINGLE_DEFAULT_WIN_INDEX, msg);
    }

    /**
     * 对 winIndex 对应的窗口分发自定义消息，内部会传递给cellWindow
     */
    public void dispatchCustomMessage(int winIndex, CustomMessage msg) {
        singlePlayManagerProxy.dispatchCustomMessage(SINGLE_DEFAULT_WIN_INDEX, winIndex, msg);
    }

    /**
     * 添加交互事件监听
     */
    public void addOnOperationListener(IOperationListener listener) {
        // Operation listeners are added on the proxy, unlike the media play listeners above.
        singlePlayManagerProxy.addOnOperationListener(listener);
    }

    /**
     * 设置常显的自定义 view
     * @param customView 自定义 view
     */
    public void addCustomView(CustomBaseView customView){
        singlePlayManagerProxy.addCustomView(SINGLE_DEFAULT_WIN_INDEX, customView);
    }

    /**
     * 设置常显的自定义 view
     *
     * @param customViewType 自定义 view 类型
     * @param customViewTag 自定义 view 的 tag
     */
    public void addCustomView(CustomViewType customViewType, String customViewTag){
        // The type-and-tag overloads of addCustomView pass no window index; the proxy receives
        // only the type, the tag and an optional generator.
        singlePlayManagerProxy.addCustomView(customViewType, customViewTag);
    }

    /**
     *  添加自定义 View 构造类对象
     * @param customViewType 自定义 view 类型
     * @param customViewTag  自定义 view 的 tag
     * @param customViewGenerator 自定义 view 的构造类
     */
    public void addCustomView(CustomViewType customViewType, String customViewTag, ICustomViewGenerator customViewGenerator){
        singlePlayManagerProxy.addCustomView(customViewType, customViewTag, customViewGenerator);
    }

    /**
     * 移除 View
     * @param customViewType 自定义 view 类型
     * @param customViewTag  自定义 view 的 tag
     */
    public void removeCustomView(CustomViewType customViewType, String customViewTag){
        // Removal under the fixed index, with no inner window index.
        singlePlayManagerProxy.removeCustomView(SINGLE_DEFAULT_WIN_INDEX, customViewType, customViewTag);
    }

    /**
     * 获取所有的外部自定义view
     *
     * @return 所有的外部自定义 view
     *
     */
    public List<CustomBaseView> getAllCustomViews(){
        return  singlePlayManagerProxy.getAllCustomViews();
    }

    /**
     * 获取当前 CellWindow 模式
     *
     * @return 当前 CellWindow 模式
     */
    public CellWindowMode getCurCellWindowMode(){
        // Reads the live mode from the proxy for index 666, while getDefaultCellWindowMode reads
        // the stored default from the config.
        return singlePlayManagerProxy.getCurCellWindowMode(SINGLE_DEFAULT_WIN_INDEX);
    }

    /**
     * 设置默认状态图
     *
     * @param defaultStatusBitmap 默认状态图
     */
    public void setDefaultStatusBitmap(Bitmap defaultStatusBitmap){
        singlePlayManagerProxy.setDefaultStatusBitmap(defaultStatusBitmap);
    }

    public void setShowChildCellInSingleMode(boolean showChildCell) {
        // The flag goes to the proxy for the fixed index only.
        singlePlayManagerProxy.setShowChildCellInSingleMode(SINGLE_DEFAULT_WIN_INDEX, showChildCell);
    }

    public void pushPlayResultChangedNotification(int winIndex, int resultCode) {
        // The caller's winIndex and result code follow the fixed index to the proxy.
        singlePlayManagerProxy.pushPlayResultChangedNotification(SINGLE_DEFAULT_WIN_INDEX, winIndex, resultCode);
    }

    /**
     * 设置定位时使用的坐标
     */
    public void setCoordinateData(WinCoordinateInfo winCoordinateInfo) {
        singlePlayManagerProxy.setCoordinateData(SINGLE_DEFAULT_WIN_INDEX, winCoordinateInfo);
    }

    /**
     * 是否显示日志
     *
     * @param isLogEnable 是否显示日志
     */
    public void setLogEnable(boolean isLogEnable) {
        // Stores the flag, then switches the Logger and the play SDK between two fixed level
        // pairs: 5 and 6 when enabled, 1 and 1 when disabled. The stream-save flag follows the
        // same boolean.
        playGlobalConfig.setLogEnable(isLogEnable);
        if (isLogEnable) {
            Logger.setLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        } else {
            Logger.setLogLevel(1, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }

        // 获取原始视频流日志开关也需要设置
        LCOpenSDK_Utils.setSaveStreamFlag(isLogEnable);
    }

    public boolean isLogEnable() {
        return playGlobalConfig.isLogEnable();
    }

    /**
     * 设置当播放失败时。是否显示默认恢复控件
     *
     * @param showDefaultPlayFailedLayout 是否显示
     */
    public void showDefaultPlayFailedLayout(boolean showDefaultPlayFailedLayout){
        // Stores the flag and shows or hides the play-failed custom view in the surface window
        // right away.
        playGlobalConfig.showDefaultPlayFailedLayout(showDefaultPlayFailedLayout);
        singlePlayManagerProxy.showCustomView(showDefaultPlayFailedLayout,CustomViewType.IN_SURFACE_WINDOW,"custom_view_play_failed");
    }

    /**
     * 当播放失败时。是否显示默认恢复控件
     */
    public boolean isShowDefaultPlayFailedLayout(){
        return playGlobalConfig.isShowDefaultPlayFailedLayout();
    }

    /**
     * 是否显示默认初始状态控件
     *
     * @param showDefaultInitLayout 是否显示
     */
    public void showDefaultInitLayout(boolean showDefaultInitLayout){
        playGlobalConfig.showDefaultInitLayout(showDefaultInitLayout);
        // Unlike the loading and play-failed views, the default status view lives in the cell
        // window layer.
        singlePlayManagerProxy.showCustomView(showDefaultInitLayout,CustomViewType.IN_CELL_WINDOW,"custom_view_default_status");
    }

    public boolean isShowDefaultInitLayout() {
        return playGlobalConfig.isShowDefaultInitLayout();
    }

    /**
     * 是否开启截图功能
     */
    public boolean isScreenShotEnable() {
        return playGlobalConfig.isScreenShotEnable();
    }

    /**
     * 设置是否开启截图功能
     * @param screenShotEnable 是否开启截图功能
     */
    public void setScreenShotEnable(boolean screenShotEnable) {
        // The config and the screenshot manager are both updated, so isScreenShotEnable reports
        // what the manager was told.
        playGlobalConfig.setScreenShotEnable(screenShotEnable);
        playerScreenshotManager.setScreenshotEnable(screenShotEnable);
    }


    /**
     * 设置默认截图路径
     *
     */
    public void setScreenShotDirPath(String screenshotDirPath) {
        // The path goes only to the screenshot manager; the config does not store it.
        playerScreenshotManager.setScreenshotSavePath(screenshotDirPath);
    }

    /**
     * 设置自定义的截图提供者
     */
    public void setCustomPlayerScreenshotProvider(@NonNull IPlayerScreenshotProvider provider) {
        playerScreenshotManager.setCustomPlayerScreenshotProvider(provider);
    }

    /**
     * 空 cell 是否可选中
     *
     * @return 空 cell 是否可选中
     */
    public boolean isEmptyCellWindowSelectable() {
        // This and the other plain readers here return config values; this class offers no setter
        // for empty-cell selection, freeze mode or retain-empty.
        return playGlobalConfig.isEmptyCellWindowSelectable();
    }

    /**
     * 是否外层 cell View 收到 dispatchTouchEvent 事件
     *
     */
    public boolean getDispatchTouchEvent() {
        return playGlobalConfig.getDispatchTouchEvent();
    }

    /**
     * 设置外层 cell View 收到 dispatchTouchEvent 事件
     *
     * @param dispatchTouchEvent 是否外层 cell View 收到 dispatchTouchEvent 事件
     */
    public void setDispatchTouchEvent(boolean dispatchTouchEvent) {
        // Stored in the config only; the CellWindow and the gesture manager read it from there.
        playGlobalConfig.setDispatchTouchEvent(dispatchTouchEvent);
    }

    /**
     * 即时窗口绑定设备，但是没有打开预览时。是否显示画面最后一帧效果
     *
     * @param showLastFrameStopPlay 是否显示
     */
    public void showLastFrameStopPlay(boolean showLastFrameStopPlay){
        // Only stores the flag; unlike the layout toggles above, no custom view is shown or hidden
        // here.
        playGlobalConfig.showLastFrameStopPlay(showLastFrameStopPlay);
    }

    /**
     * 即时窗口绑定设备，但是没有打开预览时。确定是否显示画面最后一帧效果
     */
    public boolean isShowLastFrameStopPlay() {
        return playGlobalConfig.isShowLastFrameStopPlay();
    }

    public boolean isFreezeMode() {
        return playGlobalConfig.isFreezeMode();
    }

    public boolean isRetainEmpty() {
        return playGlobalConfig.isRetainEmpty();
    }

}
