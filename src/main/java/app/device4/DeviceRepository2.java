/*
 * Maintains the app's device list by reading local devices from DeviceManager and cloud devices
 * from the per-user DeviceDao, then merging them by category in queryDevices. It also removes a
 * device together with its channels, push entries, messages and stored zone settings. Blocking
 * work runs in BaseRxOnSubscribe tasks on rxThread, and results reach the caller's Handler as
 * message what 1 with the data. A failed cloud-side delete is reported instead as what 2 with
 * INetSDK.GetLastError(). queryDevices recurses on narrower DeviceType values; for the all case it
 * also registers devices for P2P login and records the cloud count read by getCloudDeviceCount.
 */
package app.device4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import cloud.CloudSwitch;
import com.company.NetSDK.INetSDK;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.ChannelListElement;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.ShowDeviceAndFavoriteData;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;
import com.mm.android.unifiedapimodule.ProviderManager;
import sdk.DeviceSdkSwitch;
import storage.AlarmCloudHelper;
import storage.AlarmPartManager;
import storage.ChannelStore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceRepository2 implements DeviceListModel {
    /**
     * Size of the cloud section from the most recent queryDevices(DeviceType.all, ...) call. It
     * stays 0 until that case runs and is written by no other case.
     */
    int deviceCount = 0;
    /**
     * Application context from ProviderManager, needed to open the per-user DeviceDao and
     * ChannelDao.
     */
    Context context;
    RxThread rxThread;

    /**
     * Deletes a device and its local data, then posts what 1 to handler. A device with a push
     * subscription has its push registration cancelled through its login handle, and logOut runs
     * last. Otherwise logOut runs first and no push call is made. Type cleanup is the same on both
     * paths: 0 and 1 delete messages by id, 2 deletes alarm parts and cloud alarm records by IP,
     * and 3 clears wired zone preferences.
     */
    private void removeDevice(final Device currentDevice, final Handler handler) {
        if (PushManager.instance().isDeviceSubscribed(currentDevice.getId())) {
            DeviceManager.instance().delDeviceById(currentDevice.getId());
            String registerId = ProviderManager.getDMSSMainProvider().getRegisterId();
            // The login handle is requested here, before logOut at the end of this branch, so the
            // push calls below receive the handle of a device that has not yet been logged out.
            LoginHandle loginHandle = LoginModule.instance().getLoginHandle(currentDevice);
            if (currentDevice.getType() == 2) {
                // The name argument is the package name with dots turned into underscores plus
                // _alarmbox; for example, a.b.c becomes a_b_c_alarmbox.
                ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle.handle, registerId, context.getPackageName().replace(".", "_") + "_alarmbox", 1000L, 3, currentDevice.getUid(), currentDevice.getDeviceName(), "");
            } else {
                // Devices of any type other than 2 stop push through DeviceSdkSwitch using only
                // the register id.
                IN_PushAlarmStop stopParam = new IN_PushAlarmStop();
                stopParam.strRegisterID = registerId;
                DeviceSdkSwitch.instance().stopPushAlarm(loginHandle.handle, stopParam);
            }
            ChannelManager.instance().deleteChannelsByDid(currentDevice.getId());
            PushManager.instance().delPushByDeviceId(currentDevice.getId());
            if (currentDevice.getType() == 0) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(currentDevice.getId(), currentDevice.getType());
            } else if (currentDevice.getType() == 1) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(currentDevice.getId(), currentDevice.getType());
            } else if (currentDevice.getType() == 2) {
                AlarmPartManager.instance().deleteByIp(currentDevice.getIp());
                AlarmCloudHelper.instance().deleteByIp(currentDevice.getIp());
            } else if (currentDevice.getType() == 3) {
                clearWiredZones(currentDevice);
            }
            // Channel records for types 2 and 3 are keyed by uid, and those for every other type
            // by device id, so the delete must use the matching key.
            if (currentDevice.getType() == 2 || currentDevice.getType() == 3) {
                ChannelStore.instance().deleteByUid(currentDevice.getUid());
            } else {
                ChannelStore.instance().deleteByDeviceId(currentDevice.getId());
            }
            LoginModule.instance().logOut(currentDevice.getId());
        } else {
            // With no push subscription there is nothing to cancel, so the device is logged out
            // before its records are removed.
            LoginModule.instance().logOut(currentDevice.getId());
            DeviceManager.instance().delDeviceById(currentDevice.getId());
            ChannelManager.instance().deleteChannelsByDid(currentDevice.getId());
            PushManager.instance().delPushByDeviceId(currentDevice.getId());
            if (currentDevice.getType() == 0) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(currentDevice.getId(), currentDevice.getType());
            } else if (currentDevice.getType() == 1) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(currentDevice.getId(), currentDevice.getType());
            } else if (currentDevice.getType() == 2) {
                AlarmPartManager.instance().deleteByIp(currentDevice.getIp());
                AlarmCloudHelper.instance().deleteByIp(currentDevice.getIp());
            } else if (currentDevice.getType() == 3) {
                clearWiredZones(currentDevice);
            }
            if (currentDevice.getType() == 2 || currentDevice.getType() == 3) {
                ChannelStore.instance().deleteByUid(currentDevice.getUid());
            } else {
                ChannelStore.instance().deleteByDeviceId(currentDevice.getId());
            }
        }
        // Sent on both paths. removeDevice never posts a failure itself, so an exception from any
        // delete call propagates to its caller instead of reaching this line.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Resets the eight wired-alarm zone slots, numbered 1 to 8, in a preferences file named after
     * the device IP. Each slot's SN and name become empty strings and its channel id becomes -1.
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private void clearWiredZones(Device currentDevice) {
        SharedPreferences sharedPreferences = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + currentDevice.getIp(), 0);
        if (sharedPreferences != null) {
            SharedPreferences.Editor localEditor = sharedPreferences.edit();
            for (int i = 1; i < 9; i++) {
                localEditor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
                localEditor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
                localEditor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
                // Committing inside the loop writes each slot as it is reset, so slots 1 to i are
                // already stored if a later iteration stops.
                localEditor.commit();
            }
        }
    }

    /**
     * Builds each group's ChannelListElement list from its channel map, setting each element's
     * online flag from isChanelOnlineById, and returns the same list it was given, modified in
     * place. Null entries are skipped. For example, while no login password is stored, channel
     * 1000003 is dropped and channel 3 is kept.
     */
    private LinkedList<Group> fillChannelElements(LinkedList<Group> psts) {
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        for (int i = 0; i < psts.size(); i++) {
            Group group = psts.get(i);
            // Each group gets its own fresh list, so groups never share element lists.
            List<ChannelListElement> channelElements = new LinkedList<>();
            channelElements.clear();
            if (group == null) {
                continue;
            }
            for (Map.Entry<Integer,String> mapEnrty: group.getChannelMap().entrySet()){
                Integer channelId = mapEnrty.getKey();
                // cloud channels (id >= 1000000) are skipped when not logged in
                if (channelId >= 1000000 && TextUtils.isEmpty(password)) {
                    continue;
                }
                ChannelListElement element =new ChannelListElement(channelId, mapEnrty.getValue(),
                        group.isChanelOnlineById(channelId));
                channelElements.add(element);
            }
            group.setChannelListElements(channelElements);
        }
        return psts;
    }

    /**
     * Both fields are set here because every async method posts through rxThread and every DAO
     * lookup needs context.
     */
    public DeviceRepository2(){
        context =  ProviderManager.getAppProvider().getAppContext();
        rxThread=new RxThread();
    }

    @Override
    public int getCloudDeviceCount() {
        return deviceCount;
    }

    /**
     * When getFromCloudLocal() is 1, OEM synchronization is on and a login password is stored, the
     * device is first deleted on the cloud under the key from buildDeviceSn. It is removed locally
     * only if that call returns true. In every other case it is removed locally at once.
     */
    @Override
    public void deleteDevice(final Device device, final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                // username holds the value of getLoginPassword(); an empty value means no cloud
                // delete is attempted.
                String username = ProviderManager.getAccountProvider().getLoginPassword();
                if (device.getFromCloudLocal() == 1 && OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(username)) {
                    boolean deleteResult =ProviderManager.getSassProvider().deleteLocalDeviceFromCloud(buildDeviceSn(device), 15000);
                    if(deleteResult){
                        removeDevice( device,handler);
                    }else{
                        // The cloud delete returned false, so local records are kept and the SDK's
                        // last error code is posted as obj of what 2.
                        handler.obtainMessage(2,INetSDK.GetLastError()).sendToTarget();
                    }
                }else {
                    removeDevice( device,handler);
                }

            }
        };
        rxThread.createThread(task);

    }

    /**
     * Runs synchronously on the caller's thread and deletes only from the DeviceDao of the user
     * returned by getUsername(3).
     */
    @Override
    public void deleteDeviceById(int deviceId) {
        String username = ProviderManager.getAccountCustomLogicProvider().getUsername(3);
        DeviceDao.getInstance(context, username).deleteById(deviceId);
    }


    /**
     * Posts what 1 with a ShowDeviceAndFavoriteData that holds the queryDevices result. Only for
     * FavoriteType.preview does it also hold the groups whose getDevType() is 0 or 5, with their
     * channel elements filled. needAccount is passed to queryDevices as onlyLocal, which switches
     * the -1 and -2 section markers.
     */
    @Override
    public void loadFavoriteDevices(final DeviceType deviceType, final DeviceConstantHelper.FavoriteType favoriteType,
                                  final boolean needAccount,final boolean isSearch,  final String input ,final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ShowDeviceAndFavoriteData favoriteData = new ShowDeviceAndFavoriteData();
                favoriteData.setDevices( queryDevices(deviceType, needAccount, isSearch,input));

                // The cast requires getAllGroups to return a LinkedList; any other List type
                // throws ClassCastException here.
                LinkedList<Group> base_PstGroups =(LinkedList<Group>) GroupManager.instance().getAllGroups(context,
                        ProviderManager.getAccountCustomProvider().getUsername(3));
                LinkedList<Group> deviceGroups = new LinkedList<>();
                if (DeviceConstantHelper.FavoriteType.preview == favoriteType) {
                    for (Group group : base_PstGroups) {
                        if (group.getDevType() != 0 && group.getDevType() != 5) {
                            continue;
                        }
                        deviceGroups.add(group);
                    }
                }
                // For any other favoriteType, or when no group qualifies, setFavoriteFile is not
                // called.
                if (deviceGroups.size() > 0)
                    favoriteData.setFavoriteFile(fillChannelElements(deviceGroups));
                handler.obtainMessage(1,favoriteData).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Runs the same query as loadFavoriteDevices without any groups and posts the List<Device> as
     * obj of what 1.
     */
    @Override
    public void loadDevices(final DeviceType deviceType,final boolean needAccount,final boolean isSearch,  final String input,final Handler handler) {
        BaseRxOnSubscribe task=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Device> deviceList = queryDevices(deviceType, needAccount, isSearch,input);
                handler.obtainMessage(1,deviceList).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Runs synchronously and removes channel rows by serial number from the current user's
     * ChannelDao.
     */
    @Override
    public void deleteChannelBySn(String deviceSN) {
        String username = ProviderManager.getAccountCustomLogicProvider().getUsername(3);
        ChannelDao.getInstance(context, username).deleteBySn(deviceSN);
    }

    /**
     * Composite DeviceType values recurse into narrower ones and join their results in a fixed
     * order. Leaf values read local devices from DeviceManager by a numeric type: local_common 0,
     * local_door 1, local_alarmbox 2, local_wired_alarm 3, local_door_access 4. These use
     * getDeviceByLike(input) when isSearch is true, else getAllDevice. Other leaf values read
     * cloud devices from the user's DeviceDao. A null deviceType throws NullPointerException at
     * the switch.
     */
    @Override
    public List<Device> queryDevices(DeviceType deviceType, boolean onlyLocal,boolean isSearch, String input) {
        List<Device> deviceList=new ArrayList<>();
        switch (deviceType) {
            case all_common:{
                // ids -1 and -2 mark the start of the cloud and the local section
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account = new Device();
                    account.setId(-1);
                    deviceList.add(account);
                }
                // With markers on, the all_common result is [-1, cloud_common..., cloud_door...,
                // -2, local_common..., local_door...].
                deviceList.addAll(queryDevices(DeviceType.cloud_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.cloud_door, onlyLocal, isSearch, input));
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account2 = new Device();
                    account2.setId(-2);
                    deviceList.add(account2);
                }
                deviceList.addAll(queryDevices(DeviceType.local_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));
                return deviceList;
            }
            case common_with_door:{
                // Unlike all_common, this case uses cloud_only_door and inserts no -1 or -2
                // markers.
                deviceList.addAll(queryDevices(DeviceType.cloud_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.cloud_only_door, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));
                return deviceList;
            }
            case common_with_door_and_access:{
                deviceList.addAll(queryDevices(DeviceType.cloud_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.cloud_only_door, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_common, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));
                // all_door_access adds local type 4 devices and, while logged in with cloud
                // enabled, cloud rows from getAllDeviceListWithNeed(17).
                deviceList.addAll(queryDevices(DeviceType.all_door_access, onlyLocal, isSearch, input));
                return deviceList;
            }
            case all_only_door:{
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account = new Device();
                    account.setId(-1);
                    deviceList.add(account);
                }
                deviceList.addAll(queryDevices(DeviceType.cloud_only_door, onlyLocal, isSearch, input));
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account2 = new Device();
                    account2.setId(-2);
                    deviceList.add(account2);
                }
                deviceList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));

                return deviceList;
            }
            case all_alarm: {
                // Only local alarm sources are listed here, so the result has no markers and no
                // cloud rows.
                deviceList.addAll(queryDevices(DeviceType.local_alarmbox, onlyLocal, isSearch, input));
                deviceList.addAll(queryDevices(DeviceType.local_wired_alarm, onlyLocal, isSearch, input));
                return deviceList;
            }
            case all_door:{
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account = new Device();
                    account.setId(-1);
                    deviceList.add(account);
                }
                deviceList.addAll(queryDevices(DeviceType.cloud_door, onlyLocal, isSearch, input));
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account2 = new Device();
                    account2.setId(-2);
                    deviceList.add(account2);
                }
                deviceList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));
                return deviceList;
            }
            case all_door_access:{
                deviceList=isSearch?
                        DeviceManager.instance().getDeviceByLike(input,4)
                        : DeviceManager.instance().getAllDevice(4);
                // Local type 4 devices come first, then cloud door-access devices are added to the
                // same list.
                deviceList.addAll(queryDevices(DeviceType.cloud_door_access, onlyLocal, isSearch, input));
                return deviceList;
            }
            case all: {
                // Local devices are gathered first so they can be registered for P2P login before
                // the cloud query runs. They still end up last in the result, after the cloud
                // section and the -2 marker.
                List<Device> deviceLocalList = new ArrayList<>();
                deviceLocalList.addAll(queryDevices(DeviceType.local_common, onlyLocal, isSearch, input));
                deviceLocalList.addAll(queryDevices(DeviceType.local_door, onlyLocal, isSearch, input));
                deviceLocalList.addAll(queryDevices(DeviceType.local_alarmbox, onlyLocal, isSearch, input));
                deviceLocalList.addAll(queryDevices(DeviceType.local_wired_alarm, onlyLocal, isSearch, input));
                deviceLocalList.addAll(queryDevices(DeviceType.local_door_access, onlyLocal, isSearch, input));
                // P2P registration is skipped when no local device was found.
                if (deviceLocalList.size() > 0) {
                    List<DeviceLoginParams> deviceLoginParamss = LoginSAASModule.instance().getDeviceLoginParamsForLocal(deviceLocalList);
                    //添加P2P登陆的设备
                    LoginSAASModule.instance().addP2PDevices(deviceLoginParamss, true);
                }
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account = new Device();
                    account.setId(-1);
                    deviceList.add(account);
                }
                List<Device> deviceCloudList = queryDevices(DeviceType.cloud, onlyLocal, isSearch, input);
                deviceList.addAll(deviceCloudList);
                if (OEMMoudle.instance().isNeedCloudAccount() && onlyLocal) {
                    Device account2 = new Device();
                    account2.setId(-2);
                    deviceList.add(account2);
                }
                // deviceCount counts only real cloud devices, not markers. For example, 3 cloud
                // and 2 local devices with markers on give deviceCount 3 and a list of 7 entries.
                deviceCount = deviceCloudList.size();

                deviceList.addAll(deviceLocalList);
                return deviceList;
            }
            // Every cloud case shares one guard: nothing is read unless a login password is stored
            // and isCloudDisabled() is false, so a logged-out user gets an empty list rather than
            // an error. In this case isSearch and input are ignored.
            case cloud_door_access:{
                List<DeviceEntity> deviceEntities;
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        deviceEntities=deviceDao.getAllDeviceListWithNeed(17);
                        for (DeviceEntity deviceEntity: deviceEntities){
                            deviceList.add(deviceEntity.toDevice());
                        }
                    }
                }
                return deviceList;
            }
            case local_common:{
                deviceList= isSearch ?
                        DeviceManager.instance().getDeviceByLike(input,0)
                        : DeviceManager.instance().getAllDevice(0);
                return deviceList;
            }
            case local_door:{
                deviceList= isSearch ?
                        DeviceManager.instance().getDeviceByLike(input,1)
                        : DeviceManager.instance().getAllDevice(1);
                return deviceList;
            }
            case cloud_common:{
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities=deviceDao.getDeviceList();
                        for (DeviceEntity deviceEntity: deviceEntities){
                            // Entities whose getDeviceType() is 23 are left out of cloud_common;
                            // isSearch is ignored here too.
                            if (deviceEntity.getDeviceType() != 23) {
                                deviceList.add(deviceEntity.toDevice());
                            }
                        }
                    }
                }
                return deviceList;
            }
            case cloud_door:{
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities=deviceDao.getDoorDeviceList();
                        for (DeviceEntity deviceEntity: deviceEntities){
                            deviceList.add(deviceEntity.toDevice());
                        }
                    }
                }
                return deviceList;
            }
            case cloud_only_door:{
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities=deviceDao.getAllDeviceListWithNeed(5,
                                12, 15,19);
                        for (DeviceEntity deviceEntity: deviceEntities){
                            deviceList.add(deviceEntity.toDevice());
                        }
                    }
                }
                return deviceList;
            }
            // No composite case in this method recurses into cloud_arc, so it is reached only when
            // a caller asks for it directly.
            case cloud_arc:{
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities=deviceDao.getArcDeviceList();
                        for (DeviceEntity deviceEntity: deviceEntities){
                            deviceList.add(deviceEntity.toDevice());
                        }
                    }
                }
                return deviceList;
            }
            case local_alarmbox:{
                deviceList= isSearch ?
                        DeviceManager.instance().getDeviceByLike(input,2)
                        : DeviceManager.instance().getAllDevice(2);
                return deviceList;
            }
            case cloud:{
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    String username =  ProviderManager.getAccountCustomProvider().getUsername(3);
                    if(!CloudSwitch.instance().isCloudDisabled()){
                        DeviceDao deviceDao =  DeviceDao.getInstance(context, username);
                        List<DeviceEntity> deviceEntities;
                        // A search matches cloud names with getAllDeviceListLikeName(input) and
                        // registers no P2P devices. A full listing registers every entity for P2P
                        // login with the stored password before converting the rows.
                        if (isSearch) {
                            deviceEntities = DeviceDao.getInstance(context, username).getAllDeviceListLikeName(input);
                        } else {
                            deviceEntities=deviceDao.getALLDeviceList();
                            List<DeviceLoginParams> deviceLoginParamss = LoginSAASModule.instance().getDeviceLoginParams(deviceEntities, ProviderManager.getAccountProvider().getLoginPassword());
                            LoginSAASModule.instance().addP2PDevices(deviceLoginParamss);
                        }
                        for (DeviceEntity deviceEntity: deviceEntities){
                            deviceList.add(deviceEntity.toDevice());
                        }
                    }
                }
                return deviceList;
            }
            case local_wired_alarm:{
                deviceList= isSearch ?
                        DeviceManager.instance().getDeviceByLike(input,3)
                        : DeviceManager.instance().getAllDevice(3);
                return deviceList;
            }
            case local_door_access:{
                deviceList= isSearch ?
                        DeviceManager.instance().getDeviceByLike(input,4)
                        : DeviceManager.instance().getAllDevice(4);
                return deviceList;
            }
        }
        // Reached only for a DeviceType without a case above, and returns the empty list.
        return deviceList;
    }

    /**
     * Builds the cloud key for a locally added device by appending a suffix to getIp(). The suffix
     * comes from getType(): 1 gives DOOR, 2 gives ALARM, and 0 or anything else gives CCTV. When
     * getDeviceType() is 3, the port is inserted between IP and suffix. For example, IP h, port
     * 80, type 1, device type 3 gives h_80_DOOR. A getDeviceType() outside 0 to 5 leaves the
     * string empty. The result is passed with the shown username to getEncryptStr.
     */
    protected String buildDeviceSn(Device device) {
        String tempEndSN = "";
        if (device.getType() == 0) {
            tempEndSN = "CCTV";
        } else if (device.getType() == 1) {
            tempEndSN = "DOOR";
        } else if (device.getType() == 2) {
            tempEndSN = "ALARM";
        } else {
            tempEndSN = "CCTV";
        }
        String addType = "";
        if (device.getDeviceType() == 0) {
            addType = device.getIp() + "_" + tempEndSN;
        } else if (device.getDeviceType() == 1) {
            addType = device.getIp() + "_" + tempEndSN;
        } else if (device.getDeviceType() == 2) {
            addType = device.getIp() + "_" + tempEndSN;
        } else if (device.getDeviceType() == 3) {
            addType = device.getIp() + "_" + device.getPort() + "_" + tempEndSN;
        } else if (device.getDeviceType() == 4) {
            addType = device.getIp() + "_" + tempEndSN;
        } else if (device.getDeviceType() == 5) {
            addType = device.getIp() + "_" + tempEndSN;
        }
        return SynchronizeLocalDeviceHelper.getEncryptStr(ProviderManager.getAccountProvider().getShowUsername(), addType);
    }
}
