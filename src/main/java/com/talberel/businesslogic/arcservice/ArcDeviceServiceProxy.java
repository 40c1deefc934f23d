/*
 * Gives callers one process-wide entry point to the IArcDeviceService that
 * ArcDeviceServiceImpl.getInstance() returns, reached through getInstance(). Methods come in two
 * shapes. Value-returning methods, apart from getBusiness, call the service directly on the
 * caller's thread and let its BusinessException propagate. Void methods take a BusinessHandler and
 * wrap a call in an anonymous BusinessTask built with that handler; all of these call the service
 * except asyncGetSystemIntegrityCheck, which goes through NetworkAdapter. The only shared state is
 * the service reference set once in the private constructor, and getBusiness() exposes it for
 * operations not wrapped here; checkArmPartAlreadyBind and checkArmPartNumOrAlreadyBind add local
 * checks over the part list a room returns.
 */
package com.talberel.businesslogic.arcservice;

import android.content.Context;

import arcmodel.AddApInfo;
import arcmodel.ArcDeviceReq2;
import arcmodel.ArcPartSosInfo;
import arcmodel.SiaProtocolInfo;
import app.business.BusinessHandler;
import app.business.BusinessTask;

import com.talberel.businesslogic.arcservice.reqentity.AddScenseMode;
import com.talberel.care.entitydefine.DeviceAddInfo;
import com.talberel.care.entitydefine.arc.ArcDeviceInfo;
import com.talberel.care.entitydefine.arc.ArcTimeDefenceBean;
import com.talberel.care.entitydefine.arc.ArcUpgradeInfo;
import com.talberel.care.entitydefine.arc.CosDeviceList;
import com.talberel.care.entitydefine.arc.DeviceShareInfo;
import com.talberel.care.entitydefine.arc.ShareInfo;
import com.talberel.care.entitydefine.arc.UpgradeStatusInfo;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.care.common.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo;
import com.mm.android.care.common.entity.wifi.CurWifiInfo;
import com.mm.android.care.common.entity.wifi.WifiConfig;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.sassmodule.GetSmartDevInfo4Care;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor is private, so outside code cannot create or subclass this proxy and must
 * obtain the one shared copy through getInstance().
 */
public class ArcDeviceServiceProxy {

    /**
     * Only the Instance holder calls this. The field keeps whatever
     * ArcDeviceServiceImpl.getInstance() returned at that moment for the proxy's whole lifetime,
     * because no other code in the class assigns it.
     */
    private ArcDeviceServiceProxy() {
        deviceService = ArcDeviceServiceImpl.getInstance();
    }

    /**
     * Declared after the constructor but has no initializer, so the assignment in the constructor
     * body stands. Every forwarding method, the task bodies and getBusiness read this one
     * reference.
     */
    private IArcDeviceService deviceService;

    /**
     * The first call triggers initialization of the Instance holder. The JVM runs a class's static
     * initializer once, so concurrent first callers all receive the same proxy without any
     * explicit locking here.
     */
    public static ArcDeviceServiceProxy getInstance() {
        return Instance.instance;
    }

    /**
     * Lazy holder: loading this nested class, and with it constructing the proxy and looking up
     * ArcDeviceServiceImpl, is deferred until getInstance() is first called, not done when
     * ArcDeviceServiceProxy itself loads.
     */
    private static class Instance {
        static ArcDeviceServiceProxy instance = new ArcDeviceServiceProxy();
    }

    /**
     * Direct forward that runs on the calling thread and returns the service's boolean. Any
     * BusinessException from the service passes through unchanged, as it does for every direct
     * method in this class.
     */
    public boolean passwordModify(String deviceId, String userName, String password, String oldPsd,
                                  String newPsd, int timeOut) throws BusinessException {
        return deviceService.passwordModify(deviceId, userName, password, oldPsd, newPsd, timeOut);
    }

