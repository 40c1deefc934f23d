/*
 * Sends a chosen Wi-Fi network and the typed password to a device and shows the outcome.
 * dispatchIntentData has to run first, because it fills wifiInfo and deviceEntity from the intent,
 * and both saveWifiSetting and the handler dereference those fields. saveWifiSetting runs the
 * connect request through RxThread. A result is posted to the shared handler as what 1, and other
 * replies are sorted by arg1.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ability.WifiPasswordView;
import ability.WifiSettingPresenter;

import com.mm.android.devicemodule.devicebase.helper.InterfaceConstant;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.StringRes2;

public class WifiConnectPresenter2<T extends WifiPasswordView> extends BasePresenter<T> implements WifiSettingPresenter{

    /**
     * Stays null until dispatchIntentData assigns it; the handler and saveWifiSetting read it
     * without a null check.
     */
    private WifiInfo wifiInfo;
    private Context context;
    private DeviceEntity deviceEntity;

    public WifiConnectPresenter2(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public WifiInfo getSelectedWifi() {
        return wifiInfo;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * replies are handled there.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if(msg.what ==1){//HMC_SUCCESS
                // On a true result, a fresh CurWifiInfo is built from the selected network and
                // marked as linked before it is shown. Device type 14 gets the same toast a second
                // time.
                if ((boolean) msg.obj) {
                    CurWifiInfo wifiInfo1 = new CurWifiInfo();
                    wifiInfo1.setLinkEnable(true);
                    wifiInfo1.setSSID(wifiInfo.getSSID());
                    wifiInfo1.setIntensity(wifiInfo.getIntensity());
                    mView.get().showToastInfo(StringRes2.ii, Toast.LENGTH_SHORT);
                    mView.get().showCurWifi(wifiInfo1);
                    if ( deviceEntity.getDeviceType()== 14) {
                        mView.get().showToastInfo(StringRes2.ii, Toast.LENGTH_SHORT);
                    }
                } else {
                    // A false result sends the user back to enter credentials for the same SSID
                    // and serial number.
                    LogHelper.d("blue", "HMC_SUCCESS result false", null);
                    mView.get().showWifiCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                }
            }else {
                LogHelper.d("blue", "error code = " + msg.arg1, null);
                // The code 3050 shows a fixed string, and 23032 shows the tip built from the
                // BusinessException in obj. The code 3051 and every other code reopen the
                // credentials prompt.
                if (msg.arg1 == 3050) {
                    mView.get().showToastInfo(StringRes2.oc);
                } else if (msg.arg1 == 23032) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                } else if (msg.arg1 == 3051) {
                    mView.get().showWifiCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                } else {
                    mView.get().showWifiCredentials(wifiInfo.getSSID(), deviceEntity.getSN());
                }
            }
        }
    };

    @Override
    public void saveWifiSetting() {
        mView.get().showProgressDialog(StringRes2.B3, false);
        mView.get().hideSoftKeyBoard();

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                // Sends the connect action name and the fixed value 90000. The password is read
                // from the view at the moment the task runs, not when the save starts.
                boolean wifiOperate = ProviderManager.getSassProvider().wifiOperate(deviceEntity.getSN(), wifiInfo.getSSID(), wifiInfo.getBSSID(), InterfaceConstant.DeviceWifiLink.connect.name(), mView.get().getPwd(), 90000);
                // If getHander returns null, nothing is posted, so the progress dialog is never
                // hidden by this path.
                Handler handler1 = getHander();
                if(handler1!=null){
                    handler1.obtainMessage(1,wifiOperate).sendToTarget();
                }
            }
        };

        new RxThread().createThread(baseRxOnSubscribe);
    }


    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            wifiInfo = (WifiInfo) intent.getSerializableExtra("wifiInfo");
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            // Hands the SSID of the selected network to the view's setPassword.
            mView.get().setPassword(wifiInfo.getSSID());
        }
    }

}
