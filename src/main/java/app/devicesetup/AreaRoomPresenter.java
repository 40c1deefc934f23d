/*
 * Loads the gateway's area rooms on a background thread and keeps only the enabled ones. It keeps
 * one selected entry in step with the room stored in DeviceAddManager's shared add info. With no
 * stored room, the first entry is chosen, and an "arcTargetArea" intent extra can then move the
 * choice to the entry with the same id. With a stored room, its id is marked instead. selectRoom
 * updates the flags, the stored room and the shown name together.
 */
package app.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.contract.NameView;
import app.contract.RoomPresenter;
import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;

import java.util.ArrayList;

public class AreaRoomPresenter<T extends NameView> extends BasePresenter<T> implements RoomPresenter {

    /**
     * getRooms returns this same instance, and each load clears and refills it, so holders see the
     * new contents.
     */
    private ArrayList<AreaRoomBean> areaRooms;
    /**
     * An empty bean until a load or selectRoom replaces it.
     */
    private AreaRoomBean selectedArea;
    private DeviceEntity device;

    private Context context;

    public AreaRoomPresenter(T view, Context context) {
        super(view);
        this.context = context;
        areaRooms = new ArrayList<>();
        selectedArea = new AreaRoomBean();
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {
    }

    @Override
    public AreaRoomBean getSelectedRoom() {
        return selectedArea;
    }

    @Override
    public ArrayList<AreaRoomBean> getRooms() {
        return areaRooms;
    }

    @Override
    public void loadRooms() {
        mView.get().showProgressDialog(ResourceIds.progressMessage, false);
        LCBusinessHandler loadAreaRoomsHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The progress dialog is hidden on every reply, success or error.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ArrayList<AreaRoomBean> data = (ArrayList<AreaRoomBean>) msg.obj;
                    // A null list leaves the previous rooms and selection untouched.
                    if (data != null) {
                        areaRooms.clear();
                        for (AreaRoomBean tmp: data) {
                            if (tmp.isEnable()) {
                                areaRooms.add(tmp);
                            }
                        }
                        if (DeviceAddManager.getDeviceAddInfo().getAreaRoomBean() == null) {
                            if (areaRooms.size() > 0) {
                                // The first entry is selected and stored before the intent extra
                                // is checked, so if no entry has the extra's id the first entry
                                // stays chosen.
                                areaRooms.get(0).setSelected(true);
                                selectedArea = areaRooms.get(0);
                                mView.get().showName(selectedArea.getName());
                                DeviceAddManager.getDeviceAddInfo().setAreaRoomBean(selectedArea);
                                // Casts the context to Activity, so this presenter needs an
                                // Activity context when nothing is stored yet and at least one
                                // room is enabled.
                                if (((Activity)context).getIntent().hasExtra("arcTargetArea")) {
                                    AreaRoomBean selectedArea = (AreaRoomBean)((Activity)context).getIntent().
                                            getSerializableExtra("arcTargetArea");
                                    for (AreaRoomBean tmp: areaRooms) {
                                        if(selectedArea.getId() == tmp.getId()) {
                                            AreaRoomPresenter.this.selectedArea = tmp;
                                            selectRoom(AreaRoomPresenter.this.selectedArea);
                                            mView.get().showName(AreaRoomPresenter.this.selectedArea.getName());
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // If the stored id matches no enabled entry, every flag is cleared and
                            // selectedArea keeps its earlier value.
                            for (int i = 0; i < areaRooms.size(); i ++) {
                                if (areaRooms.get(i).getId() == DeviceAddManager.getDeviceAddInfo().getAreaRoomBean().getId()) {
                                    areaRooms.get(i).setSelected(true);
                                    selectedArea = areaRooms.get(i);
                                } else {
                                    areaRooms.get(i).setSelected(false);
                                }
                            }
                        }
                    }
                } else {
                    // Any code other than 1 is taken to carry a BusinessException, which is shown
                    // as a toast.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        new RxThread().createThread(new BaseRxOnSubscribe(loadAreaRoomsHandler) {
            @Override
            public void doTask() throws BusinessException {
                String hostVerifyCode = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String id = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getUserName();
                String pwd = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getRealPwd();
                ArrayList<AreaRoomBean> resp = ProviderManager.getSassProvider().getArcAreaRoomInfo(hostVerifyCode,id,pwd,15000);
                loadAreaRoomsHandler.obtainMessage(1, resp).sendToTarget();
            }
        });
    }

    @Override
    public void dispatchIntentData(Intent intent) {

    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        device = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice();
    }

    @Override
    public void selectRoom(AreaRoomBean areaRoomBean) {
        // Flags compare ids, so it works with a bean that is not from this list; exactly one entry
        // is flagged only if one id matches.
        for (int i = 0; i < areaRooms.size(); i ++) {
            if (areaRooms.get(i).getId() == areaRoomBean.getId()) {
                areaRooms.get(i).setSelected(true);
                selectedArea = areaRooms.get(i);
            } else {
                areaRooms.get(i).setSelected(false);
            }
        }
        // Stores and shows the passed bean itself rather than the matching list entry.
        DeviceAddManager.getDeviceAddInfo().setAreaRoomBean(areaRoomBean);
        mView.get().showName(areaRoomBean.getName());
    }
}
