/*
 * Initialises and adds an accessory under the gateway device found by an earlier search.
 * dispatchBundleData must run first, because it stores the search response that login() reads both
 * for its checks and for the request. login() validates the entered passwords on the UI thread,
 * shows a progress dialog and runs the network call as an RxThread task. The task posts its
 * response to an LCBusinessHandler, which hides the dialog and maps the result to the success view
 * or to a toast. The device-add record in DeviceAddManager supplies the gateway serial, channel
 * flags and room id, and it may receive the device type.
 */
package app.devicesetup;

import app.contract.LoginPresenter;
import app.contract.SearchResultView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryResp;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StringHelper;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

/**
 * 初始化并添加配件的presenter
 */

public class AddAccessoryPresenter<T extends SearchResultView> extends BasePresenter<T> implements LoginPresenter {
    private Context context;
    /**
     * Set only by dispatchBundleData; login() dereferences it without a check, so a bundle must be
     * dispatched before login is called.
     */
    private ArcSearchSpecificDeviceNewResp searchResp;

    public AddAccessoryPresenter(T searchResultView, Context context) {
        super(searchResultView);
        this.context = context;
    }

    @Override
    public void login(final String originalPwd, final String newPwd, final String confirmPwd) {
        mView.get().hideSoftKeyBoard();
        if (originalPwd.isEmpty()) {
            mView.get().showToastInfo(ResourceIds.emptyOriginalPasswordTip, Toast.LENGTH_SHORT);
            return;
        }

        // When init equals 151, only a non-empty new password is required. Any other value also
        // requires a confirmation and passes both values through StringHelper.checkDevPwd.
        if (searchResp.data.init == 151) {
            if (newPwd.isEmpty()) {
                mView.get().showToastInfo(ResourceIds.emptyNewPasswordTip, Toast.LENGTH_SHORT);
                return;
            }
        } else {
            if (newPwd.isEmpty()) {
                mView.get().showToastInfo(ResourceIds.emptyNewPasswordTip, Toast.LENGTH_SHORT);
                return;
            }

            if (confirmPwd.isEmpty()) {
                mView.get().showToastInfo(ResourceIds.emptyConfirmPasswordTip, Toast.LENGTH_SHORT);
                return;
            }

            // Return values 60001, 60002 and 60003 each show their own tip; any other value lets
            // the request go ahead.
            int ret = StringHelper.checkDevPwd(newPwd, confirmPwd);
            if (ret == 60001) {
                mView.get().showToastInfo(ResourceIds.devPwdError60001Tip, Toast.LENGTH_SHORT);
                return;
            } else if (ret == 60002) {
                mView.get().showToastInfo(ResourceIds.devPwdError60002Tip, Toast.LENGTH_SHORT);
                return;
            } else if (ret == 60003) {
                mView.get().showToastInfo(ResourceIds.devPwdError60003Tip, Toast.LENGTH_SHORT);
                return;
            }
        }
        mView.get().showProgressDialog(ResourceIds.loadingTip,false);
        // Runs on the handler once the task posts. A what of 1 carries the response object; any
        // other what is cast to BusinessException and turned into a tip by UniBusinessErrorTip.
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    InitAndAddAccessoryResp initAndAddAccessoryResp = (InitAndAddAccessoryResp) msg.obj;
                    // A successful response goes straight to the result view. Otherwise the code
                    // is compared against the listed strings, with DC10020435 and DC10020427
                    // sharing one tip, and any code that matches none of them gets the generic
                    // failure tip.
                    if (initAndAddAccessoryResp.success) {
                        mView.get().showNoResult();
                    } else if (initAndAddAccessoryResp.code.equals("DC10020435")
                            || initAndAddAccessoryResp.code.equals("DC10020427")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError435Tip, Toast.LENGTH_SHORT);
                    } else if (initAndAddAccessoryResp.code.equals("DC10020342")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError342Tip, Toast.LENGTH_SHORT);
                    } else if (initAndAddAccessoryResp.code.equals("DC10020337")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError337Tip, Toast.LENGTH_SHORT);
                    } else if (initAndAddAccessoryResp.code.equals("DC10020345")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError345Tip, Toast.LENGTH_SHORT);
                    } else if (initAndAddAccessoryResp.code.equals("DC10020338")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError338Tip, Toast.LENGTH_SHORT);
                    }else if (initAndAddAccessoryResp.code.equals("DC10020346")) {
                        mView.get().showToastInfo(ResourceIds.accessoryAddError338Tip, Toast.LENGTH_SHORT);
                    }
                    else {
                        mView.get().showToastInfo(ResourceIds.accessoryAddFailedTip, Toast.LENGTH_SHORT);
                    }
                } else {
                    BusinessException bizException = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(bizException, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                String sn = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                // isInit is true for every init value except 151, the same split that decided
                // which password fields login() validated.
                boolean isInit = searchResp.data.init != 151;
                String deviceChannelType = "";
                // Multi-channel and multi-channel-P gateways both send the channel type
                // MultiIOTransmitterP; every other device sends an empty string.
                if(DeviceAddManager.getDeviceAddInfo().isMultiChannelP() || DeviceAddManager.getDeviceAddInfo().isMultiChannel()) {
                    deviceChannelType = "MultiIOTransmitterP";
                }
                // The record's room id is sent as the last argument through String.valueOf, so a
                // room id of 3 is sent as "3".
                int privacyMask = DeviceAddManager.getDeviceAddInfo().getRoomId();
                String deviceType = searchResp.data.deviceType;
                // The search response's device type fills the record only when the record has no
                // type and the response has one, so an existing type is never overwritten.
                if(TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getDeviceType()) && !TextUtils.isEmpty(deviceType)) {
                    DeviceAddManager.getDeviceAddInfo().setDeviceType(deviceType);
                }
                if(TextUtils.isEmpty(deviceChannelType)&&((DeviceAddManager.getDeviceAddInfo().isMultiChannelP() || DeviceAddManager.getDeviceAddInfo().isMultiChannel() ))) {
                    deviceChannelType = "MultiIOTransmitterP";
                }
                // newPwd is passed before originalPwd, and the gateway serial sn follows the
                // search response's mac, serialNo, ip and port.
                InitAndAddAccessoryResp respData = NetworkAdapter.initAndAddAccessory(isInit, searchResp.data.mac, newPwd,
                        originalPwd, deviceType, searchResp.data.serialNo,searchResp.data.ip, searchResp.data.port, sn, deviceChannelType,String.valueOf(privacyMask));
                // Posts with what 1 so that handleBusiness takes the response branch.
                handler.obtainMessage(1, respData).sendToTarget();
            }
        };
        // A new RxThread is created on every call, so each call starts its own request.
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (null != bundle) {
            // Reads the Serializable stored under "searchResp", logs it and hands it to the view
            // at once, so the found device is shown before any login.
            searchResp = (ArcSearchSpecificDeviceNewResp) bundle.getSerializable("searchResp");
            LogUtil.d("Retrofit", searchResp.toString());
            mView.get().showSearchResult(searchResp);
        }
    }
}
