/*
 * Shows a set of video cell windows in a RecyclerView, with an overlay container for custom views
 * stacked above it, and keeps the backing list of PlayerWindowInfo entries that the adapter, the
 * drag callback and the layout strategy all share. Each change to the list's order or size
 * rebuilds index2PosMap, so a window's winIndex resolves to its current list position and then to
 * its adapter position (one more when the adapter has a header). Layout, paging and maximizing are
 * handed to a layout-manager strategy chosen in init from the window mode. init must run before
 * the list-editing, lookup and drag methods, because it creates the recycler view, adapter and
 * touch helper. Selection is stored as a winIndex, with NO_SELECTED_INDEX meaning none, and
 * measuring derives a missing side from a 16:9 ratio.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.CustomViewContainer;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.adapter.DefaultCellWindowDelegate;
import com.android.dhsdk.play.windowcomponent.adapter.PlayerCellWindowAdapter;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.layoutmanager.CommonLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.layoutmanager.DHPlayerGridLayoutManager;
import com.android.dhsdk.play.windowcomponent.layoutmanager.DHPlayerLinearLayoutManager;
import com.android.dhsdk.play.windowcomponent.layoutmanager.GridPagerLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.layoutmanager.IPlayWindowLayoutManagerStrategy;
import com.android.dhsdk.play.windowcomponent.listener.PlayerItemTouchCallback;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.open.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Items are addressed three ways: winIndex, the id stored in each PlayerWindowInfo; list position
 * in playerWindowInfoList; and adapter position, which equals list position plus one when the
 * adapter reports a header.
 */
@SuppressLint("UseSparseArrays")
public class PlayWindow extends FrameLayout {

