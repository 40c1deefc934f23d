/*
 * Grid adapter for one group's video records. Each card shows the formatted duration, the start
 * time as HH:mm:ss, a thumbnail and a playing marker. A preview bitmap already on the record is
 * clipped to rounded corners and shown at once; otherwise, if a thumbnail URL exists, loading is
 * handed to a background executor. Clicks report the card's position plus the offset set through
 * setIndexOffset, which also supplies the listener, so it must be called before any click.
 */
package com.talberel.videoplaybacktimeruler.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrevel.common.ViewIds;
import com.ralrevel.common.LayoutIds;

import java.util.Date;
import java.util.List;

import thumbnail.ThumbnailHelper;

import app.selection.VideoRecordBean;

import player.OnItemClickListener;

import util.time.AsyncExecutor;

import util.time.TimeFormatter;

public class VideoCardAdapter extends RecyclerView.Adapter<VideoCardAdapter.ViewHolder> {
    private List<VideoRecordBean> items;
    private int spacing;
    private Context context;
    private OnItemClickListener clickListener;
    private int indexOffset;

    VideoCardAdapter(List<VideoRecordBean> items, int spacing, ThumbnailHelper helper) {
        this.items = items;
        this.spacing = spacing;
    }

    /**
     * Clips the bitmap to a rounded rectangle of radius corner pixels and returns a new ARGB_8888
     * bitmap of the same size. If any step throws, the input is returned unchanged.
     */
    private Bitmap roundCorners(Bitmap bitmap, float corner) {
        try {
            // 原始图片宽高
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // 创建新Bitmap
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // 画笔
            Canvas canvas = new Canvas(output);
            final Paint paint = new Paint();
            // src 为原始bitmap
            final Rect src = new Rect(0, 0, width, height);
            // dst 为目标画布
            final RectF dst = new RectF(new Rect(0, 0, width, height));
            paint.setAntiAlias(true); // 抗锯齿
            canvas.drawARGB(0, 0, 0, 0); // 透明色
            paint.setColor(Color.BLACK); // 实心
            // 实现四个圆角（注：上横着的为x轴，下竖着的为y轴）
            canvas.drawRoundRect(dst, corner, corner, paint);
            // SRC_IN keeps the source bitmap only where the mask is opaque, so the corners outside
            // the rounded rectangle stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src, new Rect(0, 0, width, height), paint);
            return output;
        } catch (Exception e) {
            // fall back to the original bitmap
        }
        return bitmap;
    }
    private void loadThumbnail(VideoRecordBean videoRecordBean){
        throw null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(int position, View v) {
        // Turns the position within this group into a flat index across all groups; position 1
        // with offset 8 reports 9.
        clickListener.onItemClick(position+ indexOffset);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoRecordBean item = items.get(position);
        Date date = item.getStartTime();
        String duration = TimeFormatter.formatDuration(item.getDuration());
        ViewHolder.getTitleView(holder).setText(duration);

        // Zero-padded 24-hour fields from the start Date in the default time zone; 9:05:07 becomes
        // "09:05:07".
        ViewHolder.getTimeView(holder).setText(String.format("%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds()));
        if (item.getPreviewPicBitmap() != null) {
            // Corner radius of 14 pixels; a new rounded bitmap is created on every bind.
            Bitmap bitmap=roundCorners(item.getPreviewPicBitmap(), 14);
            ViewHolder.getThumbnailView(holder).setImageBitmap(bitmap);
        } else if (item.getThumbUrl() != null) {
            // Runs off the main thread through the shared executor, so the bind returns without
            // waiting for the thumbnail.
            AsyncExecutor.getInstance().execute(() -> {
                loadThumbnail(item);
            });
        }
        // INVISIBLE rather than GONE keeps the icon's space, so a card's layout is the same
        // whether or not it is playing.
        ViewHolder.getSelectIcon(holder).setVisibility(item.getIsPlaying() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener((v) -> {
            // The lambda captures the position from this bind.
            onItemClicked(position, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_video_card, parent, false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Half the spacing goes above and half below each card, so stacked cards end up about
        // spacing apart. Integer division applies: spacing 15 gives 7 on each side, 14 in total.
        layoutParams.setMargins(0, spacing / 2, 0, spacing / 2);
        view.setLayoutParams(layoutParams);
        // context is overwritten with the parent's context each time a holder is created.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView timeView;
        private final ImageView thumbnailView;
        private final ImageView selectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.duration_text);
            timeView = itemView.findViewById(ViewIds.time_text);
            thumbnailView = itemView.findViewById(ViewIds.thumbnail_image);
            selectIcon = itemView.findViewById(ViewIds.select_icon);
        }

        static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }

        static ImageView getSelectIcon(ViewHolder holder) {
            return holder.selectIcon;
        }

        static ImageView getThumbnailView(ViewHolder holder) {
            return holder.thumbnailView;
        }

        static TextView getTimeView(ViewHolder holder) {
            return holder.timeView;
        }
    }

    /**
     * The group adapter calls this on every bind, before attaching this adapter to its grid.
     */
    public void setIndexOffset(int indexOffset,OnItemClickListener clickListener) {
        this.indexOffset=indexOffset;
        this.clickListener=clickListener;
    }
}
