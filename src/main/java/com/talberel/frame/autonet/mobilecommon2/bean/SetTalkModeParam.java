/*
 * Carries a device id and a talk configuration as a chain of four objects. DataBean holds the
 * device id and a VideoTalkBean; VideoTalkBean holds talk-back mode and call type strings and an
 * OverSeasCloudBean; OverSeasCloudBean holds a ToBean with an integer channel. The four beans are
 * siblings nested directly in the outer class, yet each references the next, and each toString
 * embeds the next one's toString. getUrlEncodedParam and toString on the outer class both render
 * the whole chain.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class SetTalkModeParam implements Serializable {
    public DataBean data;

    /**
     * Stores the reference as given, so later changes to the DataBean or anything below it appear
     * in the output.
     */
    public SetTalkModeParam(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * For device d, mode m, call type c and channel 2, the result is
     * data={videoTalk:{talkBackMode:m,callType:c,overSeasCloud:{to:{channel:2}}},deviceId:d}
     * followed by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        sb.append("data=").append(data);
        sb.append("\n");

        return sb.toString();
    }

    public SetTalkModeParam() {
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "{data:" + data + "}";
    }

    public static class DataBean implements Serializable {
        public VideoTalkBean videoTalk;
        public String deviceId;

        public DataBean(VideoTalkBean videoTalk, String deviceId) {
            this.videoTalk = videoTalk;
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public VideoTalkBean getVideoTalk() {
            return videoTalk;
        }

        /**
         * Leaves videoTalk and deviceId null until the setters run.
         */
        public DataBean() {
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setVideoTalk(VideoTalkBean videoTalk) {
            this.videoTalk = videoTalk;
        }

        @NonNull
        @Override
        public String toString() {
            // A null link anywhere in the chain prints as null and ends the nesting there, for
            // example {videoTalk:null,deviceId:d}.
            return "{videoTalk:" + videoTalk + ",deviceId:" + deviceId + "}";
        }
    }

    public static class VideoTalkBean implements Serializable {
        public String talkBackMode;
        public String callType;
        public OverSeasCloudBean overSeasCloud;

        public VideoTalkBean(String talkBackMode, String callType, OverSeasCloudBean overSeasCloud) {
            this.talkBackMode = talkBackMode;
            this.callType = callType;
            this.overSeasCloud = overSeasCloud;
        }

        public String getCallType() {
            return callType;
        }

        public OverSeasCloudBean getOverSeasCloud() {
            return overSeasCloud;
        }

        public String getTalkBackMode() {
            return talkBackMode;
        }

        public VideoTalkBean() {
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setOverSeasCloud(OverSeasCloudBean overSeasCloud) {
            this.overSeasCloud = overSeasCloud;
        }

        public void setTalkBackMode(String talkBackMode) {
            this.talkBackMode = talkBackMode;
        }

        @NonNull
        @Override
        public String toString() {
            return "{talkBackMode:" + talkBackMode + ",callType:" + callType + ",overSeasCloud:" + overSeasCloud + "}";
        }
    }

    public static class OverSeasCloudBean implements Serializable {
        public ToBean to;

        public OverSeasCloudBean(ToBean to) {
            this.to = to;
        }

        public ToBean getTo() {
            return to;
        }

        public OverSeasCloudBean() {
        }

        public void setTo(ToBean to) {
            this.to = to;
        }

        @NonNull
        @Override
        public String toString() {
            return "{to:" + to + "}";
        }
    }

    /**
     * Holds an int channel, so a no-arg instance reports channel 0 rather than null; an unset
     * channel cannot be told apart from channel 0.
     */
    public static class ToBean implements Serializable {
        public int channel;

        public ToBean(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return channel;
        }

        public ToBean() {
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        @NonNull
        @Override
        public String toString() {
            return "{channel:" + channel + "}";
        }
    }
}
