/*
 * Drives the screen that places an alarm part in an area of the gate device being set up.
 * loadAreas fetches the device's areas on a worker thread, keeps the enabled ones and picks one as
 * selected, and selectArea lets the user change that pick. renamePart saves a new part name and,
 * when the part's zone belongs to another area, moves the zone into the selected area on the
 * device. State is shared between this presenter's fields and the add-device info in
 * DeviceRepository. renamePart relies on dispatchBundleData having stored the part and on
 * loadAreas having filled the area lists.
 */
package app.devicesetup2;

import app.core2.UserSession;
import app.event.ActionEvent;
import app.mvp.PlayStateView;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.AppConstant;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlarmPartPresenter2<T extends PlayStateView> extends BasePresenter<T> {

    private Context context;

    /**
     * Every area returned by the last successful load, enabled or not; renamePart searches and
     * edits their zone lists on the worker thread.
     */
    private ArrayList<AreaRoomBean> areaRooms;
    /**
     * The enabled subset of areaRooms, rebuilt on each load; the selected marks that the view
     * reads are set on these beans.
     */
    private ArrayList<AreaRoomBean> enabledAreas;
    /**
     * Starts as an empty bean, so renamePart's logging has an object before any load. After a load
     * with at least one enabled area it points into enabledAreas.
     */
    private AreaRoomBean selectedArea;
    /**
     * The part being renamed, taken from the bundle in dispatchBundleData; renamePart reads its sn
     * and short address and updates its name.
     */
    private AlarmPartEntity alarmPart;

    public AlarmPartPresenter2(T view, Context context) {
        super(view);
        this.context = context;
        areaRooms = new ArrayList<>();
        enabledAreas = new ArrayList<>();
        selectedArea = new AreaRoomBean();
    }

    public void loadAreas() {
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        // Bound to the calling thread's looper, so the worker task's result comes back to that
        // thread, where the view may be touched.
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Only the worker task's message 1 carries a list; any other what value sends the
                // view back to page 0.
                if (msg.what == 1) {
                    mView.get().setPageIndex(8);
                    ArrayList<AreaRoomBean> areaRoomBeanList = (ArrayList<AreaRoomBean>) msg.obj;

                    LogHelper.d("blue ", "areaRoomBeanList:" + (areaRoomBeanList != null), null);

                    // A null list leaves areaRooms and the previous selection untouched, although
                    // the page index is already set.
                    if (areaRoomBeanList != null) {
                        areaRooms = areaRoomBeanList;
                    } else {
                        return;
                    }

                    enabledAreas.clear();
                    for (AreaRoomBean areaRoomBean : areaRoomBeanList) {
                        if (areaRoomBean.isEnable()) {
                            enabledAreas.add(areaRoomBean);
                        }
                    }

                    // With no enabled area nothing is selected and the previous selectedArea
                    // stays.
                    if (enabledAreas.size() > 0) {
                        selectedArea = null;
                        // The area saved in the add-device info wins when an enabled area has its
                        // id. The loop has no break, so with repeated ids the last one is kept.
                        if (DeviceRepository.getAddDeviceInfo().getAreaRoomBean() != null) {
                            for (AreaRoomBean areaRoomBean : enabledAreas) {
                                if (areaRoomBean.getId() == DeviceRepository.getAddDeviceInfo().getAreaRoomBean().getId()) {
                                    selectedArea = areaRoomBean;
                                    selectedArea.setSelected(true);
                                    mView.get().showTitle(selectedArea.getName());
                                }
                            }
                        }

                        // Fallback: the first enabled area is selected and moved to the end of the
                        // list, e.g. enabled [A, B, C] becomes [B, C, A] with A selected.
                        if (selectedArea == null) {
                            enabledAreas.get(0).setSelected(true);
                            selectedArea = enabledAreas.get(0);

                            enabledAreas.remove(selectedArea);
                            enabledAreas.add(selectedArea);
                            mView.get().showTitle(selectedArea.getName());

                            LogHelper.d("blue ", "默认防区第一个", null);
                        }
                    } else {
                        return;
                    }

                    // An "arcTargetArea" intent extra overrides the selection, but only when its
                    // id is among the enabled areas. It also moves the selected mark to that area.
                    if (((Activity) context).getIntent().hasExtra("arcTargetArea")) {
                        LogHelper.d("blue ", "不依赖防区列表", null);
                        // The cast needs context to be an Activity, and the extra must hold a
                        // serialized AreaRoomBean; only its id is compared.
                        AreaRoomBean areaRoomBean = (AreaRoomBean) ((Activity) context).getIntent().getSerializableExtra("arcTargetArea");
                        for (AreaRoomBean enableAreaRoomBean : enabledAreas) {
                            if (areaRoomBean.getId() == enableAreaRoomBean.getId()) {
                                // Clears the mark on the earlier pick so only one enabled area
                                // stays marked.
                                selectedArea.setSelected(false);
                                enableAreaRoomBean.setSelected(true);
                                selectedArea = enableAreaRoomBean;
                                mView.get().showTitle(selectedArea.getName());
                                mView.get().setProgress(8);
                                return;
                            }
                        }
                    }
                } else {
                    mView.get().setPageIndex(0);
                }
            }
        };
        BaseRxOnSubscribe baseTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Credentials come from the gate device in the shared add-device info. The call
                // takes a timeout argument of 15000, and its list, possibly null, is posted as
                // message 1.
                String deviceId = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                String userPassword = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getPassWord();
                ArrayList<AreaRoomBean> areaRoomBeanList = UserSession.getInstance().getSaasService().getArcAreaRoomInfo(deviceId, userName, userPassword, 15000);
                handler.obtainMessage(1, areaRoomBeanList).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(baseTask);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // A null bundle keeps any earlier alarmPart.
        if (bundle != null) {
            alarmPart = (AlarmPartEntity) bundle.getSerializable("alarmPartEntity");
        }

        String mArcName = DeviceRepository.getAddDeviceInfo().getArcDevName();
        String mArcRoomName = DeviceRepository.getAddDeviceInfo().getArcRoomName();

        LogUtil.i("blue", "mArcName == " + mArcName + "mArcRoomName == " + mArcRoomName);

        // Either name being empty shows the empty state; only when both are present are they
        // passed to showError.
        if (TextUtils.isEmpty(mArcName) || TextUtils.isEmpty(mArcRoomName)) {
            mView.get().showEmpty();
        } else {
            mView.get().showError(mArcName, mArcRoomName);
        }
    }

    /**
     * Runs after a successful rename. It refreshes listeners in Flutter and the device manager,
     * and the exit event for the add flow fires only for add way 117.
     */
    public void onPartAdded() {
        HashMap map = new HashMap();
        FlutterBoost.instance().sendEventToFlutter("RefreshArcPartList", map);
        Bundle bundle = new Bundle();
        // getGateDevice reads the repository at each call, so the bundle carries the device
        // current at this moment.
        bundle.putSerializable(AppConstant.DEVICE, getGateDevice().toDevice());
        new DeviceManagerCommonEvent("add_alarm_part_action", bundle).notifyEvent();
        new DeviceManagerCommonEvent("refresh_arc_detail_alarm_part_list_action").notifyEvent();

        if (DeviceRepository.getAddDeviceInfo().getAddWay() == 117) {
            new ActionEvent(ActionEvent.EXIT_ADD_DEVICE_ACTION).notifyEvent();
        }

        mView.get().showToastInfo(StringResourceIds.addPartSuccessText, 20000);
        mView.get().hideLoading();
    }

    public DeviceEntity getGateDevice() {
        return DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
    }

    /**
     * Marks only the enabled area with the same id as selected and clears all others. If no id
     * matches, every mark is cleared, selectedArea keeps its old value and the title still shows
     * the argument's name.
     */
    public void selectArea(AreaRoomBean areaRoomBean) {
        for (int i = 0; i < enabledAreas.size(); i++) {
            if (enabledAreas.get(i).getId() == areaRoomBean.getId()) {
                enabledAreas.get(i).setSelected(true);
                selectedArea = enabledAreas.get(i);
            } else {
                enabledAreas.get(i).setSelected(false);
            }
        }

        mView.get().showTitle(areaRoomBean.getName());
    }

    public void renamePart(final String partName) {
        mView.get().showProgressDialog(StringResourceIds.loadingText, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Message 1 means the rename and any zone move finished. onPartAdded then sends
                // the RefreshArcPartList event a second time.
                if (msg.what == 1) {
                    HashMap map = new HashMap();
                    FlutterBoost.instance().sendEventToFlutter("RefreshArcPartList", map);
                    onPartAdded();
                } else if (msg.obj instanceof BusinessException) {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context), 0);
                }
            }
        };
        BaseRxOnSubscribe baseTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                // Unlike loadAreas, this path uses the gate device's real user name and password.
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealUserName();
                String password = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();

                boolean reportResult = UserSession.getInstance().getSaasService().modifyArcPartName(deviceSn, userName,
                        password, alarmPart.getSn(), partName, 15000);
                // On failure nothing local changes; on success the part's name is updated before
                // the zone work.
                if (!reportResult) {
                    handler.obtainMessage(2, false).sendToTarget();
                    return;
                } else {
                    alarmPart.setName(partName);
                }

                // Zone numbers are compared with the short address minus one, e.g. short address 5
                // matches zone 4.
                int shortAddr = alarmPart.getShortAddr() - 1;

                LogHelper.d("blue", "part sn = " + alarmPart.getSn() + ", ShortAddr = " + shortAddr, null);

                AreaRoomBean areaRoomBean = null;

                // Removes the part's zone from each area that lists it. The break only leaves the
                // zone loop, so later areas are still scanned and areaRoomBean ends as the last
                // area holding the zone.
                for (int i = 0; i < areaRooms.size(); i++) {
                    if (areaRooms.get(i).getZone() != null && areaRooms.get(i).getZone().size() > 0) {
                        for (int zone : areaRooms.get(i).getZone()) {
                            if (zone == shortAddr) {
                                areaRoomBean = areaRooms.get(i);

                                LogHelper.d("blue", "find old Area, belong Area = " + areaRooms.get(i).getName()
                                        + ", id = " + areaRooms.get(i).getId(), null);

                                LogHelper.d("blue", "find old zone = " + areaRoomBean.getZone().toString(), null);
                                // Integer.valueOf makes List.remove drop the element equal to the
                                // zone rather than the element at that index.
                                areaRoomBean.getZone().remove(Integer.valueOf(zone));
                                LogHelper.d("blue", "find old zone after remove = " + areaRoomBean.getZone().toString(), null);
                                break;
                            }
                        }
                    }
                }

                LogHelper.d("blue", "select area = " + selectedArea.getName()
                        + ", id = " + selectedArea.getId()
                        + ", zones = " + (selectedArea.getZone() != null ? selectedArea.getZone().toString() : "null"), null);

                // If the zone already sat in the selected area, it is put back locally at the end
                // of that area's list and success is reported without a device call.
                if (areaRoomBean != null && areaRoomBean.getId() == selectedArea.getId()) {
                    areaRoomBean.getZone().add(shortAddr);
                    handler.obtainMessage(1, true).sendToTarget();
                    return;
                }

                // The zone was found in another area. It is added to the selected area, whose list
                // is created when null, and both areas are sent in one update.
                if (areaRoomBean != null) {
                    AreaRoomBean selectArea = selectedArea;
                    if (selectArea.getZone() != null) {
                        selectArea.getZone().add(shortAddr);
                    } else {
                        List<Integer> zones = new ArrayList<>();
                        zones.add(shortAddr);
                        selectArea.setZone(zones);
                    }

                    List<AreaRoomBean> selectAreas = new ArrayList<>();
                    selectAreas.add(areaRoomBean);
                    selectAreas.add(selectArea);
                    boolean areaRoomResult = UserSession.getInstance().getSaasService().newUpdateAreaRoom(deviceSn, userName,
                            password, selectAreas, 15000);
                    // The update result picks message 1 or 2.
                    handler.obtainMessage(areaRoomResult ? 1 : 2, areaRoomResult).sendToTarget();
                } else {
                    // No area held the zone, so message 2 is posted even though the new name was
                    // already saved above.
                    handler.obtainMessage(2, false).sendToTarget();
                }
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(baseTask);
    }
}
