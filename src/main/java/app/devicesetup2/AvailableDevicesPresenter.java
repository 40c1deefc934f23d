/*
 * Loads the devices that can be added under the current gateway. refresh shows a loading dialog,
 * fetches the list on a background RxThread using the gateway serial number from DeviceRepository,
 * and passes it to an LCBusinessHandler. That handler hides the dialog and shows either the list
 * or an error tip.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Message;

import app.mvp.AvailableDevicesView;
import app.mvp.RefreshPresenter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.List;

public class AvailableDevicesPresenter<T extends AvailableDevicesView> extends BasePresenter<T> implements RefreshPresenter {

    private Context mContext;

    public AvailableDevicesPresenter(T view, Context context) {
        super(view);
        mContext = context;
    }

    @Override
    public void refresh() {
        mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);

        LCBusinessHandler businessHandler = new LCBusinessHandler(mContext) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // A what of 1 carries resp.data.dataList as a raw List. Any other what is cast
                    // to a BusinessException and mapped to a localized tip.
                    List devices = (List) msg.obj;
                    mView.get().showAvailableDevices(devices);
                } else {
                    mView.get().showToastInfo(
                            UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mContext),
                            0
                    );
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                // Only data.dataList is passed on to the handler; the rest of the response is
                // dropped.
                ArcGetAvailableDevicesResp resp = NetworkAdapter.getInstance().getAvailableDevices(deviceSn, 1);
                businessHandler.obtainMessage(1, resp.data.dataList).sendToTarget();
            }
        };

        new RxThread().createThread(rxSubscribe);
    }
}
