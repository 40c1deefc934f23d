/*
 * Fetches and exports a device's logs for a DeviceLogView. Each request builds an
 * LCBusinessHandler that maps the result to view calls, then runs a BaseRxOnSubscribe task on the
 * shared RxThread. That task's doTask calls the SaaS provider and posts what 1 with the result to
 * the same handler. Handler branches for any other what cast msg.obj to BusinessException and show
 * its error tip as a toast, so only a what 1 message reaches the success view calls.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.os.Message;

import ability.DeviceConfigPresenter;
import ability.DeviceLogView;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.device.DeviceAppLogInfo;
import com.mm.android.mobilecommon.entity.device.DeviceLogInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.List;

import resources6.StringRes2;

public class DeviceLogPresenter<T extends DeviceLogView> extends BasePresenter<T> implements DeviceConfigPresenter{

    private Context context;

    /**
     * One RxThread is created per presenter and reused by every request; each query or export
     * hands it one new task bound to its own handler.
     */
    private RxThread rxThread;

    public DeviceLogPresenter(T presenterView, Context context) {
        super(presenterView);
        this.context = context;
        rxThread = new RxThread();
    }


    @Override
    public void queryDeviceLog(int page, String devSn) {

        // On a non-1 message onFail runs before the error toast; on what 1 the provider's list for
        // the requested page goes to showDeviceLogs unchanged.
        LCBusinessHandler logHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<DeviceLogInfo> dataList = (List<DeviceLogInfo>) msg.obj;
                    mView.get().showDeviceLogs(dataList);
                } else {
                    mView.get().onFail();
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(logHandler) {
            @Override
            public void doTask() throws BusinessException {
                // page and devSn are passed straight through; the last argument is 60 * 1000 =
                // 60000, against 15 * 1000 = 15000 for the export and 30 * 1000 = 30000 for the
                // app-log query.
                List<DeviceLogInfo> deviceLogInfos = ProviderManager.getSassProvider().getDeviceLog(page, devSn, 60 * 1000);
                logHandler.obtainMessage(1, deviceLogInfos).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void exportDeviceLog2(String devSn, int logType, String name, String type) {
        // The progress dialog opened here is closed first thing in exportHandler, on both the what
        // 1 branch and the error branch.
        mView.get().showProgressDialog(StringRes2.waitMessage, false);

        LCBusinessHandler exportHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1){
                    // A false result still arrives as what 1 but only closes the dialog. typeStr
                    // just picks the toast wording: "device" or "app" choose a localized name, and
                    // any other type leaves it empty, so "" is substituted into the format.
                    // logType, not type, is what the provider receives.
                    if((boolean) msg.obj){
                        String typeStr = "";
                        if ("device".equals(type)) {
                            typeStr = mView.get().getContextInfo().getString(StringRes2.deviceLogName);
                        } else if ("app".equals(type)) {
                            typeStr = mView.get().getContextInfo().getString(StringRes2.appLogName);
                        }
                        mView.get().showToastInfo(String.format(mView.get().getContextInfo().getString(StringRes2.exportLogSuccessFormat), typeStr), 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(exportHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().exportDeviceLog(devSn, logType, name, 15 * 1000);
                exportHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void queryDeviceAppLog(String devSn) {

        // Same flow as queryDeviceLog without paging: what 1 passes the list to showAppLogs, and
        // any other message calls onFail and shows the error tip.
        LCBusinessHandler logHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<DeviceAppLogInfo> dataList = (List<DeviceAppLogInfo>) msg.obj;
                    mView.get().showAppLogs(dataList);
                } else {
                    mView.get().onFail();
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(logHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<DeviceAppLogInfo> appLogList = ProviderManager.getSassProvider().getDeviceAppLog(devSn, 30 * 1000);
                logHandler.obtainMessage(1, appLogList).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }
}
