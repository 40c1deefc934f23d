/*
 * Reads and writes DeviceEntity rows through an ORMLite Dao obtained from the DatabaseHelper for
 * one database name. The sn, userName and port columns are stored AES-encrypted with
 * Aes256Utiles.aesSeed. Writers encrypt those fields before storing, most readers decrypt them
 * after querying, and lookups by sn encrypt the argument so it can be compared with the stored
 * ciphertext. Every public instance method is synchronized on the DAO, and most catch and print
 * their exceptions, returning an empty list, null, 0 or -1. updateAll and updateSingle merge
 * incoming devices with stored rows found by sn before writing, and updateAll also deletes rows
 * that are no longer listed.
 */
package com.mm.android.care.common.base.cloud.db.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.mm.android.care.common.base.cloud.db.DatabaseHelper;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.login.GlobalCommonProviderData;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.MD5Helper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class DeviceDao {
    /**
     * Log tag used by add and updateDevice.
     */
    public static final String TAG = DeviceDao.class.getSimpleName();

    /**
     * Holds only the DAO for the most recent dbName; getInstance replaces it when a different name
     * is asked for.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceDao sInstance;

    /**
     * Compared in getInstance to decide reuse, and passed to ChannelDao and AlarmPartDao in
     * updateAll so they work on the same database.
     */
    private String dbName;
    private Context context;
    private DatabaseHelper helper;
    /**
     * Left null when getDao throws in the constructor, since that exception is only printed.
     */
    private Dao<DeviceEntity, Integer> deviceDao;

    public DeviceDao(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
        // The helper is also used as a lock by updateAll and updateSingle.
        helper = DatabaseHelper.getHelper(context, dbName);
        try {
            deviceDao = helper.getDao(DeviceEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking on the volatile field. A call with another dbName (another user)
     * makes a new instance for that name. The application context is kept so the static field
     * does not hold an activity.
     */
    public static DeviceDao getInstance(Context context, String dbName) {
        if (sInstance == null || !TextUtils.equals(sInstance.dbName, dbName)) {
            synchronized (DeviceDao.class) {
                if (sInstance == null || !TextUtils.equals(sInstance.dbName, dbName)) {
                    sInstance = new DeviceDao(context.getApplicationContext(), dbName);
                }
            }
        }
        return sInstance;
    }

    /**
     * Moves device types 5 and 6 to the end of the list, keeping the order otherwise.
     */
    private List<DeviceEntity> sortDeviceByType(List<DeviceEntity> deviceEntityList) {
        List<DeviceEntity> deviceEntities = new ArrayList<>();
        // A null or empty input gives a new empty list. For example, types [5, 2, 6, 3] come out
        // as [2, 3, 5, 6].
        if (deviceEntityList != null && deviceEntityList.size() > 0) {
            List<DeviceEntity> deviceDatas = new ArrayList<>();
            List<DeviceEntity> doorDatas = new ArrayList<>();
            for (int i = 0; i < deviceEntityList.size(); i++) {
                if (deviceEntityList.get(i).getDeviceType() != 5
                        && deviceEntityList.get(i).getDeviceType() != 6) {
                    deviceDatas.add(deviceEntityList.get(i));
                } else {
                    doorDatas.add(deviceEntityList.get(i));
                }
            }
            deviceEntities.addAll(deviceDatas);
            deviceEntities.addAll(doorDatas);
        }
        return deviceEntities;
    }

    public synchronized void add(DeviceEntity deviceEntity) {
        try {
            LogUtil.i(TAG, "add deviceEntity: " + deviceEntity);
            // Encrypts the caller's object in place, so after the call its sn, userName and port
            // hold ciphertext.
            encryptColumnSNUserName(deviceEntity);
            deviceDao.create(deviceEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void addOrUpdateBatchTask(final List<DeviceEntity> deviceEntities) {
        try {
            // callBatchTasks runs the whole loop as one ORMLite batch. Entities are written
            // exactly as given and nothing is encrypted here, so callers must pass
            // already-encrypted fields, as updateAll does. createOrUpdate picks update or insert
            // by the entity id.
            deviceDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (DeviceEntity deviceEntity : deviceEntities) {
                        deviceDao.createOrUpdate(deviceEntity);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the device row; channel or alarm-part rows for it are not touched here, unlike
     * the delete pass in updateAll.
     */
    public synchronized void deleteById(int id) {
        try {
            deviceDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized void deleteEasy4ip() {
        DeleteBuilder<DeviceEntity, Integer> deleteBuilder = deviceDao.deleteBuilder();
        try {
            // Deletes every row whose devPlatform column equals 1, the same filter getEasy4ip
            // reads with.
            Where where = deleteBuilder.where();
            where.eq("devPlatform", 1);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public synchronized List<DeviceEntity> getALLDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // The 15 type codes listed here are the same set that getALLDeviceListWithoutDecrypt
            // reads and that updateAll prunes. The constructor argument only presizes the list.
            List<Integer> values = new ArrayList<>(19);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(6);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(11);
            values.add(12);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            values.add(17);
            where.in("devType", values);
            // If the query throws, dataList stays the empty list created above, so the decrypt and
            // sort below still run safely.
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Decrypts in place before sorting, so the returned entities carry plain sn, userName and
        // port.
        decryptColumnSNUserName(dataList);

        return sortDeviceByType(dataList);
    }

    public synchronized List<DeviceEntity> getALLDeviceListHasChannel() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Same codes as getALLDeviceList except 6, 11 and 17.
            List<Integer> values = new ArrayList<>(15);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(12);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return sortDeviceByType(dataList);
    }

    public synchronized List<DeviceEntity> getALLDeviceListWithoutDecrypt() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Same type set as getALLDeviceList, but results stay encrypted and unsorted.
            // updateAll relies on this to get ids and ciphertext sn values for its delete pass.
            List<Integer> values = new ArrayList<>(19);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(6);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(11);
            values.add(12);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            values.add(17);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    public synchronized List<DeviceEntity> getALLPreviewDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Same type set as getALLDeviceListHasChannel, but the result is not passed through
            // sortDeviceByType.
            List<Integer> values = new ArrayList<>(15);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(12);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized List<DeviceEntity> getARCDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            List<Integer> values = new ArrayList<>(19);
            // Only type 11. getArcDeviceList builds the same filter from a single vararg.
            values.add(11);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized long getAllDeviceCount() {
        long count = 0;
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            // Counts every row in the table regardless of devType, unlike the typed list queries;
            // returns 0 on failure.
            count = qb.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public synchronized List<DeviceEntity> getAllDeviceListLikeName(String deviceName) {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            List<Integer> values = new ArrayList<>(19);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(7);
            values.add(6);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(11);
            values.add(12);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            values.add(17);
            where.in("devType", values).and().like("devicename", "%" + deviceName + "%");
            dataList = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized List<DeviceEntity> getAllDeviceListWithNeed(Object... objects) {
        List<DeviceEntity> list = new ArrayList<>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();

            where.in("devType", objects);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(list);

        return list;
    }

    public synchronized List<DeviceEntity> getAllDeviceListWithNeedWithOutShared(Object... objects) {
        List<DeviceEntity> list = new ArrayList<>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();

            where.eq("devcieIsShared", 0).and().in("devType", objects);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(list);

        return list;
    }

    public synchronized List<DeviceEntity> getArcDeviceList() {
        List<DeviceEntity> list = new ArrayList<>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            where.in("devType", 11);
            list = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(list);

        return list;
    }

    public synchronized DeviceEntity getDeviceById(int deviceId) {
        DeviceEntity entity = null;
        try {
            // Returns null when no row has this id or the query fails; only a found row is
            // decrypted.
            entity = deviceDao.queryForId(deviceId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (entity != null) {
            decryptColumnSNUserName(entity);
        }

        return entity;
    }

    public synchronized DeviceEntity getDeviceByIdNoNeedDecrypt(int id) {
        DeviceEntity dbDeviceEntity = null;
        try {
            dbDeviceEntity = deviceDao.queryForId(id);
            if (dbDeviceEntity != null) {
                // Only sn is decrypted here; userName and port are returned still encrypted,
                // whatever the method name suggests.
                String sn = dbDeviceEntity.getSN();
                dbDeviceEntity.setSN(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, sn));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dbDeviceEntity;
    }

    public synchronized DeviceEntity getDeviceBySN(String deviceSn) {
        List<DeviceEntity> list = null;
        try {
            // The stored sn is ciphertext, so the plain argument is encrypted and compared for
            // equality. A match therefore requires encrypt to give the same output for the same sn
            // every time.
            String encryptSn = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, deviceSn);
            list = deviceDao.queryForEq("sn", encryptSn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            // The whole result list is decrypted, but only the first match is returned; null means
            // no match or a failed query.
            decryptColumnSNUserName(list);
            return list.get(0);
        } else {
            return null;
        }
    }

    public synchronized List<DeviceEntity> getDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Nine codes; the name-filtered getDeviceListLikeName uses a different set that adds
            // 15 and 17.
            List<Integer> values = new ArrayList<>(15);
            values.add(2);
            values.add(3);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(13);
            values.add(14);
            values.add(16);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);
        return dataList;
    }

    public synchronized List<DeviceEntity> getDeviceListLikeName(String deviceName) {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            List<Integer> values = new ArrayList<>(19);
            values.add(2);
            values.add(3);
            values.add(7);
            values.add(8);
            values.add(9);
            values.add(10);
            values.add(13);
            values.add(14);
            values.add(15);
            values.add(16);
            values.add(17);
            where.in("devType", values).and().like("devicename", "%" + deviceName + "%");
            dataList = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized int getDidByDeviceSn(String deviceSn) {
        List<DeviceEntity> list = new ArrayList<>();
        int did = -1;
        try {
            QueryBuilder<DeviceEntity, Integer> queryBuilder = deviceDao.queryBuilder();
            String encryptSn = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, deviceSn);
            // Uses the same encrypted-sn comparison as getDeviceBySN but returns just the id of
            // the first row, or -1 when none matches or the query fails.
            list = queryBuilder.where().eq("sn", encryptSn).query();
            if (list.size() > 0) {
                did = list.get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return did;
    }

    public synchronized List<DeviceEntity> getDoorAccessDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            where.in("devType", 17);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized List<DeviceEntity> getDoorDeviceList() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Type codes 5, 6, 12 and 15; getDoorDeviceListLikeName searches 5, 12 and 15 only.
            List<Integer> values = new ArrayList<>(4);
            values.add(5);
            values.add(6);
            values.add(12);
            values.add(15);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);
        return dataList;
    }

    public synchronized List<DeviceEntity> getDoorDeviceListLikeName(String deviceName) {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            List<Integer> values = new ArrayList<>(19);
            values.add(5);
            values.add(12);
            values.add(15);
            where.in("devType", values).and().like("devicename", "%" + deviceName + "%");
            dataList = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        decryptColumnSNUserName(dataList);

        return dataList;
    }

    public synchronized List<String> getEasy4ip() {
        List<String> deviceList = new ArrayList<>();
        String strDev;
        DeviceEntity dbDeviceInfo;
        List<DeviceEntity> devDbList;
        QueryBuilder<DeviceEntity, Integer> queryBuilder = deviceDao.queryBuilder();
        try {
            Where where = queryBuilder.where();
            where.eq("devPlatform", 1);
            devDbList = queryBuilder.query();
            for (Iterator iterator = devDbList.iterator(); iterator.hasNext(); ) {
                dbDeviceInfo = (DeviceEntity) iterator.next();
                // No decryption happens in this method, so the returned strings are the stored,
                // encrypted sn values.
                strDev = dbDeviceInfo.getSN();
                deviceList.add(strDev);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return deviceList;
    }

    public synchronized int getMaxId() {
        int maxId = 0;
        try {
            // Raw SQL against the CloudDevices table. An empty table yields a single row with a
            // null MAX, which stays 0. For example, ids 3 and 7 give the string "7", which is
            // parsed to 7.
            String sql = "select MAX(id) from CloudDevices";
            Iterator<String[]> iterator = deviceDao.queryRaw(sql).iterator();
            if (iterator.hasNext()) {
                String[] array = iterator.next();
                if (array != null) {
                    String param = array[0];
                    if (param != null && !"".equals(param)) {
                        maxId = Integer.parseInt(array[0]);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return maxId;
    }

    /**
     * Makes stored devices match deviceNewDatas. Each incoming entity overwrites the row with the
     * same sn, or is inserted if there is none. Then rows of the getALLDeviceList types that are
     * absent from the new list are deleted, so an empty list deletes all such rows. Entities in
     * deviceNewDatas arrive with plain values and leave encrypted. Like the other methods it holds
     * this DAO's lock before the helper's (the first query opens the database under the helper's
     * lock), so that a reader on another thread can't deadlock it.
     */
    public synchronized void updateAll(List<DeviceEntity> deviceNewDatas) {
        synchronized (helper) {
            List<DeviceEntity> deviceList = new ArrayList<>();

            for (DeviceEntity deviceDb : deviceNewDatas) {
                // The lookup uses the still-plain sn, so encryption must come after it. The
                // returned row is already decrypted.
                DeviceEntity dbDeviceInfo = getDeviceBySN(deviceDb.getSN());
                if (dbDeviceInfo != null) {
                    // Taking the stored id makes createOrUpdate overwrite that row instead of
                    // inserting a duplicate. The fields copied next keep their locally stored
                    // values in place of the incoming ones.
                    deviceDb.setId(dbDeviceInfo.getId());
                    deviceDb.setCloudFreePwd(dbDeviceInfo.getCloudFreePwd());
                    deviceDb.setPreviewType(dbDeviceInfo.getPreviewType());
                    deviceDb.setPlaybackType(dbDeviceInfo.getPlaybackType());
                    deviceDb.setVideoPlayStreamSize(dbDeviceInfo.getVideoPlayStreamSize());
                    deviceDb.setAllDefence(dbDeviceInfo.getAllDefence());
                }
                encryptColumnSNUserName(deviceDb);
                deviceList.add(deviceDb);
            }
            // Every entity in deviceList was encrypted in the loop above, as addOrUpdateBatchTask
            // requires.
            addOrUpdateBatchTask(deviceList);

            // These rows are read without decryption, so each has its id and its sn still in
            // ciphertext.
            List<DeviceEntity> deleteList = getALLDeviceListWithoutDecrypt();
            for (DeviceEntity deviceEntity : deleteList) {
                // Both sides now hold encrypted fields, because the entities in deviceNewDatas
                // were encrypted in place above. Whether a row counts as present depends on
                // DeviceEntity.equals.
                if (!deviceNewDatas.contains(deviceEntity)) {
                    deleteById(deviceEntity.getId());
                    try {
                        // ChannelDao and AlarmPartDao are keyed by the plain sn, so it is
                        // decrypted first. The try block sits inside the loop, so one failure does
                        // not stop the remaining deletions.
                        String sn = Aes256Utiles.decrypt(Aes256Utiles.aesSeed, deviceEntity.getSN());
                        LogHelper.d("blue", "delete not exist device sn = " + sn, null);
                        ChannelDao.getInstance(context, dbName).deleteBySn(sn);
                        // Only type 11 rows also have their alarm parts removed.
                        if (deviceEntity.getDeviceType() == 11) {
                            AlarmPartDao.getInstance(context, dbName).delAllArcDeviceGateWayPartsByDeviceSn(sn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public synchronized void updateAllOldDeviceEnCrypt() {
        List<DeviceEntity> dataList = new ArrayList<DeviceEntity>();
        try {
            QueryBuilder<DeviceEntity, Integer> qb = deviceDao.queryBuilder();
            Where where = qb.where();
            // Reads types 2, 3, 5, 6 and 7 without decrypting them.
            List<Integer> values = new ArrayList<>(15);
            values.add(2);
            values.add(3);
            values.add(5);
            values.add(6);
            values.add(7);
            where.in("devType", values);
            dataList = qb.query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (DeviceEntity deviceEntity : dataList) {
            // Each row goes to updateDevice, which encrypts and rewrites whatever is stored.
            // Running this method again therefore encrypts the stored values once more.
            updateDevice(deviceEntity);
        }
    }

    public synchronized void updateDevice(DeviceEntity deviceEntity) {
        try {
            LogUtil.i(TAG, "updateDevice deviceEntity: " + deviceEntity);

            // Encryption is applied to the object returned by deepCopy, not to the argument.
            // update then writes that object by its id.
            DeviceEntity encryDeviceEntity = deviceEntity.deepCopy();
            encryptColumnSNUserName(encryDeviceEntity);
            deviceDao.update(encryDeviceEntity);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public synchronized int updateDeviceAllDefence(String sn, int isDefence) {
        int result = 0;
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            updateBuilder.updateColumnValue("allDefence", isDefence);
            // Returns the number of rows changed: 0 when no row has this sn or the update fails.
            result = updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public synchronized void updateDeviceName(String sn, String devicename) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            // Written unencrypted, which the devicename LIKE searches depend on.
            updateBuilder.updateColumnValue("devicename", devicename);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateDevicePwd(String sn, String password) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            // Stored exactly as given; unlike cloudFreePwd, no encryption is applied here.
            updateBuilder.updateColumnValue("password", password);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores a device's PTZ step level (the settings page's choice). */
    public synchronized void updatePTZStepLevel(String sn, String stepLevel) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            // The column name comes from DeviceEntity's constant rather than a literal.
            updateBuilder.updateColumnValue(DeviceEntity.COL_STEP_LEVEL, stepLevel);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateDeviceSubscribe(String sn, String alarmSubscription) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            // Stored as given, matched on the encrypted sn like the other single-column updates.
            updateBuilder.updateColumnValue("alarmSubscription", alarmSubscription);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void updateEncryptMode(String sn, int encryptmode) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn);
            updateBuilder.where().eq("sn", encryptSN);
            // Only the encryptmode column of the row with this encrypted sn changes.
            updateBuilder.updateColumnValue("encryptmode", encryptmode);
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same merge as one pass of updateAll's loop, with no delete step. Unlike most
     * methods here, it lets a SQLException from createOrUpdate reach the caller.
     */
    public synchronized void updateSingle(DeviceEntity deviceEntity) throws SQLException {
        synchronized (helper) {
            DeviceEntity dbDeviceInfo = getDeviceBySN(deviceEntity.getSN());
            if (dbDeviceInfo != null) {
                deviceEntity.setId(dbDeviceInfo.getId());
                deviceEntity.setCloudFreePwd(dbDeviceInfo.getCloudFreePwd());
                deviceEntity.setPreviewType(dbDeviceInfo.getPreviewType());
                deviceEntity.setPlaybackType(dbDeviceInfo.getPlaybackType());
                deviceEntity.setVideoPlayStreamSize(dbDeviceInfo.getVideoPlayStreamSize());
                deviceEntity.setAllDefence(dbDeviceInfo.getAllDefence());
            }

            // Mutates the argument, so the caller's entity holds ciphertext afterwards.
            encryptColumnSNUserName(deviceEntity);
            deviceDao.createOrUpdate(deviceEntity);
        }
    }

    public synchronized void updateVideoEncryPwd(String deviceSn, String password) {
        try {
            UpdateBuilder<DeviceEntity, Integer> updateBuilder = deviceDao.updateBuilder();
            String encryptSN = Aes256Utiles.encrypt(Aes256Utiles.aesSeed, deviceSn);

            updateBuilder.where().eq("sn", encryptSN);
            //userName
            String userName = GlobalCommonProviderData.getInstance().getUsername();
            // cloudFreePwd is encrypted with a key built from the MD5 of the current username, not
            // with aesSeed. Reading it back therefore needs the same user's name.
            updateBuilder.updateColumnValue("cloudFreePwd", Aes256Utiles.encrypt(MD5Helper.encode(userName), password));
            updateBuilder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void decryptColumnSNUserName(List<DeviceEntity> deviceEntityList) {
        // Each entity has its own try block, so one failing decrypt does not stop the rest.
        for (DeviceEntity entity : deviceEntityList) {
            try {
                String deviceSn = entity.getSN();
                // Fields are decrypted in the order sn, userName, port. If one fails, the fields
                // after it stay encrypted.
                entity.setSN(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, deviceSn));

                String userName = entity.getUserName();
                entity.setUserName(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, userName));

                String port = entity.getPort();
                entity.setPort(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, port));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void decryptColumnSNUserName(DeviceEntity deviceEntity) {
        try {
            String deviceSn = deviceEntity.getSN();
            // Works like the list version on one entity; a failure partway leaves the later fields
            // encrypted.
            deviceEntity.setSN(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, deviceSn));

            String userName = deviceEntity.getUserName();
            deviceEntity.setUserName(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, userName));

            String port = deviceEntity.getPort();
            deviceEntity.setPort(Aes256Utiles.decrypt(Aes256Utiles.aesSeed, port));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void encryptColumnSNUserName(DeviceEntity deviceEntity) {
        try {
            // Mutates the entity in place. If encrypting one field fails, the fields before it are
            // already ciphertext and those after it stay plain.
            String sn = deviceEntity.getSN();
            deviceEntity.setSN(Aes256Utiles.encrypt(Aes256Utiles.aesSeed, sn));

            String userName = deviceEntity.getUserName();
            deviceEntity.setUserName(Aes256Utiles.encrypt(Aes256Utiles.aesSeed, userName));

            String port = deviceEntity.getPort();
            deviceEntity.setPort(Aes256Utiles.encrypt(Aes256Utiles.aesSeed, port));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
