/*
 * Builds the list of cloud devices that can still be deposited and shows it on a DeviceListView3.
 * dispatchIntentData reads all devices as JSON from WeakDataHolder, first switching to mode 1 when
 * the intent carries msgId. If devices are present it calls loadDepositDevices, which on an
 * RxThread worker fetches the user's deposited serial numbers, filters the devices into
 * cloudDevice and posts that list as message 1. An LCBusinessHandler receives the message and
 * updates the view. In mode 1 a toast then lists the deleteDevices names.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import ability.DeviceListPresenter2;
import ability.DeviceListView3;

import com.google.gson.reflect.TypeToken;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class MultiDepositPresenter<T extends DeviceListView3> extends BasePresenter<T> implements DeviceListPresenter2 {
    private Context context;
    private RxThread rxThread;
    /**
     * Set only from the devicesJson data. If that data is empty the previous value, null at first,
     * is kept.
     */
    private List<Device> devices;
    /**
     * 0 by default and 1 once an intent with msgId arrives. getMode exposes it, and
     * showFailedDevices acts only in mode 1.
     */
    private int mode = 0;
    private List<String> deleteDevices;
    /**
     * Created once. The worker appends eligible devices, and this same list is posted to the
     * handler and returned by getDeviceList.
     */
    private List<Device> cloudDevice;

    public MultiDepositPresenter(T view, Context context) {
        super(view);
        this.context = context;
        rxThread = new RxThread();
        cloudDevice = new ArrayList<Device>();
    }

    /**
     * Writes each name followed by a comma, then the tip text: ["A","B"] gives "A,B," plus the
     * tip. A null or empty list shows nothing.
     */
    private void showFailedDevices() {
        if (mode == 1) {
            if (deleteDevices != null && deleteDevices.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String device : deleteDevices) {
                    stringBuilder.append(device);
                    stringBuilder.append(",");
                }
                stringBuilder.append(context.getString(StringRes2.deletedDevicesTip));
                mView.get().showToastInfo(stringBuilder.toString());
            }
        }
    }


    public void loadDepositDevices() {
        mView.get().showProgressDialog(StringRes2.loadingMessage, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden for every message. what 1 is the message doTask sends with
                // the filtered list. Any other message is treated as a failure, with arg1 read as
                // the error code and obj cast to BusinessException.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showDevices((List<Device>) msg.obj);
                    showFailedDevices();
                } else {
                    if (msg.arg1 == 23038) { // error 23038: show an empty list without a toast
                        mView.get().showDevices(new ArrayList<Device>());
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)  msg.obj,MultiDepositPresenter.this.context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Deposited devices are looked up by the account email, or by the phone number
                // when the email is empty.
                UniUserInfo uiDevice = ProviderManager.getAccountProvider().getUserInfo();
                String userOrPhone;
                if (!TextUtils.isEmpty(uiDevice.getEmail())) {
                    userOrPhone = uiDevice.getEmail();
                } else {
                    userOrPhone = uiDevice.getPhone();
                }
                List<String> depositeList = ProviderManager.getSassProvider().getDepositedList(userOrPhone, 15000);


                // A device is kept only if all of these hold: it comes from the cloud and its
                // online flag is the string "true". Its type is none of 17, 12, 5, 15, 6 or 24,
                // and its serial number is not in depositeList, compared case-insensitively. Its
                // isShared value is not 1, and supportDeposit returns true.
                for (Device device : devices) {
                    if (device.isFromCloud()) {
                        if ("true".equals(device.getCloudDevice().getIsOnline())) {
                            if(device.getCloudDevice().getDeviceType()==17 || device.getCloudDevice().getDeviceType()==12 || device.getCloudDevice().getDeviceType()==5|| device.getCloudDevice().getDeviceType()==15){
                                continue;
                            }
                            boolean flag = false;
                            for (String sn : depositeList) {
                                if (sn.equalsIgnoreCase(device.getCloudDevice().getSN())) {
                                    flag = true;
                                }
                            }
                            //布防设备筛选条件
                            if (!flag && device.isFromCloud() &&
                                    device.getCloudDevice().getIsShared() != 1
                                    && device.getCloudDevice().getDeviceType() != 6
                                    && device.getCloudDevice().getDeviceType() != 24
                                    && device.getCloudDevice().supportDeposit()) {
                                cloudDevice.add(device);
                            }
                        }
                    }
                }

                LogHelper.d("blue", "initData cloudDevice:" + cloudDevice.size(), null);
                // Handled by the what 1 branch of businessHandler.
                businessHandler.obtainMessage(1, cloudDevice).sendToTarget();

            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public ArrayList<Device> getDeviceList() {
        // The cast holds because the constructor creates cloudDevice as an ArrayList.
        return (ArrayList<Device>) cloudDevice;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {

            // msgId switches to mode 1 and clears the view before any list is loaded.
            if (intent.hasExtra("msgId")) {
                mode = 1;
                mView.get().clearDevices();
                deleteDevices = (List<String>) intent.getSerializableExtra("deleteDevices");
            }
            String devicesJson = (String) WeakDataHolder.getInstance().getData("devicesJson");
            if (!TextUtils.isEmpty(devicesJson)) {
                devices = (List<Device>) JsonUtil.formJson(devicesJson, new TypeToken<List<Device>>() {
                }.getType());
            }
            // With no devices, the empty list is shown at once and the deleted-device toast, if
            // any, follows without a server call.
            if (devices != null && devices.size() > 0) {
                LogHelper.d("blue", "alldevices: " + devices.size(), null);
                loadDepositDevices();
            } else {
                mView.get().showDevices(new ArrayList<Device>());
                LogHelper.d("blue", "alldevices: 0", null);
                showFailedDevices();
            }


        }
    }

    @Override
    public int getMode() {
        return mode;
    }


    @Override
    public void unInit() {
        // Releases the RxThread that loadDepositDevices runs on.
        if (rxThread != null) {
            rxThread.uninit();
        }
    }
}
