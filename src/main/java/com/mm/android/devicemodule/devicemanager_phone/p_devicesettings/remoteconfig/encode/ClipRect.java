/*
 * One shared copy of a channel's encode config is held between reads and saves. read() runs a
 * BaseTask: doTask fetches the config, plus channel titles when asked, and onPostExecute keeps a
 * successful result, derives capabilities from it and answers the single listener. The stream
 * setters edit index 0 of the held main or extra stream in place. The compression, frame rate and
 * resolution setters also call changed(), which rebuilds the capabilities and answers
 * onEncodeInfoReceived at once. saveConfig writes the info it is given, then the channel title,
 * and reports one result code.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_VIDEOENC_OPT;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapOption;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.VideoStandar;

import java.util.ArrayList;
import java.util.Arrays;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;
import videoformat.ResolutionUtil;
import videoformat.VideoFormatNames;

/**
 * The encode settings of one device channel (the device SDK's "Encode" config), shared by the
 * remote config screens: read, edited in place stream by stream, and written back with the
 * channel's name. The tree holds no encode capability query: the options offered for a stream
 * are the compressions that VideoFormatNames names and the stream's own resolution, frame rate
 * and bit rate as the device answered them.
 */
public class ClipRect {

    /**
     * There is only one listener, set through setListener; answers go to whichever screen set it
     * last.
     */
    public interface ConfigListener {
        /** A read (or a changed compression, resolution or frame rate): 0, or the error. */
        void onEncodeInfoReceived(int result, CFG_ENCODE_INFO info, EncodeCapabilities capabilities, VideoStandar standard);

        /** A read for the remote config list, with the device's channel names. */
        void onEncodeCapabilities(int result, CFG_ENCODE_INFO info, EncodeCapabilities capabilities, VideoStandar standard,
                                  ArrayList<String> channelNames);

        void onCommandResult(int result);

        void onSaveResult(int result);
    }

    /**
     * A single instance is shared, so the held config belongs to the screen that read it last.
     */
    private static final ClipRect INSTANCE = new ClipRect();

    private ConfigListener listener;
    /**
     * Null until a successful read and after reset(); while null, stream() hands the setters a
     * throwaway object.
     */
    private CFG_ENCODE_INFO encodeInfo;
    private EncodeCapabilities encodeCapabilities;
    /**
     * Created once and passed unchanged with every answer; nothing here sets its fields.
     */
    private final VideoStandar videoStandar = new VideoStandar();

