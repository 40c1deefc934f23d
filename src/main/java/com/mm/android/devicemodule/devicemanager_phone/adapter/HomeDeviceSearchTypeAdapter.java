/*
 * Shows search results as sections: each outer row is a ChannelGroupInfo, and its getType() picks
 * the title text, whether the "more" view and divider show, and which list feeds a new nested
 * HomeSearchResultAdapter. A tap on an entry in any nested list goes to
 * SearchTypeItemListener.onDeviceSelected with that entry. The "more" view and the position
 * callback of type 2 rows go to SearchTypeActionListener. The keyword is read only when a row
 * binds, while both listeners are read when a tap happens.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.ChannelGroupInfo;
import app.state.DeviceGroupInfo;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.widget.DHLine;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Search results grouped into sections, one row per ChannelGroupInfo. Each row holds its own
 * nested list, chosen by getType(): -1 channels, 1 devices, 2 search history entries.
 */
public class HomeDeviceSearchTypeAdapter extends BaseSingleTypeAdapter<ChannelGroupInfo, HomeDeviceSearchTypeAdapter.HomeDeviceSearchTypeViewHolder> {
    /**
     * These three fields hold the nested adapter made by the latest bind of a row of type -1, 1
     * and 2. Each bind of that type replaces the field, and each click handler looks up the tapped
     * entry through the field at click time rather than through a local copy.
     */
    private HomeSearchResultAdapter zeroTypeResultAdapter;
    private HomeSearchResultAdapter oneTypeResultAdapter;
    private HomeSearchResultAdapter twoTypeResultAdapter;
    private SearchTypeActionListener actionListener;
    private SearchTypeItemListener itemClickListener;
    /**
     * Text handed to the nested adapter during each bind; rows that are already bound keep the
     * value they got at their own bind.
     */
    private String keyword;

    public HomeDeviceSearchTypeAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindDataToViewHolder(HomeDeviceSearchTypeViewHolder holder, ChannelGroupInfo itemType, int position) {
        // A fresh LinearLayoutManager, vertical by default, is attached on every bind, including
        // binds of recycled holders.
        holder.resultList.setLayoutManager(new LinearLayoutManager(this.mContext));
        switch (itemType.getType()){
            // Type -1 rows list getChannelList() and hide both the "more" view and the divider.
            case -1:
                holder.titleView.setText(mContext.getResources().getString(StringRes2.search_device_title));
                holder.moreView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                zeroTypeResultAdapter = new HomeSearchResultAdapter(itemType.getType(),ResourceIds2.item_search_result);
                holder.resultList.setAdapter(zeroTypeResultAdapter);
                zeroTypeResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(itemClickListener!=null)
                            itemClickListener.onDeviceSelected(zeroTypeResultAdapter.getData(position));
                    }
                });
                zeroTypeResultAdapter.refreshDatas(itemType.getChannelList());
                break;
            // Type 1 rows list getDeviceList() and also hide the "more" view and the divider.
            case 1:
                holder.titleView.setText(mContext.getResources().getString(StringRes2.search_cloud_device_title));
                holder.moreView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                oneTypeResultAdapter = new HomeSearchResultAdapter(itemType.getType(),ResourceIds2.item_search_result);
                holder.resultList.setAdapter(oneTypeResultAdapter);
                oneTypeResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(itemClickListener!=null)
                            itemClickListener.onDeviceSelected(oneTypeResultAdapter.getData(position));
                    }
                });
                oneTypeResultAdapter.refreshDatas(itemType.getDeviceList());
                break;
            // Type 2 is the only type that shows the "more" view and the divider; its entries come
            // from getItems().
            case 2:
                holder.titleView.setText(mContext.getResources().getString(StringRes2.search_channel_title));
                holder.moreView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
                twoTypeResultAdapter = new HomeSearchResultAdapter(itemType.getType(),ResourceIds2.item_search_result);
                holder.resultList.setAdapter(twoTypeResultAdapter);
                twoTypeResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if(itemClickListener!=null)
                            itemClickListener.onDeviceSelected(twoTypeResultAdapter.getData(position));
                    }
                });
                // A second listener, of the position-only kind, passes the raw position inside the
                // nested list on to actionListener.onPositionSelected.
                twoTypeResultAdapter.setOnItemClickListener(new HomeSearchResultAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(int position) {
                        actionListener.onPositionSelected(position);
                    }
                });
                twoTypeResultAdapter.refreshDatas(itemType.getItems());
                break;
        }
        // For a type that matches no case, no adapter is set above. The check then sees whatever
        // adapter a recycled holder kept from an earlier bind, or null on a fresh holder, in which
        // case nothing is passed.
        if(holder.resultList.getAdapter() instanceof HomeSearchResultAdapter){
            ((HomeSearchResultAdapter)holder.resultList.getAdapter()).setKeyword(keyword);
        }
        // The click handler is set on every row, but only type 2 rows make the view visible. A row
        // of unmatched type keeps the visibility its holder had before.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actionListener!=null)
                    actionListener.onMoreClick();
            }
        });
    }

    @Override
    public HomeDeviceSearchTypeViewHolder buildViewHolder(View itemView) {
        return new HomeDeviceSearchTypeViewHolder(itemView);
    }

    public void setActionListener(SearchTypeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Only stored here; nested adapters receive the new value when their row is next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setItemClickListener(SearchTypeItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    ////////////////////////////////////ViewHolder/////////////////////////////////////

    static class HomeDeviceSearchTypeViewHolder extends BaseViewHolder {
        private TextView titleView;
        private RecyclerView resultList;
        private  View moreView;
        private DHLine divider;

        /**
         * Finds the four child views once per holder. The layout must hold a RecyclerView and a
         * DHLine under these ids, or the casts fail.
         */
        HomeDeviceSearchTypeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds.search_type_title);
            resultList = (RecyclerView) itemView.findViewById(ResourceIds.search_type_result_list);
            moreView = itemView.findViewById(ResourceIds.search_type_more);
            divider = (DHLine) itemView.findViewById(ResourceIds.search_type_divider);
        }
    }

    /**
     * onMoreClick comes from the "more" view of a row; onPositionSelected comes from a type 2
     * nested list, with the position inside that list.
     */
    public interface SearchTypeActionListener{
        void onMoreClick();
        void onPositionSelected(int position);
    }

    /**
     * Receives the entry at the tapped position of a nested adapter, from any of the three row
     * types.
     */
    public interface SearchTypeItemListener {
        void onDeviceSelected(DeviceGroupInfo item);
    }
}
