/*
 * Inflates the footer layout and claims the position just after all items, counting a header slot
 * when there is one. On bind, the footer is visible at full width and wrapped height only in mode
 * 2 with at least one item. Otherwise it is GONE with a zero size, so it takes no space.
 * switchPlayWindowMode only stores the mode, which takes effect at the next bind.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.delegate.AdapterDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.List;

public class DefaultFooterDelegate extends AdapterDelegate<List<PlayerWindowInfo>> {

    private final PlayWindowResource playWindowResource;
    private PlayWindowMode playWindowMode;

    public DefaultFooterDelegate(PlayWindowResource playWindowResource, PlayWindowMode playWindowMode) {
        this.playWindowResource = playWindowResource;
        this.playWindowMode = playWindowMode;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes from the XML produce no layout
        // params at this point.
        View view = LayoutInflater.from(parent.getContext()).inflate(playWindowResource.getPlayWindowFooter(), null);
        return new FooterViewHolder(view);
    }

    /**
     * Nothing is rebound here; the new mode is used at the next onBindViewHolder.
     */
    public void switchPlayWindowMode(PlayWindowMode playWindowMode) {
        this.playWindowMode = playWindowMode;
    }

    @Override
    protected boolean isForViewType(@NonNull List<PlayerWindowInfo> ts, int positon) {
        // A footer resource of 0 means no footer. With 5 items the footer sits at position 6 if a
        // header is set, and at position 5 if not.
        return playWindowResource.getPlayWindowFooter() != 0 && positon == ts.size() + (playWindowResource.getPlayWindowHeader() != 0 ? 1 : 0);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<PlayerWindowInfo> playerWindowInfos, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        if(playerWindowInfos.size() > 0 && playWindowMode.getMode() == 2){
            holder .itemView.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder .itemView.getLayoutParams();
            // If the view has no params yet, it returns after making it visible and leaves its
            // size unchanged.
            if(layoutParams == null){
                return;
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }else{
            // Hidden and sized 0x0 so it takes no space in the grid; missing params are created so
            // the zero size can still be applied.
            holder .itemView.setVisibility(View.GONE);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder .itemView.getLayoutParams();
            if(layoutParams == null){
                layoutParams = new RecyclerView.LayoutParams(0, 0);
            }
            layoutParams.width = 0;
            layoutParams.height = 0;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
