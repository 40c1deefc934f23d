/*
 * Deletes stored message rows for a device serial number, either all of them or only one
 * channel's, while holding the DBHelper instance's lock.
 */
package app.store;

import com.mm.android.mobilecommon.mm.db.DBHelper;

public class MessageStore
{
    private static MessageStore instance;

    public static synchronized MessageStore getInstance()
    {
        if(instance == null)
        {
            instance = new MessageStore();
        }
        return instance;
    }
    
    public void deleteBySn(String sn)
    {
        // The lock is the same DBHelper object that ChannelMemoryStore holds, so these deletes do
        // not overlap its reads and writes.
        synchronized(DBHelper.instance())
    	{
    		DBHelper.instance().getDatabase().delete("messages", "sn = ?",
                new String[] { sn });
    	}
    }
    
    public void deleteBySnAndChannel(String sn, int channelnum)
    {
    	synchronized (DBHelper.instance())
    	{
	    	DBHelper
			        .instance()
			        .getDatabase()
			        .delete("messages", "sn=? and channelnum =?",
			                new String[] { sn, String.valueOf(channelnum) });
    	}
    }
}
