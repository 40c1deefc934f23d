/*
 * Deletes pending push-message rows selected by a numeric device id or by a string UID. The
 * deletes are serialized on this store's own singleton, not on the DBHelper lock that the other
 * stores use.
 */
package app.store;

import com.mm.android.mobilecommon.mm.db.DBHelper;

public class PushMessageStore
{
    private static PushMessageStore instance;

    public static synchronized PushMessageStore getInstance()
    {
        if(instance == null)
        {
            instance = new PushMessageStore();
        }
        return instance;
    }

    /**
     * The private constructor makes getInstance the only way to obtain the store.
     */
    private PushMessageStore()
    {
    }

    public void deleteByDeviceId(int deviceId)
    {
        // This lock only orders calls within this class; work holding the DBHelper lock is not
        // blocked by it.
        synchronized(PushMessageStore.getInstance())
        {
	        DBHelper.instance().getDatabase().delete("pushmsgholder", "deviceId = ?",
	                new String[] { String.valueOf(deviceId) });
        }
    }
    
    public void deleteByUid(String strUid)
    {
    	synchronized(PushMessageStore.getInstance())
    	{
	    	DBHelper
	        .instance()
	        .getDatabase()
	        .delete("pushmsgholder", "strUID = ?",
	                new String[] { String.valueOf(strUid) });
    	}
    }
}
