/*
 * Runs a Wi-Fi pairing step that combines LCSmartConfig with a repeated NetSDK device search.
 * startVideo starts the config with the SSID, password and device serial number, passing it the
 * path of a cache audio file that is played afterwards if it exists. Meanwhile searchTask keeps a
 * device search running. When a search callback reports the device's serial number, the handler
 * stops everything and the view shows its image. The image view's tag serves as the tick counter
 * shared by searchTask and stopVideo, and dispatchBundleData must run before startVideo so the
 * credentials and serial number are set.
 */
package app.devicesetup;

import app.contract.ImageView2;
import app.contract.VideoPresenter;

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

import app.audio.AudioPlayer;
import app.deviceadd.DeviceAddManager;
import app.core.SdkManager;

import java.io.File;

public class SmartConfigPresenter<T extends ImageView2> extends BasePresenter<T> implements VideoPresenter, CB_fSearchDevicesCBEx {

    /**
     * Directory holding the pairing audio file. startVideo and prepareAudioPlayer each create it
     * when it is missing.
     */
    private static final String cacheDir = SDCardUtil.getSDCardPath() + File.separator + "snapshot/" + File.separator + "cache/";
    private AudioPlayer audioPlayer;
    /**
     * Handle of the running NetSDK search, 0 when none is running. Each stop resets it to 0, so a
     * handle is stopped only once.
     */
    private long searchHandle = 0;
    private String ssid;
    private String ssidPassword;
    private String deviceSn;
    private Context context;
    /**
     * Created without a looper argument, so it runs on the thread that built the presenter. invoke
     * uses it to pass a search match from the SDK callback to that thread. Both handled codes
     * first stop the whole pairing step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    stopVideo();
                    mView.get()
                            .showImage();
                    break;
                case 2:
                    stopVideo();
                    mView.get()
                            .showImageDone();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The tick count lives in the image view's tag: a null tag counts as 0, and stopVideo resets
     * it to 0. Each restart stops the previous search handle before opening a new one, so at most
     * one search runs at a time.
     */
    Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            int count = 0;
            if (mView.get()
                    .getImageView()
                    .getTag()
                    != null) {
                count = (int) mView.get()
                        .getImageView()
                        .getTag();
            }
            // restart the device search every 5 ticks
            if (count % 5 == 0) {
                if (searchHandle != 0) {
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0;
                }
                if (count != 120) {
                    NET_IN_STARTSERACH_DEVICE stuIn = new NET_IN_STARTSERACH_DEVICE();
                    stuIn.cbSearchDevices = SmartConfigPresenter.this;
                    NET_OUT_STARTSERACH_DEVICE stuOut = new NET_OUT_STARTSERACH_DEVICE();
                    searchHandle = INetSDK.StartSearchDevicesEx(stuIn, stuOut);
                }
            }

            // Rescheduling stops at count 120, which is about two minutes at 1000 ms per tick. The
            // last tick only stops the search and starts no new one.
            if (count == 120) {
                return;
            } else {
                mView.get()
                        .getImageView()
                        .setTag(++count);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public SmartConfigPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Creates the player only once, and only if the pairing file exists. Calling it before a file
     * exists at that path leaves audioPlayer null, and the later audio calls then do nothing.
     */
    private void prepareAudioPlayer() {
        if (audioPlayer == null) {
            File dir = new File(cacheDir);
            if (dir.exists() || dir.mkdirs()) {
                File file = new File(dir, "Audiopair.wav");
                if (file.exists() && !TextUtils.isEmpty(file.getAbsolutePath())) {
                    audioPlayer = new AudioPlayer(SdkManager.getInstance().getContext(), false, file.getAbsolutePath());
                }
            }
        }
    }

    @Override
    public void startVideo() {
        handler.post(searchTask);

        DHWifiUtil dhWifiUtil = new DHWifiUtil(SdkManager.getInstance().getContext());
        ScanResult currentScanResult = dhWifiUtil.b();
        // Stays empty when there is no current scan result or the result has no capabilities
        // string.
        String capabilities = "";
        if (currentScanResult != null && currentScanResult.capabilities != null) {
            capabilities = currentScanResult.capabilities;
        }
        File dir = new File(cacheDir);
        if (dir.exists() || dir.mkdirs()) {
            File file = new File(dir, "Audiopair.wav");
            // Any file left from an earlier run is deleted before startConfig is given this path.
            // As a result, prepareAudioPlayer below only finds a file that is present after the
            // config has started.
            if (file.exists()) {
                file.delete();
            }
            LCSmartConfig.startConfig(deviceSn,
                    ssid,
                    ssidPassword,
                    capabilities,
                    LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
                    file.getAbsolutePath(),
                    true,
                    11000,
                    1);
        } else {
            return;
        }

        prepareAudioPlayer();
        setMute(true);
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            ssid = data.getString("ssid");
            ssidPassword = data.getString("ssidPassword");
            // The serial number comes from the DeviceAddManager instance, not from the bundle.
            // invoke compares every search result against it.
            deviceSn = DeviceAddManager.getInstance()
                    .getSn();
        }
    }

    @Override
    public void stopVideo() {
        // Resetting the tag to 0 makes the next search loop begin at tick 0.
        mView.get()
                .getImageView()
                .setTag(0);
        mView.get()
                .hideImage();
        stopAudio();
        LCSmartConfig.stopConfig();
        handler.removeCallbacks(searchTask);
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0;
        }
    }

    /**
     * Plays the prepared audio with play(true) whenever a player exists. The passed value is not
     * read.
     */
    @Override
    public void setMute(boolean value) {
        if (audioPlayer != null) {
            audioPlayer.play(true);
        }
    }

    @Override
    public void releasePlayer() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Stops the pairing audio the same way stopAudio does, and leaves the player allocated for
     * releasePlayer.
     */
    @Override
    public void capture() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * NetSDK search callback for each found device. The serial number bytes are turned into a
     * string, and only an exact match with deviceSn sends message 1. deviceSn must already be set,
     * because equals is called on it.
     */
    @Override
    public void invoke(long rHandle, DEVICE_NET_INFO_EX2 arg1) {
        String szSerialNo = StringUtility.byteArray2String(arg1.stuDevInfo.szSerialNo);
        if (szSerialNo != null) {
            LogHelper.d("blue",
                    "sn: " + szSerialNo,
                    null);
        }
        if (deviceSn.equals(szSerialNo)) {
            handler.obtainMessage(1)
                    .sendToTarget();
        }
    }
}
