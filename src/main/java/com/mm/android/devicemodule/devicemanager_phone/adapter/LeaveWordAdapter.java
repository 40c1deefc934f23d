/*
 * Shows recorded messages in rows grouped under date headers. Items whose isHeader() is true use a
 * text layout (view type 1), and all other items use a picture layout (type 0). The bubble widths
 * and height given to the constructor are applied to each holder's content view when it is
 * created. Picture items show a duration computed from their start and end times and a thumbnail
 * loaded from a local file with Picasso. Placeholder items clear their slot and take no clicks,
 * while clicks on the other picture items report the bind-time position to the listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import app.device5.GridItem;
import res.R;

public class LeaveWordAdapter extends RecyclerView.Adapter<LeaveWordAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<GridItem> items;
    /**
     * Despite the names, leftBubbleWidth sizes header rows (type 1) and rightBubbleWidth sizes
     * picture rows (type 0).
     */
    private int leftBubbleWidth;
    private int rightBubbleWidth;
    private int itemHeight;
    private OnItemClickListener2 itemClickListener;

    public LeaveWordAdapter(Context context,ArrayList<GridItem> items,
                            int leftBubbleWidth,int rightBubbleWidth,int height) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.leftBubbleWidth = leftBubbleWidth;
        this.rightBubbleWidth = rightBubbleWidth;
        this.itemHeight = height;
    }

    /**
     * Which fields get filled depends on viewType: header holders set only contentView and
     * textView, and picture holders set every field except textView, so binding code must only
     * touch the fields for its type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View statusView;
        View contentView;
        TextView timeText;
        ImageView imageView;
        TextView textView;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            ViewGroup.LayoutParams contentLayoutParams;
            if(viewType == 1){
                contentView = itemView.findViewById(R.id.cl_right_pic);
                textView = (TextView) itemView.findViewById(R.id.tv_leaveword);
                contentLayoutParams = contentView.getLayoutParams();
                contentLayoutParams.width = leftBubbleWidth;
            }else{
                imageView = (ImageView) itemView.findViewById(R.id.iv_pic);
                timeText = (TextView)itemView.findViewById(R.id.tv_time);
                statusView = itemView.findViewById(R.id.view_white_list);
                contentView = itemView.findViewById(R.id.cl_right_pic);
                contentLayoutParams = contentView.getLayoutParams();
                contentLayoutParams.width = rightBubbleWidth;
            }
            // Both types get the same height; the width was already chosen per type in the branch
            // above.
            contentLayoutParams.height = itemHeight;

            contentView.setLayoutParams(contentLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return items == null?0:items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to the picture type instead of
        // throwing.
        if(items == null || position < 0 || position >= items.size()){
            return 0;
        }
        return items.get(position).isHeader() ? 1:0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both the type and the index come from the holder's current adapter position; the
        // non-placeholder branch below reads items by the position parameter instead.
        int type = getItemViewType(holder.getAdapterPosition());
        int itemPosition = holder.getAdapterPosition();
        if(items != null && type == 0){
            // Placeholders cancel any pending Picasso request for this ImageView first, so an
            // image started for the row's previous item cannot arrive after the view is cleared.
            if(items.get(itemPosition).isPlaceholder()){
                holder.statusView.setVisibility(View.GONE);
                holder.contentView.setOnClickListener(null);
                holder.timeText.setText(null);
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageDrawable(null);
            }else{
                holder.statusView.setVisibility(View.VISIBLE);
                LogUtil.d("LeaveWord", "onBindViewHolder position:"+position);
                // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss, and their difference
                // is formatted as the shown duration; an item whose end is 45 seconds after its
                // start shows a 45-second duration.
                long startTime = TimeUtils.getStampTime(items.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long endTime = TimeUtils.getStampTime(items.get(position).getEndTime(), "yyyy-MM-dd HH:mm:ss");
                String time = TimeUtils.coverLongTimeToStr(endTime - startTime);
                holder.timeText.setText(time);

                // The default picture shows while the file loads and again if loading fails;
                // RGB_565 decodes at 2 bytes per pixel instead of ARGB_8888's 4, with no alpha,
                // and noFade skips the fade-in.
                Picasso.get().load(new File(items.get(position).getFilePath()))
                        .error(R.drawable.leave_word_default_pic)
                        .placeholder(R.drawable.leave_word_default_pic).noFade()
                        .config(Bitmap.Config.RGB_565).into(holder.imageView);
                holder.contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(itemClickListener != null){
                            // Reports the position captured when the row was bound, not the
                            // holder's position at click time.
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }else if(items != null && type == 1){
            boolean hasContent = !TextUtils.isEmpty(items.get(position).getGroupDate());
            if(hasContent){
                String text = null;
                text = items.get(position).getGroupDate();
                // Only the first dash is replaced by a line break: A-B-C is shown as A on one line
                // and B-C on the next.
                if(text.contains("-")) {
                    holder.textView.setText(text.substring(0, text.indexOf("-")) + System.lineSeparator() + text.substring(text.indexOf("-") + 1));
                }else{
                    text = items.get(position).getGroupDate();
                    holder.textView.setText(text);
                }
            }else{
                // An empty group date clears the text, so a recycled header does not show the
                // previous header's date.
                holder.textView.setText(null);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the text layout; any other type inflates the picture layout, which
        // matches how the holder constructor picks its views.
        if(viewType == 1){
            ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_leave_word_text, parent, false),viewType);
            return holder;
        }
        ViewHolder viewHolder = new ViewHolder(inflater.inflate(R.layout.item_leave_word_pic,parent,false),viewType);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener){
        itemClickListener = listener;
    }

    public interface OnItemClickListener2{
        void onItemClick(int position);
    }
}
