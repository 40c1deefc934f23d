/*
 * Describes a frame-rate and video-standard request: a device id, a top-level standard code and a
 * list of remote channels, each RemoteChannelsBean carrying its own channel number and standard.
 * Nothing here relates the top-level standard to the per-channel ones, and both are rendered as
 * stored. toString nests each channel's braced form inside listToString's brackets, while
 * getUrlEncodedParam prints the list through the list's own toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SetVideoFrameRateParam implements Serializable {
    /**
     * deviceId : 设备Id
     * standard : 制式 1:PAL(全帧率)   2:NTSC(全帧率)   3:PAL 中的一半帧率(PAL_H)   4:NTSC 中的一半帧率(NTSC_H)
     * remoteChannels : 远程设备通道数 2
     */

    public String deviceId;
    public String standard;
    /**
     * Entries stay in the caller's order; the class does not sort them or remove duplicates by
     * remoteChan.
     */
    public List<RemoteChannelsBean> remoteChannels;

    public SetVideoFrameRateParam(String deviceId, String standard, List<RemoteChannelsBean> remoteChannels) {
        this.deviceId = deviceId;
        this.standard = standard;
        this.remoteChannels = remoteChannels;
    }

    public SetVideoFrameRateParam() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<RemoteChannelsBean> getRemoteChannels() {
        return remoteChannels;
    }

    public String getStandard() {
        return standard;
    }

    /**
     * Emits lines for deviceId, standard and remoteChannels, each ending in a newline. With a null
     * list the last line reads remoteChannels=null, whereas toString would show [] for the same
     * state.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("deviceId=" + deviceId + "\n");
        temp.append("standard=" + standard + "\n");
        temp.append("remoteChannels=" + remoteChannels + "\n");
        return temp.toString();
    }

    /**
     * Returns "[]" for null or empty, otherwise the comma-joined element strings in brackets. For
     * example, channels 0 and 1 with standard "1" give
     * "[{remoteChan:0,standard:1},{remoteChan:1,standard:1}]". A null entry throws
     * NullPointerException.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object o : list) {
            sb.append(o.toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemoteChannels(List<RemoteChannelsBean> remoteChannels) {
        this.remoteChannels = remoteChannels;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("deviceId:" + deviceId + "," + "standard:" + standard + "," + "remoteChannels:" + listToString(remoteChannels));
        temp.append("}");
        return temp.toString();
    }

    public static class RemoteChannelsBean implements Serializable {
        /**
         * remoteChan : 远程设备通道号
         * standard : 制式
         */

        public int remoteChan;
        public String standard;

        public RemoteChannelsBean(int remoteChan, String standard) {
            this.remoteChan = remoteChan;
            this.standard = standard;
        }

        /**
         * remoteChan is a primitive int, so an instance built here starts at channel 0 with a null
         * standard.
         */
        public RemoteChannelsBean() {
        }

        public int getRemoteChan() {
            return remoteChan;
        }

        public String getStandard() {
            return standard;
        }

        public void setRemoteChan(int remoteChan) {
            this.remoteChan = remoteChan;
        }

        public void setStandard(String standard) {
            this.standard = standard;
        }

        @Override
        public String toString() {
            StringBuilder temp = new StringBuilder();
            temp.append("{");
            temp.append("remoteChan:" + remoteChan + "," + "standard:" + standard);
            temp.append("}");
            return temp.toString();
        }

    }
}