    // ----------------------属性相关开始------------------------------
    private final List<PlayerWindowInfo> playerWindowInfoList = new ArrayList<>();
    /**
     * Maps winIndex to its position in playerWindowInfoList. Lookups pass -1 as the missing-key
     * default and treat any value at or below -1 as not found.
     */
    private final SparseIntArray index2PosMap = new SparseIntArray();
    /**
     * Mode numbers handled in this class: 0 and 1 are vertical and horizontal linear, 2 and 3 are
     * vertical and horizontal grid, and 4 selects the paged grid strategy in init.
     */
    private PlayWindowMode currentPlayWindowMode;
    /**
     * Set only by init and only when a mode is given; while null, the paging, split and maximize
     * methods do nothing and the getters return their defaults.
     */
    private IPlayWindowLayoutManagerStrategy layoutManagerStrategy;
    private IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Built over the same playerWindowInfoList instance, so every edit of that list here is
     * followed by the matching notify call to keep the adapter in step.
     */
    private PlayerCellWindowAdapter playerCellWindowAdapter;
    private RecyclerView.LayoutManager playerLayoutManager;
    private ItemTouchHelper itemTouchHelper;
    private PlayerItemTouchCallback playerItemTouchCallback;
    /**
     * Holds a winIndex, not a list position.
     */
    private int currentSelectedIndex = NO_SELECTED_INDEX;
    private CustomViewContainer customViewContainer;
    /**
     * The callback handles no message; the handler is only used to post the delayed scroll in
     * switchWindowMode, and uninit removes anything still pending.
     */
    private final Handler playWindowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });
    private WindowGestureManager windowGestureManager;
    private DHPlayerRecyclerView playerRecyclerView;
    private IWindowEvent windowEvent;
    private IMediaPlayInner mediaPlayManager;
    /**
     * Read once from the XML attributes in the constructor and passed to the adapter and the
     * common layout strategy.
     */
    private final PlayWindowResource playWindowResource;

    // ---------------------属性相关结束----------------------------
    public PlayWindow(Context context) {
        // Delegates with null attributes; no child views exist until init is called.
        this(context, null);
    }

    public PlayWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs may be null when the view is created from code.
        playWindowResource = new PlayWindowResource(context, attrs);
    }

    public void init(@Nullable PlayWindowMode currentPlayWindowMode,
                     @Nullable IPlayGlobalConfigGet playGlobalConfigGet,
                     @Nullable IMediaPlayInner mediaManager,
                     @Nullable IPlayWindowInner windowInner,
                     @Nullable IWindowEvent windowEvent) {
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlayManager = mediaManager;
        this.windowEvent = windowEvent;
        // One gesture manager is shared by the recycler view and every cell via the adapter.
        windowGestureManager = new WindowGestureManager(windowInner, mediaManager, playGlobalConfigGet, windowEvent);
        playWindowResource.setPlayWinBackground(this);
        playerRecyclerView = new DHPlayerRecyclerView(getContext());
        if (playerRecyclerView.getItemAnimator() != null) {
            // Shortens the remove animation to 10 ms so removed cells vanish almost at once.
            playerRecyclerView.getItemAnimator().setRemoveDuration(10);
        }
        playerRecyclerView.setWindowGestureManager(windowGestureManager);
        playerRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The drag callback gets the shared list, so a drag reorders the same entries the adapter
        // binds.
        playerItemTouchCallback = new PlayerItemTouchCallback(this, playerRecyclerView, windowEvent, playerWindowInfoList);
        itemTouchHelper = new ItemTouchHelper(playerItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(playerRecyclerView);

        // With a null mode no strategy or layout manager is created, and the recycler view lays
        // out no children until switchWindowMode supplies one.
        if (currentPlayWindowMode != null) {
            this.currentPlayWindowMode = currentPlayWindowMode;
            // 模式4使用分页网格布局
            if (currentPlayWindowMode.getMode() == 4) {
                layoutManagerStrategy = new GridPagerLayoutManagerStrategy(this,
                        this.currentPlayWindowMode, windowEvent, playerRecyclerView);
            } else {
                layoutManagerStrategy = new CommonLayoutManagerStrategy(this,
                        playWindowResource, playerRecyclerView);
            }

            playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
            // The layout manager is created in every case but attached only when a windowInner is
            // supplied.
            if (windowInner != null) {
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
            if (windowEvent != null) {
                // This mode-change event fires before the adapter is set, while
                // onPlayWindowInitialized below fires after both child views are added.
                windowEvent.onPlayWindowModeChange(currentPlayWindowMode, playerRecyclerView);
            }
        }


        // The adapter receives the mode passed in, which may be null.
        playerCellWindowAdapter = new PlayerCellWindowAdapter(
                getContext(),
                playerWindowInfoList,
                playWindowResource,
                playGlobalConfigGet,
                mediaManager,
                windowInner,
                windowEvent,
                windowGestureManager,
                currentPlayWindowMode);

        playerRecyclerView.setAdapter(playerCellWindowAdapter);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The recycler view is added first so the custom view container, added after it, is drawn
        // on top.
        addView(playerRecyclerView, layoutParams);
        // The guard keeps a single overlay container even if init runs more than once.
        if (customViewContainer == null) {
            customViewContainer = new CustomViewContainer(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(customViewContainer, lp);
        }

        if (windowEvent != null) {
            windowEvent.onPlayWindowInitialized(currentPlayWindowMode, playerRecyclerView);
        }
    }

    /**
     * Releases the native players of every entry, then empties the list and map; it notifies
     * neither the adapter nor the event listener and leaves the child views attached.
     */
    public void uninit() {
        if (playerWindowInfoList != null && !playerWindowInfoList.isEmpty()) {
            for (PlayerWindowInfo windowInfo : playerWindowInfoList) {
                LCOpenSDK_PlayWindow player = windowInfo.getPlayer();
                LCOpenSDK_PlayWindow childPlayer = windowInfo.getChildPlayer();
                if (player != null && childPlayer != null) {
                    // A main and child player pair is closed as a group before either is released.
                    CellWindow.closeGroup(player, childPlayer);
                }
                if (player != null) {
                    // The listener is cleared before uninitPlayWindow so no callback reaches this
                    // window during or after release.
                    player.setWindowListener(null);
                    player.uninitPlayWindow();
                }

                if (childPlayer != null) {
                    childPlayer.setWindowListener(null);
                    childPlayer.uninitPlayWindow();
                }
            }
        }
        index2PosMap.clear();
        playerWindowInfoList.clear();
        // Drops any scroll still posted by switchWindowMode so it cannot run against the emptied
        // list.
        playWindowHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null when no strategy was created in init.
     */
    private RecyclerView.LayoutManager getPlayerLayoutManager(@NonNull PlayWindowMode windowMode) {
        RecyclerView.LayoutManager layoutManager = null;
        if (layoutManagerStrategy != null) {
            layoutManager = layoutManagerStrategy.createLayoutManager(windowMode);
        }
        return layoutManager;
    }

    /**
     * Example: list [E0, B, E1] where E0 and E1 hold EmptyCamera. E0 is removed and reported at 0,
     * leaving [B, E1]; E1 then sits at previousIndex 1 and is reported at 1, leaving [B].
     * Appending two windows gives count 1, and positions 1 and 2 are reported as inserted.
     */
    public void appendWindowInfoList(@NonNull List<PlayerWindowInfo> windowInfoList) {
        DHPlayerLog.debug("appendWindowInfoList list size = " + windowInfoList.size());
        // Placeholder windows with an EmptyCamera are dropped before the new windows are appended.
        // Each removal is reported using the item's current position in the list at the time it is
        // removed.
        for (ListIterator<PlayerWindowInfo> iterator = playerWindowInfoList.listIterator(); iterator.hasNext(); ) {
            PlayerWindowInfo playerWindowInfo = iterator.next();
            if (playerWindowInfo.getCamera() instanceof EmptyCamera) {
                int winIndex = playerWindowInfo.getWinIndex();
                int pos = iterator.previousIndex();
                iterator.remove();
                playerCellWindowAdapter.notifyItemRemoved(pos);
            }
        }
        // The map is cleared after the loop and rebuilt below.
        index2PosMap.clear();

        // Size after the placeholders are removed; it is the first position of the inserted range.
        int count = playerWindowInfoList.size();
        playerWindowInfoList.addAll(windowInfoList);
        for (int i = 0; i < playerWindowInfoList.size(); ++i) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }

        playerCellWindowAdapter.notifyItemRangeInserted(count, windowInfoList.size());
    }


    /**
     * 直接替换掉之前的WindowInfList
     */
    public void resetWindowInfoList(@NonNull List<PlayerWindowInfo> windowInfoList) {
        // Replaces the list, rebuilds the map and refreshes the whole adapter, then may select the
        // first window and reports the new page layout to the event listener.
        DHPlayerLog.debug("resetWindowInfoList list size = " + windowInfoList.size());
        playerWindowInfoList.clear();
        index2PosMap.clear();
        playerWindowInfoList.addAll(windowInfoList);
        for (int i = 0; i < windowInfoList.size(); ++i) {
            index2PosMap.put(windowInfoList.get(i).getWinIndex(), i);
        }

        playerCellWindowAdapter.notifyDataSetChanged();

        // When deselecting is disabled, the first window is selected; if it was already selected,
        // setSelectedWindow just fires onWindowSelected again.
        if (!playGlobalConfigGet.cancelSelectedWindowEnable() && !windowInfoList.isEmpty()) {
            // 默认选中第一个窗口
            setSelectedWindow(windowInfoList.get(0).getWinIndex());
        }

        if (windowEvent != null) {
            // Without a strategy the split number defaults to 1, so the page count equals the
            // number of windows.
            int splitMode = 1;
            // 是否有窗口处于最大化
            boolean windowMaximized = false;
            int currentPage = 0, pageCount = 0;
            if (layoutManagerStrategy != null) {
                splitMode = layoutManagerStrategy.getSplitNumber();
                windowMaximized = layoutManagerStrategy.isWindowMaximized();
                currentPage = layoutManagerStrategy.getCurrentPage();
            }
            if (splitMode > 0) {
                // Rounds up: 10 windows with split 4 gives (10 + 3) / 4 = 3 pages, 8 windows give
                // 2, and an empty list gives 0.
                pageCount = (windowInfoList.size() + splitMode - 1) / splitMode;
            }
            windowEvent.onResetWindowInfoList(windowInfoList, windowMaximized, currentPage, pageCount);
        }
    }

    /**
     * pos must lie between 0 and the list size, or List.add throws; the winIndex argument is not
     * read, the new entry's own winIndex goes into the map.
     */
    public void insertWindowInfo(int winIndex, int pos, @NonNull PlayerWindowInfo playerWindowInfo) {
        playerWindowInfoList.add(pos, playerWindowInfo);
        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); ++i) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }

        playerCellWindowAdapter.notifyItemInserted(pos);
    }

    public void removeWindowInfo(int winIndex) {
        // An unknown winIndex gives -1 and the call does nothing.
        int position = index2PosMap.get(winIndex, -1);
        if (position > -1) {
            playerWindowInfoList.remove(position);
            index2PosMap.clear();
            for (int i = 0; i < playerWindowInfoList.size(); ++i) {
                index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
            }
            // When the last window is removed, the whole data set is refreshed instead of
            // reporting a single removal.
            if (playerWindowInfoList.isEmpty()) {
                playerCellWindowAdapter.notifyDataSetChanged();
            } else {
                playerCellWindowAdapter.notifyItemRemoved(position);
            }
        }
    }

    /**
     * Empties the list without releasing the players, and reports the reset with a null list, no
     * maximized window, page 0 and zero pages.
     */
    public void clearAllWindows() {
        playerWindowInfoList.clear();
        index2PosMap.clear();
        playerCellWindowAdapter.notifyDataSetChanged();
        if (windowEvent != null) {
            windowEvent.onResetWindowInfoList(null, false, 0, 0);
        }
    }

    /**
     * Swaps the entry in place and leaves index2PosMap as it is; the payload 0 passed to
     * notifyItemChanged lets the adapter apply a partial bind instead of a full rebind.
     */
    public void replaceWindowInfo(int winIndex, int pos, @NonNull PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfoList == null || playerWindowInfoList.get(pos) == null) {
            return;
        }

        playerWindowInfoList.set(pos, playerWindowInfo);
        playerCellWindowAdapter.notifyItemChanged(pos, 0);
    }

    /**
     * Both positions are checked against the size before removal; entries between them shift by
     * one, so [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D].
     */
    public void moveWindowInfo(int winIndex, int fromPosition, int toPosition) {
        if (playerWindowInfoList == null || playerWindowInfoList.size() <= fromPosition
                || playerWindowInfoList.size() <= toPosition) {
            return;
        }

        PlayerWindowInfo tmp = playerWindowInfoList.remove(fromPosition);
        if (tmp != null) {
            playerWindowInfoList.add(toPosition, tmp);
        }

        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); ++i) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }

        playerCellWindowAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Performs the swap as two moves so the adapter animates each step. Example with [A, B, C, D],
     * from 1 to 3: D moves from 3 to 1 giving [A, D, B, C], then B moves from 2 to 3 giving [A, D,
     * C, B]. Equal positions or ones beyond the size are ignored.
     */
    private void swapWindowInfoInternal(int fromPosition, int toPosition) {
        if (playerWindowInfoList == null || playerWindowInfoList.size() <= fromPosition
                || playerWindowInfoList.size() <= toPosition || fromPosition == toPosition) {
            return;
        }
        int minIndex = Math.min(fromPosition, toPosition);
        int maxIndex = Math.max(fromPosition, toPosition);

        PlayerWindowInfo tmp = playerWindowInfoList.remove(maxIndex);
        playerWindowInfoList.add(minIndex, tmp);
        playerCellWindowAdapter.notifyItemMoved(maxIndex, minIndex);

        tmp = playerWindowInfoList.remove(minIndex + 1);
        playerWindowInfoList.add(maxIndex, tmp);
        playerCellWindowAdapter.notifyItemMoved(minIndex + 1, maxIndex);

        index2PosMap.clear();
        for (int i = 0; i < playerWindowInfoList.size(); ++i) {
            index2PosMap.put(playerWindowInfoList.get(i).getWinIndex(), i);
        }
    }

    public void swapWindowInfo(int fromWinIndex, int fromPosition, int toWinIndex, int toPosition) {
        // RecyclerView throws if the adapter is notified while it is computing layout, so the swap
        // is posted to run after the current layout pass, using the positions captured now.
        if (playerRecyclerView != null && playerRecyclerView.isComputingLayout()) {
            // 正在Layout中
            playerRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    swapWindowInfoInternal(fromPosition, toPosition);
                }
            });
            return;
        }

        swapWindowInfoInternal(fromPosition, toPosition);
    }

    public void notifyPTZEvent(int winIndex, Direction direction) {
    }


    /**
     * An unknown winIndex is ignored.
     */
    public void scrollToWinIndex(int winIndex) {
        int pos = index2PosMap.get(winIndex, -1);
        if (pos > -1) {
            scrollToPosition(pos);
        }
    }

    public void scrollToPosition(int position) {
        if (position > -1 && position < playerCellWindowAdapter.getItemCount()) {
            // The list position is checked against the adapter item count, then shifted by one for
            // the header.
            playerRecyclerView.scrollToPosition(playerCellWindowAdapter.hasHeader() ? (position + 1) : position);
        }
    }


    /**
     * 切换窗口播放模式
     *
     * @param currentPlayWindowMode 切换后的窗口播放模式
     * @param baseWinIndex          基准窗口，切换后需要滚动到改窗口所在位置
     */
    public void switchWindowMode(@NonNull PlayWindowMode currentPlayWindowMode, int baseWinIndex) {
        // The anchor to keep in view is the list position of baseWinIndex, else of the selected
        // window, else the first fully visible item of a linear layout manager. SparseIntArray.get
        // without a default returns 0 for a winIndex missing from the map.
        int firstVisibleItemPos = -1;
        this.currentPlayWindowMode = currentPlayWindowMode;
        int selectIndex = baseWinIndex;
        if (selectIndex == NO_SELECTED_INDEX) {
            selectIndex = currentSelectedIndex;
            if (selectIndex == NO_SELECTED_INDEX) {
                if (playerLayoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPos = ((LinearLayoutManager) playerLayoutManager).findFirstCompletelyVisibleItemPosition();
                }
            } else {
                firstVisibleItemPos = index2PosMap.get(selectIndex);
            }
        } else {
            firstVisibleItemPos = index2PosMap.get(selectIndex);
        }

        // Existing managers are reused where possible: a linear one only changes orientation for
        // modes 0 and 1, a grid one changes orientation and span count for modes 2 and 3. Any
        // other manager is replaced by a new one from the strategy chosen in init. Other modes
        // leave the manager untouched.
        if (this.currentPlayWindowMode.getMode() == 1) {
            if (playerLayoutManager instanceof DHPlayerLinearLayoutManager) {
                ((LinearLayoutManager) playerLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
            } else {
                playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        } else if (this.currentPlayWindowMode.getMode() == 0) {
            if (playerLayoutManager instanceof DHPlayerLinearLayoutManager) {
                ((LinearLayoutManager) playerLayoutManager).setOrientation(RecyclerView.VERTICAL);
            } else {
                playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        } else if (this.currentPlayWindowMode.getMode() == 2) {
            if (playerLayoutManager instanceof DHPlayerGridLayoutManager) {
                if (((DHPlayerGridLayoutManager) playerLayoutManager).getOrientation() != RecyclerView.VERTICAL) {
                    ((DHPlayerGridLayoutManager) playerLayoutManager).setOrientation(RecyclerView.VERTICAL);
                }
                // The span count is changed only when it differs from the mode's span count.
                if (((DHPlayerGridLayoutManager) playerLayoutManager).getSpanCount() != currentPlayWindowMode.getSpanCount()) {
                    ((DHPlayerGridLayoutManager) playerLayoutManager).setSpanCount(currentPlayWindowMode.getSpanCount());
                }
            } else {
                playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        } else if (this.currentPlayWindowMode.getMode() == 3) {
            if (playerLayoutManager instanceof DHPlayerGridLayoutManager) {
                if (((DHPlayerGridLayoutManager) playerLayoutManager).getOrientation() != RecyclerView.HORIZONTAL) {
                    ((DHPlayerGridLayoutManager) playerLayoutManager).setOrientation(RecyclerView.HORIZONTAL);
                }
                if (((DHPlayerGridLayoutManager) playerLayoutManager).getSpanCount() != currentPlayWindowMode.getSpanCount()) {
                    ((DHPlayerGridLayoutManager) playerLayoutManager).setSpanCount(currentPlayWindowMode.getSpanCount());
                }
            } else {
                playerLayoutManager = getPlayerLayoutManager(currentPlayWindowMode);
                playerRecyclerView.setLayoutManager(playerLayoutManager);
            }
        }

        // The adapter learns the new mode before the anchor scroll is posted.
        playerCellWindowAdapter.switchPlayWindowMode(this.currentPlayWindowMode);
        DHPlayerLog.debug("switchWindowMode firstCompletelyVisibleItemPosition=" + firstVisibleItemPos + " selectIndex=" + selectIndex);
        if (playerLayoutManager instanceof LinearLayoutManager && firstVisibleItemPos > -1) {
            int finalFirstVisibleItemPos = firstVisibleItemPos;
            // Posted through the handler so it runs after the relayout caused by the switch;
            // offset 0 puts the anchor item at the start edge.
            playWindowHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) playerLayoutManager).scrollToPositionWithOffset(finalFirstVisibleItemPos, 0);
                }
            });
            // The anchor window is selected only when this scroll branch runs and it is not
            // already selected.
            if (selectIndex != NO_SELECTED_INDEX && currentSelectedIndex != selectIndex) {
                setSelectedWindow(selectIndex);
            }
        }

        if (windowEvent != null) {
            windowEvent.onPlayWindowModeChange(currentPlayWindowMode, playerRecyclerView);
        }
    }

    /**
     * Does nothing without a strategy.
     */
    public void changeCellWindowMode(int winIndex, PlayerWindowInfo playerWindowInfo, CellWindowMode cellWindowMode,
                                     boolean animate, WindowAnimAttrs animAttrs, int duration) {
        if (layoutManagerStrategy != null) {
            layoutManagerStrategy.changeCellWindowMode(winIndex, playerWindowInfo, cellWindowMode, animate, animAttrs, duration);
        }
    }

    /**
     * Does nothing without a strategy; paging itself belongs to the strategy.
     */
    public void switchToPage(int pageIndex, int baseSplitNumber) {
        DHPlayerLog.debug("Operation  switchToPage: winIndex = " + pageIndex);
        if (layoutManagerStrategy != null) {
            layoutManagerStrategy.switchToPage(pageIndex, baseSplitNumber);
        }
    }

    public void previousPage() {
        DHPlayerLog.debug("Operation previousPage");
        if (layoutManagerStrategy != null) {
            layoutManagerStrategy.previousPage();
        }
    }

    public void nextPage() {
        DHPlayerLog.debug("Operation nextPage");
        if (layoutManagerStrategy != null) {
            layoutManagerStrategy.nextPage();
        }
    }

    /**
     * getChildAdapterPosition gives -1 for a view that is not a bound child, so null is returned
     * in that case and for positions beyond the list.
     */
    public PlayerWindowInfo getPlayerWindowInfoByCellWindow(@NonNull CellWindow cellWindow) {
        if (playerRecyclerView != null) {
            int position = playerRecyclerView.getChildAdapterPosition(cellWindow);
            if (position >= 0 && position < playerWindowInfoList.size()) {
                return playerWindowInfoList.get(position);
            }
        }
        return null;
    }

    /**
     * Returns -1 for a winIndex that is not in the list.
     */
    public int getWindowPositionByIndex(int winIndex) {
        return index2PosMap.get(winIndex, -1);
    }

    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        int index = index2PosMap.get(winIndex, -1);
        if (index > -1) {
            return playerWindowInfoList.get(index);
        }

        return null;
    }

    /**
     * Returns -1 for a position outside the list.
     */
    public int getWindowIndexByPosition(int position) {
        if (position >= 0 && position < playerWindowInfoList.size()) {
            return playerWindowInfoList.get(position).getWinIndex();
        }

        return -1;
    }

    private boolean isVideoFitXYEnable() {
        return playGlobalConfigGet != null && playGlobalConfigGet.isVideoFitXYEnable();
    }

    /**
     * Null unless the window's view holder is currently bound in the recycler view.
     */
    public SurfaceView getIndexView(int winIndex) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        return cellWindow != null ? cellWindow.getSurfaceView() : null;
    }

    /**
     * Null when the winIndex is unknown or the entry holds no player.
     */
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        int index = index2PosMap.get(winIndex, -1);
        if (index > -1) {
            PlayerWindowInfo playerWindowInfo = playerWindowInfoList.get(index);
            if (playerWindowInfo != null) {
                return playerWindowInfo.getPlayer();
            }
        }
        return null;
    }

    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        int index = index2PosMap.get(winIndex, -1);
        if (index > -1) {
            PlayerWindowInfo playerWindowInfo = playerWindowInfoList.get(index);
            if (playerWindowInfo != null) {
                return playerWindowInfo.getChildPlayer();
            }
        }

        return null;
    }

    public void setSurfaceBGColor(String winIndex, String contentType) {

    }

    /**
     * Returns a winIndex or NO_SELECTED_INDEX.
     */
    public int getSelectedWindowIndex() {
        return currentSelectedIndex;
    }

    public ICustomSupport getCustomSupportProxy() {
        if (playGlobalConfigGet != null) {
            return playGlobalConfigGet.getCustomSupport();
        }
        return null;
    }

    /**
     * Without a strategy there are 0 pages.
     */
    public int getPageCount() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getPageCount();
        }
        return 0;
    }

    /**
     * Null without a strategy.
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getPlayerWindowInfoListInCurrentPage();
        }
        return null;
    }

    /**
     * Without a strategy the scale is 1, meaning cells are not scaled.
     */
    public float getCellWindowScale() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getCellWindowScale();
        }
        return 1;
    }

    /**
     * Null without a strategy.
     */
    public List<CellWindow> getCellWindowInCurrentPage() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getCellWindowInCurrentPage();
        }
        return null;
    }

    /**
     * Translates winIndex to a list position, then to an adapter position with the header offset.
     * The adapter-position lookup can return null while adapter updates are pending, so the
     * position from the last layout pass is tried next. Null when neither finds a cell holder.
     */
    public CellWindow getCellWindowByWinIndex(int winIndex) {
        CellWindow cellWindow = null;
        int pos = getWindowPositionByIndex(winIndex);
        if (pos > -1) {
            RecyclerView.ViewHolder holder = playerRecyclerView.findViewHolderForAdapterPosition(playerCellWindowAdapter.hasHeader() ? (pos + 1) : pos);
            if (holder == null) {
                holder = playerRecyclerView.findViewHolderForLayoutPosition(playerCellWindowAdapter.hasHeader() ? (pos + 1) : pos);
            }

            if (holder instanceof DefaultCellWindowDelegate.CellWindowViewHolder) {
                cellWindow = ((DefaultCellWindowDelegate.CellWindowViewHolder) holder).cellWindow;
            }
        }
        return cellWindow;
    }


    /**
     * False without a strategy.
     */
    public boolean setSplitMode(int winIndex, int splitNumber) {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.setSplitMode(winIndex, splitNumber);
        }
        return false;
    }

    public int getSplitNumber() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getSplitNumber();
        }
        return 0;
    }

    public PlayWindowMode getCurrentWindowMode() {
        return currentPlayWindowMode;
    }

    /**
     * -1 without a strategy, unlike getPageCount, which returns 0.
     */
    public int getCurrentPage() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getCurrentPage();
        }

        return -1;
    }

    public List<PlayerWindowInfo> getWindowInfoListByPage(int pageIndex) {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.getWindowInfoListByPage(pageIndex);
        }
        return null;
    }

    /**
     * Negative winIndex values are ignored.
     */
    public void maximizeWindow(int winIndex) {
        if (winIndex >= 0) {
            DHPlayerLog.debug("Window maximizeWindow winIndex = " + winIndex);
            if (layoutManagerStrategy != null) {
                layoutManagerStrategy.maximizeWindow(winIndex);
            }
        }
    }

    /**
     * Negative winIndex values are ignored.
     */
    public void resumeWindow(int winIndex) {
        if (winIndex >= 0) {
            DHPlayerLog.debug("Window resumeWindow winIndex = " + winIndex);
            if (layoutManagerStrategy != null) {
                layoutManagerStrategy.resumeWindow(winIndex);
            }
        }
    }

    public PlayWindowResource getCustomResource() {
        return playWindowResource;
    }

    /**
     * Starts an ItemTouchHelper drag on the window's holder and turns off scrolling until
     * moveWindowEnd turns it back on. Nothing happens when the holder is not bound.
     */
    public void moveWindowBegin(int winIndex) {
        int item = index2PosMap.get(winIndex);
        PlayerWindowInfo playerWindowInfo = null;
        if (playerWindowInfoList != null && playerWindowInfoList.size() > item) {
            playerWindowInfo = playerWindowInfoList.get(item);
        }

        // When a header is present, adapter positions are list positions plus one.
        RecyclerView.ViewHolder holder = playerRecyclerView.findViewHolderForAdapterPosition(playerCellWindowAdapter.hasHeader() ? (item + 1) : item);
        if (playerWindowInfo != null && holder != null && itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
            layoutManagerStrategy.setScrollEnable(false);
            DHPlayerLog.debug("Window startDrag winIndex=" + winIndex);
        }
    }

    /**
     * Restores the scrolling that moveWindowBegin turned off.
     */
    public void moveWindowEnd(int winIndex) {
        layoutManagerStrategy.setScrollEnable(true);
    }

    public boolean hasChildWindow(int winIndex) {
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            return playerWindowInfo.hasChildWindow();
        }
        return false;
    }

    /**
     * Only stores the mode; unlike switchWindowMode, it neither changes the layout manager nor
     * notifies the adapter or listener.
     */
    public void setCurrentWindowMode(PlayWindowMode currentPlayWindowMode) {
        this.currentPlayWindowMode = currentPlayWindowMode;
    }

    public void setScrollHorizontalEnable(boolean enable) {
        layoutManagerStrategy.setScrollEnable(enable);
    }

    public boolean getScrollHorizontalEnable() {
        return layoutManagerStrategy.getScrollHorizontalEnable();
    }

    /**
     * mainOrChild 0 selects the main cell play window; any other value selects the child one.
     */
    public CellPlayWindow getCellPlayWindowByWinIndex(int windIndex, int mainOrChild) {
        CellPlayWindow result = null;
        CellWindow cellWindow = getCellWindowByWinIndex(windIndex);
        if (cellWindow != null) {
            if (mainOrChild == 0) {// 主窗口
                result = cellWindow.getCellPlayWin();
            } else {
                result = cellWindow.getChildCellPlayWin();
            }
        }

        return result;
    }

    /**
     * True only when the cell's adapter position maps to the entry whose winIndex is the current
     * selection.
     */
    public boolean isCellWindowSelected(@NonNull CellWindow cellWindow) {
        boolean result = false;
        if (playerRecyclerView != null) {
            int pos = playerRecyclerView.getChildAdapterPosition(cellWindow);
            if (pos >= 0 && pos < playerWindowInfoList.size()) {
                if (playerWindowInfoList.get(pos).getWinIndex() == currentSelectedIndex) {
                    result = true;
                }
            }
        }
        return result;
    }

    public DHPlayerRecyclerView getPlayerRecyclerView() {
        return playerRecyclerView;
    }

    /**
     * Applies only to a window whose cell is currently bound.
     */
    public void setFormat(int winIndex, int format) {
        CellWindow cellWindow = getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            cellWindow.setFormat(format);
        }
    }

    /**
     * Collects only the CellWindow children attached to the recycler view now, not every item in
     * the list; null before init.
     */
    public List<CellWindow> getCellWindowInViewHolderCreated() {
        if (playerRecyclerView != null) {
            List<CellWindow> list = new ArrayList<>();
            for (int i = 0; i < playerRecyclerView.getChildCount(); ++i) {
                View child = playerRecyclerView.getChildAt(i);
                if (child instanceof CellWindow) {
                    list.add((CellWindow) child);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * False without a strategy.
     */
    public boolean isWindowMaximized() {
        if (layoutManagerStrategy != null) {
            return layoutManagerStrategy.isWindowMaximized();
        }
        return false;
    }

    /**
     * False for a negative winIndex or without a strategy.
     */
    public boolean isWindowMax(int winIndex) {
        if (winIndex >= 0 && layoutManagerStrategy != null) {
            return layoutManagerStrategy.isWindowMax(winIndex);
        }
        return false;
    }

    /**
     * Returns false and adds nothing before init has created the container.
     */
    public boolean addCustomView(@NonNull CustomBaseView customView) {
        boolean result = false;
        if (customViewContainer != null) {
            customViewContainer.addView(customView);
            result = true;
        }
        return result;
    }

    public void removeCustomView(@NonNull CustomBaseView customView) {
        if (customViewContainer != null) {
            customViewContainer.removeView(customView);
        }
    }

    public RecyclerView.LayoutManager getPlayerLayoutManager() {
        return playerLayoutManager;
    }

    /**
     * Returns the list instance shared with the adapter and the drag callback.
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoList() {
        return playerWindowInfoList;
    }

    /**
     * Both ends are clamped into the list: with 5 entries, -2 to 10 becomes 0 to 4 and returns all
     * five. With an empty list, toPosition becomes -1, and a reversed range such as 3 to 1 gives
     * null.
     */
    public List<PlayerWindowInfo> getPlayerWindowInfoList(int fromPosition, int toPosition) {
        fromPosition = Math.max(0, Math.min(fromPosition, playerWindowInfoList.size() - 1));
        toPosition = Math.min(playerWindowInfoList.size() - 1, Math.max(0, toPosition));
        List<PlayerWindowInfo> list = null;
        if (toPosition >= fromPosition) {
            list = new ArrayList<>();
            for (int i = fromPosition; i <= toPosition; ++i) {
                list.add(playerWindowInfoList.get(i));
            }
        }
        return list;
    }

    /**
     * Visible here means the layout manager currently has a view at the window's list position.
     */
    public boolean isCellWindowVisible(int winIndex) {
        boolean visible = false;
        int position = getWindowPositionByIndex(winIndex);
        if (position > -1 && playerLayoutManager.findViewByPosition(position) != null) {
            visible = true;
        }
        return visible;
    }

    /**
     * Derives the missing side from 16:9 when only one side is exact. A width of exactly 1080 with
     * no padding gives a height of 1080 * 9 / 16 = 607 in integer math; a height of exactly 720
     * gives a width of 720 * 16 / 9 = 1280. When both or neither side are exact, the spec sizes
     * are used as they are.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        int maxAllowWidth = MeasureSpec.getSize(widthMeasureSpec);

        int maxAllowHeight = MeasureSpec.getSize(heightMeasureSpec);

        int allowWidth = maxAllowWidth - getPaddingLeft() - getPaddingRight();
        int allowHeight = maxAllowHeight - getPaddingTop() - getPaddingBottom();
        int exactWidth = maxAllowWidth;
        int exactHeight = maxAllowHeight;
        // 只有一边确定时按16:9计算另一边
        if (widthModel == MeasureSpec.EXACTLY && heightModel != MeasureSpec.EXACTLY) {
            // The derived side is computed from the padded inner size and is not padded again, so
            // the measured height equals the children's height.
            exactHeight = allowWidth * 9 / 16;
            allowHeight = exactHeight;
        } else if (widthModel != MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY) {
            exactWidth = allowHeight * 16 / 9;
            allowWidth = exactWidth;
        }

        if (playerRecyclerView != null) {
            // Both children are forced to exactly the inner size, so the overlay always covers the
            // recycler view.
            playerRecyclerView.measure(MeasureSpec.makeMeasureSpec(allowWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(allowHeight, MeasureSpec.EXACTLY));
        }

        if (customViewContainer != null) {
            customViewContainer.measure(MeasureSpec.makeMeasureSpec(allowWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(allowHeight, MeasureSpec.EXACTLY));
        }

        setMeasuredDimension(exactWidth, exactHeight);
    }

    /**
     * Stored as the selection when no window is selected; switchWindowMode compares baseWinIndex
     * to it.
     */
    public static final int NO_SELECTED_INDEX = -1;

    /**
     * Selecting a new winIndex fires onWindowSelected and then onSelectWinIndexChange with the old
     * value. Selecting the current one again clears the selection when deselecting is enabled:
     * with window 2 selected, a second call for 2 sets NO_SELECTED_INDEX and fires
     * onWindowUnselected(2). Otherwise it only fires onWindowSelected again.
     */
    public void setSelectedWindow(int winIndex) {
        DHPlayerLog.debug("Window setSelectedWindow winIndex = " + winIndex);
        int oldIndex = currentSelectedIndex;
        if (winIndex != currentSelectedIndex) {
            currentSelectedIndex = winIndex;
            if (windowEvent != null) {
                windowEvent.onWindowSelected(winIndex);
                windowEvent.onSelectWinIndexChange(winIndex, oldIndex);
            }
        } else {
            if (playGlobalConfigGet.cancelSelectedWindowEnable()) {
                currentSelectedIndex = NO_SELECTED_INDEX;
                if (windowEvent != null) {
                    windowEvent.onWindowUnselected(winIndex);
                }
            } else if (windowEvent != null) {
                windowEvent.onWindowSelected(winIndex);
            }
        }
    }

    public void setCustomSupportProxy(ICustomSupport proxy) {
    }
}
