/*
 * Reads and removes devices for device lists. It combines the logged-in user's cloud device table
 * (DeviceDao) with the local device store (DeviceManager) and the related channel, push, group and
 * message stores. Query and delete work runs inside BaseRxOnSubscribe tasks on the shared
 * RxThread. Results go back to the caller's Handler as message what=1, while what=2 carries an SDK
 * error code when a cloud-side delete fails. getDevices is the central selector: leaf device types
 * read one source, and composite types call getDevices recursively and join the lists in a fixed
 * order. In background mode, composite types can also insert marker devices with ids -1 and -2.
 */
package app.devicecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginParams;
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

import app.network.OfflineChecker;
import push.PushService;
import app.store.AlarmPartStore;
import app.store.MessageStore;
import app.store.PushMessageStore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceRepository implements DeviceListProvider{

    /**
     * The application context is taken once in the constructor and used to open the per-user DAOs
     * and the group list.
     */
    Context context;

    /**
     * Written only by the all branch of getDevices, so it stays 0 until that branch has run at
     * least once.
     */
    int cloudDeviceCount = 0;
    /**
     * One RxThread instance starts the tasks of refreshDevice, queryDevicesByFavorite and
     * queryDevices.
     */
    RxThread rxThread;

    public DeviceRepository(){
        context = ProviderManager.getAppProvider().getAppContext();
        rxThread = new RxThread();
    }

    /**
     * Removes every local trace of a device, then posts what=1. The two branches differ only in
     * push handling and in when logOut happens. Both delete the device row, its channels and push
     * rows, type-specific messages and push messages. Callers must pass a non-null handler,
     * because it is used without a check at the end.
     */
    private void deleteDevice(Device device, Handler handler){

        // A subscribed device needs its push stopped first, and that uses the device's current
        // login handle, so logOut is deferred to the end of this branch.
        if (PushManager.instance().isDeviceSubscribed(device.getId())) {
            DeviceManager.instance().delDeviceById(device.getId());
            String registerId = ProviderManager.getDMSSMainProvider().getRegisterId();
            LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
            if (device.getType() == 2) {
                // The alarm-box push identifier is the package name with dots replaced by
                // underscores plus a suffix, e.g. a.b.c becomes a_b_c_alarmbox. Other types stop
                // pushes through PushService with only the register id set.
                ProviderManager.getDMSSMainProvider().startPushAlarmCfg(loginHandle.handle, registerId, context.getPackageName().replace(".", "_") + "_alarmbox",
                        1000L, 3, device.getUid(), device.getDeviceName(), "");
            } else {
                IN_PushAlarmStop stop = new IN_PushAlarmStop();
                stop.strRegisterID = registerId;
                PushService.instance().stopPushAlarm(loginHandle.handle, stop);
            }

            ChannelManager.instance().deleteChannelsByDid(device.getId());
            PushManager.instance().delPushByDeviceId(device.getId());
            // Message cleanup by type: 0 and 1 go through the local data provider, 2 clears alarm
            // parts and messages keyed by IP, and 3 resets the wired alarm zone preferences. Other
            // types skip this step.
            if (device.getType() == 0 || device.getType() == 1) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
            } else if (device.getType() == 2) {
                AlarmPartStore.getInstance().deleteByIp(device.getIp());
                // deleteBySn is given the device IP here, the same key used for the alarm parts
                // just above.
                MessageStore.getInstance().deleteBySn(device.getIp());
            } else if (device.getType() == 3) {
                clearWiredAlarmZones(device);
            }
            // Push messages for types 2 and 3 are stored under the uid; all other types are stored
            // under the device id.
            if (device.getType() == 2 || device.getType() == 3) {
                PushMessageStore.getInstance().deleteByUid(device.getUid());
            } else {
                PushMessageStore.getInstance().deleteByDeviceId(device.getId());
            }
            LoginModule.instance().logOut(device.getId());
        } else {
            // There is no push subscription here, so no push-stop call is needed, and logout can
            // happen before the stores are cleared.
            LoginModule.instance().logOut(device.getId());
            DeviceManager.instance().delDeviceById(device.getId());
            ChannelManager.instance().deleteChannelsByDid(device.getId());
            PushManager.instance().delPushByDeviceId(device.getId());
            if (device.getType() == 0 || device.getType() == 1) {
                ProviderManager.getDMSSLocalDataProvider().deleteMsgById(device.getId(), device.getType());
            } else if (device.getType() == 2) {
                AlarmPartStore.getInstance().deleteByIp(device.getIp());
                MessageStore.getInstance().deleteBySn(device.getIp());
            } else if (device.getType() == 3) {
                clearWiredAlarmZones(device);
            }
            if (device.getType() == 2 || device.getType() == 3) {
                PushMessageStore.getInstance().deleteByUid(device.getUid());
            } else {
                PushMessageStore.getInstance().deleteByDeviceId(device.getId());
            }
        }
        // Posted from the task's thread once all cleanup has run; a failure earlier in the method
        // means this message is never sent.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Blanks the eight zone slots (1 to 8) in a preferences file named per device IP. Each slot
     * gets an empty serial, an empty name and channel id -1.
     */
    private void clearWiredAlarmZones(Device device) {
        SharedPreferences sp = ProviderManager.getAppProvider().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), Context.MODE_PRIVATE);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (int i = 1; i < 9; i++) {
            editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i,  "");
            editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i,  -1);
            editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            // commit runs inside the loop, so each slot is written synchronously before the next
            // one; after the loop the file holds all eight reset slots.
            editor.commit();
        }
    }

    /**
     * Fills each group's ChannelListElement list from its channel map, in place, and returns the
     * same list object. Null entries are left untouched. Each element carries the channel id, the
     * mapped name and the group's online flag for that id.
     */
    private LinkedList<Group> fillGroupChannels(LinkedList<Group> groups) {
        String password =ProviderManager.getAccountProvider().getLoginPassword();
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);
            List<ChannelListElement> elements = new LinkedList<ChannelListElement>();
            elements.clear();
            if (null != group) {
                for (Map.Entry<Integer, String> c : group.getChannelMap().entrySet()) {
                    // 未登录时（无登录密码），通道号不小于1000000的通道不展示
                    Integer channelId = c.getKey();
                    // Example: with no stored login password, a map of ids 5 and 1000002 yields
                    // only the element for 5. With a password, both are kept.
                    if (channelId >= 1000000 && TextUtils.isEmpty(password)) {
                        continue;
                    }
                    ChannelListElement element = new ChannelListElement(channelId, c.getValue(),
                            group.isChanelOnlineById(channelId));
                    elements.add(element);
                }
                group.setChannelListElements(elements);
            }
        }

        return groups;
    }

    /**
     * Reports the cloud count saved by the most recent all query, not a fresh count; it is 0
     * before any such query.
     */
    @Override
    public int getDeviceCount() {
        return cloudDeviceCount;
    }


    @Override
    public void refreshDevice(final Device device, final Handler handler) {
        // Runs a device delete on a background task. The device is first removed from the cloud
        // under the key from buildCloudDeviceKey only when all three hold: getFromCloudLocal is 1,
        // OEM sync is enabled and a login password is stored. If that cloud call fails, what=2
        // carries INetSDK's last error code and local data is kept. In every other path,
        // deleteDevice clears local state and posts what=1.
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (device.getFromCloudLocal() == 1 && OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
                    // The third argument, 15000, is passed through as given to the SaaS provider.
                    boolean isSuccess = ProviderManager.getSassProvider().deleteLocalDeviceFromCloud(buildCloudDeviceKey(device), 15000);
                    if(!isSuccess){
                        int errorCode = INetSDK.GetLastError();
                        handler.obtainMessage(2,errorCode).sendToTarget();
                    }else{
                        deleteDevice(device, handler);
                    }
                }else{
                    deleteDevice(device, handler);
                }
            }
        };
        rxThread.createThread(subscribe);
    }

    @Override
    public void setFilterType(int id){
        // Deletes the row with this id from the logged-in user's cloud device table; nothing else
        // is changed.
        String signupName = ProviderManager.getAccountCustomLogicProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
        deviceDao.deleteById(id);
    }


    //获取收藏夹和设备列表
    @Override
    public void queryDevicesByFavorite(final DeviceConstantHelper.DeviceType type, final DeviceConstantHelper.FavoriteType Ftype,final boolean isBackground, final boolean dofuzzy, final String like, final Handler handler) {

        // Builds the result on the background task. The device list always comes from getDevices.
        // Favorite groups are added only for the preview favorite type, and only groups with
        // device type 0 or 5 qualify. When no group qualifies, the favorite field is never set on
        // the result object. The combined data is posted as what=1.
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                ShowDeviceAndFavoriteData showDeviceAndFavoriteData = new ShowDeviceAndFavoriteData();
                showDeviceAndFavoriteData.setDevices(getDevices(type, isBackground, dofuzzy, like));


                // The cast requires GroupManager to return a LinkedList; any other List type would
                // throw ClassCastException inside the task.
                LinkedList<Group> allGroups = (LinkedList<Group>) GroupManager.instance().getAllGroups(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                LinkedList<Group> favoriteFile = new LinkedList<Group>();
                if (DeviceConstantHelper.FavoriteType.preview == Ftype) {
                    for (Group group : allGroups) {
                        //本地设备如果类型不对，就不再通道列表显示
                        if (group.getDevType() == 0 || group.getDevType() == 5) {
                            favoriteFile.add(group);
                        }
                    }
                }

                if (favoriteFile.size() > 0) {
                    showDeviceAndFavoriteData.setFavoriteFile(fillGroupChannels(favoriteFile));
                }
                handler.obtainMessage(1, showDeviceAndFavoriteData).sendToTarget();
            }
        };
        rxThread.createThread(subscribe);
    }


    //获取设备列表
    @Override
    public void queryDevices(final DeviceConstantHelper.DeviceType type,final boolean isBackground, final boolean dofuzzy, final String like, final Handler handler) {
        // Runs getDevices on the background task and posts the returned list as what=1, with the
        // same type and filter rules as the synchronous call.
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                List<Device> devices = getDevices(type, isBackground, dofuzzy, like);
                handler.obtainMessage(1, devices).sendToTarget();
            }
        };
        rxThread.createThread(subscribe);
    }


    @Override
    public void removeDevice(String deviceName){
        // Deletes rows from the user's channel table, using deviceName as the serial-number key;
        // device rows are not touched.
        String signupName = ProviderManager.getAccountCustomLogicProvider().getUsername(3);
        ChannelDao dao = ChannelDao.getInstance(context, signupName);
        dao.deleteBySn(deviceName);
    }

    @Override
    public List<Device> getDevices(DeviceConstantHelper.DeviceType type,final boolean isBackground, final boolean dofuzzy, final String like){
        // Accumulator for cloud and composite branches. Local leaf branches return DeviceManager's
        // list directly and leave this list unused.
        List<Device> devices = new ArrayList<Device>();
        switch (type) {
            case local_door: {
                DeviceManager deviceManager = DeviceManager.instance();
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 1) : deviceManager.getAllDevice(1);
                return localDevices;
            }

            case local_door_access: { // 本地门禁设备
                DeviceManager deviceManager = DeviceManager.instance();
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 4) : deviceManager.getAllDevice(4);
                return localDevices;
            }
            case local_common: {
                DeviceManager deviceManager = DeviceManager.instance();
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 0) : deviceManager.getAllDevice(0);
                return localDevices;
            }
            case local_wired_alarm: {
                DeviceManager deviceManager = DeviceManager.instance();
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 3) : deviceManager.getAllDevice(3);
                return localDevices;
            }
            case local_alarmbox: {
                DeviceManager deviceManager = DeviceManager.instance();
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 2) : deviceManager.getAllDevice(2);
                return localDevices;
            }

            case cloud_arc: {
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                // Without a stored password, or while offline, this returns the empty list.
                // dofuzzy and like are ignored here, as in all cloud leaf cases except cloud.
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        List<DeviceEntity> arcDevices = deviceDao.getArcDeviceList();
                        for (DeviceEntity temp : arcDevices) {
                            devices.add(temp.toDevice());
                        }
                    }
                }
                return devices;
            }

            case cloud_common: {
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        List<DeviceEntity> deviceEntities = deviceDao.getDeviceList();
                        for (DeviceEntity temp : deviceEntities) {
                            // Entities with device type 23 are excluded from the common cloud
                            // list.
                            if (temp.getDeviceType() != 23) {
                                devices.add(temp.toDevice());
                            }
                        }
                    }
                }
                return devices;
            }

            case all_common: {
                // When a cloud account is required and isBackground is true, markers with ids -1
                // and -2 bracket the cloud section. Example: 2 cloud common, 1 cloud door and 3
                // local devices give [-1, c, c, d, -2, l, l, l]. Without those conditions no
                // markers are added.
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-1);
                    devices.add(atvdevice);
                }
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-2);
                    devices.add(atvdevice);
                }
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);

                return devices;
            }

            case cloud_door: {
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        List<DeviceEntity> deviceEntities = deviceDao.getDoorDeviceList();
                        for (DeviceEntity temp : deviceEntities) {
                            devices.add(temp.toDevice());
                        }
                    }
                }
                return devices;
            }

            case cloud_only_door: { // 不要门禁
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        // Keeps only entities whose type is one of 5, 12, 15 or 19, as selected by
                        // getAllDeviceListWithNeed.
                        List<DeviceEntity> deviceEntityList = deviceDao.getAllDeviceListWithNeed(5, 12, 15, 19);
                        for (DeviceEntity temp : deviceEntityList) {
                            devices.add(temp.toDevice());
                        }
                    }
                }
                return devices;
            }

            case cloud_door_access: { // 门禁设备
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        // Same gating as the other cloud leaves, but the DAO filter keeps only
                        // type 17.
                        List<DeviceEntity> deviceEntityList = deviceDao.getAllDeviceListWithNeed(17);
                        for (DeviceEntity temp : deviceEntityList) {
                            devices.add(temp.toDevice());
                        }
                    }
                }
                return devices;
            }

            case all_door: {
                // Same marker bracketing as all_common, but the cloud section is only cloud_door,
                // followed by local doors.
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-1);
                    devices.add(atvdevice);
                }
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-2);
                    devices.add(atvdevice);
                }
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                return devices;
            }

            case all_only_door: {
                // Like all_door, except the cloud section comes from cloud_only_door (types 5, 12,
                // 15, 19) instead of the DAO door list.
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-1);
                    devices.add(atvdevice);
                }
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_only_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-2);
                    devices.add(atvdevice);
                }
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                return devices;
            }

            case common_with_door: {
                // Never adds markers, whatever isBackground is. The order is cloud common, cloud
                // only-door, local common, local door.
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_only_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                return devices;
            }

            case common_with_door_and_access: {
                // Extends the common_with_door sequence with all_door_access, which adds local
                // kind 4 first and then cloud type 17.
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_only_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_common, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                tempLocal = getDevices(DeviceConstantHelper.DeviceType.all_door_access, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                return devices;
            }

            case all_door_access: { // 本地和云端的门禁设备
                DeviceManager deviceManager = DeviceManager.instance();
                // Local door-access devices come before the cloud ones, and the local part follows
                // the dofuzzy filter while the cloud part does not.
                List<Device> localDevices = dofuzzy ? deviceManager.getDeviceByLike(like, 4) : deviceManager.getAllDevice(4);
                devices.addAll(localDevices);
                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud_door_access, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);
                return devices;
            }

            case all_alarm: { // 所有的告警
                // Local alarm boxes followed by wired alarms; there is no cloud lookup in this
                // branch.
                List<Device> doorList = getDevices(DeviceConstantHelper.DeviceType.local_alarmbox, isBackground, dofuzzy, like);
                devices.addAll(doorList);

                List<Device> commonList = getDevices(DeviceConstantHelper.DeviceType.local_wired_alarm, isBackground, dofuzzy, like);
                devices.addAll(commonList);
                return devices;
            }

            case all: {
                // The five local kinds are collected first so they can be registered with
                // LoginSAASModule as P2P devices before the cloud query runs. They are still
                // appended after the cloud section at the end.
                List<Device> tempsDevice = new ArrayList<Device>();
                List<Device> localDevices = getDevices(DeviceConstantHelper.DeviceType.local_common, isBackground, dofuzzy, like);
                tempsDevice.addAll(localDevices);
                localDevices = getDevices(DeviceConstantHelper.DeviceType.local_door, isBackground, dofuzzy, like);
                tempsDevice.addAll(localDevices);
                localDevices = getDevices(DeviceConstantHelper.DeviceType.local_alarmbox, isBackground, dofuzzy, like);
                tempsDevice.addAll(localDevices);
                localDevices = getDevices(DeviceConstantHelper.DeviceType.local_wired_alarm, isBackground, dofuzzy, like);
                tempsDevice.addAll(localDevices);
                localDevices = getDevices(DeviceConstantHelper.DeviceType.local_door_access, isBackground, dofuzzy, like);
                tempsDevice.addAll(localDevices);
                // P2P registration is skipped when there are no local devices at all.
                if(tempsDevice.size() > 0){
                    List<DeviceLoginParams> paramses = LoginSAASModule.instance().getDeviceLoginParamsForLocal(tempsDevice);
                    LoginSAASModule.instance().addP2PDevices(paramses, true);
                }

                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-1);
                    devices.add(atvdevice);
                }

                List<Device> tempLocal = getDevices(DeviceConstantHelper.DeviceType.cloud, isBackground, dofuzzy, like);
                devices.addAll(tempLocal);

                if (OEMMoudle.instance().isNeedCloudAccount()&&isBackground) {
                    Device atvdevice = new Device();
                    atvdevice.setId(-2);
                    devices.add(atvdevice);
                }
                // Counts only real cloud devices, since markers go into devices and not tempLocal.
                // Example: 3 cloud and 2 local devices in background mode give a 7-entry list and
                // a count of 3.
                cloudDeviceCount = tempLocal.size();
                devices.addAll(tempsDevice);
                return devices;
            }

            case cloud: {
                // Same gating as the other cloud leaves. With dofuzzy, the DAO name filter is used
                // and P2P registration is skipped. Without it, every cloud entity is loaded and
                // registered through addP2PDevices together with the login password before
                // conversion.
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) { // 登场了才能获取设备
                    String signupName = ProviderManager.getAccountCustomProvider().getUsername(3);
                    if (!OfflineChecker.instance().isOffline()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, signupName);
                        List<DeviceEntity> deviceEntities;
                        if (dofuzzy){
                            deviceEntities = DeviceDao.getInstance(context, signupName).getAllDeviceListLikeName(like);
                        }else {
                            deviceEntities = deviceDao.getALLDeviceList();

                            List<DeviceLoginParams> deviceLoginParams = LoginSAASModule.instance().getDeviceLoginParams(deviceEntities, ProviderManager.getAccountProvider().getLoginPassword());
                            LoginSAASModule.instance().addP2PDevices(deviceLoginParams);
                        }
                        for (DeviceEntity temp : deviceEntities) {
                            devices.add(temp.toDevice());
                        }
                    }
                }
                return devices;
            }

            default:
                // Device types without a branch return an empty list.
                return devices;
        }
    }

    protected String buildCloudDeviceKey(Device device) {
        String hhDefault = "CCTV";
        switch (device.getType()) {
            case 0: {
                hhDefault = "CCTV";
                break;
            }
            case 1: {
                hhDefault = "DOOR";
                break;
            }
            case 2: {
                hhDefault = "ALARM";
                break;
            }
            default: {
                break;
            }
        }
        // deviceType values outside 0 to 5 leave format as an empty string before it is passed on.
        String format = "";
        switch (device.getDeviceType()) {
            case 0:
                format = device.getIp() + "_" + hhDefault;
                break;
            case 1:
            case 2:
            case 4:
            case 5:
                format = device.getIp() + "_" + hhDefault;
                break;
            case 3:
                format = device.getIp() + "_" + device.getPort() + "_" + hhDefault;
                break;
        }
        return SynchronizeLocalDeviceHelper.getEncryptStr(ProviderManager.getAccountProvider().getShowUsername(), format);
    }
}
