/*
 * Loads the ARC gateway's area rooms on a worker thread, keeps only the enabled ones, and decides
 * which one is selected, mirroring that choice into the shared add-device info. If no area is
 * stored yet, the first enabled room is chosen and stored, then replaced by the room matching the
 * "arcTargetArea" extra in the Activity's intent. If an area is already stored, the room with the
 * same id is flagged instead. selectRoom() flags the matching room, clears the others, and stores
 * the choice.
 */
package app.devicesetup2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import app.mvp.AreaPresenter;
import app.mvp.NameView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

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

public class AreaSelectPresenter<T extends NameView> extends BasePresenter<T> implements AreaPresenter{

    /**
     * Must be an Activity, because refreshArea casts it to read the launching intent.
     */
    private Context context;
    private ArrayList<AreaRoomBean> areaRooms;
    private AreaRoomBean selectedArea;
    private DeviceEntity gateDevice;

    public AreaSelectPresenter(T view, Context context){
        super(view);
        this.context = context;
        this.areaRooms = new ArrayList<AreaRoomBean>();
        // Starts as an empty bean, so getSelectedRoom() returns non-null before any list has
        // loaded.
        this.selectedArea = new AreaRoomBean();
    }
    @Override
    public ArrayList<AreaRoomBean> getRooms() {
        return areaRooms;
    }

    @Override
    public AreaRoomBean getSelectedRoom(){
        return selectedArea;
    }

    @Override
    public void refreshArea() {

        mView.get().showProgressDialog(StringResourceIds.loadingTip, false);

        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden at the start of every result message, whether success or
                // error.
                mView.get().hideProgressDialog();
                switch (msg.what){
                    case 1:
                        ArrayList<AreaRoomBean> rooms = (ArrayList<AreaRoomBean>)msg.obj;
                        // Example: a response of A (enabled), B (disabled), C (enabled) leaves
                        // areaRooms as A, C. With no stored area, A is flagged and stored; an
                        // intent target with C's id then moves the selection to C through
                        // selectRoom.
                        if (rooms != null){
                            areaRooms.clear();
                            for (AreaRoomBean item: rooms
                                 ) {
                                if (item.isEnable()){
                                    areaRooms.add(item);
                                }
                            }
                            // Only this first-load path shows the name; the stored-area path below
                            // changes just the flags and selectedArea.
                            if (DeviceRepository.getAddDeviceInfo().getAreaRoomBean() == null){
                                // With no enabled rooms, nothing is selected and the intent extra
                                // is never read.
                                if (areaRooms.size() > 0){
                                    areaRooms.get(0).setSelected(true);
                                    selectedArea = areaRooms.get(0);
                                    mView.get().showName(selectedArea.getName());
                                    DeviceRepository.getAddDeviceInfo().setAreaRoomBean(selectedArea);

                                    Intent servIntent = ((Activity)context).getIntent();
                                    if (servIntent.hasExtra("arcTargetArea")){
                                        AreaRoomBean targetArea = (AreaRoomBean)servIntent.getSerializableExtra("arcTargetArea");
                                        for (AreaRoomBean item : areaRooms
                                                ) {
                                            if (targetArea.getId() == item.getId()){
                                                selectedArea = item;
                                                // selectRoom clears the flag set on the first room
                                                // just above and stores the target in the add-device
                                                // info.
                                                selectRoom(selectedArea);
                                                mView.get().showName(selectedArea.getName());
                                                break;
                                            }
                                        }
                                    }

                                }
                            } else {
                                // A stored area whose id is not in the list leaves every room
                                // unflagged and selectedArea unchanged.
                                for(int i = 0; i < areaRooms.size(); i++){
                                    if (areaRooms.get(i).getId() == DeviceRepository.getAddDeviceInfo().getAreaRoomBean().getId()){
                                        areaRooms.get(i).setSelected(true);
                                        selectedArea = areaRooms.get(i);
                                    } else {
                                        areaRooms.get(i).setSelected(false);
                                    }
                                }
                            }


                        }
                        break;
                    default:
                        // For any other message, msg.obj is cast to BusinessException and shown as
                        // a short toast.
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String remoteIp = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String remoteName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                String remotePwd = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();
                int timeOut = 15000;
                ArrayList<AreaRoomBean> rooms = ProviderManager.getSassProvider().getArcAreaRoomInfo(remoteIp, remoteName, remotePwd, timeOut);
                handler.obtainMessage(1, rooms).sendToTarget();
            }
        };
        new RxThread().createThread(task);

    }

    @Override
    public void selectRoom(AreaRoomBean area) {
        for (int i = 0; i < areaRooms.size(); i++){
            if (areaRooms.get(i).getId() == area.getId()){
                areaRooms.get(i).setSelected(true);
                selectedArea = areaRooms.get(i);
            } else {
                areaRooms.get(i).setSelected(false);
            }
        }

        DeviceRepository.getAddDeviceInfo().setAreaRoomBean(area);
        mView.get().showName(area.getName());
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // Reads the gateway device from the add-device info after the base class has handled the
        // bundle.
        gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
    }

    @Override
    public void dispatchIntentData(Intent intent) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }
}
