/*
 * Keeps the list of the gate device's areas shown to the user and deletes areas on the device. The
 * list arrives in the bundle through dispatchBundleData, and addArea appends to it locally.
 * deleteArea2 deletes on a worker thread and removes the area from the list only when the device
 * reports success. Both addArea and deleteArea2 need dispatchBundleData to have received a bundle
 * first, since until then the list field is null.
 */
package app.devicesetup2;

import app.core2.UserSession;
import app.event.ActionEvent;
import app.mvp.AreaRoomListView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;

public class AreaListPresenter<T extends AreaRoomListView> extends BasePresenter<T> {
    private Context context;
    /**
     * The list object taken from the bundle. addArea and a successful delete both change it in
     * place and redraw it.
     */
    private ArrayList<AreaRoomBean> areaRooms;

    public AreaListPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            areaRooms = (ArrayList<AreaRoomBean>) bundle.getSerializable("areaRoomBeans");
            mView.get().showAreaRooms(areaRooms);
        }
    }

    /**
     * Local only: appends without any device call.
     */
    public void addArea(AreaRoomBean areaRoomBean) {
        areaRooms.add(areaRoomBean);
        mView.get().showAreaRooms(areaRooms);
    }

    public void deleteArea2(final AreaRoomBean area) {
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // A false result leaves the area in place.
                    if (!Boolean.TRUE.equals(msg.obj)) {
                        return;
                    }
                    // Removes by equals, then tells listeners through DELETE_AREA_ROOM_ACTION,
                    // with the area under the key deleteArea.
                    areaRooms.remove(area);
                    mView.get().showAreaRooms(areaRooms);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deleteArea", area);
                    new ActionEvent(ActionEvent.DELETE_AREA_ROOM_ACTION, bundle).notifyEvent();
                } else {
                    // Other messages are expected to carry a BusinessException, shown as a toast.
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context), 0);
                }
            }
        };
        BaseRxOnSubscribe baseTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String deviceAdmin = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                String password = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getPassWord();
                // Holds the delete result from either path and is posted as message 1 in both
                // cases.
                boolean addResult;
                // Hybrid devices delete by a one-element list of the area id. Other devices call
                // the SaaS service with the gate device's user name, password and a timeout
                // argument of 15000.
                if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
                    addResult = NetworkAdapter.getInstance().deleteArea(deviceSn, SingletonListHelper.wrap(area.getId()));
                } else {
                    addResult = UserSession.getInstance().getSaasService().deleteAreaRoom(deviceSn, deviceAdmin, password, area.getId(), 15000);
                }
                handler.obtainMessage(1, addResult).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(baseTask);
    }
}
