/*
 * Wraps the common module's device DAO so callers work with this module's DeviceEntity. Reads are
 * passed through; lists are copied by of() into new lists typed as this module's DeviceEntity,
 * which works because the common entity is a subtype of it. Writes of whole records go through
 * toCommon(), which reuses a common-kind object or builds one by reflective field copying.
 * Single-column updates bypass the common DAO and go through a separate ORMLite Dao on the same
 * database helper, which updateColumn drives. One shared instance exists per database name, and
 * asking for another name replaces it.
 */
package com.mm.android.mobilecommon.cloud.db.dao;

import com.mm.android.unifiedapimodule.ProviderManager;
import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * This module's cloud device access, one per process: the stored devices (table CloudDevices) as
 * this module's DeviceEntity. It works through the common DeviceDao of the same database (sn,
 * user name and port stored encrypted, given back plain); a record made as this module's own
 * DeviceEntity is copied into the common kind before it is written.
 */
public class DeviceDao {

    /**
     * Shared instance. getInstance replaces it whenever it is asked for a database name different
     * from sDbName.
     */
    private static volatile DeviceDao sInstance;
    /**
     * Database name sInstance was built for. It is compared with TextUtils.equals, so a null name
     * matches a previous null name.
     */
    private static volatile String sDbName;

    private final com.mm.android.care.common.base.cloud.db.dao.DeviceDao commonDao;
    /**
     * ORMLite Dao used only by updateColumn. It stays null if getDao throws, and updateColumn's
     * catch-all then absorbs the failure on every call.
     */
    private Dao<com.mm.android.care.common.entity.cloud.DeviceEntity, Integer> deviceDao;

