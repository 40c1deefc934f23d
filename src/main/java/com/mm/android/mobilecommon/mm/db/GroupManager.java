/*
 * Reads filter by username and, optionally, device type. Rows come back in groupIndex order and
 * then by id, each decoded into a Group whose channel map readMap parses from the JSON column.
 * addChannelsToGroup merges new channel ids into the map, encodes it back to JSON and upserts the
 * row by group id. Each call passes its context to DBHelper.init before touching the database.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The favourite groups of channels of each user (table Group.TAB_NAME of DBHelper): a group's
 * channel map (channel id to channel name) is stored as a JSON object. Locks on DBHelper.instance().
 */
public class GroupManager {

    private static GroupManager instance;

    /**
     * Created lazily by instance(), under the class lock.
     */
    public static synchronized GroupManager instance() {
        if (instance == null) {
            instance = new GroupManager();
        }
        return instance;
    }

    /** The user's groups in their order. */
    public List<Group> getAllGroups(Context context, String username) {
        return query(context, "username = ?", username);
    }

    public List<Group> getAllGroupsByType(Context context, int devType, String username) {
        // The device type is compared as text bound to the column, for example "username = ? AND
        // devType = ?" with "1".
        return query(context, "username = ? AND " + Group.COL_DEV_TYPE + " = ?", username, String.valueOf(devType));
    }

    private LinkedList<Group> query(Context context, String where, String... args) {
        LinkedList<Group> groups = new LinkedList<>();
        // This replaces DBHelper's stored context on every read. A null context clears it, which
        // matters only if the database must be opened again.
        DBHelper.instance().init(context);
        synchronized (DBHelper.instance()) {
            try (Cursor c = DBHelper.instance().getDatabase().query(Group.TAB_NAME, null, where, args, null, null,
                    Group.COL_GROUP_INDEX + ", " + Group.COL_ID)) {
                while (c.moveToNext()) {
                    Group group = new Group();
                    group.setGroupId(c.getInt(c.getColumnIndexOrThrow(Group.COL_ID)));
                    group.setGroupName(c.getString(c.getColumnIndexOrThrow(Group.COL_NAME)));
                    group.setDevType(c.getInt(c.getColumnIndexOrThrow(Group.COL_DEV_TYPE)));
                    group.setGroupIndex(c.getInt(c.getColumnIndexOrThrow(Group.COL_GROUP_INDEX)));
                    // Bad JSON, or a key that is not an integer, throws into the catch below.
                    // Reading then stops, and the groups already built are kept.
                    group.setChannelMap(readMap(c.getString(c.getColumnIndexOrThrow(Group.COL_CHANNELMAP))));
                    groups.add(group);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return groups;
    }

    private static Map<Integer, String> readMap(String json) throws JSONException {
        Map<Integer, String> map = new LinkedHashMap<>();
        // A null or empty column gives an empty map rather than an error.
        if (json != null && !json.isEmpty()) {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // JSON keys are strings, so each key is turned back into a channel id.
                map.put(Integer.valueOf(key), object.optString(key));
            }
        }
        return map;
    }

    /**
     * Adds the channels that the group does not hold yet (named as the local channel of that id)
     * and stores the group for the user: a new row when it has none yet, which gives its id.
     */
    public void addChannelsToGroup(Group group, List<Integer> channelIds, Context context, int devType, String username) {
        for (Integer channelId : channelIds) {
            // Ids already in the map keep their stored name. An id with no local channel is stored
            // with an empty name.
            if (!group.getChannelMap().containsKey(channelId)) {
                com.mm.android.mobilecommon.entity.db.Channel channel = ChannelManager.instance().getChannelByID(channelId);
                group.getChannelMap().put(channelId, channel == null ? "" : channel.getName());
            }
        }
        // The device type is written to the group object as well as to the row.
        group.setDevType(devType);
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<Integer, String> entry : group.getChannelMap().entrySet()) {
                // Keys are written as decimal strings, for example channel id 12 becomes "12",
                // which readMap parses back.
                object.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues cv = new ContentValues();
        cv.put(Group.COL_NAME, group.getGroupName());
        cv.put(Group.COL_DEV_TYPE, devType);
        cv.put(Group.COL_CHANNELMAP, object.toString());
        cv.put(Group.COL_GROUP_INDEX, group.getGroupIndex());
        cv.put("username", username);
        DBHelper.instance().init(context);
        synchronized (DBHelper.instance()) {
            // The update does not filter by username, so a row with this id takes the given
            // username. A group whose id has no row updates 0 rows and is inserted instead.
            // AUTOINCREMENT ids start at 1, so an id of 0 never matches.
            int updated = DBHelper.instance().getDatabase().update(Group.TAB_NAME, cv, Group.COL_ID + " = ?",
                    new String[]{String.valueOf(group.getGroupId())});
            if (updated == 0) {
                long id = DBHelper.instance().getDatabase().insert(Group.TAB_NAME, null, cv);
                // insert returns -1 on failure, and the group then keeps its previous id.
                if (id != -1) {
                    group.setGroupId((int) id);
                }
            }
        }
    }
}
