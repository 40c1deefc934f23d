package com.mm.android.mobilecommon.cloud.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.mm.db.AlarmBoxDevice;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices added on the phone (table devices of DBHelper), their login mode, the devices put on
 * top of the list (table topdevices) and their DDNS settings (table ddnsconfig). A device's type
 * is 0 for a common device, 1 for a door station (read as DoorDevice), 2 for an alarm box (read as
 * AlarmBoxDevice), 3 for a wired alarm and 4 for door access; for p2p devices ip holds the serial
 * number. Ids of DeviceEntity.CLOUD_DEVICE_BASE and more are cloud devices. Locks on
 * DBHelper.instance().
 */
public class DeviceManager {

    private static final String TABLE = "devices";

    private static DeviceManager instance;

    public static synchronized DeviceManager instance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /** The kind of Device that a row of that type is read as; this app variant makes its own kinds. */
    protected Device newDevice(int type) {
        if (type == 1) {
            return new DoorDevice();
        }
        return type == 2 ? new AlarmBoxDevice() : new Device();
    }

    /** Reads the door station's own columns into a door device. */
    protected void readDoor(Device device, Cursor c) {
        if (device instanceof DoorDevice) {
            DoorDevice door = (DoorDevice) device;
            door.setmRoomNo(c.getString(c.getColumnIndexOrThrow("roomNo")));
            door.setmShowRoomNo(c.getString(c.getColumnIndexOrThrow("showRoomNo")));
            door.setSubscribe(c.getInt(c.getColumnIndexOrThrow("subscribe")));
            door.setSoundOnly(c.getInt(c.getColumnIndexOrThrow("soundOnly")));
        }
    }

    /** Puts the door station's own columns of a door device. */
    protected void writeDoor(Device device, ContentValues cv) {
        if (device instanceof DoorDevice) {
            DoorDevice door = (DoorDevice) device;
            cv.put("roomNo", door.getmRoomNo());
            cv.put("showRoomNo", door.getmShowRoomNo());
            cv.put("subscribe", door.getSubscribe());
            cv.put("soundOnly", door.getSoundOnly());
        }
    }

    private static SQLiteDatabase db() {
        return DBHelper.instance().getDatabase();
    }

    private static String s(long value) {
        return String.valueOf(value);
    }

