/*
 * A FrameLayout that hosts a paged, split grid of cell windows and routes playback, recording,
 * fish-eye, PTZ and custom-view requests for a window index to the LCOpenSDK_PlayWindow players
 * held by a PlayWindowManager. Construction builds the resources, the window policy, the event
 * manager and the manager in that order, then calls setSplitMode(1, 1), which creates the
 * PageWindow child that cell lookups go through. Most methods turn a window index into a grid
 * position with the manager, fetch the CellWindow from the PageWindow and then call the SDK
 * player, usually checking for null first. A cell can carry a child stream; when it does, both
 * players share one SDK play group, so pause, resume, seek, speed and frame stepping act on the
 * pair. Per-window flags, play-level custom views and the indicator and delete overlays are kept
 * here, and the indicator is redrawn after changes to pages, splits or cameras.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.ICustomSupport;
import com.android.dahua.dhplaycomponent.R;
import com.android.dahua.dhplaycomponent.WindowAnimAttrs;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.GsonSingle;
import com.android.dahua.dhplaycomponent.common.StreamMode;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.playManagerInner.DeleteViewListener;
import com.android.dahua.dhplaycomponent.playManagerInner.IndicatorViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.PlayWindowManager;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.OSDData;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.PlayWindowParam;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.event.EventManager;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowComponent;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.event.WindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IIndicatorViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IRemoveWinListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.open.opensdk.LCOpenSDK_ConvertOsdDataInfo;
import com.open.opensdk.LCOpenSDK_ConvertOsdInfo;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类封装了播放管理的请求功能，对外提供统一的播放接口
 */
@SuppressLint("UseSparseArrays")
public class PlayWindow extends FrameLayout implements IWindowComponent {

    /**
     * Values of the CustomViewType int-def. CELL sends a custom view to one CellWindow. PLAY keeps
     * it in mCustomViewMap as a full-size direct child of this layout, added after the PageWindow,
     * so it sits over the whole grid.
     */
    public static final int CUSTOM_VIEW_IN_CELL = 0;
    public static final int CUSTOM_VIEW_IN_PLAY = 1;
    /**
     * Installed as the manager's listener in initVideoWindow, and used by maximizeWindow and
     * resumeWindow through doMaxResumeCellWin, so manager callbacks and maximise/restore both pass
     * through it.
     */
    private EventManager mEventManager;
    /**
     * Container of all cells. The first setSplitMode creates it, and later calls only reset it.
     * getWindow and most layout calls go through it, so it must exist before any window-level
     * call.
     */
    private PageWindow mPageWindow;
    private PlayWindowManager mManager;
    private IWindowListener mListener;
    private PlayWindowResource mResource;
    /**
     * Set up with this window in initVideoWindow. setWindowPolicy replaces it and then makes the
     * event manager reload its move policy.
     */
    private IWindowPolicy mPolicy;
    private IRemoveWinListener mRemoveWinListener;
    /**
     * Last measured size seen by the global layout listener. The start value of -1 can never equal
     * a measured size, so the first layout pass always forces a cell layout.
     */
    private int preWindowHeight = -1;
    private int preWindowWidth = -1;
    /**
     * Play-level custom views keyed by name, with empty keys stored as "default". Hiding a view
     * removes it from this layout but keeps its entry, so showCustomView can add it back.
     * removeCustomView drops both the view and the entry.
     */
    private Map<String, CustomBaseView> mCustomViewMap = new HashMap<>();
    /**
     * Holds the delete-area and indicator switches. setAttribute turns them on from XML, and
     * setNeedDeleteLayout and setNeedIndicatorLayout change them at run time. The attach and
     * detach helpers read them before acting.
     */
    private PlayWindowParam mPlayWindowParam = PlayWindowParam.getDefaultParam();
    private boolean mNeedDeleteLayout = false;
    /**
     * Default handlers that attach the delete and indicator views to this layout.
     * setDeleteViewListener and setIndicatorListener replace them and attach through the new
     * listener at once.
     */
    private IDeleteViewListener mDeleteViewListener = new DeleteViewListener();
    private IIndicatorViewListener mIndicatorViewListener = new IndicatorViewListener();
    /**
     * Mode used by addCamera and replaceCamera when the caller passes no mode or a null one. The
     * overloads without a mode also pass this value.
     */
    private CellWindowMode defaultCellWindowMode = CellWindowMode.PicInPic;
    /**
     * When true, which is the default, onResolutionChanged ignores stream sizes. When false, each
     * new width and height is handed to the cell window.
     */
    private boolean mVideoFitXY = true;

    /**
     * store flag to cell window. every flag will closely link to specify a window position.
     * mFlagStore is sparse(with no data) when play component has init
     */
    Map<Integer, Map<Object, Object>> mFlagStore = new HashMap<>();

