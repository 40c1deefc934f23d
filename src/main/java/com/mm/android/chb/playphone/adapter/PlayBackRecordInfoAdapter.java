/*
 * Lists playback recordings as a grid of thumbnail cells split by date title cells. The item's
 * isTitle flag chooses the view type: 1 for a title, 0 for a thumbnail. Cell sizes are fixed once,
 * when a holder is created: titles get titleWidth, thumbnails get itemWidth, and both get
 * itemHeight. Binding either hides a thumbnail cell's content and removes its click, or loads the
 * thumbnail with Picasso and reports taps by position to an optional ItemClickListener.
 * refreshDatas replaces the contents of the same list object given to the constructor.
 */
package com.mm.android.chb.playphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

import app.ids.DrawableRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

public class PlayBackRecordInfoAdapter extends RecyclerView.Adapter<PlayBackRecordInfoAdapter.ViewHolder> {
    /**
     * The constructor's list is kept, not copied, so refreshDatas changes the caller's list in
     * place.
     */
    private List<RecordFileInfo> recordFileInfos;
    private LayoutInflater inflater;
    private Context context;
    private int titleWidth;
    private int itemWidth;
    private int itemHeight;
    private ItemClickListener itemClickListener;

    public PlayBackRecordInfoAdapter(Context context, List<RecordFileInfo> recordFileInfos, int titleWidth, int itemWidth, int itemHeight) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.recordFileInfos = recordFileInfos;
        this.titleWidth = titleWidth;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return recordFileInfos == null ? 0 : recordFileInfos.size();
    }

    /**
     * Ids are the positions themselves, so an item's id changes when items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 0：缩略图   1：title
     */
    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to type 0, the thumbnail cell.
        if (recordFileInfos != null && position >= 0 && position < recordFileInfos.size() && recordFileInfos.get(position).isTitle()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int type = getItemViewType(holder.getAdapterPosition());
        int p = holder.getAdapterPosition();
        if (null != recordFileInfos && type == 0) {
            // When isEmeptyPath is true, the content layout is hidden and the click is cleared, so
            // a recycled holder does not keep an earlier item's listener.
            if (recordFileInfos.get(p).isEmeptyPath()) {
                holder.emptyPathView.setVisibility(View.GONE);
                holder.container.setOnClickListener(null);
            } else {
                holder.emptyPathView.setVisibility(View.VISIBLE);
                holder.durationText.setText(TimeUtils.coverLongTimeToStr(recordFileInfos.get(position).getFileLength()));
                RequestCreator bitmapRequestCreator = Picasso.get()
                        .load(new File(recordFileInfos.get(position).getThumbnail()));
                // The same default drawable serves as placeholder and error image. RGB_565 uses 2
                // bytes per pixel instead of 4 and drops alpha, and noFade shows the bitmap
                // without a fade-in.
                bitmapRequestCreator.error(DrawableRes2.default_thumbnail).placeholder(DrawableRes2.default_thumbnail)
                        .noFade().config(Bitmap.Config.RGB_565).into(holder.thumbnail);
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Reports the position captured when the row was bound, not one looked
                            // up at tap time.
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (recordFileInfos != null && type == 1) {
            boolean showTitle = recordFileInfos.get(position).isShowTitleDate();
            // Setting null when the date is not to be shown clears any date left by the holder's
            // previous use.
            holder.dateText.setText(showTitle ? recordFileInfos.get(position).getHandle_date() : null);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(inflater.inflate(ViewIds.item_record_info_title, viewGroup, false), viewType);
        }
        return new ViewHolder(inflater.inflate(ViewIds.item_record_info, viewGroup, false), viewType);
    }

    /**
     * Declared as an inner class so it can read the adapter's width and height fields. Example:
     * titleWidth 120, itemWidth 200 and itemHeight 150 give 120x150 title cells and 200x150
     * thumbnail cells.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView durationText;
        ImageView thumbnail;
        View emptyPathView;
        View container;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                container = itemView.findViewById(IdRes2.item_container);
                dateText = itemView.findViewById(IdRes2.tv_title_date);
                ViewGroup.LayoutParams lps = container.getLayoutParams();
                lps.width = titleWidth;
                lps.height = itemHeight;
                container.setLayoutParams(lps);
            } else {
                thumbnail = itemView.findViewById(IdRes2.iv_thumbnail);
                durationText = itemView.findViewById(IdRes2.tv_duration);
                emptyPathView = itemView.findViewById(IdRes2.content_layout);
                container = itemView.findViewById(IdRes2.item_container);
                ViewGroup.LayoutParams lps = container.getLayoutParams();
                lps.width = itemWidth;
                lps.height = itemHeight;
                container.setLayoutParams(lps);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * The constructor list must be non-null and mutable. Passing the adapter's own list empties
     * it, because clear runs before addAll.
     */
    public void refreshDatas(List<RecordFileInfo> infos) {
        recordFileInfos.clear();
        recordFileInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
