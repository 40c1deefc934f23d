/*
 * Gives this app variant one shared access object over the device table. It wraps an anonymous
 * subclass of the common DeviceManager and forwards every public call to it. The subclass supplies
 * the variant's hooks: newDevice picks the row object's class from a type code, and readDoor and
 * writeDoor move the four door-only columns between a Cursor or ContentValues and a DoorDevice.
 * The getters cast the common results back to this variant's Device, so callers get the variant's
 * classes without casting.
 */
package com.mm.android.care.common.base.cloud.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.db.AlarmBoxDevice;
import com.mm.android.care.common.mm.db.DoorDevice;

/**
 * This app variant's device access: com.mm.android.mobilecommon.cloud.db.DeviceManager over the
 * same table, reading rows as this variant's Device, DoorDevice and AlarmBoxDevice.
 */
public class DeviceManager {

    /**
     * Created on the first call to instance() and kept for the rest of the process.
     */
    private static DeviceManager instance;

    /**
     * All table work runs in this object; the overrides below are the only variant-specific
     * behaviour.
     */
    private final com.mm.android.mobilecommon.cloud.db.DeviceManager common = new com.mm.android.mobilecommon.cloud.db.DeviceManager() {
        @Override
        protected Device newDevice(int type) {
            if (type == 1) {
                return new DoorDevice();
            }
            return type == 2 ? new AlarmBoxDevice() : new Device();
        }

        @Override
        protected void readDoor(com.mm.android.mobilecommon.entity.db.Device device, Cursor c) {
            // Rows of other device kinds are left untouched. getColumnIndexOrThrow throws
            // IllegalArgumentException if the cursor lacks one of these columns.
            if (device instanceof DoorDevice) {
                DoorDevice door = (DoorDevice) device;
                door.setmRoomNo(c.getString(c.getColumnIndexOrThrow("roomNo")));
                door.setmShowRoomNo(c.getString(c.getColumnIndexOrThrow("showRoomNo")));
                door.setSubscribe(c.getInt(c.getColumnIndexOrThrow("subscribe")));
                door.setSoundOnly(c.getInt(c.getColumnIndexOrThrow("soundOnly")));
            }
        }

        @Override
        protected void writeDoor(com.mm.android.mobilecommon.entity.db.Device device, ContentValues cv) {
            // Only a DoorDevice adds roomNo, showRoomNo, subscribe and soundOnly; other devices
            // write none of these keys.
            if (device instanceof DoorDevice) {
                DoorDevice door = (DoorDevice) device;
                cv.put("roomNo", door.getmRoomNo());
                cv.put("showRoomNo", door.getmShowRoomNo());
                cv.put("subscribe", door.getSubscribe());
                cv.put("soundOnly", door.getSoundOnly());
            }
        }
    };

    /**
     * Synchronized so two threads calling at once cannot build two managers.
     */
    public static synchronized DeviceManager instance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public boolean addDevice(com.mm.android.mobilecommon.entity.db.Device device) {
        return common.addDevice(device);
    }

    public boolean insertCloudDevice(com.mm.android.mobilecommon.entity.db.Device device, String defaultName, String groupName) {
        return common.insertCloudDevice(device, defaultName, groupName);
    }

    public void updateDevice(com.mm.android.mobilecommon.entity.db.Device device) {
        common.updateDevice(device);
    }

    public Device getDeviceByID(int id) {
        // The cast holds for objects built by newDevice, since all of its classes are this
        // variant's Device; a null result passes through the cast unchanged.
        return (Device) common.getDeviceByID(id);
    }

    public Device getDeviceByUID(String uid) {
        return (Device) common.getDeviceByUID(uid);
    }

    public Device getDeviceByChannelID(int channelId) {
        return (Device) common.getDeviceByChannelID(channelId);
    }

    public int getDeviceType(int channelId) {
        return common.getDeviceType(channelId);
    }

    public boolean isDevExist(String ip, String port, int id) {
        return common.isDevExist(ip, port, id);
    }

    public boolean isDevExist(String name, String ip, String port, int type) {
        return common.isDevExist(name, ip, port, type);
    }

    public boolean isDevExistBySN(String sn) {
        return common.isDevExistBySN(sn);
    }

    public boolean isDevExistBySN(String name, String sn) {
        return common.isDevExistBySN(name, sn);
    }

    public boolean isNameExist(String name, int id) {
        return common.isNameExist(name, id);
    }

    public int checkDeviceLoginMode(int id) {
        return common.checkDeviceLoginMode(id);
    }

    public int checkDeviceLoginModeBySNOrIP(String sn) {
        return common.checkDeviceLoginModeBySNOrIP(sn);
    }

    public void updateDeviceLoginMode(long id, int model, int loginMode) {
        common.updateDeviceLoginMode(id, model, loginMode);
    }

    public void updateDevicePort(int id, int port) {
        common.updateDevicePort(id, port);
    }

    public void updateDevicePwd(String password, int id) {
        common.updateDevicePwd(password, id);
    }
}
