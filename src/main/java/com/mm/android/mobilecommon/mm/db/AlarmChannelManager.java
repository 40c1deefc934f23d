/*
 * Keeps the alarm channels of each device in the alarmchannel table, one row per device id and
 * channel number with a name and a state. A single lazily created instance serves all callers.
 * Every write, and nameExist, locks on the DBHelper instance so they cannot interleave, while
 * getAlarmChannelsByDev reads without that lock.
 */
package com.mm.android.mobilecommon.mm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlarmChannelManager {

	private static AlarmChannelManager alarmChannelManager;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static AlarmChannelManager instance() {
		if (alarmChannelManager == null) {
			alarmChannelManager = new AlarmChannelManager();
		}
		return alarmChannelManager;
	}

	public List<AlarmChannel> getAlarmChannelsByDev(int did) {
		List<AlarmChannel> list = new ArrayList<AlarmChannel>();
		Cursor c = null;
		try {
			c = DBHelper
					.instance()
					.getDatabase()
					.rawQuery(
							"SELECT * FROM alarmchannel WHERE did = ?",
							new String[] { String.valueOf(did) });
			while (c.moveToNext()) {
				AlarmChannel alarmChannel = new AlarmChannel();
				alarmChannel.setId(c.getInt(c.getColumnIndex("id")));
				alarmChannel.setDid(c.getInt(c.getColumnIndex("did")));
				alarmChannel.setName(c.getString(c.getColumnIndex("name")));
				alarmChannel.setNum(c.getInt(c.getColumnIndex("num")));
				alarmChannel.setState(c.getInt(c.getColumnIndex("state")));
				list.add(alarmChannel);
			}
		} catch (Exception e) {
			// A failure is only logged, so the caller gets whatever rows were read before it,
			// possibly an empty list.
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
		}
		return list;
	}

	public void insertAlarmChannelByDev(int did, int num, String name) {
		synchronized (DBHelper.instance()) {
			DBHelper.instance().getDatabase().beginTransaction();
			try {
				SQLiteStatement stat = DBHelper
						.instance()
						.getDatabase()
						.compileStatement(
								"INSERT INTO alarmchannel(did,num,name,state) VALUES(?,?,?,?)");
				// For num 3 and name "Zone" this writes channels 0, 1 and 2 named "Zone 1", "Zone
				// 2" and "Zone 3", all with state 0; if any row fails, setTransactionSuccessful is
				// skipped and endTransaction rolls back every row.
				for (int i = 0; i < num; i++) {					
					stat.bindLong(1, did);
					stat.bindLong(2, i);
					stat.bindString(3, name + " "
							+ String.format(Locale.US, "%d", i + 1));
					stat.bindLong(4, 0);
					stat.execute();
				}
				stat.close();				
				DBHelper.instance().getDatabase().setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				DBHelper.instance().getDatabase().endTransaction();
			}
		}
	}

	public boolean nameExist(int did, String name) {
		synchronized (DBHelper.instance()) {
			Cursor cursor = DBHelper
					.instance()
					.getDatabase()
					.rawQuery(
							"SELECT id FROM alarmchannel WHERE did = ? and name = ?",
							new String[] { String.valueOf(did), name });
			// True when at least one row of this device has exactly this name.
			boolean exist = cursor.getCount() > 0;
			cursor.close();
			return exist;
		}
	}

	public void updateAlarmChannlsByDev(int did, List<AlarmChannel> action,
			String name) {
		synchronized (DBHelper.instance()) {
			int length = 0;
			String sql = "SELECT count(*) FROM alarmchannel WHERE did = "
					+ did;

			// 删除多余通道
			DBHelper
					.instance()
					.getDatabase()
					.delete("alarmchannel", "did=? and num >=?",
							new String[] { String.valueOf(did),
									String.valueOf(action.size()) });

			// After the delete, the number of remaining rows is the boundary between channels to
			// update and channels to insert, which holds only while stored numbers run from 0
			// without gaps.
			Cursor cursor = DBHelper.instance().getDatabase()
					.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				length = cursor.getInt(0);
			}
			cursor.close();
			for (int i = 0; i < action.size(); i++) {
				AlarmChannel alarmChannel = action.get(i);
				// Example: with 2 stored rows and 4 entries, nums 0 and 1 get their state updated
				// and nums 2 and 3 are inserted; with 4 stored rows and 2 entries, nums 2 and 3
				// were already deleted above.
				if (alarmChannel.getNum() < length) {
					ContentValues v = new ContentValues();
					v.put("state", alarmChannel.getState());
					DBHelper.instance().getDatabase()
							.update("alarmchannel", v, "did = ? and num = ?", new String[] {
											String.valueOf(did),
											String.valueOf(alarmChannel
													.getNum()), });
				} else {
					// Inserted names are padded to two digits, so num 2 under "Zone" becomes "Zone
					// 03", unlike the unpadded names from insertAlarmChannelByDev.
					String channelName = name + " "
							+ String.format(Locale.US,"%02d",alarmChannel.getNum() + 1);
					ContentValues v = new ContentValues();
					v.put("did",did);
					v.put("num",alarmChannel.getNum());
					v.put("name",channelName);
					v.put("state",alarmChannel.getState());
					DBHelper.instance().getDatabase().insert("alarmchannel","",v);
				}
			}
		}
	}

	/**
	 * Renames only the row matching both device and channel number; if none matches, nothing
	 * changes.
	 */
	public void updateChannelName(String name, int did, int num) {
		synchronized (DBHelper.instance()) {
			// 通道名称修改
			ContentValues v = new ContentValues();
			v.put("name", name);
			DBHelper
					.instance()
					.getDatabase()
					.update(
							"alarmchannel",
							v,
							"did = ? and num = ?",
							new String[] { String.valueOf(did),
									String.valueOf(num) });
		}
	}

}
