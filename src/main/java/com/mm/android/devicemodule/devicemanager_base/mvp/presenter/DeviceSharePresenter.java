/*
 * Runs a device-sharing screen. It checks a target account and sends a share request on a
 * background thread. It also loads the list of friends the device is shared with, and cancels
 * single shares after the user confirms in a dialog. Bundle or intent dispatch must run first,
 * because it sets the serial number, the existing share list and the hide-entry flag that later
 * calls read. Handler messages carry each result back; the presenter then updates its two friend
 * lists and the view, showing only share-type "0" friends on platform 101 and the whole list
 * otherwise.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.devicecontrol.ShareDeviceModel;

import ability.ShareFriendView2;
import ability.SharePresenter;

import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AreaCodeUtilsKt;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.ToastUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources6.StringRes2;

public class DeviceSharePresenter<T extends ShareFriendView2> extends BasePresenter<T> implements SharePresenter{
    /**
     * Full list from the last successful share query. Cancellations remove entries from it, and a
     * failed query clears it.
     */
    private ArrayList<ShareFriendInfo> shareFriends;
    /**
     * Subset of shareFriends whose share type is "0". It is rebuilt only when the current platform
     * is 101, and on that platform it is the list the view shows.
     */
    private ArrayList<ShareFriendInfo> platformShareFriends;
    private String deviceSN;
    /**
     * Share list handed in through the bundle or intent. Only checkShareAccount reads it, for the
     * size limit and duplicate checks, and it may be null.
     */
    private List<ShareFriendInfo> shareUsers;
    /**
     * Set to true when the locally stored device has type 11. After that, share requests send an
     * empty functions string and the friend count is hidden.
     */
    private boolean hideShareEntry;
    private Context context;
    /**
     * Either taken from the intent or built from the locally stored device entity when none was
     * supplied.
     */
    private Device device;
    private ShareDeviceModel shareModel;

    /**
     * The lists start empty so the handlers can clear and refill them before the first query
     * finishes.
     */
    public DeviceSharePresenter(T view,Context context){
        super(view);
        this.context = context;
        shareFriends = new ArrayList<>();
        platformShareFriends = new ArrayList<>();
        shareModel = new ShareDeviceModel();
    }

    /**
     * Returns false, usually with a toast, when the account may not receive a share. The checks
     * run in order: empty account (no toast), the user's own account, the share-count limit, then
     * an existing share. If shareUsers is null, the self check is the only one that runs.
     */
    private boolean checkShareAccount(String account, String areaCode, Context context) {
        if ((account.length() <= 0)) {
            return false;
        }
        UniUserInfo info = ProviderManager.getAccountProvider().getUserInfo();
        // Own phone and area code are compared only when the user's country supports phone and a
        // phone is set. In that branch the email comparison is skipped, and in the other branch
        // the email is compared ignoring case.
        if (CountryHelper.supportPhone(info.getCountry()) && !TextUtils.isEmpty(info.getPhone())) {
            if (account.equals(info.getPhone()) && areaCode.equals(info.getAreaCode())) {
                mView.get().showToastInfo(context.getString(StringRes2.send_share_code_phone_error), 0);
                return false;
            }
        } else if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getAccountEmail()) && account.toLowerCase().equals(ProviderManager.getAccountProvider().getAccountEmail().toLowerCase())) {
            mView.get().showToastInfo(context.getString(StringRes2.send_share_code_phone_error), 0);
            return false;
        }
        // With no list handed in, the limit and duplicate checks cannot run, so the account is
        // accepted.
        if (shareUsers == null) {
            return true;
        }
        // Example: with 6 existing shares, even a new account is rejected with the limit toast.
        if (shareUsers.size() >= 6) {
            mView.get().showToastInfo(context.getString(StringRes2.send_share_code_limit_error), 0);
            return false;
        }
        for (ShareFriendInfo info2 : shareUsers) {
            if (info2.getAccount().toLowerCase().equals(account.toLowerCase())) {
                mView.get().showToastInfo(context.getString(StringRes2.device_has_shared), 0);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one ShareInfo and sends it with addShareDevice on an RxThread. The handler turns the
     * reply into view calls. On success, what 1 carries the share URL. Otherwise what 2 carries
     * either a BusinessException or an Integer code from the account-state check.
     */
    private void shareDevice(final String account, final String areaCode, final String functions) {
        LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            public void handleBusiness(Message msg) {
                // The progress dialog was opened by sendShareCode before this call, so every reply
                // closes it first.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringRes2.share_success, 20000);
                    String shareUrl = (String) msg.obj;
                    mView.get().showShareResult(20000, account, shareUrl);
                    return;
                } else if (msg.obj != null && (msg.obj instanceof Integer)) {
                    mView.get().showShareCount(((Integer) msg.obj).intValue());
                    return;
                } else if (msg.obj != null) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,context,new int[0]), 0);
                    return;
                } else {
                    return;
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<ShareInfo> shareInfos = new ArrayList<>();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setAccount(account);
                shareInfo.setAreaCode(areaCode);
                // For type-11 devices no function list is sent, whatever the caller passed.
                if (hideShareEntry) {
                    shareInfo.setFunctions("");
                } else {
                    shareInfo.setFunctions(functions);
                }

                // The account type is chosen from the phone format test alone; anything else is
                // sent as Email.
                shareInfo.setAccountType(StringHelper.isPhone(account) ? UniAccountUniversalInfo.AccountType.Phone.name() : UniAccountUniversalInfo.AccountType.Email.name());
                // The fallback area code applies only to the request. The later account-state
                // check still uses the caller's original areaCode.
                if (TextUtils.isEmpty(areaCode) && !TextUtils.isEmpty(AreaCodeUtilsKt.getAreaCode())) {
                    shareInfo.setAreaCode(AreaCodeUtilsKt.getAreaCode());
                }
                shareInfos.add(shareInfo);
                // The device's login name and password come from the local device store for the
                // current user, looked up by serial number.
                DeviceEntity entity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSN);
                String userName = entity.getUserName();
                String password = entity.getRealPwd();
                try {
                    String shareUrl = ProviderManager.getSassProvider().addShareDevice(userName, password, deviceSN, "", shareInfos, 15000, false);
                    if (handler != null) {
                        handler.obtainMessage(1, shareUrl).sendToTarget();
                    }
                } catch (BusinessException e) {
                    int errCode = e.errorCode;
                    // These error codes skip the account-state lookup. The exception is sent as
                    // the payload with its error and expand codes in arg1 and arg2.
                    if (errCode == 22005 || errCode == 23036 || errCode == 23037
                            || errCode == 23041 || errCode == 2027 || errCode == 13
                            || errCode == 3 || errCode == 2008) {
                        handler.obtainMessage(2, errCode, e.expandCode, e).sendToTarget();
                    } else {
                        // For any other failure, the states of the target account and the user's
                        // own account are queried together. The target comes first, and each
                        // account is paired with an area code at the same index.
                        ArrayList<String> accountList= new ArrayList<>();
                        ArrayList<String> areaCodeList= new ArrayList<>();
                        accountList.add(account);
                        areaCodeList.add(areaCode);
                        String share_to_account;
                        // The user's own account is the email when one is set, otherwise the
                        // phone.
                        if (TextUtils.isEmpty(ProviderManager.getAccountCustomProvider().getAccountEmail()))  {
                            share_to_account = ProviderManager.getAccountProvider().getAccountPhone();
                        }else {
                            share_to_account = ProviderManager.getAccountCustomProvider().getAccountEmail();
                        }
                        accountList.add(share_to_account);
                        String myAreaCode = ProviderManager.getAccountProvider().getUserInfo().getAreaCode();
                        // The own area code is sent only for a phone-format account with a known
                        // area code; otherwise an empty string keeps the two lists aligned.
                        if (StringHelper.isPhone(share_to_account) && !TextUtils.isEmpty(myAreaCode)) {
                            areaCodeList.add(myAreaCode);
                        }else {
                            areaCodeList.add("");
                        }
                        List<AccountState> accStates = ProviderManager.getSassProvider().checkAccountState(accountList, areaCodeList, FastClickHelper.getAppVersionName(context), 15000);
                        String accountState = "";
                        String shareAccountState = "";
                        if (accStates != null) {
                            // Each returned row is matched ignoring case. A phone row also needs
                            // an equal area code, while an email row matches on the account alone.
                            // Because of the else-if, a row that matches the user's own account is
                            // never also taken as the target's state.
                            for (int i = 0; i < accStates.size(); i++) {
                                String cacode = accStates.get(i).getAreaCode();
                                if (share_to_account.equalsIgnoreCase(accStates.get(i).getAccount())&& (StringHelper.isEmail(share_to_account) || (StringHelper.isPhone(share_to_account) && Objects.equals(myAreaCode, cacode)))) {
                                    shareAccountState = accStates.get(i).getState();
                                } else if (account.equalsIgnoreCase(accStates.get(i).getAccount())&& (StringHelper.isEmail(account) || (StringHelper.isPhone(account) && Objects.equals(areaCode, cacode)))) {
                                    accountState = accStates.get(i).getState();
                                }
                            }
                        }
                        // map own and target account states to the code shown by the view
                        int errOtherCode = 0;
                        // Worked examples: own "upgradeable" with target "unregistered" gives 3;
                        // own "registered" with target "upgradeable" gives 2. Own "unregistered"
                        // gives -1 for any known target state. Both "registered", or any unknown
                        // state, gives -100.
                        if ("upgradeable".equals(shareAccountState)) {
                            if ("upgradeable".equals(accountState)) {
                                errOtherCode = -100;
                            } else if ("unregistered".equals(accountState)) {
                                errOtherCode = 3;
                            } else if ("registered".equals(accountState)) {
                                errOtherCode = 1;
                            } else {
                                errOtherCode = -100;
                            }

                        } else if ("unregistered".equals(shareAccountState)) {
                            if ("unregistered".equals(accountState) || "registered".equals(accountState) || "upgradeable".equals(accountState)) {
                                errOtherCode = -1;
                            } else {
                                errOtherCode = -100;
                            }
                        } else if ("registered".equals(shareAccountState)) {
                            if ("upgradeable".equals(accountState)) {
                                errOtherCode = 2;
                            } else if ("unregistered".equals(accountState)) {
                                errOtherCode = 3;
                            } else if ("registered".equals(accountState)) {
                                errOtherCode = -100;
                            } else {
                                errOtherCode = -100;
                            }

                        } else {
                            errOtherCode = -100;
                        }
                        if (handler != null) {
                            // Sent as what 2 with an Integer payload, so the handler above passes
                            // it to showShareCount instead of showing an error tip.
                            handler.obtainMessage(2, errOtherCode).sendToTarget();
                        }
                    }
                }
            }
        };
        // doTask runs through RxThread, so the network and database calls stay off the caller's
        // thread, and results arrive only through the handler.
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void shareToFriend(ShareFriendInfo shareFriend) {
        String str = context.getString(StringRes2.share_cancel_tip);
        if (!TextUtils.isEmpty(shareFriend.getDepositStatus())) {
            if ("0".equals(shareFriend.getDepositStatus())) {
                str = context.getString(StringRes2.device_has_trustee_cancel_relation);
            } else if ("2".equals(shareFriend.getDepositStatus())) {
                str = context.getString(StringRes2.device_wait_share_accept_cancel);
            } else if ("1".equals(shareFriend.getDepositStatus())) {
                str = context.getString(StringRes2.device_wait_share_update_cancel);
            }
        }
        new CommonAlertDialog.Builder(context).setMessage(str)
                .setCancelable(false).setPositiveButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                mView.get().showProgressDialog(StringRes2.delete_tip, false);
                LCBusinessHandler handler = new LCBusinessHandler() {
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        // Any reply other than what 1 is treated as a failure, and its payload is
                        // cast to BusinessException for the error tip.
                        if (msg.what != 1) {
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj,context,new int[0]), 0);
                        } else if (((Boolean) msg.obj).booleanValue()) {
                            if (!TextUtils.isEmpty(shareFriend.getDepositStatus())) {
                                if ("0".equals(shareFriend.getDepositStatus())) {
                                    mView.get().showToastInfo(StringRes2.cancel_relation_success_tip, 20000);
                                } else if ("2".equals(shareFriend.getDepositStatus())) {
                                    mView.get().showToastInfo(StringRes2.cancel_share_wait, 20000);
                                } else if ("1".equals(shareFriend.getDepositStatus())) {
                                    mView.get().showToastInfo(StringRes2.cancel_share_update_wait, 20000);
                                }
                            } else {
                                mView.get().showToastInfo(StringRes2.unshare_device_tip, 20000);
                            }
                            // On platform 101 the first shareFriends entry is removed when it
                            // matches by user id (share type "0") or by company id (share type
                            // "1"). The platform list and the view are refreshed only when the
                            // cancelled share has type "0".
                            if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                                for (int i = 0; i < shareFriends.size(); i++) {
                                    if (("0".equals(shareFriends.get(i).getShareType()) && shareFriends.get(i).getUserId().equals(shareFriend.getUserId()))
                                            || ("1".equals(shareFriends.get(i).getShareType()) && shareFriends.get(i).getCompanyId().equals(shareFriend.getCompanyId()))) {
                                        shareFriends.remove(i);
                                        // Only the first match is removed, so a duplicate entry
                                        // would remain.
                                        break;
                                    }

                                }
                                if ("0".equals(shareFriend.getShareType())) {
                                    for (int i = 0; i < platformShareFriends.size(); i++) {
                                        if ((platformShareFriends.get(i).getUserId().equals(shareFriend.getUserId()))) {
                                            platformShareFriends.remove(i);
                                            break;
                                        }
                                    }
                                    mView.get().showShareFriends(platformShareFriends);
                                }
                            } else {
                                // On other platforms the list is rebuilt without every entry that
                                // has the cancelled user's id, then the full list is shown again.
                                ArrayList<ShareFriendInfo> newShareFriendInfos = new ArrayList<>();
                                for (ShareFriendInfo shareFriendInfo : shareFriends) {
                                    if (!shareFriendInfo.getUserId().equals(shareFriend.getUserId())) {
                                        newShareFriendInfos.add(shareFriendInfo);
                                    }
                                }
                                shareFriends.clear();
                                shareFriends.addAll(newShareFriendInfos);
                                mView.get().showShareFriends(shareFriends);
                            }
                            // The progress indicator follows the full list, even on platform 101
                            // where the view shows only the filtered subset.
                            mView.get().showShareProgress(shareFriends.size() > 0);
                        } else if (!TextUtils.isEmpty(shareFriend.getDepositStatus())) {
                            if ("0".equals(shareFriend.getDepositStatus())) {
                                mView.get().showToastInfo(StringRes2.wait_cancel_relation_tip, 20000);
                            } else if ("2".equals(shareFriend.getDepositStatus())) {
                                mView.get().showToastInfo(StringRes2.wait_share_accept_cancel, 20000);
                            } else if ("1".equals(shareFriend.getDepositStatus())) {
                                mView.get().showToastInfo(StringRes2.wait_share_update_cancel, 20000);
                            } else {
                                return;
                            }
                        } else {
                            // With no deposit status and a false result, the not-trustee tip is
                            // shown.
                            mView.get().showToastInfo(StringRes2.not_trustee_cancel_tip, 0);
                        }
                    }

                };
                // The current shareFriends list is passed along with the friend being cancelled
                // and the serial number; the handler above receives the reply.
                shareModel.shareWithFriends(handler, deviceSN, shareFriend,shareFriends);
            }
        }).setNegativeButton(StringRes2.cancel, null).show();
    }

    @Override
    public void sendShareCode(boolean isPhone, String account, String areaCode, String functions, Context context) {
        if (isPhone && !StringHelper.isPhone(account)) {
            ToastUtil.Companion.show(context, context.getString(StringRes2.user_verify_email_error_hint));
        } else if (isPhone || StringHelper.isEmail(account)) {
            if (checkShareAccount(account, areaCode, context)) {
                new CommonAlertDialog.Builder(context).setMessage(StringRes2.send_share_code_confirm)
                        .setCancelable(false)
                        .setPositiveButton(StringRes2.common_ok, new CommonAlertDialog.OnClickListener() {
                            public void onClick(CommonAlertDialog dialog, int which) {
                                mView.get().showProgressDialog(StringRes2.delete_tip, false);
                                LogHelper.d("blue", "start share getCurrentPlatform:" + ProviderManager.getAppProvider().getCurrentPlatform(), null);
                                shareDevice(account, areaCode, functions);
                            }
                        }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                    // Cancelling the dialog sends nothing and leaves the entered account as it is.
                    public void onClick(CommonAlertDialog dialog, int which) {
                    }
                }).show();
            }
        } else {
            ToastUtil.Companion.show(context, context.getString(StringRes2.user_verify_phone_error_hint));
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            deviceSN = bundle.getString("deviceSN");
            shareUsers = (List<ShareFriendInfo>) bundle.getSerializable("shareUsers");
            // This lookup, and the one in dispatchIntentData, use the same local store and user as
            // shareDevice, so the serial read here is the one the later share request uses.
            DeviceEntity entity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSN);
            if (null != entity && entity.getDeviceType() == 11) {
                hideShareEntry = true;
                mView.get().showFriendCount(hideShareEntry ? View.GONE:View.VISIBLE);
            }
            if (device == null && entity!=null) {
                device = entity.toDevice();
            }
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("device");
            deviceSN = intent.getStringExtra("deviceSN");
            shareUsers = (List<ShareFriendInfo>) intent.getSerializableExtra("shareUsers");
            DeviceEntity entity = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(deviceSN);
            if (null != entity && entity.getDeviceType() == 11) {
                hideShareEntry = true;
                mView.get().showFriendCount(hideShareEntry ? View.GONE:View.VISIBLE);
            }
            if (device == null && entity!=null) {
                device = entity.toDevice();
            }
            // The type test runs on two sources because the device from the intent may lack a
            // cloud device while the stored entity still has its type.
            if ((device!=null  && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 17)||
                    (entity != null && entity.getDeviceType() == 17)) {
                mView.get().setLoadingVisible(true);
            }
            if ((device!=null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 20 ) ||
                    (entity != null && entity.getDeviceType() == 20)) {
                mView.get().setSelectAll(true);
                mView.get().setLoadingVisible(true);
            }
            mView.get().setEmptyVisible(true);
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void setShareEnabled(final boolean showProgress) {
        if (showProgress) {
            mView.get().showProgressDialog(StringRes2.delete_tip, false);
        }else {
            mView.get().setShareButtonEnabled( true);
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBusiness(Message msg) {
                if (showProgress) {
                    mView.get().hideProgressDialog();
                }else {
                    mView.get().setShareButtonEnabled(false);
                }
                // what 1000 is a successful query and what 2 a failure whose arg1 holds the error
                // code. Other values change no list, but still reach clearShareList below.
                int i = msg.what;
                List<ShareFriendInfo> getShareFriendInfoList = new ArrayList<>();
                switch (i) {
                    case 1000:
                        // A null payload gives an empty list, and updateShareRange is not called
                        // for it.
                        if (msg.obj == null) {
                            getShareFriendInfoList = new ArrayList<>();
                        } else {
                            DeviceShareInfo deviceShareInfo = (DeviceShareInfo) msg.obj;
                            getShareFriendInfoList = deviceShareInfo.getShareFriendInfolist();
                            // The range is the number of returned friends against the allowed
                            // share count from the same reply.
                            mView.get().updateShareRange(getShareFriendInfoList.size(),deviceShareInfo.getAllowShareCount());
                        }
                        shareFriends.clear();
                        shareFriends.addAll(getShareFriendInfoList);
                        mView.get().showShareProgress(shareFriends.size() > 0);
                        // On platform 101 only share-type "0" entries are copied to the shown
                        // list. The full list is still kept for cancellation matching and the
                        // progress indicator.
                        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
                            platformShareFriends.clear();
                            for (ShareFriendInfo shareFriendInfo : shareFriends) {
                                if ("0".equals(shareFriendInfo.getShareType())) {
                                    platformShareFriends.add(shareFriendInfo);
                                }
                            }
                            mView.get().showShareFriends(platformShareFriends);
                        } else {
                            mView.get().showShareFriends(shareFriends);
                        }
                        break;
                    case 2:
                        // Error code 2027 clears both lists, shows the session-out toast and
                        // broadcasts a logout action carrying 2027. Any other code only clears the
                        // lists and shows the query-failed toast.
                        if (2027 == msg.arg1) {
                            mView.get().showToastInfo(StringRes2.session_out, 0);
                            shareFriends.clear();
                            platformShareFriends.clear();
                            SendBroadcastActionUtil.sendLoginOutAction(context, 2027);
                        } else {
                            mView.get().showToastInfo(StringRes2.get_share_info_failed, 0);
                            shareFriends.clear();
                            platformShareFriends.clear();
                        }

                        break;
                    default:
                        break;
                }
                // Runs after every reply, whatever its what value, once the lists and view have
                // been updated.
                mView.get().clearShareList();
            }
        };
        // The reply is delivered to the handler above, which builds both friend lists from
        // scratch.
        shareModel.queryShareInfo(handler,deviceSN);
    }

}
