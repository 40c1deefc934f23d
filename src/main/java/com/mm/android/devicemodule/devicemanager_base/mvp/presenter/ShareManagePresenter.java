/*
 * Manages the people and companies a cloud device is shared with. dispatchIntentData or
 * dispatchBundleData must first supply the Device under "shareDevice", since most methods read its
 * cloud serial. setShareEnabled fetches the share list into friendList and, on platform 101,
 * splits it into userShareList (share type "0") and companyShareList (every other type).
 * selectFriend cancels one share after a confirm dialog and then removes it from those lists,
 * while updateFriend and shareFriend change company shares through the model or
 * DeviceDepositActivity. The view is redrawn from the three lists, which the getters hand out as
 * live references.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import ability.ShareFriendPresenter;
import ability.ShareFriendView;

import app.devicecontrol.CloudShareService;
import app.devicecontrol.ShareDeviceModel;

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

import resources6.StringRes2;

public class ShareManagePresenter<T extends ShareFriendView, K extends CloudShareService> extends BasePresenter<T> implements ShareFriendPresenter {

    /**
     * Unchecked cast under erasure: model always holds a ShareDeviceModel.
     */
    private K model;
    private Device device;
    /**
     * context builds the dialogs, the strings, the error tips and the logout broadcast. activity
     * is needed only to start DeviceDepositActivity for a result.
     */
    private Context context;
    private FragmentActivity activity;
    private ArrayList<ShareFriendInfo> friendList, userShareList, companyShareList;    //全部好友、用户分享好友列表、企业分享好友列表
    /**
     * This is set only through setSelectedFriend and read through getSelectedFriend. selectFriend
     * and updateFriend act on their own parameters instead of this field.
     */
    private ShareFriendInfo selectedFriend;

    public ShareManagePresenter(T view, Context context, FragmentActivity activity) {
        super(view);
        this.context = context;
        this.activity = activity;
        // The three lists are created once and then only cleared and refilled in place. References
        // returned by the getters therefore stay current after each reload or delete, and are
        // never null.
        friendList = new ArrayList<>();
        userShareList = new ArrayList<>();
        companyShareList = new ArrayList<>();
        model = (K) new ShareDeviceModel();
    }

    /**
     * This only asks the view for its empty share state and changes no list. removeFriend calls it
     * without using its argument.
     */
    private void refreshShareView() {

        mView.get().showShareEmpty();
    }

    public void setSelectedFriend(ShareFriendInfo selectedFriend) {
        this.selectedFriend = selectedFriend;
    }

    @Override
    public ArrayList<ShareFriendInfo> getFriendsOnline() {
        // The split applies only when the platform is 101 and the device also has the DHPenetrate
        // ability; otherwise the full list is returned. device must already be set, since a null
        // device would throw here.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101 &&
                getDevice().getCloudDevice().hasAbility("DHPenetrate")) {	//区分用户分享和企业分享
            return userShareList;								//展示用户分享
        } else {
            return friendList;										//不区分用户分享和企业分享，展示所有列表
        }
    }

    @Override
    public ShareFriendInfo getSelectedFriend() {
        return selectedFriend;
    }

    @Override
    public ArrayList<ShareFriendInfo> getFriendsPending() {
        // The company-share list is filled only in the platform 101 branches, so on other
        // platforms it stays empty.
        return companyShareList;
    }

    @Override
    public ArrayList<ShareFriendInfo> getFriendsAll() {
        return friendList;
    }

    @Override
    public void removeFriend(ShareFriendInfo shareFriendInfo) {
        refreshShareView();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void shareFriend(ShareFriendInfo shareFriendInfo, String type) {
        // The device serial and the friend's company id and name are handed to
        // DeviceDepositActivity, and type is passed through unchanged as operateType. The result
        // comes back to the activity's onActivityResult under request code 219.
        Intent intent = new Intent(context, DeviceDepositActivity.class);
        intent.putExtra("deviceSN", device.getCloudDevice().getSN());
        intent.putExtra("companyId", shareFriendInfo.getCompanyId());
        intent.putExtra("companyName", shareFriendInfo.getCompanyName());
        intent.putExtra("operateType", type);
        activity.startActivityForResult(intent, 219);
    }

    @Override
    public void selectFriend(ShareFriendInfo selectedFriend) {
        // The confirm text defaults to the delete-share message and is replaced only for deposit
        // status "0", "1" or "2". Any other non-empty status keeps the default.
        String systemTips = context.getString(StringRes2.deleteShareConfirm);
        if (!TextUtils.isEmpty(selectedFriend.getDepositStatus())) {
            if ("0".equals(selectedFriend.getDepositStatus())) {
                systemTips = context.getString(StringRes2.depositStatus0Confirm);
            } else if ("2".equals(selectedFriend.getDepositStatus())) {
                systemTips = context.getString(StringRes2.depositStatus2Confirm);
            } else if ("1".equals(selectedFriend.getDepositStatus())) {
                systemTips = context.getString(StringRes2.depositStatus1Confirm);
            }
        }
        new CommonAlertDialog.Builder(context).setMessage(systemTips).setCancelable(false)
                .setPositiveButton(StringRes2.confirm, new CommonAlertDialog.OnClickListener() {

                    @Override
                    public void onClick(CommonAlertDialog dialog, int id) {
                        mView.get().showProgressDialog(StringRes2.commonLoading, false);
                        // selectedFriend here is the method parameter, not the field. It is copied
                        // for the reply handler, which needs the same entry to pick its toasts and
                        // to find the list items to remove.
                        final ShareFriendInfo info = selectedFriend;
                        LCBusinessHandler businessHandler = new LCBusinessHandler() {

                            @Override
                            public void handleBusiness(Message msg) {
                                mView.get().hideProgressDialog();
                                switch (msg.what) {
                                    // A what of 1 carries a Boolean, isSelf, in obj; it is
                                    // unboxed, so it must be non-null. True takes the success path
                                    // and false the failure toasts. Any other what carries a
                                    // BusinessException that is turned into an error tip.
                                    case 1:
                                        boolean isSelf = (Boolean)msg.obj;
                                        if(isSelf) {
                                            // The success toasts follow the same deposit-status
                                            // mapping as the confirm text. A non-empty status
                                            // other than "0", "1" or "2" shows no toast at all.
                                            if (!TextUtils.isEmpty(info.getDepositStatus())) {
                                                if ("0".equals(info.getDepositStatus())) {
                                                    mView.get().showToastInfo(StringRes2.depositStatus0Succeeded, 20000);
                                                } else if ("2".equals(info.getDepositStatus())) {
                                                    mView.get().showToastInfo(StringRes2.depositStatus2Succeeded, 20000);
                                                } else if ("1".equals(info.getDepositStatus())) {
                                                    mView.get().showToastInfo(StringRes2.depositStatus1Succeeded, 20000);
                                                }
                                            } else {
                                                mView.get().showToastInfo(StringRes2.deleteShareSucceeded, 20000);
                                            }

                                            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {    //区分用户分享和企业分享
                                                // Only the first matching entry is removed. User
                                                // shares (type "0") match on user id and company
                                                // shares (type "1") on company id, while entries of
                                                // other types never match.
                                                for (int i = 0; i < friendList.size(); i++) {
                                                    boolean filter = false;
                                                    if ("0".equals(friendList.get(i).getShareType())) {
                                                        filter = friendList.get(i).getUserId().equals(info.getUserId());
                                                    } else if ("1".equals(friendList.get(i).getShareType())) {
                                                        filter = friendList.get(i).getCompanyId().equals(info.getCompanyId());
                                                    }
                                                    if (filter) {
                                                        friendList.remove(i);
                                                        break;
                                                    }
                                                }
                                                // The matching sublist is trimmed and redrawn
                                                // according to info's share type. A type other than
                                                // "0" or "1" leaves both sublists and their views as
                                                // they were.
                                                if ("0".equals(info.getShareType())) {
                                                    for (int i = 0; i < userShareList.size(); i++) {
                                                        if (userShareList.get(i).getUserId().equals(info.getUserId())) {
                                                            userShareList.remove(i);
                                                            break;
                                                        }
                                                    }
                                                    mView.get().showShareFriends(userShareList);            //刷新用户分享列表
                                                } else if ("1".equals(info.getShareType())) {
                                                    for (int i = 0; i < companyShareList.size(); i++) {
                                                        if (companyShareList.get(i).getCompanyId().equals(info.getCompanyId())) {
                                                            companyShareList.remove(i);
                                                            break;
                                                        }
                                                    }
                                                    mView.get().showPendingFriends(companyShareList);    //刷新企业分享列表
                                                }
                                            } else {                                                    //不区分用户分享和企业分享，展示所有列表
                                                // Without the split, every entry with the deleted
                                                // friend's user id is dropped, not just the first,
                                                // and friendList is refilled in place. For example,
                                                // entries for users A, B, A with A deleted leave
                                                // only B.
                                                ArrayList<ShareFriendInfo> newShareFriends = new ArrayList<>();
                                                for (ShareFriendInfo shareFriendInfo : friendList) {
                                                    if (!shareFriendInfo.getUserId().equals(info.getUserId())) {
                                                        newShareFriends.add(shareFriendInfo);
                                                    }
                                                }
                                                friendList.clear();
                                                friendList.addAll(newShareFriends);
                                                mView.get().showShareFriends(friendList);
                                            }
                                            mView.get().setShareFriendsEnabled(friendList.size() > 0); //已共享的设备好友为0，屏蔽按钮
                                        }else  if (!TextUtils.isEmpty(info.getDepositStatus())) {
                                            if ("0".equals(info.getDepositStatus())) {
                                                mView.get().showToastInfo(StringRes2.depositStatus0Failed, 20000);
                                            } else if ("2".equals(info.getDepositStatus())) {
                                                mView.get().showToastInfo(StringRes2.depositStatus2Failed, 20000);
                                            } else if ("1".equals(info.getDepositStatus())) {
                                                mView.get().showToastInfo(StringRes2.depositStatus1Failed, 20000);
                                            }
                                        } else {
                                            mView.get().showToastInfo(StringRes2.deleteShareFailed, 0);
                                        }
                                        break;

                                    default:
                                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                                        break;
                                }
                            }
                        };
                        // The whole friendList is passed alongside the chosen entry. The local
                        // lists are edited only after the reply arrives, not here.
                        model.shareWithFriends(businessHandler,device.getCloudDevice().getSN(), selectedFriend, friendList);
                    }
                })
                .setNegativeButton(StringRes2.cancel, null).show();
    }

    @Override
    public void setShareEnabled(boolean progress) {
        // progress only decides whether the dialog is shown. The handler hides it either way, so a
        // silent refresh still calls hideProgressDialog.
        if (progress) {
            mView.get().showProgressDialog(StringRes2.commonLoading, false);
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // A what of 1000 is success. A null obj is treated as an empty share list, which
                // also disables sharing through setShareFriendsEnabled(false).
                if (msg.what == 1000) {
                    List<ShareFriendInfo> friends = msg.obj == null ? new ArrayList<ShareFriendInfo>() : ((DeviceShareInfo) msg.obj).getShareFriendInfolist();
                    friendList.clear();
                    // clear and addAll are used instead of reassigning, which keeps the list
                    // object that getFriendsAll and getFriendsOnline already returned.
                    friendList.addAll(friends);
                    mView.get().setShareFriendsEnabled(friendList.size() > 0);

                    if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {    //区分用户分享和企业分享
                        userShareList.clear();
                        companyShareList.clear();
                        for (ShareFriendInfo shareFriendInfo : friendList) {
                            // Any share type other than "0", including null, is counted as a
                            // company share. The delete path, by contrast, matches only "0" and
                            // "1".
                            if ("0".equals(shareFriendInfo.getShareType())) {
                                userShareList.add(shareFriendInfo);
                            } else {
                                companyShareList.add(shareFriendInfo);
                            }
                        }
                        mView.get().showShareFriends(userShareList);        //展示用户分享
                        mView.get().showPendingFriends(companyShareList);    //展示企业分享
                    } else {                                                //不区分用户分享和企业分享，展示所有列表
                        mView.get().showShareFriends(friendList);
                    }
                } else if (msg.what == 2) {
                    // 2027 logs the user out
                    if (msg.arg1 == 2027) {
                        mView.get().showToastInfo(StringRes2.loginExpired, 0);
                        friendList.clear();
                        userShareList.clear();
                        companyShareList.clear();
                        SendBroadcastActionUtil.sendLoginOutAction(context, 2027);
                    } else {
                        mView.get().showToastInfo(StringRes2.shareListLoadFailed, 0);

                        // Any other error code only shows the load-failed toast and empties all
                        // three lists, as the 2027 path does. what values other than 1000 and 2
                        // leave the lists as they were.
                        friendList.clear();
                        userShareList.clear();
                        companyShareList.clear();
                    }
                }
                // This runs after every reply, whatever its what value.
                mView.get().showShareLoading();
            }
        };
        model.queryShareInfo(handler, device.getCloudDevice().getSN());
    }

    @Override
    public void updateFriend(final int type, final ShareFriendInfo selectedFriend) {
        mView.get().showProgressDialog(StringRes2.commonLoading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler() {

            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        mView.get().showToastInfo(StringRes2.updateSucceeded, 0);
                        // The success path redraws companyShareList without changing it, so no
                        // local entry is updated here.
                        mView.get().showPendingFriends(companyShareList);    //刷新企业分享列表
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                        break;

                }
            }
        };
        model.createShareLink(businessHandler, device.getCloudDevice().getSN(), selectedFriend.getCompanyId(), "2", RestApiUtil.FunctionToString(selectedFriend.getFunction()), String.valueOf(type), device.getCloudDevice().getDeviceName());
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if(bundle != null){
            // Both dispatch methods overwrite device from the "shareDevice" extra. A missing extra
            // sets it to null, and later calls that read its cloud serial would then throw.
            device = (Device) bundle.getSerializable("shareDevice");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            // This uses the same key as the bundle path, so whichever dispatch runs last decides
            // the device.
            device = (Device)intent.getSerializableExtra("shareDevice");
        }
    }
}
