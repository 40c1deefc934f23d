package gateway;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.alarmbox.GatewayPartInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the parts behind one gateway channel of an alarm box (the gateway's kind and channel as
 * the gateway list hands them on). The listener gets 0 or the login or SDK error, and the parts
 * (null when the query fails).
 */
public class GatewayPartTask extends BaseTask {
    public interface ResultListener {
        void onGatewayPartListResult(int resultCode, List<GatewayPartInfo> gatewayPartInfoList);
    }

    /** One part as the box reports it. */
    public static class GatewayPart {
        public String szSN;
        public String szName;
        public int nType;
        public int nOnline;
    }

    /** The gateway asked about, with the parts the box fills in. */
    public static class GatewayPartQuery {
        public int nGatewayType;
        public int nChannel;
        public int nRetCount;
        public GatewayPart[] stuParts = new GatewayPart[64];
    }

    private final GatewayPartQuery query = new GatewayPartQuery();
    private final ResultListener listener;
    private List<GatewayPartInfo> parts;

    public GatewayPartTask(Device device, int gatewayType, int channel, ResultListener listener) {
        this.mLoginDevice = device;
        this.query.nGatewayType = gatewayType;
        this.query.nChannel = channel;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle handle, String... params) {
        if (!unnamedSdkCall(handle.handle, query, 5000)) {
            return INetSDK.GetLastError();
        }
        parts = new ArrayList<>();
        for (int i = 0; i < Math.min(query.nRetCount, query.stuParts.length); i++) {
            GatewayPart part = query.stuParts[i];
            if (part != null) {
                parts.add(new GatewayPartInfo(part.szSN, part.szName, part.nType, part.nOnline));
            }
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onGatewayPartListResult(result, parts);
        }
    }

    /** The device SDK call for this is named nowhere in the tree: it fails, as a device that doesn't answer. */
    private static boolean unnamedSdkCall(Object... args) {
        return false;
    }
}
