/*
 * Presenter for sharing devices with another user. shareToTargets stores the chosen devices and
 * signals the view, then shareWithMessage sends a batch share request from a new single-thread
 * task. A response with code 10000 is turned on shareHandler into a BatchShareResult with separate
 * success and failure lists, which is shown with the stored items. Other codes and all exceptions
 * go to the view through showShareCount, and the progress dialog is hidden on each of these paths.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.util.Log;

import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareParam;
import com.talberel.autonet.dhcorecommon.bean.BatchDeviceShareResp;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.BatchShareResult;
import com.mm.android.devicemodule.devicemanager_phone.p_home.bean.DeviceShareResult;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxSingleThread;

import java.util.ArrayList;
import java.util.List;

import app.contract2.ShareListPresenter;
import app.contract2.ShareResultView;
import app.state.DeviceItem;
import remoteapi.ShareApi;

public class SharePresenter<T extends ShareResultView> extends BasePresenter<T> implements ShareListPresenter {

    /**
     * Filled by shareToTargets, and each call replaces the earlier items.
     */
    List<DeviceItem> items = new ArrayList<>();

    public SharePresenter(T baseView) {
        super(baseView);
    }

    /**
     * Built in a field initializer, which runs after super(baseView), so mView is already set when
     * getContextInfo is called.
     */
    final LCBusinessHandler shareHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
        @Override
        public void handleBusiness(Message msg) {
            // Only what 1 builds a result; any other message just hides the dialog below.
            if (msg.what == 1) {
                BatchDeviceShareResp.DataBean dataBean = (BatchDeviceShareResp.DataBean) msg.obj;
                BatchShareResult batchShareResult = new BatchShareResult();
                batchShareResult.setTargetOpenUserId(dataBean.targetOpenUserId);
                batchShareResult.setUsername(dataBean.targetUserName);
                batchShareResult.setUserAccount(dataBean.targetAccount);
                batchShareResult.setUserAvatarUrl(dataBean.targetAvatar);
                List<DeviceShareResult> totalShareList = new ArrayList<>();
                ArrayList<DeviceShareResult> successShareList = new ArrayList<>();
                ArrayList<DeviceShareResult> faildShareList = new ArrayList<>();
                // Each successful entry is copied field by field into a DeviceShareResult and
                // added to the success list.
                for (int i = 0; i < dataBean.sucShareDeviceList.size(); i++) {
                    BatchDeviceShareResp.DataBean.SucShareDeviceListBean sbean = dataBean.sucShareDeviceList.get(i);
                    DeviceShareResult deviceShareResult = new DeviceShareResult();
                    deviceShareResult.setDeviceSN(sbean.getDeviceId());
                    deviceShareResult.setDeviceName(sbean.getDeviceName());
                    deviceShareResult.setDeviceCatalog(sbean.getDeviceCatalog());
                    deviceShareResult.setOnline(sbean.getDeviceOnline());
                    deviceShareResult.setHwid(sbean.getHwId());
                    deviceShareResult.setSourceType(sbean.getSourceType());
                    deviceShareResult.setDeviceModel(sbean.getDeviceModel());

                    deviceShareResult.setPermission(sbean.getPermission());

                    totalShareList.add(deviceShareResult);
                    successShareList.add(deviceShareResult);
                }
                // Failed entries get the same fields plus their fail code and go into the failure
                // list.
                for (int i = 0; i < dataBean.failShareDeviceList.size(); i++) {
                    BatchDeviceShareResp.DataBean.FailShareDeviceListBean fbean = dataBean.failShareDeviceList.get(i);
                    DeviceShareResult deviceShareResult = new DeviceShareResult();
                    deviceShareResult.setDeviceSN(fbean.getDeviceId());
                    deviceShareResult.setDeviceName(fbean.getDeviceName());
                    deviceShareResult.setDeviceCatalog(fbean.getDeviceCatalog());
                    deviceShareResult.setOnline(fbean.getDeviceOnline());
                    deviceShareResult.setHwid(fbean.getHwId());
                    deviceShareResult.setSourceType(fbean.getSourceType());
                    deviceShareResult.setDeviceModel(fbean.getDeviceModel());
                    // Only failed entries carry a fail code; successful ones leave it unset.
                    deviceShareResult.setFailCode(fbean.getFailCode());

                    deviceShareResult.setPermission(fbean.getPermission());
                    totalShareList.add(deviceShareResult);
                    faildShareList.add(deviceShareResult);
                }
                batchShareResult.setSuccessShareList(successShareList);
                batchShareResult.setFaildShareList(faildShareList);
                // The result is paired with the field items from shareToTargets, not the list passed to
                // shareWithMessage.
                mView.get().showShareResult(batchShareResult, items);
            }
            mView.get().hideProgressDialog();
        }
    };

    @Override
    public void shareToTargets(List<DeviceItem> items) {
        // Clearing and then adding copies the caller's entries into this list, so later changes to
        // the caller's list don't reach the field, though the DeviceItem objects are shared.
        this.items.clear();
        this.items.addAll(items);
        mView.get().showShareFlag(true);
    }

    @Override
    public void shareWithMessage(List<DeviceItem> items, String openUserId, String accountName) {

        // The request is built from the items argument, not from the stored field.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(shareHandler) {
            @Override
            public void doTask() {
                // The dialog opens from inside the task, so it appears only once the task starts
                // running.
                mView.get().showProgressDialog();
                List<BatchDeviceShareParam.ShareDeviceInfosBean> shareDeviceInfos = new ArrayList<>();
                // Each DeviceItem becomes one ShareDeviceInfosBean carrying the same device
                // fields.
                for (DeviceItem item : items) {
                    BatchDeviceShareParam.ShareDeviceInfosBean shareDeviceInfosBean = new BatchDeviceShareParam.ShareDeviceInfosBean();
                    shareDeviceInfosBean.setDeviceId(item.getDeviceId());

                    shareDeviceInfosBean.setDeviceName(item.getDeviceName());
                    shareDeviceInfosBean.setArcAuth(item.getArcAuth());
                    shareDeviceInfosBean.setFunctions(item.getFunctions());
                    shareDeviceInfosBean.setDeviceCatalog(item.getDeviceCatalog());
                    shareDeviceInfosBean.setDeviceOnline(item.getDeviceOnline());
                    shareDeviceInfosBean.setIsPaasDevice(item.getIsPaasDevice());
                    shareDeviceInfosBean.setSourceType(item.getSourceType());
                    shareDeviceInfosBean.setHwId(item.getHwId());
                    shareDeviceInfosBean.setManager(item.getManager());
                    shareDeviceInfosBean.setDeviceModel(item.getDeviceModel());

                    shareDeviceInfos.add(shareDeviceInfosBean);
                }

                try {
                    BatchDeviceShareResp batchDeviceShareResp = ShareApi.batchShareDevices(shareDeviceInfos, openUserId, accountName);
                    // Code 10000 hands the data to shareHandler. Any other code is shown through
                    // showShareCount, and no result is built.
                    if (batchDeviceShareResp.code == 10000) {
                        shareHandler.obtainMessage(1, batchDeviceShareResp.data).sendToTarget();
                    } else {
                        mView.get().hideProgressDialog();
                        mView.get().showShareCount(batchDeviceShareResp.code);
                    }
                } catch (Exception e) {
                    // A BusinessException passes on its own error code; any other exception is
                    // reported with the fixed code 50040035.
                    if (e instanceof BusinessException) {
                        mView.get().showShareCount(((BusinessException) e).errorCode);
                    } else {
                        mView.get().showShareCount(50040035);
                    }
                    // Logs the localized message, or toString when that is null.
                    String msg = e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage();
                    Log.e(getClass().getSimpleName(), msg);
                    mView.get().hideProgressDialog();
                }
            }
        };
        // A new RxSingleThread is created for each share call.
        RxSingleThread rxSingleThread = new RxSingleThread();
        rxSingleThread.createThread(baseRxOnSubscribe);
    }
}
