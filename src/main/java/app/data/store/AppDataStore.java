/*
 * Implements DataStore2 over three stores. UI settings go into the private SharedPreferences file
 * "dss_config". Cloud devices and channels go through DeviceDao and ChannelDao instances looked up
 * by the account username. Local devices and channels go through the DeviceManager and
 * ChannelManager singletons. Ids of 1000000 and above are cloud ids, and the update methods
 * subtract that offset before touching the cloud tables.
 */
package app.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.care.common.base.cloud.db.dao.ChannelDao;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Channel;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.mm.db.ChannelManager;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.Aes256Utiles;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.mobilecommon.login.LoginModule;

import java.util.List;

public class AppDataStore implements DataStore2 {
    public static final String TAG = "a";

    /**
     * Resolved once, when the instance is built; every preference and DAO lookup below uses it.
     */
    Context context = ProviderManager.getAppProvider().getAppContext();

    RxThread rxThread = new RxThread();

    @Override
    public void savePreviewMaxWindow(boolean isMaxWindow, int channelId) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process already sees the value. The key strings are persisted
        // names, so renaming one would orphan values already saved.
        SharedPreferences settingPref = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean("privewMaxWindow", isMaxWindow);
        editor.putInt("privewMaxwindowchannel", channelId);
        editor.apply();
    }

    @Override
    public List<ChannelEntity> getChannelsBySn(String sn) {
        // A serial with no cloud device gives null rather than an empty list, and the channel
        // query is skipped; getChannelBySnAndNum uses the same guard.
        DeviceEntity deviceEntity = getCloudDeviceBySn(sn);
        if (deviceEntity != null) {
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            return channelDao.getChannelListBySN(sn);
        }
        return null;
    }

    @Override
    public void savePreSplit(int preSplitType) {
        SharedPreferences settingPref = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putInt("preSplit", preSplitType);
        editor.apply();
    }

    @Override
    public boolean isMemorySwitchOn() {
        SharedPreferences settingPref = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // Gives false when saveMemorySwitch has never written the key.
        return settingPref.getBoolean("memorySwitchState", false);
    }

    @Override
    public ChannelEntity getChannelById(int channelId) {
        // The DAO is fetched on each call for the username the account provider reports at that
        // moment, not one fixed at construction.
        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId);
        return channelEntity;
    }

    @Override
    public int getPtzConfig() {
        return ProviderManager.getDMSSLocalDataProvider().getPTZConfig();
    }

    @Override
    public int getCaptureMode() {
        return ProviderManager.getDMSSLocalDataProvider().getCaptureMode();
    }

    @Override
    public Device getDeviceById2(int did) {
        return DeviceManager.instance().getDeviceByID(did);
    }

    @Override
    public void updateCloudStreamType(int channelId, int streamType) {
        LogHelper.d("blue", "cloud: channelId = " + channelId + ", streamType = " + streamType, null);
        ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        // cloud ids are offset by 1000000
        channelDao.updateChannelStreamType(channelId - 1000000, streamType + 2);
    }

    @Override
    public DeviceEntity getCloudDeviceBySn(String deviceSn) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        return deviceDao.getDeviceBySN(deviceSn);
    }

    @Override
    public void saveMemorySwitch(boolean memoryOn) {
        SharedPreferences settingPref = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPref.edit();
        editor.putBoolean("memorySwitchState", memoryOn);
        editor.apply();
    }

    @Override
    public void updateDevicePassword(int did, String pwd) {

        // The id range picks the store: did 1000007 updates cloud device 7 through DeviceDao,
        // while did 42 goes to the local DeviceManager; a cloud id with no matching row is
        // ignored.
        if (did >= 1000000) {
            //cloud
            DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(did - 1000000);
            if (deviceEntity != null) {
                LogUtil.d(TAG, "device: " + deviceEntity);
                // An exception from setPassWord is printed, and the entity is still written back
                // with whatever it then holds.
                try {
                    deviceEntity.setPassWord(pwd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deviceDao.updateDevice(deviceEntity);
            }
        } else {
            //local
            try {
            	String myRandom = "YOUR_AES_KEY";
            	// Local passwords are stored encrypted with Aes256Utiles; if encryption throws,
            	// updateDevicePwd is never called and the trace is printed.
            	pwd = Aes256Utiles.encrypt(myRandom, pwd);
                DeviceManager.instance().updateDevicePwd(pwd, did);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updateLoginMode(int did, int mode) {
        // The device row and DeviceLoginModeCache are both set to LoginModule.LOGIN_COMMON_TYPE,
        // so the cache and the stored record agree after this call.
        DeviceManager.instance().updateDeviceLoginMode(did, mode, LoginModule.LOGIN_COMMON_TYPE);
        DeviceLoginModeCache.newInstance().change(did, LoginModule.LOGIN_COMMON_TYPE);
    }

    @Override
    public ChannelEntity getChannelBySnAndNum(String sn, int number) {
        DeviceEntity deviceEntity = getCloudDeviceBySn(sn);
        if (deviceEntity != null) {
            ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
            return channelDao.getChannelBySNAndNum(sn, number);
        }
        return null;
    }

    @Override
    public Device getDeviceByChannelId(int channelId) {
        // Local lookups go straight to the DeviceManager and ChannelManager singletons and take
        // ids as given, with no cloud offset.
        return DeviceManager.instance().getDeviceByChannelID(channelId);
    }

    @Override
    public Channel getChannelByDidAndNum(int did, int number) {
        return ChannelManager.instance().getChannelByDIDAndNum(did, number);
    }

    @Override
    public void updateLocalStreamType(int channelId, int streamType) {
        LogHelper.d("blue", "local: channelId = " + channelId + ", streamType = " + streamType, null);
        ChannelManager.instance().updateChannelStreamType(channelId, streamType);
    }

    @Override
    public DeviceEntity getCloudDeviceById(int deviceId) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
        // deviceId goes to the DAO as is; unlike updateDevicePassword, no 1000000 offset is
        // removed here, so callers pass the cloud table id.
        return deviceDao.getDeviceById(deviceId);
    }
}
