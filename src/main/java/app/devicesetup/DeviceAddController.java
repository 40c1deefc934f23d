/*
 * Builds the device record for binding a newly added device, then starts the bind task with it.
 * buildDeviceEntity fills the record from its arguments and from the shared add-device info in
 * DeviceRepository, encrypts the login with the serial number, and keeps the result in
 * deviceEntity. startAddTask hands that stored record to a DeviceBindTask, so the build must run
 * first. Bind results reach the caller through the Handler given at construction.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import devicebind.DeviceBindTask;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.deviceadd.DeviceAddInfo;
import com.mm.android.care.common.utils.CosAes256Utils;
import com.mm.android.care.common.utils.LogUtil;

public class DeviceAddController {
    public static final String TAG = "a";
    private Handler handler;
    private Context context;
    /**
     * Holds the last record built. Each buildDeviceEntity call replaces it, and a failed
     * encryption sets it to null, which makes the next startAddTask report failure.
     */
    private com.mm.android.care.common.entity.cloud.DeviceEntity deviceEntity;
    public DeviceAddInfo deviceAddInfo;

    public DeviceAddController(Handler callbackHandler, Context ctx) {
        handler = callbackHandler;
        context = ctx;
    }


    /**
     * The task receives whatever buildDeviceEntity last stored; when that is null (not run yet or
     * the encryption failed) no task starts and the handler gets a bind failure (703).
     */
    public void startAddTask() {
        if (deviceEntity == null) {
            handler.obtainMessage(703, context.getString(StringResourceIds.device_add_bind_failed)).sendToTarget();
            return;
        }
        DeviceBindTask deviceBindTask = new DeviceBindTask(context, handler, deviceEntity, ProviderManager.getAccountProvider().getLoginPassword(), "");
        deviceBindTask.setUserToken(DeviceRepository.getAddDeviceInfo().getSiteId());
        deviceBindTask.execute();
    }

    public DeviceEntity buildDeviceEntity(String snName, String userName, String passWard, String deviceName, int preview, int playback) {
        String deviceModes = DeviceRepository.getAddDeviceInfo().getDeviceModel();
        // The device model is preferred; when it is empty or null, the device type is used
        // instead.
        String DeviceModel = deviceModes;
        if (TextUtils.isEmpty(deviceModes)) {
            DeviceModel = DeviceRepository.getAddDeviceInfo().getDeviceType();
        }
        deviceEntity = new DeviceEntity();
        deviceEntity.setDeviceModel(DeviceModel);
        deviceEntity.setBelongModule(0);
        deviceEntity.setSN(snName);
        deviceEntity.setDeviceName(deviceName);

        deviceEntity.setAbility(DeviceRepository.getAddDeviceInfo().getAbility());
        deviceEntity.setSiteId(DeviceRepository.getAddDeviceInfo().getSiteId());

        String pwd = null;
        String user = null;

        try {
            // Both values are encrypted with the SN. If either call throws, no entity is kept and
            // null is returned.
            pwd = CosAes256Utils.getEncryptStr(passWard, snName);
            user = CosAes256Utils.getEncryptStr(userName, snName);
        } catch (Exception e) {
            e.printStackTrace();
            deviceEntity = null;
            return null;
        }

        deviceEntity.setPassWord(pwd);
        deviceEntity.setUserName(user);

        LogUtil.i(TAG, "device userName: " + userName);
        // Both types are shifted from the caller's values: preview 0 is stored as 2, and playback
        // 0 is stored as 1.
        deviceEntity.setPreviewType(preview + 2);
        deviceEntity.setPlaybackType(playback + 1);
        deviceEntity.setPort("37777");
        deviceEntity.setAlarmSunscription("0");
        int rtspPort = DeviceRepository.getAddDeviceInfo().getRtspPort();
        deviceEntity.setRtspPort(rtspPort);
        deviceEntity.setDeviceSafeCode(DeviceRepository.getAddDeviceInfo().getSc());
        return deviceEntity;
    }

    public DeviceAddInfo getDeviceAddInfo() {
        // When no info is set, each call returns a new empty DeviceAddInfo that is not stored, so
        // changes made to it are not kept.
        return this.deviceAddInfo == null ? new DeviceAddInfo() : this.deviceAddInfo;
    }
}
