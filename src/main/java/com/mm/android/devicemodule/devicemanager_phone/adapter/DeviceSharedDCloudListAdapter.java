/*
 * Binds share-friend entries to rows showing the account, the share date and an action icon, and
 * reports icon clicks with the row's item to an ItemClickListener. bindDataToViewHolder formats
 * each field, and DeviceSharedViewHolder looks up the three views once per inflated row.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSharePresenter;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.utils.AreaCodeUtilsKt;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import resources6.ResourceIds;
import resources6.StringRes2;

public class DeviceSharedDCloudListAdapter extends BaseSingleTypeAdapter<ShareFriendInfo, DeviceSharedDCloudListAdapter.DeviceSharedViewHolder> {

    private DeviceSharePresenter presenter;
    private ItemClickListener listener;
    private boolean suppressClick = false;
    /**
     * Used by every bind; dates are shown in the default time zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public DeviceSharedDCloudListAdapter(int layoutResId, DeviceSharePresenter presenter, ItemClickListener listener) {
        super(layoutResId);
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void bindDataToViewHolder(final DeviceSharedViewHolder holder, final ShareFriendInfo item, int position) {
        // Accounts starting with c_ are shown without that prefix and without an area code, so
        // c_abc shows as abc. Other accounts get the formatted area code and a space in front when
        // an area code is present.
        if(item.getAccount().startsWith("c_")){
            holder.accountTextView.setText(item.getAccount().substring(2));
        }else{
            String areaCodeAndAccount = TextUtils.isEmpty(item.getAreaCode()) ? item.getAccount() : (AreaCodeUtilsKt.appendAreaCode(item.getAreaCode()) + " " + item.getAccount());
            holder.accountTextView.setText(areaCodeAndAccount);
        }
        // A digits-only share time is read as epoch milliseconds and shown as yyyy-MM-dd. Any
        // other value, including an empty one, is put into the text unformatted.
        if (StringUtils.notNullNorEmpty(item.getShareTime()) && TextUtils.isDigitsOnly(item.getShareTime())) {
            Date date = new Date(Long.parseLong(item.getShareTime()));
            holder.shareTimeTextView.setText(String.format(mContext.getString(StringRes2.share_friend_list_item_share_time), simpleDateFormat.format(date)));

        } else {
            holder.shareTimeTextView.setText(String.format(mContext.getString(StringRes2.share_friend_list_item_share_time), item.getShareTime()));
        }


        holder.actionView.setVisibility(View.VISIBLE);
        // The click listener is set again on every bind, so after recycling the captured item
        // matches the row.
        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!suppressClick){
                    listener.onItemClick(holder.actionView, item);
                }
            }
        });

    }

    @Override
    public DeviceSharedViewHolder buildViewHolder(View view) {
        return new DeviceSharedViewHolder(view);
    }


    /**
     * Caches the account, time and action views when the row is created, so binding does not
     * search the layout again.
     */
    public static class DeviceSharedViewHolder extends BaseViewHolder {


        private TextView accountTextView;
        private TextView shareTimeTextView;
        private View actionView;

        public DeviceSharedViewHolder(View itemView) {
            super(itemView);
            accountTextView            = itemView.findViewById(ResourceIds.tv_account);
            shareTimeTextView          = itemView.findViewById(ResourceIds.tv_share_time);
            actionView                 = itemView.findViewById(ResourceIds.iv_share_action);
        }
    }

    public interface ItemClickListener {

        void onItemClick(View view, ShareFriendInfo item);
    }

}
