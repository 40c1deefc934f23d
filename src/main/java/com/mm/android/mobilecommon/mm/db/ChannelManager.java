/*
 * Every read goes through query, which holds the DBHelper lock, orders rows by num and turns each
 * row into a Channel from newChannel. An error while reading is printed, and the caller gets the
 * rows read so far, which may be none. Writes build ContentValues and call insert, update or
 * delete under the same lock. Only getChannelsByDid and getNormalChannelsByDid check the cloud id
 * range; the other reads and all writes touch just the local table.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channels of the phone's local devices (table channels of DBHelper): a device of channel
 * count n has the normal channels 0..n-1 and may have a zero channel (isZero 1, number n), the
 * recorder's view of all channels together. Locks on DBHelper.instance(). Reads of a cloud device (id
 * DeviceEntity.CLOUD_DEVICE_BASE and more) answer from the cloud channel table.
 */
public class ChannelManager {

    /**
     * This must match the table created in DBHelper's PHONE_TABLES.
     */
    private static final String TABLE = "channels";
    /**
     * Appended to a where clause to leave out the zero channel. Queries that omit it, such as by
     * id, the updates by did and updateChannelVTO, also match the zero channel row.
     */
    private static final String NORMAL = " AND isZero = 0";

    /**
     * Created lazily by instance(), under the class lock.
     */
    private static ChannelManager instance;

    public static synchronized ChannelManager instance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    /** The kind of Channel that the reads fill; this app variant's manager makes its own kind. */
    protected Channel newChannel() {
        // read calls this once per row, so a subclass that returns its own Channel type gets every
        // list filled with that type.
        return new Channel();
    }

    private static SQLiteDatabase db() {
        // getDatabase opens the database again after close and returns null when no context was
        // stored. A null here makes db().query throw inside query's try, so the read yields an
        // empty list.
        return DBHelper.instance().getDatabase();
    }