    public static ClipRect getInstance() {
        return INSTANCE;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public CFG_ENCODE_INFO getEncodeInfo() {
        return encodeInfo;
    }

    public EncodeCapabilities getEncodeCapabilities() {
        return encodeCapabilities;
    }

    public void reset() {
        // reset() keeps the listener; only the held config and capabilities are cleared.
        encodeInfo = null;
        encodeCapabilities = null;
    }

    /** Reads the channel's config; answers onEncodeInfoReceived. */
    public void loadEncodeConfig(Device device, int channel) {
        read(device, channel, false);
    }

    /** Reads the channel's config and the device's channel names; answers onEncodeCapabilities. */
    public void requestEncode(Device device, int channel) {
        read(device, channel, true);
    }

    private void read(final Device device, final int channel, final boolean withNames) {
        // A one-element array and a list let the anonymous task fill results in doTask and read
        // them in onPostExecute, since the captured locals must be final.
        final CFG_ENCODE_INFO[] read = new CFG_ENCODE_INFO[1];
        final ArrayList<String> names = new ArrayList<String>();
        new BaseTask() {
            {
                // The task's device is set in an initializer block because the anonymous class has
                // no constructor of its own.
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                read[0] = NetSdkApiModule.INSTANCE.getEncodeConfig(handle.handle, channel).getData();
                if (read[0] == null) {
                    // Null data returns the SDK's last error, or -1 when that is 0, so a failed
                    // read is never reported as 0.
                    return INetSDK.GetLastError() != 0 ? INetSDK.GetLastError() : -1;
                }
                if (withNames) {
                    // Titles are fetched only after the config read succeeds, asking for
                    // device.getChannelCount() of them.
                    names.addAll(NetSdkApiModule.INSTANCE.getChannelTitles(handle.handle, device.getChannelCount()));
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Only a success replaces the held config. On failure the earlier capabilities are
                // still passed on, next to a null config.
                if (result == 0) {
                    encodeInfo = read[0];
                    encodeCapabilities = capabilitiesOf(encodeInfo);
                }
                // Without a listener the result is still kept for getEncodeInfo().
                if (listener == null) {
                    return;
                }
                if (withNames) {
                    listener.onEncodeCapabilities(result, read[0], encodeCapabilities, videoStandar, names);
                } else {
                    listener.onEncodeInfoReceived(result, read[0], encodeCapabilities, videoStandar);
                }
            }
        }.execute();
    }

    private static EncodeCapabilities capabilitiesOf(CFG_ENCODE_INFO info) {
        EncodeCapabilities capabilities = new EncodeCapabilities();
        // Only the first entry of each stream array and each format array is filled.
        capabilities.mainFormat[0] = optionOf(info.stuMainStream[0]);
        capabilities.extraFormat[0] = optionOf(info.stuExtraStream[0]);
        return capabilities;
    }

    private static EncodeCapOption optionOf(CFG_VIDEOENC_OPT stream) {
        EncodeCapOption option = new EncodeCapOption();
        // Each call copies all VideoFormatNames compressions. The resolution list has one entry,
        // the current one. The frame rate is cut to int and raised to at least 1, so 0 gives
        // FPSMax 1. The bit rate range is the current bit rate alone.
        option.VideoCompressionTypes = new ArrayList<String>(Arrays.asList(VideoFormatNames.compressionTypes));
        option.VideoResolutionTypes.add(ResolutionUtil.getResolution(stream.stuVideoFormat.nWidth, stream.stuVideoFormat.nHeight));
        option.FPSMax = Math.max(1, (int) stream.stuVideoFormat.nFrameRate);
        option.BitRateMin = stream.stuVideoFormat.nBitRate;
        option.BitRateMax = stream.stuVideoFormat.nBitRate;
        return option;
    }

    private CFG_VIDEOENC_OPT stream(boolean isMainStream) {
        if (encodeInfo == null) {
            // Before a read, edits go to a new object and are lost.
            return new CFG_VIDEOENC_OPT();
        }
        return isMainStream ? encodeInfo.stuMainStream[0] : encodeInfo.stuExtraStream[0];
    }

    public void setAudioEnable(boolean isMainStream, boolean enable) {
        stream(isMainStream).bAudioEnable = enable;
    }

    public void setVideoEnable(boolean isMainStream, boolean enable) {
        stream(isMainStream).bVideoEnable = enable;
    }

    public void setBitRateControl(boolean isMainStream, int index) {
        stream(isMainStream).stuVideoFormat.emBitRateControl = index;
    }

    /** index: the position in the screen's quality list, which shows emImageQuality - 1. */
    public void setImageQuality(boolean isMainStream, int index) {
        // Example: index 0 in the screen's list stores quality 1.
        stream(isMainStream).stuVideoFormat.emImageQuality = index + 1;
    }

    public void setBitRate(boolean isMainStream, int bitRate) {
        stream(isMainStream).stuVideoFormat.nBitRate = bitRate;
    }

    public void setVideoCompression(Device device, int channel, boolean isMainStream, String compression) {
        // The name's position in VideoFormatNames.compressionTypes is stored, e.g. the third name
        // stores 2. An unknown name leaves the stream as it was, but changed() still answers.
        int index = Arrays.asList(VideoFormatNames.compressionTypes).indexOf(compression);
        if (index >= 0) {
            stream(isMainStream).stuVideoFormat.emCompression = index;
        }
        changed();
    }

    public void setFps(Device device, int channel, boolean isMainStream, int fps) {
        stream(isMainStream).stuVideoFormat.nFrameRate = fps;
        changed();
    }

    public void setResolution(Device device, int channel, boolean isMainStream, String resolution) {
        // A null result from parseResolution leaves width and height unchanged; otherwise index 0
        // is width and 1 is height.
        int[] size = ResolutionUtil.parseResolution(resolution);
        if (size != null) {
            stream(isMainStream).stuVideoFormat.nWidth = size[0];
            stream(isMainStream).stuVideoFormat.nHeight = size[1];
        }
        changed();
    }

    /** The options that follow a changed format are those of the held config. */
    private void changed() {
        // The answer runs on the caller's thread, with -1 and a null config when nothing is held.
        if (encodeInfo != null) {
            encodeCapabilities = capabilitiesOf(encodeInfo);
        }
        if (listener != null) {
            listener.onEncodeInfoReceived(encodeInfo != null ? 0 : -1, encodeInfo, encodeCapabilities, videoStandar);
        }
    }

    /** Writes the config and the channel's name; answers onSaveResult with 0 or the error. */
    public void saveConfig(final Device device, final int channel, final String channelName, final CFG_ENCODE_INFO info) {
        new BaseTask() {
            {
                mLoginDevice = device;
            }

            @Override
            protected Integer doTask(LoginHandle handle, String... params) {
                IN_SetNewDevConfig in = new IN_SetNewDevConfig();
                in.nCommand = "Encode";
                in.nChannelID = channel;
                in.nCommandObject = info;
                OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
                if (!ConfigManager.instance().setNewDevConfig(handle.handle, in, out)) {
                    // The device's own error code comes first; the SDK's last error is used only
                    // when that is 0.
                    return out.nErrorCode != 0 ? out.nErrorCode : INetSDK.GetLastError();
                }
                // The title is written only after the config succeeds. If the title fails, the
                // error is reported even though the config is already on the device.
                if (!NetSdkApiModule.INSTANCE.setEncodeChannelTitle(handle.handle, channel, channelName)) {
                    return INetSDK.GetLastError() != 0 ? INetSDK.GetLastError() : -1;
                }
                return 0;
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (listener != null) {
                    // The held config is not replaced by the saved info here; a later read brings
                    // it back in.
                    listener.onSaveResult(result);
                }
            }
        }.execute();
    }
}