    public PlayWindow(Context context) {
        this(context, null);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mResource must exist before initVideoWindow, because that method paints the background from
     * it. With XML attributes, setAttribute builds the resource and also reads the overlay
     * switches. Without them, the resource is built with null attributes and both overlays stay
     * off.
     */
    public PlayWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            setAttribute(context, attrs);
        } else {
            mResource = new PlayWindowResource(context, attrs);
        }
        initVideoWindow(context);
    }

    /**
     * Finds the cell for winIndex and tears down the play group shared by its main and child
     * players. A cell without a child passes null for the child, and a missing cell returns
     * quietly. removeCamera reaches this on a worker thread through closeGroupByIndex.
     */
    private void closeGroup(int winIndex) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win == null) {
            return;
        }
        LCOpenSDK_PlayWindow parent = win.getCellPlayWin().getLCPlayWindow();
        LCOpenSDK_PlayWindow child;
        if (win.getChildCellPlayWin() != null) {
            child = win.getChildCellPlayWin().getLCPlayWindow();
        } else {
            child = null;
        }
        closeGroup(parent, child);
    }

    /**
     * Opens one SDK play group and gives its handle to both players, so grouped calls such as
     * pausePlayGroup, seekPlayGroup and setPlayGroupSpeed drive them together. A parent handle
     * above zero means a group already exists, so calling this again for the same cell changes
     * nothing. The child may be null, and then only the parent holds the handle.
     */
    private void createGroup(LCOpenSDK_PlayWindow parent, LCOpenSDK_PlayWindow child) {
        if (parent.getPlayGroupHandle() > 0) {
            return;
        }
        long groupHandle = LCOpenSDK_PlayWindow.openPlayGroup();
        parent.setPlayGroupHandle(groupHandle);
        if (child != null) {
            child.setPlayGroupHandle(groupHandle);
        }
        String msg;
        if (child != null) {
            msg = "PlayGroup createGroup parentIndex = " + parent.getIndex()
                    + " childIndex = " + child.getIndex()
                    + " groupHandle = " + groupHandle;
        } else {
            msg = "PlayGroup createGroup parentIndex = " + parent.getIndex()
                    + " groupHandle = " + groupHandle;
        }
        DHPlayerLog.debug(msg);
    }

    /**
     * Adds the new PageWindow as a MATCH_PARENT child of this layout, then initialises it with
     * this window. setSplitMode fills page, splitNumber and splitMode with the current page index,
     * the cell count and the page count, in that order.
     */
    private PageWindow createNewPageWindowWithData(int page, int splitNumber, int splitMode) {
        PageWindow pageWindow = new PageWindow(getContext());
        addView(pageWindow, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageWindow.initPageWindow(this, page, splitNumber, splitMode);
        return pageWindow;
    }

    /**
     * Builds a height animator only when attrs has none yet, so an animator supplied by the caller
     * is used unchanged. The animator counts 0..100, but only its fraction is read: height = start
     * + fraction × (target − start). With a start of 600 px and a target of 900 px, a fraction of
     * 0.5 gives 750 px. A MATCH_PARENT height is replaced by the current pixel height, so the sum
     * starts from a real number.
     */
    private void createWindowAnim(WindowAnimAttrs attr) {
        if (attr != null) {
            if (attr.getAnimator() == null) {
                //分屏独立做动画效果
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                final ViewGroup.LayoutParams finalLP = getLayoutParams();
                int finalStartHeight = finalLP.height == ViewGroup.LayoutParams.MATCH_PARENT ? getHeight() : finalLP.height;
                final int deltaHeight = attr.getTargetHeight() - finalStartHeight;
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float v = animation.getAnimatedFraction();
                        // The same LayoutParams object is changed and set again on every frame,
                        // which triggers a new layout at each step of the animation.
                        finalLP.height = (int) (finalStartHeight + v * deltaHeight);
                        setLayoutParams(finalLP);
                    }
                });
                attr.setAnimator(animator);
            }
        }
    }

    /**
     * These static accessors let the anonymous global-layout listener and the removeCamera worker
     * thread reach private state through an explicit PlayWindow reference.
     */
    static int getPreWindowWidth(PlayWindow window) {
        return window.preWindowWidth;
    }

    static void setPreWindowWidth(PlayWindow window, int windowWidth) {
        window.preWindowWidth = windowWidth;
    }

    static int getPreWindowHeight(PlayWindow window) {
        return window.preWindowHeight;
    }

    static void setPreWindowHeight(PlayWindow window, int windowHeight) {
        window.preWindowHeight = windowHeight;
    }

    static void closeGroupByIndex(PlayWindow window, int winIndex) {
        window.closeGroup(winIndex);
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. For
     * example, 250,000 blocks of 4,096 bytes give 1,024,000,000 bytes. The recording methods use
     * this as the upper size limit for a file.
     */
    private long getSpaceRemain() {
        StatFs data = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = data.getBlockSizeLong();
        long blockCount = data.getAvailableBlocksLong();
        long ext = blockSizeLong * blockCount;
        DHPlayerLog.debug("getSpaceRemain ext = " + ext);
        return ext;
    }

    /**
     * The order matters. The resource must exist for the background, and the manager must exist
     * with the event manager as its listener before setSplitMode(1, 1). setSplitMode creates the
     * PageWindow only when mManager is non-null, and then calls refreshAllCellWindow on it.
     */
    private void initVideoWindow(Context context) {
        mPolicy = new WindowPolicy();
        mPolicy.initWindowPolicy(this);
        mResource.setPlayWinBackground(this);
        mEventManager = new EventManager(this);
        mManager = new PlayWindowManager();
        mManager.setListener(mEventManager);
        setSplitMode(1, 1);

        // Runs after every layout pass. When the measured size differs from the one stored last
        // time, the cells are laid out again for the new size. The size is then stored, so passes
        // that change nothing do no cell work.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PlayWindow.this != null) {
                    int currentWidth = PlayWindow.this.getMeasuredWidth();
                    int currentHeight = PlayWindow.this.getMeasuredHeight();
                    if (currentWidth != PlayWindow.getPreWindowWidth(PlayWindow.this) ||
                            currentHeight != PlayWindow.getPreWindowHeight(PlayWindow.this)) {
                        //强制Layout cellWindow
                        PlayWindow.this.forceLayout(PlayWindow.this.getMeasuredWidth(), PlayWindow.this.getMeasuredHeight());
                    }
                    PlayWindow.setPreWindowWidth(PlayWindow.this, currentWidth);
                    PlayWindow.setPreWindowHeight(PlayWindow.this, currentHeight);
                }
            }
        });
    }

    /**
     * Attaches the delete view through the listener only when the delete area is on and the
     * resource supplies a view. It is called on attach, when the flag is switched on, and when a
     * new listener is set.
     */
    private void onAddDeleteView() {
        if (mPlayWindowParam.isNeedDeleteLayout() && mDeleteViewListener != null) {
            View deleteView = mResource.getDeleteView();
            if (deleteView != null) {
                mDeleteViewListener.onAttachToParent(this, deleteView);
            }
        }
    }

    private void onAddIndicatorView() {
        if (mPlayWindowParam.isNeedIndicatorLayout() && mIndicatorViewListener != null) {
            View indicatorView = mResource.getIndicatorView();
            if (indicatorView != null) {
                mIndicatorViewListener.onAttachToParent(this, indicatorView);
            }
        }
    }

    /**
     * Detaches only when the flag is already false, so setNeedDeleteLayout(false) must update the
     * param before this runs.
     */
    private void onRemoveDeleteView() {
        if (!mPlayWindowParam.isNeedDeleteLayout() && mDeleteViewListener != null) {
            mDeleteViewListener.onDetachToParent(this);
        }
    }

    /**
     * Uses the same rule as onRemoveDeleteView, applied to the indicator flag and listener.
     */
    private void onRemoveIndicatorView() {
        if (!mPlayWindowParam.isNeedIndicatorLayout() && mIndicatorViewListener != null) {
            mIndicatorViewListener.onDetachToPatent(this);
        }
    }

    /**
     * Asks the indicator listener to redraw for the current state. Callers run it after page
     * switches, split changes, maximising, and adding, removing or clearing cameras.
     */
    private void refreshIndicatorLayer() {
        if (mPlayWindowParam.isNeedIndicatorLayout() && mIndicatorViewListener != null) {
            View indicatorView = mResource.getIndicatorView();
            if (indicatorView != null) {
                mIndicatorViewListener.refreshIndicator(this, indicatorView);
            }
        }
    }

    /**
     * Reads play_com_style from the XML attributes. A delete_view or indicator_view resource id
     * other than -1 switches that overlay on. The ids themselves are not kept, and the TypedArray
     * is recycled before the method returns.
     */
    private void setAttribute(Context context, AttributeSet attrs) {
        mResource = new PlayWindowResource(context, attrs);
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.play_com_style, 0, 0);
        int deleteResId = a.getResourceId(R.styleable.play_com_style_delete_view, -1);
        if (deleteResId != -1) {
            mPlayWindowParam.setNeedDeleteLayout(true);
        }
        int indicatorResId = a.getResourceId(R.styleable.play_com_style_indicator_view, -1);
        if (indicatorResId != -1) {
            mPlayWindowParam.setNeedIndicatorLayout(true);
        }
        a.recycle();
    }

    /**
     * Serialises the brother camera with its own resolveCameraInfo, and falls back to Gson JSON
     * when that returns null. The string goes to the manager, and nothing happens without a
     * manager.
     */
    @Override
    public void addBrotherCamera(int winindex, Camera brotherCamera) {
        if (getPlayWindowManager() != null) {
            String resolveCameraInfo = brotherCamera.resolveCameraInfo();
            if (resolveCameraInfo == null) {
                resolveCameraInfo = GsonSingle.getGsonInstance().toJson(brotherCamera);
            }
            getPlayWindowManager().addBrotherCamera(winindex, resolveCameraInfo);
        }
    }

    @Override
    public void addCamera(int winIndex, Camera camera) {
        addCamera(winIndex, camera, defaultCellWindowMode);
    }

    /**
     * A subIndex of 0 means the main stream and goes to the four-argument overload. Any other
     * subIndex adds the view to the cell's child custom views, whatever customViewType is, and
     * then the page window re-lays out its custom views.
     */
    public void addCustomView(@CustomViewType int customViewType,
                              int windowIndex, int subIndex,
                              CustomBaseView customBaseView, String key) {
        if (subIndex == 0) {
            addCustomView(customViewType, windowIndex, customBaseView, key);
            return;
        }
        DHPlayerLog.debug("Operation addCustomView: winIndex = " + windowIndex
                + ", subIndex=" + subIndex
                + ", type = " + customViewType + ", key = " + key);
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (getWindow(windowIndex) != null) {
            ((CellWindow) getWindow(windowIndex)).addChildCustomView(customBaseView, key);
        }
        if (mPageWindow != null) {
            mPageWindow.resetCustomViewLayout();
        }
    }

    /**
     * Flags live in a per-window map that is created on first use, and a repeated key overwrites
     * the old value. The method returns true in every case.
     */
    @Override
    public boolean addFlag(int winIndex, Object flagKey, Object flagValue) {
        if (mFlagStore.containsKey(winIndex)) {
            mFlagStore.get(winIndex).put(flagKey, flagValue);
        } else {
            Map<Object, Object> map = new HashMap<>();
            map.put(flagKey, flagValue);
            mFlagStore.put(winIndex, map);
        }
        return true;
    }

    public void addPBFileList(int windowIndex, String fileList) {
        mManager.addPBFileList(windowIndex, fileList);
    }

    /**
     * Adds one player to its cell's play group. A child (inner sub) index is first mapped to its
     * parent cell to find the CellWindow, and then the child player is used. The call returns
     * quietly if the cell or its child window is missing.
     */
    public void addToGroup(int windowIndex) {
        int cellIndex = windowIndex;
        if (PlayerUtil.isInnerSubIndex(windowIndex)) {
            cellIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
        }

        CellWindow win = (CellWindow) getWindow(cellIndex);
        if (win == null) {
            return;
        }
        LCOpenSDK_PlayWindow player;
        if (PlayerUtil.isInnerSubIndex(windowIndex)) {
            if (win.getChildCellPlayWin() == null) {
                return;
            }
            player = win.getChildCellPlayWin().getLCPlayWindow();
        } else {
            player = win.getCellPlayWin().getLCPlayWindow();
        }
        player.addToPlayGroup();
        DHPlayerLog.debug("PlayGroup addToGroup winIndex = " + windowIndex);
    }

    /**
     * Chooses the child or main player by subIndex and appends the file list, passing false as the
     * SDK flag. Returns -1 when there is no manager or player, and the SDK result otherwise.
     */
    @Override
    public int appendRecFile(int windowIndex, int subIndex, String fileInfo) {
        LCOpenSDK_PlayWindow player = null;
        if (mManager == null) {
            return -1;
        }
        if (PlayerUtil.isChildWindow(subIndex)) {
            player = mManager.getChildPlayer(windowIndex);
        } else {
            player = mManager.getPlayer(windowIndex);
        }
        if (player != null) {
            return player.addFileList(fileInfo, false);
        }
        return -1;
    }

    /**
     * Prepares the height animator first. A cell without a child stream only runs that animator,
     * 300 ms when anim is true and instant otherwise, and returns. TopBottom targets the full
     * window or attrs size, and first maximises the cell when a page shows several cells. Other
     * modes divide the size by the grid side: 4 cells give side 2, so 1080×720 becomes 540×360. A
     * maximised layout counts as one cell.
     */
    public void changeCellWindowMode(int winIndex, CellWindowMode windowMode,
                                     boolean anim, WindowAnimAttrs attrs) {
        int position = mManager.getPositionByWinIndex(winIndex);
        CellWindow cellWindow = (CellWindow) mPageWindow.getCellWin().get(position);
        createWindowAnim(attrs);
        if (!hasChildWindow(winIndex)) {
            if (attrs != null && attrs.getAnimator() != null) {
                //分屏独立做动画效果
                attrs.getAnimator().setDuration(anim ? 300 : 0);
                attrs.getAnimator().start();
            }
            return;
        }
        int targetWidth, targetHeight;
        if (CellWindowMode.TopBottom == windowMode) {
            targetWidth = attrs == null ? getWidth() : attrs.getTargetWidth();
            targetHeight = attrs == null ? getHeight() : attrs.getTargetHeight();
            if (mManager.getCellCountPerPage() > 1 && !mManager.isMaxingCell()) {
                mManager.onMaxWindow(position);
            }
        } else {
            int splitNumber = mManager.isMaxingCell() ? 1 : getSplitNumber();
            int size = (int) Math.sqrt(splitNumber);
            if (attrs == null) {
                targetWidth = getWidth();
            } else {
                targetWidth = attrs.getTargetWidth();
            }
            targetWidth = targetWidth / size;
            if (attrs == null) {
                targetHeight = getHeight();
            } else {
                targetHeight = attrs.getTargetHeight();
            }
            targetHeight = targetHeight / size;
        }
        if (cellWindow != null) {
            cellWindow.changeMode(windowMode, anim, attrs != null ? attrs.getAnimator() : null,
                    targetWidth, targetHeight);

        }
    }

    @Override
    public void changePlayParams(int winIndex, String params) {
        DHPlayerLog.debug("Play changePlayParams: winIndex = " + winIndex + ", params = "
                + params);
        if (mManager != null) {
            mManager.changePlayParams(winIndex, params);
        }
    }

    /**
     * Returns false when there is no manager or main player, and the SDK's answer otherwise. The
     * result is logged either way.
     */
    @Override
    public boolean chooseAudio(int winIndex, int audioChannel, boolean bEffectView) {
        boolean result = false;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).chooseAudio(audioChannel, bEffectView);
        }
        DHPlayerLog.debug("Operation chooseAudio: winIndex = " + winIndex
                + ", audioIndex = " + audioChannel
                + ", flag = " + bEffectView
                + " result = " + result);
        return result;
    }

    /**
     * Clears the text held by the manager, then redraws the cell's toolbar so the empty text
     * appears on screen.
     */
    @Override
    public void cleanToolbarText(int winIndex) {
        if (mManager == null) {
            return;
        }
        mManager.setToolbarText(winIndex, "");
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null && win.getToolBar() != null) {
            ((CellWindowBar) win.getToolBar()).refreshToolbar();
        }
    }

    /**
     * Destroys every player before the cells are reset. The indicator is redrawn even when there
     * is no manager.
     */
    @Override
    public void clearCameras() {
        if (mManager != null) {
            mManager.destroyAllPlayer();
            clearCellWindow();
        }
        refreshIndicatorLayer();
    }

    @Override
    public void clearCellWindow() {
        mPageWindow.clearCellWindow();
    }

    @Override
    public void closeAllAudio() {
        if (mManager != null) {
            mManager.closeAllAudio();
        }
    }

    @Override
    public void disableEZoom(int winIndex) {
        if (mManager != null) {
            mManager.setEPTZMode(winIndex, false);
        }
    }

    @Override
    public void disableFishEye(int winIndex) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).disableFishEye();
            mManager.setFishEyeMode(winIndex, false);
            DHPlayerLog.debug("Operation fishEyeEnable: winIndex = " + winIndex
                    + ", enable = false "
                    + ", result = " + true);
        }
    }

    @Override
    public void disablePTZ(int winIndex) {
        if (mManager != null) {
            mManager.setPTZMode(winIndex, false);
        }
    }

    @Override
    public void disableSitPostion(int winIndex) {
        if (mManager != null) {
            mManager.setEnableSitPostion(winIndex, false);
        }
    }

    @Override
    public void doingFishEye(int winIndex, float x, float y) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).doingFishEye(x, y);
            DHPlayerLog.debug("Operation doingFishEye: winIndex = " + winIndex
                    + ", x = " + x
                    + ", y = " + y);
        }
    }

    @Override
    public void enableEZoom(int winIndex) {
        if (mManager != null) {
            mManager.setEPTZMode(winIndex, true);
        }
    }

    /**
     * The manager's fish-eye flag is set only when the SDK reports success, so isFishEyeEnabled
     * follows what the player really did.
     */
    @Override
    public boolean enableFishEye(int winIndex) {
        boolean result = false;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).enableFishEye();
            if (result) {
                mManager.setFishEyeMode(winIndex, true);
            }
        }
        DHPlayerLog.debug("Operation fishEyeEnable: winIndex = " + winIndex
                + ", enable = true "
                + ", result = " + result);
        return result;
    }

    /**
     * Electronic zoom is switched off first, so this call leaves e-zoom off whenever it turns PTZ
     * on.
     */
    @Override
    public void enablePTZ(int winIndex) {
        disableEZoom(winIndex);
        if (mManager != null) {
            mManager.setPTZMode(winIndex, true);
        }
    }

    @Override
    public void enableSitPostion(int winIndex) {
        if (mManager != null) {
            mManager.setEnableSitPostion(winIndex, true);
        }
    }

    @Override
    public boolean endFisEye(int winIndex) {
        boolean result = false;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).endFishEye();
        }
        DHPlayerLog.debug("Operation endFishEye: winIndex = " + winIndex
                + " result = " + result);
        return result;
    }

    /**
     * Each fish-eye geometry helper forwards the caller's window size, points and matrices to the
     * window's main player. It returns the SDK result, or false when the manager or player is
     * missing.
     */
    @Override
    public boolean fishEyeCheckPointPosition(int winIndex, int windowWidth,
                                             int windowHeight, int point) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeCheckPointPosition(windowWidth, windowHeight, point);
        }
        return false;
    }

    @Override
    public boolean fishEyeDragPic(int winIndex, int windowWidth, int windowHeight,
                                  int startPoint, int endPoint, int[][] matCorrection) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeDragPic(windowWidth, windowHeight,
                            startPoint, endPoint,
                            matCorrection);
        }
        return false;
    }

    @Override
    public boolean fishEyeExtend(int winIndex, int windowWidth, int windowHeight,
                                 int startpoint, int[][] maxaid) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeExtend(windowWidth, windowHeight, startpoint, maxaid);
        }
        return false;
    }

    @Override
    public boolean fishEyeGetOptInfo(int winIndex, int windowWidth, int windowHeight,
                                     int install, int rectify, int[][] maxaid, int[][] correction) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeGetOptInfo(windowWidth, windowHeight,
                            install, rectify,
                            maxaid, correction);
        }
        return false;
    }

    @Override
    public boolean fishEyeMove(int winIndex, int windowWidth, int windowHeight,
                               int direction, int[][] matCorrection) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeMove(windowWidth, windowHeight,
                            direction, matCorrection);
        }
        return false;
    }

    @Override
    public boolean fishEyeRotate(int winIndex, int windowWidth, int windowHeight,
                                 int[][] matCorrection) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            return mManager.getPlayer(winIndex)
                    .fishEyeRotate(windowWidth, windowHeight, matCorrection);
        }
        return false;
    }

    /**
     * Passes the install and rectify modes to the main player. Unlike enableFishEye, it does not
     * change the manager's fish-eye flag.
     */
    @Override
    public boolean fishEyeSetOptInfo(int winIndex, int install, int rectify) {
        boolean result = false;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).fishEyeSetOptInfo(install, rectify);
        }
        DHPlayerLog.debug("Operation fishEyeSetOptInfo: winIndex = " + winIndex
                + ", installMode = " + install
                + ", correctMode = " + rectify
                + " result = " + result);
        return result;
    }

    /**
     * Hands a new size to the page window. The global layout listener calls this whenever the
     * measured size changes.
     */
    public void forceLayout(int width, int height) {
        mPageWindow.forceLayout(width, height);
    }

    /**
     * For PLAY type, returns a new list built from the map's current views. For CELL type, asks
     * the cell, and a missing cell gives an empty list.
     */
    public List<CustomBaseView> getAllCustomViews(@CustomViewType int type, int windowIndex) {
        if (type == CUSTOM_VIEW_IN_PLAY) {
            return new ArrayList<>(mCustomViewMap.values());
        } else {
            if (getWindow(windowIndex) != null) {
                return ((CellWindow) getWindow(windowIndex)).getAllCustomViews();
            }
        }
        return Collections.emptyList();
    }

    @Override
    public int getAudioChannelNum(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).getAudioChannelNum();
        }
        return -1;
    }

    /**
     * Reads the mode from the cell at the window's grid position. Falls back to Normal when the
     * page has no cell list or no cell at that position.
     */
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        int pos = mManager.getPositionByWinIndex(winIndex);
        if (mPageWindow.getCellWin() == null || mPageWindow.getCellWin().get(pos) == null) {
            return CellWindowMode.Normal;
        }
        return ((CellWindow) mPageWindow.getCellWin().get(pos)).getCurCellWindowMode();
    }

    @Override
    public long getCurTime(int winIndex) {
        return 0;
    }

    @Override
    public int getCurrentPage() {
        if (mManager != null) {
            return mManager.getCurrentPageIndex();
        }
        return -1;
    }

    /**
     * Maps the SDK code: 1 becomes P2P, 2 becomes MTS, and any other value UNCERTAINTY. Returns
     * null when the chosen player is missing.
     */
    public StreamMode getCurrentStreamMode(int windowIndex, int subIndex) {
        LCOpenSDK_PlayWindow player = null;
        if (PlayerUtil.isChildWindow(subIndex)) {
            player = mManager.getChildPlayer(windowIndex);
        } else {
            player = mManager.getPlayer(windowIndex);
        }
        if (player != null) {
            int type = player.getCurrentStreamMode();
            if (type == 1) {
                return StreamMode.P2P;
            } else if (type == 2) {
                return StreamMode.MTS;
            } else {
                return StreamMode.UNCERTAINTY;
            }
        }
        return null;
    }

    public IResource getCustomResource() {
        return mResource;
    }

    public ICustomSupport getCustomSupportProxy() {
        return mManager.getCustomSupportProxy();
    }

    /**
     * A subIndex of 0 goes to the main-stream overload. Otherwise PLAY type still reads the shared
     * map, and CELL type reads the cell's child views.
     */
    public CustomBaseView getCustomView(@CustomViewType int type,
                                        int windowIndex, int subIndex, String key) {
        if (subIndex == 0) {
            return getCustomView(type, windowIndex, key);
        }
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (type == CUSTOM_VIEW_IN_PLAY) {
            return mCustomViewMap.get(key);
        } else {
            if (getWindow(windowIndex) != null) {
                return ((CellWindow) getWindow(windowIndex)).getChildCustomView(key);
            }
        }
        return null;
    }

    public View getDeleteView() {
        return mResource.getDeleteView();
    }

    public IDeleteViewListener getDeleteViewListener() {
        return mDeleteViewListener;
    }

    protected IMessage getEventHandle() {
        return mEventManager;
    }

    /**
     * Returns null both for a window with no flags and for a key it does not hold.
     */
    @Override
    public Object getFlag(int winIndex, Object flagKey) {
        if (mFlagStore.containsKey(winIndex)) {
            return mFlagStore.get(winIndex).get(flagKey);
        }
        return null;
    }

    public SurfaceView getIndexView(int windowIndex) {
        return getWindow(windowIndex).getDispalyView();
    }

    public View getIndicatorView() {
        return mResource.getIndicatorView();
    }

    public IWindowListener getListener() {
        return mListener;
    }

    /**
     * A maximised cell fills the page, so a page then holds one cell instead of the split number.
     */
    @Override
    public int getPageCellNumber() {
        if (mManager != null && mManager.isMaxingCell()) {
            return 1;
        }
        return getSplitNumber();
    }

    @Override
    public int getPageCount() {
        if (mManager == null) {
            return 0;
        }
        return mManager.getTotalPageNumber();
    }

    public PageWindow getPageWin() {
        return mPageWindow;
    }

    /**
     * The SDK writes the handles into the caller's arrays. Returns true when a player exists, and
     * false otherwise, leaving the arrays untouched.
     */
    public boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).getPlayAndLoginHandle(playHandle, loginHandle);
            return true;
        }
        return false;
    }

    /**
     * With a child stream, the speed is read from the play group that both players share.
     * Otherwise it comes from the main player. Returns 0.0 when there is no player.
     */
    @Override
    public float getPlaySpeed(int winIndex) {
        float playSpeed = 0.0f;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            DHPlayerLog.debug("Settings getPlaySpeed: winIndex = " + winIndex);
            if (hasChildWindow(winIndex)) {
                playSpeed = LCOpenSDK_PlayWindow.getPlayGroupSpeed
                        (mManager.getPlayer(winIndex).getPlayGroupHandle());
            } else {
                playSpeed = mManager.getPlayer(winIndex).getPlaySpeed();
            }
        }
        return playSpeed;
    }

    public PlayWindowManager getPlayWindowManager() {
        return mManager;
    }

    @Override
    public int getPlayerStatus(int winIndex) {
        int status = -1;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            status = mManager.getPlayer(winIndex).getPlayerStatus();
        }
        return status;
    }

    public IWindowPolicy getPolicy() {
        return mPolicy;
    }

    @Override
    public int getRealPageIndexByWinIndex(int winIndex) {
        return mManager.getRealPageIndexByWinIndex(winIndex);
    }

    public IRemoveWinListener getRemoveWinListener() {
        return mRemoveWinListener;
    }

    /**
     * Reads the scale from the player the user last touched in the cell, main or child, and falls
     * back to the main player. Returns 1.0 when there is no player.
     */
    @Override
    public float getScale(int winIndex) {
        float result = 1.0f;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            LCOpenSDK_PlayWindow player = mManager.getPlayer(winIndex);
            if (((CellWindow) getWindow(winIndex)).getCurTouchPlayer() != null) {
                player = ((CellWindow) getWindow(winIndex)).getCurTouchPlayer();
            }
            result = player.getScale();
        }
        return result;
    }

    @Override
    public int getSelectedWindowIndex() {
        return mPageWindow.getSelectedWindowIndex();
    }

    @Override
    public int getSplitNumber() {
        if (mManager == null) {
            return 0;
        }
        return mManager.getSplitNumber();
    }

    @Override
    public float getTranslateX(int winIndex) {
        float result = 0;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).getTranslateX();
        }
        return result;
    }

    @Override
    public float getTranslateY(int winIndex) {
        float result = 0;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).getTranslateY();
        }
        return result;
    }

    @Override
    public int getUIControlMode(int windowIndex) {
        if (mManager == null) {
            return 0;
        } else {
            return mManager.getUIControlMode(windowIndex);
        }
    }

    @Override
    public int getWinIndex(int position) {
        if (mManager == null) {
            return -1;
        }
        return mManager.getWinIndexByPostion(position);
    }

    @Override
    public int getWinPosition(int winIndex) {
        if (mManager != null) {
            return mManager.getPositionByWinIndex(winIndex);
        }
        return -1;
    }

    /**
     * Central lookup used by most methods: the manager turns the window index into a grid
     * position, and the page window returns the window at that position. Returns null without a
     * manager.
     */
    @Override
    public IWindow getWindow(int winIndex) {
        if (mManager == null) {
            return null;
        }
        int position = mManager.getPositionByWinIndex(winIndex);
        IWindow window = mPageWindow.getWindowByPosition(position);
        return window;
    }

    /**
     * A window has a child stream when the manager holds non-empty child play info for it. This
     * test decides whether the grouped SDK calls are used.
     */
    @Override
    public boolean hasChildWindow(int winindex) {
        return mManager != null && !TextUtils.isEmpty(mManager.getChildPlayInfo(winindex));
    }

    /**
     * For PLAY type, removes every view and empties the map, so these views cannot be shown again
     * by key. For CELL type, asks the cell to hide its views.
     */
    public void hideAllCustomViews(@CustomViewType int type, int windowIndex) {
        DHPlayerLog.debug("Operation hideAllCustomViews: winIndex = " + windowIndex
                + ", type = " + type);
        if (type == CUSTOM_VIEW_IN_PLAY) {
            for (Map.Entry<String, CustomBaseView> entry : mCustomViewMap.entrySet()) {
                CustomBaseView customBaseView = entry.getValue();
                if (customBaseView != null) {
                    removeView(customBaseView);
                }
            }
            mCustomViewMap.clear();
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).hideAllCustomViews();
            }
        }

    }

    /**
     * Empty keys become "default" before either branch. A non-zero subIndex targets the cell's
     * child views. For PLAY type the view is taken out of this layout but stays in the map.
     */
    public void hideCustomView(@CustomViewType int type,
                               int windowIndex, int subIndex, String key) {
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (subIndex == 0) {
            hideCustomView(type, windowIndex, key);
            return;
        }
        DHPlayerLog.debug("Operation hideCustomView: winIndex = " + windowIndex
                + " subIndex = " + subIndex
                + ", type = " + type
                + ", key = " + key);
        if (type == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                removeView(customBaseView);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).hideChildCustomView(key);
            }
        }
    }

    /**
     * Hides rendering of both the main and the child part of the cell.
     */
    @Override
    public void hidePlayRander(int winIndex) {
        DHPlayerLog.debug("Play hidePlayRender: winIndex = " + winIndex);
        if (getWindow(winIndex) != null) {
            ((CellWindow) getWindow(winIndex)).hidePlayRander(true, true);
        }
    }

    /**
     * Only the page and cell counts reach setSplitMode; splitSize is not used.
     */
    @Override
    public void init(int pageCount, int cellCount, int splitSize) {
        setSplitMode(pageCount, cellCount);
    }

    @Override
    public void insertCellWindow(int winIndex) {

    }

    public boolean isCameraExist(int windowIndex) {
        if (mManager != null) {
            return mManager.isPlayerExist(windowIndex);
        }
        return false;
    }

    public boolean isCustomStopPlay(int windowIndex) {
        return mManager != null && mManager.isCustomStopPlay(windowIndex);
    }

    public boolean isDeviceSleep(int windowIndex) {
        return mManager != null && mManager.isDeviceSleep(windowIndex);
    }

    /**
     * Without a manager, touch dispatch is treated as on.
     */
    public boolean isDispatchTouchEvent() {
        return mManager == null || mManager.isDispatchTouchEvent();
    }

    @Override
    public boolean isFishEyeEnabled(int windowIndex) {
        if (mManager != null) {
            return mManager.isFishEyeMode(windowIndex);
        }
        return false;
    }

    public boolean isFishEyeStream(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).isFishEyeStream();
        }
        return false;
    }

    /**
     * Scans the grid positions of the current page, from splitNumber × page up to splitNumber ×
     * (page + 1) − 1, for one that maps to windowIndex. With 4 cells on page 1, that is positions
     * 4 to 7. When a cell is maximised a page has one position, so page 3 checks only position 3.
     */
    public boolean isInsideCurrentPage(int windowIndex) {
        int page = getCurrentPage();
        int splitNumber = getPageCellNumber();
        boolean isAlreadyOnScreen = false;
        for (int i = splitNumber * page; i < splitNumber * (page + 1); i++) {
            if (windowIndex == getWinIndex(i)) {
                isAlreadyOnScreen = true;
                break;
            }
        }
        return isAlreadyOnScreen;
    }

    @Override
    public boolean isMaxCellState() {
        return getPlayWindowManager() != null && getPlayWindowManager().isMaxingCell();
    }

    public boolean isOptHandleOK(int windowIndex, String handle) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).isOptHandleOK(handle);
        }
        return false;
    }

    /**
     * Without a manager, the window is reported as paused by the user.
     */
    public boolean isPauseByUser(int winIndex) {
        if (mManager != null) {
            return mManager.isPauseByUser(winIndex);
        }
        return true;
    }

    @Override
    public boolean isRecording(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).isRecording();
        }
        return false;
    }

    public boolean isRetainEmpty() {
        return mManager != null && mManager.isRetainEmpty();
    }

    @Override
    public boolean isStreamPlayed(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).isStreamPlayed();
        }
        return false;
    }

    public boolean isVideoFitXYEnable() {
        return mVideoFitXY;
    }

    @Override
    public boolean isWindowMaximized() {
        if (mManager == null) {
            return false;
        }
        return mManager.isMaxingCell();
    }

    /**
     * Lays out every cell for the current measured width and height.
     */
    public void layoutAllCell() {
        int l = getMeasuredWidth();
        int t = getMeasuredHeight();
        mPageWindow.layoutAllCell(l, t);
    }

    public void layoutCellBorderWindow() {
        int l = getMeasuredWidth();
        int t = getMeasuredHeight();
        mPageWindow.layoutCellBorderWindow(l, t);
    }

    public void maxCellWin(CellWindow window) {
        maxCellWin(window, false);
    }

    /**
     * Does nothing while a cell is already maximised. doMaxResumeCellWin is shared with
     * resumeWindow, and the guard on each side decides the direction. Its result is only logged.
     */
    @Override
    public void maximizeWindow(int winIndex) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (mManager != null && mManager.isMaxingCell()) {
            return;
        }
        if (win != null) {
            DHPlayerLog.debug("Operation maximizeWindow: winIndex = " + winIndex
                    + ", result = " + mEventManager.doMaxResumeCellWin((win)));
        }
        refreshIndicatorLayer();
    }

    @Override
    public void notifyPTZEvent(int winIndex, Direction z) {
        CellWindow window = (CellWindow) getWindow(winIndex);
        if (window != null) {
            window.showDictionPic(z);
        }
    }

    /**
     * Moves the page window to pageIndex, then redraws the indicator for that page.
     */
    public void notifyPageChange(int pageIndex) {
        mPageWindow.notifyPageChange(pageIndex);
        refreshIndicatorLayer();
    }

    /**
     * The overlays are attached once this view is in a window. Each helper checks the flag again
     * and needs a view from the resource.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlayWindowParam.isNeedDeleteLayout()) {
            onAddDeleteView();
        }
        if (mPlayWindowParam.isNeedIndicatorLayout()) {
            onAddIndicatorView();
        }
    }

    /**
     * Passes configuration changes, such as rotation, to the indicator listener so it can adjust
     * itself.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mIndicatorViewListener != null) {
            mIndicatorViewListener.onConfigChanged(this, newConfig);
        }
    }

    /**
     * The cell receives the stream's width and height only when fit-XY is off.
     */
    public void onResolutionChanged(int winIndex, int width, int height) {
        if (!mVideoFitXY) {
            getWindow(winIndex).setStreamSize(width, height);
        }
    }

    /**
     * Reads the selected position before the click, so the page window can handle the move from
     * the old cell to the clicked one.
     */
    @Override
    public void onWindowUserClick(int index) {
        if (mPageWindow != null) {
            int oldPosition = mPageWindow.getSelectedWindowIndex();
            CellWindow cellWindow = (CellWindow) getWindow(index);
            if (cellWindow != null) {
                mPageWindow.onWindowUserClick(cellWindow, oldPosition);
            }
        }
    }

    /**
     * Updates the stored camera description without touching playback. Each camera is serialised
     * by resolveCameraInfo, or by Gson when that returns null. A camera with a child uses the
     * three-argument manager call.
     */
    public void onlyUpdateCameraInfo(int windowIndex, Camera camera) {
        DHPlayerLog.debug("Play onlyUpdateCameraInfo: winIndex = " + windowIndex);
        String resolveCameraInfo = camera.resolveCameraInfo();
        if (resolveCameraInfo == null) {
            resolveCameraInfo = GsonSingle.getGsonInstance().toJson(camera);
        }
        if (mManager != null) {
            String childInfo = null;
            if (camera.getChildCamera() != null) {
                childInfo = camera.getChildCamera().resolveCameraInfo();
                if (childInfo == null) {
                    childInfo = GsonSingle.getGsonInstance().toJson(camera.getChildCamera());
                }
                mManager.onlyUpdateCameraInfo(windowIndex, resolveCameraInfo, childInfo);
            } else {
                mManager.onlyUpdateCameraInfo(windowIndex, resolveCameraInfo);
            }
        }
    }

    /**
     * Clears both playing flags. Then it pauses the pair through their shared play group when a
     * child exists, or pauses the main player alone. The user-pause flag is set either way. result
     * becomes 0 once a manager exists, even when no player is found.
     */
    @Override
    public void pause(int winIndex) {
        int result = -1;
        if (mManager != null) {
            result = 0;
            mManager.setPlayingFlag(winIndex, false);
            mManager.setChildPlayingFlag(winIndex, false);
            if (mManager.getPlayer(winIndex) != null) {
                if (hasChildWindow(winIndex)) {
                    LCOpenSDK_PlayWindow.pausePlayGroup
                            (mManager.getPlayer(winIndex).getPlayGroupHandle(), true);
                } else {
                    mManager.getPlayer(winIndex).pause();
                }
            }
            mManager.setPauseByUser(winIndex, true);
        }
        DHPlayerLog.debug("Play pausePlay：winIndex = " + winIndex
                + "，result = " + result);

    }

    /**
     * Same steps as pause, except that a lone main player is paused asynchronously. Grouped
     * players use the same group call as pause.
     */
    @Override
    public void pauseAsync(int windIndex) {
        if (mManager != null) {
            mManager.setPlayingFlag(windIndex, false);
            mManager.setChildPlayingFlag(windIndex, false);
            if (mManager.getPlayer(windIndex) != null) {
                if (hasChildWindow(windIndex)) {
                    LCOpenSDK_PlayWindow.pausePlayGroup(mManager.getPlayer(windIndex)
                            .getPlayGroupHandle(), true);
                } else {
                    mManager.getPlayer(windIndex).pauseAsync();
                }
            }
            mManager.setPauseByUser(windIndex, true);
        }
        DHPlayerLog.debug("Play pausePlayAsync：winIndex = " + windIndex);
    }

    @Override
    public void pauseCurPageAsync() {
        if (mManager != null) {
            mManager.pauseCurPageAsync();
        }
    }

    /**
     * Sets both playing flags and shows rendering before asking the manager to start main and
     * child together, with false marking a synchronous start. result is 0 whenever a manager
     * exists.
     */
    @Override
    public int play(int winIndex) {
        int result = -1;
        if (mManager != null) {
            mManager.setPlayingFlag(winIndex, true);
            mManager.setChildPlayingFlag(winIndex, true);
            showPlayRander(winIndex);
            LCOpenSDK_PlayWindow player = mManager.getPlayer(winIndex);
            result = 0;
            if (player != null) {
                mManager.startPlayWithChild(winIndex, mManager.getCellInfo(winIndex), false);
            }
        }

        DHPlayerLog.debug("Play startPlay：winIndex = " + winIndex
                + " cameraInfo = " + null
                + "，result = " + result);
        return result;
    }

    /**
     * Before starting, the cell is moved to the window's current grid position if its own position
     * differs. Then both streams start asynchronously (true) from the stored cell info.
     */
    @Override
    public void playAsync(int windIndex) {
        if (mManager != null) {
            int position = mManager.getPositionByWinIndex(windIndex);
            CellWindow win = (CellWindow) getPageWin().getCellWin().get(position);
            if (win != null && win.getPosition() != position) {
                win.setPosition(position);
            }

            mManager.setPlayingFlag(windIndex, true);
            mManager.setChildPlayingFlag(windIndex, true);
            showPlayRander(windIndex);
            if (mManager.getPlayer(windIndex) != null) {
                mManager.startPlayWithChild(windIndex, mManager.getCellInfo(windIndex), true);
            }
        }
        DHPlayerLog.debug("Play startPlayAsync：winIndex = " + windIndex);
    }

    @Override
    public int playAudio(int winIndex) {
        int result = -1;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).playAudio();
        }
        DHPlayerLog.debug("Operation openAudio: winIndex = " + winIndex + ", result = " + result);
        return result;
    }

    @Override
    public void playContinuousFrame(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            mManager.getPlayer(windowIndex).playContinuousFrame();
        }
    }

    @Override
    public void playCurPageAsync() {
        if (mManager != null) {
            mManager.playCurPageAsync();
        }
    }

    /**
     * Steps one frame through the play group when a child exists, so both players advance
     * together.
     */
    @Override
    public void playNextFrame(int winIndex) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            if (hasChildWindow(winIndex)) {
                LCOpenSDK_PlayWindow.stepPlayGroup
                        (mManager.getPlayer(winIndex).getPlayGroupHandle());
            } else {
                mManager.getPlayer(winIndex).playNextFrame();
            }
        }
    }

    /**
     * PLAY type removes and forgets every map view, and CELL type clears the cell's views. After
     * either branch, the map is cleared and the cell's views are removed again, whatever the type.
     */
    public void removeAllCustomViews(@CustomViewType int customViewType, int windowIndex) {
        DHPlayerLog.debug("Operation removeAllCustomViews: winIndex = " + windowIndex
                + ", type = " + customViewType);
        if (customViewType == CUSTOM_VIEW_IN_PLAY) {
            for (Map.Entry<String, CustomBaseView> entry : mCustomViewMap.entrySet()) {
                CustomBaseView customBaseView = entry.getValue();
                if (customBaseView != null) {
                    removeView(customBaseView);
                }
            }
            mCustomViewMap.clear();
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).removeAllCustomViews();
            }
        }
        mCustomViewMap.clear();
        if (getWindow(windowIndex) != null) {
            ((CellWindow) getWindow(windowIndex)).removeAllCustomViews();
        }
    }

    /**
     * The play group is closed on a separate thread, so the caller does not wait for
     * closePlayGroup. The player is destroyed and the cell reset right away. The indicator is
     * redrawn in every case.
     */
    @Override
    public void removeCamera(int winIndex) {
        DHPlayerLog.debug("Play removeCamera: winIndex = " + winIndex);
        if (mManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    closeGroupByIndex(PlayWindow.this, winIndex);
                }
            }).start();
            mManager.destroyPlayer(winIndex);
            removeCellWindow(winIndex);
        }
        refreshIndicatorLayer();
    }

    /**
     * Resets the cell: it removes the cell's content, shows the default view and redraws.
     */
    @Override
    public void removeCellWindow(int winIndex) {
        if (mManager == null) {
            return;
        }
        CellWindow cell = (CellWindow) getWindow(winIndex);
        if (cell == null) {
            return;
        }
        cell.removeCellWindow();
        cell.showDefaultView();
        cell.refreshCellWindow();
    }

    /**
     * Unlike hide, remove also drops the PLAY entry from the map. A non-zero subIndex removes one
     * of the cell's child views.
     */
    public void removeCustomView(@CustomViewType int type,
                                 int windowIndex, int subIndex, String key) {
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (subIndex == 0) {
            removeCustomView(type, windowIndex, key);
            return;
        }
        DHPlayerLog.debug("Operation removeCustomView: winIndex = " + windowIndex
                + " subIndex = " + subIndex
                + ", type = " + type
                + ", key = " + key);
        if (type == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                removeView(customBaseView);
                mCustomViewMap.remove(key);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).removeChildCustomView(key);
            }
        }
    }

    public void renderPrivateData(int windowIndex, int type) {
        if (mManager != null) {
            mManager.renderPrivateData(windowIndex, type);
        }
    }

    @Override
    public void replaceCamera(int winIndex, Camera camera) {
        replaceCamera(winIndex, camera, defaultCellWindowMode);
    }

    /**
     * Mirror of pause. Both playing flags are set, and the group is unpaused with
     * pausePlayGroup(false) or the main player resumed. The user-pause flag is cleared and
     * rendering is shown again.
     */
    @Override
    public int resume(int winIndex) {
        int result = -1;
        if (mManager != null) {
            mManager.setPlayingFlag(winIndex, true);
            mManager.setChildPlayingFlag(winIndex, true);
            LCOpenSDK_PlayWindow player = mManager.getPlayer(winIndex);
            result = 0;
            if (player != null) {
                if (hasChildWindow(winIndex)) {
                    LCOpenSDK_PlayWindow.pausePlayGroup
                            (mManager.getPlayer(winIndex).getPlayGroupHandle(), false);
                } else {
                    mManager.getPlayer(winIndex).resume();
                }
            }
            mManager.setPauseByUser(winIndex, false);
            showPlayRander(winIndex);
        }
        DHPlayerLog.debug("Play resumePlay：winIndex = " + winIndex + "，result = " + result);
        return result;
    }

    /**
     * Asynchronous form of resume. Grouped players use the same group call, and a lone player
     * resumes asynchronously.
     */
    @Override
    public void resumeAsync(int windIndex) {
        if (mManager != null) {
            mManager.setPlayingFlag(windIndex, true);
            mManager.setChildPlayingFlag(windIndex, true);
            if (mManager.getPlayer(windIndex) != null) {
                if (hasChildWindow(windIndex)) {
                    LCOpenSDK_PlayWindow.pausePlayGroup(mManager.getPlayer(windIndex)
                            .getPlayGroupHandle(), false);
                } else {
                    mManager.getPlayer(windIndex).resumeAsync();
                }
            }
            mManager.setPauseByUser(windIndex, false);
            showPlayRander(windIndex);
        }
        DHPlayerLog.debug("Play resumePlayAsync：winIndex = " + windIndex);
    }

    public void resumeCellWin(CellWindow cell) {
        resumeCellWin(cell, false);
    }

    @Override
    public void resumeCurPageAsync() {
        if (mManager != null) {
            mManager.resumeCurPageAsync();
        }
    }

    /**
     * Acts only while a cell is maximised. Then the same doMaxResumeCellWin call as maximizeWindow
     * restores the grid.
     */
    @Override
    public void resumeWindow(int winIndex) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (mManager != null && !mManager.isMaxingCell()) {
            return;
        }
        if (win != null) {
            DHPlayerLog.debug("Operation resumeWindow: winIndex = " + winIndex
                    + ", result = " + mEventManager.doMaxResumeCellWin(win));
        }
    }

    @Override
    public void rewake(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            DHPlayerLog.debug("Operation rewake: winIndex = " + windowIndex
                    + ", result = " + mManager.getPlayer(windowIndex).rewake());
        }
    }

    @Override
    public void scale(int winIndex, int scaleType) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).doScale(scaleType);
        }
    }

    /**
     * Converts the Time to seconds for the SDK. result is 0 whenever a player exists, whatever the
     * seek does.
     */
    @Override
    public int seek(int winIndex, Time seekTime) {
        int result = -1;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).seek(seekTime.toSeconds());
            result = 0;
        }
        DHPlayerLog.debug("Play seek：winIndex = " + winIndex
                + "，seekTime = " + seekTime.toSeconds()
                + "，result = " + result);
        return result;
    }

    /**
     * With a child stream, the seek goes to the shared play group, so both streams jump together.
     * Otherwise the manager seeks by time.
     */
    @Override
    public void seekAsync(int winIndex, long seekTime) {
        if (mManager != null) {
            if (hasChildWindow(winIndex)) {
                LCOpenSDK_PlayWindow.seekPlayGroup(mManager.getPlayer(winIndex)
                        .getPlayGroupHandle(), seekTime);
            } else {
                mManager.seekByTime(winIndex, seekTime);
            }
        }
        DHPlayerLog.debug("Play seekAsync：winIndex = " + winIndex + "，seekTime = " + seekTime);
    }

    public void setAllCellToolbarVisible(int visible) {
        mPageWindow.setAllCellToolbarVisible(visible);
    }

    public void setCellMoveFlag(boolean isCellMoveMode) {
        if (mManager == null) {
            return;
        }
        mManager.setMoveMode(isCellMoveMode);
    }

    public void setCellSelected(CellWindow selectedWin) {
        mPageWindow.setCellSelected(selectedWin);
    }

    public void setCellWindowBorderColor(int color) {
        mPageWindow.setCellWindowBorderColor(color);
    }

    public void setCellWindowBorderWidth(int winWidth) {
        mPageWindow.setCellWindowBorderWidth(winWidth);
    }

    /**
     * Unlike setSplitMode, this ignores the manager's pre-check result, resets only the cell count
     * and returns true in every case.
     */
    @Override
    public boolean setCellWindowCount(int pageCount, int cellCount) {
        if (mManager != null && mPageWindow != null) {
            mManager.onPreSetSpllitWindow(pageCount, cellCount);
            mPageWindow.resetCellWindowCount(cellCount, mManager.getCurrentPageIndex(), pageCount);
            mPageWindow.refreshAllCellWindow();
        }
        return true;
    }

    public void setCloseByUser(int winIndex, boolean isUser) {
        mManager.setCloseByUser(winIndex, isUser);
    }

    @Override
    public void setCoordinateData(int windowIndex, WinCoordinateInfo data) {
        CellWindow win = (CellWindow) getWindow(windowIndex);
        mPageWindow.setCoordinateData(win, data);
    }

    public void setCustomStopPlay(int winIndex, boolean isCustom) {
        if (mManager != null) {
            mManager.setCustomStopPlay(winIndex, isCustom);
        }
    }

    public void setCustomSupportProxy(ICustomSupport proxy) {
        mManager.setCustomSupportProxy(proxy);
    }

    /**
     * CELL type stamps the view with the window index, installs it as the cell's single view and
     * re-lays out the custom views. PLAY type removes every existing play-level view first, then
     * adds the new one under "default", so it is the only one left.
     */
    public void setCustomView(@CustomViewType int type,
                              int windowIndex, CustomBaseView newCustomBaseView) {
        if (type != CUSTOM_VIEW_IN_PLAY) {
            if (getWindow(windowIndex) != null) {
                newCustomBaseView.setIndex(windowIndex);
                ((CellWindow) getWindow(windowIndex))
                        .setCustomView(newCustomBaseView);
            }
            if (mPageWindow != null) {
                mPageWindow.resetCustomViewLayout();
            }
        } else {
            for (Map.Entry<String, CustomBaseView> entry : mCustomViewMap.entrySet()) {
                CustomBaseView customBaseView = entry.getValue();
                if (customBaseView != null) {
                    removeView(customBaseView);
                }
            }
            mCustomViewMap.clear();
            addCustomView(type, windowIndex, newCustomBaseView, "default");
        }
    }

    @Override
    public void setDecodeEngine(int windowIndex, int engineType) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            mManager.getPlayer(windowIndex).setDecodeEngine(engineType);
        }
    }

    public void setDefaultCellWindowMode(@NonNull CellWindowMode mode) {
        defaultCellWindowMode = mode;
    }

    /**
     * Setting a new listener attaches the delete view through it at once when the delete area is
     * on.
     */
    public void setDeleteViewListener(IDeleteViewListener listener) {
        mDeleteViewListener = listener;
        onAddDeleteView();
    }

    public void setDeviceSleep(int winIndex, boolean isSleep) {
        if (mManager != null) {
            mManager.setDeviceSleep(winIndex, isSleep);
        }
    }

    public void setDeviceState(int winIndex, boolean isAlarm) {
        if (mManager != null) {
            mManager.setDeviceState(winIndex, isAlarm);
        }
    }

    public void setDispatchTouchEvent(boolean z) {
        if (mManager != null) {
            mManager.setDispatchTouchEvent(z);
        }
    }

    public void setEffectMode(int mode, int windowIndex) {
        if (mManager != null) {
            LCOpenSDK_PlayWindow player = mManager.getPlayer(windowIndex);

            if (player != null) {
                player.setEffectMode(mode);
            }
        }
    }

    public void setEmptyCellWindowSelectable(boolean selectable) {
        if (mPageWindow != null) {
            mPageWindow.setEmptyCellWindowSelectable(selectable);
        }
    }

    @Override
    public void setEncryptKey(int windowIndex, String key) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            mManager.getPlayer(windowIndex).setKey(key);
        }
    }

    public void setFormat(int win, int mATransparent) {
        if (getWindow(win) != null) {
            ((CellWindow) getWindow(win)).setFormat(mATransparent);
        }
    }

    @Override
    public void setFreezeMode(boolean freeze) {
        if (mManager == null) {
            return;
        }
        mManager.setFreezeMode(freeze);
    }

    public void setHelpStrRes(String res) {
        if (mResource != null) {
            mResource.setHelpStrRes(res);
        }
    }

    @Override
    public void setIdentity(int windowIndex) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            mManager.getPlayer(windowIndex).setIdentity();
        }
    }

    /**
     * Setting a new listener attaches the indicator view through it at once when the indicator is
     * on.
     */
    public void setIndicatorListener(IIndicatorViewListener listener) {
        mIndicatorViewListener = listener;
        onAddIndicatorView();
    }

    public void setIvsEnable(int windowIndex, int IvsHandle, int Ivs) {
        if (mManager != null) {
            mManager.setIvsEnable(windowIndex, IvsHandle, Ivs);
        }
    }

    @Override
    public void setLogEnable(boolean islog) {
        if (mManager != null) {
            mManager.setLogEnable(islog);
        }
    }

    @Override
    public void setLongClickEnable(boolean isEnable) {
        if (mManager == null) {
            return;
        }
        mManager.setLongClickEnable(isEnable);
    }

    /**
     * 设置是否需要删除区域
     */
    public void setNeedDeleteLayout(boolean isNeedDeleteLayout) {
        // The flag is updated before the helper runs, because both helpers test it.
        mPlayWindowParam.setNeedDeleteLayout(isNeedDeleteLayout);
        if (isNeedDeleteLayout) {
            onAddDeleteView();
        } else {
            onRemoveDeleteView();
        }
    }

    /**
     * 设置是否需要指示器
     */
    public void setNeedIndicatorLayout(boolean isNeedIndicatorLayout) {
        // The flag is updated first, for the same reason as in setNeedDeleteLayout.
        mPlayWindowParam.setNeedIndicatorLayout(isNeedIndicatorLayout);
        if (isNeedIndicatorLayout) {
            onAddIndicatorView();
        } else {
            onRemoveIndicatorView();
        }
    }

    @Override
    public void setNetworkParameter(int timeOut) {
        if (mManager != null) {
            mManager.setNetWaitTime(timeOut);
        }
    }

    /**
     * Copies each OSDData, in list order, into an SDK entry: colour, alpha, rotation, text,
     * position and font x/y. The set is applied to the main player. An empty list returns before
     * any work, and a missing player leaves the set unapplied.
     */
    public void setOSDData(int windowIndex, boolean bDahuaFont, String path, List<OSDData> osdDatas) {
        if (osdDatas.isEmpty()) {
            return;
        }
        LCOpenSDK_ConvertOsdInfo lcOpenSDK_convertOsdInfo = new LCOpenSDK_ConvertOsdInfo();
        lcOpenSDK_convertOsdInfo.bDahuaFont = bDahuaFont;
        lcOpenSDK_convertOsdInfo.fontPath = path;
        int nSize = osdDatas.size();
        LCOpenSDK_ConvertOsdDataInfo[] osdDataInfos = new LCOpenSDK_ConvertOsdDataInfo[nSize];
        for (int i = 0; i < nSize; i++) {
            OSDData osdData = osdDatas.get(i);
            LCOpenSDK_ConvertOsdDataInfo lcOpenSDK_convertOsdDataInfo = new LCOpenSDK_ConvertOsdDataInfo();
            lcOpenSDK_convertOsdDataInfo.r = osdData.getR();
            lcOpenSDK_convertOsdDataInfo.g = osdData.getG();
            lcOpenSDK_convertOsdDataInfo.b = osdData.getB();
            lcOpenSDK_convertOsdDataInfo.alpha = osdData.getAlpha();
            lcOpenSDK_convertOsdDataInfo.rotateAngle = osdData.getRotateAngle();
            lcOpenSDK_convertOsdDataInfo.szOsdData = osdData.getContent();
            lcOpenSDK_convertOsdDataInfo.x = osdData.getX();
            lcOpenSDK_convertOsdDataInfo.y = osdData.getY();
            lcOpenSDK_convertOsdDataInfo.fontX = osdData.getFontX();
            lcOpenSDK_convertOsdDataInfo.fontY = osdData.getFontY();
            osdDataInfos[i] = lcOpenSDK_convertOsdDataInfo;
        }
        lcOpenSDK_convertOsdInfo.osdCount = osdDatas.size();
        lcOpenSDK_convertOsdInfo.osdList = osdDataInfos;
        if (mManager.getPlayer(windowIndex) != null) {
            mManager.getPlayer(windowIndex).setOSDInfo(lcOpenSDK_convertOsdInfo);
        }
    }

    /**
     * Stores the image in the resource, then applies it to each cell's open view. The loop runs
     * over the page window's cell count.
     */
    public void setOpenImageBitmap(Bitmap image) {
        if (mResource != null) {
            mResource.setOpenImage(image);
            Log.i("PlayWindow","CellWindowNumber:"+mPageWindow.getCellWindowNumber());
            for (int i = 0; i < mPageWindow.getCellWindowNumber(); i++) {
                mResource.setControlImage(2, getWindow(i).getOpenView());
            }
        }
    }

    /**
     * The grouped branch succeeds when the SDK returns 0. The single-player branch returns the
     * SDK's boolean.
     */
    public boolean setPlayCacheMode(int winIndex, int cacheMode) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            if (hasChildWindow(winIndex)) {
                mManager.getPlayer(winIndex);
                return LCOpenSDK_PlayWindow.setPlayGroupCacheMode(mManager.
                        getPlayer(winIndex).getPlayGroupHandle(), cacheMode) == 0;
            } else {
                return mManager.getPlayer(winIndex).setCacheMode(cacheMode);
            }
        }
        return false;
    }

    public void setPlayMethod(int winIndex) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).setPlayMethod(240, 120, 300, 0);
        }
    }

    /**
     * Sets the SDK log level on the main play window of the cell, and only when the cell, its play
     * window and the SDK window all exist.
     */
    public void setPlaySDKLog(int winIndex, int logLevel) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null && win.getCellPlayWin() != null &&
                win.getCellPlayWin().getLCPlayWindow() != null) {
            win.getCellPlayWin().getLCPlayWindow().setPlaySDKLog(logLevel);
        }
    }

    /**
     * Grouped windows set the speed on the play group, so both streams keep the same rate.
     */
    @Override
    public void setPlaySpeed(int winIndex, float playSpeed) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            DHPlayerLog.debug("Settings setPlaySpeed: winIndex = " + winIndex
                    + ", multiple = " + playSpeed);
            if (hasChildWindow(winIndex)) {
                LCOpenSDK_PlayWindow.setPlayGroupSpeed(mManager.
                        getPlayer(winIndex).getPlayGroupHandle(), playSpeed);
            } else {
                mManager.getPlayer(winIndex).setPlaySpeed(playSpeed);
            }
        }
    }

    public void setPlayingFlag(int windowIndex, boolean isPlay) {
        mManager.setPlayingFlag(windowIndex, isPlay);
    }

    public void setProgressView(int winIndex, View progressView) {
        getWindow(winIndex).setProgressBar(progressView);
    }

    @Override
    public long setRealPlayPolicy(int windowIndex, int preLoadIndex, int maxFrameNum,
                                  int minBuffering) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).setRealPlayPolicy(preLoadIndex,
                    maxFrameNum, minBuffering);
        }
        return -1;
    }

    /**
     * Stores the refresh image in the resource, then puts it on each cell's refresh image view.
     */
    public void setRefreshImageBitmap(Bitmap image) {
        if (mResource != null) {
            mResource.setRefreshImage(image);
            for (int i = 0; i < mPageWindow.getCellWindowNumber(); i++) {
                mResource.setControlImage(1, getWindow(i).getRefreshImageView());
            }
        }
    }

    public void setRemoveListener(IRemoveWinListener listener) {
        this.mRemoveWinListener = listener;
    }

    /**
     * Stores the replay image in the resource, then puts it on each cell's replay view.
     */
    public void setReplayImageBitmap(Bitmap image) {
        if (mResource != null) {
            mResource.setReplayImage(image);
            for (int i = 0; i < mPageWindow.getCellWindowNumber(); i++) {
                mResource.setControlImage(3, getWindow(i).getReplayView());
            }
        }
    }

    public void setRetainEmpty(boolean turn) {
        if (mManager != null) {
            mManager.setRetainEmpty(turn);
        }
    }

    @Override
    public void setSEnhanceMode(int winIndex, int seMode) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).setSEnhanceMode(seMode);
        }
    }

    public void setShowRealPageWhenMaxWin(boolean show) {
        if (mManager != null) {
            mManager.setShowRealPageWhenMaxWin(show);
        }
    }

    /*
     * set the Window number of the PlayWindow's default page
     *
     * @param pageCount the page number
     *
     * @param cellCount the cellwindow number of the pages with a unified number
     */
    @Override
    public boolean setSplitMode(int pageCount, int cellCount) {
        // The manager may reject the split before anything changes. The first call, from the
        // constructor, builds the PageWindow, and later calls reset it with the new counts.
        if (mManager != null) {
            if (!mManager.onPreSetSpllitWindow(pageCount, cellCount)) {
                return false;
            }
        }
        if (mManager != null) {
            if (mPageWindow != null) {
                mPageWindow.resetSplitMode(cellCount, mManager.getCurrentPageIndex(), pageCount);
            } else {
                mPageWindow = createNewPageWindowWithData(
                        mManager.getCurrentPageIndex(), cellCount, pageCount);
            }
        }

        // A false from the after-hook returns false once the page window has already been reset.
        if (mManager != null && !mManager.onAfterSetSpllitWindow(cellCount)) {
            return false;
        }
        // Every cell and the indicator are redrawn only after both manager hooks have accepted the
        // split.
        mPageWindow.refreshAllCellWindow();
        refreshIndicatorLayer();
        return true;
    }

    public void setSurfaceBGColor(String str, String str1) {
        if (mResource != null) {
            mResource.setSurfaceBGColor(str, str1);
        }
    }

    @Override
    public void setToolbarExInfo(int windowIndex, String info) {
        CellWindow win = (CellWindow) getWindow(windowIndex);
        if (win != null) {
            win.setToolbarExInfo(info);
        }
    }

    /**
     * The cells are redrawn so the new toolbar height takes effect.
     */
    public void setToolbarHeight(int val) {
        mResource.setToolbarHeight(val);
        mPageWindow.refreshAllCellWindow();
    }

    @Override
    public void setToolbarImage(String strImageInfo, int styleID) {
        mResource.setToolbarImage(strImageInfo, styleID);
    }

    @Override
    public void setToolbarImageVisible(int winIndex, int sub, int visible) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null) {
            win.setToolbarImageVisible(sub, visible);
        }
    }

    @Override
    public void setToolbarText(int winIndex, String text) {
        if (mManager == null) {
            return;
        }
        mManager.setToolbarText(winIndex, text);
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null && win.getToolBar() != null) {
            ((CellWindowBar) win.getToolBar()).refreshToolbar();
        }
    }

    public void setToolbarVisible(int winIndex, int visible) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null) {
            View bar = win.getToolBar();
            if (bar != null) {
                bar.setVisibility(visible);
            }
        }
    }

    @Override
    public void setUIControlMode(int windowIndex, int mode) {
        if (mManager == null) {
            return;
        }
        mManager.setUIControlMode(windowIndex, mode);

    }

    @Override
    public void setVideoFitXY(boolean videoFitXY) {
        mVideoFitXY = videoFitXY;
    }

    public boolean setViewProportion(int wndIndex, int nwidth, int nheight) {
        if (mManager != null && mManager.getPlayer(wndIndex) != null) {
            return mManager.getPlayer(wndIndex).setViewProportion(nwidth, nheight);
        }
        return false;
    }

    public void setWindowImage(int index, Bitmap Image) {
        CellWindow win = (CellWindow) getWindow(index);
        if (win != null) {
            win.setWindowImage(Image);
        }
    }

    @Override
    public void setWindowListener(IWindowListener listener) {
        this.mListener = listener;
    }

    /**
     * A null policy falls back to WindowPolicy. The event manager then reloads its move policy,
     * which needs the event manager built in the constructor.
     */
    public void setWindowPolicy(IWindowPolicy policy) {
        if (policy == null) {
            policy = new WindowPolicy();
        }
        mPolicy = policy;
        mPolicy.initWindowPolicy(this);
        mEventManager.refreshMovePolicy();
    }

    protected void setWindowRelative(CellWindow add) {
        mPageWindow.setWindowRelative(add);
    }

    @Override
    public void setWindowSwapEnable(boolean enable) {
        if (mPolicy != null) {
            mPolicy.setWindowSwapEnable(enable);
        }
    }

    /**
     * PLAY type only makes views visible. Views that hideCustomView took out of the layout are not
     * added back here.
     */
    public void showAllCustomViews(@CustomViewType final int type, int windowIndex) {
        DHPlayerLog.debug("Operation showAllCustomViews: winIndex = " + windowIndex +
                ", type = " + type);
        if (type == CUSTOM_VIEW_IN_PLAY) {
            for (Map.Entry<String, CustomBaseView> entry : mCustomViewMap.entrySet()) {
                CustomBaseView customBaseView = entry.getValue();
                if (customBaseView != null) {
                    customBaseView.setVisibility(VISIBLE);
                }
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).showAllCustomViews();
            }
        }
    }

    /**
     * For PLAY type, a view with no parent, because it was hidden earlier, is added back to this
     * layout before it is made visible.
     */
    public void showCustomView(@CustomViewType int type,
                               int windowIndex, int subIndex, String key) {
        if (subIndex == 0) {
            showCustomView(type, windowIndex, key);
            return;
        }
        DHPlayerLog.debug("Operation showCustomView: winIndex = " + windowIndex
                + "subIndex = " + subIndex
                + ", type = " + type
                + ", key = " + key);
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (type == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                if (customBaseView.getParent() == null) {
                    addView(customBaseView);
                }
                customBaseView.setVisibility(VISIBLE);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).showChildCustomView(key);
            }
        }
    }

    @Override
    public void showPlayRander(int winIndex) {
        DHPlayerLog.debug("Play showPlayRender: winIndex = " + winIndex);
        if (getWindow(winIndex) != null) {
            ((CellWindow) getWindow(winIndex)).showPlayRander(true, true);
        }
    }

    @Override
    public void showToolbarImage(int windowIndex, int type, String name) {
        CellWindow win = (CellWindow) getWindow(windowIndex);
        if (win != null) {
            win.setToolbarImage(type, name);
            win.refreshCellWindow();
        }
    }

    /**
     * Returns the SDK result, or -1 when there is no player.
     */
    @Override
    public int snapShot(int winIndex, String path) {
        int result = -1;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).snapShot(path);
        }
        DHPlayerLog.debug("Operation snapShot: winIndex = " + winIndex
                + ", result = " + result);
        return result;
    }

    /**
     * Returns two paths: the main snapshot path and the child's path built by
     * getNewFileNameBySubIndex(1, mainPath). Each is empty when its player is missing or the SDK
     * returns non-zero.
     */
    @Override
    public String[] snapShotExt(int winIndex, String mainPath) {
        String path1 = "";
        String path2 = "";
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            path1 = mainPath;
            if (mManager.getPlayer(winIndex).snapShot(mainPath) != 0) {
                path1 = "";
            }
        }
        if (hasChildWindow(winIndex) && mManager.getChildPlayer(winIndex) != null) {
            path2 = PlayerUtil.getNewFileNameBySubIndex
                    (1, mainPath);
            if (mManager.getChildPlayer(winIndex).snapShot
                    (path2) != 0) {
                path2 = "";
            }
        }
        DHPlayerLog.debug("Operation snapShotExt: winIndex = " + winIndex
                + ", path1 = " + path1
                + ", path2 = " + path2);
        return new String[]{path1, path2};
    }

    @Override
    public boolean startFishEye(int winIndex, float x, float y) {
        boolean result = false;
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            result = mManager.getPlayer(winIndex).startFishEye(x, y);
        }
        DHPlayerLog.debug("Operation startFishEye: winIndex = " + winIndex
                + ", x = " + x
                + ", y = " + y
                + " result = " + result);
        return result;
    }

    /**
     * A size of 0 lets the file grow to all the free space. Otherwise 30 MiB is added to the
     * request and the total is capped by free space. Asking for 100 MiB with 1 GiB free gives 130
     * MiB, and with only 120 MiB free it gives 120 MiB.
     */
    @Override
    public int startRecord(int windowIndex, String path, int nFileType, long nSize, int nTime) {
        int result = -1;
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            long nRemain = getSpaceRemain();
            if (nSize == 0) {
                result = mManager.getPlayer(windowIndex).startRecord(path, nFileType, nRemain, nTime);
            } else {
                nSize = Math.min(nSize + 30 * 1024 * 1024, nRemain);
                result = mManager.getPlayer(windowIndex).startRecord(path, nFileType, nSize, nTime);
            }
        }
        DHPlayerLog.debug("Operation startRecord: winIndex = " + windowIndex
                + " filePath = " + path
                + " recordType = " + nFileType
                + ", result = " + result);
        return result;
    }

    /**
     * The size limit is worked out once, as in startRecord, and both players share it. A stream is
     * recorded only if it has already played. Each returned path is empty when that recording was
     * skipped or failed.
     */
    @Override
    public String[] startRecordExt(int winIndex, String mainPath, int recordtype, long size, int record) {
        if (size == 0) {
            size = getSpaceRemain();
        } else {
            size = Math.min(size + 30 * 1024 * 1024, getSpaceRemain());
        }
        String path1 = "";
        String path2 = "";
        if (mManager != null && mManager.getPlayer(winIndex) != null &&
                mManager.getPlayer(winIndex).isStreamPlayed()) {
            path1 = mainPath;
            if (mManager.getPlayer(winIndex).startRecord(mainPath,
                    recordtype, size, record) != 0) {
                path1 = "";
            }
        }
        if (hasChildWindow(winIndex) && mManager.getChildPlayer(winIndex) != null
                && mManager.getChildPlayer(winIndex).isStreamPlayed()) {
            path2 = PlayerUtil.getNewFileNameBySubIndex
                    (1, mainPath);
            if (mManager.getChildPlayer(winIndex).startRecord
                    (path2, recordtype, size, record) != 0) {
                path2 = "";
            }
        }
        DHPlayerLog.debug("Operation startRecordExt: winIndex = " + winIndex
                + ", path1 = " + path1
                + ", path2 = " + path2);
        return new String[]{path1, path2};
    }

    /**
     * Makes a toolbar button flash through the cell's CellWindowBar. Returns false when the cell
     * or toolbar is missing.
     */
    @Override
    public boolean startToolbarBtnFlash(int winIndex, int mark, FlashMode flag) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null && win.getToolBar() != null) {
            return ((CellWindowBar) win.getToolBar()).startShining(mark, flag);
        }
        return false;
    }

    @Override
    public int stop(int winIndex) {
        return stop(winIndex, false);
    }

    /**
     * With isSelfStopPlay, the stop is marked as custom only while it runs and rendering stays
     * visible. Otherwise the matching part of the cell is hidden. Only the chosen stream's playing
     * flag is cleared and only its player stopped; the final argument is true for the child.
     */
    @Override
    public int stop(int winIndex, int subIndex, boolean isSelfStopPlay) {
        boolean isChild = PlayerUtil.isChildWindow(subIndex);
        int result = -1;
        if (mManager != null) {
            if (isSelfStopPlay) {
                mManager.setCustomStopPlay(winIndex, true);
            } else {
                hidePlayRander(winIndex, subIndex);
            }
            result = 0;
            if (isChild) {
                mManager.setChildPlayingFlag(winIndex, false);
                if (mManager.getChildPlayer(winIndex) != null) {
                    mManager.stopPlay(winIndex, mManager.getChildPlayer(winIndex),
                            mManager.getChildPlayInfo(winIndex), true);
                }
            } else {
                mManager.setPlayingFlag(winIndex, false);
                if (mManager.getPlayer(winIndex) != null) {
                    mManager.stopPlay(winIndex, mManager.getPlayer(winIndex),
                            mManager.getPlayInfo(winIndex), false);
                }
            }
            if (isSelfStopPlay) {
                mManager.setCustomStopPlay(winIndex, false);
            }
        }
        DHPlayerLog.debug("Play stopPlay：winIndex = " + winIndex
                + " subIndex = " + subIndex
                + "，result = " + result);
        return result;
    }

    /**
     * Stops main and child together. The custom-stop flag is raised only around stopPlayWithChild
     * and is cleared again afterwards.
     */
    @Override
    public int stop(int winIndex, boolean isSelfStopPlay) {
        int result = -1;
        if (mManager != null) {
            result = 0;
            mManager.setPlayingFlag(winIndex, false);
            mManager.setChildPlayingFlag(winIndex, false);
            if (isSelfStopPlay) {
                mManager.setCustomStopPlay(winIndex, true);
            } else {
                hidePlayRander(winIndex);
            }
            mManager.stopPlayWithChild(winIndex, mManager.getCellInfo(winIndex));
            if (isSelfStopPlay) {
                mManager.setCustomStopPlay(winIndex, false);
            }
        }
        DHPlayerLog.debug("Play stopPlay：winIndex = " + winIndex + "，result = " + result);
        return result;
    }

    /**
     * Like stop without the custom flag: rendering is always hidden before both streams stop.
     */
    @Override
    public void stopAsync(int winIndex) {
        if (mManager != null) {
            mManager.setPlayingFlag(winIndex, false);
            mManager.setChildPlayingFlag(winIndex, false);
            hidePlayRander(winIndex);
            mManager.stopPlayWithChild(winIndex, mManager.getCellInfo(winIndex));
        }
        DHPlayerLog.debug("Play stopPlayAsync：winIndex = " + winIndex);
    }

    @Override
    public int stopAudio(int winIndex) {
        int result = -1;
        LCOpenSDK_PlayWindow player;
        if (mManager != null && (player = mManager.getPlayer(winIndex)) != null) {
            result = player.stopAudio();
        }
        DHPlayerLog.debug("Operation closeAudio: winIndex = " + winIndex + ", result = " + result);
        return result;
    }

    @Override
    public void stopCurPageAsync() {
        if (mManager != null) {
            mManager.stopCurPageAsync();
        }
    }

    /**
     * Stops whichever of the two players is recording. Returns 0 if at least one stop succeeded,
     * and -1 otherwise, including when neither was recording.
     */
    @Override
    public int stopRecord(int winIndex) {
        int result = -1;
        if (mManager != null && mManager.getPlayer(winIndex) != null &&
                mManager.getPlayer(winIndex).isRecording()) {
            result = mManager.getPlayer(winIndex).stopRecord();
        }
        int result2 = -1;
        if (mManager != null && mManager.getChildPlayer(winIndex) != null &&
                mManager.getChildPlayer(winIndex).isRecording()) {
            result2 = mManager.getChildPlayer(winIndex).stopRecord();
        }
        DHPlayerLog.debug("Operation stopRecord: winIndex = " + winIndex
                + ", result = " + result
                + " child result = " + result2);
        if (result == 0 || result2 == 0) {
            return 0;
        }
        return -1;
    }

    @Override
    public boolean stopToolbarBtnFlash(int winIndex, int mask, FlashMode flag) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win != null && win.getToolBar() != null) {
            return ((CellWindowBar) win.getToolBar()).stopShining(mask, flag);
        }
        return false;
    }

    /**
     * When maximised, every page shows one cell, so the grid position is the page to switch to.
     * Otherwise the manager gives the page of the window. The window is then selected.
     */
    @Override
    public void switchToPage(int windowIndex) {
        DHPlayerLog.debug("Operation  switchToPage: winIndex = " + windowIndex);
        if (mManager == null) {
            return;
        }
        int position = mManager.isMaxingCell()
                ? mManager.getPositionByWinIndex(windowIndex)
                : mManager.getPageIndexByWinIndex(windowIndex);
        mManager.switchPage(position);
        setCellSelected(windowIndex);
    }

    /**
     * When the SDK reports that the view was switched, the manager switches to the brother stream.
     * The SDK result is returned.
     */
    @Override
    public boolean switcherPlayer(int winIndex, boolean leftAndRight, boolean upAndDown) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            boolean result = mManager.getPlayer(winIndex).switcherPlayer(leftAndRight, upAndDown);
            if (result) {
                mManager.switchPlayBrother(winIndex);
            }
            return result;
        }
        return false;
    }

    @Override
    public void translate(int winIndex, float x, float y) {
        if (mManager != null && mManager.getPlayer(winIndex) != null) {
            mManager.getPlayer(winIndex).doTranslate(x, y);
        }
    }

    /**
     * Releases the players held by the manager. The views and page window stay in place.
     */
    public void uninit() {
        if (mManager != null) {
            mManager.unitAllPlayers();
        }
    }

    public void updatePBFileList(int windowIndex, String fileList) {
        mManager.updatePBFileList(windowIndex, fileList);
    }

    /*
     * enlarge the cell window by simulating a double click on it
     */
    public void zoomInCallWindow(int winIndex) {
        if (getWindow(winIndex) != null) {
            ((CellWindow) getWindow(winIndex)).onDoubleClick();
        }
    }

    @Override
    public void addCamera(int winIndex, Camera camera, CellWindowMode mode) {
        // A null mode falls back to the default cell window mode before the cell is prepared.
        if (mode == null) {
            mode = defaultCellWindowMode;
        }
        if (mManager != null) {
            int position = mManager.getPositionByWinIndex(winIndex);
            // The camera is skipped when the cell at its grid position, or that cell's play
            // window, is missing.
            if (mPageWindow.getCellWin().get(position) == null
                    || ((CellWindow) mPageWindow.getCellWin().get(position))
                    .getCellPlayWin() == null) {
                return;
            }
            CellWindow win = (CellWindow) mPageWindow.getCellWin().get(position);
            LCOpenSDK_PlayWindow parent = win.getCellPlayWin().getLCPlayWindow();
            String resolveCameraInfo = null;
            String childCameraInfo = null;
            LCOpenSDK_PlayWindow child = null;
            //标记窗口已添加摄像头
            ((CellWindow) mPageWindow.getCellWin().get(position))
                    .setHasCamera(true);
            // The cell info is rebuilt when the cell's own position differs from the manager's
            // position for this window.
            if (win.getPosition() != position) {
                win.createCellWindowInfo(position);
            }
            // A child camera gets its own play view in the requested mode, is serialised like the
            // main camera, and the two players are joined in one play group before the manager
            // creates them.
            if (camera != null && camera.getChildCamera() != null) {
                CellPlayWindow childPlayWindow = win.addChildCellPlayView(position,
                        winIndex, getCustomSupportProxy(), mode);
                if (childPlayWindow != null) {
                    child = childPlayWindow.getLCPlayWindow();
                }
                childCameraInfo = camera.getChildCamera().resolveCameraInfo();
                if (childCameraInfo == null) {
                    childCameraInfo = GsonSingle.getGsonInstance().toJson(camera.getChildCamera());
                }
                createGroup(parent, child);
            }
            if (camera != null) {
                resolveCameraInfo = camera.resolveCameraInfo();
                if (resolveCameraInfo == null) {
                    resolveCameraInfo = GsonSingle.getGsonInstance().toJson(camera);
                }
            }
            DHPlayerLog.debug("Play addCamera：winIndex = " + winIndex
                    + ", cameraInfo = " + resolveCameraInfo);
            // Only playback cameras carry a placeholder flag; other cameras pass false.
            if (camera instanceof LCPBCamera) {
                mManager.createPlayer(winIndex, parent, child, resolveCameraInfo,
                        childCameraInfo, ((LCPBCamera) camera).isPlaceHolder());
            } else {
                mManager.createPlayer(winIndex, parent, child, resolveCameraInfo, childCameraInfo, false);
            }
            // insertCellWindow has an empty body here.
            insertCellWindow(winIndex);
            //如果超过页容量
            if (mManager.getTotalCellNumber() > mPageWindow.getCellWindowNumber()) {
                mPageWindow.insertCellWindow4Page();
                refreshIndicatorLayer();
            } else {
                //刷新指示器
                if (mManager.isNextPageExist()) {
                    refreshIndicatorLayer();
                }
            }
            // The camera strings are stored on the cell after the players are created, so the cell
            // and the manager hold the same description.
            win.setCameraInfo(position, resolveCameraInfo);
            win.setChildCameraInfo(position, childCameraInfo);
            //判断当前名为winIndex的窗口是否需要显示出来，若需要则调用setPosition()函数显示
            if (isInsideCurrentPage(winIndex)) {
                win.setPosition(position);
            }
        }
    }

    /**
     * PLAY type replaces any view under the same key with a full-size child of this layout. CELL
     * type stamps the view with the window index, adds it to the cell under the key and re-lays
     * out the page's custom views.
     */
    public void addCustomView(@CustomViewType int customViewType,
                              int windowIndex,
                              CustomBaseView newCustomBaseView, String key) {
        DHPlayerLog.debug("Operation addCustomView: winIndex = " + windowIndex
                + ", type = " + customViewType
                + ", key = " + key);
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (customViewType == CUSTOM_VIEW_IN_PLAY) {
            if (mCustomViewMap.containsKey(key)) {
                removeView(mCustomViewMap.get(key));
            }
            if (newCustomBaseView != null) {
                newCustomBaseView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                mCustomViewMap.put(key, newCustomBaseView);
                addView(newCustomBaseView);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                newCustomBaseView.setIndex(windowIndex);
                ((CellWindow) getWindow(windowIndex)).addCustomView(newCustomBaseView, key);
            }
            if (mPageWindow != null) {
                mPageWindow.resetCustomViewLayout();
            }
        }
    }

    @Override
    public int appendRecFile(int windowIndex, String path) {
        if (mManager != null && mManager.getPlayer(windowIndex) != null) {
            return mManager.getPlayer(windowIndex).addFileList(path, false);
        }
        return -1;
    }

    /**
     * Public form for callers that already hold the CellWindow. The cell's main play window must
     * exist.
     */
    public void closeGroup(CellWindow win) {
        if (win == null) {
            return;
        }
        LCOpenSDK_PlayWindow parent = win.getCellPlayWin().getLCPlayWindow();
        LCOpenSDK_PlayWindow child;
        if (win.getChildCellPlayWin() != null) {
            child = win.getChildCellPlayWin().getLCPlayWindow();
        } else {
            child = null;
        }
        closeGroup(parent, child);
    }

    /**
     * The group handle is read from the parent. Each player's handle is set to 0 before it leaves
     * the group, so a later createGroup opens a new group. The group is closed only when the
     * parent had a handle, and the time closePlayGroup takes is logged.
     */
    private void closeGroup(LCOpenSDK_PlayWindow parent, LCOpenSDK_PlayWindow child) {
        long groupHandle = -1;
        if (parent != null && parent.getPlayGroupHandle() > 0) {
            groupHandle = parent.getPlayGroupHandle();
            parent.setPlayGroupHandle(0);
            parent.delFromPlayGroup();
            DHPlayerLog.debug("PlayGroup parent delFromPlayGroup");
        }
        if (child != null && child.getPlayGroupHandle() > 0) {
            child.setPlayGroupHandle(0);
            child.delFromPlayGroup();
            DHPlayerLog.debug("PlayGroup child delFromPlayGroup");
        }
        long startTime = System.currentTimeMillis();
        if (groupHandle != -1) {
            String msg;
            if (child != null) {
                msg = "PlayGroup closeGroup parentIndex = " + parent.getIndex()
                        + " childIndex = " + child.getIndex()
                        + " groupHandle = " + groupHandle;
            } else {
                msg = "PlayGroup closeGroup parentIndex = " + parent.getIndex()
                        + " groupHandle = " + groupHandle;
            }
            DHPlayerLog.debug(msg);
            LCOpenSDK_PlayWindow.closePlayGroup(groupHandle);
            DHPlayerLog.debug("PlayGroup closeGroup async spend times:"
                    + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Main-stream lookup. Empty keys become "default" before either branch, as in the child form.
     */
    public CustomBaseView getCustomView(@CustomViewType int type,
                                        int windowIndex, String key) {
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (type == CUSTOM_VIEW_IN_PLAY) {
            return mCustomViewMap.get(key);
        } else {
            if (getWindow(windowIndex) != null) {
                return ((CellWindow) getWindow(windowIndex)).getCustomView(key);
            }
        }
        return null;
    }

    /**
     * Hiding a PLAY view takes it out of the layout but leaves it in the map for showCustomView.
     * CELL type is handled by the cell.
     */
    public void hideCustomView(@CustomViewType int type, int win, String key) {
        DHPlayerLog.debug("Operation hideCustomView: winIndex = " + win
                + ", type = " + type
                + ", key = " + key);
        if (type == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                DHPlayerLog.debug("Operation hideCustomView: remove customBaseView");
                removeView(customBaseView);
            }
        } else {
            if (getWindow(win) != null) {
                ((CellWindow) getWindow(win)).hideCustomView(key);
            }
        }
    }

    /**
     * The two booleans choose main and child: a main subIndex hides only the main part, and a
     * child subIndex only the child part.
     */
    @Override
    public void hidePlayRander(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play hidePlayRender: winIndex = " + winIndex
                + " subIndex = " + subIndex);
        if (!PlayerUtil.isChildWindow(subIndex)) {
            if (getWindow(winIndex) != null) {
                ((CellWindow) getWindow(winIndex)).hidePlayRander(true, false);
            }
        } else {
            if (getWindow(winIndex) != null) {
                ((CellWindow) getWindow(winIndex)).hidePlayRander(false, true);
            }
        }
    }

    public void maxCellWin(CellWindow cell, boolean fullScreen) {
        mPageWindow.maxCellWin(cell, fullScreen);
    }

    /**
     * Starts one stream only. The child path starts just the child from the cell info. The main
     * path starts the main player with its camera info and then tells the window listener, passing
     * the same subIndex.
     */
    @Override
    public void playAsync(int windIndex, int subIndex) {
        boolean isChild = PlayerUtil.isChildWindow(subIndex);
        if (mManager == null) {
            return;
        }
        int position = mManager.getPositionByWinIndex(windIndex);
        CellWindow win = (CellWindow) getPageWin().getCellWin().get(position);
        if (win != null && win.getPosition() != position) {
            win.setPosition(position);
        }
        if (isChild) {
            mManager.setChildPlayingFlag(windIndex, true);
            showPlayRander(windIndex, subIndex);
            if (mManager.getChildPlayer(windIndex) != null) {
                mManager.startPlayOnlyChild(windIndex, subIndex, mManager.
                        getCellInfo(windIndex), true);
            }
        } else {
            mManager.setPlayingFlag(windIndex, true);
            showPlayRander(windIndex);
            if (mManager.getPlayer(windIndex) != null) {
                mManager.startPlay(windIndex, mManager.getPlayer(windIndex),
                        mManager.getCellCameraInfo(windIndex));
            }
            if (mListener != null) {
                mListener.onStreamStartRequest(windIndex, subIndex);
            }
        }
        DHPlayerLog.debug("Play startPlayAsync：winIndex = " + windIndex
                + " subIndex = " + subIndex);
    }

    public void removeCustomView(@CustomViewType int type, int windowIndex, String key) {
        DHPlayerLog.debug("Operation removeCustomView: winIndex = " + windowIndex
                + ", type = " + type
                + ", key = " + key);
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (type == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                removeView(customBaseView);
                mCustomViewMap.remove(key);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).removeCustomView(key);
            }
        }
    }

    public void renderPrivateData(int windowIndex, int type, int subType) {
        if (mManager != null) {
            mManager.renderPrivateData(windowIndex, type, subType);
        }
    }

    /**
     * Follows the same flow as addCamera to swap the camera of an existing cell. It does not mark
     * the cell or add pages, and a missing cell is logged as an error.
     */
    @Override
    public void replaceCamera(int winIndex, Camera camera, CellWindowMode mode) {
        DHPlayerLog.debug("Play replaceCamera: winIndex = " + winIndex);
        if (mode == null) {
            mode = defaultCellWindowMode;
        }
        if (mManager != null) {
            int position = mManager.getPositionByWinIndex(winIndex);
            CellWindow win = (CellWindow) mPageWindow.getCellWin().get(position);
            if (win == null) {
                DHPlayerLog.error("Play replaceCamera: winIndex = " + winIndex
                        + " cellWindow is null");
                return;
            }
            if (win.getPosition() != position) {
                win.createCellWindowInfo(position);
            }
            LCOpenSDK_PlayWindow parent = win.getCellPlayWin().getLCPlayWindow();
            String resolveCameraInfo = null;
            String childCameraInfo = null;
            LCOpenSDK_PlayWindow child = null;
            if (camera != null && camera.getChildCamera() != null) {
                CellPlayWindow childPlayWindow = win.addChildCellPlayView
                        (position, winIndex, getCustomSupportProxy(), mode);
                if (childPlayWindow != null) {
                    child = childPlayWindow.getLCPlayWindow();
                }
                childCameraInfo = camera.getChildCamera().resolveCameraInfo();
                if (childCameraInfo == null) {
                    childCameraInfo = GsonSingle.getGsonInstance().toJson(camera.getChildCamera());
                }
                createGroup(parent, child);
            }
            if (camera != null) {
                resolveCameraInfo = camera.resolveCameraInfo();
                if (resolveCameraInfo == null) {
                    resolveCameraInfo = GsonSingle.getGsonInstance().toJson(camera);
                }
            }
            if (camera instanceof LCPBCamera) {
                mManager.replacePlayer(winIndex, parent, child, resolveCameraInfo, childCameraInfo,
                        ((LCPBCamera) camera).isPlaceHolder());
            } else {
                mManager.replacePlayer(winIndex, parent, child, resolveCameraInfo, childCameraInfo, false);
            }
            win.setCameraInfo(position, resolveCameraInfo);
            win.setChildCameraInfo(position, childCameraInfo);
            if (isInsideCurrentPage(winIndex)) {
                win.setPosition(position);
            }
        }
    }

    public void resumeCellWin(CellWindow cell, boolean isMaxState) {
        mPageWindow.resumeCellWin(cell, isMaxState);
    }

    /**
     * Returns false when the window index has no cell; otherwise selects the cell and returns
     * true.
     */
    @Override
    public boolean setCellSelected(int winIndex) {
        CellWindow win = (CellWindow) getWindow(winIndex);
        if (win == null) {
            return false;
        }
        mPageWindow.setCellSelected(win);
        return true;
    }

    public void setIvsEnable(int winIndex, int nIvsType, int IvsHandle, int Ivs) {
        if (mManager != null) {
            mManager.setIvsEnable(winIndex, nIvsType, IvsHandle, Ivs);
        }
    }

    /**
     * For PLAY type, a view with no parent is added back before it is shown. CELL type is handled
     * by the cell.
     */
    public void showCustomView(@CustomViewType int customViewType, int windowIndex, String key) {
        DHPlayerLog.debug("Operation showCustomView: winIndex = " + windowIndex
                + ", type = " + customViewType
                + ", key = " + key);
        if (TextUtils.isEmpty(key)) {
            key = "default";
        }
        if (customViewType == CUSTOM_VIEW_IN_PLAY) {
            CustomBaseView customBaseView = mCustomViewMap.get(key);
            if (customBaseView != null) {
                if (customBaseView.getParent() == null) {
                    addView(customBaseView);
                }
                customBaseView.setVisibility(View.VISIBLE);
            }
        } else {
            if (getWindow(windowIndex) != null) {
                ((CellWindow) getWindow(windowIndex)).showCustomView(key);
            }
        }
    }

    /**
     * Mirror of hidePlayRander(int, int): a main subIndex shows only the main part, and a child
     * subIndex only the child part.
     */
    @Override
    public void showPlayRander(int winIndex, int subIndex) {
        DHPlayerLog.debug("Play hidePlayRender: winIndex = " + winIndex
                + " subIndex =" + subIndex);
        if (!PlayerUtil.isChildWindow(subIndex)) {
            if (getWindow(winIndex) != null) {
                ((CellWindow) getWindow(winIndex)).showPlayRander(true, false);
            }
        } else {
            if (getWindow(winIndex) != null) {
                ((CellWindow) getWindow(winIndex)).showPlayRander(false, true);
            }
        }
    }

    /**
     * Restarts the window's streams. With isRefresh, the flags are set and rendering shown first.
     * Then current playback stops and the manager's listener is asked to start the stream again,
     * which happens only when a main player exists.
     */
    @Override
    public void playAsync(int windIndex, boolean isRefresh) {
        if (mManager != null) {
            if (isRefresh) {
                getPlayWindowManager().setPlayingFlag(windIndex, true);
                mManager.setChildPlayingFlag(windIndex, true);
                showPlayRander(windIndex);
            }
            if (mManager.getPlayer(windIndex) != null) {
                mManager.stopPlayWithChild(windIndex, mManager.getCellInfo(windIndex));
                mManager.getListener().onStreamStartRequest(windIndex);
            }
        }
    }

    /**
     * Stops recording only on the stream that subIndex chooses. Returns -1 when that player is
     * missing.
     */
    @Override
    public int stopRecord(int winIndex, int subIndex) {
        boolean isChild = PlayerUtil.isChildWindow(subIndex);
        int result = -1;
        if (!isChild) {
            if (mManager != null && mManager.getPlayer(winIndex) != null) {
                result = mManager.getPlayer(winIndex).stopRecord();
            }
        } else {
            if (mManager != null && mManager.getChildPlayer(winIndex) != null) {
                result = mManager.getChildPlayer(winIndex).stopRecord();
            }
        }
        DHPlayerLog.debug("Operation stopRecord: winIndex = " + winIndex
                + ", subIndex =  " + subIndex
                + ", result = " + result);
        return result;
    }

    /**
     * Source-only annotation that limits custom-view type parameters to the two constants above.
     */
    @IntDef({
            CUSTOM_VIEW_IN_CELL,
            CUSTOM_VIEW_IN_PLAY
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomViewType {

    }
}
