/*
 * Base delegate for the play-window cells that show a list of PlayerWindowInfo. Subclasses call
 * init first to store the shared player, config, event and gesture objects and the starting mode.
 * generateCellWindow then builds an empty CellWindow from those objects and remembers the parent
 * view group. switchPlayWindowMode replaces the stored mode and passes that remembered parent, the
 * new mode and the old mode to every registered listener.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放窗口父类
 */

public abstract class AbsCellWindowDelegate extends AdapterDelegate<List<PlayerWindowInfo>> {

    protected Context context;
    protected PlayWindowResource resource;
    protected IPlayGlobalConfigGet playGlobalConfigGet;
    protected IWindowEvent windowEvent;
    protected IPlayWindowInner playWindowManager;
    protected IMediaPlayInner mediaPlay;
    protected WindowGestureManager windowGestureManager;
    protected PlayWindowMode playWindowMode;
    /**
     * Subclasses append to this list; nothing here removes entries, so it keeps every listener
     * ever added.
     */
    protected List<OnPlayWindowModeChangeListener> onPlayWindowModeChangeListeners = new ArrayList<OnPlayWindowModeChangeListener>();
    /**
     * Null until generateCellWindow first runs; after that it holds the parent from the most
     * recent call, which switchPlayWindowMode hands to listeners.
     */
    protected ViewGroup parent;

    /**
     * Besides building the cell, this overwrites the remembered parent on every call; init must
     * have run, or the CellWindow receives null collaborators.
     */
    protected CellWindow generateCellWindow(@NonNull ViewGroup parent) {
        this.parent = parent;
        return CellWindow.EMPTY(context, resource, playGlobalConfigGet, mediaPlay, playWindowManager, windowEvent, windowGestureManager);
    }

    /**
     * Only stores references; it must be called before any cell is created, because
     * generateCellWindow and subclasses read these fields directly.
     */
    protected void init(Context context,
                        PlayWindowResource resource,
                        IPlayGlobalConfigGet playGlobalConfigGet,
                        IMediaPlayInner mediaPlay,
                        IPlayWindowInner playWindowManager,
                        IWindowEvent windowEvent,
                        WindowGestureManager windowGestureManager,
                        PlayWindowMode playWindowMode) {
        this.context = context;
        this.resource = resource;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlay = mediaPlay;
        this.playWindowManager = playWindowManager;
        this.windowEvent = windowEvent;
        this.windowGestureManager = windowGestureManager;
        this.playWindowMode = playWindowMode;
    }

    /**
     * Empty default so subclasses that bind nothing need not override it.
     */
    @Override
    protected void onBindViewHolder(@NonNull List<PlayerWindowInfo> streamMediaInfos, int i, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {

    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    protected void switchPlayWindowMode(PlayWindowMode playWindowMode) {
        PlayWindowMode oldPlayWindowMode = this.playWindowMode;
        // The modes are compared with !=, so passing the very same instance does nothing and no
        // listener is called.
        if (this.playWindowMode != playWindowMode) {
            this.playWindowMode = playWindowMode;
            for (OnPlayWindowModeChangeListener onPlayWindowModeChangeListener : onPlayWindowModeChangeListeners) {
                // Listeners get the new mode before the old one, and the parent is whatever
                // generateCellWindow stored last.
                onPlayWindowModeChangeListener.onPlayWindowModeChange(parent, playWindowMode, oldPlayWindowMode);
            }
        }
    }

    public interface OnPlayWindowModeChangeListener {
        void onPlayWindowModeChange(ViewGroup parent, PlayWindowMode playWindowMode, PlayWindowMode oldPlayWindowMode);
    }
}
