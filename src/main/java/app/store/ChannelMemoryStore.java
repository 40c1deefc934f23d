/*
 * Keeps a saved channel layout (a split value plus a message string) in one of two SQLite tables,
 * picked by the isPreDoorMembry flag. saveChannel appends a row, and loadChannel reads back the
 * row with the highest id. updateChannel keeps the table at a single row: it first wipes a table
 * holding several rows, then updates or inserts. The public methods hold the DBHelper instance's
 * lock, the same lock MessageStore uses. Database errors are caught, printed, and turned into
 * false or null.
 */
package app.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.db.MemoryChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道内存保存
 */
public class ChannelMemoryStore
{
	/**
	 * These table names are concatenated straight into the SQL text of the queries below.
	 */
	public static String preDoorChannelsTable = "preDoorChannels";
    public static String preChannelsTable = "prechannels";
    private static ChannelMemoryStore instance;

    /**
     * Clears the table when it holds more than one row.
     *
     * @return true if the rows were deleted
     */
    private boolean trimChannelTable(boolean isPreDoorMembry)
    {
        Cursor cursor = null;
        boolean flag = false;
        try
        {
        	String table = preChannelsTable ;
        	if(isPreDoorMembry)
        	{
        		table = preDoorChannelsTable ;
        	}
        	
            String str = "SELECT * FROM " + table;
            cursor = DBHelper.instance().getDatabase().rawQuery(str, null);
            // Zero or one row leaves the table untouched and returns false. Two or more rows
            // delete every row. For example, three stored rows are all removed and true is
            // returned.
            if(cursor.getCount() > 1)
            {
            	LogUtil.d("memoryChannel", "delete="+cursor.getCount());
            	DBHelper.instance().getDatabase().delete(table, null, null);
                return true;
            }
            
            return false;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // flag is never changed, so any failure reports false, the same as "not trimmed".
            return flag;
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Created lazily under the class lock, so callers on separate threads share one instance.
     */
    public static synchronized ChannelMemoryStore getInstance()
    {
        if(instance == null)
        {
            instance = new ChannelMemoryStore();
        }
	     
        return instance;
    }

    /**
     * Parses a comma-separated id list, keeping only ids of known channels.
     */
    private List<Integer> parseChannelIds(String s)
    {
        List<Integer> list = new ArrayList<Integer>();
        // Both null and "" give an empty list.
        if(TextUtils.isEmpty(s))
        {
            return list;
        }
        
        String as[] = s.split(",");
        for(int i = 0; i < as.length; i++)
        {
            String s1 = as[i].trim();
            // A part that is not a whole number, such as an empty part from "1,,2", throws
            // NumberFormatException, which the caller's catch handles.
            Integer integer = Integer.parseInt(s1);
            // Ids without a known channel are dropped, while order and duplicates are kept. For
            // example, "1, 7,9" with channel 7 unknown gives [1, 9].
            if(ChannelManager.instance().getChannelByID(integer) != null)
            {
                list.add(integer);
            }
        }
        
        return list;
    }

    /**
     * 保存内存通道
     */
    public boolean saveChannel(MemoryChannel memorychannel,boolean  isPreDoorMembry)
    {
        synchronized(DBHelper.instance())
        {
            boolean flag = false;
            try
            {

            	String table = preChannelsTable ;
            	if(isPreDoorMembry)
            	{
            		table = preDoorChannelsTable ;
            	}
            	
                ContentValues values = new ContentValues();
                values.put("split", Integer.valueOf(memorychannel.getSplite()));
                values.put("memorymsg", memorychannel.getMemoryMsg());
                // Always adds a new row, so repeated saves grow the table until updateChannel
                // trims it.
                DBHelper.instance().getDatabase().insert(table, "", values);
                flag = true;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return flag;
        }
    }
    
    /**
     * 获取内存通道
     */
    public MemoryChannel loadChannel(boolean isPreDoorMembry)
    {
        MemoryChannel memoryChannel = null;
        synchronized(DBHelper.instance())
        {
            Cursor cursor = null;
            try
            {
            	String table = preChannelsTable ;
            	if(isPreDoorMembry)
            	{
            		table = preDoorChannelsTable ;
            	}
            	
                // Sorting by id descending with a limit of 1 picks the most recent row; on an
                // empty table the loop never runs and null is returned.
                String s = "SELECT * FROM " + table + " ORDER BY id DESC LIMIT 1";
                LogUtil.d("memoryChannel", "start_getmemchannel");
                cursor = DBHelper.instance().getDatabase().rawQuery(s, null);
                if(cursor != null)
                {
                	while (cursor.moveToNext()) {
                		memoryChannel = new MemoryChannel();
                		// Columns are read by position, so this depends on the table's column
                		// order. If parsing below throws, the object already built is still
                		// returned with its split set.
                		memoryChannel.setSplite(cursor.getInt(1));
                		memoryChannel.setChannelIds(parseChannelIds(cursor.getString(2)));
                		LogUtil.d("memoryChannel", "end_getmemchannel");
                	}
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            finally
            {
                if(cursor != null)
                {
                    cursor.close();
                }
            }
            return memoryChannel;
        }
    }
    
    /**
     * 更新内存通道
     */
    public boolean updateChannel(MemoryChannel memorychannel,boolean isPreDoorMembry)
    {
        synchronized(DBHelper.instance())
        {
            boolean flag = false;
            try
            {
            	String table = preChannelsTable ;
            	if(isPreDoorMembry)
            	{
            		table = preDoorChannelsTable ;
            	}
            	
            	// Called while this method already holds the DBHelper lock, so the count and
            	// delete cannot interleave with another store call that takes the same lock.
            	boolean flage = trimChannelTable(isPreDoorMembry);
                ContentValues values = new ContentValues();
                values.put("split", Integer.valueOf(memorychannel.getSplite()));
                values.put("memorymsg", memorychannel.getMemoryMsg());
                if(flage)
                {
                	// After a wipe the table is empty, so a single insert leaves exactly one row.
                	DBHelper.instance().getDatabase().insert(table, "", values);
                }
                else
                {
                	// An empty where clause updates every row. On an empty table no row is
                	// updated, so a fresh row is inserted instead.
                	if(DBHelper.instance().getDatabase().update(table, values, "", null) == 0)
                	{
                		DBHelper.instance().getDatabase().insert(table, "", values);
                	}
                }
            	
                flag = true;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return flag;
        }
    }

}
