/*
 * Keeps per-device alarm channels in the SQLite table alarmchannel, one row per device id did and
 * channel number num, each with a name and a state. Access goes through a lazily created
 * singleton. The writing methods and nameExist lock on the DBHelper instance, while
 * getAlarmChannelsByDev reads without that lock.
 */
package com.mm.android.care.common.mm.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlarmChannelManager {
	private static AlarmChannelManager alarmChannelManager;

	public static synchronized AlarmChannelManager instance() {
		if(null == alarmChannelManager) {
			alarmChannelManager = new AlarmChannelManager();
		}
		
		return alarmChannelManager;
	}
	
	/**
	 * Maps each row for the device to an AlarmChannel. Any exception is printed and the rows read
	 * so far are returned, so a failed query yields an empty or partial list, never null.
	 */
	public List<AlarmChannel> getAlarmChannelsByDev(int did) {
		List<AlarmChannel> alarmChannels = new ArrayList<AlarmChannel>();
		Cursor cursor = null;
		try {
			cursor = DBHelper.instance().getDatabase().rawQuery("SELECT * FROM alarmchannel WHERE did = ?", new String[] {String.valueOf(did)});
			while(cursor.moveToNext()) {
				AlarmChannel alarmChannel = new AlarmChannel();
				alarmChannel.setId(cursor.getInt(cursor.getColumnIndex("id")));
				alarmChannel.setDid(cursor.getInt(cursor.getColumnIndex("did")));
				alarmChannel.setName(cursor.getString(cursor.getColumnIndex("name")));
				alarmChannel.setNum(cursor.getInt(cursor.getColumnIndex("num")));
				alarmChannel.setState(cursor.getInt(cursor.getColumnIndex("state")));
				alarmChannels.add(alarmChannel);
			}
		} catch (Exception e) { 
			e.printStackTrace();
		} finally {
			if(null != cursor) {
				cursor.close();
			}
		}
		
		return alarmChannels;
	}
	
	/**
	 * Creates channelCount rows numbered 0 to channelCount-1, all with state 0 and with names
	 * numbered from 1; for example, name "Alarm" and count 3 give "Alarm 1", "Alarm 2" and "Alarm
	 * 3". All inserts share one transaction, so an exception skips setTransactionSuccessful and
	 * endTransaction rolls every row back.
	 */
	public void insertAlarmChannelByDev(int did, int channelCount, String channelName) {
		synchronized (DBHelper.instance()) {
			DBHelper.instance().getDatabase().beginTransaction();
			try {
				SQLiteStatement stat = DBHelper.instance().getDatabase().compileStatement("INSERT INTO alarmchannel(did,num,name,state) VALUES(?,?,?,?)");
				for(int i = 0; i < channelCount; i ++) {
					stat.bindLong(1, did);
					stat.bindLong(2, i);
					stat.bindString(3, channelName + " " + String.format(Locale.US, "%d", (i + 1)));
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
	
	/**
	 * Returns true when the device already has a channel with this name.
	 */
	public boolean nameExist(int did , String newAlarmNameValue) {
		synchronized (DBHelper.instance()) {
			String sql = "SELECT id FROM alarmchannel WHERE did = ? and name = ?";
			Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, new String[] {String.valueOf(did), newAlarmNameValue});
			boolean isExist = cursor.getCount() > 0;
			cursor.close();			
			return isExist;
		}
	}
	
	/**
	 * Brings the device's rows in line with the list. Rows whose num is at or above the list size
	 * are deleted, and the remaining count becomes the cutoff. Entries with num below the cutoff
	 * get only their state updated; the rest are inserted with a zero-padded name. This relies on
	 * stored nums running from 0 without gaps: with 2 stored rows and nums 0 to 3, rows 0 and 1
	 * get new states and "Alarm 03" and "Alarm 04" are added.
	 */
	public void updateAlarmChannlsByDev(int did, List<AlarmChannel> alarmChannels, String channelName) {
		synchronized (DBHelper.instance()) {
			String sql = "SELECT count(*) FROM alarmchannel WHERE did = " + did;

			DBHelper.instance().getDatabase().delete("alarmchannel", "did=? and num >=?", new String[] {String.valueOf(did), String.valueOf(alarmChannels.size())});
			
			Cursor cursor = DBHelper.instance().getDatabase().rawQuery(sql, null);
			int size = 0;
			while(cursor.moveToNext()) {
				size = cursor.getInt(0);
			}
			cursor.close();
			for(int i = 0; i < alarmChannels.size(); i ++) {
				AlarmChannel alarmChannel = alarmChannels.get(i);
				if(alarmChannel.getNum() < size) {
					ContentValues cv = new ContentValues();
					cv.put("state", alarmChannel.getState());
					DBHelper.instance().getDatabase().update("alarmchannel", cv, "did = ? and num = ?", new String[] {String.valueOf(did), String.valueOf(alarmChannel.getNum())});
				} else {
					String name = channelName + " " + String.format(Locale.US, "%02d", (alarmChannel.getNum() + 1));
					ContentValues cv = new ContentValues();
					cv.put("did", did);
					cv.put("num", alarmChannel.getNum());
					cv.put("name", name);
					cv.put("state", alarmChannel.getState());
					DBHelper.instance().getDatabase().insert("alarmchannel", "", cv);
				}
			}
		}
	}
	
	public void updateChannelName(String name, int did, int channelNo) {
		synchronized (DBHelper.instance()) {
			ContentValues cv = new ContentValues();
			cv.put("name", name);
			DBHelper.instance().getDatabase().update("alarmchannel", cv, "did = ? and num = ?", new String[] {String.valueOf(did), String.valueOf(channelNo)});
		}
	}
}