    private List<Device> query(String where, String... args) {
        List<Device> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            try (Cursor cursor = db().query(TABLE, null, where, args, null, null, "sort, id")) {
                while (cursor.moveToNext()) {
                    list.add(read(cursor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private Device first(String where, String... args) {
        List<Device> list = query(where, args);
        return list.isEmpty() ? null : list.get(0);
    }

    private int intColumn(String column, String where, String... args) {
        synchronized (DBHelper.instance()) {
            try (Cursor cursor = db().query(TABLE, new String[]{column}, where, args, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    private boolean exists(String where, String... args) {
        return intColumn("id", where, args) != -1;
    }

    private Device read(Cursor c) {
        Device device = newDevice(c.getInt(c.getColumnIndexOrThrow("type")));
        device.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        device.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
        device.setPort(c.getString(c.getColumnIndexOrThrow("port")));
        device.setUserName(c.getString(c.getColumnIndexOrThrow("username")));
        device.setPassWord(c.getString(c.getColumnIndexOrThrow("password")));
        device.setDeviceName(c.getString(c.getColumnIndexOrThrow("devicename")));
        device.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
        device.setType(c.getInt(c.getColumnIndexOrThrow("type")));
        device.setDeviceType(c.getInt(c.getColumnIndexOrThrow("devicetype")));
        device.setChannelCount(c.getInt(c.getColumnIndexOrThrow("channelcount")));
        device.setPreviewType(c.getInt(c.getColumnIndexOrThrow("previewtype")));
        device.setPlaybackType(c.getInt(c.getColumnIndexOrThrow("playbacktype")));
        device.setVideoPlayStreamSize(c.getInt(c.getColumnIndexOrThrow("videoPlayStreamSize")));
        device.setRtspPort(c.getInt(c.getColumnIndexOrThrow("rtspPort")));
        device.setSort(c.getInt(c.getColumnIndexOrThrow("sort")));
        device.setFromCloudLocal(c.getInt(c.getColumnIndexOrThrow("fromCloudLocal")));
        device.setIsKL(c.getInt(c.getColumnIndexOrThrow("isKL")));
        device.setTmDeviceFlag(c.getInt(c.getColumnIndexOrThrow("tmDeviceFlag")));
        device.setNewAddESF(c.getInt(c.getColumnIndexOrThrow("newAddESF")));
        device.setAbility(c.getString(c.getColumnIndexOrThrow("ability")));
        device.setHasVTO(c.getInt(c.getColumnIndexOrThrow("hasVTO")) == 1);
        device.setAlarm(c.getInt(c.getColumnIndexOrThrow("alarm")) == 1);
        readDoor(device, c);
        return device;
    }

    private ContentValues write(Device device) {
        ContentValues cv = new ContentValues();
        cv.put("ip", device.getIp());
        cv.put("port", device.getPort());
        cv.put("username", device.getUserName());
        cv.put("password", device.getPassWord());
        cv.put("devicename", device.getDeviceName());
        cv.put("uid", device.getUid());
        cv.put("type", device.getType());
        cv.put("devicetype", device.getDeviceType());
        cv.put("channelcount", device.getChannelCount());
        cv.put("previewtype", device.getPreviewType());
        cv.put("playbacktype", device.getPlaybackType());
        cv.put("videoPlayStreamSize", device.getVideoPlayStreamSize());
        cv.put("rtspPort", device.getRtspPort());
        cv.put("sort", device.getSort());
        cv.put("fromCloudLocal", device.getFromCloudLocal());
        cv.put("isKL", device.getIsKL());
        cv.put("tmDeviceFlag", device.getTmDeviceFlag());
        cv.put("newAddESF", device.getNewAddESF());
        cv.put("ability", device.getAbility());
        cv.put("hasVTO", device.isHasVTO() ? 1 : 0);
        cv.put("alarm", device.isAlarm() ? 1 : 0);
        writeDoor(device, cv);
        return cv;
    }

    private boolean update(ContentValues cv, long id) {
        synchronized (DBHelper.instance()) {
            return db().update(TABLE, cv, "id = ?", new String[]{s(id)}) > 0;
        }
    }

    private static ContentValues values(String column, Object value) {
        ContentValues cv = new ContentValues();
        if (value instanceof Integer) {
            cv.put(column, (Integer) value);
        } else {
            cv.put(column, (String) value);
        }
        return cv;
    }

    /** Adds the device under the next id of the table, which it then holds. */
    /**
     * Whether the device is one of the maker's demo devices (whose remote configuration is shut):
     * the rule that tells them is not in the tree, so no device is one.
     */
    public boolean isDHDemo(Device device) {
        return false;
    }

    public boolean addDevice(Device device) {
        long rowId;
        synchronized (DBHelper.instance()) {
            rowId = db().insert(TABLE, null, write(device));
        }
        if (rowId != -1) {
            device.setId((int) rowId);
        }
        return rowId != -1;
    }

    /** Adds a device taken from the cloud, named defaultName when it has no name. */
    public boolean insertCloudDevice(Device device, String defaultName, String groupName) {
        if (TextUtils.isEmpty(device.getDeviceName())) {
            device.setDeviceName(defaultName);
        }
        device.setFromCloudLocal(1);
        return addDevice(device);
    }

    /** Writes the device's row; false when no row has its id. */
    public boolean updateDevice(Device device) {
        return update(write(device), device.getId());
    }

    /** Stores what the login learnt of the device (its kind, channel count, abilities). */
    public void updateDeviceAfterLogin(Device device) {
        updateDevice(device);
    }

    public void delDeviceById(int id) {
        synchronized (DBHelper.instance()) {
            db().delete(TABLE, "id = ?", new String[]{s(id)});
        }
    }

    /** The local device of that id, or the cloud device for an id of CLOUD_DEVICE_BASE and more. */
    public Device getDeviceByID(int id) {
        if (id >= DeviceEntity.CLOUD_DEVICE_BASE) {
            GlobalCommonProviderData data = GlobalCommonProviderData.getInstance();
            DeviceEntity entity = DeviceDao.getInstance(data.getContext(), data.getUsername()).getDeviceById(id - DeviceEntity.CLOUD_DEVICE_BASE);
            return entity == null ? null : entity.toDevice();
        }
        return first("id = ?", s(id));
    }

    public Device getDeviceBySN(String sn) {
        return first("ip = ? COLLATE NOCASE", sn);
    }

    public Device getDeviceByUID(String uid) {
        return first("uid = ?", uid);
    }

    public Device getDeviceByChannelID(int channelId) {
        return first("id = (SELECT did FROM channels WHERE id = ?)", s(channelId));
    }

    /** The type of the device that the channel belongs to, or -1. */
    public int getDeviceType(int channelId) {
        return intColumn("type", "id = (SELECT did FROM channels WHERE id = ?)", s(channelId));
    }

    public List<Device> getAllDevice(int type) {
        return query("type = ?", s(type));
    }

    /** The devices of that type; without includeP2P, those that log in by ip only (device type 0). */
    public List<Device> getAllDevice(int type, boolean includeP2P) {
        return includeP2P ? getAllDevice(type) : query("type = ? AND devicetype = 0", s(type));
    }

    public List<Device> getDeviceByLike(String name, int type) {
        return query("devicename LIKE ? AND type = ?", "%" + name + "%", s(type));
    }

    /** The id of the device of that address and type, or -1. */
    public int getDevId(String ip, String port, int type) {
        return intColumn("id", "ip = ? AND port = ? AND type = ?", ip, port, s(type));
    }

    /** Whether another device than the one of that id has that address. */
    public boolean isDevExist(String ip, String port, int id) {
        return exists("ip = ? COLLATE NOCASE AND port = ? AND id != ?", ip, port, s(id));
    }

    /** Whether a device of that type has that address (the name is the importing device's). */
    public boolean isDevExist(String name, String ip, String port, int type) {
        return exists("ip = ? COLLATE NOCASE AND port = ? AND type = ?", ip, port, s(type));
    }

    public boolean isDevExistBySN(String sn) {
        return exists("ip = ? COLLATE NOCASE", sn);
    }

    public boolean isDevExistBySN(String name, String sn) {
        return isDevExistBySN(sn);
    }

    /** Whether another device than the one of that id has that name. */
    public boolean isNameExist(String name, int id) {
        return exists("devicename = ? AND id != ?", name, s(id));
    }

    /** The first name prefix + n, n counting from start, that no device has. */
    public String getDefaultDevName(String prefix, int start) {
        int n = start;
        while (isNameExist(prefix + n, -1)) {
            n++;
        }
        return prefix + n;
    }

    public String getCurrentDevicePSD(int id) {
        synchronized (DBHelper.instance()) {
            try (Cursor cursor = db().query(TABLE, new String[]{"password"}, "id = ?", new String[]{s(id)}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
    }

    public void updateDevicePwd(String password, int id) {
        update(values("password", password), id);
    }

    /** Stores the (encrypted) password; the plain one is the caller's. */
    public void updateDevicePwd(String password, int id, String plainPassword) {
        updateDevicePwd(password, id);
    }

    public void updateDevicePort(int id, int port) {
        update(values("port", String.valueOf(port)), id);
    }

    public void updateDeviceAboutVTO(int hasVTO, int id) {
        update(values("hasVTO", hasVTO), id);
    }

    public void updateCanBeUpdate(boolean canBeUpdate, int id) {
        update(values("canBeUpdate", canBeUpdate ? 1 : 0), id);
    }

    /** The login mode stored for the device (LoginModule's LOGIN_*_TYPE/MODE values). */
    public int checkDeviceLoginMode(int id) {
        return intColumn("loginMode", "id = ?", s(id));
    }

    /** The login mode of the device of that serial number, or of that id for devices known by ip. */
    public int checkDeviceLoginModeBySNOrIP(String sn) {
        return intColumn("loginMode", "ip = ? OR id = ?", sn, sn);
    }

    /** Whether the safe-mode preview check of the device was done (LoginModule's LOGIN_SAFE_MODE_PREVIEW_*). */
    public int checkDeviceModel(int id) {
        return intColumn("model", "id = ?", s(id));
    }

    public void changeDeviceModel(int id, int type, int model, int loginMode) {
        ContentValues cv = values("model", model);
        cv.put("loginMode", loginMode);
        synchronized (DBHelper.instance()) {
            db().update(TABLE, cv, "id = ? AND type = ?", new String[]{s(id), s(type)});
        }
    }

    public void updateDeviceLoginMode(long id, int model, int loginMode) {
        ContentValues cv = values("model", model);
        cv.put("loginMode", loginMode);
        update(cv, id);
    }

    /** Back to an unchecked safe-mode login. */
    public void clearLoginMode(int id) {
        ContentValues cv = values("model", 0);
        cv.put("loginMode", 3);
        update(cv, id);
    }

    /** The devices put on top of the list, with ip, port, type and user. */
    public List<Device> getAllTopDevice() {
        List<Device> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            try (Cursor c = db().query("topdevices", null, null, null, null, null, "id")) {
                while (c.moveToNext()) {
                    Device device = newDevice(c.getInt(c.getColumnIndexOrThrow("type")));
                    device.setIp(c.getString(c.getColumnIndexOrThrow("ip")));
                    device.setPort(c.getString(c.getColumnIndexOrThrow("port")));
                    device.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    device.setUserName(c.getString(c.getColumnIndexOrThrow("username")));
                    device.setTopDevice(true);
                    list.add(device);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public void insertAllToTopDevice(List<Device> devices, String userName) {
        synchronized (DBHelper.instance()) {
            for (Device device : devices) {
                ContentValues cv = new ContentValues();
                cv.put("ip", device.getIp());
                cv.put("port", device.getPort());
                cv.put("type", device.getType());
                cv.put("username", userName);
                db().insert("topdevices", null, cv);
            }
        }
    }

    public void clearAllTopDevice() {
        synchronized (DBHelper.instance()) {
            db().delete("topdevices", null, null);
        }
    }

    public void deleteTopDeviceByIp(String ip) {
        synchronized (DBHelper.instance()) {
            db().delete("topdevices", "ip = ?", new String[]{ip});
        }
    }

    /** Deletes the top entries of that ip: of that user, or of any user when userName is null. */
    public void deleteTopDeviceByIpAndUserName(String ip, String userName) {
        synchronized (DBHelper.instance()) {
            if (userName == null) {
                deleteTopDeviceByIp(ip);
            } else {
                db().delete("topdevices", "ip = ? AND username = ?", new String[]{ip, userName});
            }
        }
    }

    public List<DDNSConfig> queryDDNSConfigByDevice(Device device) {
        List<DDNSConfig> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            try (Cursor c = db().query("ddnsconfig", null, "deviceId = ?", new String[]{s(device.getId())}, null, null, "id")) {
                while (c.moveToNext()) {
                    DDNSConfig config = new DDNSConfig();
                    config.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                    config.setUserId(c.getLong(c.getColumnIndexOrThrow("userId")));
                    config.setDeviceId(c.getString(c.getColumnIndexOrThrow("deviceId")));
                    config.setType(c.getString(c.getColumnIndexOrThrow("type")));
                    config.setAlias(c.getString(c.getColumnIndexOrThrow("alias")));
                    config.setEnable(c.getInt(c.getColumnIndexOrThrow("enable")));
                    config.setAddress(c.getString(c.getColumnIndexOrThrow("address")));
                    config.setPort(c.getInt(c.getColumnIndexOrThrow("port")));
                    config.setDomain(c.getString(c.getColumnIndexOrThrow("domain")));
                    config.setUsername(c.getString(c.getColumnIndexOrThrow("username")));
                    config.setPassword(c.getString(c.getColumnIndexOrThrow("password")));
                    config.setKeepTime(c.getLong(c.getColumnIndexOrThrow("keepTime")));
                    list.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /** Stores the device's DDNS setting of that type, replacing the one it had. */
    public void insertOrUpdateDDNSConfig(Device device, com.mm.android.care.common.entity.db.ddns.DDNSConfig config) {
        ContentValues cv = new ContentValues();
        cv.put("userId", config.getUserId());
        cv.put("deviceId", s(device.getId()));
        cv.put("type", config.getType());
        cv.put("alias", config.getAlias());
        cv.put("enable", config.getEnable());
        cv.put("address", config.getAddress());
        cv.put("port", config.getPort());
        cv.put("domain", config.getDomain());
        cv.put("username", config.getUsername());
        cv.put("password", config.getPassword());
        cv.put("keepTime", config.getKeepTime());
        synchronized (DBHelper.instance()) {
            String[] args = {s(device.getId()), config.getType() == null ? "" : config.getType()};
            if (db().update("ddnsconfig", cv, "deviceId = ? AND IFNULL(type, '') = ?", args) == 0) {
                db().insert("ddnsconfig", null, cv);
            }
        }
    }

    public void deleteDDNSConfigByDevice(Device device) {
        synchronized (DBHelper.instance()) {
            db().delete("ddnsconfig", "deviceId = ?", new String[]{s(device.getId())});
        }
    }
}
