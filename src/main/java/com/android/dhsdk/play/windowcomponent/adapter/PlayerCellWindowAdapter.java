/*
 * Feeds a RecyclerView by handing every adapter call to a delegates manager that holds three
 * delegates: one for the header, one for the cell windows and one for the footer. The adapter
 * itself only counts rows and passes on the shared window-info list together with the raw
 * position, so the delegates map a position to a list index. The list is the caller's own object,
 * not a copy, so changes to it appear here once the adapter is notified.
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
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegatesManager;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.Collections;
import java.util.List;

/**
 * The play window's list: an optional header (the resource's header layout), one cell window per
 * window info, and an optional footer (the resource's footer layout).
 */
public class PlayerCellWindowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<PlayerWindowInfo> playerWindowInfoList;
    private final PlayWindowResource resource;
    private final DefaultHeaderDelegate headerDelegate;
    private final DefaultCellWindowDelegate cellWindowDelegate;
    private final DefaultFooterDelegate footerDelegate;
    private final AdapterDelegatesManager<List<PlayerWindowInfo>> delegatesManager = new AdapterDelegatesManager<>();

    public PlayerCellWindowAdapter(Context context, List<PlayerWindowInfo> playerWindowInfoList, PlayWindowResource resource,
                                   IPlayGlobalConfigGet playGlobalConfigGet, IMediaPlayInner mediaPlay, IPlayWindowInner playWindowManager,
                                   IWindowEvent windowEvent, WindowGestureManager windowGestureManager, PlayWindowMode playWindowMode) {
        this.playerWindowInfoList = playerWindowInfoList;
        this.resource = resource;
        headerDelegate = new DefaultHeaderDelegate(resource, playWindowMode);
        cellWindowDelegate = new DefaultCellWindowDelegate();
        // Only the cell delegate receives the media manager, window manager, events and gestures.
        // It is initialised before it is registered, so it is set up before any row can reach it.
        cellWindowDelegate.init(context, resource, playGlobalConfigGet, mediaPlay, playWindowManager, windowEvent, windowGestureManager, playWindowMode);
        footerDelegate = new DefaultFooterDelegate(resource, playWindowMode);
        // Registered in header, cell, footer order on one manager, which picks the delegate for
        // each row.
        delegatesManager.addDelegate(headerDelegate).addDelegate(cellWindowDelegate).addDelegate(footerDelegate);
    }

    public boolean hasHeader() {
        // A header exists only when a resource is given and its header layout id is non-zero;
        // hasFooter below follows the same rule.
        return resource != null && resource.getPlayWindowHeader() != 0;
    }

    private boolean hasFooter() {
        return resource != null && resource.getPlayWindowFooter() != 0;
    }

    /** Hands the new mode to the header, cells and footer, then binds them again. */
    public void switchPlayWindowMode(PlayWindowMode playWindowMode) {
        headerDelegate.switchPlayWindowMode(playWindowMode);
        cellWindowDelegate.switchPlayWindowMode(playWindowMode);
        footerDelegate.switchPlayWindowMode(playWindowMode);
        // Triggers a full refresh, because the new mode may change how every row looks, header and
        // footer included.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 4 window infos with both a header and a footer give 4 + 1 + 1 = 6 rows; with a
        // null resource the count is just 4.
        return playerWindowInfoList.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(playerWindowInfoList, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes an empty payload list, so the delegates handle full binds and partial binds on
        // one path.
        delegatesManager.onBindViewHolder(playerWindowInfoList, position, holder, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegatesManager.onBindViewHolder(playerWindowInfoList, position, holder, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Recycle, attach and detach events are passed on unchanged, so the delegate that owns
        // each holder receives them.
        delegatesManager.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }
}
