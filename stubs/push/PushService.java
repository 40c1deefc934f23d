// Stand-in for the device SDK's mobile push calls (outside code, not served): subscribing a phone to a device's alarms, stopping it, and the device's push capabilities. A plain device stand-in: no device is reached; every query answers empty and every request fails.
package push;

import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;

import java.util.ArrayList;
import java.util.HashMap;

public class PushService {
    private static final int FAILED = -1;
    private static PushService instance;

    public static synchronized PushService getInstance() {
        if (instance == null) {
            instance = new PushService();
        }
        return instance;
    }

    public static PushService instance() {
        return getInstance();
    }

    /** 0 when the device stopped the pushes for the register id, else an error code. */
    public int stopPushAlarm(long loginHandle, IN_PushAlarmStop stop) {
        return FAILED;
    }

    public boolean setAndroidAlarmPush(long loginHandle, String registerId, long period, HashMap<String, ArrayList<Integer>> alarms, String appId, String serverInfo) {
        return false;
    }

    public boolean setIosAlarmPush(long loginHandle, String registerId, long period, HashMap<String, ArrayList<Integer>> alarms, String appId, String serverInfo) {
        return false;
    }

    public boolean isSubscribed(long loginHandle, String registerId, String packageName) {
        return false;
    }

    public NET_OUT_GET_MOBILE_PUSHER_CAPS getPushCaps(long loginHandle) {
        return new NET_OUT_GET_MOBILE_PUSHER_CAPS();
    }

    public String getVtoShortNumber(long loginHandle) {
        return "";
    }

    public boolean supportsAbility(long loginHandle, int channelCount, String ability) {
        return false;
    }

    public boolean getFaceGroupInfo(long loginHandle, NET_OUT_FIND_GROUP_INFO groupInfo) {
        return false;
    }
}