    public DeviceDao(Context context, String dbName) {
        // The common DAO and deviceDao are both bound to the same dbName, so column updates and
        // the common DAO's reads hit the same table.
        commonDao = com.mm.android.care.common.base.cloud.db.dao.DeviceDao.getInstance(context, dbName);
        try {
            deviceDao = DatabaseHelper.getHelper(context, dbName).getDao(com.mm.android.care.common.entity.cloud.DeviceEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** The one of the logged-in user's database. */
    public static DeviceDao getCurrentUserInstance() {
        // The logged-in user's name is the database name. After an account switch, this call
        // therefore makes getInstance build a new instance for the new user's database.
        return getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    public static DeviceDao getInstance(Context context, String dbName) {
        // Double-checked locking. The volatile fields let the unsynchronised first check see a
        // fully built instance, and the second check stops two racing threads from both building
        // one.
        if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
            synchronized (DeviceDao.class) {
                if (sInstance == null || !TextUtils.equals(sDbName, dbName)) {
                    // The application context is kept rather than the caller's, so the long-lived
                    // singleton does not hold on to an Activity.
                    sInstance = new DeviceDao(context.getApplicationContext(), dbName);
                    sDbName = dbName;
                }
            }
        }
        return sInstance;
    }

    /** The record as the common kind: itself when it is one, else a copy of its fields. */
    private static com.mm.android.care.common.entity.cloud.DeviceEntity toCommon(DeviceEntity entity) {
        // Null passes through as null. An object already of the common kind is returned cast, not
        // copied, so later changes to it are the caller's object.
        if (entity == null || entity instanceof com.mm.android.care.common.entity.cloud.DeviceEntity) {
            return (com.mm.android.care.common.entity.cloud.DeviceEntity) entity;
        }
        com.mm.android.care.common.entity.cloud.DeviceEntity copy = new com.mm.android.care.common.entity.cloud.DeviceEntity();
        // Only fields declared on this module's DeviceEntity itself are visited; fields it
        // inherits from any superclass are not part of this loop.
        for (Field field : DeviceEntity.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                // Setting this module's field on the copy works because the common entity extends
                // this module's DeviceEntity and so carries the same field.
                field.set(copy, field.get(entity));
            } catch (IllegalAccessException e) {
                // A field that cannot be read or written is left at its default in the copy, and
                // the remaining fields are still copied.
                e.printStackTrace();
            }
        }
        return copy;
    }

    /**
     * The list must not be null, since iterating it throws. Each element goes through the
     * single-record toCommon, so null elements stay null in the result.
     */
    private static List<com.mm.android.care.common.entity.cloud.DeviceEntity> toCommon(List<? extends DeviceEntity> entities) {
        List<com.mm.android.care.common.entity.cloud.DeviceEntity> list = new ArrayList<>();
        for (DeviceEntity entity : entities) {
            list.add(toCommon(entity));
        }
        return list;
    }

    private static List<DeviceEntity> of(List<? extends DeviceEntity> entities) {
        // Null stays null. Otherwise a new list holding the same elements is returned, so adding
        // to or removing from it leaves the common DAO's list untouched.
        return entities == null ? null : new ArrayList<DeviceEntity>(entities);
    }

    public void add(DeviceEntity deviceEntity) {
        commonDao.add(toCommon(deviceEntity));
    }

    public void addOrUpdateBatchTask(List<DeviceEntity> deviceEntities) {
        commonDao.addOrUpdateBatchTask(toCommon(deviceEntities));
    }

    public void deleteById(int id) {
        commonDao.deleteById(id);
    }

    /** The stored row of a Bluetooth card (a door card kept as a device), by the card's id; null if none. */
    public DeviceEntity getDeviceBluetoothCardById(long cardId) {
        // Linear scan of the full decrypted device list. The first row whose card id matches wins;
        // for example, with two rows carrying card 42, the one listed first is returned.
        for (DeviceEntity device : getALLDeviceList()) {
            if (device.getBluetoothCardId() == cardId) {
                return device;
            }
        }
        return null;
    }

    /** Drops the stored row of a Bluetooth card, by the card's id. */
    public void deleteBluetoothCardById(long cardId) {
        DeviceEntity device = getDeviceBluetoothCardById(cardId);
        if (device != null) {
            // Deletion is by the row id of the match, so only that one row goes, even when several
            // rows share the card id.
            deleteById(device.getId());
        }
    }

    public void deleteEasy4ip() {
        commonDao.deleteEasy4ip();
    }

    public List<DeviceEntity> getALLDeviceList() {
        return of(commonDao.getALLDeviceList());
    }

    public List<DeviceEntity> getALLDeviceListHasChannel() {
        return of(commonDao.getALLDeviceListHasChannel());
    }

    public List<DeviceEntity> getALLDeviceListWithoutDecrypt() {
        return of(commonDao.getALLDeviceListWithoutDecrypt());
    }

    public List<DeviceEntity> getALLPreviewDeviceList() {
        return of(commonDao.getALLPreviewDeviceList());
    }

    public List<DeviceEntity> getARCDeviceList() {
        return of(commonDao.getARCDeviceList());
    }

    public long getAllDeviceCount() {
        return commonDao.getAllDeviceCount();
    }

    public List<DeviceEntity> getAllDeviceListLikeName(String deviceName) {
        return of(commonDao.getAllDeviceListLikeName(deviceName));
    }

    public List<DeviceEntity> getAllDeviceListWithNeed(Object... objects) {
        return of(commonDao.getAllDeviceListWithNeed(objects));
    }

    public List<DeviceEntity> getAllDeviceListWithNeedWithOutShared(Object... objects) {
        return of(commonDao.getAllDeviceListWithNeedWithOutShared(objects));
    }

    public List<DeviceEntity> getArcDeviceList() {
        return of(commonDao.getArcDeviceList());
    }

    public DeviceEntity getDeviceById(int deviceId) {
        // Returned as-is; the common entity already is a DeviceEntity of this module, so no copy
        // is made.
        return commonDao.getDeviceById(deviceId);
    }

    public DeviceEntity getDeviceByIdNoNeedDecrypt(int id) {
        return commonDao.getDeviceByIdNoNeedDecrypt(id);
    }

    public DeviceEntity getDeviceBySN(String deviceSn) {
        return commonDao.getDeviceBySN(deviceSn);
    }

    public List<DeviceEntity> getDeviceList() {
        return of(commonDao.getDeviceList());
    }

    public List<DeviceEntity> getDeviceListLikeName(String deviceName) {
        return of(commonDao.getDeviceListLikeName(deviceName));
    }

    public int getDidByDeviceSn(String deviceSn) {
        return commonDao.getDidByDeviceSn(deviceSn);
    }

    public List<DeviceEntity> getDoorAccessDeviceList() {
        return of(commonDao.getDoorAccessDeviceList());
    }

    public List<DeviceEntity> getDoorDeviceList() {
        return of(commonDao.getDoorDeviceList());
    }

    public List<DeviceEntity> getDoorDeviceListLikeName(String deviceName) {
        return of(commonDao.getDoorDeviceListLikeName(deviceName));
    }

    public List<String> getEasy4ip() {
        return commonDao.getEasy4ip();
    }

    public int getMaxId() {
        return commonDao.getMaxId();
    }

    /** As the common DeviceDao's updateAll; records of this module's own kind are written as copies. */
    public void updateAll(List<DeviceEntity> deviceNewDatas) {
        commonDao.updateAll(toCommon(deviceNewDatas));
    }

    public void updateAllOldDeviceEnCrypt() {
        commonDao.updateAllOldDeviceEnCrypt();
    }

    public void updateDevice(DeviceEntity deviceEntity) {
        commonDao.updateDevice(toCommon(deviceEntity));
    }

    public int updateDeviceAllDefence(String sn, int isDefence) {
        return commonDao.updateDeviceAllDefence(sn, isDefence);
    }

    /**
     * An indoor station's arming as its device reported it: the stored defence column (1 armed, 0 not).
     * The station's profile (arm mode) has no column and is not stored.
     */
    public int updateVTHDeviceDefence(String sn, boolean alarmEnable, String armMode) {
        // Maps the flag onto the defence value and returns the common DAO's result. For example,
        // alarmEnable true gives updateDeviceAllDefence(sn, 1); false gives 0.
        return updateDeviceAllDefence(sn, alarmEnable ? 1 : 0);
    }

    /** The arming of each indoor station in the list (its device id is its sn), as updateVTHDeviceDefence. */
    public void updateVTHDevice(List<VTHDefenceStatusInfo> infos) {
        // A null list does nothing; an empty list updates nothing.
        if (infos == null) {
            return;
        }
        for (VTHDefenceStatusInfo info : infos) {
            // Null is passed for the arm mode, since updateVTHDeviceDefence does not use it.
            updateVTHDeviceDefence(info.getDeviceId(), info.isAlarmEnable(), null);
        }
    }

    public void updateDeviceName(String sn, String deviceName) {
        commonDao.updateDeviceName(sn, deviceName);
    }

    public void updateDevicePwd(String sn, String password) {
        commonDao.updateDevicePwd(sn, password);
    }

    public void updatePTZStepLevel(String sn, String stepLevel) {
        commonDao.updatePTZStepLevel(sn, stepLevel);
    }

    public void updateDeviceSubscribe(String sn, String alarmSubscription) {
        commonDao.updateDeviceSubscribe(sn, alarmSubscription);
    }

    public void updateEncryptMode(String sn, int encryptMode) {
        commonDao.updateEncryptMode(sn, encryptMode);
    }

    public void updateSingle(DeviceEntity deviceEntity) throws SQLException {
        commonDao.updateSingle(toCommon(deviceEntity));
    }

    public void updateVideoEncryPwd(String deviceSn, String password) {
        commonDao.updateVideoEncryPwd(deviceSn, password);
    }

    public String getBeginSunTimeBySn(String sn) {
        DeviceEntity entity = getDeviceBySN(sn);
        // Null both when no device has this sn and when the device's begin time itself is null.
        return entity == null ? null : entity.getBeginSunTime();
    }

    public String getEndSunTimeBySn(String sn) {
        DeviceEntity entity = getDeviceBySN(sn);
        return entity == null ? null : entity.getEndSunTime();
    }

    public void updateDeviceBeginSunTime(String sn, String beginSunTime) {
        updateColumn(sn, DeviceEntity.COL_BEGIN_SUN_TIME, beginSunTime);
    }

    public void updateDeviceEndSunTime(String sn, String endSunTime) {
        updateColumn(sn, DeviceEntity.COL_END_SUN_TIME, endSunTime);
    }

    public void updateDeviceTimeZoneAreaIndexString(String sn, String areaIndex) {
        updateColumn(sn, DeviceEntity.COL_AREA_INDEX_STRING, areaIndex);
    }

    public void updateDeviceTlsEnable(String sn, int tlsEnable) {
        // Stored as the decimal string of the int; for example, 1 becomes "1".
        updateColumn(sn, DeviceEntity.COL_TLS_ENABLE, String.valueOf(tlsEnable));
    }

    /** Tracking of the device: "on" or "off". */
    public void updateTrackFollowStatus(String sn, boolean on) {
        updateColumn(sn, DeviceEntity.COL_TRACK_FOLLOW_STATUS, on ? "on" : "off");
    }

    public void updateRoomMode(String sn, Integer value) {
        updateColumn(sn, DeviceEntity.COL_ROOM_MODE, value);
    }

    public void updateTamper(String sn, Integer value) {
        updateColumn(sn, DeviceEntity.COL_TAMPER, value);
    }

    public void updateBatteryPercent(String sn, Integer value) {
        updateColumn(sn, DeviceEntity.COL_BATTERY_PERCENT, value);
    }

    public void updateEthState(String sn, String value) {
        updateColumn(sn, DeviceEntity.COL_ETH_STATE, value);
    }

    public void updateWifiState(String sn, String value) {
        updateColumn(sn, DeviceEntity.COL_WIFI_STATE, value);
    }

    public void updateCurrIntoNet(String sn, String value) {
        updateColumn(sn, DeviceEntity.COL_CURR_INTO_NET, value);
    }

    public void updateCellularState(String sn, String value) {
        updateColumn(sn, DeviceEntity.COL_CELLULAR_STATE, value);
    }

    public void updateWifiIntensity(String sn, int value) {
        updateColumn(sn, DeviceEntity.COL_WIFI_INTENSITY, value);
    }

    public void updateCellulIntensity(String sn, int value) {
        updateColumn(sn, DeviceEntity.COL_CELLUL_INTENSITY, value);
    }

    public void updatePowerType(String sn, Integer value) {
        updateColumn(sn, DeviceEntity.COL_POWER_TYPE, value);
    }

    /** One column of the device whose (plain) sn is given; rows are matched on the stored, encrypted sn. */
    private synchronized void updateColumn(String sn, String column, Object value) {
        try {
            // A new builder per call, so nothing carries over between updates. The method is
            // synchronised on this instance, so column writes through it run one at a time.
            UpdateBuilder<com.mm.android.care.common.entity.cloud.DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            updateBuilder.updateColumnValue(column, value);
            // The plain sn is encrypted with the same seed before comparing, so it can match the
            // stored encrypted column. A plain-text sn would match no row.
            updateBuilder.where().eq(DeviceEntity.COL_SN, Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn));
            // The returned row count is dropped; an sn with no stored row updates nothing and
            // reports nothing.
            updateBuilder.update();
        } catch (Exception e) {
            // Any failure, including one from encryption, is printed and swallowed, so callers
            // cannot tell whether the column was written.
            e.printStackTrace();
        }
    }
}
