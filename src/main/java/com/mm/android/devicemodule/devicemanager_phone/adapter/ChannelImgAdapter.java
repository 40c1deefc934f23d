/*
 * Shows one thumbnail per entry in a list of image file paths, loading each from disk with
 * Picasso, and takes the channel name and an optional offline marker from a parallel channel list
 * at the same index. The row count comes only from the path list. A refresh payload reloads just
 * the thumbnail through FixWhiteThumbCallback, and any other payload, or none, runs the full bind.
 * A tap passes the bound position and the thumbnail view to a listener set from outside.
 * setShowOnlineStatus rebinds every row so the status view appears or stays as it is.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.utils.FixWhiteThumbCallback;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.widget.ChannelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * Paths and channels are matched by index. The payload refresh reads the channel at a position
 * with no size check, so on that path channels needs an entry for every path index.
 */
public class ChannelImgAdapter extends RecyclerView.Adapter<ChannelImgAdapter.ViewHolder> {

    private List<String> imagePaths;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;
    List<Channel> channels;
    private boolean enabled = true;
    private boolean showOnlineStatus = false;


    public ChannelImgAdapter(Context context, List<String> imagePaths, List<Channel> channels) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.inflater = LayoutInflater.from(context);
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        // A null path list gives zero rows, so no bind method runs at all.
        return imagePaths == null ? 0 : imagePaths.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(ResourceIds2.device_item_device_list_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // The two-argument bind below does the full work, and this overload only picks the
        // thumbnail-only refresh when a matching payload comes first.
        if (payloads != null && payloads.size() > 0) {
            // 处理刷新数据
            if (payloads.get(0) instanceof String && "refreshHomeDeviceThumb".equals(payloads.get(0).toString())) {
                if (imagePaths != null) {
                    // The default thumbnail is both the placeholder and the error image, and
                    // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4. This halves bitmap
                    // memory but gives up alpha.
                    RequestCreator size = Picasso.get().load(new File(imagePaths.get(position)))
                            .error(DrawableRes2.default_thumbnail)
                            .placeholder(DrawableRes2.default_thumbnail)
                            .noFade()
                            .config(Bitmap.Config.RGB_565);
                    // Unlike the full bind, this load passes the view, path and channel at this
                    // index to FixWhiteThumbCallback.
                    size.into(holder.thumbnail, new FixWhiteThumbCallback(holder.thumbnail, imagePaths.get(position), channels.get(position)));
                }
            } else {
                onBindViewHolder(holder, position);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (imagePaths != null) {
            RequestCreator src = Picasso.get().load(new File(imagePaths.get(position)));
            src.error(DrawableRes2.default_thumbnail)
                    .placeholder(DrawableRes2.default_thumbnail)
                    .noFade()
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.thumbnail);
        }

        // The gap depends on the total row count, not the position. For example, 2 paths give
        // every row a gap and 1 path gives none.
        if (getItemCount() > 1) {
            holder.channelLayout.setShowGap(true);
        } else {
            holder.channelLayout.setShowGap(false);
        }

        // The listener is read at tap time, so one set after binding still gets clicks. The
        // position is fixed when the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, holder.thumbnail);
                }
            }
        });


        // When the flag is false the status view is left alone, so it keeps the visibility from
        // the layout or an earlier bind.
        if (showOnlineStatus) {
            // The marker is hidden only when the channel's entity reports the online constant. A
            // missing channel, a missing entity or any other status shows it.
            if (channels != null && channels.size() > position &&
                    channels.get(position).getChannelEntity() != null && channels.get(position).getChannelEntity().getOnlineStatus() == ChannelEntity.CHANNEL_ON_LINE_STATUS) {
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.VISIBLE);
            }
        }
        // With no channel at this index the name is not set, so a recycled row keeps its old text.
        if (channels != null && channels.size() > position) {
            holder.nameText.setText(channels.get(position).getName());
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView thumbnail;
        View statusView;
        TextView nameText;
        ChannelLayout channelLayout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(ResourceIds.img_list_device);
            statusView = itemView.findViewById(ResourceIds.v_status);
            nameText = itemView.findViewById(ResourceIds.tv_status);
            channelLayout = itemView.findViewById(ResourceIds.device_item_device_list_detail);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View thumbnail);
    }

    /**
     * Rebinds every row because the flag changes how each status view is handled.
     */
    public void setShowOnlineStatus(boolean showOnlineStatus) {
        this.showOnlineStatus = showOnlineStatus;
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }
}
