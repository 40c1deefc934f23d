/*
 * Keeps the device list, channels and alarm-box parts for the device screens up to date. It reads
 * per-account DAOs opened with getUsername(3), the local DeviceManager and ChannelManager, and
 * AlarmPartManager, and makes remote calls through the provider. Most public methods wrap their
 * work in a BaseRxOnSubscribe, run it on rxThread, and report back by posting a Message with a
 * numeric code to the caller's Handler. The deviceList field holds the pinned devices:
 * loadTopDevices fills it, setTopDevices replaces it, sortTopDevices reads it and saveTopDevices
 * writes it. An id of 1000000 or more marks a cloud device, and the same offset is added to cloud
 * channel ids.
 */
package app.device4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_GET_WIRELESS_DEVICE_STATE;
import com.company.NetSDK.NET_WIRELESS_DEVICE_INFO;
import com.google.gson.Gson;
import com.mm.android.devicemodule.devicebase.helper.AlarmBoxHelper;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceManagerPresenter;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.DeviceAbilityCache;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryDoorPreviewDao;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryPreviewDao;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.entity.DeviceEntityExtensionKt;
import com.mm.android.mobilecommon.entity.NewMenuItem;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ExternalSensorBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.SetPrivacyModeBean;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;
import com.mm.android.mobilecommon.entity.main.AppUpgradeInfo;
import com.mm.android.mobilecommon.entity.solarIpc.SolarIpcElectricity;
import com.mm.android.mobilecommon.entity.stream.ChannelStreamConfig;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UserSiteInfo;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.mm.db.MemoryChannel;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import trace.TraceLogger;
import app.device2.DeviceSelection;
import alarm.VthChangeAlarmSettingResult;
import cloud.CloudSwitch;
import devicestore.AlarmPartManager;
import app.device4.MemoryChannelHolder;
import events.EventDispatcher;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceRepositoryImpl implements DeviceRepository {
    /**
     * Taken from the app provider when the instance is built. Every DAO lookup below that does not
     * receive its own Context uses this one.
     */
    Context context = ProviderManager.getAppProvider().getAppContext();

    /**
     * Set only by the all branch of getDevicesByType2. It counts the cloud devices returned there
     * and leaves out the -1 and -2 placeholder headers.
     */
    int cloudDeviceCount = 0;

    /**
     * Pinned devices. The list starts empty and is replaced as a whole, never edited in place
     * here: by loadTopDevices on a worker thread, by setTopDevices, or lazily in sortTopDevices.
     * Reads made right after construction can therefore still see the empty list.
     */
    List<Device> deviceList = new ArrayList<>();

    /**
     * createThread and createThreadWithThreadPool are both used on this one instance. Each async
     * method below picks one of them and hands it a BaseRxOnSubscribe whose doTask holds the work.
     */
    RxThread rxThread = new RxThread();

    public DeviceRepositoryImpl() {
        // Only starts the load. The constructor returns before deviceList has been replaced.
        loadTopDevices();
    }

    /**
     * 保存报警主机的配件数据：先清除该设备已保存的配件，再写入新的配件
     *
     * @param deviceInfo 报警主机的配件数据
     */
    private void saveArcParts(ArcDeviceInfo deviceInfo) {
        // Deleting by the host's SN before inserting means parts that no longer appear in the
        // reply also disappear locally. If getSystemInfoList() is null, the host is left with no
        // saved parts at all.
        String sn = deviceInfo.getDeviceId();
        List list = deviceInfo.getSystemInfoList();
        LogUtil.i("alarmPartEntities: " + list);
        AlarmPartManager.getInstance().deleteParts(context, sn);
        if (list != null) {
            AlarmPartManager.getInstance().insertParts(context, list);
        }
    }

    /**
     * 按sn找一个保存的配件对象（本地保存），找不到时返回空的配件对象
     *
     * @param arcSn 报警主机的sn
     * @param sn    配件的sn
     */
    private ArcPartInfo findArcPart(String arcSn, String sn) {
        // A fresh ArcPartInfo is the fallback, so callers always get an object back. When no part
        // matches, they end up writing that default object's JSON through updatePartInfo under
        // partSn.
        ArcPartInfo partInfo = new ArcPartInfo();
        List<AlarmPartEntity> list = AlarmPartManager.getInstance().getPartsBySn(context, arcSn);
        // Only the parts saved under arcSn are scanned, and the first entity whose SN equals sn
        // (TextUtils.equals, so two nulls match) wins.
        for (AlarmPartEntity entity : list) {
            if (TextUtils.equals(sn, entity.getSn())) {
                return entity.getArcPart();
            }
        }
        return partInfo;
    }

    /**
     * Reads only the first electricity element. For example, "85" gives 85, while "8.5" and "-1"
     * give null. The isEmpty check comes first because TextUtils.isDigitsOnly("") returns true,
     * and Integer.parseInt("") would throw.
     */
    private Integer parseBatteryPercent(SolarIpcElectricity electricity) {
        if (electricity.electricities == null || electricity.electricities.isEmpty()
                || electricity.electricities.get(0) == null) {
            return null;
        }

        SolarIpcElectricity.ElectricityElement electricityElement = electricity.electricities.get(0);
        if (!TextUtils.isEmpty(electricityElement.electric) && TextUtils.isDigitsOnly(electricityElement.electric)) {
            return Integer.parseInt(electricityElement.electric);
        }

        return null;
    }

    /**
     * The door memory-preview list belongs to the account named by getUsername(3).
     * getMemoryChannel reads it when isDoor is true.
     */
    private List<MemoryDoorPreviewEntity> getMemoryDoorPreviews() {
        return MemoryDoorPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getMemoryPreviewList();
    }

    /**
     * 查询无线报警外设，分页查询最多40个外设
     *
     * @param handle
     * @param maxCount 未使用
     */
    private List<NET_WIRELESS_DEVICE_INFO> queryWirelessDevices(LoginHandle handle, int maxCount) {
        // The state object is built with 40 slots, and the loop runs until nStartIndex reaches 40.
        // A failed QueryDevState call ends the loop, and if the very first call fails the method
        // returns null, which the caller checks for. The 10000 passed in is the call's timeout
        // argument.
        NET_GET_WIRELESS_DEVICE_STATE state = new NET_GET_WIRELESS_DEVICE_STATE(40);
        state.nStartIndex = 0;
        List<NET_WIRELESS_DEVICE_INFO> list = null;
        do {
            if (INetSDK.QueryDevState(handle.handle, 0x1579, state, 10000)) {
                // Each successful call builds the list again from that call's first nRetQueryNum
                // entries of pstuDeviceInfo.
                list = new ArrayList<>();
                for (int i = 0; i < state.nRetQueryNum; i++) {
                    list.add(state.pstuDeviceInfo[i]);
                }
                // nQueryNum from the reply moves the start index for the next call. The loop
                // condition compares the result with 40.
                state.nStartIndex = state.nStartIndex + state.nQueryNum;
            } else {
                break;
            }
        } while (state.nStartIndex < 40);
        return list;
    }

    /**
     * Matches the first element's type case-insensitively. "Adapter" gives 0, "BATTERY" gives 1,
     * "batteryadapter" gives 2, and any other text or a null type gives null. The checks compare
     * whole strings, so "battery" never catches "batteryAdapter".
     */
    private Integer parsePowerType(SolarIpcElectricity electricity) {
        if (electricity.electricities == null || electricity.electricities.isEmpty()
                || electricity.electricities.get(0) == null) {
            return null;
        }

        SolarIpcElectricity.ElectricityElement electricityElement = electricity.electricities.get(0);
        if ("adapter".equalsIgnoreCase(electricityElement.type)) {
            return 0;
        }

        if ("battery".equalsIgnoreCase(electricityElement.type)) {
            return 1;
        }

        if ("batteryAdapter".equalsIgnoreCase(electricityElement.type)) {
            return 2;
        }

        return null;
    }

    //用报警主机信息更新设备状态并写入数据库
    private Device updateDeviceFromArcInfo(Device device, ArcDeviceInfo deviceInfo) {
        // Each field is first set on the in-memory DeviceEntity and then written to the DAO by SN,
        // so the list on screen and the database agree. The same Device instance is returned. The
        // only caller passes devices whose getCloudDevice() it has already checked for null.
        DeviceEntity deviceEntity = device.getCloudDevice();
        deviceEntity.setBatteryPercent(deviceInfo.getBatteryPercent());
        saveBatteryPercent(deviceEntity.getSN(), deviceInfo.getBatteryPercent());
        deviceEntity.setEthState(deviceInfo.getEthState());
        saveEthState(deviceEntity.getSN(), deviceInfo.getEthState());
        deviceEntity.setWifiState(deviceInfo.getWifiState());
        saveWifiState(deviceEntity.getSN(), deviceInfo.getWifiState());
        deviceEntity.setCurrIntoNet(deviceInfo.getCurrIntoNet());
        saveCurrIntoNet(deviceEntity.getSN(), deviceInfo.getCurrIntoNet());
        deviceEntity.setCellularState(deviceInfo.getCellularState());
        saveCellularState(deviceEntity.getSN(), deviceInfo.getCellularState());
        deviceEntity.setWifiIntensity(deviceInfo.getWifiIntensity());
        saveWifiIntensity(deviceEntity.getSN(), deviceInfo.getWifiIntensity());
        deviceEntity.setCellulIntensity(deviceInfo.getCellulIntensity());
        saveCellulIntensity(deviceEntity.getSN(), deviceInfo.getCellulIntensity());
        deviceEntity.setPowerType(deviceInfo.getPowerType());
        savePowerType(deviceEntity.getSN(), deviceInfo.getPowerType());
        deviceEntity.setRoomMode(deviceInfo.getRoomMode());
        saveRoomMode(deviceEntity.getSN(), deviceInfo.getRoomMode());
        deviceEntity.setTamper(deviceInfo.getTamper());
        saveTamper(deviceEntity.getSN(), deviceInfo.getTamper());
        return device;
    }


    /**
     * Builds the child-part list of a local alarm box. The method reads the CommGlobal config for
     * channel -1 synchronously and does nothing unless that read succeeds. It merges the parts
     * from AlarmBoxHelper, the active scene and the wireless-device query into AlarmPartManager,
     * and attaches the result to the device. The device must be an AlarmBoxDevice, or the casts
     * throw ClassCastException. It blocks, so it is called from queryIotCapabilities' worker task.
     */
    public void insertAlarmBoxParts(Device device) {
        LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
        CFG_COMMGLOBAL_INFO info = new CFG_COMMGLOBAL_INFO(50);
        IN_GetNewDevConfig inParam = new IN_GetNewDevConfig();
        inParam.nChannelID = -1;
        inParam.nStrCommand = "CommGlobal";
        OUT_GetNewDevConfig outParam = new OUT_GetNewDevConfig();
        outParam.outData = info;
        boolean devConfig = CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, inParam, outParam);
        LogUtil.d("yizhou", "alarmBoxParInsert devConfig:" + devConfig);
        if (devConfig) {
            LogUtil.d("yizhou", "alarmBoxParInsert info:" + new Gson().toJson(info));
            CFG_SCENE_INFO cfg_scene_info = null;
            // Picks the scene slot from emCurrentScene: 1 or 5 gives stuScense[1], 8 gives
            // stuScense[2], and 2 or any other value gives stuScense[0]. When bEnable is false,
            // cfg_scene_info stays null.
            if (info.bEnable) {
                switch (info.emCurrentScene) {
                    case 1:
                    case 5:
                        cfg_scene_info = info.stuScense[1];
                        break;
                    case 8:
                        cfg_scene_info = info.stuScense[2];
                        break;
                    case 2:
                    default:
                        cfg_scene_info = info.stuScense[0];
                        break;
                }
            }
            // stateMap remembers each fetched part's state by SN name, so the wireless loop below
            // can copy it back onto the matching saved part. The fetched parts are saved before
            // the map is read back, so the map at the next step already includes them.
            Map<String, Boolean> stateMap = new HashMap<>();
            ArrayList<AlarmPart> list = AlarmBoxHelper.getAlarmParts(context.getApplicationContext(), loginHandle, (AlarmBoxDevice) device);
            LogUtil.d("yizhou", "alarmBoxParInsert HomeModel list:" + new Gson().toJson(list));
            if (list != null && list.size() > 0) {
                stateMap.clear();
                for (AlarmPart alarmPart : list) {
                    stateMap.put(alarmPart.getSnName(), alarmPart.getState());
                }
                AlarmPartManager.getInstance().saveAlarmParts(list);
            }
            AlarmBoxHelper.AlarmBoxMode mode;
            ArrayList<AlarmPart> partArrayList = new ArrayList<>();
            // The map is keyed by SN name and scoped by the device IP. Every part it holds is
            // later either kept in partArrayList or deleted.
            Map<String, AlarmPart> map = AlarmPartManager.getInstance().getAlarmPartMap(device.getIp());
            if (cfg_scene_info != null) {
                ArrayUtils.subarray(cfg_scene_info.pnAlarmInChannels, 0, cfg_scene_info.nRetAlarmInChannelsCount);
            }
            List<AlarmPart> alarmParts = AlarmPartManager.getInstance().getAlarmParts(device.getIp());
            LogUtil.d("yizhou", "alarmBoxParInsert HomeModel partsList:");
            // Only parts of type 9 are handled in this loop. Each one is looked up in the map by
            // SN name, given an enable flag and has its state forced to true. For example, with
            // bEnable true and emCurrentScene 5, the mode becomes OUTSIDE and the flag comes from
            // isPartEnabled(OUTSIDE, part). With bEnable false, the flag is false.
            for (int i = 0; i < alarmParts.size(); i++) {
                AlarmPart alarmPart = alarmParts.get(i);
                if (alarmParts.get(i).getPartType() == 9) {
                    AlarmPart alarmPart1 = map.get(alarmPart.getSnName());
                    mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                    if (info.bEnable) {
                        // Scene 1 or 5 gives OUTSIDE and scene 8 gives CUSTOM. Scene 8 then falls
                        // into the empty default, which changes nothing, and any other scene keeps
                        // HOME.
                        switch (info.emCurrentScene) {
                            case 1:
                            case 5:
                                mode = AlarmBoxHelper.AlarmBoxMode.OUTSIDE;
                                break;
                            case 8:
                                mode = AlarmBoxHelper.AlarmBoxMode.CUSTOM;
                            default:
                        }
                        if (alarmPart1 != null) {
                            boolean state = AlarmBoxHelper.isPartEnabled(mode, alarmParts.get(i));
                            alarmPart1.setEnable(state);
                        }
                    } else {
                        if (alarmPart1 != null) {
                            alarmPart1.setEnable(false);
                        }
                    }

                    if (alarmPart1 != null) {
                        alarmPart1.setState(true);
                    }
                    partArrayList.add(alarmPart1);
                }
            }

            // Wireless parts are matched to saved parts by the serial number decoded as UTF-8. A
            // match gets enable from emOnlineState == 2, power state from emPowerState == 2 and,
            // when stateMap has its SN, the state fetched earlier. Matched parts are added to the
            // kept list.
            List<NET_WIRELESS_DEVICE_INFO> wirelessDeviceInfos = queryWirelessDevices(loginHandle, 20);
            if (wirelessDeviceInfos != null) {
                for (int i = 0; i < wirelessDeviceInfos.size(); i++) {
                    NET_WIRELESS_DEVICE_INFO wirelessDeviceInfo = wirelessDeviceInfos.get(i);
                    //无线设备
                    String sn = "";
                    try {
                        // UTF-8 is a charset every Java runtime must support, so the catch leaves
                        // sn as "" only in theory. An empty sn finds no part in the map.
                        sn = new String(wirelessDeviceInfo.szSerialNumber, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    AlarmPart alarmPart = map.get(sn);
                    if (alarmPart != null) {
                        alarmPart.setEnable(wirelessDeviceInfo.emOnlineState == 2);
                        if (stateMap.containsKey(alarmPart.getSnName())) {
                            alarmPart.setState(stateMap.get(alarmPart.getSnName()));
                        }
                        alarmPart.setPowerState(wirelessDeviceInfo.emPowerState == 2);
                        partArrayList.add(alarmPart);
                    }
                }
            }
            // Any saved part not collected above is deleted by SN and host SN. contains compares
            // by AlarmPart.equals, so the result follows whatever equality that class defines.
            for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
                AlarmPart part = (AlarmPart) iterator.next();
                if (!partArrayList.contains(part)) {
                    AlarmPartManager.getInstance().deleteAlarmPart(part.getSnName(), part.getAlarmboxsn());
                }
            }
            // The kept parts are saved again with their updated flags and then become the device's
            // child list, replacing any earlier children.
            AlarmPartManager.getInstance().saveAlarmParts(partArrayList);
            ((AlarmBoxDevice) device).setChildDevices(partArrayList);
            LogUtil.d("yizhou", "alarmBoxParInsert HomeModel data:");
        }
    }

    /**
     * Returns the live field, not a copy. Changes made by the caller show up in sortTopDevices and
     * saveTopDevices.
     */
    public List<Device> getDeviceList2() {
        return deviceList;
    }

    /**
     * Passing a null handler to BaseRxOnSubscribe means no message is posted when the load ends.
     * The task replaces deviceList with every stored top device. It then looks up each device's
     * current id by IP, port and type, and keeps the stored id when the lookup returns -1.
     */
    public void loadTopDevices() {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                deviceList = DeviceManager.instance().getAllTopDevice();
                Iterator<Device> iter = deviceList.iterator();
                while (iter.hasNext()) {
                    Device dev = iter.next();
                    int id = DeviceManager.instance().getDevId(dev.getIp(), dev.getPort(), dev.getType());
                    if (id != -1) {
                        dev.setId(id);
                    }
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Returns null when the SN is unknown to the current account's DeviceDao, without touching
     * ChannelDao. Otherwise it returns whatever the channel lookup by SN and number gives, which
     * can also be null.
     */
    public ChannelEntity findChannel(String sn, int channelNum) {
        DeviceEntity deviceEntity = findDeviceBySn(sn);
        if (deviceEntity != null) {
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            return channelDao.getChannelBySNAndNum(sn, channelNum);
        } else {
            return null;
        }
    }

    public DeviceEntity findDeviceBySn(String sn) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        return deviceDao.getDeviceBySN(sn);
    }

    /**
     * Builds a device list for one group, with the composite groups calling this method again for
     * their parts. Local groups map to DeviceManager.getAllDevice codes 0 (common), 1 (door), 2
     * (alarm box), 3 (wired alarm) and 4 (door access). When isOem is true and the OEM module
     * needs a cloud account, placeholder Devices carrying only an id are added: -1 before the
     * cloud entries and -2 before the local ones.
     */
    public List<Device> getDevicesByType2(DeviceConstantHelper.DeviceType deviceType, boolean isOem, boolean isDevConfig) {
        List<Device> devices = new ArrayList<>();
        LogUtil.d("yizhou", "getDevicesByType is enter type:" + deviceType + "--size:" + devices.size());
        switch (deviceType) {
            // Concatenates the five local groups in a fixed order: common, door, alarm box, wired
            // alarm, door access. A caller relying on position sees the groups in that order.
            case local_device:
                List<Device> allDevice = new ArrayList<>();
                allDevice.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_common, isOem, isDevConfig));
                allDevice.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_door, isOem, isDevConfig));
                allDevice.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_alarmbox, isOem, isDevConfig));
                allDevice.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_wired_alarm, isOem, isDevConfig));
                allDevice.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_door_access, isOem, isDevConfig));
                devices.addAll(allDevice);
                return devices;
            case local_common:
                return DeviceManager.instance().getAllDevice(0, isDevConfig);
            case local_door:
                return DeviceManager.instance().getAllDevice(1, isDevConfig);
            case local_alarmbox:
                // The casts assume getAllDevice(2) yields AlarmBoxDevice objects and getAlarmParts
                // yields an ArrayList. Each box gets the parts saved under its IP as children, so
                // the list comes back ready for display without a network call.
                devices = DeviceManager.instance().getAllDevice(2, isDevConfig);
                for (int i = 0; i < devices.size(); i++) {
                    List<AlarmPart> alarmParts = AlarmPartManager.getInstance().getAlarmParts(devices.get(i).getIp());
                    ((AlarmBoxDevice) devices.get(i)).setChildDevices((ArrayList<AlarmPart>) alarmParts);
                }
                return devices;
            case local_wired_alarm:
                return DeviceManager.instance().getAllDevice(3, isDevConfig);
            case local_door_access:
                return DeviceManager.instance().getAllDevice(4, isDevConfig);
            // all_common followed by all_door. With placeholders enabled, the result holds two -1
            // entries and two -2 entries, one pair for each half.
            case common_with_door:
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.all_common, isOem, isDevConfig));
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.all_door, isOem, isDevConfig));
                return devices;
            // Order here is [-1], cloud common, [-2], local common. The placeholder Devices have
            // nothing set but their id.
            case all_common:
                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    int id = -1;
                    Device device = new Device();
                    device.setId(id);
                    devices.add(device);
                }
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.cloud_common, isOem, isDevConfig));
                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    int id = -2;

                    Device device = new Device();
                    device.setId(id);
                    devices.add(device);
                }
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_common, isOem, isDevConfig));
                return devices;
            case all_door:
                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    int id = -1;

                    Device device = new Device();
                    device.setId(id);
                    devices.add(device);
                }

                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.cloud_door, isOem, isDevConfig));
                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    int id = -2;
                    Device device = new Device();
                    device.setId(id);
                    devices.add(device);
                }

                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_door, isOem, isDevConfig));
                return devices;
            case all:
                long startTime = System.currentTimeMillis();
                List<Device> localDevices = new ArrayList<>();
                localDevices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_common, isOem, isDevConfig));
                localDevices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_door, isOem, isDevConfig));
                localDevices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_alarmbox, isOem, isDevConfig));
                localDevices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_wired_alarm, isOem, isDevConfig));
                localDevices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_door_access, isOem, isDevConfig));


                long localEndTime = System.currentTimeMillis();
                long cost = localEndTime - startTime;
                LogUtil.d("V1.98", "getDevicesByType(local_device) = " + cost);

                // Local devices are registered for P2P only when isDevConfig is true and at least
                // one local device exists. loadDevicesByTypeAsync always passes true.
                if (localDevices.size() > 0 && isDevConfig) {
                    List<DeviceLoginParams> inPutParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(localDevices);
                    LoginSAASModule.instance().addP2PDevices(inPutParams, true);
                }

                // Final order is [-1], every cloud device, [-2], then the local groups loaded
                // above. For example, 2 cloud and 3 local devices with placeholders enabled give 7
                // entries and set cloudDeviceCount to 2.
                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    //**云**,即云设备头占位项，id:-1
                    int youyunid = -1;
                    Device device = new Device();
                    device.setId(youyunid);
                    devices.add(device);
                }
                //云接入的所有总设备
                List<Device> youyunDevices = getDevicesByType2(DeviceConstantHelper.DeviceType.cloud, isOem, isDevConfig);
                LogUtil.d("V1.98", "getDevicesByType(cloud) = " + (System.currentTimeMillis() - localEndTime));
                devices.addAll(youyunDevices);

                if (OEMMoudle.instance().isNeedCloudAccount() && isOem) {
                    //**本地**，即非云设备头占位项，id:-2
                    int benDiId = -2;
                    Device device = new Device();
                    device.setId(benDiId);
                    devices.add(device);
                }
                //云接入的所有总设备的size
                cloudDeviceCount = youyunDevices.size();
                devices.addAll(localDevices);
                return devices;
            // Cloud groups come back empty unless a login password is saved and CloudSwitch
            // reports cloud as enabled. Both checks run before the DAO is opened.
            case cloud_common:
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!CloudSwitch.getInstance().isCloudDisabled()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities = deviceDao.getDeviceList();
                        for (DeviceEntity element : deviceEntities) {
                            devices.add(element.toDevice());
                        }
                    }
                }
                return devices;
            case cloud_door:
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!CloudSwitch.getInstance().isCloudDisabled()) {
                        List<DeviceEntity> deviceEntities = DeviceDao.getInstance(context, username).getDoorDeviceList();
                        for (DeviceEntity element : deviceEntities) {
                            devices.add(element.toDevice());
                        }
                    }
                }
                return devices;
            // This is the only cloud branch that registers its entities for P2P before converting
            // them with toDevice().
            case cloud:
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!CloudSwitch.getInstance().isCloudDisabled()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, username);
                        // startTime and cost are the locals declared under the all case. A switch
                        // block is one scope, so they can be reused here, and both are assigned
                        // before they are read.
                        startTime = System.currentTimeMillis();
                        List<DeviceEntity> deviceEntities = deviceDao.getALLDeviceList();
                        long queryEndTime = System.currentTimeMillis();
                        cost = queryEndTime - startTime;
                        LogUtil.d("V1.98", "getDevicesByType(cloud) deviceDao.getALLDeviceList() = " + cost);
                        LoginSAASModule.instance().addP2PDevice(deviceEntities);
                        for (DeviceEntity element : deviceEntities) {
                            devices.add(element.toDevice());
                        }
                        cost = System.currentTimeMillis() - queryEndTime;

                        LogUtil.d("V1.98", "getDevicesByType(cloud) devices.add(device) = " + cost);
                    }
                }
                return devices;
            // Alarm boxes first, then wired alarms. Boxes still get their saved parts attached
            // through the local_alarmbox branch.
            case all_alarm:
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_alarmbox, isOem, isDevConfig));
                devices.addAll(getDevicesByType2(DeviceConstantHelper.DeviceType.local_wired_alarm, isOem, isDevConfig));
                return devices;
            // Any group not listed above yields an empty list, not null.
            default:
                return devices;
        }
    }

    /**
     * Runs getDevicesByType2 on rxThread and posts what 1 with the list to the handler. The
     * handler is used without a null check inside doTask, so callers must pass one.
     */
    public void loadDevicesByType(final DeviceConstantHelper.DeviceType type, boolean isOem, Handler handler, boolean isDevConfig) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                List<Device> devices = DeviceRepositoryImpl.this.getDevicesByType2(type, isOem, isDevConfig);
                if (devices != null) {
                    LogUtil.d("V1.99.420", "获取设备 devices = " + devices.size());
                }
                handler.obtainMessage(1, devices).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Returns the local memory-preview record held by MemoryChannelHolder for door or non-door
     * previews. getMemoryChannel appends its ids after the cloud ones.
     */
    public MemoryChannel getLocalMemoryChannel(boolean isDoor) {
        return MemoryChannelHolder.getInstance().getMemoryChannel(isDoor);
    }

    /**
     * 获取记忆预览
     *
     * @param isDoor
     * @param handler 接收结果的handler
     */
    @Override
    public void getMemoryChannelAsync(final boolean isDoor, DeviceManagerPresenter.PresenterMessageHandler handler) {
        // Does the same work as getMemoryChannel off the caller's thread and posts the result as
        // message 9017.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                /*
                 *1.读取云记忆预览记录
                 *2.读取本地记忆预览记录
                 * */
                MemoryChannel memoryChannel = DeviceRepositoryImpl.this.getMemoryChannel(isDoor);
                handler.obtainMessage(9017, memoryChannel).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Rebuilds the remembered preview layout. Cloud entries count only when a login password is
     * saved. Each cloud channel id is offset by 1000000, and the local record's ids are appended
     * unchanged. windowIndexs gets one entry per cloud preview record, even when its channel is
     * not found, and the local record adds none. The split comes from the channel count with each
     * dual-eye device counted once.
     */
    public MemoryChannel getMemoryChannel(boolean isDoor) {

        /*
         *1.读取云记忆预览记录
         *2.读取本地记忆预览记录
         * */
        List<Integer> channelIDs = new ArrayList<>();
        List<Integer> windowIndexs = new ArrayList<>();
        int dualEyeDeviceCount = 0;

        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            if (isDoor) {
                List<MemoryDoorPreviewEntity> doorPreviewEntities = getMemoryDoorPreviews();
                if (doorPreviewEntities == null || doorPreviewEntities.size() <= 0) {
                } else {
                    int split = doorPreviewEntities.get(0).getSplit();
                    for (int iloop = 0; iloop < doorPreviewEntities.size(); iloop++) {
                        ChannelEntity channelEntity = null;
                        MemoryPreviewEntity deviceChannel = doorPreviewEntities.get(iloop);
                        channelEntity = findChannel(deviceChannel.getSn(), deviceChannel.getChannelNum());
                        if (channelEntity != null) {
                            // The 1000000 offset keeps cloud channel ids apart from local ones in
                            // the same list, the same rule fillChannelLists uses for device ids.
                            channelIDs.add(channelEntity.getId() + 1000000);
                        }
                        windowIndexs.add(deviceChannel.getWindowIndex());

                    }
                }
            } else {
                List<MemoryPreviewEntity> previewEntities = getMemoryPreviews();
                if (previewEntities == null || previewEntities.size() <= 0) {
                } else {
                    int split = previewEntities.get(0).getSplit();
                    for (int iloop = 0; iloop < previewEntities.size(); iloop++) {
                        ChannelEntity channelEntity = null;
                        MemoryPreviewEntity deviceChannel = previewEntities.get(iloop);
                        channelEntity = findChannel(deviceChannel.getSn(), deviceChannel.getChannelNum());
                        DeviceEntity deviceEntity = findDeviceBySn(deviceChannel.getSn());
                        if (channelEntity != null) {
                            // For a dual-eye device, every channel stored under its SN is added,
                            // not only the remembered channel, and the device is counted in
                            // dualEyeDeviceCount.
                            if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                                dualEyeDeviceCount += 1;
                                List<ChannelEntity> channelEntityList = ChannelDao.getInstance(context,
                                        ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(deviceChannel.getSn());
                                for (ChannelEntity entity1 : channelEntityList) {
                                    channelIDs.add(entity1.getId() + 1000000);
                                }
                            } else {
                                channelIDs.add(channelEntity.getId() + 1000000);
                            }
                        }
                        // Added whether or not a channel was found, so a stale preview record
                        // still takes a window slot.
                        windowIndexs.add(deviceChannel.getWindowIndex());
                    }
                }
            }
        }


        MemoryChannel localMemoryChannel = getLocalMemoryChannel(isDoor);
        if (localMemoryChannel != null) {
            int split = localMemoryChannel.getSplite();
            for (int iloop = 0; iloop < localMemoryChannel.getChannelIds().size(); iloop++) {
                channelIDs.add((Integer) localMemoryChannel.getChannelIds().get(iloop));
            }
        }
        MemoryChannel memoryChannel = new MemoryChannel();
        memoryChannel.setChannelIds(channelIDs);
        // Example: preview records A (normal), B (dual-eye with 2 channels) and C (normal) give 4
        // ids and a dualEyeDeviceCount of 1. expChannelSize is then 3, and computeSplitMode(3)
        // returns 4.
        int expChannelSize = channelIDs.size() - dualEyeDeviceCount;
        TraceLogger.instance.debug("SMBPlay", "getMemoryChannelSyncImpl channelSize=" + expChannelSize + " origin channelSize=" + channelIDs.size() + " dualEyeDeviceCount=" + dualEyeDeviceCount);
        int share = computeSplitMode(expChannelSize);
        TraceLogger.instance.debug("SMBPlay", "getMemoryChannelSyncImpl splitByChannelSize=" + share);
        memoryChannel.setSplite(share);
        memoryChannel.setWindowIndexs(windowIndexs);
        return memoryChannel;
    }

    /**
     * The non-door memory-preview list for the account named by getUsername(3).
     */
    public List<MemoryPreviewEntity> getMemoryPreviews() {
        return MemoryPreviewDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3)
        ).getMemoryPreviewList();
    }

    /**
     * The context parameter hides the field inside this method. The device lookup uses
     * GlobalCommonProviderData's username, while the channel lookups use getUsername(3).
     * getEnable() and getChannelId() must hold decimal integers, or Integer.parseInt throws
     * NumberFormatException inside the task.
     */
    @Override
    public void saveStreamConfigs(Context context, final List<DeviceStreamConfig> configs) {

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                if (configs != null && configs.size() > 0) {
                    for (DeviceStreamConfig config : configs) {
                        if (config != null && StringUtils.notNullNorEmpty(config.getDeviceId())) {
                            DeviceEntity deviceEntity = null;
                            // The device row is updated only when the SN exists locally. Its
                            // channels are still processed either way, and each channel is updated
                            // only if its own lookup succeeds.
                            if ((deviceEntity = DeviceDao.getInstance(context, GlobalCommonProviderData.getInstance().getUsername()).getDeviceBySN(config.getDeviceId())) != null) {
                                deviceEntity.setVideoPlayStreamSize(Integer.parseInt(config.getEnable()));
                                DeviceDao.getInstance(context, GlobalCommonProviderData.getInstance().getUsername()).updateDevice(deviceEntity);
                            }
                            List<ChannelStreamConfig> channelStreamConfigs = config.getChannels();
                            if (channelStreamConfigs != null && channelStreamConfigs.size() > 0) {
                                for (ChannelStreamConfig channelStreamConfig : channelStreamConfigs) {
                                    if (channelStreamConfig != null && StringUtils.notNullNorEmpty(channelStreamConfig.getChannelId())) {
                                        ChannelEntity channelEntity = null;
                                        if ((channelEntity = ChannelDao.getInstance(context,
                                                ProviderManager.getAccountCustomProvider().getUsername(3)
                                        ).getChannelBySNAndNum(config.getDeviceId(), Integer.parseInt(channelStreamConfig.getChannelId()))) != null) {
                                            channelEntity.setVideoPlayStreamSize(Integer.parseInt(channelStreamConfig.getEnable()));
                                            ChannelDao.getInstance(context,
                                                    ProviderManager.getAccountCustomProvider().getUsername(3)
                                            ).updateChannel(channelEntity);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };

        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * 获取solar设备的SIM信号强度并更新本地设备数据库
     */
    public void refreshSolarSignal(Device device, Handler handler) {
        try {

            // The signal value is stored both on the in-memory cloud entity and in the DAO by SN,
            // so the two stay equal.
            int signal = ProviderManager.getSassProvider().getSolarIpcSimSignalStrength(device, 60000);
            if (device.getCloudDevice()!=null) {
                device.getCloudDevice().setCellulIntensity(signal);
                saveCellulIntensity(device.getCloudDevice().getSN(), signal);
            }
            handler.obtainMessage(9001, device).sendToTarget();
        } catch (BusinessException e) {
            LogUtil.d("V1.99", "getSolarIPCPowerInfo error code =" + e.errorCode + " , " + e.errorDescription);
            e.printStackTrace();
        }
    }

    /**
     * 获取电源类型和电量 solar设备才会有
     */
    public void refreshSolarPower(Device device, Handler handler) {
        try {
            SolarIpcElectricity solarIpcElectricity = ProviderManager.getSassProvider().getSolarIPCPowerInfo(device, 60000);
            if (device.getCloudDevice()!=null&&solarIpcElectricity != null) {

                device.getCloudDevice().setPowerType(parsePowerType(solarIpcElectricity));
                savePowerType(device.getCloudDevice().getSN(), parsePowerType(solarIpcElectricity));
                device.getCloudDevice().setBatteryPercent(parseBatteryPercent(solarIpcElectricity));
                saveBatteryPercent(device.getCloudDevice().getSN(), parseBatteryPercent(solarIpcElectricity));
            }
            handler.obtainMessage(9002, device).sendToTarget();
        } catch (BusinessException e) {
            LogUtil.d("V1.99", "getSolarIPCSimSignalStrength error code =" + e.errorCode + " , " + e.errorDescription);
            e.printStackTrace();
        }
    }

    /**
     * Moves pinned devices to the front of the given list, changing it in place, after loading
     * every device's channels. Pinned entries are walked from last to first, and each moves its
     * first match to index 0, so the final front order follows the pinned order. For example,
     * pinned [A, B] and devices [x, B, A] give [B, x, A] and then [A, B, x].
     */
    public List<Device> sortTopDevices(List<Device> devices) {
        long startTime = System.currentTimeMillis();


        fillChannelLists(devices);
        if (deviceList == null) {
            deviceList = DeviceManager.instance().getAllTopDevice();
        }

        int size = deviceList.size();
        if (null != deviceList && deviceList.size() > 0) {
            for (int i = size - 1; i >= 0; i--) {
                for (int j = 0; j < devices.size(); j++) {
                    boolean b = false;
                    // A pinned entry with a real id matches by id. An id of -1 falls back to IP
                    // for two cloud devices and to IP, port and type for two local devices. A
                    // cloud device never matches a local one.
                    if (deviceList.get(i).getId() != -1) {
                        if (devices.get(j).getId() == deviceList.get(i).getId()) {
                            b = true;
                        }
                    } else {
                        if (devices.get(j).isFromCloud() || deviceList.get(i).isFromCloud()) {
                            b = devices.get(j).isFromCloud() && deviceList.get(i).isFromCloud() && devices.get(j).getIp().equals(deviceList.get(i).getIp());
                        } else if (devices.get(j).getIp().equals(deviceList.get(i).getIp()) && devices.get(j).getPort().equals(deviceList.get(i).getPort()) &&
                                devices.get(j).getType() == deviceList.get(i).getType()) {
                            b = true;
                        }
                    }

                    //相当于本地
                    if (!devices.get(j).isFromCloud() && !deviceList.get(i).isFromCloud() && b) {
                        LogUtil.d("yizhou", "local allTopDevice enter");
                        final Device device = devices.get(j);
                        // The moved device takes the pinned entry's sort value and is flagged as
                        // top, so callers can tell it apart from the unpinned devices that follow.
                        device.setSort(deviceList.get(i).getSort());
                        device.setTopDevice(true);
                        devices.remove(j);
                        devices.add(0, device);
                        // break stops after the first match, so each pinned entry moves at most
                        // one device.
                        break;
                    } else if (devices.get(j).isFromCloud() && deviceList.get(i).isFromCloud() && b) //云设备
                    {
                        final Device device = devices.get(j);
                        device.setSort(deviceList.get(i).getSort());
                        device.setTopDevice(true);
                        devices.remove(j);
                        devices.add(0, device);
                        break;
                    }
                }
            }
        }

        LogUtil.d("yizhou", "allTopDevice end:");
        LogUtil.d("yizhou", "devices:");
        long cost = System.currentTimeMillis() - startTime;
        LogUtil.d("V1.98", "getTopDeviceAndSort = " + cost);
        return devices;
    }

    /**
     * Stores the caller's list itself, not a copy. sortTopDevices and saveTopDevices use it from
     * then on.
     */
    public void setTopDevices(List<Device> devices) {
        deviceList = devices;
    }

    /**
     * Gives each device a fresh channel list. Cloud devices (id of 1000000 or more) look up their
     * entity by id minus 1000000 and then its channels by SN; an unknown entity leaves the list
     * empty. Local devices take ChannelManager's normal channels for the device id. A null
     * argument does nothing.
     */
    public void fillChannelLists(List<Device> devices) {

        if (devices != null) {
            for (Device dev : devices) {
                ArrayList<Channel> arrayList = new ArrayList<>();
                int id = dev.getId();
                ArrayList<Channel> chans = null;
                if (id >= 1000000) {    //云接入设备
                    DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    DeviceEntity deviceEntity = deviceDao.getDeviceById(id - 1000000);
                    if (deviceEntity != null) {
                        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                        List<ChannelEntity> entities = channelDao.getChannelListBySN(deviceEntity.getSN());
                        if (entities != null && entities.size() > 0) {
                            for (ChannelEntity element : entities) {
                                arrayList.add(element.toChannel());
                            }
                        }
                    }

                } else { //本地设备
                    chans = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(id);
                    arrayList = chans;
                }
                dev.setChannelList(arrayList);
            }
        }
    }

    /**
     * Rounds the channel count up to a square grid size. 0, 1 or a negative count gives 1, 2 to 4
     * gives 4, 5 to 9 gives 9, and anything larger gives 16.
     */
    public int computeSplitMode(int channelSize) {
        if (channelSize <= 1) {
            return 1;
        }

        if (channelSize <= 4) {
            return 4;
        }

        if (channelSize <= 9) {
            return 9;
        }

        return 16;
    }

    /**
     * Clears every stored top device and then inserts deviceList for the current account,
     * synchronously. Whatever the field holds at that moment becomes the stored set.
     */
    @Override
    public void saveTopDevices() {
        DeviceManager.instance().clearAllTopDevice();
        DeviceManager.instance().insertAllToTopDevice(deviceList, ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    /**
     * Each save method below opens the current account's DeviceDao and updates one column of the
     * device found by SN. updateDeviceFromArcInfo and the solar refresh methods call them right
     * after changing the in-memory entity.
     */
    @Override
    public void saveRoomMode(String SN, Integer roomMode) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateRoomMode(SN, roomMode);
    }

    public void saveTamper(String SN, Integer tamper) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateTamper(SN, tamper);
    }

    public void saveBatteryPercent(String SN, Integer batteryPercent) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateBatteryPercent(SN, batteryPercent);
    }

    public void saveEthState(String SN, String ethStatus) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateEthState(SN, ethStatus);
    }

    public void saveWifiState(String SN, String wifiStatus) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateWifiState(SN, wifiStatus);
    }

    public void saveCurrIntoNet(String SN, String netStatus) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateCurrIntoNet(SN, netStatus);
    }

    public void saveCellularState(String SN, String cellularState) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateCellularState(SN, cellularState);
    }

    public void saveWifiIntensity(String SN, int wifiIntensity) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateWifiIntensity(SN, wifiIntensity);
    }

    public void saveCellulIntensity(String SN, int cellulIntensity) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updateCellulIntensity(SN, cellulIntensity);
    }

    public void savePowerType(String SN, Integer powerType) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        deviceDao.updatePowerType(SN, powerType);
    }

    /**
     * 通过云端开门
     *
     * @param device   门禁设备
     * @param callback 回调
     */
    @Override
    public void openDoor5(Device device, Handler callback) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() {
                try {
                    int result = ProviderManager.getSassProvider().openDoor(device.getDeviceName(), device.getPassWord(), device.getCloudDevice().getSN(), 15 * 1000);
                    callback.obtainMessage(9011, result).sendToTarget();
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.obtainMessage(9012, -1).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * 获取所有云设备的视频播放码流配置
     */
    @Override
    public void fetchVideoPlaySizes(DHBaseHandler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                if (deviceDao != null) {
                    List<DeviceEntity> entities = deviceDao.getALLDeviceList();
                    if (entities != null && entities.size() > 0) {
                        StringBuilder deviceSnBuilder = new StringBuilder();
                        if (entities.size() == 1) {
                            deviceSnBuilder.append(entities.get(0).getSN());
                        } else {
                            for (int i = 0; i < entities.size(); i++) {
                                if (i == entities.size() - 1) {
                                    deviceSnBuilder.append(entities.get(i).getSN());
                                } else {
                                    deviceSnBuilder.append(entities.get(i).getSN() + ",");
                                }
                            }
                        }
                        String deviceSns = deviceSnBuilder.toString();

                        List<DeviceStreamConfig> configs = ProviderManager.getSassProvider().getVideoPlaySizeConfig(deviceSns, 15000);
                        if (configs != null && configs.size() > 0) {
                            handler.obtainMessage(1, configs).sendToTarget();
                        }
                    }
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * 设置配件摄像头的状态，并更新本地保存的配件信息
     *
     * @param callback 回调
     * @param status   回调消息携带的内容
     * @param value    摄像头状态
     * @param partSn   配件的sn
     * @param entity   报警主机设备
     */
    @Override
    public void setArcPartStatus(Handler callback, final String status, final int value, final String partSn, final DeviceEntity entity) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AlarmPartManager.getInstance().updateCameraStatus(context, partSn, value);
                ArcPartInfo arcPartInfo = findArcPart(entity.getSN(), partSn);
                arcPartInfo.getCameraInfo().setStatus(value);
                AlarmPartManager.getInstance().updatePartInfo(context, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = 9018;
                    msg.obj = status;
                    callback.sendMessage(msg);
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);

    }

    /**
     * 设置盗拆报警的开关状态
     *
     * @param callback 回调
     */
    @Override
    public void setTamperState(Handler callback, final String status, final String value, final String partSn, final DeviceEntity entity) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                entity.setTamper("on".equals(value) ? 1 : 0);
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = 9021;
                    msg.obj = status;
                    callback.sendMessage(msg);
                }
                saveTamper(entity.getSN(), entity.getTamper());
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);

    }

    /**
     * 设置门磁(分区)的开关状态
     *
     * @param callback 回调
     */
    @Override
    public void setArcDoorState(Handler callback, final String status, final String value, final String partSn, final DeviceEntity entity) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AlarmPartManager.getInstance().updateDoorState(context, partSn, value);
                ArcPartInfo arcPartInfo = findArcPart(entity.getSN(), partSn);
                arcPartInfo.setDoorState(value);
                AlarmPartManager.getInstance().updatePartInfo(context, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = 9007;
                    msg.obj = status;
                    callback.sendMessage(msg);
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);

    }

    /**
     * 设置配件的报警状态
     *
     * @param callback 回调
     */
    @Override
    public void setArcAlarmState(Handler callback, final String status, final String value, final String partSn) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                AlarmPartManager.getInstance().updateAlarmState(context, partSn, value.equals("true") ? 2 : 1);
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = 9004;
                    msg.obj = status;
                    callback.sendMessage(msg);
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * 刷新solar设备的电源信息和信号强度
     */
    @Override
    public void refreshSolarDevices(List<Device> devices, Handler handler) {
        if (devices != null) {
            List<Device> solarDevices = new ArrayList<>();
            for (Device device : devices) {
                if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 18) {
                    solarDevices.add(device);
                }
            }
            if (solarDevices.size() != 0) {
                BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        for (Device element : devices) {
                            if (element.getId() >= 1000000) {
                                element.setPassWord(Easy4IpComponentApi.getInstance().decryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), element.getPassWord()));
                                if (element.getCloudDevice().getDeviceType() == 18) {
                                    refreshSolarPower(element, handler);
                                    refreshSolarSignal(element, handler);
                                }
                            }
                        }
                    }
                };
                rxThread.createThread(rxOnSubscribe);
            }
        }
    }

    /**
     * Posts 9005 with the statuses before writing them to the DAO. The write happens only when a
     * handler is given.
     */
    @Override
    public void queryAlarmStatus(List<DeviceEntity> deviceEntities, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                List<VTHDefenceStatusInfo> vthDefenceStatusInfos = ProviderManager.getSassProvider().getAlarmStatus(deviceEntities, 15 * 1000);
                if (handler != null) {
                    handler.obtainMessage(9005, vthDefenceStatusInfos).sendToTarget();
                    DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    deviceDao.updateVTHDevice(vthDefenceStatusInfos);
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);


    }

    /**
     * 设置报警布撤防的开关状态
     *
     * @param callback 回调
     */
    @Override
    public void changeAlarmStatus3(final String ip, final boolean enable, final String armMode, final String userName, final boolean isVTH3, final String deviceSn, Handler callback) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() {
                VthChangeAlarmSettingResult vthChangeAlarmSettingResult = new VthChangeAlarmSettingResult();
                vthChangeAlarmSettingResult.setDeviceSn(deviceSn);
                try {
                    boolean b = ProviderManager.getSassProvider().changeAlarmStatus(ip, userName, deviceSn, enable, isVTH3, armMode, 15 * 1000);
                    if (b) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                        deviceDao.updateVTHDeviceDefence(deviceSn, enable, armMode);
                    }
                    vthChangeAlarmSettingResult.setEnable(enable);
                    vthChangeAlarmSettingResult.setArmMode(armMode);
                    vthChangeAlarmSettingResult.setSuccess(b);
                    if (callback != null) {
                        callback.obtainMessage(9010, vthChangeAlarmSettingResult).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.obtainMessage(9010, vthChangeAlarmSettingResult).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);

    }

    /**
     * 根据动作更新本地保存的通道摄像头状态，双目设备更新所有通道
     */
    @Override
    public void syncCameraStatus(String deviceSn, String value, String action, Handler handler) {
        Observable.just(1).map(integer -> {
            DeviceEntity entity = findDeviceBySn(deviceSn);
            if (entity == null || entity.hasAbility("CloseCamera")) {
                ChannelDao channelDao = ChannelDao.getInstance(context,
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceSn);
                if (channelEntities != null && channelEntities.size() > 0) {
                    ChannelEntity channelEntity = channelEntities.get(0);
                    // The action "closeCamera" writes "on" and any other action writes "off". A
                    // dual-eye device gets every channel updated but still returns only the first
                    // channel.
                    boolean isCloseCamera = "closeCamera".equals(action);
                    if (DeviceEntityExtensionKt.isDualEye(entity)) {
                        for (ChannelEntity element : channelEntities) {
                            element.setCameraStatus(isCloseCamera ? "on" : "off");
                            channelDao.updateChannel(element);
                        }
                        return channelEntity;
                    }
                    channelEntity.setCameraStatus(isCloseCamera ? "on" : "off");
                    channelDao.updateChannel(channelEntity);
                    return channelEntity;
                }
            }
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(channelEntity -> {
            if (channelEntity != null) {
                handler.obtainMessage(9019, channelEntity).sendToTarget();
            }
        });
    }

    /**
     * Uses the saved menu when there is one. Otherwise it creates items 0 to length-1, one for
     * each entry of indexMenus. If the OEM needs both cloud storage and a cloud account, index 4
     * is appended when missing; otherwise indices 3, 4 and 5 are removed. Example: six entries,
     * nothing saved and no cloud give [0, 1, 2]. The result is always saved back.
     */
    @Override
    public List<NewMenuItem> buildIndexMenu(String[] indexMenus) {

        List<NewMenuItem> list = DssConfigPreferencesUtils.getInstance(context).getIndexMenu();

        if (list == null || list.size() <= 0) {
            list = new ArrayList<NewMenuItem>();
            if (indexMenus.length > 0) {
                for (int i = 0; i < indexMenus.length; i++) {
                    list.add(new NewMenuItem(i));
                }
            }
        }


        if (OEMMoudle.instance().isNeedCloudStorage() && OEMMoudle.instance().isNeedCloudAccount()) {
            boolean hasCloud = false;
            Iterator<NewMenuItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewMenuItem newMenuItem = iterator.next();
                if (newMenuItem.getIndex() == 4) {
                    hasCloud = true;
                    break;
                }
            }

            if (!hasCloud) {
                //如果没有云存储，就做一个补全
                list.add(new NewMenuItem(4));
            }
        } else {
            Iterator<NewMenuItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                NewMenuItem newMenuItem = iterator.next();
                if (newMenuItem.getIndex() == 4 ||
                        newMenuItem.getIndex() == 5 ||
                        newMenuItem.getIndex() == 3) {
                    // Removing through the iterator lets the list be changed while it is being
                    // walked without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        DssConfigPreferencesUtils.getInstance(context).seIndexMenu(list);
        return list;
    }

    /**
     * The channel number is sent as a string with a 30000 timeout. The channel's camera status
     * changes locally only when the remote call succeeds. Message 9020 carries the outcome and the
     * requested mode either way.
     */
    @Override
    public void setPrivacyMode(DeviceEntity deviceEntity, ChannelEntity channelEntity, String value, boolean isPrivacyMode, Handler callback) {

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                boolean b = ProviderManager.getSassProvider().setDeviceCameraStatus(deviceEntity.getSN(), String.valueOf(channelEntity.getNum()), value, isPrivacyMode, 30 * 1000);
                if (b) {
                    ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                    channelEntity.setCameraStatus(isPrivacyMode ? "on" : "off");
                    channelDao.updateChannel(channelEntity);
                }
                SetPrivacyModeBean privacyModeBean = new SetPrivacyModeBean(b, isPrivacyMode);
                privacyModeBean.setChannelEntity(channelEntity);
                callback.obtainMessage(9020, privacyModeBean).sendToTarget();
            }
        };
        rxThread.createThread(onSubscribe);


    }

    /**
     * A digits-only reply becomes the selected index and is posted as 9013 with the device.
     * Anything else gives 9014. An empty reply passes isDigitsOnly, but Integer.valueOf("")
     * throws, and the catch turns that into 9014 as well.
     */
    @Override
    public void queryVtoNum(Device device, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {

                    String result = ProviderManager.getSassProvider().getAccessControlVtoNum(device.getIp(), device.getUserName(), device.getPassWord(), 15 * 1000);
                    if (TextUtils.isDigitsOnly(result)) {
                        int selectedIndex = Integer.valueOf(result);
                        DeviceSelection deviceSelection = new DeviceSelection();
                        deviceSelection.setSelectedIndex(selectedIndex);
                        deviceSelection.setDevice(device);
                        handler.obtainMessage(9013, deviceSelection).sendToTarget();
                    } else {
                        handler.obtainMessage(9014).sendToTarget();
                    }
                } catch (Exception e) {
                    handler.obtainMessage(9014).sendToTarget();
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    @Override
    public void loadDevicesByTypeAsync(final DeviceConstantHelper.DeviceType type, boolean isOem, Handler handler) {
        // Always passes true for isDevConfig, so the all group also registers local devices for
        // P2P.
        loadDevicesByType(type, isOem, handler, true);
    }

    @Override
    public void sortTopDevicesAsync(final List<Device> devices, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // The lock is the class object, so sorts from any instance run one at a time. This
                // keeps two workers from reordering the same list and reading deviceList together.
                synchronized (DeviceRepositoryImpl.class) {
                    List<Device> sortedDevices = DeviceRepositoryImpl.this.sortTopDevices(devices);
                    handler.obtainMessage(1, sortedDevices).sendToTarget();
                }

            }
        };
        rxThread.createThread(rxOnSubscribe);

    }

    /**
     * Runs on the thread pool with a 15000 timeout. The upgrade info is posted as 9008, and a
     * BusinessException is reported as 9009 with no object.
     */
    @Override
    public void getAppUpgradeInfo2(String model, String version, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    AppUpgradeInfo appUpgradeInfo = ProviderManager.getSassProvider().getAppUpgradeInfo(model, version, 15 * 1000);
                    if (handler != null) {
                        handler.obtainMessage(9008, appUpgradeInfo).sendToTarget();
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.obtainMessage(9009).sendToTarget();
                    }

                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * Looks up the sites for the user identity and the current company id from the account's user
     * info, then posts them as what 1.
     */
    @Override
    public void getUserSites(Handler handler) {

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo uniUserInfo = ProviderManager.getAccountProvider().getUserInfo();
                List<UserSiteInfo> userSites = ProviderManager.getSassProvider().userSitesByCompanyId(uniUserInfo.getUserIdentity(), uniUserInfo.getUserCompany().getCurrentCompanyInfo().getCompanyId());
                handler.obtainMessage(1, userSites).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * 更新分区(还有非分区)的sensor列表
     *
     * @param callback 回调
     */
    @Override
    public void updateArcSensorStatus(Handler callback, final String status, final String value, final String partSn, int sensorIndex, DeviceEntity entity) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                ArcPartInfo arcPartInfo = findArcPart(entity.getSN(), partSn);
                String model = arcPartInfo.getModel();
                if (TextUtils.equals(model, "ARM320-W2")) {
                    if (arcPartInfo.getExternalSensorList().size() > 0) {
                        if (value.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")) {
                            ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(0)).setExternalSensorStatus(1);
                        } else if (value.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")) {
                            ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(0)).setExternalSensorStatus(0);
                        }
                    }
                } else if (TextUtils.equals(model, "ARD912-W2")) {
                    if (value.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")) {
                        arcPartInfo.setAlarmState(1);
                    } else if (value.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")) {
                        arcPartInfo.setAlarmState(0);
                    }
                }
                // Abnormal-sensor events set the part's own tamper text. The tamper events below
                // set the status of the first external sensor instead.
                if (value.equalsIgnoreCase("gwMsg_SensorAbnormal_Start")) {
                    arcPartInfo.setTamper("on");
                } else if (value.equalsIgnoreCase("gwMsg_SensorAbnormal_Stop")) {
                    arcPartInfo.setTamper("off");
                }
                if (arcPartInfo.getExternalSensorList() != null && arcPartInfo.getExternalSensorList().size() > 0) {
                    if (value.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Start")) {
                        ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(0)).getTamperInfo().setStatus(1);
                    } else if (value.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Stop")) {
                        ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(0)).getTamperInfo().setStatus(0);
                    }
                    if (sensorIndex != 0 && arcPartInfo.getExternalSensorList().size() > sensorIndex - 1) {
                        if (value.equalsIgnoreCase("gwMsg_InputSilentSignal_Start")) {
                            ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(sensorIndex - 1)).setExternalSensorStatus(1);
                        } else if (value.equalsIgnoreCase("gwMsg_InputSilentSignal_Stop")) {
                            ((ExternalSensorBean) arcPartInfo.getExternalSensorList().get(sensorIndex - 1)).setExternalSensorStatus(0);
                        }
                    }
                }
                if (value.equalsIgnoreCase("gwMsg_KeypadLock_Start")) {
                    arcPartInfo.setLockState(2);
                } else if (value.equalsIgnoreCase("gwMsg_KeypadLock_Stop")) {
                    arcPartInfo.setLockState(1);
                }

                // Every event, even one none of the branches recognised, rewrites the stored JSON
                // and posts 9006 with status.
                AlarmPartManager.getInstance().updatePartInfo(context, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                if (callback != null) {
                    Message msg = Message.obtain();
                    msg.what = 9006;
                    msg.obj = status;
                    callback.sendMessage(msg);
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }


    /**
     * Runs on the thread pool with a 15000 timeout and passes null as the fifth argument. A true
     * reply posts 9015, and a false reply or any exception posts 9016.
     */
    @Override
    public void openAccessControl(Device device, int number, Handler handler) {

        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    boolean b = ProviderManager.getSassProvider().OpenAccessControl(device.getIp(), device.getUserName(), device.getPassWord(), number, null, 15 * 1000);
                    if (b) {
                        handler.obtainMessage(9015).sendToTarget();
                    } else {
                        handler.obtainMessage(9016).sendToTarget();
                    }
                } catch (Exception e) {
                    handler.obtainMessage(9016).sendToTarget();
                }
            }
        };
        rxThread.createThreadWithThreadPool(rxOnSubscribe);
    }

    /**
     * The deviceList parameter hides the field here. An empty or null list returns at once with no
     * message. Otherwise cloud devices have their passwords decrypted in place, local alarm boxes
     * get their parts loaded synchronously, and type 11 cloud devices are fetched in one batch.
     * Every updated device is posted as what 1.
     */
    @Override
    public void queryIotCapabilities(List<Device> deviceList, Handler handler) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                List<Device> resultDevices = new ArrayList<>();
                List<ArcDeviceReq> arcDeviceReqs = new ArrayList<ArcDeviceReq>();
                for (Device element : deviceList) {
                    if (element.getId() >= 1000000) {
                        element.setPassWord(Easy4IpComponentApi.getInstance().decryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), element.getPassWord()));
                        if (element.getCloudDevice() != null && (element.getCloudDevice().getDeviceType() == 2
                                || element.getCloudDevice().getDeviceType() == 3
                                || element.getCloudDevice().getDeviceType() == 7
                                || element.getCloudDevice().getDeviceType() == 8
                                || element.getCloudDevice().getDeviceType() == 9
                                || element.getCloudDevice().getDeviceType() == 21
                                || element.getCloudDevice().getDeviceType() == 10) && element.getCloudDevice().getChannelCount() > 1) {
                            // The capability cache is only checked and logged here. Neither branch
                            // changes the device or the result.
                            if (DeviceAbilityCache.newInstance().hasAbility(element.getId(), "AGUSB") || DeviceAbilityCache.newInstance().hasAbility(element.getId(), "AGCamera")) {
                                LogHelper.d("yizhou", "getIotCap cache", null);
                            } else {
                                LogHelper.d("yizhou", "QueryIotCapTask is enter ", null);
                            }
                        }
                        if (element.getCloudDevice() != null && element.getCloudDevice().getDeviceType() == 11) {
                            arcDeviceReqs.add(new ArcDeviceReq(element.getCloudDevice().getSN(), element.getUserName(), element.getPassWord()));
                        }
                    } else {
                        if (element.getType() == 0) {
                            if (element.getChannelCount() > 1) {
                                if (DeviceAbilityCache.newInstance().hasAbility(element.getId(), "AGUSB") || DeviceAbilityCache.newInstance().hasAbility(element.getId(), "AGCamera")) {
                                    LogHelper.d("yizhou", "getIotCap cache", null);
                                } else {
                                    LogHelper.d("yizhou", "QueryIotCapTask is enter ", null);
                                }
                            }
                        }
                        if (element.getType() == 2) {
                            // Local type 2 devices are refreshed one by one before the cloud
                            // batch, so the posted list holds them ahead of the cloud entries.
                            insertAlarmBoxParts(element);
                            resultDevices.add(element);
                        }

                    }
                }
                // One request with a 60000 timeout covers every collected cloud device. Each
                // returned record is matched to the first device with the same SN. Its parts are
                // replaced and its state fields are copied, and the list event is posted once
                // after all records are handled.
                if (arcDeviceReqs.size() > 0) {
                    List<ArcDeviceInfo> arcDeviceInfoList = ProviderManager.getSassProvider().
                            getArcDeviceInfoListWithGatewayParts(arcDeviceReqs, 60 * 1000);
                    LogUtil.i("check arc device arcDeviceInfoList:" + arcDeviceInfoList);
                    if (arcDeviceInfoList != null && arcDeviceInfoList.size() > 0) {
                        for (ArcDeviceInfo deviceInfo : arcDeviceInfoList) {
                            for (Device element : deviceList) {
                                if (element != null && element.getCloudDevice() != null && deviceInfo.getDeviceId().equals(String.valueOf(element.getCloudDevice().getSN()))) {
                                    LogUtil.i("check arc device arcGateWayPartInsert: " + deviceInfo + "\n");
                                    saveArcParts(deviceInfo);
                                    resultDevices.add(updateDeviceFromArcInfo(element, deviceInfo));
                                    break;
                                }
                            }
                        }
                        EventDispatcher.getDefault().post(new QueryDeviceListEvent("CODE_QUERY_ARC_ALRM_PARTS"));
                    }
                }
                handler.obtainMessage(1, resultDevices).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }
}
