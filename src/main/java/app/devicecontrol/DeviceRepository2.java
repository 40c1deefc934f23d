/*
 * Acts as the device repository behind DeviceOperationApi: it builds device lists from the
 * account-scoped DeviceDao and the local DeviceManager, refreshes runtime state from the cloud
 * provider and from NetSDK queries on alarm boxes, and writes each result back to the database.
 * Asynchronous operations wrap their work in a BaseRxOnSubscribe started through rxThread, and
 * when given a Handler they reply with a Message whose what code names the reply. The volatile
 * topDevices list is shared state: the constructor starts loadTopDevices to fill it, setTopDevices
 * replaces it, sortByTopDevice reads it to reorder lists, and clearDeviceCache writes it back to
 * the top-device table. Cloud devices are recognised by ids at or above 1000000, an offset that
 * fillChannelLists removes and buildMemoryChannel adds.
 */
package app.devicecontrol;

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
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ObjectTypeIcons;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.DeviceAbilityCache;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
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
import com.mm.android.care.common.entity.arc.ExternalSensorBean;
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

import app.device5.DeviceState2;
import events.EventDispatcher;
import logger.TraceLogger;
import app.network.OfflineChecker;
import app.state.StateHolder2;
import app.store.AlarmPartStore;
import app.store.ChannelMemoryStore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.ArrayUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设备数据仓库，集中设备相关的 SAAS 请求、DB 读写与异步任务。
 *
 * 负责内容：
 * - 设备列表加载与置顶排序（含 ARC、告警盒等场景）
 * - 设备运行态查询与更新（SAAS、本地、ARC 网关等）
 * - 预览场景下的通道配置构建
 */
public class DeviceRepository2 implements DeviceOperationApi {

    // 云设备数量缓存。
    int cloudDeviceCount = 0;

    // 置顶设备列表缓存，用作排序依据。
    volatile List<Device> topDevices = new ArrayList<>();

    /**
     * Application context taken from the app provider in the constructor; nearly every DAO lookup
     * in this class is opened with it, together with the current account username, so all reads
     * and writes go to that account's tables.
     */
    Context appContext;

    /**
     * Worker used to start every BaseRxOnSubscribe here; createThread and
     * createThreadWithThreadPool are both used, and the doTask bodies rely on running off the main
     * thread because they do database and network calls.
     */
    RxThread rxThread;

    /**
     * 构造函数：初始化上下文与线程，并触发置顶设备加载。
     *
     * 输入示例：无（由调用方创建实例）
     * 输出示例：无（对象已初始化，topDevices 后续异步填充）
     *
     * 处理逻辑摘要：加载资源 -> 预热置顶设备。
     */
    public DeviceRepository2() {
        // Fields are assigned before loadTopDevices is called, because the background task it
        // starts uses rxThread and, through DeviceManager, runs independently of the caller.
        this.appContext = ProviderManager.getAppProvider().getAppContext();
        this.rxThread = new RxThread();
        // Starts loading without waiting; until the task assigns its result, topDevices is the
        // empty list from the field initializer, so a sortByTopDevice call made in that window
        // moves no device to the front.
        loadTopDevices();
    }

    /**
     * 查找 ARC 分区信息。
     *
     * 使用说明：
     * - deviceSn 设备序列号，partSn 分区序列号
     *
     * 输入输出示例：
     * - 输入：deviceSn="DEV-1", partSn="P1" -> 输出：ArcPartInfo（命中返回数据，否则空模型）
     * - 输入：deviceSn 不存在 -> 输出：ArcPartInfo 默认空对象
     *
     * 处理逻辑摘要：
     * 1. 读取设备下所有分区实体。
     * 2. 匹配 sn 后返回对应 ArcPartInfo，否则返回空对象。
     */
    private ArcPartInfo findArcPart(String deviceSn, String partSn) {
        // A fresh instance is the fallback, so when no stored part's serial equals partSn the
        // caller still gets an object it can set fields on and serialise back with updatePartJson.
        ArcPartInfo arcPart = new ArcPartInfo();
        // Reads every part stored for deviceSn and scans them in order; the first entity whose
        // serial matches wins and the loop stops there.
        for (com.mm.android.care.common.entity.cloud.AlarmPartEntity alarmPartEntity : AlarmPartStore.getInstance().getAlarmParts(appContext, deviceSn)) {
            // TextUtils.equals also returns true when both sides are null, so a null partSn
            // matches a stored entity whose serial is null.
            if (TextUtils.equals(partSn, alarmPartEntity.getSn())) {
                arcPart = alarmPartEntity.getArcPart();
                break;
            }
        }
        return arcPart;
    }

    /**
     * 解析电池电量（用于太阳能 IPC 场景）。
     *
     * 使用说明：
     * - electricity 需包含 electricities 列表。
     *
     * 输入输出示例：
     * - 输入：electric="80" -> 输出：80
     * - 输入：electric="abc" -> 输出：null
     *
     * 失败返回/异常路径：
     * - 数字超出 int 范围时 Integer.parseInt 会抛出异常。
     *
     * 处理逻辑摘要：
     * 1. 取 electricities 首项 -> 校验数字 -> 转 Integer。
     */
    private Integer parseBatteryPercent(SolarIpcElectricity electricity) {
        // A null or empty list, or a null first element, returns null.
        if (electricity.electricities == null || electricity.electricities.isEmpty() || electricity.electricities.get(0) == null) {
            return null;
        }
        // Only the first element is read; any later elements in the list are ignored for the
        // battery value.
        SolarIpcElectricity.ElectricityElement bean = electricity.electricities.get(0);
        // The digit check filters text before parsing: "80" gives 80, while "80%" or "-5" fail the
        // check and give null instead of throwing.
        if (TextUtils.isDigitsOnly(bean.electric)) {
            return Integer.parseInt(bean.electric);
        } else {
            return null;
        }
    }

    /**
     * 解析供电类型（适配器/电池/双供电）。
     *
     * 使用说明：
     * - electricity 需包含 electricities 列表。
     *
     * 输入输出示例：
     * - 输入：type="adapter" -> 输出：0
     * - 输入：type="battery" -> 输出：1
     * - 输入：type="batteryAdapter" -> 输出：2
     * - 输入：type 非法 -> 输出：null
     *
     * 失败返回/异常路径：
     * - 无显式异常，非法 type 返回 null。
     *
     * 处理逻辑摘要：
     * 1. 取 electricities 首项。
     * 2. 根据 type 字符串映射为供电类型。
     */
    private Integer parsePowerType(SolarIpcElectricity electricity) {
        // Same guard as parseBatteryPercent: a missing list, an empty list or a null first element
        // yields null, and only the first element is used.
        if (electricity.electricities == null || electricity.electricities.isEmpty() || electricity.electricities.get(0) == null) {
            return null;
        } else {
            SolarIpcElectricity.ElectricityElement bean = electricity.electricities.get(0);
            // equalsIgnoreCase makes the match case-insensitive, so "ADAPTER" also gives 0; a null
            // type makes every equalsIgnoreCase call return false and the method falls through to
            // null.
            if ("adapter".equalsIgnoreCase(bean.type)) {
                return 0;
            } else if ("battery".equalsIgnoreCase(bean.type)) {
                return 1;
            } else if ("batteryAdapter".equalsIgnoreCase(bean.type)) {
                return 2;
            } else {
                return null;
            }
        }
    }

    /**
     * 向 handler 发送通道状态变更消息。
     *
     * 使用说明：
     * - handler 由调用方提供，channel 可为空。
     *
     * 输入输出示例：
     * - 输入：handler 有效, channel != null -> 输出：发送 9019 消息
     * - 输入：channel == null -> 输出：不发送
     *
     * 失败返回/异常路径：
     * - handler 为空会导致空指针（调用方需保证非空）。
     *
     * 处理逻辑摘要：
     * 1. 判空 -> 构造消息 -> 发送。
     */
    private static void notifyChannel(android.os.Handler handler, ChannelEntity channel) {
        // updateChannelCameraStatus returns null when the device lacks the CloseCamera ability or
        // has no channels, so in those cases changeDeviceName ends here with no message.
        if (channel != null) {
            // The message is bound to this handler and queued on its looper; the channel entity
            // travels as obj, so the receiver gets the same object that was just written to the
            // DB.
            handler.obtainMessage(9019, channel).sendToTarget();
        }
    }

    /**
     * 将 ARC 云返回的运行态写回本地设备实体（含 DB 持久化）。
     *
     * 使用说明：
     * - device 必须有 cloudDevice；info 必须来自 ARC 云查询。
     *
     * 输入输出示例：
     * - 输入：device+info -> 输出：device（状态字段已写入 DB 与内存对象）
     *
     * 失败返回/异常路径：
     * - device 或 cloudDevice 为空会导致空指针。
     *
     * 处理逻辑摘要：
     * 1. 写入电量/网络/信号/供电/roomMode/防拆状态等字段 -> DB 更新。
     */
    private Device applyArcInfo(Device device, ArcDeviceInfo info) {
        // Every DAO update below is keyed by this cloud entity's serial, so the rows touched
        // belong to that serial regardless of the Device wrapper's own id.
        DeviceEntity cloudDevice = device.getCloudDevice();
        // 将各类运行态字段同时写入内存对象与数据库。
        cloudDevice.setBatteryPercent(info.getBatteryPercent());
        // Each field is set on the in-memory entity and then written through its own DAO update,
        // so the returned device already holds the new values and the DB matches it field by
        // field.
        saveBatteryPercent(cloudDevice.getSN(), info.getBatteryPercent());

        cloudDevice.setEthState(info.getEthState());
        saveEthState(cloudDevice.getSN(), info.getEthState());

        cloudDevice.setWifiState(info.getWifiState());
        saveWifiState(cloudDevice.getSN(), info.getWifiState());

        cloudDevice.setCurrIntoNet(info.getCurrIntoNet());
        saveCurrIntoNet(cloudDevice.getSN(), info.getCurrIntoNet());

        cloudDevice.setCellularState(info.getCellularState());
        saveCellularState(cloudDevice.getSN(), info.getCellularState());

        cloudDevice.setWifiIntensity(info.getWifiIntensity());
        saveWifiIntensity(cloudDevice.getSN(), info.getWifiIntensity());

        cloudDevice.setCellulIntensity(info.getCellulIntensity());
        saveCellulIntensity(cloudDevice.getSN(), info.getCellulIntensity());

        cloudDevice.setPowerType(info.getPowerType());
        savePowerType(cloudDevice.getSN(), info.getPowerType());

        // The cloud reports the room mode as text ("0", "1"); none is 0.
        int roomMode = TextUtils.isEmpty(info.getRoomMode()) ? 0 : Integer.parseInt(info.getRoomMode());
        // The parsed roomMode is stored on the entity and then persisted through
        // setDefaultChannel, which in this class only calls updateRoomMode for the serial.
        cloudDevice.setRoomMode(roomMode);
        setDefaultChannel(cloudDevice.getSN(), roomMode);
        // Tamper is copied as the Integer reported by the cloud and persisted with saveTamper, the
        // same path updateDeviceInfo uses for gateway messages.
        cloudDevice.setTamper(info.getTamper());
        saveTamper(cloudDevice.getSN(), info.getTamper());

        // Returns the same Device instance it was given, so refreshDeviceList can add it to its
        // result list directly.
        return device;
    }

