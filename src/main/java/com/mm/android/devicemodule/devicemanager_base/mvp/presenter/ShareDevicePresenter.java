/*
 * Deposits (shares) one device or a list of devices to a company. dispatchIntentData sets up the
 * state: either a device from the local DeviceDao by serial, or a device list that turns on
 * multi-device mode, plus the company, operateType and an optional msgId. An operateType of "4"
 * also loads existing ShareFriendInfo and its deposit period. searchDevice stores the period text,
 * clearSearch fetches company info on the RxThread and opens it, filterDevices submits the share,
 * and openSearch submits the view's DeviceDepositBean. After a successful share,
 * reverseShareStatus posts a message event and updates the message status when a msgId was given.
 * unInit releases the thread and the model.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import ability.SearchPresenter;
import ability.ShareDepositView;

import events.EventDispatcher;

import app.devicecontrol.CloudShareService;
import app.devicecontrol.ShareDeviceModel;

import com.mm.android.devicemodule.devicemanager_base.mvp.bean.DeviceDepositBean;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;

import resources6.StringRes2;

public class ShareDevicePresenter<T extends ShareDepositView, F extends CloudShareService> extends BasePresenter<T> implements SearchPresenter {
    private ArrayList<Device> deviceList;
    private RxThread mRxThread;
    /**
     * -1 means no message was given. Any other value makes filterDevices pass 1 as the last
     * shareDevices argument and lets reverseShareStatus act after success.
     */
    private long msgId = -1L;
    /**
     * Set only when the Intent has a deviceList. It selects shareDevices instead of
     * createShareLink.
     */
    private boolean multiDevice = false;
    private DeviceEntity m_device;
    private String m_strCompanyId;
    private String m_strCompanyName;
    private String m_strDeviceSN;
    private String operateType;
    private Context mContext;
    /**
     * Filled by searchDevice or, for operateType "4", from the friend info. filterDevices will not
     * submit while it is empty.
     */
    private String mDepositPeriod;
    private F mModel;
    private long pendingId = -1L;
    private ShareFriendInfo shareFriendInfo;

    public ShareDevicePresenter(T view, Context context) {
        super(view);
        this.mContext = context;
        this.mModel = (F) new ShareDeviceModel();
        this.mRxThread = new RxThread();
    }

    /**
     * Does nothing when msgId is -1. Otherwise it posts the reverse-share event on EventDispatcher
     * at once, then calls msgStatusDeal on the RxThread with msgId cast to int.
     */
    private void reverseShareStatus() {
        if (this.msgId != -1L) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("reverseStatus", true);
            bundle.putLong("msgId", this.msgId);
            EventDispatcher.getInstance().post(new UniMessageEvent("event_message_personal_reverse_share_device", bundle));
            this.mRxThread.createThread(new BaseRxOnSubscribe(new Handler()) {
                @Override
                public void doTask() throws BusinessException {
                    ProviderManager.getSassProvider().msgStatusDeal((int) ShareDevicePresenter.this.msgId, "01", 15000);
                }
            });
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // m_device stays null when no deviceSN is given. The single-device path of
            // filterDevices and openSearch both read its device name.
            if (intent.hasExtra("deviceSN")) {
                this.m_strDeviceSN = intent.getStringExtra("deviceSN");
                this.m_device = DeviceDao.getInstance(this.mContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(this.m_strDeviceSN);
            }
            if (intent.hasExtra("deviceList")) {
                this.deviceList = (ArrayList) intent.getSerializableExtra("deviceList");
                this.multiDevice = true;
            }
            // Company id and name are always read. For operateType "4" the id is then replaced by
            // the one in the friend info.
            this.m_strCompanyId = intent.getStringExtra("companyId");
            this.m_strCompanyName = intent.getStringExtra("companyName");
            this.operateType = intent.getStringExtra("operateType");
            if ("4".equals(this.operateType)) {
                // The friend info is shown in the view and supplies both the company id and the
                // deposit period.
                this.shareFriendInfo = (ShareFriendInfo) intent.getSerializableExtra("companyInfo");
                this.m_strCompanyId = this.shareFriendInfo.getCompanyId();
                this.mDepositPeriod = String.valueOf(this.shareFriendInfo.getDepositPeriod());
                ((ShareDepositView) this.mView.get()).showShareFriend(this.shareFriendInfo);
            }
            // msgId is read after any "4" handling and defaults to -1 when absent.
            this.msgId = intent.getLongExtra("msgId", -1L);
            ((ShareDepositView) this.mView.get()).showDepositMessage(this.m_strCompanyName);
        }
    }

    /**
     * Only stores the given text as mDepositPeriod; no search runs.
     */
    @Override
    public void searchDevice(String name) {
        this.mDepositPeriod = name;
    }

    @Override
    public void clearSearch() {
        // With an empty company id nothing happens, not even the progress dialog.
        if (!TextUtils.isEmpty(this.m_strCompanyId)) {
            ((ShareDepositView) this.mView.get()).showProgressDialog(StringRes2.common_msg_wait, false);
            final LCBusinessHandler companyHandler = new LCBusinessHandler(this.mContext) {
                @Override
                public void handleBusiness(Message msg) {
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).hideProgressDialog();
                    if (msg.what == 1) {
                        CompanyInfo companyInfo = (CompanyInfo) msg.obj;
                        Intent intent = new Intent();
                        intent.putExtra("companyInfo", companyInfo);
                        ((ShareDepositView) ShareDevicePresenter.this.mView.get()).openIntent(intent);
                        return;
                    }
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ShareDevicePresenter.this.mContext, new int[0]), 0);
                }
            };
            this.mRxThread.createThread(new BaseRxOnSubscribe(companyHandler) {
                @Override
                public void doTask() throws BusinessException {
                    CompanyInfo companyInfo = ProviderManager.getSassProvider().getCompanyInfo(ShareDevicePresenter.this.m_strCompanyId, 15000);
                    // The task sends what 1 with the fetched CompanyInfo itself. The handler
                    // treats any other what as a failure whose obj it casts to BusinessException.
                    companyHandler.obtainMessage(1, companyInfo).sendToTarget();
                }
            });
        }
    }

    @Override
    public void filterDevices(final String deviceData) {
        LogHelper.d("blue", "setShare functions = " + deviceData + " ,OperateType = " + this.operateType, null);
        // Both the function text and a deposit period are required. If either is missing, a toast
        // is shown and no request is made.
        if (TextUtils.isEmpty(deviceData) || TextUtils.isEmpty(this.mDepositPeriod)) {
            ((ShareDepositView) this.mView.get()).showToastInfo(StringRes2.deposit_info_incomplete, 0);
            return;
        }
        ((ShareDepositView) this.mView.get()).showProgressDialog(StringRes2.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(this.mContext) {
            @Override
            public void handleBusiness(Message msg) {
                ((ShareDepositView) ShareDevicePresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    // Runs before the success toast. It posts the event only when a msgId came in.
                    ShareDevicePresenter.this.reverseShareStatus();
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showToastInfo("4".equals(ShareDevicePresenter.this.operateType) ? StringRes2.modify_deposit_success : StringRes2.deposit_success, 0);
                    String str = (String) msg.obj;
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showDepositResult(20000, str, ShareDevicePresenter.this.m_strCompanyId, ShareDevicePresenter.this.m_strCompanyName);
                    return;
                }
                BusinessException businessException = (BusinessException) msg.obj;
                // Error code 7 gets its own deposit error text; all other codes go through
                // UniBusinessErrorTip.
                if (businessException.errorCode == 7) {
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showToastInfo(ShareDevicePresenter.this.mContext.getString(StringRes2.deposit_error_tip), 0);
                } else {
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip(businessException, ShareDevicePresenter.this.mContext, new int[0]), 0);
                }
            }
        };
        // A single device uses createShareLink with its serial and device name. Multiple devices
        // use shareDevices, whose last argument is 1 when a msgId came in and 0 otherwise.
        boolean z = this.multiDevice;
        F f = this.mModel;
        if (!z) {
            f.createShareLink(handler, this.m_strDeviceSN, this.m_strCompanyId, this.operateType, deviceData, this.mDepositPeriod, this.m_device.getDeviceName());
        } else if (this.msgId != -1L) {
            f.shareDevices(handler, this.m_strCompanyId, this.operateType, deviceData, this.mDepositPeriod, this.deviceList, 1);
        } else {
            f.shareDevices(handler, this.m_strCompanyId, this.operateType, deviceData, this.mDepositPeriod, this.deviceList, 0);
        }
    }

    @Override
    public void unInit() {
        // Releases the RxThread used by clearSearch and reverseShareStatus, then the model.
        RxThread rxThread = this.mRxThread;
        if (rxThread != null) {
            rxThread.uninit();
        }
        F f = this.mModel;
        if (f != null) {
            f.uninit();
        }
    }

    @Override
    public void openSearch() {
        ((ShareDepositView) this.mView.get()).showProgressDialog(StringRes2.common_msg_wait, false);
        // The view supplies the deposit bean, which is marked as not a cancel configuration before
        // being submitted.
        DeviceDepositBean depositBean = ((ShareDepositView) this.mView.get()).getDeposit();
        depositBean.setCancelConfigure(false);
        // Passes the literal "1" and an empty string between the company id and the deposit
        // period, along with the device name read from m_device.
        this.mModel.submitDeposit(true, new LCBusinessHandler(this.mContext) {
            @Override
            public void handleBusiness(Message msg) {
                ((ShareDepositView) ShareDevicePresenter.this.mView.get()).hideProgressDialog();
                // On success the deposit view is hidden; a failure shows the error tip for the
                // BusinessException in obj.
                if (msg.what == 1) {
                    ((ShareDepositView) ShareDevicePresenter.this.mView.get()).hideDeposit();
                    return;
                }
                ((ShareDepositView) ShareDevicePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ShareDevicePresenter.this.mContext, new int[0]), 0);
            }
        }, this.m_strDeviceSN, this.m_strCompanyId, "1", "", this.mDepositPeriod, this.m_device.getDeviceName(), depositBean);
    }
}
