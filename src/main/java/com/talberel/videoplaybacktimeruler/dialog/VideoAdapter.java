/*
 * Outer list adapter with one row per ItemGroup. Each row shows a title and a nested grid
 * RecyclerView fed by a fresh VideoCardAdapter. Each row passes the shared click listener to its
 * card adapter along with an index offset. A card click then reports its position across all
 * groups rather than within its own group.
 */
package com.talberel.videoplaybacktimeruler.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrevel.common.ViewIds;
import com.ralrevel.common.LayoutIds;

import java.util.List;

import app.selection.ItemGroup;

import player.OnItemClickListener;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
    List<ItemGroup> groups;
    private int cardMargin;
    private VideoCardAdapter cardAdapter;
    private boolean isNarrow;
    private OnItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_video_group, parent, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only a left margin of cardMargin pixels is set; the row spans the parent's width and
        // wraps its height.
        layoutParams.setMargins(cardMargin, 0, 0, 0);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getTitleView(holder).setText(groups.get(position).getName());
        // A new card adapter is built on every bind and stored in cardAdapter, so that field holds
        // the adapter of the most recently bound row.
        cardAdapter = new VideoCardAdapter(groups.get(position).getItems(), cardMargin, null);

        // Two columns when isNarrow is set, otherwise three.
        ViewHolder.getRecyclerView(holder).setLayoutManager(new GridLayoutManager(ViewHolder.getTitleView(holder).getContext(), isNarrow ? 2 : 3));
        int indexOffset = 0;
        // Sum of the item counts of all earlier groups. With groups of sizes 3, 5 and 2, row 2
        // gets offset 8, so its first card reports index 8.
        for (int i=0;i<position;i++) {
            indexOffset+= groups.get(i).getItems().size();
        }
        cardAdapter.setIndexOffset(indexOffset,clickListener);
        ViewHolder.getRecyclerView(holder).setAdapter(cardAdapter);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.group_title);
            recyclerView = itemView.findViewById(ViewIds.card_list);
        }

        static RecyclerView getRecyclerView(ViewHolder holder) {
            return holder.recyclerView;
        }

        static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }
    }
}