    /**
     * 将 ARC 分区信息写入本地分区存储。
     *
     * 使用说明：
     * - 无分区信息时仅清理旧数据。
     *
     * 输入输出示例：
     * - 输入：deviceId="DEV-1", systemInfoList=[p1,p2] -> 输出：写入分区数据
     * - 输入：systemInfoList=null -> 输出：仅清理旧分区
     *
     * 处理逻辑摘要：
     * 1. 清理旧分区 -> 批量写入新分区列表。
     */
    private void saveArcAlarmParts(ArcDeviceInfo info) {
        // The device id reported by the cloud is the key under which ARC parts are cleared,
        // matching the serial that refreshDeviceList compared it with.
        String deviceId = info.getDeviceId();
        // The part list is a raw List handed unchanged to insertArcParts; its element type is
        // whatever getSystemInfoList returns.
        List alarmPartEntities = info.getSystemInfoList();
        LogUtil.i("alarmPartEntities: " + alarmPartEntities);
        // Clearing before inserting makes the stored parts mirror the latest response exactly;
        // when the response has no list, the device ends up with no ARC parts stored.
        AlarmPartStore.getInstance().clearArcParts(appContext, deviceId);
        if (alarmPartEntities != null) {
            AlarmPartStore.getInstance().insertArcParts(appContext, alarmPartEntities);
        }
    }

