/*
 * Binds ChannelEntity rows for an NVR channel list: the name, a 1-based channel number label,
 * dimming based on online state, a thumbnail and an action icon. selectedPosition is compared with
 * channel ids from toChannel().getId(), not with list indexes. indexOfChannel maps such an id back
 * to a row, so setSelectedChannel and refreshItem redraw only the affected rows. Thumbnail URLs
 * arrive through setChannelPics into nameCache, keyed by getNum(), and Glide loads them at bind
 * time. Clicks go to the two listeners, and either listener may be null.
 */
package com.mm.android.playphone.preview.camera;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.android.care.common.entity.cloud.ChannelEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resources5.DrawableIds;
import resources5.LayoutRes2;
import resources5.StringRes2;
import resources5.ViewIds;

/** Adapter for the NVR channel list in the preview page. */
public class NvrChannelListAdapter extends RecyclerView.Adapter<NvrChannelListAdapter.ChannelViewHolder> {

    private final List<ChannelEntity> channels;
    /**
     * Holds a channel id, which is compared with toChannel().getId(). The default -1 makes
     * indexOfChannel report no row for it.
     */
    private int selectedPosition = -1;
    private final OnChannelClickListener clickListener;
    private final OnMoreClickListener actionListener;
    /**
     * Maps a channel number to its thumbnail URL. Entries are only added or overwritten, never
     * removed.
     */
    private final Map<Integer, String> nameCache = new HashMap<>();

    public NvrChannelListAdapter(List<ChannelEntity> channels, int selectedPosition, OnChannelClickListener clickListener, OnMoreClickListener actionListener) {
        this.channels = channels;
        this.selectedPosition = selectedPosition;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
    }

    private void loadThumbnail(ChannelViewHolder holder, ChannelEntity entity, boolean online) {
        final int placeholder = DrawableIds.channelPlaceholder;
        final String url = nameCache.get(entity.getNum());
        // Clearing first cancels any load still running for the view's previous channel, so a
        // recycled row cannot later show the wrong picture.
        Glide.with(holder.thumbnail).clear(holder.thumbnail);

        // Offline channels always show the centred placeholder, even when a URL is cached for
        // them.
        if (!online || TextUtils.isEmpty(url)) {
            holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.thumbnail.setImageResource(placeholder);
            return;
        }

        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(holder.itemView)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(holder.thumbnail);
    }

    private int indexOfChannel(int channelId) {
        // Linear search that returns -1 for a null list, a negative id, or an id not in the list.
        if (channels == null || channelId < 0) {
            return -1;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).toChannel().getId() == channelId) {
                return i;
            }
        }
        return -1;
    }

    private void onItemClick(ChannelEntity entity, View view) {
        if (clickListener != null) {
            clickListener.onChannelClick(entity);
        }
    }

    private void onItemAction(ChannelEntity entity, View view) {
        if (actionListener != null) {
            actionListener.onMoreClick(view, entity);
        }
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    public void refreshItem(ChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        // Only the matching row is rebound. An entity whose id is not in the list causes no
        // update.
        int index = indexOfChannel(channelEntity.toChannel().getId());
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        ChannelEntity entity = channels.get(position);
        int channelId = entity.toChannel().getId();

        // highlight the selected channel
        holder.itemView.setSelected(channelId == selectedPosition);

        // name + channel number label
        String name = entity.getName();
        holder.nameText.setText(TextUtils.isEmpty(name) ? "" : name);
        // Example: a channel whose getNum() is 0 shows the channelLabel string followed by 1.
        holder.numberText.setText(holder.itemView.getContext().getString(StringRes2.channelLabel) + " " + (entity.getNum() + 1));

        // offline channel: dim the whole item, the row itself stays clickable
        boolean online = entity.getOnlineStatus() == 1;
        // Only an onlineStatus of exactly 1 counts as online. Every other value takes the dimmed
        // path and disables the action icon.
        float alpha = online ? 1.0f : 0.5f;
        holder.nameText.setAlpha(alpha);
        holder.numberText.setAlpha(alpha);
        holder.thumbnail.setAlpha(alpha);
        holder.actionView.setAlpha(alpha);
        holder.actionView.setEnabled(online);

        loadThumbnail(holder, entity, online);

        // item click
        holder.itemView.setOnClickListener(v -> onItemClick(entity, v));

        // action icon click
        holder.actionView.setOnClickListener(v -> onItemAction(entity, v));
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.nvrChannelItem, parent, false);
        return new ChannelViewHolder(view);
    }

    public void setSelectedChannel(int position) {
        if (selectedPosition == position) {
            return;
        }
        // The old row is looked up before the field is overwritten, and then both rows are
        // redrawn. Passing the value already held returns early without any redraw.
        int oldPosition = indexOfChannel(selectedPosition);
        selectedPosition = position;
        int newIndex = indexOfChannel(selectedPosition);
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
        if (newIndex >= 0) {
            notifyItemChanged(newIndex);
        }
    }

    public void setChannelPics(Map<Integer, String> names) {
        // A null or empty map is ignored, so this method can add pictures but never clear them.
        // Any real addition rebinds every row.
        if (names == null || names.isEmpty()) {
            return;
        }
        nameCache.putAll(names);
        notifyDataSetChanged();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView nameText;
        final TextView numberText;
        final ImageView actionView;

        ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ViewIds.channelThumbnail);
            nameText = itemView.findViewById(ViewIds.channelName);
            numberText = itemView.findViewById(ViewIds.channelNumber);
            actionView = itemView.findViewById(ViewIds.channelActionIcon);
        }
    }

    public interface OnChannelClickListener {
        void onChannelClick(ChannelEntity entity);
    }

    public interface OnMoreClickListener {
        void onMoreClick(View view, ChannelEntity entity);
    }
}
