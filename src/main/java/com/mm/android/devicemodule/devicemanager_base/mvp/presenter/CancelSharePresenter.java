/*
 * Cancels a device share with a friend. dispatchIntentData must run first: it reads the
 * ShareFriendInfo and device serial from the launching Intent. saveName then stores the entered
 * text as the cancel reason and sends the share info through the model. When the model reports
 * true, the friend info goes back to the view in an Intent, a device update event is posted if the
 * device is in the local database, and the engineer rank list is refreshed on a background thread.
 * Any other outcome shows the failure toast.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import ability.IntentView;
import ability.NameInputPresenter;

import app.devicecontrol.CloudShareService;
import app.devicecontrol.ShareDeviceModel;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.user.ShowEngineerRankBean;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class CancelSharePresenter<T extends IntentView, K extends CloudShareService> extends BasePresenter<T> implements NameInputPresenter {
    private String deviceSn;
    private Context mContext;
    private K mModel;
    /**
     * Set only by dispatchIntentData. saveName writes the cancel reason into this same object,
     * sends it to the model and later returns it to the view, so it must be set before saveName
     * runs.
     */
    private ShareFriendInfo shareFriendInfo;

    public CancelSharePresenter(T view, Context context) {
        super(view);
        this.mContext = context;
        this.mModel = (K) new ShareDeviceModel();
    }

    /**
     * Runs on an RxThread worker and is registered through addRxSubscription with the presenter's
     * other subscriptions. A null list from the provider is stored as an empty list, so this path
     * never stores null.
     */
    private void refreshEngineerRankList() {
        addRxSubscription(new RxThread().createThread(new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                // The phone number is used only when no email is set
                String email = TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getPhone()) ? userInfo.getPhone() : userInfo.getEmail();
                List<ShowEngineerRankBean> showEngineerRangList = ProviderManager.getSassProvider().getShowEngineerRangList(email, 15000);
                if (showEngineerRangList != null) {
                    ProviderManager.getDMSSMainProvider().setLastLogoList(showEngineerRangList);
                } else {
                    ProviderManager.getDMSSMainProvider().setLastLogoList(new ArrayList<>());
                }
            }
        }));
    }

    @Override
    public void saveName(String name) {
        ((IntentView) this.mView.get()).showProgressDialog(StringRes2.common_msg_wait, false);
        // The typed reason travels inside shareFriendInfo, which is the object passed to
        // shareWithFriends below.
        this.shareFriendInfo.setCancelReason(name);
        this.mModel.shareWithFriends(new LCBusinessHandler(this.mContext) {
            @Override
            public void handleBusiness(Message msg) {
                ((IntentView) CancelSharePresenter.this.mView.get()).hideProgressDialog();
                // With what 1, obj is read as a Boolean. Any other what, or a false value, ends in
                // the same failure toast.
                if (msg.what == 1) {
                    if (((Boolean) msg.obj).booleanValue()) {
                        (CancelSharePresenter.this.mView.get()).showToastInfo(StringRes2.cancel_share_success, 20000);
                        Intent intent = new Intent();
                        // The view receives the friend info, now holding the cancel reason, under
                        // the "cancelShare" extra.
                        intent.putExtra("cancelShare", CancelSharePresenter.this.shareFriendInfo);
                        (CancelSharePresenter.this.mView.get()).handleIntent(intent);
                        // The device is looked up by serial in the current user's DeviceDao. If it
                        // is not stored locally, no update event is posted, but the rank refresh
                        // still runs.
                        DeviceEntity deviceEntity = DeviceDao.getInstance(CancelSharePresenter.this.mContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(CancelSharePresenter.this.deviceSn);
                        if (deviceEntity != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device", deviceEntity.toDevice());
                            // The update event carries the device together with an empty
                            // shareState string.
                            bundle.putString("shareState", "");
                            new DeviceManagerCommonEvent("device_update_deposit_state", bundle).notifyEvent();
                        }
                        // The rank refresh happens only on the success path, after the view and
                        // event have been updated.
                        CancelSharePresenter.this.refreshEngineerRankList();
                        return;
                    }
                    (CancelSharePresenter.this.mView.get()).showToastInfo(StringRes2.cancel_share_failed, 0);
                    return;
                }
                (CancelSharePresenter.this.mView.get()).showToastInfo(StringRes2.cancel_share_failed, 0);
            }
        }, this.deviceSn, this.shareFriendInfo, null);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Missing extras leave these fields null. Both are read by saveName.
            this.shareFriendInfo = (ShareFriendInfo) intent.getSerializableExtra("shareFriendInfo");
            this.deviceSn = intent.getStringExtra("deviceSN");
        }
    }
}
