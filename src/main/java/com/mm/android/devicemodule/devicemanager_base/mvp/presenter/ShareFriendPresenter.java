/*
 * Manages the list of accounts and companies a cloud device is shared with, and lets the user
 * cancel a share or update what it allows. setFriendsEnabled queries the model and fills
 * friendList. On platform 101 it also splits that list by shareType into userShareList ("0") and
 * companyShareList (everything else), which the view shows separately. addFriend asks for
 * confirmation, calls deleteShare, and on success removes the entry from the cached lists so the
 * view updates without a reload. The Device must be delivered through dispatchBundleData or
 * dispatchIntentData first, because most methods dereference it for its serial number.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.RestApiUtil;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import app.resources2.StringRes2;

import contract.IShareFriendPresenter;
import app.contract2.ShareFriendView2;
import app.device4.DeviceQueryHelper;
import app.device4.ShareFriendModel;

public class ShareFriendPresenter<T extends ShareFriendView2, K extends ShareFriendModel> extends BasePresenter<T> implements IShareFriendPresenter {
    /**
     * Full share list from the last successful query; the view and the model's deleteShare get
     * this same instance, not a copy.
     */
    private ArrayList<ShareFriendInfo> friendList;
    /**
     * Entries with shareType "0", filled only on platform 101.
     */
    private ArrayList<ShareFriendInfo> userShareList;
    /**
     * Entries whose shareType is not "0", filled only on platform 101 and shown through
     * showPendingFriends.
     */
    private ArrayList<ShareFriendInfo> companyShareList;
    private Device device;
    private K model;
    private Context context;
    private FragmentActivity activity;
    private ShareFriendInfo selectedFriend;

    public ShareFriendPresenter(T view, Context context, FragmentActivity activity) {
        super(view);
        this.context = context;
        this.activity = activity;
        this.friendList = new ArrayList<>();
        this.userShareList = new ArrayList<>();
        this.companyShareList = new ArrayList<>();
        // The unchecked cast assumes DeviceQueryHelper implements K; a mismatched K would fail
        // only where the field is used as that type.
        this.model = (K) new DeviceQueryHelper();
    }

    private void refreshShareView() {
        this.mView.get().showFriendEmpty();
    }

    @Override
    public ArrayList<ShareFriendInfo> getShareFriends() {
        return this.friendList;
    }

    @Override
    public ShareFriendInfo getSelectedFriend() {
        return this.selectedFriend;
    }

    /**
     * Opens DeviceDepositActivity for the given company entry with request code 219, so the
     * hosting activity's onActivityResult must check for 219 to see the outcome.
     */
    @Override
    public void setFriendNote(ShareFriendInfo friend, String OperateType) {
        Intent intentEnterDevPwd = new Intent(this.context, DeviceDepositActivity.class);
        intentEnterDevPwd.putExtra("deviceSN", this.device.getCloudDevice().getSN());
        intentEnterDevPwd.putExtra("companyId", friend.getCompanyId());
        intentEnterDevPwd.putExtra("companyName", friend.getCompanyName());
        intentEnterDevPwd.putExtra("operateType", OperateType);
        this.activity.startActivityForResult(intentEnterDevPwd, 219);
    }

    @Override
    public void addFriend(final ShareFriendInfo friend) {
        // The message defaults to the share-cancel wording; a non-empty deposit status of "0", "1"
        // or "2" swaps in the matching deposit wording, and any other status keeps the default.
        String message = this.context.getString(StringRes2.share_cancel_confirm);
        if (!TextUtils.isEmpty(friend.getDepositStatus())) {
            if ("0".equals(friend.getDepositStatus())) {
                message = this.context.getString(StringRes2.deposit_state0_confirm);
            } else if ("2".equals(friend.getDepositStatus())) {
                message = this.context.getString(StringRes2.deposit_state2_confirm);
            } else if ("1".equals(friend.getDepositStatus())) {
                message = this.context.getString(StringRes2.deposit_state1_confirm);
            }
        }
        // Nothing is sent until the user confirms; the dialog cannot be dismissed by tapping
        // outside it, and the negative button just closes it.
        new CommonAlertDialog.Builder(this.context).setMessage(message).setCancelable(false).setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                ShareFriendPresenter.this.mView.get().showProgressDialog(StringRes2.loading, false);
                LCBusinessHandler timeoutHandler = new LCBusinessHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        ShareFriendPresenter.this.mView.get().hideProgressDialog();
                        // what == 1 means the call completed and msg.obj holds a Boolean outcome;
                        // any other what is treated as a BusinessException turned into an error
                        // tip.
                        switch (msg.what) {
                            case 1:
                                // The same status choice made for the confirm text picks the
                                // success toast here, so the user sees wording that matches what
                                // was confirmed.
                                if (((Boolean) msg.obj).booleanValue()) {
                                    if (!TextUtils.isEmpty(friend.getDepositStatus())) {
                                        if ("0".equals(friend.getDepositStatus())) {
                                            ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state0_success, 20000);
                                        } else if ("2".equals(friend.getDepositStatus())) {
                                            ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state2_success, 20000);
                                        } else if ("1".equals(friend.getDepositStatus())) {
                                            ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state1_success, 20000);
                                        }
                                    } else {
                                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.share_cancel_success, 20000);
                                    }
                                    // On platform 101 only the first matching entry is removed
                                    // from friendList. A "0" entry matches on userId and a "1"
                                    // entry matches on companyId. For example, with [user A,
                                    // company X, company X] and friend = company X, only index 1
                                    // is removed, leaving [user A, company X]. Entries of any
                                    // other shareType are skipped.
                                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                                        int i = 0;
                                        while (true) {
                                            if (i < ShareFriendPresenter.this.friendList.size()) {
                                                if (!"0".equals(ShareFriendPresenter.this.friendList.get(i).getShareType())) {
                                                    if ("1".equals(ShareFriendPresenter.this.friendList.get(i).getShareType()) && ShareFriendPresenter.this.friendList.get(i).getCompanyId().equals(friend.getCompanyId())) {
                                                        ShareFriendPresenter.this.friendList.remove(i);
                                                        break;
                                                    }
                                                    i++;
                                                } else if (!ShareFriendPresenter.this.friendList.get(i).getUserId().equals(friend.getUserId())) {
                                                    i++;
                                                } else {
                                                    ShareFriendPresenter.this.friendList.remove(i);
                                                    break;
                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                        // The split list for the friend's own shareType is then
                                        // trimmed the same way, removing the first match, and
                                        // redisplayed, so the visible section stays in step with
                                        // friendList.
                                        if ("0".equals(friend.getShareType())) {
                                            int i2 = 0;
                                            while (true) {
                                                if (i2 < ShareFriendPresenter.this.userShareList.size()) {
                                                    if (ShareFriendPresenter.this.userShareList.get(i2).getUserId().equals(friend.getUserId())) {
                                                        ShareFriendPresenter.this.userShareList.remove(i2);
                                                        break;
                                                    }
                                                    i2++;
                                                } else {
                                                    break;
                                                }
                                            }
                                            ShareFriendPresenter.this.mView.get().showFriends(ShareFriendPresenter.this.userShareList);
                                        } else if ("1".equals(friend.getShareType())) {
                                            int i3 = 0;
                                            while (true) {
                                                if (i3 < ShareFriendPresenter.this.companyShareList.size()) {
                                                    if (ShareFriendPresenter.this.companyShareList.get(i3).getCompanyId().equals(friend.getCompanyId())) {
                                                        ShareFriendPresenter.this.companyShareList.remove(i3);
                                                        break;
                                                    }
                                                    i3++;
                                                } else {
                                                    break;
                                                }
                                            }
                                            ShareFriendPresenter.this.mView.get().showPendingFriends(ShareFriendPresenter.this.companyShareList);
                                        }
                                    } else {
                                        // Off platform 101 the list is rebuilt without every entry
                                        // that has the friend's userId, so duplicates are all
                                        // dropped, unlike the single removal above.
                                        ArrayList<ShareFriendInfo> newList = new ArrayList<>();
                                        for (ShareFriendInfo shareFriendInfo : ShareFriendPresenter.this.friendList) {
                                            if (!shareFriendInfo.getUserId().equals(friend.getUserId())) {
                                                newList.add(shareFriendInfo);
                                            }
                                        }
                                        ShareFriendPresenter.this.friendList.clear();
                                        ShareFriendPresenter.this.friendList.addAll(newList);
                                        ShareFriendPresenter.this.mView.get().showFriends(ShareFriendPresenter.this.friendList);
                                    }
                                    // The flag is computed after removal; deleting the last share
                                    // turns it off.
                                    ShareFriendPresenter.this.mView.get().showFriendFlag(ShareFriendPresenter.this.friendList.size() > 0);
                                    return;
                                }
                                // A false result shows the status-specific failure toast. A status
                                // outside "0", "1" and "2" returns without any toast.
                                if (!TextUtils.isEmpty(friend.getDepositStatus())) {
                                    if ("0".equals(friend.getDepositStatus())) {
                                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state0_failed, 20000);
                                        return;
                                    } else if ("2".equals(friend.getDepositStatus())) {
                                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state2_failed, 20000);
                                        return;
                                    } else if ("1".equals(friend.getDepositStatus())) {
                                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.deposit_state1_failed, 20000);
                                        return;
                                    } else {
                                        return;
                                    }
                                } else {
                                    ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.share_cancel_failed, 0);
                                    return;
                                }
                            default:
                                ShareFriendPresenter.this.mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ShareFriendPresenter.this.context, new int[0]), 0);
                                return;
                        }
                    }
                };
                // deleteShare receives friendList itself along with the serial and the chosen
                // entry; the handler above runs when the model reports back.
                ShareFriendPresenter.this.model.deleteShare(timeoutHandler, ShareFriendPresenter.this.device.getCloudDevice().getSN(), friend, ShareFriendPresenter.this.friendList);
            }
        }).setNegativeButton(StringRes2.cancel, null).show();
    }

    @Override
    public ArrayList<ShareFriendInfo> getFriendList() {
        // On platform 101 with a device that reports the "DHPenetrate" ability, only the user
        // shares are exposed; otherwise the whole list is returned. This throws if no device has
        // been dispatched yet.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && getDevice().getCloudDevice().hasAbility("DHPenetrate")) {
            return this.userShareList;
        }
        return this.friendList;
    }

    @Override
    public void removeFriend(ShareFriendInfo friend) {
        // Does not change any list; it only asks the view to show its empty state.
        refreshShareView();
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            // The device arrives as a Serializable under "shareDevice"; a missing key leaves
            // device null, and later calls that use its serial would throw.
            this.device = (Device) data.getSerializable("shareDevice");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("shareDevice");
        }
    }

    @Override
    public ArrayList<ShareFriendInfo> getPendingFriends() {
        return this.companyShareList;
    }

    public void setSelectedFriend(ShareFriendInfo friend) {
        this.selectedFriend = friend;
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    /**
     * Despite its name, this reloads the share list from the model. The progress dialog is shown
     * only when isEnabled is true, but the handler hides it for every result.
     */
    @Override
    public void setFriendsEnabled(boolean isEnabled) {
        if (isEnabled) {
            this.mView.get().showProgressDialog(StringRes2.loading, false);
        }
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBusiness(Message msg) {
                List<ShareFriendInfo> list;
                ShareFriendPresenter.this.mView.get().hideProgressDialog();
                // what == 1000 is success; a null payload is treated as an empty list, so the view
                // still clears and the flag goes false.
                if (msg.what == 1000) {
                    if (msg.obj == null) {
                        list = new ArrayList<>();
                    } else {
                        list = ((DeviceShareInfo) msg.obj).getShareFriendInfolist();
                    }
                    ShareFriendPresenter.this.friendList.clear();
                    ShareFriendPresenter.this.friendList.addAll(list);
                    ShareFriendPresenter.this.mView.get().showFriendFlag(ShareFriendPresenter.this.friendList.size() > 0);
                    // The split runs over the freshly loaded friendList. For example, shareTypes
                    // ["0","1","0"] give two user entries and one pending entry.
                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                        ShareFriendPresenter.this.userShareList.clear();
                        ShareFriendPresenter.this.companyShareList.clear();
                        for (ShareFriendInfo shareFriendInfo : ShareFriendPresenter.this.friendList) {
                            if ("0".equals(shareFriendInfo.getShareType())) {
                                ShareFriendPresenter.this.userShareList.add(shareFriendInfo);
                            } else {
                                ShareFriendPresenter.this.companyShareList.add(shareFriendInfo);
                            }
                        }
                        ShareFriendPresenter.this.mView.get().showFriends(ShareFriendPresenter.this.userShareList);
                        ShareFriendPresenter.this.mView.get().showPendingFriends(ShareFriendPresenter.this.companyShareList);
                    } else {
                        ShareFriendPresenter.this.mView.get().showFriends(ShareFriendPresenter.this.friendList);
                    }
                } else if (msg.what == 2) {
                    // Error code 2027 in arg1 shows the login-invalid toast, empties all three
                    // lists and broadcasts a logout with that code. Other failures empty the lists
                    // and show the load-failed toast.
                    if (msg.arg1 == 2027) {
                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.login_invalid, 0);
                        ShareFriendPresenter.this.friendList.clear();
                        ShareFriendPresenter.this.userShareList.clear();
                        ShareFriendPresenter.this.companyShareList.clear();
                        SendBroadcastActionUtil.sendLoginOutAction(ShareFriendPresenter.this.context, 2027);
                    } else {
                        ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.share_list_load_failed, 0);
                        ShareFriendPresenter.this.friendList.clear();
                        ShareFriendPresenter.this.userShareList.clear();
                        ShareFriendPresenter.this.companyShareList.clear();
                    }
                }
                // Called for every outcome, including what codes handled by neither branch, so the
                // view always ends its loading state.
                ShareFriendPresenter.this.mView.get().showFriendDone();
            }
        };
        this.model.queryShareFriends(handler, this.device.getCloudDevice().getSN());
    }

    /**
     * Sends the new function value for one company share. The arguments are the device serial, the
     * company id, the fixed type "2", the entry's current function as text, the requested function
     * as a decimal string and the device name.
     */
    @Override
    public void updateFriend(int function, final ShareFriendInfo friendInfo) {
        this.mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                ShareFriendPresenter.this.mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ShareFriendPresenter.this.mView.get().showToastInfo(StringRes2.share_update_success, 0);
                    // On success the pending list is redisplayed as cached. The presenter does not
                    // store the new function in friendInfo, so the view shows whatever the list
                    // already held.
                    ShareFriendPresenter.this.mView.get().showPendingFriends(ShareFriendPresenter.this.companyShareList);
                    return;
                }
                ShareFriendPresenter.this.mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ShareFriendPresenter.this.context, new int[0]), 0);
            }
        };
        this.model.updateShare(handler, this.device.getCloudDevice().getSN(), friendInfo.getCompanyId(), "2", RestApiUtil.FunctionToString(friendInfo.getFunction()), String.valueOf(function), this.device.getCloudDevice().getDeviceName());
    }
}