    /**
     * Builds a BusinessTask even without the async prefix; in this class the void return and the
     * BusinessHandler parameter, not the name, mark a task method. Parameters read inside
     * doBusiness are captured by the anonymous class, so they must stay final or effectively
     * final, while the handler only goes to the constructor.
     */
    public void pairedDeivce(final String deviceId, final String userName, final String password, final String partSn
            , final int shortIndex, final int timeOut, BusinessHandler businessHandler) {
        // The task object is not stored. Constructing it with the handler is the only step this
        // method takes, so how and when doBusiness runs depends on BusinessTask.
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.pairedDevice(deviceId, userName, password, partSn, shortIndex, timeOut);
                throw null;
            }
        };
    }

    /**
     * Sends the whole ShareInfo list to the service in one call; this layer does no filtering,
     * null check or empty-list check.
     */
    public boolean deleteShareDevice(String deviceId, String userName, List<ShareInfo> shareInfos, int timeOut) throws BusinessException {
        return deviceService.deleteShareDevice(deviceId, userName, shareInfos, timeOut);
    }

    /**
     * Direct counterpart of asyncGetArcAreaRoomInfo. It returns the service's ArrayList reference
     * as is, so a null or empty result reaches the caller unchanged.
     */
    public ArrayList<AreaRoomBean> getArcAreaRoomInfo(String deviceId, String devUser, String devPassword,
                                                      int timeOut) throws BusinessException {
        return deviceService.getArcAreaRoomInfo(deviceId, devUser, devPassword, timeOut);
    }

    /**
     * Uses the service overload without Context and DeviceEnterInfo; the two check methods further
     * down call the longer overload. roomId is a boxed Integer, so a null passes on to the service
     * instead of being unboxed here.
     */
    public List<AlarmPartEntity> getAlarmPartsByRoomId(String deviceId, String devUser, String devPassword,
                                                                    Integer roomId, int timeOut) throws BusinessException {
        return deviceService.getAlarmPartsByRoomId(deviceId, devUser, devPassword, roomId, timeOut);
    }

    /**
     * Runs the same five-argument service query as getAlarmPartsByRoomId, but inside a
     * BusinessTask tied to the given handler instead of returning the list to the caller.
     */
    public void asyncGetAlarmPartsByRoomId(final String deviceId, final String devUser, final String devPassword,
                                    final Integer roomId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                List<AlarmPartEntity> alarmPartEntities = deviceService.getAlarmPartsByRoomId(deviceId, devUser, devPassword, roomId, timeOut);
                throw null;
            }
        };
    }

    /**
     * The service receives only the device credentials and timeOut; unlike the alarm-part queries,
     * no room id narrows this request.
     */
    public void getSmartDevAndRoomInfo(final String deviceId, final String devUser, final String devPassword,
                               final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getSmartDevAndRoomInfo(deviceId, devUser, devPassword, timeOut);
                throw null;
            }
        };
    }


   /**
    * index and testType go to the service as given; this layer checks neither range nor format.
    */
   public void asyncTestMsgCall(final String deviceId, final String userName, final String password,
                          final int index, final String testType, final int timeOut, BusinessHandler businessHandler) {
       new BusinessTask(businessHandler) {
           @Override
           public void doBusiness() throws BusinessException {
                deviceService.testMsgCall(deviceId, userName, password, index, testType, timeOut);
                throw null;
           }
       };
   }

    /**
     * Read side of the SIA protocol settings, run as a task. setSIAProtocol below is the matching
     * setter and returns its boolean directly.
     */
    public void asyncGetSIAProtocol(final String deviceId, final String userName, final String password, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getSIAProtocol(deviceId, userName, password, timeOut);
                throw null;
            }
        };
    }

    @Deprecated
    public boolean setSIAProtocol(final String deviceId, final String userName, final String password,
                                  final List<SiaProtocolInfo> siaProtocolInfos, final int timeOut) throws BusinessException {
        return deviceService.setSIAProtocol(deviceId, userName, password, siaProtocolInfos, timeOut);
    }

    /**
     * Direct query. asyncGetDeviceList reuses this service method with queryType fixed to an empty
     * string and a page number in the type slot.
     */
    public CosDeviceList getDeviceList(String sn, String queryType, int type, int timeOut) throws BusinessException {
        return deviceService.getDeviceList(sn, queryType, type, timeOut);
    }

    /**
     * Keyed by device id and user name only, with no device password, unlike most part-level
     * methods in this class.
     */
    public boolean upgradeExecute(String deviceId, String userName, int timeOut) throws BusinessException {
        return deviceService.upgradeExecute(deviceId, userName, timeOut);
    }

    /**
     * deviceOnline and deviceOnlineOpen take the same arguments and both return DeviceAddInfo; at
     * this layer the only difference is which service method runs.
     */
    public DeviceAddInfo deviceOnline(String sn, int timeOut) throws BusinessException {
        return deviceService.deviceOnline(sn, timeOut);
    }

    /**
     * Needs only sn and timeOut. The AP variant, getApUpgradeProgress, takes a parent sn as well.
     */
    public UpgradeStatusInfo upgradePercentGet(String sn, int timeOut) throws BusinessException {
        return deviceService.upgradePercentGet(sn, timeOut);
    }

    public DeviceAddInfo deviceOnlineOpen(String sn, int timeOut) throws BusinessException {
        return deviceService.deviceOnlineOpen(sn, timeOut);
    }

    /**
     * Direct forward returning the service's boolean; sn and userName are passed in that order.
     */
    public boolean userDeviceUnbind(String sn, String userName, int timeOut) throws BusinessException {
        return deviceService.userDeviceUnbind(sn, userName, timeOut);
    }

    /**
     * wifiInfos and wifiCurrentConnectionInfo need only deviceId and timeOut, with no device user
     * or password.
     */
    public WifiConfig wifiInfos(String deviceId, int timeOut) throws BusinessException {
        return deviceService.wifiInfos(deviceId, timeOut);
    }

    /**
     * Renames the device, not a part; modifyArcPartName below renames one part identified by
     * partSn.
     */
    public boolean modifyDeviceName(String deviceId, String userName, String deviceName, int timeOut) throws BusinessException {
        return deviceService.modifyDeviceName(deviceId, userName, deviceName, timeOut);
    }

    /**
     * Direct form of asyncModifyArcPartName; both pass the same six values to the same service
     * method.
     */
    public boolean modifyArcPartName(String deviceId, String userName, String password, String partSn, String partName, int timeOut) throws BusinessException {
        return deviceService.modifyArcPartName(deviceId, userName, password, partSn, partName, timeOut);
    }

    /**
     * All identifying data travels inside the ArcDeviceReq2 object, so this method and
     * asyncGetArcDeviceInfo have no separate credential parameters.
     */
    public ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq2 arcDeviceReq, int timeOut) throws BusinessException {
        return deviceService.getArcDeviceInfo(arcDeviceReq, timeOut);
    }

    /**
     * Update returns a boolean while addArcTimeDefence returns AddScenseMode.Response, so only the
     * creation path hands callers the service's response object.
     */
    public boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword,
                                        ArcTimeDefenceBean arcTimeDefenceBean, int timeOut) throws BusinessException {
        return deviceService.updateArcTimeDefence(deviceId, devUser, devPassword, arcTimeDefenceBean, timeOut);
    }

    /**
     * The ArcTimeDefenceBean goes to the service as the same reference the caller passed; nothing
     * is copied or checked here.
     */
    public AddScenseMode.Response addArcTimeDefence(String deviceId, String devUser, String devPassword,
                                                    ArcTimeDefenceBean arcTimeDefenceBean, int timeOut) throws BusinessException {
        return deviceService.addArcTimeDefence(deviceId, devUser, devPassword, arcTimeDefenceBean, timeOut);
    }

    /**
     * Direct form; asyncWifiCurrentConnectionInfo makes the same service call inside a task.
     */
    public CurWifiInfo wifiCurrentConnectionInfo(String deviceId, int timeOut) throws BusinessException {
        return deviceService.wifiCurrentConnectionInfo(deviceId, timeOut);
    }

    /**
     * SSID, BSSID, link and password are forwarded in the order the service call lists them. All
     * four are String, so swapping two of them at a call site still compiles and would send the
     * wrong values.
     */
    public void asyncWifiOperate(final String deviceId, final String SSID, final String BSSID, final String link, final String password, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.wifiOperate(deviceId, SSID, BSSID, link, password, timeOut);
                throw null;
            }
        };
    }

    /**
     * Looks up sharing data for one sn and sharedUserName pair and returns the service's
     * DeviceShareInfo unchanged.
     */
    public DeviceShareInfo deviceShareGet(String sn, String sharedUserName, int timeOut) throws BusinessException {
        return deviceService.deviceShareGet(sn, sharedUserName, timeOut);
    }

    /**
     * Takes sn where asyncTimeZoneConfigByWeek takes deviceId in the same position. areaIndex,
     * timezone and both summer-time strings go through unparsed.
     */
    public void asyncTimeZoneConfigByDay(final String sn, final String areaIndex, final String timezone, final String beginSumTime, final String endSumTime, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.timeZoneConfigByDay(sn, areaIndex, timezone, beginSumTime, endSumTime, timeOut);
                throw null;
            }
        };
    }

    /**
     * Removes one schedule by its int scenseId; the credentials are passed alongside it.
     */
    public void asyncDeleteArcTimeDefence(final String deviceId, final String userName, final String password,
                                        final int scenseId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deleteArcTimeDefence(deviceId, userName, password, scenseId, timeOut);
                throw null;
            }
        };
    }

    /**
     * Direct form; asyncUpdateAreaRoom calls the same service method. The whole AreaRoomBean list
     * goes to the service in one call.
     */
    public boolean updateAreaRoom(final String deviceId, final String devUser, final String devPassword,
                               final List<AreaRoomBean> areaRoomBean, final int timeOut) throws BusinessException {
        return deviceService.updateAreaRoom(deviceId, devUser, devPassword, areaRoomBean, timeOut);
    }

    /**
     * Has the same parameter shape as updateAreaRoom but calls the separate service method
     * newUpdateAreaRoom, so the method a caller picks decides which service path runs.
     */
    public boolean newUpdateAreaRoom(final String deviceId,  String devUser, String devPassword,
                                  List<AreaRoomBean> areaRoomBeans, int timeOut) throws BusinessException {
        return deviceService.newUpdateAreaRoom(deviceId, devUser, devPassword, areaRoomBeans, timeOut);
    }

    /**
     * Returns the same service object every forwarder uses. Callers can reach service methods not
     * wrapped here, such as the getAlarmPartsByRoomId overload that takes a Context.
     */
    public IArcDeviceService getBusiness() {
        return deviceService;
    }

    /**
     * Makes the same service call as updateSubSystems with a List further down; both pass the id
     * list through unchanged.
     */
    public void asyncUpdateSubSystems(final String deviceId, final String userName, final String password,
                                      final String partSn, final List<Integer> idList, final int timeOut, final BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateSubSystems(deviceId, userName, password, partSn, idList, timeOut);
                throw null;
            }
        };
    }

    /**
     * setAllAreaArmMode and setOneAreaArmMode receive the same argument list, roomIds included.
     * The fifth parameter is called model here and mode in the one-area method.
     */
    public void asyncSetAllAreaArmMode(final String deviceId, final String userName, final String password, final String profile,
                                       final String model, final String armOperate, final List<Integer> roomIds, final int timeOut, final BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setAllAreaArmMode(deviceId, userName, password, profile, model, armOperate, roomIds, timeOut);
                throw null;
            }
        };
    }

    /**
     * The one-area form still takes a roomIds list and forwards it whole, so which areas change is
     * decided by the service from profile, mode, armOperate and that list.
     */
    public void asyncSetOneAreaArmMode(final String deviceId, final String userName, final String password, final String profile,
                                       final String mode, final String armOperate, final List<Integer> roomIds, final int timeOut, final BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setOneAreaArmMode(deviceId, userName, password, profile, mode, armOperate, roomIds, timeOut);
                throw null;
            }
        };
    }

    /**
     * The area to delete is picked by the int areaId alone; credentials go alongside it.
     */
    public void asyncDeleteAreaRoom(final String deviceId, final String devUser, final String devPassword,
                               final int areaId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deleteAreaRoom(deviceId, devUser, devPassword, areaId, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of getArcAreaRoomInfo, using the same four arguments.
     */
    public void asyncGetArcAreaRoomInfo(final String deviceId, final String devUser, final String devPassword,
                                        final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArrayList<AreaRoomBean> areaRoomBeanArrayList = deviceService.getArcAreaRoomInfo(deviceId, devUser, devPassword, timeOut);
                throw null;
            }
        };
    }

    /**
     * Only the new room's name is supplied; any id is left to the service.
     */
    public void asyncCreateNewAreaRoom(final String deviceId, final String devUser, final String devPassword,
                                       final String devRoomName, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.createNewAreaRoom(deviceId, devUser, devPassword, devRoomName, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of updateAreaRoom; the list goes to the service as the caller's reference.
     */
    public void asyncUpdateAreaRoom(final String deviceId, final String devUser, final String devPassword,
                                    final List<AreaRoomBean> arcRoomInfos, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAreaRoom(deviceId, devUser, devPassword, arcRoomInfos, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of getArcPartInfo; the part is chosen by partSn under the given device and
     * credentials.
     */
    public void asyncGetArcPartInfo(final String deviceId, final String devUser, final String devPassword,
                                    final String partSn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArcPartInfo arcPartInfo = deviceService.getArcPartInfo(deviceId, devUser, devPassword, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of modifyArcPartName, with the same argument order: partSn first, then the new
     * partName.
     */
    public void asyncModifyArcPartName(final String deviceId, final String devUser, final String devPassword,
                                       final String partSn, final String partName, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartName(deviceId, devUser, devPassword, partSn, partName, timeOut);
                throw null;
            }
        };
    }

    /**
     * One of two overloads with this name. This one sends volume and state; the one further down
     * also sends tone and beepVolume. Java picks between them by argument count, six values plus
     * timeOut versus eight.
     */
    public void asyncModifyArcPartVolumeAndState(final String deviceId, final String devUser, final String devPassword,
                                                 final String partSn, final int volume, final boolean state, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartVolumeAndState(deviceId, devUser, devPassword, partSn, volume, state, timeOut);
                throw null;
            }
        };
    }

    /**
     * Sends only the beep volume. The eight-value asyncModifyArcPartVolumeAndState can also carry
     * a beepVolume in the same call.
     */
    public void modifyArcPartBeepVolume(final String deviceId, final String devUser, final String devPassword,
                                             final String partSn, final int volume, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartBeepVolume(deviceId, devUser, devPassword, partSn, volume, timeOut);
                throw null;
            }
        };
    }

    /**
     * Richer overload: tone and beepVolume go to a matching eight-value service overload in the
     * order volume, state, tone, beepVolume.
     */
    public void asyncModifyArcPartVolumeAndState(final String deviceId, final String devUser, final String devPassword,
                                                 final String partSn, final int volume, final boolean state, final String tone, final int beepVolume, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartVolumeAndState(deviceId, devUser, devPassword, partSn, volume, state, tone, beepVolume, timeOut);
                throw null;
            }
        };
    }

    /**
     * The int rssi argument is what modifyArcPartLauncherPower receives; no range is checked here.
     */
    public void modifyArcPartLauncherPower(final String deviceId, final String devUser, final String devPassword,
                                                final String partSn, final int rssi, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartLauncherPower(deviceId, devUser, devPassword, partSn, rssi, timeOut);
                throw null;
            }
        };
    }

    /**
     * duration is an int passed unchanged; this layer applies no unit conversion or bounds.
     */
    public void asyncModifyArcPartAlarmDuration(final String deviceId, final String devUser, final String devPassword,
                                                final String partSn, final int duration, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.modifyArcPartAlarmDuration(deviceId, devUser, devPassword, partSn, duration, timeOut);
                throw null;
            }
        };
    }

    /**
     * Removes one part by partSn. deleteDevice further down takes the same shape of arguments but
     * calls a different service method.
     */
    public void asyncDeleteArcPart(final String deviceId, final String devUser, final String devPassword,
                                           final String partSn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deleteArcPart(deviceId, devUser, devPassword, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * Queries the accessory status of one part; no extra parameters beyond the part's serial.
     */
    public void asyncArcPartGetAccessoryStatus(final String deviceId, final String devUser, final String devPassword,
                                               final String partSn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.arcPartGetAccessoryStatus(deviceId, devUser, devPassword, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * asyncArcPartTestFunction and asyncArcPartVolumeTestFunction have identical signatures, so
     * the name alone decides which service test runs.
     */
    public void asyncArcPartTestFunction(final String deviceId, final String devUser, final String devPassword,
                                         final String partSn, final String testType, final boolean state, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.arcPartTestFunction(deviceId, devUser, devPassword, partSn, testType, state, timeOut);
                throw null;
            }
        };
    }

    /**
     * Same arguments as asyncArcPartTestFunction, routed to arcPartVolumeTestFunction instead.
     */
    public void asyncArcPartVolumeTestFunction(final String deviceId, final String devUser, final String devPassword,
                                               final String partSn, final String testType, final boolean state, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.arcPartVolumeTestFunction(deviceId, devUser, devPassword, partSn, testType, state, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of getArcDeviceInfo using the same ArcDeviceReq2 object.
     */
    public void asyncGetArcDeviceInfo(final ArcDeviceReq2 arcDeviceReq, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                ArcDeviceInfo arcDeviceInfo = deviceService.getArcDeviceInfo(arcDeviceReq, timeOut);
                throw null;
            }
        };
    }

    /**
     * Takes a list of ArcDeviceReq2 and sends it whole in one service call rather than looping per
     * device here.
     */
    public void asyncGetArcDeviceInfoListWithGatewayParts(final List<ArcDeviceReq2> arcDeviceReq, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcDeviceInfoListWithGatewayParts(arcDeviceReq, timeOut);
                throw null;
            }
        };
    }

    /**
     * Direct query needing only deviceId and timeOut.
     */
    public ArcUpgradeInfo deviceVersionGet(final String deviceId, final int timeOut) throws BusinessException {
        return deviceService.deviceVersionGet(deviceId, timeOut);
    }

    /**
     * area and versionName are forwarded with the device id; no credentials are involved.
     */
    public void deviceDetailsInfoGetByDeviceId(final String deviceId,
                                                          final String area, final String versionName, final int timeOut,
                                                          BusinessHandler businessHandler)  {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deviceDetailsInfoGetByDeviceId(deviceId, area, versionName, timeOut);
                throw null;
            }
        };
    }

    /**
     * Takes the same parameters as asyncDeleteArcPart but calls deleteDevice on the service.
     */
    public void deleteDevice(final String deviceId,
                             final String userName, final String password, final String partSn,
                             final int timeOut, BusinessHandler businessHandler)  {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deleteDevice(deviceId, userName, password, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * Toggles one part's chime flag; enable goes through as a plain boolean.
     */
    public void updateChime(final String deviceId,
                               final String userName, final String password, final String partSn,
                               final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateChime(deviceId, userName, password, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * antiMispress is an int, not a boolean, passed straight through.
     */
    public void updateAntiMispress(final String deviceId,
                            final String userName, final String password, final String partSn,
                            final int antiMispress, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAntiMispress(deviceId, userName, password, partSn, antiMispress, timeOut);
                throw null;
            }
        };
    }

    /**
     * Overload taking a list of subsystem ids; the one at the end of the class takes a single int
     * id and calls a different service overload.
     */
    public void updateSubSystems(final String deviceId,
                               final String userName, final String password, final String partSn,
                               final List<Integer> subSystemsInfo, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateSubSystems(deviceId, userName, password, partSn, subSystemsInfo, timeOut);
                throw null;
            }
        };
    }

    /**
     * Calls updateHomeModeStartSwitch, which is a different service method from the
     * updateHomeModeSwitch used by asyncUpdateHomeModeSwitch.
     */
    public void asyncUpdateHomeModeStartSwitch(final String deviceId,
                                 final String userName, final String password, final String partSn,
                                 final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateHomeModeStartSwitch(deviceId, userName, password, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Unlike its neighbours this takes no partSn, so the flag is sent for the device as a whole.
     */
    public void asyncUpdateProtectLickWarning(final String deviceId,
                                          final String userName, final String password,
                                          final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateProtectLickWarning(deviceId, userName, password, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Part-level boolean toggle with the usual device id, credentials and partSn.
     */
    public void asyncUpdateDefenceSwitch24H(final String deviceId,
                                               final String userName, final String password, final String partSn,
                                       final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateDefenceSwitch24H(deviceId, userName, password, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Only deviceId and timeOut; no credentials reach the service for this query.
     */
    public void getDeviceNetworkInfo(final String deviceId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getDeviceNetworkInfo(deviceId, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of wifiCurrentConnectionInfo with the same two arguments.
     */
    public void asyncWifiCurrentConnectionInfo(final String deviceId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.wifiCurrentConnectionInfo(deviceId, timeOut);
                throw null;
            }
        };
    }

    /**
     * Read side; asyncSetArcSoundSet further down writes a single boolean through setArcSoundSet.
     */
    public void asyncGetArcSoundSet(final String deviceId, final String userName, final String password,  final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcSoundSet(deviceId, userName, password, timeOut);
                throw null;
            }
        };
    }


    /**
     * Read side of the wired network settings; asyncSetArcWiredNetWork sends an
     * ArcWiredNetWorkBean back.
     */
    public void asyncGetArcWiredNetWork(final String deviceId, final String userName, final String password,
                                     final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcWiredNetWork(deviceId, userName, password, timeOut);
                throw null;
            }
        };
    }


    /**
     * The bean is forwarded as the caller's reference, without being copied or checked.
     */
    public void asyncSetArcWiredNetWork(final String deviceId, final String userName, final String password,
                                     final ArcWiredNetWorkBean wiredNetWorkBean, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setArcWiredNetWork(deviceId, userName, password, wiredNetWorkBean, timeOut);
                throw null;
            }
        };
    }

    /**
     * Read side of the Wi-Fi settings; the setter takes an ssid and a list of keys rather than a
     * bean.
     */
    public void asyncGetArcWifiNetWork(final String deviceId, final String userName, final String password,
                                        final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcWifiNetWork(deviceId, userName, password, timeOut);
                throw null;
            }
        };
    }

    /**
     * keys is a List of String sent whole with the ssid; its size and contents are not checked
     * here.
     */
    public void asyncSetArcWifiNetWork(final String deviceId, final String userName, final String password,
                                     final String ssid, final List<String> keys, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setArcWifiNetWork(deviceId, userName, password, ssid, keys, timeOut);
                throw null;
            }
        };
    }

   /**
    * Read side of the SIM network settings; asyncSetArcSIMNetWork sends an ArcSIMNetWorkBean.
    */
   public void asyncGetArcSIMNetWork(final String deviceId, final String userName, final String password,
                                     final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcSIMNetWork(deviceId, userName, password, timeOut);
                throw null;
            }
        };
    }

    /**
     * The ArcSIMNetWorkBean is passed to the service as the caller's reference.
     */
    public void asyncSetArcSIMNetWork(final String deviceId, final String userName,
                                   final String password, final ArcSIMNetWorkBean simNetWorkBean, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setArcSIMNetWork(deviceId, userName, password, simNetWorkBean, timeOut);
                throw null;
            }
        };
    }

    /**
     * heartbeatInterval and offlineTimes go to the service in that order; both are int, so
     * swapping them at a call site still compiles.
     */
    public void asyncSetHeartKeep(final String deviceId, final String userName, final String password,
                                      final int heartbeatInterval, final int offlineTimes, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setHeartKeep(deviceId, userName, password, heartbeatInterval, offlineTimes, timeOut);
                throw null;
            }
        };
    }

    /**
     * Takes no timeOut and no credentials; the service receives only the device id.
     */
    public void asyncGetCompanyList(final String deviceId, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getCompanyList(deviceId);
                throw null;
            }
        };
    }

    /**
     * Reuses the service's getDeviceList with siteId in the sn slot, queryType fixed to an empty
     * string and pageNum in the type slot. For example, siteId "S1" and pageNum 2 become
     * getDeviceList("S1", "", 2, timeOut).
     */
    public void asyncGetDeviceList(final String siteId, final int pageNum, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                CosDeviceList cosDeviceList = deviceService.getDeviceList(siteId, "", pageNum, timeOut);
                throw null;
            }
        };
    }

    /**
     * Task form of getApUpgradeProgress; parentSn and sn are passed in that order.
     */
    public void asyncGetApUpgradeProgress(final String parentSn, final String sn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                UpgradeStatusInfo upgradeStatusInfo = deviceService.getApUpgradeProgress(parentSn, sn, timeOut);
                throw null;
            }
        };
    }

    /**
     * path is forwarded with the parent and AP serials; this layer does not check it.
     */
    public void asyncExecuteApUpgrade(final String parentSn, final String sn, final String path, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.executeApUpgrade(parentSn, sn, path, timeOut);
                throw null;
            }
        };
    }

   /**
    * Task form of getAddApInfo; the sn parameter fills the service's deviceId position.
    */
   public void asyncGetAddApInfo(final String sn, final String partSn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                AddApInfo addApInfo = deviceService.getAddApInfo(sn, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * Write side of the integrity-check flag, routed through the service with credentials and
     * timeOut.
     */
    public void asyncSetSystemIntegrityCheck(final String sn, final String username, final String password, final boolean enable,
                                             final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setSystemIntegrityCheck(sn, username, password, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * The read side does not use deviceService. It queries NetworkAdapter with sn alone, so
     * username, password and timeOut do not reach the request.
     */
    public void asyncGetSystemIntegrityCheck(final String sn, final String username, final String password,
                                             final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // NetworkAdapter's shared instance is obtained through its Companion accessor on
                // each run of the task.
                NetworkAdapter adapter = NetworkAdapter.Companion.getInstance();
                adapter.getLightGlobalInfoAttenuationModeAreaArmMode(sn).getSystemStatusCheckEnable();
                throw null;
            }
        };
    }

    /**
     * Calls updatePartLedIndicator; asyncUpdateLedIndication and updateAlarmLedIndicator use two
     * other LED-related service methods.
     */
    public void asyncUpdatePartLedIndicatorSwitch(final String sn, final String userName, final String password,
                                                  final String partSn, final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updatePartLedIndicator(sn, userName, password, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Calls updateEnableStatus on the service. deviceSn names a second device next to sn, and
     * enableType is an uninterpreted String.
     */
    public void updateEnableConfig(final String sn, final String userName, final String password, final String deviceSn, final String enableType, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateEnableStatus(sn, userName, password, deviceSn, enableType, timeOut);
                throw null;
            }
        };
    }

    /**
     * type, senseMethod and model are three String values sent in that order; they are easy to
     * swap at a call site without a compile error.
     */
    public void asyncSetWGStartPair(final String sn, final String userName, final String password,
                                                  final String partSn, final String type, final String senseMethod, final String model, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setWGStartPair(sn, userName, password, partSn, type, senseMethod, model, timeOut);
                throw null;
            }
        };
    }

    /**
     * Cancels pairing for one partSn; it needs none of the type values that asyncSetWGStartPair
     * sends.
     */
    public void asyncSetWGCancelPair(final String sn, final String userName, final String password,
                                  final String partSn, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setWGCancelPair(sn, userName, password, partSn, timeOut);
                throw null;
            }
        };
    }

    /**
     * Overload that sends just enable and profileId. The one further down sends a whole
     * ArcTimeDefenceBean to a different service overload.
     */
    public void asyncUpdateArcTimeDefence(final String deviceId, final String userName, final String password,
                                          final boolean enable, final int profileId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateArcTimeDefence(deviceId, userName, password, enable, profileId, timeOut);
                throw null;
            }
        };
    }
    /**
     * enterTime precedes exitTime in both this signature and the service call; both are int.
     */
    public void asyncUpdateEnterAndExitDelayedTime(final String deviceId, final String userName, final String password,
                                                 final String partSn, final int enterTime,final int exitTime, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateEnterAndExitDelayedTime(deviceId, userName, password,partSn,enterTime,exitTime,timeOut);
                throw null;
            }
        };
    }

    /**
     * Part-level boolean toggle forwarded to updateExternalDetectorAccess.
     */
    public void asyncUpdateExternalDetectorAccess(final String deviceId, final String userName, final String password,
                                                   final String partSn,final boolean  enable,final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateExternalDetectorAccess(deviceId, userName, password,partSn,enable,timeOut);
                throw null;
            }
        };
    }
    /**
     * Calls updateHomeModeSwitch, not the updateHomeModeStartSwitch used by
     * asyncUpdateHomeModeStartSwitch.
     */
    public void asyncUpdateHomeModeSwitch(final String deviceId, final String userName, final String password,
                                                  final String partSn,final boolean  enable,final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateHomeModeSwitch(deviceId, userName, password,partSn,enable,timeOut);
                throw null;
            }
        };
    }
    /**
     * Calls updateLedIndication; the value passed is a plain boolean for one part.
     */
    public void asyncUpdateLedIndication(final String deviceId, final String userName, final String password,
                                           final String partSn,final boolean  enable,final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateLedIndication(deviceId, userName, password,partSn,enable,timeOut);
                throw null;
            }
        };
    }
    /**
     * The int sensitivity level is forwarded without range checks.
     */
    public void asyncUpdateSensitivity(final String deviceId, final String userName, final String password,
                                         final String partSn,final int  senssitivity,final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateSensitivity(deviceId, userName, password,partSn,senssitivity,timeOut);
                throw null;
            }
        };
    }
    /**
     * Write side of asyncGetArcSoundSet: only a boolean is sent.
     */
    public void asyncSetArcSoundSet(final String deviceId, final String userName, final String password,
                                         final boolean  enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.setArcSoundSet(deviceId, userName, password,enable,timeOut);
                throw null;
            }
        };

    }

    /**
     * Only deviceId and timeOut; the two time-zone setters take area and summer-time strings
     * instead.
     */
    public void asyncQueryTimeZoneInfo(final String deviceId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
               deviceService.queryTimeZoneInfo(deviceId,timeOut);
               throw null;
            }
        };

    }

    /**
     * Only deviceId and timeOut reach the service.
     */
    public void asyncGetAreaStatus(final String deviceId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getAreaStatus(deviceId, timeOut);
                throw null;
            }
        };
    }

    /**
     * Calls configShowGlobalDefence with a boolean and no timeOut or credentials.
     */
    public void configGlobalDefense(final String sourceDeviceId, final boolean isShowGlobalDefence, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.configShowGlobalDefence(sourceDeviceId, isShowGlobalDefence);
                throw null;
            }
        };
    }

    /**
     * Same argument shape as asyncTimeZoneConfigByDay, but routed to timeZoneConfigByWeek.
     */
    public void asyncTimeZoneConfigByWeek(final String deviceId, final String areaIndex,
                                          final String timezone, final String beginSumTime,
                                          final String endSumTime,
                                          final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.timeZoneConfigByWeek(deviceId, areaIndex, timezone, beginSumTime,
                        endSumTime, timeOut);
                throw null;
            }
        };
    }

    /**
     * mobile is sent with two separate event-type lists, SMS first and call second, matching the
     * service's order.
     */
    public void asyncCreateArcNewPhone(final String deviceId, final String devUser, final String devPassword,
                                       final String mobile, final List<String> smsEventType, final List<String> callEventType,
                                       final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.createArcNewPhone(deviceId, devUser, devPassword, mobile, smsEventType, callEventType, timeOut);
                throw null;
            }
        };
    }

    /**
     * The entry to remove is picked by its int index in the device's phone list.
     */
    public void asyncDeleteArcPhone(final String deviceId, final String devUser, final String devPassword,
                                    final int index, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.deleteArcPhone(deviceId, devUser, devPassword, index, timeOut);
                throw null;
            }
        };
    }

    /**
     * Read side of the phone entries that the create, update and delete methods here change.
     */
    public void asyncGetArcPhoneList(final String deviceId, final String devUser, final String devPassword,
                                     final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcPhoneList(deviceId, devUser, devPassword, timeOut);
                throw null;
            }
        };
    }

    /**
     * Read side of the schedules that the add, update and delete methods in this class change.
     */
    public void asyncGetArcTimeDefence(final String deviceId, final String devUser, final String devPassword,
                                       final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getArcTimeDefence(deviceId, devUser, devPassword, timeOut);
                throw null;
            }
        };
    }

    /**
     * Reads the flag that asyncUpdateProtectLickWarning writes, through the service's
     * getProtectLinkWaring.
     */
    public void asyncGetProtectLinkWaring(final String deviceId, final String devUser, final String devPassword,
                                          final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.getProtectLinkWaring(deviceId, devUser, devPassword, timeOut);
                throw null;
            }
        };
    }

    /**
     * Single-part alarm linkage toggle; partSn and enable are passed through.
     */
    public void asyncUpdateAlarmLinkageSingle(final String deviceId, final String devUser, final String devPassword,
                                              final String partSn, final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAlarmLinkageSingle(deviceId, devUser, devPassword, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Sends partSn, enable and the whole ArcPartInfo object together, so the service receives both
     * the serial and the full part record.
     */
    public void asyncUpdateAlarmLinkageVideo(final String deviceId, final String devUser, final String devPassword,
                                             final String partSn, final boolean enable, final ArcPartInfo arcPartInfo,
                                             final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAlarmLinkageVideo(deviceId, devUser, devPassword, partSn, enable, arcPartInfo, timeOut);
                throw null;
            }
        };
    }

    /**
     * All values travel in one ArcPartSosInfo object, so no separate device or credential
     * parameters appear here.
     */
    public void asyncUpdateArcPartSOS(final ArcPartSosInfo sosInfo, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateArcPartSOS(sosInfo, timeOut);
                throw null;
            }
        };
    }

    /**
     * Updates the phone entry at index with a new mobile and both event-type lists.
     */
    public void asyncUpdateArcPhone(final String deviceId, final String devUser, final String devPassword,
                                    final int index, final String mobile, final List<String> smsEventType,
                                    final List<String> callEventType, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateArcPhone(deviceId, devUser, devPassword, index, mobile, smsEventType, callEventType, timeOut);
                throw null;
            }
        };
    }

    /**
     * Bean-based overload of asyncUpdateArcTimeDefence; it calls the same service method as the
     * direct updateArcTimeDefence.
     */
    public void asyncUpdateArcTimeDefence(final String deviceId, final String devUser, final String devPassword,
                                          final ArcTimeDefenceBean arcTimeDefenceBean, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateArcTimeDefence(deviceId, devUser, devPassword, arcTimeDefenceBean, timeOut);
                throw null;
            }
        };
    }

    /**
     * Checks whether partSn already appears among the parts returned for roomId before a new part
     * is bound, using the Context-taking service overload.
     */
    public void checkArmPartAlreadyBind(final Context mContext, final DeviceEnterInfo enterInfo, final String deviceId,
                                        final String devUser, final String devPassword, final String partSn,
                                        final Integer roomId, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Unlike getAlarmPartsByRoomId above, this overload also receives the Android
                // Context and the DeviceEnterInfo.
                List<AlarmPartEntity> alarmPartsByRoomId = deviceService.getAlarmPartsByRoomId(mContext, enterInfo, deviceId, devUser, devPassword, roomId, timeOut);
                // A null list stops here, before the loop, so size() and get() below are not
                // reached on null.
                if (alarmPartsByRoomId == null || alarmPartsByRoomId.size() < 0) {
                    throw null;
                }
                // Linear scan over the list. The match ignores case, so "ab12" and "AB12" count as
                // the same part. A null partSn matches nothing, and an entry whose getSn() is null
                // does not match either, because equalsIgnoreCase returns false for a null
                // argument.
                for (int i = 0; i < alarmPartsByRoomId.size(); i++) {
                    if (partSn != null && partSn.equalsIgnoreCase(alarmPartsByRoomId.get(i).getSn())) {
                        throw null;
                    }
                }
                // Reached when the list is non-null and no entry's serial matches partSn, which
                // includes an empty list.
                throw null;
            }
        };
    }

    /**
     * Extends checkArmPartAlreadyBind with two count limits checked in this order: the total
     * number of parts returned for the room, then for ARA12 part types the number of alarm bells
     * already present.
     */
    public void checkArmPartNumOrAlreadyBind(final Context mContext, final DeviceEnterInfo enterInfo, final String deviceId,
                                             final String devUser, final String devPassword, final String partSn,
                                             final String partType, final Integer roomId, final int timeOut,
                                             BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same Context-taking query as checkArmPartAlreadyBind, so both checks see the
                // same list for the same inputs.
                List<AlarmPartEntity> alarmPartsByRoomId = deviceService.getAlarmPartsByRoomId(mContext, enterInfo, deviceId, devUser, devPassword, roomId, timeOut);
                if (alarmPartsByRoomId == null || alarmPartsByRoomId.size() < 0) {
                    throw null;
                }
                // upper limit of parts bound to one device
                if (alarmPartsByRoomId.size() >= 150) {
                    // The test is >=, so 149 parts pass while exactly 150 already hits the limit,
                    // and a full list is not scanned for duplicates or bells.
                    throw null;
                }
                // Counts AlarmBell entries seen so far. Because && short-circuits, the ++ runs
                // only when partType contains "ARA12" and the entry's type equals "AlarmBell"
                // ignoring case.
                int alarmBellCount = 0;
                for (int i = 0; i < alarmPartsByRoomId.size(); i++) {
                    // For each index the serial check runs before the bell check, so a duplicate
                    // serial is found first even when that same entry would have pushed the bell
                    // count to its limit.
                    if (partSn != null && partSn.equalsIgnoreCase(alarmPartsByRoomId.get(i).getSn())) {
                        throw null;
                    }
                    // ARA12 parts allow a limited number of alarm bells
                    if (partType != null && partType.contains("ARA12")
                            && "AlarmBell".equalsIgnoreCase(alarmPartsByRoomId.get(i).getType()) && ++alarmBellCount >= 6) {
                        // Worked example: with partType containing "ARA12" and bells at indexes 2,
                        // 5, 7, 9, 11 and 14, the counter reaches 6 at index 14 and the scan ends
                        // there. Five bells leave it at 5 and the scan goes on. contains matches
                        // "ARA12" anywhere in partType, and a null entry type does not count.
                        throw null;
                    }
                }
                // Reached when the list has fewer than 150 entries, no entry matches partSn, and
                // for ARA12 part types fewer than six alarm bells were counted.
                throw null;
            }
        };
    }

    /**
     * Direct form of asyncGetAddApInfo, returning the service's AddApInfo unchanged.
     */
    public AddApInfo getAddApInfo(String deviceId, String partSn, int timeOut) throws BusinessException {
        return deviceService.getAddApInfo(deviceId, partSn, timeOut);
    }

    /**
     * Direct form of asyncGetApUpgradeProgress; parentSn comes before sn.
     */
    public UpgradeStatusInfo getApUpgradeProgress(String parentSn, String sn, int timeOut) throws BusinessException {
        return deviceService.getApUpgradeProgress(parentSn, sn, timeOut);
    }

    /**
     * Direct form of asyncGetArcPartInfo, returning the ArcPartInfo the service produced.
     */
    public ArcPartInfo getArcPartInfo(String deviceId, String devUser, String devPassword, String partSn, int timeOut) throws BusinessException {
        return deviceService.getArcPartInfo(deviceId, devUser, devPassword, partSn, timeOut);
    }

    /**
     * Calls updateAlarmLedIndicator, a third LED service method next to updatePartLedIndicator and
     * updateLedIndication.
     */
    public void updateAlarmLedIndicator(final String deviceId, final String devUser, final String devPassword,
                                        final String partSn, final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAlarmLedIndicator(deviceId, devUser, devPassword, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * alarmType and arcType are two String values sent in that order; this layer does not
     * interpret either.
     */
    public void updateAlarmType(final String sn, final String userName, final String password, final String partSn,
                                final String alarmType, final String arcType, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateAlarmType(sn, userName, password, partSn, alarmType, arcType, timeOut);
                throw null;
            }
        };
    }

    /**
     * Part-level boolean forwarded to updateArmingWithoutPassword.
     */
    public void updateArmingWithoutPassword(final String sn, final String userName, final String password,
                                            final String partSn, final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateArmingWithoutPassword(sn, userName, password, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * Part-level boolean forwarded to updateExternalPowerTest.
     */
    public void updateExternalPowerTest(final String deviceId, final String devUser, final String devPassword,
                                        final String partSn, final boolean enable, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateExternalPowerTest(deviceId, devUser, devPassword, partSn, enable, timeOut);
                throw null;
            }
        };
    }

    /**
     * inputType is an uninterpreted String sent for one part.
     */
    public void updateInputType(final String deviceId, final String devUser, final String devPassword,
                                final String partSn, final String inputType, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateInputType(deviceId, devUser, devPassword, partSn, inputType, timeOut);
                throw null;
            }
        };
    }

    /**
     * ledBrightness is an int forwarded without range checks.
     */
    public void updateLedBrightness(final String deviceId, final String devUser, final String devPassword,
                                    final String partSn, final int ledBrightness, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateLedBrightness(deviceId, devUser, devPassword, partSn, ledBrightness, timeOut);
                throw null;
            }
        };
    }

    /**
     * Identifies the part by partId rather than partSn. Two booleans, recordEnable then
     * ipcUnderArc, precede the list of RecordChannelsInfo, and swapping the booleans still
     * compiles.
     */
    public void updateLinkChannel(final String deviceId, final String devUser, final String devPassword,
                                  final String partId, final boolean recordEnable, final boolean ipcUnderArc,
                                  final List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> channelsInfos,
                                  final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateLinkChannel(deviceId, devUser, devPassword, partId, recordEnable, ipcUnderArc,
                        channelsInfos, timeOut);
                throw null;
            }
        };
    }

    /**
     * lockState is an int passed through for one part.
     */
    public void updateLockState(final String sn, final String userName, final String password, final String partSn,
                                final int lockState, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateLockState(sn, userName, password, partSn, lockState, timeOut);
                throw null;
            }
        };
    }

    /**
     * sensorType is an uninterpreted String sent for one part.
     */
    public void updateSensorType(final String deviceId, final String devUser, final String devPassword,
                                 final String partSn, final String sensorType, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateSensorType(deviceId, devUser, devPassword, partSn, sensorType, timeOut);
                throw null;
            }
        };
    }

    /**
     * Single-id overload of updateSubSystems. It calls the service overload taking an int, while
     * the List overload above sends several ids.
     */
    public void updateSubSystems(final String deviceId, final String devUser, final String devPassword,
                                 final String partSn, final int id, final int timeOut, BusinessHandler businessHandler) {
        new BusinessTask(businessHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                deviceService.updateSubSystems(deviceId, devUser, devPassword, partSn, id, timeOut);
                throw null;
            }
        };
    }

}
