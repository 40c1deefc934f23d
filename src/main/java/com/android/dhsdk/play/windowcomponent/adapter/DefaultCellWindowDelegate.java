/*
 * Creates, sizes and manages play-window cells in a RecyclerView. onCreateViewHolder gives each
 * cell a 16:9 size that depends on the play-window mode, and registers its holder for mode
 * changes. The attach, detach and recycle callbacks show or hide the cell's stream. When
 * play-when-invisible is enabled, a detached cell that is still playing and set to keep playing
 * stops drawing its player view. A delayed Handler message, keyed by adapter position, then hides
 * it unless reattachment cancels it first. A slot cache keyed by position modulo 16 or 20 hides
 * the older playing occupant of a slot when a new holder claims it.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultCellWindowDelegate extends AbsCellWindowDelegate {

    /**
     * Slot cache: the key is adapter position modulo MAX_CACHE_CELL_COUNT, and the value is the
     * holder that adjustPlayCell last placed in that slot.
     */
    ConcurrentHashMap<Integer, RecyclerView.ViewHolder> ViewHolderMapCache = new ConcurrentHashMap<>();
    /**
     * adjustPlayCell resets this to 20 when the mode has four spans and to 16 otherwise; the
     * handler uses whatever value is current when a message arrives.
     */
    private int MAX_CACHE_CELL_COUNT = 16;
    /**
     * Holds the show runnable that onBindViewHolder posted for each holder; an entry is dropped
     * when the holder attaches or is recycled.
     */
    ConcurrentHashMap<CellWindowViewHolder, ShowCellWindowRunnable> runnableConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * Bound to the looper of the thread that constructs this delegate. A delayed message hides a
     * holder only if one is still cached in the slot for msg.what and still playing.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // what is the adapter position sent by onViewDetachedFromWindow. For example, position
            // 21 with 16 slots checks slot 5 and hides whichever holder occupies slot 5 if it is
            // still streaming.
            int hashCode = msg.what;
            RecyclerView.ViewHolder holder = ViewHolderMapCache.get(hashCode % MAX_CACHE_CELL_COUNT);
            if (holder != null) {
                CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
                if (cellWindowViewHolder.isStreamPlayed()) {
                    cellWindowViewHolder.hideCellWindow();
                }
            }
        }
    };


    /**
     * Makes holder the occupant of its slot. A different holder already in that slot is evicted,
     * and if it is still streaming it is hidden and its pending hide message is cancelled.
     * Example: with four spans there are 20 slots, so positions 3 and 23 share slot 3, and
     * attaching 23 hides the cell at 3.
     */
    private void adjustPlayCell(RecyclerView.ViewHolder holder) {
        MAX_CACHE_CELL_COUNT = playWindowMode.getSpanCount() == 4 ? 20 : 16;
        int index = holder.getAdapterPosition() % MAX_CACHE_CELL_COUNT;
        RecyclerView.ViewHolder cacheViewHolder = ViewHolderMapCache.get(index);
        if (cacheViewHolder != null) {
            if (!cacheViewHolder.equals(holder)) {
                CellWindowViewHolder cacheCellHolder = ((CellWindowViewHolder) cacheViewHolder);
                if (cacheCellHolder.isStreamPlayed()) {
                    cacheCellHolder.hideCellWindow();
                    // The key is the evicted holder's current adapter position, which matches the
                    // message sent on its detach only if that position has not changed since.
                    mHandler.removeMessages(cacheViewHolder.getAdapterPosition());
                }
                ViewHolderMapCache.remove(index);
            }
        }
        ViewHolderMapCache.put(index, holder);
    }


    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // This also records parent, which later mode-change notifications use.
        CellWindow cellWindow = generateCellWindow(parent);
        FrameLayout.LayoutParams lp;
        // Mode 0 uses full width and a height of 9/16 of the parent width; a width of 1080 gives
        // 9720 / 16 = 607 after integer division.
        if (playWindowMode.getMode() == 0) {
            lp = new FrameLayout.LayoutParams(-1, parent.getWidth() * 9 / 16);
            cellWindow.setLayoutParams(lp);
        } else if (playWindowMode.getMode() == 1) {
            // Mode 1 uses full height and a width of 16/9 of the parent height; a height of 607
            // gives 9712 / 9 = 1079.
            lp = new FrameLayout.LayoutParams(parent.getHeight() * 16 / 9, -1);
            cellWindow.setLayoutParams(lp);
        } else if (playWindowMode.getMode() == 2) {
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (layoutManager != null) {
                    // Mode 2 divides the measured width, minus horizontal padding and an 8dp gap
                    // between each pair of columns, by the span count. Example: 1080px, no
                    // padding, 2 spans, 8dp = 24px gives (1080 - 24) / 2 = 528, so the height is
                    // 297.
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    int dividerWidth = CommonUtils.dip2px(context, 8.0F) * (spanCount - 1);
                    int itemWidth = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - dividerWidth) / spanCount;
                    lp = new FrameLayout.LayoutParams(-1, itemWidth * 9 / 16);
                    cellWindow.setLayoutParams(lp);
                }
            }
        } else if (playWindowMode.getMode() == 3) {
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    // Mode 3 does the same along the height with a 2dp gap, then sets the width to
                    // 16/9 of the result. Example: 600px, 2 spans, 6px gap gives 297, so the width
                    // is 528. Any other mode keeps the cell's existing layout params.
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    int dividerWidth = CommonUtils.dip2px(context, 2.0F) * (spanCount - 1);
                    int itemWidth = (parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - dividerWidth) / spanCount;
                    lp = new FrameLayout.LayoutParams(itemWidth * 16 / 9, -1);
                    cellWindow.setLayoutParams(lp);
                }
            }
        }
        // windowEvent is optional, and every callback to it in this class is null-guarded.
        if (windowEvent != null) {
            windowEvent.onCellWindowCreated(cellWindow);
        }

        CellWindowViewHolder cellWindowViewHolder = new CellWindowViewHolder(cellWindow);
        // Each new holder joins the mode-change listener list, so switchPlayWindowMode resizes it
        // along with every holder created before.
        onPlayWindowModeChangeListeners.add(cellWindowViewHolder);
        DHPlayerLog.debug("onCreateViewHolder holder=" + cellWindowViewHolder);
        return cellWindowViewHolder;
    }

    /**
     * Also run again by ShowCellWindowRunnable after a payload bind. Event choice: with
     * play-when-invisible on and the stream still playing, onCellWindowShowBG fires; in every
     * other case onCellWindowAttachedToWindow fires.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        DHPlayerLog.debug("onViewAttachedToWindow position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            if (playGlobalConfigGet.isPlayWhenInvisible()) {
                CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
                if (cellWindowViewHolder.isStreamPlayed()) {
                    if (windowEvent != null) {
                        windowEvent.onCellWindowShowBG(cellWindowViewHolder.cellWindow);
                    }
                } else {
                    if (windowEvent != null) {
                        windowEvent.onCellWindowAttachedToWindow(((CellWindowViewHolder) holder).cellWindow);
                    }
                }
            } else {
                if (windowEvent != null) {
                    windowEvent.onCellWindowAttachedToWindow(((CellWindowViewHolder) holder).cellWindow);
                }
            }
            ((CellWindowViewHolder) holder).cellWindow.onViewAttachToWindow();
            // With play-when-invisible on, a cell that is still playing only resumes its player
            // view and cancels its pending hide; any other cell is shown normally. Either way the
            // holder then claims its cache slot.
            if (playGlobalConfigGet.isPlayWhenInvisible()) {
                CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
                if (!cellWindowViewHolder.isStreamPlayed()) {
                    cellWindowViewHolder.showCellWindow(playWindowMode);
                } else {
                    mHandler.removeMessages(holder.getAdapterPosition());
                    cellWindowViewHolder.showPlayerView();
                }
                adjustPlayCell(holder);
            } else {
                ((CellWindowViewHolder) holder).showCellWindow(playWindowMode);
            }
            // Attaching completes whatever the posted runnable was meant to do, so the map entry
            // is dropped; the runnable itself is not removed from the view's queue here.
            ShowCellWindowRunnable showCellWindowRunnable = runnableConcurrentHashMap.get(holder);
            if (showCellWindowRunnable != null) {
                runnableConcurrentHashMap.remove(holder);
            }
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        DHPlayerLog.debug("onViewDetachedFromWindow position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
            cellWindowViewHolder.cellWindow.onViewDetachToWindow();
            if (playGlobalConfigGet.isPlayWhenInvisible()) {
                // A cell that is playing and set to keep playing stays alive but stops drawing.
                // The hide is scheduled after the configured timeout, keyed by position, and the
                // handler resolves that position to a slot.
                if (cellWindowViewHolder.isStreamPlayed() && cellWindowViewHolder.isKeepPlay()) {
                    cellWindowViewHolder.stopShowPlayerView();
                    mHandler.sendEmptyMessageDelayed(holder.getAdapterPosition(), playGlobalConfigGet.getPlayWhenInvisibleTimeout());
                } else {
                    // Any other cell is hidden at once, and a playing one that is not kept also
                    // loses its pending hide message.
                    if (cellWindowViewHolder.isStreamPlayed() && !cellWindowViewHolder.isKeepPlay()) {
                        mHandler.removeMessages(holder.getAdapterPosition());
                    }
                    cellWindowViewHolder.hideCellWindow();
                }
            } else {
                cellWindowViewHolder.hideCellWindow();
            }
            if (windowEvent != null) {
                windowEvent.onCellWindowDetachedFromWindow(cellWindowViewHolder.cellWindow);
            }
        }
    }

    /**
     * Recycling ends the holder's current binding: its pending hide and show work are cancelled,
     * and then the cell is unbound.
     */
    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        DHPlayerLog.debug("onViewRecycled position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (playGlobalConfigGet.isPlayWhenInvisible()) {
            if (holder instanceof CellWindowViewHolder) {
                // Cancels any delayed hide still keyed by this position before the holder is
                // reused.
                mHandler.removeMessages(holder.getAdapterPosition());
                CellWindowViewHolder cellWindowViewHolder = ((CellWindowViewHolder) holder);
                // Reads cellWindow directly, unlike the null-guarded holder helper.
                if (cellWindowViewHolder.cellWindow.isStreamPlayed()) {
                    cellWindowViewHolder.hideCellWindow();
                }
            }
        }
        if (holder instanceof CellWindowViewHolder) {
            // Removes the posted show runnable so it cannot rerun the attach logic on a holder
            // that is being reused. The map entry is cleared only when the cell view is not null.
            ShowCellWindowRunnable showCellWindowRunnable = runnableConcurrentHashMap.get(holder);
            if (showCellWindowRunnable != null) {
                View view = ((CellWindowViewHolder) holder).cellWindow;
                if (view != null) {
                    ((CellWindowViewHolder) holder).cellWindow.removeCallbacks(showCellWindowRunnable);
                    runnableConcurrentHashMap.remove(holder);
                }
            }
            CellWindowViewHolder cellWindowViewHolder = ((CellWindowViewHolder) holder);
            cellWindowViewHolder.cellWindow.unbind();
            if (windowEvent != null) {
                windowEvent.onCellWindowUnbound(cellWindowViewHolder.cellWindow);
            }
        }
    }

    /**
     * Claims every position except 0 when a header layout is set, and except ts.size() when a
     * footer layout is set. Example: 3 items, a footer and no header makes positions 0 to 2 cells,
     * while 3 is not.
     */
    @Override
    protected boolean isForViewType(@NonNull List<PlayerWindowInfo> ts, int positon) {
        return !(resource.getPlayWindowHeader() != 0 && positon == 0) && !(resource.getPlayWindowFooter() != 0 && positon == ts.size());
    }

    /**
     * position indexes the list directly. Binding always happens, but the payload path runs only
     * when windowEvent is set. A partial update with payloads on a visible cell hides it and posts
     * a runnable that replays the attach handling once the update is applied.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<PlayerWindowInfo> cellWindowEntities, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        super.onBindViewHolder(cellWindowEntities, position, holder, payloads);
        DHPlayerLog.debug("onBindViewHolder position=" + position + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            CellWindowViewHolder cellViewHolder = ((CellWindowViewHolder) holder);
            cellViewHolder.cellWindow.bindPlayerInfo(cellWindowEntities.get(position));
            if (windowEvent != null) {
                if (!payloads.isEmpty()) {
                    windowEvent.onCellWindowBound(cellViewHolder.cellWindow, cellWindowEntities.get(position));
                    if (cellViewHolder.cellWindow.getVisibility() == View.VISIBLE) {
                        cellViewHolder.cellWindow.hideCellWindow(false, false, true);
                        ShowCellWindowRunnable showCellWindowRunnable = new ShowCellWindowRunnable(cellViewHolder);
                        runnableConcurrentHashMap.put(cellViewHolder, showCellWindowRunnable);
                        cellViewHolder.cellWindow.post(showCellWindowRunnable);
                    }
                } else {
                    windowEvent.onCellWindowBound(cellViewHolder.cellWindow, cellWindowEntities.get(position));
                }
            }
        }
    }

    /**
     * The item view must be a CellWindow, because the constructor casts it. The holder tracks
     * scrolling, attachment and whether it was shown after a scroll, and it resizes the cell on
     * mode change.
     */
    public static class CellWindowViewHolder extends RecyclerView.ViewHolder implements OnPlayWindowModeChangeListener {
        private final MyRecyclerViewScrollChangeListener scrollChangeListener = new MyRecyclerViewScrollChangeListener();

        /**
         * Set by the scroll listener and read by showCellWindow to put off showing while the list
         * moves.
         */
        private boolean isScrolling = false;

        /**
         * Set once the scroll listener has shown the cell after a scroll; reset on detach so the
         * next scroll can show it again.
         */
        private boolean isShown = false;

        private boolean isAttached = false;

        public CellWindow cellWindow;

        public CellWindowViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cellWindow = (CellWindow) itemView;
            // The scroll listener is attached to the parent RecyclerView only while the item view
            // is attached, so detached holders ignore scrolling.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (itemView.getParent() instanceof RecyclerView) {
                        ((RecyclerView) itemView.getParent()).addOnScrollListener(scrollChangeListener);
                    }
                    isAttached = true;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (itemView.getParent() instanceof RecyclerView) {
                        ((RecyclerView) itemView.getParent()).removeOnScrollListener(scrollChangeListener);
                    }
                    isAttached = false;
                    isShown = false;
                }
            });
        }

        /**
         * Delegates with fixed flags (true, false); a null cell makes this a no-op.
         */
        public void hideCellWindow() {
            if (cellWindow != null) {
                cellWindow.hideCellWindow(true, false);
            }

        }

        /**
         * With no cell, this reports keep-play as true, while isStreamPlayed reports false.
         */
        public boolean isKeepPlay() {
            if (cellWindow != null) {
                return cellWindow.isKeepPlay();
            }
            return true;
        }

        public boolean isStreamPlayed() {
            if (cellWindow != null) {
                return cellWindow.isStreamPlayed();
            }
            return false;
        }

        /**
         * Recomputes the same 16:9 sizes as onCreateViewHolder from the parent's measured size;
         * here mode 0 also subtracts horizontal padding. Modes 2 and 3 return without change
         * unless the parent is a RecyclerView with a GridLayoutManager, and any other mode also
         * returns unchanged.
         */
        @Override
        public void onPlayWindowModeChange(ViewGroup parent, PlayWindowMode playWindowMode, PlayWindowMode oldPlayWindowMode) {
            ViewGroup.LayoutParams layoutParams;
            if (playWindowMode.getMode() == 0) {
                //线性模式
                layoutParams = cellWindow.getLayoutParams();
                DHPlayerLog.debug("onPlayWindowModeChange LINEAR width=" + parent.getMeasuredWidth());
                int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = width * 9 / 16;
                }
            } else if (playWindowMode.getMode() == 1) {
                //水平线性模式
                layoutParams = cellWindow.getLayoutParams();
                DHPlayerLog.debug("onPlayWindowModeChange LINEAR_HORIZONTAL height=" + parent.getMeasuredHeight());
                if (layoutParams != null) {
                    layoutParams.width = parent.getMeasuredHeight() * 16 / 9;
                    layoutParams.height = -1;
                }
            } else if (playWindowMode.getMode() == 2) {
                //网格模式
                layoutParams = cellWindow.getLayoutParams();
                if (!(parent instanceof RecyclerView)) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                int dividerWidth = CommonUtils.dip2px(parent.getContext(), 8.0F) * (spanCount - 1);
                int itemWidth = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - dividerWidth) / spanCount;
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = itemWidth * 9 / 16;
                }
            } else if (playWindowMode.getMode() == 3) {
                //网格垂直模式
                layoutParams = cellWindow.getLayoutParams();
                if (!(parent instanceof RecyclerView)) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (!(layoutManager instanceof GridLayoutManager)) {
                    return;
                }
                int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                int dividerWidth = CommonUtils.dip2px(parent.getContext(), 2.0F) * (spanCount - 1);
                int itemWidth = (parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - dividerWidth) / spanCount;
                if (layoutParams != null) {
                    layoutParams.width = itemWidth * 16 / 9;
                    layoutParams.height = -1;
                }
            } else {
                return;
            }
            cellWindow.setLayoutParams(layoutParams);
        }

        /**
         * Shows the cell once, when scrolling settles to idle after movement, provided the holder
         * is attached and not already shown.
         */
        class MyRecyclerViewScrollChangeListener extends RecyclerView.OnScrollListener {
            int oldState = -1;
            int dx = 0;
            int dy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && oldState != newState && isAttached) {
                    if (!isShown) {
                        if (cellWindow != null) {
                            // dx and dy are the last deltas from onScrolled, so a settle with no
                            // recorded movement does not show the cell.
                            if (dx != 0 || dy != 0) {
                                cellWindow.showCellWindow();
                                isShown = true;
                            }
                        }
                    }
                }
                oldState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.dx = dx;
                this.dy = dy;
            }
        }

        /**
         * A null mode, mode 4, a GONE cell or a list that is not scrolling shows the cell at once.
         */
        public void showCellWindow(PlayWindowMode playWindowMode) {
            // while a visible cell is scrolling, showing is left to the scroll listener
            boolean autoChangePoint = !((playWindowMode != null
                    && playWindowMode.getMode() != 4
                    && cellWindow.getVisibility() != View.GONE) && isScrolling);
            if (cellWindow != null && autoChangePoint) {
                cellWindow.showCellWindow();
            }
        }

        /**
         * Passes true to the cell; a null cell makes this a no-op.
         */
        public void showPlayerView() {
            if (cellWindow != null) {
                cellWindow.showPlayerView(true);
            }
        }

        public void stopShowPlayerView() {
            if (cellWindow != null) {
                cellWindow.stopShowPlayerView(true);
            }
        }

    }

    /**
     * Posted to the cell's view by onBindViewHolder; when it runs, it replays the delegate's
     * attach handling for its holder.
     */
    private class ShowCellWindowRunnable implements Runnable {

        private final CellWindowViewHolder cellWindowViewHolder;

        public ShowCellWindowRunnable(CellWindowViewHolder cellViewHolder) {
            this.cellWindowViewHolder = cellViewHolder;
        }


        @Override
        public void run() {
            if (cellWindowViewHolder != null) {
                DefaultCellWindowDelegate.this.onViewAttachedToWindow(cellWindowViewHolder);
            }
        }
    }


}
