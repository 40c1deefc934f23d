/*
 * Holds the list of areas for the gateway being added, shows it through an AreaRoomView, and
 * deletes areas from it. dispatchBundleData seeds the list from the "areaRoomBeans" extra;
 * addAreaRoom and a successful deleteAreaRoom2 then change that same list and redraw it. Deletion
 * runs on an RxThread worker and posts its boolean result to an LCBusinessHandler on the caller's
 * Looper, which updates the list and broadcasts the removal.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import app.contract.AreaRoomView;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import app.event.ActionEvent;
import app.core2.UserSession;

import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;

public class AreaRoomPresenter2<T extends AreaRoomView> extends BasePresenter<T> implements IBasePresenter {
    /**
     * Null until dispatchBundleData receives non-null args; addAreaRoom and the delete handler
     * both expect it to be set.
     */
    private ArrayList<AreaRoomBean> areaRooms;
    private Context context;

    public AreaRoomPresenter2(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchBundleData(Bundle args) {
        super.dispatchBundleData(args);
        // With null args nothing is shown and areaRooms keeps its previous value.
        if (args != null) {
            this.areaRooms = (ArrayList) args.getSerializable("areaRoomBeans");
            ((AreaRoomView) this.mView.get()).showRooms(this.areaRooms);
        }
    }

    public void addAreaRoom(AreaRoomBean areaRoomBean) {
        // Appends locally only; no network call is made, and the whole list is redrawn.
        this.areaRooms.add(areaRoomBean);
        ((AreaRoomView) this.mView.get()).showRooms(this.areaRooms);
    }

    public void deleteAreaRoom2(final AreaRoomBean areaRoom) {
        ((AreaRoomView) this.mView.get()).showProgressDialog(ResourceIds.progressMessage, false);
        LCBusinessHandler handler = new LCBusinessHandler(this.context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((AreaRoomView) AreaRoomPresenter2.this.mView.get()).hideProgressDialog();
                switch (msg.what) {
                    // On what 1 with a true result, the area is dropped from the local list, the list
                    // is redrawn, and AREA_DELETED is broadcast with the bean under "deleteArea".
                    case 1:
                        // A false result only hides the progress dialog and returns: no toast, and
                        // the list is unchanged.
                        if (!Boolean.TRUE.equals(msg.obj)) {
                            return;
                        }
                        AreaRoomPresenter2.this.areaRooms.remove(areaRoom);
                        ((AreaRoomView) AreaRoomPresenter2.this.mView.get()).showRooms(AreaRoomPresenter2.this.areaRooms);
                        Bundle data = new Bundle();
                        data.putSerializable("deleteArea", areaRoom);
                        new ActionEvent(ActionEvent.DELETE_AREA_ROOM_ACTION, data).notifyEvent();
                        return;
                    default:
                        ((AreaRoomView) AreaRoomPresenter2.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, AreaRoomPresenter2.this.context, new int[0]), 0);
                        return;
                }
            }
        };
        final LCBusinessHandler businessHandler = handler;
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isDeleteSuccess;
                String sn = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String username = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getUserName();
                String password = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getPassWord();
                if (DeviceAddManager.getDeviceAddInfo().isHYBRID()) {
                    // Hybrid path sends the single area id wrapped in a one-element list, e.g. id
                    // 5 becomes [5]; the username and password read above are not passed here.
                    isDeleteSuccess = NetworkAdapter.getInstance().deleteArea(sn, Lists.wrap(Integer.valueOf(areaRoom.getId())));
                } else {
                    // Non-hybrid path passes the stored credentials and the area id, with 15000 as
                    // the last argument.
                    isDeleteSuccess = UserSession.getInstance().getSaasService().deleteAreaRoom(sn, username, password, areaRoom.getId(), 15000);
                }
                // Both paths report through what 1; the boolean decides in the handler whether
                // anything changes.
                businessHandler.obtainMessage(1, Boolean.valueOf(isDeleteSuccess)).sendToTarget();
            }
        });
    }
}
