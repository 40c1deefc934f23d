/*
 * Fetches the list of devices that can be bound to the current gateway and hands that list to the
 * view. startSearch() shows a progress dialog and runs the request as a background RxThread task.
 * The task posts the result list to an LCBusinessHandler, which hides the dialog and either shows
 * the list or turns a BusinessException into a toast. The gateway serial comes from the shared
 * device-add record in DeviceAddManager, so that record must already hold the gateway device.
 */
package app.devicesetup;

import app.contract.AvailableDevicesView;
import app.contract.ScanPresenter;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.List;

/**
 * 获取可绑定设备列表的presenter
 */

public class AvailableDevicesPresenter<T extends AvailableDevicesView> extends BasePresenter<T> implements ScanPresenter {

    private Context context;

    public AvailableDevicesPresenter(T availableDevicesView, Context context) {
        super(availableDevicesView);
        this.context = context;
    }

    @Override
    public void startSearch() {
        mView.get().showProgressDialog(ResourceIds.loadingTip,false);
        // A what of 1 carries the raw device list; any other what carries a BusinessException,
        // which is shown through UniBusinessErrorTip.
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List availableDeviceList = (List) msg.obj;
                    mView.get().showAvailableDevices(availableDeviceList);
                }else {
                    BusinessException bizException = (BusinessException)msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(bizException, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                // Queries by the gateway serial with 1 as the second argument. Only the response's
                // dataList is posted, not the wrapper, and doTask declares BusinessException for a
                // failed request.
                ArcGetAvailableDevicesResp respData = NetworkAdapter.getInstance().getAvailableDevices(sn, 1);
                handler.obtainMessage(1, respData.data.dataList).sendToTarget();

            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);

    }
}
