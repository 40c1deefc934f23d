/*
 * Runs the last step of adding an accessory. dispatchBundleData stores the search response from a
 * Bundle and shows it. createAccount then checks the typed name and passwords and, on a background
 * RxThread, calls NetworkAdapter.initAndAddAccessory with fields from that response and from the
 * shared DeviceRepository add-device info. The result comes back through an LCBusinessHandler that
 * hides the progress dialog and shows either the empty-search view or a toast chosen from the
 * response code. createAccount reads searchResult without a null check, so dispatchBundleData must
 * have stored a response first.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.mvp.CreateAccountPresenter;
import app.mvp.SearchResultView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

public class AddDevicePresenter<T extends SearchResultView> extends BasePresenter<T>
        implements CreateAccountPresenter {

    /**
     * The search response taken from the Bundle under the key searchResp. Its data.init, mac,
     * serialNo, ip, port and deviceType are used both by the checks and by the network call.
     */
    private ArcSearchSpecificDeviceNewResp searchResult;

    private Context context;

    public AddDevicePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void createAccount(String name, String pwd1, String pwd2) {
        // The checks stop at the first failure with one toast and return before any dialog or
        // thread is started.
        mView.get().hideSoftKeyBoard();

        if (name.isEmpty()) {
            mView.get().showToastInfo(StringResourceIds.stringIdNameEmpty, 0);
            return;
        }
        // When data.init is 151, only the first password is required, and no confirmation or
        // StringHelper check runs. For any other value both fields are required and are checked
        // together.
        if (searchResult.data.init == 151) {
            if (pwd1.isEmpty()) {
                mView.get().showToastInfo(StringResourceIds.stringIdPasswordEmpty, 0);
                return;
            }
        } else {
            if (pwd1.isEmpty()) {
                mView.get().showToastInfo(StringResourceIds.stringIdPasswordEmpty, 0);
                return;
            }
            if (pwd2.isEmpty()) {
                mView.get().showToastInfo(StringResourceIds.stringIdConfirmPasswordEmpty, 0);
                return;
            }
            // Only the results 60001, 60002 and 60003 block the request, each with its own
            // message; any other return value lets the request go ahead.
            int temp = StringHelper.checkDevPwd(pwd1, pwd2);
            if (temp == 60001) {
                mView.get().showToastInfo(StringResourceIds.stringIdDevPwdError60001, 0);
                return;
            } else if (temp == 60002) {
                mView.get().showToastInfo(StringResourceIds.stringIdDevPwdError60002, 0);
                return;
            } else if (temp == 60003) {
                mView.get().showToastInfo(StringResourceIds.stringIdDevPwdError60003, 0);
                return;
            }
        }

        // The dialog cannot be cancelled and is hidden only in handleBusiness, so it stays up
        // until a message reaches that handler.
        mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);

        LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // A what of 1 carries the InitAndAddAccessoryResp posted by doTask. Any other what
                // is cast to a BusinessException and turned into a localized tip.
                if (msg.what == 1) {
                    InitAndAddAccessoryResp resp = (InitAndAddAccessoryResp) msg.obj;
                    if (resp.success) {
                        mView.get().showSearchEmpty();
                    } else {
                        // Failure codes are compared one at a time. The first two codes share one
                        // message, and any code not listed gets the generic add-failed text.
                        if (resp.code.equals("DC10020435") || resp.code.equals("DC10020427")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020435, 0);
                        } else if (resp.code.equals("DC10020342")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020342, 0);
                        } else if (resp.code.equals("DC10020337")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020337, 0);
                        } else if (resp.code.equals("DC10020345")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020345, 0);
                        } else if (resp.code.equals("DC10020338")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020338, 0);
                        } else if (resp.code.equals("DC10020346")) {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailedDc10020338, 0);
                        } else {
                            mView.get().showToastInfo(StringResourceIds.stringIdAddFailed, 0);
                        }
                    }
                } else {
                    mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context),
                            0
                    );
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() {

                // This runs off the main thread and reads the gateway serial number from the
                // shared add-device info, so that info must already hold the gateway device.
                String deviceSn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                // isInit is the inverse of the 151 check in createAccount. For example, init 151
                // gives isInit false, which matches the single-password path.
                boolean isInit = (searchResult.data.init != 151);
                String channelType = "";
                if (DeviceRepository.getAddDeviceInfo().isMultiChannelP() || DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
                    channelType = "MultiIOTransmitterP";
                }
                int roomId = DeviceRepository.getAddDeviceInfo().getRoomId();

                String deviceType = searchResult.data.deviceType;

                // The searched device type is copied into the shared info only when the info has
                // none yet and the search supplied one, so an existing value is kept.
                if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getDeviceType())
                        && !TextUtils.isEmpty(deviceType)) {
                    DeviceRepository.getAddDeviceInfo().setDeviceType(deviceType);
                }


                if (TextUtils.isEmpty(channelType)
                        && (DeviceRepository.getAddDeviceInfo().isMultiChannelP()
                        || DeviceRepository.getAddDeviceInfo().isMultiChannel())) {
                    channelType = "MultiIOTransmitterP";
                }

                InitAndAddAccessoryResp resp = NetworkAdapter.initAndAddAccessory(isInit,
                        searchResult.data.mac, pwd1, name,
                        deviceType,
                        searchResult.data.serialNo, searchResult.data.ip,
                        searchResult.data.port,
                        deviceSn,
                        channelType,
                        String.valueOf(roomId)
                );
                businessHandler.obtainMessage(1, resp).sendToTarget();
            }
        };

        new RxThread().createThread(rxSubscribe);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            String key = "searchResp";
            // The Bundle must carry a serialized ArcSearchSpecificDeviceNewResp under this key,
            // because the result is logged and shown without a null check. Any earlier result is
            // replaced.
            searchResult = (ArcSearchSpecificDeviceNewResp) bundle.getSerializable(key);
            LogUtil.d("Retrofit", searchResult.toString());
            mView.get().showSearchResult(searchResult);
        }
    }
}
