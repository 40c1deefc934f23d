/*
 * Reads channel names and channel counts from a logged-in device through INetSDK and
 * ConfigManager. getChannelNames works from the channel count already stored on the LoginHandle.
 * It first tries one bulk name query, and if that fails it falls back to one config query per
 * channel, appending to the caller's list in channel order. getChannelCount picks its device
 * queries from the handle's channel field and returns 0 when they fail. The listener overload runs
 * the names query inside a QueryChannelNamesTask.
 */
package com.mm.android.care.common.channelname;

import com.company.NetSDK.AV_CFG_ChannelName;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_CHN_COUNT_INFO;
import com.company.NetSDK.SDKDEV_SYSTEM_ATTR_CFG;
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.login.IN_GetDevConfig;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.care.common.login.OUT_GetDevConfig;
import com.mm.android.care.common.mm.commonconfig.ConfigManager;
import com.mm.android.care.common.mm.params.IN_GetNewDevConfig;
import com.mm.android.care.common.mm.params.OUT_GetNewDevConfig;
import com.mm.android.care.common.utils.StringUtility;

import java.util.List;

public class ChannelNameServer {
    private static ChannelNameServer mInstance;

    public static ChannelNameServer instance() {
        if (mInstance == null) {
            mInstance = new ChannelNameServer();
        }

        return mInstance;
    }

    /**
     * 查询通道数量
     */
    public int getChannelCount(LoginHandle handle) {
        int channelCount = 0;
        // A low byte of 0xFF on channelNumber selects the production-definition query. Any other
        // value uses the device config query, with a state query as its fallback.
        if ((handle.channelNumber & 0xFF) != 0xFF) {
            IN_GetDevConfig in = new IN_GetDevConfig();
            in.nCommand = 1;
            in.nChannelID = 0;
            OUT_GetDevConfig out = new OUT_GetDevConfig();
            out.outData = new Object[1];
            SDKDEV_SYSTEM_ATTR_CFG sysAttr = new SDKDEV_SYSTEM_ATTR_CFG();
            out.outData[0] = sysAttr;
            boolean success = ConfigManager.instance().getDevConfig(handle.handle, in, out);
            if (!success) {
                NET_DEV_CHN_COUNT_INFO devCnInfo = new NET_DEV_CHN_COUNT_INFO();
                if (INetSDK.QueryDevState(handle.handle, 82, devCnInfo, 5000)) {
                    channelCount = devCnInfo.stuVideoIn.nMaxTotal;
                }
            }
            else {
                // Masking reads the byte as unsigned, so a stored byte of -2 yields 254 rather
                // than a negative count.
                channelCount = ((SDKDEV_SYSTEM_ATTR_CFG) out.outData[0]).byVideoCaptureNum & 0xFF;
            }
        }
        else {
            SDK_PRODUCTION_DEFNITION pro = new SDK_PRODUCTION_DEFNITION();
            if (INetSDK.QueryProductionDefinition(handle.handle, pro, 5000)) {
                // The count is local video inputs plus remote input channels; for example 4 + 8
                // gives 12.
                channelCount = pro.nVideoInChannel + pro.nMaxRemoteInputChannels;
            }
        }

        return channelCount;
    }

    /**
     * 获取通道名称
     * @param channelIndex 如果为 -1 ，则获取所有通道的名称
     */
    public int getChannelNames(LoginHandle handle, int channelIndex, List<String> channelNames) {
        int result = 0;

        int channelCount = handle.channelNumber;
        // No stored channels means no names. -1 is the only failure code; every other path returns
        // 0, even when single lookups fail.
        if (channelCount <= 0) {
            return -1;
        }

        int startChannel = 0;
        int endChannel = 0;

        if (channelIndex == -1) {
            startChannel = 0;
            endChannel = channelCount;
        }
        else {
            startChannel = channelIndex;
            endChannel = channelIndex + 1;
        }

        // Each name occupies a fixed 32-byte slot. With 4 channels the buffer is 128 bytes, and
        // channelIndex 2 copies bytes 64 to 95. channelIndex must be below channelCount, or the
        // copy runs past the buffer.
        byte[] nameBuffer = new byte[32 * channelCount];

        if (INetSDK.QueryChannelName(handle.handle, nameBuffer,
                nameBuffer.length, 5000)) {
            for (int i = startChannel; i < endChannel; i++) {
                byte[] nameTemp = new byte[32];
                System.arraycopy(nameBuffer, i * 32, nameTemp, 0, 32);
                channelNames.add(StringUtility.byteArray2String(nameTemp));
            }
        }
        else {
            // The fallback adds exactly one entry per requested channel, so list positions still
            // line up with channel numbers.
            for (int i = startChannel; i < endChannel; i++) {
                IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                in.nStrCommand = "ChannelTitle";
                in.nChannelID = i;
                OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                out.outData = new AV_CFG_ChannelName();
                if (ConfigManager.instance().getNewDevConfig(handle.handle, in, out)) {
                    String name = StringUtility.byteArray2String(((AV_CFG_ChannelName) out.outData).szName);
                    channelNames.add(name);
                }
                else { // 获取失败则添加 null
                    channelNames.add(null);
                }
            }
        }

        return result;
    }

    public void getChannelNames(Device loginDevice, int channelNum, QueryChannelNamesTask.OnQueryChannelNamesListener listener) {
        (new QueryChannelNamesTask(loginDevice, channelNum, listener)).execute(new String[0]);
    }
}
