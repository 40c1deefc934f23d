/*
 * Creates a new area on the gate device being set up and announces it to the rest of the app.
 * addArea shows a progress dialog, then a worker task creates the area through the hybrid network
 * adapter or the SaaS service and posts the new area id back to a handler on the calling thread.
 * That handler builds a local, enabled AreaRoomBean from the id and the requested name, broadcasts
 * it and asks the view to refresh; any other message is shown as an error toast.
 */
package app.devicesetup2;

import app.core2.UserSession;
import app.event.ActionEvent;
import app.mvp.RefreshView2;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

public class AreaAddPresenter<T extends RefreshView2> extends BasePresenter<T> {
    private final Context context;

    public AreaAddPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    public void addArea(final String areaName) {
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        // Bound to the calling thread's looper, so the view calls here run on that thread.
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Message 1 holds the new area id as an Integer; the name comes from the addArea
                // argument, not from the device.
                if (msg.what == 1) {
                    int areaId = (Integer) msg.obj;
                    AreaRoomBean areaRoomBean = new AreaRoomBean();
                    areaRoomBean.setId(areaId);
                    areaRoomBean.setName(areaName);
                    areaRoomBean.setEnable(true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("areaRoomBean", areaRoomBean);
                    // Listeners receive the bean under the key areaRoomBean, followed by a
                    // separate area refresh event.
                    new ActionEvent(ActionEvent.ADD_AREA_ROOM_ACTION, bundle).notifyEvent();
                    new DeviceManagerCommonEvent("refresh_arc_area_action").notifyEvent();
                    mView.get().refreshList();

                } else {
                    // Other messages are expected to carry a BusinessException, such as the one
                    // posted for a null hybrid response.
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context), 0);
                }
            }
        };
        BaseRxOnSubscribe baseTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String deviceAdmin = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealUserName();
                String password = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();
                int addResult;
                // Hybrid devices go through NetworkAdapter with only the device id and room name.
                // Other devices use the SaaS service with the gate device's real credentials and a
                // timeout argument of 15000.
                if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
                    ArcAddAreaParam param = new ArcAddAreaParam();
                    ArcAddAreaParam.DataBean data = new ArcAddAreaParam.DataBean();
                    param.data = data;
                    data.deviceId = deviceSn;
                    data.roomName = areaName;
                    ArcAddAreaResp resp = NetworkAdapter.getInstance().hybridArcAddArea(param);
                    // A null response skips the success message. A failure message (what 0) with
                    // a BusinessException is posted to the handler instead.
                    if(resp == null){
                        handler.obtainMessage(0, new BusinessException()).sendToTarget();
                        return;
                    }
                    // The new id is read from resp.data.roomId.
                    addResult = resp.data.roomId;
                } else {
                    addResult = UserSession.getInstance().getSaasService().createNewAreaRoom(deviceSn, deviceAdmin, password, areaName, 15000);
                }
                handler.obtainMessage(1, addResult).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(baseTask);
    }
}
