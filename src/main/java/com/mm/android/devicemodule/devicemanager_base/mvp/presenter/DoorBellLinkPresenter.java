/*
 * Edits which door devices are linked to one doorbell, and the doorbell's third-party ring type.
 * dispatchIntentData fixes the doorbell and its serial sn. loadDsInfo then runs on an RxThread
 * worker: it reads the ring type, the current linkage list and the small-bell reference list,
 * merges their serials into bellSnList, and posts the candidate devices with the linked ones
 * checked. showDsInfo saves: it sends the ring type, removes every link gathered by the load, then
 * adds the checked entries. Both post to an LCBusinessHandler on the main Looper, and showDsInfo
 * relies on loadDsInfo having filled bellSnList and refInfos first.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import ability.AboutDsPresenter;
import ability.AboutDsView;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.entity.doorbell.DoorBellRefInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class DoorBellLinkPresenter<T extends AboutDsView> extends BasePresenter<T> implements AboutDsPresenter {
    /**
     * Doorbell being edited; its serial is copied into sn.
     */
    private DeviceEntity device;
    /**
     * Starts as "" so that calls made before dispatchIntentData pass an empty serial rather than
     * null.
     */
    private String sn = "";
    /**
     * Ring type index. setDsIndex writes it from the view, each loadDsInfo overwrites it with the
     * queried value, and showDsInfo sends it.
     */
    private int ringType;
    private Context context;
    /**
     * Serials of devices currently linked to the doorbell, filled by loadDsInfo from both the
     * linkage query and the reference list. showDsInfo splits them again by device type to decide
     * how each link is removed.
     */
    private List<String> bellSnList = new ArrayList<>();
    /**
     * Reference records from the last load; showDsInfo marks the matching ones for deletion and
     * sends them back.
     */
    private List<DoorBellRefInfo> refInfos;
    private RxThread thread = new RxThread();

    public DoorBellLinkPresenter(T view,  Context context) {
        super(view);
        this.context = context;
    }

    public void closeView() {
        mView.get().showDsLoading();
    }

    @Override
    public void setDsIndex(int index) {
        ringType = index;
    }

    @Override
    public void showDsInfo(final List<AboutDSInfo> infos) {
        mView.get().showProgressDialog(StringRes2.loading, false);
        // Result codes: 1 is success and 2 is a call the server answered with false. Anything else
        // expects a BusinessException in obj, which is turned into an error tip.
        final LCBusinessHandler handler = new LCBusinessHandler(context , Looper.getMainLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                switch (msg.what){

                    case 1:
                        mView.get().showToastInfo(StringRes2.setting_success, 20 * 1000);
                        mView.get().showDsEmpty();
                        RouterProviders.getHomeProvider().refreshHomeDevices(false);
                        break;
                    case 2:
                        mView.get().showToastInfo(StringRes2.setting_failed, 0);
                        break;

                    case 0:
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                        break;
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean bRet = false;
                // The ring type is sent first; if this returns false, no link is touched and code
                // 2 is posted.
                bRet = ProviderManager.getSassProvider().thirdRingTypeNotify(sn, ringType, 60 * 1000);
                Message msg;
                if (!bRet) {
                    // return false, 返回第三方设置来电类型失败
                    msg = handler.obtainMessage(2, bRet);
                    handler.sendMessage(msg);
                    return;
                } else {
                    List<String> smallBellSnList = new ArrayList<>();
                    List<String> snList = new ArrayList<>();
                    // DAO scoped to the current account's username, used to classify each serial
                    // by device type.
                    DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                            ProviderManager.getAccountCustomProvider().getUsername(3));
                    // 获取和门铃现有关联信息,取出所有的关联设备SN
                    for (String bellSn : bellSnList) {
                        // Serials not found locally are skipped, so they are removed neither as
                        // ordinary links nor as small-bell references.
                        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(bellSn);
                        if (deviceEntity != null) {
                            // Type 24 goes to the small-bell list, which is handled through
                            // reference records; every other type found locally goes through
                            // linkageDelete.
                            if (deviceEntity.getDeviceType() == 24) {
                                smallBellSnList.add(bellSn);
                            } else {
                                snList.add(bellSn);
                            }
                        }
                    }

                    if (snList.size() > 0) {
                        // 删除普通的关联关系
                        bRet = ProviderManager.getSassProvider().linkageDelete(sn, snList, 10 * 1000);
                        if (!bRet) {
                            // 删除关联关系失败
                            msg = handler.obtainMessage(2, bRet);
                            handler.sendMessage(msg);
                            return;
                        }
                    }

                    if (smallBellSnList.size() > 0) {
                        // 删除所有小门铃对应关系
                        List<DoorBellRefInfo> deleteInfos = new ArrayList<>();
                        if (refInfos != null) {
                            for (DoorBellRefInfo refInfo : refInfos) {
                                // Deletion is expressed by setting state "2" on the loaded
                                // reference records themselves, so the objects in refInfos are
                                // changed in place.
                                if (smallBellSnList.contains(refInfo.getSmallBellId())) {
                                    refInfo.setState("2");
                                    deleteInfos.add(refInfo);
                                }
                            }
                        }
                        ProviderManager.getSassProvider().setDoorBellRef(deleteInfos, 10 * 1000);
                    }

                    // With nothing to add, the save ends here after the removals, so a null or
                    // empty list clears all links and still reports success.
                    if (infos == null || infos.size() <= 0) {
                        msg = handler.obtainMessage(1);
                        handler.sendMessage(msg);
                        return;
                    }

                    List<String> snList2 = new ArrayList<>();
                    List<String> smallBellSnList2 = new ArrayList<>();
                    // 获取新选中的数据中的普通设备和小门铃设备
                    for (AboutDSInfo info : infos) {
                        if (!info.isChecked()) {
                            continue;
                        }
                        // This local sn shadows the doorbell serial inside the loop only; after
                        // the loop, setDoorBellId(sn) uses the field again.
                        String sn = info.getSn();
                        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(sn);
                        // Unlike the removal pass, a serial missing from the DAO is treated as an
                        // ordinary device and goes to snList2.
                        if (deviceEntity != null && deviceEntity.getDeviceType() == 24) {
                            smallBellSnList2.add(sn);
                        } else {
                            snList2.add(sn);
                        }
                    }

                    if (snList2.size() > 0) {
                        // 更新普通关联
                        bRet = ProviderManager.getSassProvider().linkageAdd(sn, snList2, 60 * 1000);
                        if (!bRet) {
                            // 添加关联关系失败
                            msg = handler.obtainMessage(2, bRet);
                            handler.sendMessage(msg);
                            return;
                        }
                    }
                    if (smallBellSnList2.size() > 0) {
                        // 添加小门铃对应关系
                        List<DoorBellRefInfo> addInfos = new ArrayList<>();
                        for (String smallBellSn : smallBellSnList2) {
                            DoorBellRefInfo info = new DoorBellRefInfo();
                            // New reference records carry id -1 and state "1", with the doorbell's
                            // serial as the door-bell id.
                            info.setId(-1L);
                            info.setDoorBellId(sn);
                            info.setSmallBellId(smallBellSn);
                            info.setState("1");
                            addInfos.add(info);
                        }
                        ProviderManager.getSassProvider().setDoorBellRef(addInfos, 10 * 1000);
                    }
                    msg = handler.obtainMessage(1);
                    handler.sendMessage(msg);
                }
            }
        };
        thread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // The "deviceEntity" extra takes priority; the lookup by "deviceId" is only a
            // fallback.
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            // The add-device flow opens the page with the device's serial ("deviceId") only.
            if (device == null && intent.getStringExtra("deviceId") != null) {
                device = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(intent.getStringExtra("deviceId"));
            }
            // If neither source yields a device, sn keeps its previous value.
            if(device != null){
                sn = device.getSN();
            }
        }
    }

    @Override
    public int getDsIndex() {
        return ringType;
    }

    @Override
    public void loadDsInfo() {
        mView.get().showProgressDialog(StringRes2.loading, false);
        final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.getMainLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showDsCount(ringType);
                    List<AboutDSInfo> infos = (List<AboutDSInfo>) msg.obj;
                    if (infos != null) {
                        mView.get().showDsList(infos);
                    }

                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                // 获取关联第三方的来电类型
                ringType = ProviderManager.getSassProvider().thirdRingTypeQuery(sn, 60 * 1000);
                // 获取关联的设备信息
                List<RelateChimeInfo> chimeInfos = ProviderManager.getSassProvider().linkageByDoorIdGet(sn, 10 * 1000);
                // A null linkage result adds no ordinary serials.
                if (chimeInfos != null) {
                    for (RelateChimeInfo info : chimeInfos) {
                        bellSnList.add(info.getBellSN());
                    }
                }
                List<DoorBellRefInfo> refInfoList = ProviderManager.getSassProvider().queryDoorBellRefList(sn, "", 10 * 1000);
                refInfos = refInfoList;
                // Small-bell ids are merged into the same list, so bellSnList mixes both kinds;
                // showDsInfo separates them again by device type.
                if (refInfos != null) {
                    for (DoorBellRefInfo refInfo : refInfos) {
                        bellSnList.add(refInfo.getSmallBellId());
                    }
                }

                //获取门口机、Ds设备
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(),
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                // Candidates are the DAO's door devices that pass isPaasOrNotPaasDevice against
                // the edited device and are type 6, type 24 or a DS device. All of them start
                // unchecked.
                List<DeviceEntity> devList = deviceDao.getDoorDeviceList();
                List<AboutDSInfo> mDsInfo = new ArrayList<>();
                for (int i = 0; i < devList.size(); i++) {
                    DeviceEntity devInfo = devList.get(i);
                    if(DeviceEntityExtensionKt.isPaasOrNotPaasDevice(device,devInfo)){
                        if (devInfo.getDeviceType() == 6 || devInfo.getDeviceType() == 24 || devInfo.isDSDevice()) {
                            AboutDSInfo modeInfo = new AboutDSInfo();
                            modeInfo.setName(devInfo.getDeviceName());
                            modeInfo.setSn(devInfo.getSN());
                            modeInfo.setChecked(false);
                            mDsInfo.add(modeInfo);
                        }
                    }

                }
                // A candidate is checked when any linked serial matches it ignoring case: a linked
                // "ab12" checks candidate "AB12". Linked serials with no matching candidate are
                // not shown.
                for (AboutDSInfo info : mDsInfo) {
                    for (String bellSn : bellSnList) {
                        if (bellSn.equalsIgnoreCase(info.getSn())) {
                            info.setChecked(true);
                        }
                    }
                }
                // Code 1 carries the list; the handler also shows ringType, which this task set
                // before posting.
                Message msg = handler.obtainMessage(1, mDsInfo);
                handler.sendMessage(msg);

            }
        };

        thread.createThread(baseRxOnSubscribe);
    }
}
