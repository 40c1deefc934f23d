/*
 * Loads a channel's current name into an edit view and submits the edited name, choosing both the
 * lookup and the submit call by device id. dispatchIntentData must run first: it stores the device
 * and channel number that loadChannelName and refreshData both read. refreshData builds a handler
 * and then passes the edited name to channelModel. The handler's reply shows a toast; on success
 * it also broadcasts the new name through a DeviceManagerCommonEvent and the device provider, then
 * closes the editor.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import ability.NameEditView;
import ability.RefreshPresenter;

import app.devicecontrol.DeviceRenameServiceImpl;
import app.devicecontrol.EncryptionPasswordModifyApi;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.unifiedapimodule.ProviderManager;

import com.fendarel.RouterProviders;

import resources.StringRes;

/**
 * 修改通道名称Presenter
 */
public class ChannelNamePresenter<T extends NameEditView, F extends EncryptionPasswordModifyApi> extends BasePresenter<T> implements RefreshPresenter {

    /**
     * Always a DeviceRenameServiceImpl, built in the constructor and cast to F.
     */
    private F channelModel;
    private Device device;
    // 通道号
    private int channelNum;
    private Context context;
    LCBusinessHandler handler;

    public ChannelNamePresenter(T view, Context context) {
        super(view);
        this.context = context;
        channelModel = (F) new DeviceRenameServiceImpl();
    }

    private void loadChannelName() {
        // Ids at or above 1000000 take the ChannelDao path for the current account, keyed by
        // device.getIp() as the serial plus the channel number. Lower ids are looked up in
        // ChannelManager.
        if (device.getId() >= 1000000) {
            ChannelEntity channel = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                    ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), channelNum);
            // A missing channel leaves the edit field as it was instead of blanking it.
            if (channel == null) {
                return;
            }
            mView.get().setEditedName(channel.getName());
        } else {
            Channel channel;
            // On isDolynkPro the lookup uses the device uid instead of the numeric id.
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                channel = ChannelManager.instance().getChannelByDIDAndNum(device.getUid(), channelNum);
            } else {
                channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelNum);
            }
            if (channel == null) {
                return;
            }
            mView.get().setEditedName(channel.getName());
        }
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data != null) {
            device = (Device) data.getSerializableExtra("device");
            // Defaults to -1 when the extra is absent, so the lookups then search for channel -1.
            channelNum = data.getIntExtra("channelNum", -1);

            // device and channelNum are set only here, so refreshData depends on this having run
            // with non-null data.
            loadChannelName();
        }
    }

    @Override
    public void refreshData() {
        // The dialog is not cancelable and stays up until the handler answers.
        mView.get().showProgressDialog(StringRes.HandleProgress, false);
        handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // A what of 1 carries a Boolean in obj. Any other non-null message is an error
                // whose arg1 code is mapped to a tip. A null message only hides the dialog.
                if (msg != null && msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showToastInfo(StringRes.STR_SUCCESS);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("device", device);
                        bundle.putString("deviceId", String.valueOf(device.getId()));
                        bundle.putInt("channelNum", channelNum);
                        bundle.putString("channelName", mView.get().getEditedName());
                        new DeviceManagerCommonEvent("mofify_channel_name_action", bundle).notifyEvent();

                        // The same 1000000 threshold chooses the key: cloud ids send getIp() and
                        // true, others send the id as a string and false, e.g. id 42 gives "42",
                        // false.
                        RouterProviders.factory.getDeviceProvider().updateChannelName(device.getId() >= 1000000 ? device.getIp() : String.valueOf(device.getId()),
                                device.getId() >= 1000000, String.valueOf(channelNum), mView.get().getEditedName());

                        mView.get().closeEditor();
                    } else {
                        mView.get().showToastInfo(StringRes.modify_failed);
                    }
                } else if (msg != null) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };

        // The name is read from the view now and again on success, so the broadcast carries
        // whatever the field holds when the reply arrives.
        if (device.getId() >= 1000000) {
            channelModel.setEncryptionPassword(device.getIp(), String.valueOf(channelNum), mView.get().getEditedName(), handler);
        } else {
            channelModel.verifyEncryptionPassword(String.valueOf(device.getId()), String.valueOf(channelNum), mView.get().getEditedName(), handler);
        }
    }
}
