/*
 * Lists the friends a device is shared with by account name, and outside edit mode passes a tapped
 * friend to the presenter through selectFriend. The editable flag is read when the tap happens, so
 * setEditable takes effect without a redraw.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareManagePresenter;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;

import resources6.ResourceIds;

public class ShareFriendAdapter extends DHBaseAdapter<ShareFriendInfo> {

    private boolean editable = false;
    private ShareManagePresenter presenter;

    public ShareFriendAdapter(Context context, int layoutId, ShareManagePresenter presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ShareFriendInfo item, int position, ViewGroup parent) {
        TextView textV_email = (TextView) holder.findViewById(ResourceIds.textV_friend_email);
        TextView textV_alis = (TextView) holder.findViewById(ResourceIds.textV_friend_alias);
        RelativeLayout rel_item = (RelativeLayout) holder.findViewById(ResourceIds.rel_friend_item);

        String account = item.getAccount();
        // A leading "c_" is dropped for display only, e.g. "c_abc" shows "abc", while the item
        // keeps the full account. A null account throws here.
        if (account.startsWith("c_")) {
            account = account.substring(2);
        }
        textV_email.setText(account);
        rel_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode taps are ignored.
                if (!editable) {
                    presenter.selectFriend(item);
                }
            }
        });
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
