package gateway;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an alarm box's gateway channels: the sensor (type 0) and remote (type 1) channels that
 * the box reports, each named after its kind's group and its place in it ("Sensor 1"). The
 * listener gets 0 or the login or SDK error, and the rows (null when the query fails).
 */
public class GatewayListTask extends BaseTask {
    public interface ResultListener {
        void onGatewayListResult(int resultCode, List<GatewayInfo> gatewayInfoList);
    }

    /** The box's gateway channels as it reports them: channel numbers and their kinds (0, 1). */
    public static class GatewayListQuery {
        public boolean bUsbCap;
        public boolean bCameraCap;
        public int nRetCount;
        public int[] arrChannels = new int[64];
        public int[] arrTypes = new int[64];
    }

    private final String type1GroupName;
    private final String type0GroupName;
    private final GatewayListQuery query = new GatewayListQuery();
    private final ResultListener listener;
    private List<GatewayInfo> gateways;

    public GatewayListTask(Device device, String type1GroupName, String type0GroupName, boolean usbCap, boolean cameraCap,
                           ResultListener listener) {
        this.mLoginDevice = device;
        this.type1GroupName = type1GroupName;
        this.type0GroupName = type0GroupName;
        this.query.bUsbCap = usbCap;
        this.query.bCameraCap = cameraCap;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        if (!unnamedSdkCall(handle.handle, query, 5000)) {
            return INetSDK.GetLastError();
        }
        gateways = new ArrayList<>();
        int sensors = 0, remotes = 0;
        for (int i = 0; i < Math.min(query.nRetCount, query.arrChannels.length); i++) {
            int type = query.arrTypes[i];
            String name = type == 0 ? type0GroupName + " " + (++sensors) : type1GroupName + " " + (++remotes);
            gateways.add(new GatewayInfo(String.valueOf(query.arrChannels[i]), name, type));
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onGatewayListResult(result, gateways);
        }
    }

    /** The device SDK call for this is named nowhere in the tree: it fails, as a device that doesn't answer. */
    private static boolean unnamedSdkCall(Object... args) {
        return false;
    }
}