    /**
     * 刷新设备列表，补齐 ARC/告警盒等设备的运行态。
     *
     * 使用说明：
     * - handler 用于回传结果；devices 为待刷新的设备列表。
     *
     * 输入输出示例：
     * - 输入：devices=[arc1, normal] -> 输出：通知 handler 消息 1，载荷为补齐后的列表
     * - 输入：devices 为空 -> 输出：不触发任何操作
     *
     * 失败返回/异常路径：
     * - SAAS 异常从 doTask 抛出。
     *
     * 处理逻辑摘要：
     * 1. 生成 BaseRxOnSubscribe（持有 handler），在异步线程中遍历设备列表。
     * 2. 能力查询仅做日志；ARC 设备批量拉取网关分区并写入分区表。
     * 3. 合并网关分区信息到原设备实体 -> 组装结果列表。
     * 4. 通过 handler 发送消息。
     */
    @Override
    public void refreshDeviceList(List<Device> devices, android.os.Handler handler) {
        // A null or empty input schedules nothing, so the handler receives no message 1 in that
        // case.
        if (devices == null || devices.size() == 0) {
            return;
        }
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // lst collects only local devices of type 2 and ARC devices that matched a cloud
                // response; every other device in the input is left out of the message 1 payload.
                List<Device> lst = new ArrayList<>();
                List<ArcDeviceReq> arcDevices = new ArrayList<>();
                for (Device device : devices) {
                    // Ids at or above 1000000 mark cloud devices in this class; fillChannelLists
                    // subtracts the same offset to reach the DeviceDao id.
                    if (device.getId() >= 1000000) {

                        //解密
                        device.setPassWord(Easy4IpComponentApi.getInstance().decryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), device.getPassWord()));

                        // The capability probe applies only to cloud devices whose type is one of
                        // the listed values and that report more than one channel; its outcome
                        // changes nothing but the log line.
                        if (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 2
                                || device.getCloudDevice().getDeviceType() == 3
                                || device.getCloudDevice().getDeviceType() == 7
                                || device.getCloudDevice().getDeviceType() == 8
                                || device.getCloudDevice().getDeviceType() == 9
                                || device.getCloudDevice().getDeviceType() == 21
                                || device.getCloudDevice().getDeviceType() == 10)
                                && device.getCloudDevice().getChannelCount() > 1) {
                            if (DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGUSB") || DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGCamera")) {
                                LogHelper.d("DeviceRepo", "getIotCap cache", null);
                            } else {
                                LogHelper.d("DeviceRepo", "QueryIotCapTask is enter ", null);
                            }
                        }
                        // 分支要点：ARC 设备需要额外请求分区与传感器运行态。
                        if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                            // The request carries the serial, user name and the password decrypted
                            // just above, so the decryption has to stay before this point.
                            arcDevices.add(new ArcDeviceReq(device.getCloudDevice().getSN(), device.getUserName(), device.getPassWord()));
                        }
                    } else {
                        // Local devices are tested on the Device's own type and channel count, not
                        // on a cloud entity, since they have none here.
                        if (device.getType() == 0 && device.getChannelCount() > 1) {
                            if (DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGUSB") || DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGCamera")) {
                                LogHelper.d("DeviceRepo", "getIotCap cache", null);
                            } else {
                                LogHelper.d("DeviceRepo", "QueryIotCapTask is enter ", null);
                            }
                        }
                        // 分支要点：本地告警盒需要补齐分区状态再返回。
                        if (device.getType() == 2) {
                            // loadAlarmBoxParts runs blocking NetSDK queries on this worker
                            // thread, so each alarm box in the list delays message 1 by its query
                            // time.
                            loadAlarmBoxParts(device);
                            lst.add(device);
                        }
                    }
                }

                // The ARC request is made once for the whole batch, and only when at least one
                // type-11 cloud device was found.
                if (arcDevices.size() > 0) {
                    // 分支要点：批量查询 ARC 网关分区。
                    List<ArcDeviceInfo> arcDeviceInfoList = ProviderManager.getSassProvider().getArcDeviceInfoListWithGatewayParts(arcDevices, 60000);
                    // A null response skips both the merge and the event, and lst then holds only
                    // the local alarm boxes.
                    LogUtil.i("check arc device arcDeviceInfoList:" + arcDeviceInfoList);
                    if (arcDeviceInfoList != null) {
                        if (arcDeviceInfoList.size() > 0) {
                            // Each response is matched against the full input list by comparing
                            // its device id with the cloud serial as a string; the inner loop
                            // stops at the first hit, and a response with no matching device is
                            // dropped.
                            for (ArcDeviceInfo arcInfo : arcDeviceInfoList) {
                                for (Device devResult : devices) {
                                    if (devResult != null && devResult.getCloudDevice() != null && arcInfo.getDeviceId().equals(String.valueOf(devResult.getCloudDevice().getSN()))) {
                                        LogUtil.i("check arc device arcGateWayPartInsert: " + arcInfo + "\n");
                                        // 将分区信息落库。
                                        saveArcAlarmParts(arcInfo);
                                        // applyArcInfo persists the runtime fields and returns the
                                        // same device, which is then added to the result.
                                        lst.add(applyArcInfo(devResult, arcInfo));
                                        break;
                                    }
                                }

                            }
                            // Dispatched once after every response has been merged, and only when
                            // the response list is non-empty, so listeners reload ARC parts after
                            // all of them are stored.
                            EventDispatcher.getInstance().dispatch(new QueryDeviceListEvent("CODE_QUERY_ARC_ALRM_PARTS"));
                        }
                    }

                }

                // The handler is used here without a null check, so callers must pass a non-null
                // handler; the payload may be an empty list when no device qualified.
                handler.obtainMessage(1, lst).sendToTarget();
            }

        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 按网关消息更新本地 ARC 分区快照。
     *
     * 使用说明：
     * - action 为网关消息码；channelIndex 用于定位外部传感器序号（从 1 开始，0 表示不指定）。
     *
     * 输入输出示例：
     * - 输入：action="gwMsg_AlarmLocal_WaterLeakage_Start" -> 输出：分区状态更新并发送 9006
     * - 输入：channelIndex=0 -> 输出：不更新指定序号的外部传感器
     *
     * 处理逻辑摘要：
     * 1. 读取分区快照 -> 根据 action 写入传感器状态、tamper 与键盘锁状态。
     * 2. 写回 DB -> 通知 handler。
     */
    @Override
    public void updateDeviceEntity(android.os.Handler handler, String requestTag, String action, String partSn, int channelIndex, DeviceEntity deviceEntity) {
        // A final copy of the handler for use inside the anonymous task.
        final android.os.Handler handler_ = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Reads the stored part snapshot for this device and part; when none matches, the
                // changes below go onto a fresh ArcPartInfo that is then saved under partSn.
                ArcPartInfo arcPartInfo = findArcPart(deviceEntity.getSN(), partSn);
                // The model decides how the water-leak actions are applied: for ARM320-W2 the
                // first external sensor's status is set to 1 on start and 0 on stop, for ARD912-W2
                // the part's own alarm state is, and other models ignore these actions.
                String model = arcPartInfo.getModel();

                if (TextUtils.equals(model, "ARM320-W2")) {
                    // 分支要点：水浸传感器状态更新。
                    if (arcPartInfo.getExternalSensorList().size() > 0) {
                        if (action.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")) {
                            arcPartInfo.getExternalSensorList().get(0).setExternalSensorStatus(1);
                        } else if (action.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")) {
                            arcPartInfo.getExternalSensorList().get(0).setExternalSensorStatus(0);
                        }
                    }
                } else if (TextUtils.equals(model, "ARD912-W2")) {
                    if (action.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Start")) {
                        arcPartInfo.setAlarmState(1);
                    } else if (action.equalsIgnoreCase("gwMsg_AlarmLocal_WaterLeakage_Stop")) {
                        arcPartInfo.setAlarmState(0);
                    }
                }
                // 分支要点：传感器异常（tamper）状态更新。
                if (action.equalsIgnoreCase("gwMsg_SensorAbnormal_Start")) {
                    // Sensor-abnormal messages set the part's tamper text to "on" or "off" for
                    // every model.
                    arcPartInfo.setTamper("on");
                } else if (action.equalsIgnoreCase("gwMsg_SensorAbnormal_Stop")) {
                    arcPartInfo.setTamper("off");
                }
                // The external sensor list is checked for null and size here before its elements
                // are touched.
                if (arcPartInfo.getExternalSensorList() != null && arcPartInfo.getExternalSensorList().size() > 0) {
                    // 分支要点：外部传感器防拆状态更新。
                    if (action.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Start")) {
                        arcPartInfo.getExternalSensorList().get(0).getTamperInfo().setStatus(1);
                    } else if (action.equalsIgnoreCase("gwMsg_AlarmLocal_Tamper_Stop")) {
                        arcPartInfo.getExternalSensorList().get(0).getTamperInfo().setStatus(0);
                    }
                    // 分支要点：若消息携带通道号，则进一步更新指定外设状态。
                    if (channelIndex != 0 && arcPartInfo.getExternalSensorList().size() > channelIndex - 1) {
                        if (action.equalsIgnoreCase("gwMsg_InputSilentSignal_Start")) {
                            // channelIndex is one-based: with three sensors, channelIndex 2
                            // updates element 1, while channelIndex 4 fails the size check (3 > 3
                            // is false) and nothing changes.
                            arcPartInfo.getExternalSensorList().get(channelIndex - 1).setExternalSensorStatus(1);
                        } else if (action.equalsIgnoreCase("gwMsg_InputSilentSignal_Stop")) {
                            arcPartInfo.getExternalSensorList().get(channelIndex - 1).setExternalSensorStatus(0);
                        }
                    }
                }

                // The keypad lock action writes 2 on start and 1 on stop into the part's lock
                // state.
                if (action.equalsIgnoreCase("gwMsg_KeypadLock_Start")) {
                    arcPartInfo.setLockState(2);
                } else if (action.equalsIgnoreCase("gwMsg_KeypadLock_Stop")) {
                    arcPartInfo.setLockState(1);
                }
                // 持久化最新分区快照。
                AlarmPartStore.getInstance().updatePartJson(appContext, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                // The whole snapshot is serialised and saved before the reply, so a listener that
                // reloads the part on 9006 sees the updated JSON; a null handler just skips the
                // reply.
                if (handler_ != null) {
                    Message message = Message.obtain();
                    // The reply's obj is the caller's requestTag, letting the receiver match the
                    // reply to its request.
                    message.what = 9006;
                    message.obj = requestTag;
                    handler_.sendMessage(message);
                }
            }

        };
        // Uses the pooled variant of rxThread, as the other per-part update methods do.
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 拉取 App 升级信息。
     *
     * 使用说明：
     * - handler 可为空；用于回传结果。
     *
     * 输入输出示例：
     * - 成功 -> 输出：通知 handler 消息 9008，载荷为 AppUpgradeInfo
     * - SAAS 异常：通知 handler 消息 9009
     *
     * 失败返回/异常路径：
     * - SAAS 抛错会被捕获并返回失败通知。
     */
    @Override
    public void checkDeviceCredentials(String deviceType, String devicePassword, android.os.Handler handler) {
        // A final copy of the handler for use inside the anonymous task; it is null-checked before
        // each reply.
        final android.os.Handler handler_ = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    // The two String parameters are passed unchanged as the arguments of
                    // getAppUpgradeInfo, with a 15000 ms timeout.
                    AppUpgradeInfo appBaseInfoResp = ProviderManager.getSassProvider().getAppUpgradeInfo(deviceType, devicePassword, 15000);
                    if (handler_ != null) {
                        // 9008 carries the AppUpgradeInfo object returned by the cloud call as
                        // obj.
                        handler_.obtainMessage(9008, appBaseInfoResp).sendToTarget();
                    }
                } catch (BusinessException e) {
                    // Only BusinessException is caught here; any other exception leaves doTask
                    // without a reply.
                    e.printStackTrace();
                    if (handler_ != null) {
                        // The failure reply 9009 carries no payload.
                        handler_.obtainMessage(9009).sendToTarget();
                    }
                }
            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 更新本地 ARC 分区的门状态快照。
     *
     * 使用说明：
     * - doorState 由调用方提供。
     *
     * 输入输出示例：
     * - 输入：doorState="open" -> 输出：门状态写入 DB 并通知 handler 9007
     */
    @Override
    public void updateDeviceCredentials(android.os.Handler handler, String requestTag, String doorState, String partSn, DeviceEntity deviceEntity) {

        final android.os.Handler handler_ = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Door state is written twice, once to its own column through updateDoorState and
                // once inside the part JSON below, so both stored forms agree.
                AlarmPartStore.getInstance().updateDoorState(appContext, partSn, doorState);
                // The snapshot is looked up after the column update; the JSON written next is the
                // snapshot with the door state replaced.
                ArcPartInfo arcPartInfo = findArcPart(deviceEntity.getSN(), partSn);
                arcPartInfo.setDoorState(doorState);
                AlarmPartStore.getInstance().updatePartJson(appContext, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                if (handler_ != null) {
                    Message message = Message.obtain();
                    message.what = 9007;
                    message.obj = requestTag;
                    handler_.sendMessage(message);
                }
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 加载本地 DB 中的置顶设备列表到内存。
     *
     * 使用说明：
     * - 无输入；异步后台线程执行。
     *
     * 输入输出示例：
     * - 无输入：内部填充 topDevices，并映射真实 devId
     *
     * 处理逻辑摘要：
     * 1. 读取 DB -> 逐个设备解析真实 devId -> 填充 topDevices。
     */
    public void loadTopDevices() {
        // A null handler is passed because this task only refreshes the in-memory cache and sends
        // no reply.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // Reads the stored top devices; their ids may be stale, so each one is re-resolved
                // below.
                List<Device> loaded = DeviceManager.instance().getAllTopDevice();
                for (Device device : loaded) {
                    // 分支要点：以 ip/port/type 重新匹配真实 devId。
                    int devId = DeviceManager.instance().getDevId(device.getIp(), device.getPort(), device.getType());
                    // getDevId returning -1 means no current device matches ip, port and type; the
                    // stored id is kept then, and sortByTopDevice matches by address instead of id
                    // only for entries whose id is -1.
                    if (devId != -1) {
                        device.setId(devId);
                    }
                }
                // The list is assigned only after every id has been remapped, and because the
                // field is volatile, readers on other threads see either the old list or the fully
                // remapped one.
                topDevices = loaded;

            }
        };
        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * 根据设备 SN 与通道号查询本地通道实体。
     *
     * 使用说明：
     * - 设备不存在则直接返回 null。
     *
     * 输入输出示例：
     * - 输入：deviceSn="DEV-1", channelNum=2 -> 输出：ChannelEntity
     * - 输入：deviceSn 不存在 -> 输出：null
     */
    public ChannelEntity findChannel(String deviceSn, int channelNum) {
        // The device lookup only checks that the serial exists for this account; the channel
        // itself is then fetched from ChannelDao by serial and channel number.
        DeviceEntity deviceEntity = findDeviceEntity(deviceSn);
        if (deviceEntity != null) {
            // Both DAOs are opened with the same account username, so the channel comes from the
            // same account as the device just found.
            return ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(deviceSn, channelNum);
        }
        return null;
    }

    /**
     * 按 SN 从 DB 读取设备实体。
     *
     * 输入输出示例：
     * - 输入：deviceSn="DEV-1" -> 输出：DeviceEntity
     * - 输入：deviceSn="NOT_EXIST" -> 输出：null
     */
    public DeviceEntity findDeviceEntity(String deviceSn) {
        // Uses the same account username as the channel lookups, so findChannel and this method
        // always query one account's tables.
        DeviceDao dao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        return dao.getDeviceBySN(deviceSn);
    }

    /**
     * Builds a device list synchronously on the calling thread by recursing into narrower types:
     * composite types join cloud and local subsets in a fixed order, cloud types read DeviceDao
     * only when a login password exists and OfflineChecker reports online, and local types read
     * DeviceManager by a numeric category. Placeholder devices with ids -1 and -2 bracket the
     * cloud part when the OEM needs a cloud account and isXmCloud is true.
     */
    public List<Device> getDevicesByType2(DeviceType deviceType, boolean isXmCloud, boolean includeP2P) {
        List<Device> listDevice = new ArrayList<>();
        LogUtil.d("DeviceRepo", "getDevicesByType is enter type:" + deviceType + "--size:" + listDevice.size());
        switch (deviceType) {
            case cloud: {
                // Without a stored login password the cloud branch adds nothing, so this case
                // returns an empty list.
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);

                    // When OfflineChecker reports offline, no DB read happens and the cloud list
                    // stays empty even if rows exist.
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao dao = DeviceDao.getInstance(appContext, username);
                        long startTime = System.currentTimeMillis();
                        List<DeviceEntity> deviceEntities = dao.getALLDeviceList();
                        long endTime = System.currentTimeMillis();
                        LogUtil.d("V1.98", "getDevicesByType(cloud) deviceDao.getALLDeviceList() = " + (endTime - startTime));
                        // The entities are registered for P2P before conversion, and only in this
                        // full cloud case, not in cloud_common or cloud_door.
                        LoginSAASModule.instance().addP2PDevice(deviceEntities);
                        for (DeviceEntity deviceEntity : deviceEntities) {
                            listDevice.add(deviceEntity.toDevice());
                        }
                        LogUtil.d("V1.98", "getDevicesByType(cloud) devices.add(device) = " + (System.currentTimeMillis() - endTime));
                    }
                }
                break;
            }
            case common_with_door: {
                // common_with_door joins all_common then all_door, so with placeholders on the
                // result reads -1, cloud common, -2, local common, -1, cloud door, -2, local door.
                listDevice.addAll(getDevicesByType2(DeviceType.all_common, isXmCloud, includeP2P));
                listDevice.addAll(getDevicesByType2(DeviceType.all_door, isXmCloud, includeP2P));
                break;
            }
            case all_common: {
                // The placeholder checks are made before and after the cloud part, so both -1 and
                // -2 appear only when both conditions hold.
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    // 分支要点：需要云账号时，在云设备前后插入占位项。
                    Device device = new Device();
                    device.setId(-1);
                    listDevice.add(device);
                }
                List<Device> deviceList = getDevicesByType2(DeviceType.cloud_common, isXmCloud, includeP2P);
                listDevice.addAll(deviceList);
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    Device device = new Device();
                    device.setId(-2);
                    listDevice.add(device);
                }
                // Local devices always follow the cloud part and its closing placeholder.
                listDevice.addAll(getDevicesByType2(DeviceType.local_common, isXmCloud, includeP2P));
                break;
            }
            case all_door: {
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    Device device = new Device();
                    device.setId(-1);
                    listDevice.add(device);
                }
                List<Device> deviceList = getDevicesByType2(DeviceType.cloud_door, isXmCloud, includeP2P);
                listDevice.addAll(deviceList);
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    Device device = new Device();
                    device.setId(-2);
                    listDevice.add(device);
                }

                listDevice.addAll(getDevicesByType2(DeviceType.local_door, isXmCloud, includeP2P));
                break;
            }
            case all_alarm: {
                // Alarm boxes come first, then wired alarms; neither case adds placeholders.
                listDevice.addAll(getDevicesByType2(DeviceType.local_alarmbox, isXmCloud, includeP2P));

                listDevice.addAll(getDevicesByType2(DeviceType.local_wired_alarm, isXmCloud, includeP2P));
                break;
            }
            case cloud_common: {
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao dao = DeviceDao.getInstance(appContext, username);
                        // cloud_common reads getDeviceList and cloud_door reads getDoorDeviceList,
                        // while the plain cloud case reads getALLDeviceList.
                        List<DeviceEntity> dbDeviceList = dao.getDeviceList();
                        for (DeviceEntity deviceEntity : dbDeviceList) {
                            listDevice.add(deviceEntity.toDevice());
                        }
                    }
                }
                break;
            }
            case local_common: {
                // Local cases replace listDevice with DeviceManager's list instead of adding to
                // it; the number passed selects the category used by that case label (0 common, 1
                // door, 2 alarm box, 3 wired alarm, 4 door access).
                listDevice = DeviceManager.instance().getAllDevice(0, includeP2P);
                break;
            }
            case cloud_door: {
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username = ProviderManager.getAccountCustomProvider().getUsername(3);

                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao dao = DeviceDao.getInstance(appContext, username);
                        List<DeviceEntity> dbDeviceList = dao.getDoorDeviceList();
                        for (DeviceEntity deviceEntity : dbDeviceList) {
                            listDevice.add(deviceEntity.toDevice());
                        }
                    }
                }
                break;
            }
            case local_door: {
                listDevice = DeviceManager.instance().getAllDevice(1, includeP2P);
                break;
            }
            case local_alarmbox: {
                // Category 2 is expected to hold AlarmBoxDevice instances, since each entry is
                // cast to that type below to attach its parts.
                listDevice = DeviceManager.instance().getAllDevice(2, includeP2P);

                // Each alarm box gets the stored parts whose ip matches its own; the list returned
                // by the store is cast to ArrayList for setChildDevices.
                for (int i = 0; i < listDevice.size(); i++) {
                    List<AlarmPart> childDeviceParnts;
                    childDeviceParnts = AlarmPartStore.getInstance().getPartsByIp(listDevice.get(i).getIp());
                    ((AlarmBoxDevice) listDevice.get(i)).setChildDevices((ArrayList<AlarmPart>) childDeviceParnts);
                }
                break;
            }
            case local_wired_alarm: {
                listDevice = DeviceManager.instance().getAllDevice(3, includeP2P);
                break;
            }
            case local_door_access: {
                listDevice = DeviceManager.instance().getAllDevice(4, includeP2P);
                break;
            }
            case local_device: {
                List<Device> dbDeviceList = new ArrayList<>();
                // local_device returns straight away with all five local categories in this order
                // and no placeholders.
                dbDeviceList.addAll(getDevicesByType2(DeviceType.local_common, isXmCloud, includeP2P));
                dbDeviceList.addAll(getDevicesByType2(DeviceType.local_door, isXmCloud, includeP2P));
                dbDeviceList.addAll(getDevicesByType2(DeviceType.local_alarmbox, isXmCloud, includeP2P));
                dbDeviceList.addAll(getDevicesByType2(DeviceType.local_wired_alarm, isXmCloud, includeP2P));
                dbDeviceList.addAll(getDevicesByType2(DeviceType.local_door_access, isXmCloud, includeP2P));
                return dbDeviceList;
            }
            case all: {
                // Start time for the timing logs that follow; they only measure and do not change
                // the result.
                long startTime = System.currentTimeMillis();
                List<Device> deviceList = new ArrayList<>();
                List<Device> localDeviceList = new ArrayList<>();
                localDeviceList.addAll(getDevicesByType2(DeviceType.local_common, isXmCloud, includeP2P));
                localDeviceList.addAll(getDevicesByType2(DeviceType.local_door, isXmCloud, includeP2P));
                localDeviceList.addAll(getDevicesByType2(DeviceType.local_alarmbox, isXmCloud, includeP2P));
                localDeviceList.addAll(getDevicesByType2(DeviceType.local_wired_alarm, isXmCloud, includeP2P));
                localDeviceList.addAll(getDevicesByType2(DeviceType.local_door_access, isXmCloud, includeP2P));
                long end1 = System.currentTimeMillis();
                LogUtil.d("V1.98", "getDevicesByType(local_device) = " + (end1 - startTime));
                // P2P login parameters are built for local devices only when some were found and
                // the caller asked for P2P.
                if (localDeviceList.size() >0 && includeP2P) {
                    //为本地设备添加 P2P 登录参数
                    List<DeviceLoginParams> params = LoginSAASModule.instance().getDeviceLoginParamsForLocal(localDeviceList);
                    LoginSAASModule.instance().addP2PDevices(params, true);
                }
                // The opening placeholder goes in before the cloud query runs, so it sits at index
                // 0 of the result.
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    // 分支要点：需要云账号时，在列表最前面添加占位项。
                    Device device = new Device();
                    device.setId(-1);
                    deviceList.add(device); // 添加一个占位设备
                }
                List<Device> cloudDeviceList = getDevicesByType2(DeviceType.cloud, isXmCloud, includeP2P);

                long end2 = System.currentTimeMillis();
                LogUtil.d("V1.98", "getDevicesByType(cloud) = " + (end2 - end1));
                if (OEMMoudle.instance().isNeedCloudAccount() && isXmCloud) {
                    // Final order is -1, cloud devices, -2, local devices when placeholders are
                    // on, and cloud then local otherwise; for 3 cloud and 2 local devices that is
                    // 7 entries or 5.
                    deviceList.addAll(cloudDeviceList);
                    Device device = new Device();
                    device.setId(-2);
                    deviceList.add(device); // 添加一个占位设备
                } else {
                    deviceList.addAll(cloudDeviceList);
                }
                deviceList.addAll(localDeviceList);
                // cloudDeviceCount is updated only in this case and counts real cloud devices
                // without the placeholders.
                cloudDeviceCount = cloudDeviceList.size();
                return deviceList;
            }
            default:
                break;
        }
        // Cases that break out of the switch return listDevice, which for local cases is the list
        // DeviceManager returned.
        return listDevice;
    }

    /**
     * 异步加载指定类型设备列表（在 rxThread 线程内回传结果）。
     *
     * 使用说明：
     * - handler 用于回传 List<Device>；deviceType 决定数据来源范围。
     *
     * 输入输出示例：
     * - 输入：deviceType=cloud -> 输出：handler 收到消息 1，载荷为 List<Device>
     *
     * 处理逻辑摘要：
     * 1. 创建 BaseRxOnSubscribe -> doTask 中调用 getDevicesByType2。
     * 2. 打印数量 -> 通过 handler 回传结果。
     */
    public void loadDevicesByTypeAsync(DeviceType deviceType, final boolean isXmCloud, android.os.Handler handler, boolean includeP2P) {
        // The list is built on the rxThread worker, so the DB reads in getDevicesByType2 stay off
        // the caller's thread.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                List<Device> deviceList = getDevicesByType2(deviceType, isXmCloud, includeP2P);
                // The null check only guards the size log; the list is sent even when null.
                if (deviceList != null) {
                    LogUtil.d("V1.99.420", "获取设备 devices = " + deviceList.size());
                }
                // Reply 1 carries the list; the handler is used without a null check, so callers
                // must supply one.
                handler.obtainMessage(1, deviceList).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Returns the remembered preview channel stored by ChannelMemoryStore for door or non-door
     * preview.
     */
    public MemoryChannel getMemoryChannel(boolean hasDoor) {
        return ChannelMemoryStore.getInstance().loadChannel(hasDoor);
    }

    /**
     * Collects preview channel ids from two sources, the stored preview rows when a login password
     * exists and the remembered MemoryChannel, then sizes the split from the count; the window
     * indexes come only from the stored rows.
     */
    public MemoryChannel buildMemoryChannel(boolean doorCamera) {
        List<Integer> channelIds = new ArrayList<>();
        List<Integer> windowIndexs = new ArrayList<>();
        int dualEyeDeviceCount = 0;

        // Without a login password only the remembered channels contribute, and windowIndexs stays
        // empty.
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            if (doorCamera) {
                List<MemoryDoorPreviewEntity> memoryDoorPreviews = loadDoorPreviewList();
                if (memoryDoorPreviews != null && memoryDoorPreviews.size() > 0) {
                    memoryDoorPreviews.get(0).getSplit();
                    for (int i = 0; i < memoryDoorPreviews.size(); i++) {
                        MemoryPreviewEntity bean = memoryDoorPreviews.get(i);
                        ChannelEntity channelEntity = findChannel(bean.getSn(), bean.getChannelNum());
                        if (channelEntity != null) {
                            // Ids from the cloud channel table get the 1000000 offset, matching
                            // the id scheme used for cloud devices across this class.
                            channelIds.add(channelEntity.getId() + 1000000);
                        }
                        // The window index is recorded for every row, even when its channel was
                        // not found and no id was added.
                        windowIndexs.add(bean.getWindowIndex());
                    }
                }
            } else {
                List<MemoryPreviewEntity> memoryPreviews = loadPreviewList();
                if (memoryPreviews != null && memoryPreviews.size() > 0) {
                    memoryPreviews.get(0).getSplit();
                    int deviceSize = memoryPreviews.size();
                    for (int i = 0; i < deviceSize; i++) {
                        MemoryPreviewEntity bean = memoryPreviews.get(i);
                        ChannelEntity channelEntity = findChannel(bean.getSn(), bean.getChannelNum());
                        DeviceEntity deviceEntity = findDeviceEntity(bean.getSn());
                        if (channelEntity != null) {
                            // A dual-eye device adds all of its channels but counts once, so its
                            // extra channels do not enlarge the split computed below.
                            if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                                /**
                                 * 双目设备所有监控点预览上来
                                 * Dual eye device
                                 */
                                dualEyeDeviceCount++;
                                // Fetches every channel of the dual-eye device by serial; each
                                // gets the same 1000000 offset.
                                List<ChannelEntity> channelEntityList = ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(bean.getSn());
                                for (ChannelEntity entity : channelEntityList) {
                                    channelIds.add(entity.getId() + 1000000);
                                }
                            } else {
                                channelIds.add(channelEntity.getId() + 1000000);
                            }
                        }
                        // As in the door branch, each preview row adds one window index whether or
                        // not its channel was found.
                        windowIndexs.add(bean.getWindowIndex());
                    }
                }
            }
        }
        // 合并本地记忆的通道。
        MemoryChannel memoryChannel = getMemoryChannel(doorCamera);
        // Remembered ids are appended as stored, with no offset added, after the ids from the
        // preview rows.
        if (memoryChannel != null) {
            memoryChannel.getSplite();
            for (int i = 0; i < memoryChannel.getChannelIds().size(); i++) {
                channelIds.add(memoryChannel.getChannelIds().get(i));
            }
        }
        MemoryChannel mMemoryChannel = new MemoryChannel();
        mMemoryChannel.setChannelIds(channelIds);
        // Each dual-eye row removes one from the count: rows A (normal, 1 id) and B (dual-eye, 2
        // channels) give 3 ids minus 1 = 2, which calcSplitCount turns into 4.
        int splitSize = channelIds.size() - dualEyeDeviceCount;
        TraceLogger logger = TraceLogger.INSTANCE;
        logger.debug("SMBPlay", "getMemoryChannelSyncImpl channelSize=" + splitSize + " origin channelSize=" + channelIds.size() + " dualEyeDeviceCount=" + dualEyeDeviceCount);
        // The split chosen from the adjusted count replaces any split of the remembered channel on
        // the new object.
        int splitByChannelSize = calcSplitCount(splitSize);
        logger.debug("SMBPlay", "getMemoryChannelSyncImpl splitByChannelSize=" + splitByChannelSize);
        mMemoryChannel.setSplite(splitByChannelSize);
        // The window indexes from the preview rows are stored alongside the ids on the returned
        // MemoryChannel.
        mMemoryChannel.setWindowIndexs(windowIndexs);
        return mMemoryChannel;
    }

    /**
     * Door previews are read from their own DAO, separate from the ordinary preview rows.
     */
    private List<MemoryDoorPreviewEntity> loadDoorPreviewList() {
        return MemoryDoorPreviewDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getMemoryPreviewList();
    }

    /**
     * Ordinary preview rows for the current account; buildMemoryChannel reads them when not in
     * door mode.
     */
    public List<MemoryPreviewEntity> loadPreviewList() {
        return MemoryPreviewDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getMemoryPreviewList();
    }

    /**
     * 将预览流配置落库（设备与通道级别的码流大小）。
     *
     * 使用说明：
     * - configs 允许为空；context 用于拿 DB 数据源。
     *
     * 输入输出示例：
     * - 输入：configs=[DeviceStreamConfig(...)] -> 输出：DB 更新设备/通道码流配置
     * - 输入：configs=null -> 输出：不做写入
     */
    @Override
    public void saveStreamConfigs(Context context, List<DeviceStreamConfig> configs) {
        // A null handler is passed because this task writes to the DB and sends no reply.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                // 仅当配置列表存在且非空时才执行批量写入。
                if (configs != null && configs.size() > 0) {
                    // Configs are applied in list order; a null entry or one with an empty device
                    // id is skipped.
                    for (DeviceStreamConfig config : configs) {
                        if (config != null) {
                            // 设备 SN 非空才处理。
                            if (StringUtils.notNullNorEmpty(config.getDeviceId())) {

                                // The device DAO here uses the passed context and the username
                                // from GlobalCommonProviderData, while the channel DAO below uses
                                // the account provider's username.
                                DeviceDao deviceDao = DeviceDao.getInstance(context, GlobalCommonProviderData.getInstance().getUsername());
                                // 通过设备 SN 更新设备级码流配置（仅当本地存在该设备）。
                                String deviceSn = config.getDeviceId();
                                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceSn);
                                if (deviceEntity != null) {
                                    // The enable text is parsed as an int and stored as the stream
                                    // size; a non-numeric value throws NumberFormatException out
                                    // of doTask, and the remaining configs are not written.
                                    deviceEntity.setVideoPlayStreamSize(Integer.parseInt(config.getEnable()));
                                    deviceDao.updateDevice(deviceEntity);
                                }
                                // Channel configs are processed even when the device row was not
                                // found, since the channel lookup uses the serial directly.
                                List<ChannelStreamConfig> channelConfigs = config.getChannels();
                                // 若设备下存在通道配置，则逐通道更新码流配置。
                                if (channelConfigs != null && channelConfigs.size() > 0) {
                                    for (ChannelStreamConfig config1 : channelConfigs) {
                                        if (config1 != null) {
                                            // 通道 ID 非空才能定位对应通道。
                                            if (StringUtils.notNullNorEmpty(config1.getChannelId())) {

                                                ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                                                // The channel id string is parsed as the channel
                                                // number used with the serial to find the row; it
                                                // must be numeric.
                                                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(deviceSn, Integer.parseInt(config1.getChannelId()));
                                                // 找到通道后写入新的码流大小。
                                                if (channelEntity != null) {
                                                    // Same parsing as at device level: the channel's
                                                    // enable text becomes its stream size.
                                                    channelEntity.setVideoPlayStreamSize(Integer.parseInt(config1.getEnable()));
                                                    channelDao.updateChannel(channelEntity);
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * 拉取太阳能 IPC 蜂窝信号强度，并写入本地设备实体。
     *
     * 使用说明：
     * - handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：device + handler -> 输出：cloudDevice.cellulIntensity 更新并发送 9001
     *
     * 失败返回/异常路径：
     * - SAAS 异常仅记录日志，handler 不会收到回调。
     *
     * 处理逻辑摘要：
     * 1. 调用 SAAS 获取信号强度 -> 写入内存 -> 持久化 -> 通知 handler。
     */
    public void fetchSolarSignalStrength(Device device, Handler handler) {
        try {
            // Runs on the caller's thread and blocks for up to 60000 ms; deleteDevices calls it
            // from its worker thread.
            int signalStrength = ProviderManager.getSassProvider().getSolarIpcSimSignalStrength(device, 60000);
            // Without a cloud entity nothing is stored, but the 9001 reply is still sent.
            if (device.getCloudDevice() != null) {
                device.getCloudDevice().setCellulIntensity(signalStrength);
                saveCellulIntensity(device.getCloudDevice().getSN(), signalStrength);
            }
            // 9001 carries the Device itself, whose cloud entity now holds the new signal
            // strength; the handler must be non-null.
            handler.obtainMessage(9001, device).sendToTarget();
        } catch (BusinessException e) {
            LogUtil.d("V1.99", "getSolarIPCSimSignalStrength error code =" + e.errorCode + " , " + e.errorDescription);
            e.printStackTrace();
        }
    }

    /**
     * 拉取太阳能 IPC 供电信息，并写入本地设备实体。
     *
     * 使用说明：
     * - handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：device + handler -> 输出：供电类型与电量更新并发送 9002
     *
     * 失败返回/异常路径：
     * - SAAS 异常仅记录日志，handler 不会收到回调。
     *
     * 处理逻辑摘要：
     * 1. 解析供电类型与电量 -> 更新内存与 DB -> 通知 handler。
     */
    public void fetchSolarPower(Device device, Handler handler) {
        try {
            // Blocking call with a 60000 ms timeout, made on the caller's thread.
            SolarIpcElectricity solarIPCPowerInfo = ProviderManager.getSassProvider().getSolarIPCPowerInfo(device, 60000);
            // A null response or missing cloud entity skips the update, yet 9002 is still sent
            // with the unchanged device.
            if (device.getCloudDevice() != null && solarIPCPowerInfo != null) {
                // Both parse helpers read only the first element and have no side effects, so each
                // is called twice, once for the entity and once for the DB write.
                device.getCloudDevice().setPowerType(parsePowerType(solarIPCPowerInfo));
                savePowerType(device.getCloudDevice().getSN(), parsePowerType(solarIPCPowerInfo));

                device.getCloudDevice().setBatteryPercent(parseBatteryPercent(solarIPCPowerInfo));
                saveBatteryPercent(device.getCloudDevice().getSN(), parseBatteryPercent(solarIPCPowerInfo));
            }
            // 9002 carries the Device; a BusinessException skips this reply and is only logged.
            handler.obtainMessage(9002, device).sendToTarget();
        } catch (BusinessException e) {
            LogUtil.d("V1.99", "getSolarIPCPowerInfo error code =" + e.errorCode + " , " + e.errorDescription);
            e.printStackTrace();
        }
    }

    /**
     * 将置顶设备排在列表首位。
     *
     * 使用说明：
     * - topDevices 为 null 时先从 DB 加载。
     *
     * 输入输出示例：
     * - 输入：devices=[A,B,C] 且 top=[B] -> 输出：[B,A,C]
     * - topDevices 为空 -> 输出：原列表（已填充通道）
     *
     * 处理逻辑摘要：
     * 1. 填充 channelList -> 反向遍历 top -> 匹配设备后置顶。
     * 2. 返回排序后的列表。
     */
    public List<Device> sortByTopDevice(List<Device> devices) {
        // Start time for the duration log at the end.
        long start = System.currentTimeMillis();
        // Channel lists are filled first, so every device carries its channels even when no device
        // is top.
        fillChannelLists(devices);
        // A null cache, set through setTopDevices, is reloaded from the DB here, without the id
        // remapping loadTopDevices does.
        if (topDevices == null) {
            topDevices = DeviceManager.instance().getAllTopDevice();
        }
        int size = topDevices.size();
        if (topDevices != null && topDevices.size() > 0) {
            // 倒序遍历置顶列表。
            for (int i = size - 1; i >= 0; i--) {
                // Walking the top list from last to first and moving each match to index 0 leaves
                // devices in top-list order: with top [B, C] and devices [A, B, C, D], C moves
                // first giving [C, A, B, D], then B gives [B, C, A, D].
                for (int j = 0; j < devices.size(); j++) {
                    boolean matched;
                    // A top entry with a known id matches by id alone; -1 means the id could not
                    // be resolved and an address is used instead.
                    if (topDevices.get(i).getId() != -1) {
                        // 分支要点：置顶项有 id 时按 id 比较。
                        if (devices.get(j).getId() == topDevices.get(i).getId()) {
                            matched = true;
                        } else {
                            matched = false;
                        }
                    } else {
                        // 分支要点：id 缺失时，云设备比较 ip，本地设备比较 ip/port/type。
                        if (devices.get(j).isFromCloud() || topDevices.get(i).isFromCloud()) {
                            // Cloud entries match only other cloud entries, and then by ip alone;
                            // a cloud entry never matches a local device.
                            if (devices.get(j).isFromCloud() && topDevices.get(i).isFromCloud()) {
                                if (devices.get(j).getIp().equals(topDevices.get(i).getIp())) {
                                    matched = true;
                                } else {
                                    matched = false;
                                }
                            } else {
                                matched = false;
                            }
                        } else {
                            // Local entries need ip, port and type all equal; port is compared
                            // with equals, so it is an object rather than a primitive.
                            if (devices.get(j).getIp().equals(topDevices.get(i).getIp())
                                    && devices.get(j).getPort().equals(topDevices.get(i).getPort())
                                    && devices.get(j).getType() == (topDevices.get(i).getType())) {
                                matched = true;
                            } else {
                                matched = false;
                            }
                        }
                    }
                    // Besides matched, both sides must share origin, so an id match between a
                    // cloud device and a local top entry is skipped.
                    if (!devices.get(j).isFromCloud() && !topDevices.get(i).isFromCloud() && matched) { // local
                        LogUtil.d("DeviceRepo", "local allTopDevice enter");
                    } else if (devices.get(j).isFromCloud() && topDevices.get(i).isFromCloud() && matched) { // cloud
                    } else {
                        // 分支要点：未匹配时跳过。
                        continue;
                    }
                    // 写入排序优先级并标记置顶，再移动到头部。
                    Device device = devices.get(j);
                    // The top entry's sort value and top flag are copied onto the list device, so
                    // the returned devices carry them for display.
                    device.setSort(topDevices.get(i).getSort());
                    device.setTopDevice(true);
                    // Removing at j and inserting at 0 shifts the others right; break ends the
                    // search for this top entry, so each entry moves at most one device.
                    devices.remove(j);
                    devices.add(0, device);
                    break;
                }
            }
        }
        LogUtil.d("DeviceRepo", "allTopDevice end:");
        LogUtil.d("DeviceRepo", "devices:");
        long end = System.currentTimeMillis();
        LogUtil.d("V1.98", "getTopDeviceAndSort = " + (end - start));
        // The input list is reordered in place and returned, so the caller's list and the result
        // are the same object.
        return devices;
    }

    /**
     * 覆盖内存中的 topDevices 缓存，供后续排序使用。
     *
     * 使用说明：
     * - topDevices 可为空；会直接替换当前引用。
     *
     * 输入输出示例：
     * - 输入：topDevices=[A] -> 输出：内部 topDevices 指向 [A]
     * - 输入：null -> 输出：topDevices=null，下次排序时从 DB 重新加载
     */
    public void setTopDevices(List<Device> topDevices) {
        // Replaces the reference without copying, so later changes the caller makes to that list
        // are seen by sortByTopDevice and clearDeviceCache.
        this.topDevices = topDevices;
    }

    /**
     * 为设备列表填充通道集合（云设备与本地设备）。
     *
     * 使用说明：
     * - devices 可为空。
     *
     * 输入输出示例：
     * - 输入：devices=[cloud, local] -> 输出：每个 Device.channelList 被填充
     * - 输入：devices=null -> 输出：直接返回不做处理
     *
     * 处理逻辑摘要：
     * 1. 遍历设备 -> 区分云设备与本地设备 -> 读取通道列表 -> 写入 channelList。
     */
    public void fillChannelLists(List<Device> devices) {
        // A null list returns at once; an empty list leaves the loop with nothing to do.
        if (devices == null) {
            return;
        }
        for (Device device : devices) {
            ArrayList<Channel> channelList = new ArrayList<>();
            int devId = device.getId();
            // Cloud ids carry the 1000000 offset: id 1000005 reads DeviceDao row 5, and its
            // channels are then fetched by that row's serial.
            if (devId >= 1000000) {
                // 分支要点：云设备 ID 带偏移，先用真实 id 读 DeviceDao，再按 SN 查通道。
                DeviceEntity entity = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(devId - 1000000);
                if (entity != null) {
                    // Channel entities are converted one by one with toChannel into the Channel
                    // type used by Device.
                    List<ChannelEntity> channelList1 = ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(entity.getSN());
                    if (channelList1 != null && channelList1.size() > 0) {
                        for (ChannelEntity channelEntity : channelList1) {
                            channelList.add(channelEntity.toChannel());
                        }
                    }
                }
            } else {
                // Local channels come from ChannelManager by device id; the result is cast to
                // ArrayList, so it must be one.
                channelList = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(devId);
            }
            // Each device gets a fresh list, so a cloud device without a DAO row ends up with an
            // empty channel list instead of a stale one.
            device.setChannelList(channelList);
        }
    }

    /**
     * 根据通道数量计算预览分屏大小。
     *
     * 使用说明：
     * - 小于等于 1（含 0 与负数）都归一化为 1 分屏。
     *
     * 输入输出示例：
     * - 输入：channelSize=1 -> 输出：1
     * - 输入：channelSize=5 -> 输出：9
     *
     * 处理逻辑摘要：
     * 1. 按 <=1/4/9 分段映射 -> 默认 16 分屏。
     */
    public int calcSplitCount(int channelSize) {
        // Splits are perfect squares: 4 channels give 4, 9 give 9, and 10 or more all give 16.
        final int split;
        if (channelSize <= 1) {
            split = 1;
        } else if (channelSize <= 4) {
            split = 4;
        } else if (channelSize <= 9) {
            split = 9;
        } else {
            split = 16;
        }
        return split;
    }

    /**
     * 持久化电量百分比到本地 DB。
     *
     * 使用说明：
     * - deviceSn 必须为本地设备 SN；batteryPercent 可为空。
     *
     * 输入输出示例：
     * - 输入：deviceSn="DEV-1", batteryPercent=80 -> 输出：DB 更新
     */
    public void saveBatteryPercent(String deviceSn, Integer batteryPercent) {
        // The Integer goes to the DAO unchanged, so a null from parseBatteryPercent is passed
        // through as is.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateBatteryPercent(deviceSn, batteryPercent);
    }

    /**
     * 通过 SAAS 远程开门。
     *
     * 使用说明：
     * - device 需包含 deviceName/passWord/cloudDevice；handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：device + handler -> 输出：通知 handler 消息 9011，payload=响应码
     * - SAAS 异常：通知 handler 消息 9012，payload=-1
     *
     * 失败返回/异常路径：
     * - SAAS 异常会被捕获并返回失败码。
     */
    @Override
    public void addDevice(Device device, Handler handler) {
        // A final copy of the handler for use inside the task; it is used for both replies.
        final Handler finalHandle = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    // The device name and password are passed as openDoor's credentials with the
                    // cloud serial and a 15000 ms timeout, so getCloudDevice must not be null.
                    int result = ProviderManager.getSassProvider().openDoor(device.getDeviceName(), device.getPassWord(), device.getCloudDevice().getSN(), 15000);
                    // 9011 carries the integer result of openDoor as obj.
                    finalHandle.obtainMessage(9011, result).sendToTarget();
                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (finalHandle != null) {
                        // The failure reply always carries -1, so the receiver can tell it from
                        // the codes returned by openDoor.
                        finalHandle.obtainMessage(9012, -1).sendToTarget();
                    }
                }
            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * 持久化蜂窝信号强度到设备实体。
     */
    public void saveCellulIntensity(String deviceSn, int cellulIntensity) {
        // One-column update by serial; refreshDeviceList (through applyArcInfo) and
        // fetchSolarSignalStrength both end here.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateCellulIntensity(deviceSn, cellulIntensity);
    }

    /**
     * 持久化蜂窝网络状态到设备实体。
     */
    public void saveCellularState(String deviceSn, String cellularState) {
        // Stores the cellular state string as reported by the ARC cloud, keyed by serial.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateCellularState(deviceSn, cellularState);
    }

    /**
     * 持久化当前接入网络到设备实体。
     */
    public void saveCurrIntoNet(String deviceSn, String currIntoNet) {
        // Stores the current network string as reported by the ARC cloud, keyed by serial.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateCurrIntoNet(deviceSn, currIntoNet);
    }

    /**
     * 持久化有线网络状态到设备实体。
     */
    public void saveEthState(String deviceSn, String ethernetState) {
        // Stores the wired network state string, keyed by serial.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateEthState(deviceSn, ethernetState);
    }

    /**
     * 持久化供电类型到设备实体。
     */
    public void savePowerType(String deviceSn, Integer powerType) {
        // Integer kept nullable so an unrecognised supply type from parsePowerType is written as
        // null.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updatePowerType(deviceSn, powerType);
    }

    /**
     * 分页查询告警盒下的无线设备信息。
     *
     * 输入输出示例：
     * - 查询成功 -> 输出：所有成功查询返回的设备列表
     * - 首次查询失败 -> 输出：null
     */
    private List<NET_WIRELESS_DEVICE_INFO> queryWirelessDevices(LoginHandle loginHandle, int count) {
        // The query structure is built with room for 40 entries and paging starts at index 0.
        NET_GET_WIRELESS_DEVICE_STATE deviceState = new NET_GET_WIRELESS_DEVICE_STATE(40);
        deviceState.nStartIndex = 0;
        List<NET_WIRELESS_DEVICE_INFO> wirelessDevices = null;
        // Each successful QueryDevState call fills deviceState with one page; the loop stops on
        // the first failed call or once the start index reaches 40, so if each page reports 20
        // entries, two pages are read.
        while (INetSDK.QueryDevState(loginHandle.handle, 5497, deviceState, 10000)) {
            // Devices from every successful page are collected. If the first query fails, null is
            // returned.
            if (wirelessDevices == null) {
                wirelessDevices = new ArrayList<>();
            }
            // Only the nRetQueryNum entries the call reported are copied; the rest of the array is
            // ignored.
            for (int i = 0; i < deviceState.nRetQueryNum; i++) {
                wirelessDevices.add(deviceState.pstuDeviceInfo[i]);
            }
            if ((deviceState.nStartIndex += deviceState.nQueryNum) >= 40) {
                break;
            }
        }
        // Null means the very first query failed; an empty list means queries succeeded but
        // reported no devices.
        return wirelessDevices;
    }

    /**
     * 拉取告警盒分区状态并写入本地分区表。
     *
     * 使用说明：
     * - device 必须是告警盒设备。
     *
     * 输入输出示例：
     * - 输入：device → 输出：更新本地分区状态并回填设备 childDevices
     * - 输入：配置读取失败 → 输出：仅日志，不做更新
     *
     * 处理逻辑摘要：
     * 1. 读取 NetSDK 场景配置 -> 2. 拉取分区列表 -> 3. 拉取无线状态
     * 4. 合并 enable/state/powerState -> 5. 删除已移除的分区，持久化并回填 device。
     */
    public void loadAlarmBoxParts(Device device) {
        // The NetSDK login handle for this device; every query below uses its handle.
        LoginHandle mLoginHandle = LoginModule.instance().getLoginHandle(device);

        int byteLen = 50;
        CFG_COMMGLOBAL_INFO commGlobalInfo = new CFG_COMMGLOBAL_INFO(byteLen);

        IN_GetNewDevConfig inParam = new IN_GetNewDevConfig();
        // Channel -1 with the "CommGlobal" command asks for the device-wide global configuration,
        // which is written into commGlobalInfo through outParam.
        inParam.nChannelID = -1;
        inParam.nStrCommand = "CommGlobal";

        OUT_GetNewDevConfig outParam = new OUT_GetNewDevConfig();
        outParam.outData = commGlobalInfo;

        // Synchronous config read; when it fails, none of the part updates below happen.
        boolean devConfig = CommonConfigServer.instance().getNewDevConfig(mLoginHandle.handle, inParam, outParam);
        LogUtil.d("DeviceRepo", "alarmBoxParInsert devConfig:" + devConfig);
        if (devConfig) {
            Gson gson = new Gson();
            LogUtil.d("DeviceRepo", "alarmBoxParInsert info:" + gson.toJson(commGlobalInfo));
            CFG_SCENE_INFO current_scene_info = null;
            // When enabled, emCurrentScene picks a scene entry: 1 and 5 use stuScense[1], 8 uses
            // stuScense[2], and 2 or any other value uses stuScense[0]; when disabled the scene
            // stays null.
            if (commGlobalInfo.bEnable) {
                switch (commGlobalInfo.emCurrentScene) {
                    case 1:
                        current_scene_info = commGlobalInfo.stuScense[1];
                        break;
                    case 2:
                        current_scene_info = commGlobalInfo.stuScense[0];
                        break;
                    case 5:
                        current_scene_info = commGlobalInfo.stuScense[1];
                        break;
                    case 8:
                        current_scene_info = commGlobalInfo.stuScense[2];
                        break;
                    default:
                        current_scene_info = commGlobalInfo.stuScense[0];
                        break;
                }
            }
            // Maps each part's serial name to the state reported by the fresh query, so the
            // wireless merge below can restore it.
            HashMap<String, Boolean> childDevicesStatueSticky = new HashMap<String, Boolean>();
            // Parts queried live from the alarm box through the same login handle; device must be
            // an AlarmBoxDevice for the cast.
            ArrayList<AlarmPart> alarmParts = AlarmBoxHelper.queryAlarmParts(appContext.getApplicationContext(), mLoginHandle, (AlarmBoxDevice) device);
            LogUtil.d("DeviceRepo", "alarmBoxParInsert HomeModel list:" + gson.toJson(alarmParts));
            if (alarmParts != null && alarmParts.size() > 0) {
                // 记录各分区当前状态，合并无线设备状态时使用。
                childDevicesStatueSticky.clear();
                for (AlarmPart part : alarmParts) {
                    childDevicesStatueSticky.put(part.getSnName(), part.getState());
                }
                // Fresh parts are saved before the store is read by ip below, so the map and the
                // list are read after this save.
                AlarmPartStore.getInstance().saveParts(alarmParts);

            }

            ArrayList<AlarmPart> aps = new ArrayList<AlarmPart>();
            // Local parts keyed by serial name; entries updated below are taken from this map, and
            // any entry not collected into aps is deleted at the end.
            Map<String, AlarmPart> localMaps = AlarmPartStore.getInstance().getPartMap(device.getIp());
            if (current_scene_info != null) {
                //有线通道布防状态
                ArrayUtils.subarray(current_scene_info.pnAlarmInChannels, 0, current_scene_info
                        .nRetAlarmInChannelsCount);
            }

            // Stored parts for this ip; only those of type 9 are handled in this loop.
            List<AlarmPart> alarmParts1 = AlarmPartStore.getInstance().getPartsByIp(device.getIp());
            LogUtil.d("DeviceRepo", "alarmBoxParInsert HomeModel partsList:");
            for (int j = 0; j < alarmParts1.size(); j++) {
                AlarmPart item = alarmParts1.get(j);
                // Type-9 parts take their enable flag from the scene mode, while wireless parts
                // get theirs from online state below.
                if (alarmParts1.get(j).getPartType() == 9) {
                    AlarmPart part = localMaps.get(item.getSnName());
                    // 状态统一置为 true。
                    if (part != null) {
                        // The updated object is the map entry, not item, so the change reaches aps
                        // and the later save.
                        part.setState(true);
                    }

                    if (commGlobalInfo.bEnable) {
                        AlarmBoxHelper.AlarmBoxMode mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                        // Mode mapping: 1 and 5 are OUTSIDE, 8 is CUSTOM, and 2 and all other
                        // values are HOME. When the config is disabled, every type-9 part is
                        // disabled instead.
                        switch (commGlobalInfo.emCurrentScene) {
                            case 1:
                            case 5:
                                mode = AlarmBoxHelper.AlarmBoxMode.OUTSIDE;
                                break;
                            case 2:
                                mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                                break;
                            case 8:
                                mode = AlarmBoxHelper.AlarmBoxMode.CUSTOM;
                                break;
                            default:
                                mode = AlarmBoxHelper.AlarmBoxMode.HOME;
                                break;
                        }

                        if (part != null) {
                            // The mode check reads the stored item, but the result is written onto
                            // the map entry that will be saved.
                            part.setEnable(AlarmBoxHelper.isPartModeEnabled(mode, alarmParts1.get(j)));
                        }

                    } else {
                        if (part != null) {
                            part.setEnable(false);
                        }
                    }

                    // Each type-9 part is collected so it is kept and saved, not deleted.
                    aps.add(part);

                }
            }


            // Wireless devices are queried after the type-9 pass; a null result skips the wireless
            // merge entirely.
            List<NET_WIRELESS_DEVICE_INFO> mDevices = queryWirelessDevices(mLoginHandle, 20);

            if (mDevices != null) {
                for (int i = 0; i < mDevices.size(); i++) {
                    String strSnName = "";
                    try {
                        // The serial bytes are decoded as UTF-8 to form the key into localMaps;
                        // the encoding exception is only printed.
                        strSnName = new String(mDevices.get(i).szSerialNumber, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    AlarmPart part = localMaps.get(strSnName);
                    if (part != null) {
                        // emOnlineState 等于 2 视为在线
                        part.setEnable(mDevices.get(i).emOnlineState == 2);
                        // The fresh state from the live query overrides the stored state, because
                        // the map entry was read from the store.
                        if (childDevicesStatueSticky.containsKey(part.getSnName())) {
                            part.setState(childDevicesStatueSticky.get(part.getSnName()).booleanValue());
                        }
                        // 供电状态
                        part.setPowerState(mDevices.get(i).emPowerState == 2);
                        // Only wireless devices with a matching local part are kept; unknown
                        // serials are ignored.
                        aps.add(part);
                    }
                }
            }

            // remove those deleted from alarmbox
            for (AlarmPart toDelete : localMaps.values()) {
                // Any local part not collected into aps, neither type 9 nor matched by a wireless
                // serial, is deleted by serial name and alarm box serial.
                if (!aps.contains(toDelete))
                    AlarmPartStore.getInstance().deletePart(toDelete.getSnName(), toDelete.getAlarmboxsn());
            }

            // The kept parts are saved and also become the device's children, which
            // refreshDeviceList then returns in its list.
            AlarmPartStore.getInstance().saveParts(aps);
            ((AlarmBoxDevice) device).setChildDevices(aps);

            LogUtil.d("DeviceRepo", "alarmBoxParInsert HomeModel data:");
        }
    }

    /**
     * 持久化防拆状态到设备实体。
     */
    public void saveTamper(String deviceSn, Integer tamper) {
        // Also used by updateDeviceInfo, which writes 1 for "on" and 0 otherwise.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateTamper(deviceSn, tamper);
    }

    /**
     * 持久化 WiFi 信号强度到设备实体。
     */
    public void saveWifiIntensity(String deviceSn, int intensity) {
        // One-column update by serial, fed from the ARC cloud response in applyArcInfo.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateWifiIntensity(deviceSn, intensity);
    }

    /**
     * 获取内存中的置顶设备列表（不保证线程安全）。
     */
    public List<Device> getTopDevices() {
        // Returns the live reference, so callers share the list that sortByTopDevice and
        // clearDeviceCache read.
        return topDevices;
    }

    /**
     * 持久化 WiFi 网络状态到设备实体。
     */
    public void saveWifiState(String deviceSn, String wifiState) {
        // Stores the WiFi state string, keyed by serial.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateWifiState(deviceSn, wifiState);
    }

    /**
     * Sets a channel's camera status in the cloud, mirrors it into the channel row on success, and
     * always replies 9020 with the outcome unless the cloud call throws.
     */
    @Override
    public void bindChannel(final DeviceEntity deviceEntity, final ChannelEntity channelEntity, final String status, final boolean cameraOn, android.os.Handler handler) {
        // A final copy of the handler; it is used for the 9020 reply without a null check.
        final android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The channel number is sent as a string together with status and cameraOn, with a
                // 30 000 ms timeout; a BusinessException leaves doTask and no 9020 is sent.
                boolean success = ProviderManager.getSassProvider().setDeviceCameraStatus(deviceEntity.getSN(), String.valueOf(channelEntity.getNum()), status, cameraOn, 30 * 1000);
                // Only a successful cloud call updates the DB, storing "on" when cameraOn is true
                // and "off" otherwise.
                if (success) {
                    ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                    channelEntity.setCameraStatus(cameraOn ? "on" : "off");
                    channelDao.updateChannel(channelEntity);
                }
                // The reply always carries the success flag and the requested cameraOn, so the
                // receiver can undo its UI state when success is false.
                SetPrivacyModeBean setPrivacyModeBean = new SetPrivacyModeBean(success, cameraOn);
                setPrivacyModeBean.setChannelEntity(channelEntity);
                finalHandler.obtainMessage(9020, setPrivacyModeBean).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void registerHandler(DHBaseHandler handler) {
        // Fetches the video stream size configs for every device in the account and replies with
        // message 1.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                DeviceDao deviceDao = DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
                if (deviceDao != null) {
                    List<DeviceEntity> dbDeviceList = deviceDao.getALLDeviceList();
                    if (dbDeviceList != null && dbDeviceList.size() > 0) {
                        StringBuilder stb = new StringBuilder();
                        // Builds a comma-separated serial list: three devices A, B and C give
                        // "A,B,C", and one device gives just its serial.
                        if (dbDeviceList.size() == 1) {
                            stb.append(dbDeviceList.get(0).getSN());
                        } else {
                            for (int i = 0; i < dbDeviceList.size(); i++) {
                                stb.append((i == (dbDeviceList.size() - 1)) ? dbDeviceList.get(i).getSN() : dbDeviceList.get(i).getSN() + ",");
                            }
                        }
                        String snList = stb.toString();
                        // One cloud call covers all serials, with a 15000 ms timeout.
                        List<DeviceStreamConfig> videoPlaySizeConfig = ProviderManager.getSassProvider().getVideoPlaySizeConfig(snList, 15000);
                        // Message 1 is sent only when some configs came back; an empty or null
                        // reply sends nothing.
                        if (videoPlaySizeConfig != null && videoPlaySizeConfig.size() > 0) {
                            handler.obtainMessage(1, videoPlaySizeConfig).sendToTarget();
                        }
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 修改本地 ARC 分区的摄像头状态快照。
     *
     * 输入输出示例：
     * - 输入：status=1 -> 输出：分区摄像头状态更新并发送 9018
     */
    @Override
    public void modifyDeviceEntity(android.os.Handler handler, String requestTag, int status, String partSn, DeviceEntity deviceEntity) {
        final android.os.Handler handler_ = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The camera status is written to its own column and into the part JSON below, so
                // both stored forms match.
                AlarmPartStore.getInstance().updateCameraStatus(appContext, partSn, status);
                ArcPartInfo arcPartInfo = findArcPart(deviceEntity.getSN(), partSn);
                // The status is set on the snapshot's camera info before the snapshot is
                // serialised.
                arcPartInfo.getCameraInfo().setStatus(status);
                AlarmPartStore.getInstance().updatePartJson(appContext, partSn, Gsoner.getInstance().toJson(arcPartInfo));
                if (handler_ != null) {
                    Message message = Message.obtain();
                    // 9018 carries the requestTag so the caller can match the reply.
                    message.what = 9018;
                    message.obj = requestTag;
                    handler_.sendMessage(message);
                }
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 更新本地分区布防模式。
     *
     * 使用说明：
     * - flagValue="true" 时写入 2，否则写入 1。
     *
     * 输入输出示例：
     * - 输入：flagValue="true" -> 输出：模式写入 2，handler 收到 9004
     * - 输入：flagValue="false" -> 输出：模式写入 1，handler 收到 9004
     */
    @Override
    public void verifyDeviceCode(android.os.Handler handler, String requestTag, String flagValue, String partSn) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Only the exact string "true" gives 2; "TRUE", "false" or anything else gives 1,
                // and a null flagValue throws inside doTask.
                AlarmPartStore.getInstance().updateDefenceMode(appContext, partSn, flagValue.equals("true") ? 2 : 1);
                // The reply is optional; the DB write happens even without a handler.
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 9004;
                    message.obj = requestTag;
                    handler.sendMessage(message);
                }
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * 为太阳能 IPC 设备拉取供电信息与信号强度。
     *
     * 使用说明：
     * - 列表中不含类型 18 的云设备时不执行任何操作；handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：devices=[solarIpc] -> 输出：handler 收到 9002 与 9001
     * - 输入：devices=[normalDevice] -> 输出：不执行
     */
    @Override
    public void deleteDevices(List<Device> devices, android.os.Handler handler) {
        // A null list returns without scheduling anything.
        if (devices == null) {
            return;
        }
        List<Device> excludeDeviceList = new ArrayList<>();
        for (Device device : devices) {
            // A pre-scan decides whether any work is needed; only cloud devices of type 18 count.
            if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 18) {
                excludeDeviceList.add(device);
            }
        }
        // When no device is type 18, the worker is never started and no password is decrypted.
        if (excludeDeviceList.size() == 0) {
            // 分支要点：没有符合条件的设备则直接退出。
            return;
        }
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                // The worker walks the full input list again and decrypts the password of every
                // cloud-offset device in place, not only of type 18 devices.
                for (Device device : devices) {
                    if (device.getId() >= 1000000) {
                        //解密
                        device.setPassWord(Easy4IpComponentApi.getInstance().decryptPassword(ProviderManager.getAccountProvider().getLoginPassword(), device.getPassWord()));

                        // For cloud-offset ids the cloud entity is dereferenced without a null
                        // check, so those devices must carry one.
                        if (device.getCloudDevice().getDeviceType() == 18) {
                            // Power is fetched before signal, so for each device 9002 is sent
                            // before 9001 when both calls succeed.
                            fetchSolarPower(device, handler);
                            fetchSolarSignalStrength(device, handler);

                        }
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 持久化 roomMode 到设备实体。
     */
    @Override
    public void setDefaultChannel(String deviceSn, Integer roomMode) {
        // One-column update of roomMode by serial; applyArcInfo calls this with the parsed room
        // mode.
        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateRoomMode(deviceSn, roomMode);
    }

    /**
     * 更新设备通道摄像头状态（IO 线程写库，主线程通知）。
     *
     * 使用说明：
     * - status="closeCamera" 时写入 "on"，否则写入 "off"；handler 用于刷新 UI。
     *
     * 输入输出示例：
     * - 输入：status="closeCamera" -> 输出：通道状态更新并通知 9019
     * - 设备不支持 CloseCamera 能力 -> 输出：不通知
     *
     * 处理逻辑摘要：
     * 1. 在 io 线程更新通道状态 -> 切回主线程 -> 通知 channel。
     */
    @Override
    public void changeDeviceName(String deviceSn, String nodeKey, String status, android.os.Handler handler) {

        // The DB update runs on the io scheduler and notifyChannel on the main thread; a null
        // result from the map is passed on and notifyChannel skips it.
        Observable.just(1)
                .map(integer -> updateChannelCameraStatus(deviceSn, status, integer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(channel -> {
            notifyChannel(handler, channel);
        });
    }

    /**
     * 更新设备通道的摄像头状态；双目设备更新全部通道，否则只更新首个通道。
     *
     * 输入输出示例：
     * - 设备不支持 CloseCamera 能力 -> 输出：null
     * - 设备无通道 -> 输出：null
     */
    private ChannelEntity updateChannelCameraStatus(String deviceSn, String status, Integer trigger) {
        DeviceEntity deviceEntity = findDeviceEntity(deviceSn);
        ChannelEntity firstChannel = null;
        // Returns before any DB write when the stored device lacks the CloseCamera ability.
        if (deviceEntity != null && !deviceEntity.hasAbility("CloseCamera")) {
            return null;
        }
        ChannelDao channelDao = ChannelDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3));
        List<ChannelEntity> channelList = channelDao.getChannelListBySN(deviceSn);
        if (channelList != null && channelList.size() > 0) {
            firstChannel = channelList.get(0);
            boolean closeCamera = "closeCamera".equals(status);
            // Dual-eye devices get every channel updated; otherwise only the first is, and in both
            // cases the first channel is what changeDeviceName passes to notifyChannel.
            if (DeviceEntityExtensionKt.isDualEye(deviceEntity)) {
                for (ChannelEntity channelEntity : channelList) {
                    channelEntity.setCameraStatus(closeCamera ? "on" : "off");
                    channelDao.updateChannel(channelEntity);
                }
            } else {
                firstChannel.setCameraStatus(closeCamera ? "on" : "off");
                channelDao.updateChannel(firstChannel);
            }
        }
        // Null when no channels exist, so no 9019 is sent for that device.
        return firstChannel;
    }


    /**
     * 构建首页菜单项列表。
     *
     * 使用说明：
     * - menuNames 为默认菜单名列表；返回结果用于首页菜单展示。
     *
     * 输入输出示例：
     * - 输入：无已保存配置 -> 输出：按 menuNames 数量生成默认项
     * - 输入：OEM 关闭云存储或云账号 -> 输出：过滤 index 为 3/4/5 的项
     *
     * 处理逻辑摘要：
     * 1. 读取已有配置 -> 为空时按 menuNames 初始化默认项。
     * 2. 依据 OEM 配置补齐或移除对应项 -> 持久化。
     */
    @Override
    public List<NewMenuItem> buildMenuItems(String[] menuNames) {
        // Starts from the saved menu; only a missing or empty saved menu is rebuilt from
        // menuNames.
        List<NewMenuItem> menuList = DssConfigPreferencesUtils.getInstance(appContext).getIndexMenu();
        if (menuList == null || menuList.size() <= 0) {
            // 分支要点：尚未存在配置时使用默认菜单名构建基础菜单。
            menuList = new ArrayList<NewMenuItem>();
            // Item i gets index i, so three names give indexes 0, 1 and 2; an empty array yields
            // an empty menu.
            if (menuNames.length > 0) {
                for (int i = 0; i < menuNames.length; i++) {
                    menuList.add(new NewMenuItem(i));
                }
            }
        }
        // 分支要点：OEM 配置决定是否展示云存储相关菜单。
        if (!(OEMMoudle.instance().isNeedCloudStorage() && OEMMoudle.instance().isNeedCloudAccount())) {
            // Removal goes through the iterator, so the list can be changed while it is walked
            // without a ConcurrentModificationException.
            for (Iterator<NewMenuItem> iterator = menuList.iterator(); iterator.hasNext(); ) {
                NewMenuItem next = iterator.next();
                if (next.getIndex() == 4 || next.getIndex() == 5 || next.getIndex() == 3) {
                    iterator.remove();
                }
            }
        } else {
            // 分支要点：开启云存储后需要保证菜单项存在，若缺失则补齐。
            boolean hasCloud = false;

            // Only index 4 is checked and restored; 3 and 5 are not re-added here.
            for (Iterator<NewMenuItem> iterator = menuList.iterator(); iterator.hasNext(); ) {
                NewMenuItem next = iterator.next();
                if (next.getIndex() == 4) {
                    hasCloud = true;
                    break;
                }
            }
            if (!hasCloud) {
                // A restored item 4 is appended at the end, after every existing item.
                menuList.add(new NewMenuItem(4));
            }
        }
        // The menu is saved on every call, so the filtered or extended list becomes the saved one
        // read next time.
        DssConfigPreferencesUtils.getInstance(appContext).seIndexMenu(menuList);
        return menuList;

    }

    /**
     * 通过 SAAS 修改报警状态。
     *
     * 使用说明：
     * - handler 用于回传结果。
     *
     * 输入输出示例：
     * - 成功 -> 输出：DB 写回布防信息，发送 9010，携带 StateHolder2
     *
     * 失败返回/异常路径：
     * - SAAS 异常时仍回调 9010。
     *
     * 处理逻辑摘要：
     * 1. 通过 SAAS 下发报警配置 -> 若成功写回 DB -> 填充 StateHolder2。
     * 2. handler 回调 9010。
     */
    @Override
    public void setDeviceStreamOptions(String deviceId, boolean needHeavy, String fullSwitch, String streamType, boolean type1, String type, Handler handler) {
        // Copy of the handler used by both the success and failure replies.
        android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // The label is set before the cloud call, so the failure reply still carries type.
                StateHolder2 stateHolder = new StateHolder2();
                stateHolder.setLabel(type);
                boolean result = false;
                try {
                    // Parameters are passed to changeAlarmStatus in this order: deviceId,
                    // streamType, type, needHeavy, type1, fullSwitch, with a 15000 ms timeout.
                    result = ProviderManager.getSassProvider().changeAlarmStatus(deviceId, streamType, type, needHeavy, type1, fullSwitch, 15000);
                    if (result) {
                        // Only a successful change is written to the DB, using type, needHeavy and
                        // fullSwitch without the device id.
                        DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateVTHDeviceDefence(type, needHeavy, fullSwitch);
                    }
                    stateHolder.setEnabled(needHeavy);
                    stateHolder.setText(fullSwitch);
                    // On a false result the holder still carries the requested values, with ready
                    // set to false.
                    stateHolder.setReady(result);
                    if (finalHandler != null) {
                        finalHandler.obtainMessage(9010, stateHolder).sendToTarget();
                    }

                } catch (BusinessException e) {
                    e.printStackTrace();
                    if (finalHandler != null) {
                        // On an exception the holder has only its label; enabled, text and ready
                        // are left unset before 9010 is sent.
                        finalHandler.obtainMessage(9010, stateHolder).sendToTarget();
                    }

                }
            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 查询门禁设备的 VTO 编号。
     *
     * 使用说明：
     * - handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：SAAS 返回数字 -> 输出：handler 收到 9013，携带 DeviceState2
     * - SAAS 返回非数字 -> 输出：handler 收到 9014
     *
     * 失败返回/异常路径：
     * - 异常被捕获 -> 返回 9014。
     */
    @Override
    public void removeDevice(Device device, Handler handler) {
        android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    // The device's ip, user name and password are sent with a 15000 ms timeout;
                    // the reply is expected as a decimal string.
                    String s = ProviderManager.getSassProvider().getAccessControlVtoNum(device.getIp(), device.getUserName(), device.getPassWord(), 15000);
                    Message message;
                    // A reply like "12" becomes mode 12 in a DeviceState2 with 9013; a non-digit
                    // reply gives 9014.
                    if (TextUtils.isDigitsOnly(s)) {
                        DeviceState2 deviceState = new DeviceState2();
                        // The catch below covers any Exception, including a null reply or a number
                        // too large for Integer, all of which end in 9014.
                        deviceState.setMode(Integer.valueOf(s));
                        deviceState.setDevice(device);
                        message = handler.obtainMessage(9013, deviceState);
                    } else {
                        message = handler.obtainMessage(9014);
                    }
                    message.sendToTarget();
                } catch (Exception e) {
                    finalHandler.obtainMessage(9014).sendToTarget();
                }
            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }


    /**
     * 通过 SAAS 远程开启门禁。
     *
     * 使用说明：
     * - channelSize 作为开门参数传给 SAAS；handler 用于回传结果。
     *
     * 输入输出示例：
     * - 成功 -> 输出：handler 收到 9015
     * - 失败或异常 -> 输出：handler 收到 9016
     */
    @Override
    public void setChannelCount(Device dev, int channelSize, Handler handler) {
        final android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                try {
                    // channelSize is passed as the fourth argument and null as the fifth, with a
                    // 15000 ms timeout.
                    boolean b = ProviderManager.getSassProvider().OpenAccessControl(dev.getIp(), dev.getUserName(), dev.getPassWord(), channelSize, null, 15000);
                    (b ? finalHandler.obtainMessage(9015) : finalHandler.obtainMessage(9016)).sendToTarget();
                } catch (Exception e) {
                    // Any exception, including one from a null handler, is answered with 9016
                    // through the same handler.
                    finalHandler.obtainMessage(9016).sendToTarget();
                }
            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);

    }

    /**
     * 异步加载指定类型的设备列表（含 P2P 设备处理）。
     *
     * 输入输出示例：
     * - 输入：deviceType=cloud -> 输出：handler 收到消息 1，payload=List<Device>
     */
    @Override
    public void loadDeviceTypes(DeviceType deviceType, boolean isXmCloud, Handler handler) {

        // Always asks for P2P handling, so the all and cloud cases register P2P login parameters.
        loadDevicesByTypeAsync(deviceType, isXmCloud, handler, true);
    }

    /**
     * 同步设备列表（按置顶排序并回传）。
     *
     * 使用说明：
     * - devices 为待排序列表；handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：devices=[A,B] 且 B 置顶 -> 输出：handler 收到消息 1，payload=[B,A]
     */
    @Override
    public void syncDevices(List<Device> devices, android.os.Handler handler) {
        android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // The class-level lock means two syncDevices calls never sort at once, even on
                // different instances, since sortByTopDevice reorders the list in place and may
                // reload topDevices.
                synchronized (DeviceRepository2.class) {
                    List<Device> newDevices = sortByTopDevice(devices);
                    // The reply is sent inside the lock, with the same list object that was passed
                    // in, now reordered.
                    finalHandler.obtainMessage(1, newDevices).sendToTarget();

                }
            }

        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 拉取当前用户所在公司的站点列表，经 handler 消息 1 回传。
     */
    @Override
    public void loadDeviceList(Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The site query uses the user's identity and current company id; a
                // BusinessException leaves doTask with no reply.
                UniUserInfo userInfo = ProviderManager.getAccountProvider().getUserInfo();
                List<UserSiteInfo> siteList = ProviderManager.getSassProvider().userSitesByCompanyId(userInfo.getUserIdentity(),
                        userInfo.getUserCompany().getCurrentCompanyInfo().getCompanyId());
                handler.obtainMessage(1, siteList).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 更新设备防拆状态："on" 记为 1，其余记为 0；先通知 handler 9021，再写入 DB。
     */
    @Override
    public void updateDeviceInfo(Handler handler, String requestTag, String tamperState, String partSn, DeviceEntity deviceEntity) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Objects.equals accepts null, so a null tamperState is stored as 0 like any value
                // other than "on".
                deviceEntity.setTamper(Objects.equals(tamperState, "on") ? 1 : 0);
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 9021;
                    message.obj = requestTag;
                    // 9021 is sent before saveTamper runs, so a listener that reads the DB right
                    // away may still see the old value.
                    handler.sendMessage(message);
                }
                saveTamper(deviceEntity.getSN(), deviceEntity.getTamper());
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    /**
     * 用内存中的置顶设备列表覆盖 DB 中的置顶设备表。
     */
    @Override
    public void clearDeviceCache() {
        // Runs on the caller's thread; the table is cleared and then refilled from the in-memory
        // list, so an empty cache leaves the table empty.
        DeviceManager.instance().clearAllTopDevice();
        DeviceManager.instance().insertAllToTopDevice(topDevices, ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    /**
     * 构建预览用的记忆通道。
     *
     * 使用说明：
     * - callback 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：callback=有效 -> 输出：callback 收到 9017 消息，payload=MemoryChannel
     */
    @Override
    public void observeDeviceSetting(final boolean isDoor, ObjectTypeIcons.DeviceSettingCallback callback) {
        // The callback is assigned to a Handler variable, so DeviceSettingCallback is used here as
        // a Handler.
        final android.os.Handler finalCallback = callback;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                // Builds the channel set on the worker thread; it reads several DAOs and may fetch
                // channels for each preview row.
                MemoryChannel mMemoryChannel = buildMemoryChannel(isDoor);
                // 9017 carries the new MemoryChannel with its ids, split and window indexes.
                finalCallback.obtainMessage(9017, mMemoryChannel).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * 查询设备布防状态并写入 DB。
     *
     * 使用说明：
     * - handler 用于回传结果。
     *
     * 输入输出示例：
     * - 输入：deviceEntities=[door1,door2] -> 输出：通知 9005 并更新 DB
     *
     * 失败返回/异常路径：
     * - SAAS 异常从 doTask 抛出；handler 为空时不写 DB。
     *
     * 处理逻辑摘要：
     * 1. 查询 SAAS 布防状态 -> 发送 9005 -> 写入 DB。
     */
    @Override
    public void saveDeviceEntities(List<DeviceEntity> deviceEntities, android.os.Handler handler) {
        android.os.Handler finalHandler = handler;
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // One cloud call for all entities with a 15000 ms timeout; a BusinessException
                // leaves doTask with no reply and no DB write.
                List<VTHDefenceStatusInfo> alarmStatus = ProviderManager.getSassProvider().getAlarmStatus(deviceEntities, 15000);
                if (finalHandler != null) {
                    // The reply goes out before the DB update, and the DB is written only when a
                    // handler was given.
                    finalHandler.obtainMessage(9005, alarmStatus).sendToTarget();
                    DeviceDao.getInstance(appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).updateVTHDevice(alarmStatus);
                }

            }

        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }
}
