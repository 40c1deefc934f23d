package task;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The window's light and siren switch on the common (non-PaaS) play path: PlaybackRecordPresenter
 * runs it for PlayPresenter3.startIntercom/startTalkWithParam (through
 * PlayWindowController.notifyStream) and for the light-alarm check's siren stop. The types are
 * those its PaaS twin PlaybackRecordPresenter2 switches through the play model: 0 the white light,
 * 1 the siren (started or stopped; channelSiren picks the channel's siren over the whole device's),
 * 2 the super white light. The device's cloud serial is switched through the cloud service as the
 * play models do; a device without one (a local device) is not switched: the tree gives no device
 * SDK command for its light or siren, so it answers -1.
 * The listener hears on the main thread: requestFailed with the service's error code when the call
 * threw, else 0 when the device took the command and -1 when it refused it.
 */
public class DeviceRecordTask extends AsyncTask<String, Integer, Integer> {

    public interface OnResultListener {
        void onPlayResult(boolean requestFailed, int resultCode, int type, boolean open, int channelNum, int deviceId);
    }

    private final Device device;
    private final boolean channelSiren;
    private final int channelNum;
    private final int type;
    private final boolean open;
    private OnResultListener listener;
    private boolean requestFailed = false;

    public DeviceRecordTask(Device device, boolean channelSiren, int channelNum, int type, boolean open, OnResultListener listener) {
        this.device = device;
        this.channelSiren = channelSiren;
        this.channelNum = channelNum;
        this.type = type;
        this.open = open;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        DeviceEntity cloudDevice = device != null ? device.getCloudDevice() : null;
        if (cloudDevice == null) {
            return -1;
        }
        String sn = cloudDevice.getSN();
        List<Integer> channels = new ArrayList<>();
        channels.add(channelNum);
        boolean done;
        try {
            if (type == 0) {
                done = ProviderManager.getSassProvider().transferSetEnable(sn, String.valueOf(channelNum), DeviceEntity.Ability.whiteLight.name(), open, 15000);
            } else if (type == 1) {
                if (open) {
                    String time = TimeUtils.changeTimeFormat("%04d%02d%02dT%02d%02d%02d");
                    done = (channelSiren ? ProviderManager.getSassProvider().startChannelSiren(sn, time, channels, 15000)
                            : ProviderManager.getSassProvider().startSiren(sn, time, 15000)) != null;
                } else {
                    done = channelSiren ? ProviderManager.getSassProvider().stopChannelSiren(sn, channels, 15000)
                            : ProviderManager.getSassProvider().stopSiren(sn, 15000);
                }
            } else if (type == 2) {
                done = ProviderManager.getSassProvider().transferSetEnable(sn, String.valueOf(channelNum), "superWhiteLight", open, 15000);
            } else {
                return -1;
            }
        } catch (BusinessException e) {
            requestFailed = true;
            return e.errorCode;
        }
        return done ? 0 : -1;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (listener != null && !isCancelled()) {
            listener.onPlayResult(requestFailed, resultCode, type, open, channelNum, device != null ? device.getId() : -1);
        }
    }
}
