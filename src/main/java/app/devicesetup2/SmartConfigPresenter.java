/*
 * Pairs a device with Wi-Fi by starting LCSmartConfig with the SSID, password and serial, playing
 * a generated Audiopair.wav through AudioPairPlayer, and polling NetSDK device search once a
 * second. When the search callback reports the target serial, the handler resets everything
 * through start() and refreshes the QR view. Elapsed seconds live in the QR image view's tag,
 * which start() resets to 0 and searchRunnable advances. searchHandle is shared by the runnable
 * and start(), and each closes the open search before another starts.
 */
package app.devicesetup2;

import audio.AudioPairPlayer;
import app.core2.UserSession;
import app.mvp.PlayerControlPresenter;
import app.mvp.QrView;
import app.session.DeviceRepository;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCBEx;
import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_STARTSERACH_DEVICE;
import com.company.NetSDK.NET_OUT_STARTSERACH_DEVICE;
import com.velvara.mobile.utility.network.DHWifiUtil;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.SDCardUtil;
import com.mm.android.care.common.utils.StringUtility;

import java.io.File;

public class SmartConfigPresenter<T extends QrView> extends BasePresenter<T>
        implements PlayerControlPresenter, CB_fSearchDevicesCBEx {

    /**
     * Cache folder for the pairing sound; initAudio and playNext each create it on demand.
     */
    private static final String cachePath = SDCardUtil.getSDCardPath() + File.separator + "snapshot/" + File.separator + "cache/";

    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so search matches
     * and ticks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Both codes first stop the audio, the config, the tick loop and the search via
                // start(), then update the QR view.
                SmartConfigPresenter.this.start();
                mView.get().refreshQr();
            } else if (msg.what == 2) {
                SmartConfigPresenter.this.start();
                mView.get().hideQr();
            }
        }
    };

    /**
     * 0 means no search is open; any other value is the handle from StartSearchDevicesEx.
     */
    private long searchHandle = 0;

    // Ticks once a second up to 120, restarting the device search every 5 ticks.
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            int time = 0;
            // The tag is the only tick counter, so anything else that sets it changes the
            // schedule; a null tag counts as 0.
            if (mView.get().getQrImage().getTag() != null) {
                time = (int) mView.get().getQrImage().getTag();
            }
            // Tags 0, 5, ..., 115 close the current search and open a new one; at 120 the search
            // is closed, none starts and the loop is not rescheduled.
            if (time % 5 == 0) {
                if (searchHandle != 0) {
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }
                if (time != 120) {
                    NET_IN_STARTSERACH_DEVICE stInParam = new NET_IN_STARTSERACH_DEVICE();
                    stInParam.cbSearchDevices = SmartConfigPresenter.this;
                    searchHandle = INetSDK.StartSearchDevicesEx(stInParam, new NET_OUT_STARTSERACH_DEVICE());
                }
            }
            if (time != 120) {
                time++;
                mView.get().getQrImage().setTag(time);
                handler.postDelayed(this, 1000);
            }
        }
    };

    private AudioPairPlayer audioPlayer;
    private Context context;
    private String ssid;
    private String ssidPassword;
    private String sn;

    public SmartConfigPresenter(T fragment, Context context) {
        super(fragment);
        this.context = context;
    }

    private void initAudio() {
        // Built once; later calls keep the existing player even after playNext has rewritten the
        // file.
        if (audioPlayer != null) {
            return;
        }
        File dir = new File(cachePath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File toFile = new File(dir, "Audiopair.wav");
        // The player is built only when a file exists at that path at the time this runs.
        if (!toFile.exists() || TextUtils.isEmpty(toFile.getAbsolutePath())) {
            return;
        }
        audioPlayer = new AudioPairPlayer(UserSession.getInstance().getApplication(), false, toFile.getAbsolutePath());
    }

    @Override
    public void playNext() {
        // Starts the tick loop at once, counting from the current tag.
        handler.post(searchRunnable);
        String password;
        DHWifiUtil dhWifiUtil = new DHWifiUtil(UserSession.getInstance().getApplication());
        ScanResult result = dhWifiUtil.b();
        if (result != null && result.capabilities != null) {
            // The scan result's capabilities string, or "" when there is none, becomes
            // startConfig's fourth argument.
            password = result.capabilities;
        } else {
            password = "";
        }
        File dir = new File(cachePath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return;
            }
        }
        File toFile = new File(dir, "Audiopair.wav");
        // Any old sound file is deleted before startConfig is given this path, and initAudio runs
        // only afterwards.
        if (toFile.exists()) {
            toFile.delete();
        }
        LCSmartConfig.startConfig(sn, ssid, ssidPassword, password, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
                toFile.getAbsolutePath(), true, 11000, 1);
        initAudio();
        // Starts playback of the pairing sound when a player exists.
        setMuted(true);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            ssid = bundle.getString("ssid");
            ssidPassword = bundle.getString("ssidPassword");
            // sn is set only here and only with a non-null bundle, and invoke compares against it,
            // so this must run before a search result arrives.
            sn = DeviceRepository.getAddDeviceInfo().getSn();
        }
    }

    @Override
    public void start() {
        mView.get().getQrImage().setTag(0);
        mView.get().showQr();
        stopAudio();
        LCSmartConfig.stopConfig();
        handler.removeCallbacks(searchRunnable);
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0;
        }
    }

    @Override
    public void setMuted(boolean enable) {
        if (null != audioPlayer) {
            audioPlayer.play(true);
        }
    }

    @Override
    public void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 device) {
        String targetSnStr = StringUtility.byteArray2String(device.stuDevInfo.szSerialNo);
        if (targetSnStr != null) {
            LogHelper.d("blue", "sn: " + targetSnStr, null);
        }
        // A null targetSnStr simply fails to match; a match posts code 1 so the reset runs on the
        // handler's thread.
        if (sn.equals(targetSnStr)) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void releasePlayer() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void pause() {
        if (null != audioPlayer) {
            audioPlayer.stop();
        }
    }
}
