/*
 * Creates a new area (room) on the gateway device being added and reports the outcome to a
 * CompleteView. addArea shows a progress dialog, runs the network call on a worker created by
 * RxThread, and hands the result back through an LCBusinessHandler bound to the calling thread's
 * Looper. The gateway's serial number and credentials come from the shared DeviceAddManager
 * add-info, and the hybrid flag there picks which backend call is made.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp;
import app.contract.CompleteView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import app.event.ActionEvent;
import app.core2.UserSession;

import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

public class AddAreaPresenter<T extends CompleteView> extends BasePresenter<T> implements IBasePresenter {
    /**
     * Used both to build the result handler and to resolve error tip text.
     */
    private final Context context;

    public AddAreaPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    public void addArea(final String name) {
        ((CompleteView) this.mView.get()).showProgressDialog(ResourceIds.progressMessage, false);
        // Bound to Looper.myLooper(), so results are handled on the thread that called addArea.
        LCBusinessHandler handler = new LCBusinessHandler(this.context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((CompleteView) AddAreaPresenter.this.mView.get()).hideProgressDialog();
                // what 1 carries the new room id as an Integer; any other what value is treated as
                // a failure, with obj read as a BusinessException for the error tip.
                switch (msg.what) {
                    case 1:
                        int id = ((Integer) msg.obj).intValue();
                        // The bean is built from the returned id and the requested name and marked
                        // enabled; e.g. id 7 and name "Lobby" give an enabled bean with id 7 and
                        // name "Lobby".
                        AreaRoomBean roomBean = new AreaRoomBean();
                        roomBean.setId(id);
                        roomBean.setName(name);
                        roomBean.setEnable(true);
                        Bundle data = new Bundle();
                        data.putSerializable("areaRoomBean", roomBean);
                        // Listeners get the new room under the key "areaRoomBean"; the refresh
                        // event and showComplete come only after this broadcast.
                        new ActionEvent(ActionEvent.ADD_AREA_ROOM_ACTION, data).notifyEvent();
                        new DeviceManagerCommonEvent("refresh_arc_area_action").notifyEvent();
                        ((CompleteView) AddAreaPresenter.this.mView.get()).showComplete();
                        return;
                    default:
                        ((CompleteView) AddAreaPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, AddAreaPresenter.this.context, new int[0]), 0);
                        return;
                }
            }
        };
        final LCBusinessHandler businessHandler = handler;
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // All three values are read from the gateway device stored in the add-info; only
                // the non-hybrid path uses the username and password.
                String sn = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String username = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getRealUserName();
                String password = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getRealPwd();
                if (DeviceAddManager.getDeviceAddInfo().isHYBRID()) {
                    ArcAddAreaParam arcAddAreaParam = new ArcAddAreaParam();
                    ArcAddAreaParam.DataBean dataBean = new ArcAddAreaParam.DataBean();
                    arcAddAreaParam.data = dataBean;
                    dataBean.deviceId = sn;
                    dataBean.roomName = name;
                    // Hybrid path: only the serial number and room name go in the request, and the
                    // new id is read from data.roomId.
                    ArcAddAreaResp arcAddAreaResp = NetworkAdapter.getInstance().hybridArcAddArea(arcAddAreaParam);
                    // A null response posts an empty message to the handler, so it takes the
                    // default branch with a null obj.
                    if (arcAddAreaResp == null) {
                        businessHandler.obtainMessage().sendToTarget();
                        return;
                    } else {
                        businessHandler.obtainMessage(1, Integer.valueOf(arcAddAreaResp.data.roomId)).sendToTarget();
                        return;
                    }
                }
                // Non-hybrid path: the SaaS service call returns the new room id directly, with
                // 15000 passed as its last argument.
                businessHandler.obtainMessage(1, Integer.valueOf(UserSession.getInstance().getSaasService().createNewAreaRoom(sn, username, password, name, 15000))).sendToTarget();
            }
        });
    }
}