    private List<Channel> query(String where, String... args) {
        List<Channel> list = new ArrayList<>();
        synchronized (DBHelper.instance()) {
            // Ordering by num returns normal channels in number order with the zero channel
            // (number n) last; try-with-resources closes the cursor on every path.
            try (Cursor cursor = db().query(TABLE, null, where, args, null, null, "num")) {
                while (cursor.moveToNext()) {
                    list.add(read(cursor));
                }
            } catch (Exception e) {
                // Any error, including a column missing in getColumnIndexOrThrow, stops the loop
                // but keeps the channels already added.
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * The isVTO and isZero columns are not copied into the Channel, so a caller cannot tell a zero
     * channel from the object alone.
     */
    private Channel read(Cursor c) {
        Channel channel = newChannel();
        channel.setId(c.getInt(c.getColumnIndexOrThrow("id")));
        channel.setdId(c.getInt(c.getColumnIndexOrThrow("did")));
        channel.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
        channel.setName(c.getString(c.getColumnIndexOrThrow("name")));
        channel.setPreviewNo(c.getInt(c.getColumnIndexOrThrow("previewNo")));
        channel.setPreviewStream(c.getInt(c.getColumnIndexOrThrow("previewStream")));
        channel.setPlaybackStream(c.getInt(c.getColumnIndexOrThrow("playbackStream")));
        channel.setStoreStreamType(c.getInt(c.getColumnIndexOrThrow("storeStreamType")));
        channel.setVideoPlayStreamSize(c.getInt(c.getColumnIndexOrThrow("videoPlayStreamSize")));
        channel.setShortAddr(c.getInt(c.getColumnIndexOrThrow("shortAddr")));
        return channel;
    }

    private static Channel first(List<Channel> list) {
        // Because rows arrive sorted by num, the lowest-numbered match is returned when several
        // rows fit.
        return list.isEmpty() ? null : list.get(0);
    }

    private static String s(int value) {
        return String.valueOf(value);
    }

    public Channel getChannelByID(int id) {
        // There is no NORMAL filter and no cloud redirect, so a zero channel's id also resolves.
        return first(query("id = ?", s(id)));
    }

    public Channel getChannelByDIDAndNum(int did, int num) {
        // Reads only the local table. The zero channel is excluded even when num equals its
        // number.
        return first(query("did = ? AND num = ?" + NORMAL, s(did), s(num)));
    }

    /** A channel, by its number, of the device that has this uid (null when no device has it). */
    public Channel getChannelByDIDAndNum(String uid, int num) {
        Device device = com.mm.android.mobilecommon.cloud.db.DeviceManager.instance().getDeviceByUID(uid);
        // Returns null rather than throwing when the uid lookup finds no device.
        return device == null ? null : getChannelByDIDAndNum(device.getId(), num);
    }

    /** All channels of the device, its zero channel included; a cloud device's from the cloud tables. */
    public List<Channel> getChannelsByDid(int did) {
        // A cloud id has no zero channel on this path. For example, CLOUD_DEVICE_BASE + 3 returns
        // the cloud channels of cloud device row 3.
        return did >= DeviceEntity.CLOUD_DEVICE_BASE ? getNormalChannelsByDid(did) : query("did = ?", s(did));
    }

    public List<Channel> getChannelsByDidNoZero(int did) {
        // Same result as getNormalChannelsByDid, including the cloud redirect.
        return getNormalChannelsByDid(did);
    }

    public List<Channel> getNormalChannelsByDid(int did) {
        if (did >= DeviceEntity.CLOUD_DEVICE_BASE) {
            List<Channel> list = new ArrayList<>();
            for (ChannelEntity entity : getCloudNormalChannelByDid(did)) {
                // Cloud entities are converted so that callers always get Channel objects,
                // whichever table the device lives in.
                list.add(entity.toChannel());
            }
            return list;
        }
        return query("did = ?" + NORMAL, s(did));
    }

    public List<Channel> getZeroChannelsByDid(int did) {
        // Does not check the cloud range, so it reads only the local table.
        return query("did = ? AND isZero = 1", s(did));
    }

    /** The zero channels of the device that the channel of the given id belongs to. */
    public List<Channel> getZeroChannelsByCid(int cid) {
        Channel channel = getChannelByID(cid);
        // An unknown channel id gives an empty list instead of null.
        return channel == null ? new ArrayList<Channel>() : getZeroChannelsByDid(channel.getdId());
    }

    public List<String> getNormalChannelNamesByDid(int did) {
        List<String> names = new ArrayList<>();
        for (Channel channel : getNormalChannelsByDid(did)) {
            names.add(channel.getName());
        }
        return names;
    }

    /** Names of the normal channels by channel number. */
    public Map<Integer, String> getNormalChannelNameMapByDid(int did) {
        // A HashMap keeps no order. If two channels share a number, the later one in num order
        // replaces the earlier.
        Map<Integer, String> map = new HashMap<>();
        for (Channel channel : getNormalChannelsByDid(did)) {
            map.put(channel.getNum(), channel.getName());
        }
        return map;
    }

    public List<Integer> getNormalChannelIdsByDid(int did) {
        List<Integer> ids = new ArrayList<>();
        for (Channel channel : getNormalChannelsByDid(did)) {
            ids.add(channel.getId());
        }
        return ids;
    }

    /** The id of the normal channel of that number, or -1. */
    public int getNormalChannelIdByDidWithChannelNum(int did, int num) {
        // Goes through the local-only lookup, so a cloud device id is answered from the local
        // table as well.
        Channel channel = getChannelByDIDAndNum(did, num);
        return channel == null ? -1 : channel.getId();
    }

    /** The channels of a cloud device (id DeviceEntity.CLOUD_DEVICE_BASE + its row id), from the cloud tables. */
    public List<ChannelEntity> getCloudNormalChannelByDid(int did) {
        GlobalCommonProviderData data = GlobalCommonProviderData.getInstance();
        // Undoes the offset: did CLOUD_DEVICE_BASE + 7 loads cloud device row 7 for the current
        // user, then lists its channels by serial number.
        DeviceEntity device = DeviceDao.getInstance(data.getContext(), data.getUsername()).getDeviceById(did - DeviceEntity.CLOUD_DEVICE_BASE);
        if (device == null) {
            // An unknown cloud device gives an empty list, not null.
            return new ArrayList<>();
        }
        return ChannelDao.getInstance(data.getContext(), data.getUsername()).getChannelListBySN(device.getSN());
    }

    /** Adds count normal channels numbered 0..count-1, named defaultName and their number from 1. */
    public void insertChannelsByDid(int did, int count, String defaultName) {
        synchronized (DBHelper.instance()) {
            SQLiteDatabase db = db();
            // All inserts run in one transaction. If an exception stops the loop, endTransaction
            // in finally rolls back every row added by this call.
            db.beginTransaction();
            try {
                // Rows the device already has are left as they are; this only adds rows.
                for (int i = 0; i < count; i++) {
                    ContentValues cv = new ContentValues();
                    cv.put("did", did);
                    cv.put("num", i);
                    // For count 3 and the name "Cam", this stores numbers 0, 1 and 2 named "Cam
                    // 1", "Cam 2" and "Cam 3".
                    cv.put("name", defaultName + " " + (i + 1));
                    db.insert(TABLE, null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /** Adds normal channels numbered 0.. under the given names. */
    public void insertChannelsByDid(int did, String[] names) {
        synchronized (DBHelper.instance()) {
            SQLiteDatabase db = db();
            db.beginTransaction();
            try {
                // The number is the array index, and a null entry is stored as a NULL name.
                for (int i = 0; i < names.length; i++) {
                    ContentValues cv = new ContentValues();
                    cv.put("did", did);
                    cv.put("num", i);
                    cv.put("name", names[i]);
                    db.insert(TABLE, null, cv);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /** Replaces the device's zero channel by one numbered channelCount. */
    public void insertZeroChannel(Device device, int channelCount) {
        synchronized (DBHelper.instance()) {
            // Delete and insert are not in a transaction, but both run under the lock. A 4-channel
            // device gets a zero channel numbered 4, named after the device.
            db().delete(TABLE, "did = ? AND isZero = 1", new String[]{s(device.getId())});
            ContentValues cv = new ContentValues();
            cv.put("did", device.getId());
            cv.put("num", channelCount);
            cv.put("name", device.getDeviceName());
            cv.put("isZero", 1);
            db().insert(TABLE, null, cv);
        }
    }

    public void deleteChannelsByDid(int did) {
        synchronized (DBHelper.instance()) {
            // Removes normal and zero channels alike, since the where clause has no isZero filter.
            db().delete(TABLE, "did = ?", new String[]{s(did)});
        }
    }

    private void update(ContentValues cv, String where, String... args) {
        synchronized (DBHelper.instance()) {
            // The count of changed rows is discarded, so the update methods cannot tell whether
            // any row matched.
            db().update(TABLE, cv, where, args);
        }
    }

    private static ContentValues values(String column, Object value) {
        ContentValues cv = new ContentValues();
        // Only Integer and String are handled. Any other type fails the String cast, and null
        // takes the String branch and stores NULL.
        if (value instanceof Integer) {
            cv.put(column, (Integer) value);
        } else {
            cv.put(column, (String) value);
        }
        return cv;
    }

    public void updateChannelName(String name, int did, int num) {
        // Renames only the normal channel of that number.
        update(values("name", name), "did = ? AND num = ?" + NORMAL, s(did), s(num));
    }

    /** Names the normal channels 0..names.length-1 in order, adding those the device lacks. */
    public void updateChannelNames(int did, String[] names) {
        synchronized (DBHelper.instance()) {
            // Not a transaction: each row is written on its own while the lock is held for the
            // whole loop.
            for (int i = 0; i < names.length; i++) {
                if (names[i] == null) {
                    // A null entry leaves that channel's name as it is and adds no row.
                    continue;
                }
                ContentValues cv = values("name", names[i]);
                // An update that matches no row falls through to an insert with did and num. For
                // example, names {"A", null, "C"} on a one-channel device renames 0, skips 1 and
                // adds channel 2 named "C".
                if (db().update(TABLE, cv, "did = ? AND num = ?" + NORMAL, new String[]{s(did), s(i)}) == 0) {
                    cv.put("did", did);
                    cv.put("num", i);
                    db().insert(TABLE, null, cv);
                }
            }
        }
    }

    public void updateChannelStreamType(int channelId, int streamType) {
        update(values("previewStream", streamType), "id = ?", s(channelId));
    }

    public void updateChannelsStreamType(int did, int streamType) {
        // Matches by did alone, so the zero channel's previewStream changes too; the same holds
        // for the other by-did updates below.
        update(values("previewStream", streamType), "did = ?", s(did));
    }

    public void updateChannelPlaybackStreamType(int channelId, int streamType) {
        update(values("playbackStream", streamType), "id = ?", s(channelId));
    }

    public void updateChannelsPlaybackStreamType(int did, int streamType) {
        update(values("playbackStream", streamType), "did = ?", s(did));
    }

    public void updateChannelVideoSize(int channelId, int size) {
        update(values("videoPlayStreamSize", size), "id = ?", s(channelId));
    }

    public void updateChannelsVideoSize(int did, int size) {
        update(values("videoPlayStreamSize", size), "did = ?", s(did));
    }

    /** Marks the channel as a door station's (1) or not (0). */
    public void updateChannelVTO(int isVTO, int did, int num) {
        // No NORMAL filter, so a zero channel with that number is marked as well.
        update(values("isVTO", isVTO), "did = ? AND num = ?", s(did), s(num));
    }
}
