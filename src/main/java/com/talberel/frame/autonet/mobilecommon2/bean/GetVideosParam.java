/*
 * Carries three string filters, videoType, videoClassify and videoLabel, for a video request and
 * renders them either as key=value lines or as a braced dump; no value is checked or escaped, and
 * null values are written out as null.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetVideosParam implements Serializable {

    public String videoType;
    public String videoClassify;
    public String videoLabel;

    public GetVideosParam() {
    }

    /**
     * Argument order is videoType, videoClassify, videoLabel; any may be null.
     */
    public GetVideosParam(String videoType, String videoClassify, String videoLabel) {
        this.videoType = videoType;
        this.videoClassify = videoClassify;
        this.videoLabel = videoLabel;
    }

    /**
     * Each pair ends with a newline, the last included, with values unescaped: videoType "a",
     * videoClassify null and videoLabel "b" give videoType=a\nvideoClassify=null\nvideoLabel=b\n.
     */
    public String getUrlEncodedParam() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("videoType=")
                .append(videoType)
                .append("\n")
                .append("videoClassify=")
                .append(videoClassify)
                .append("\n")
                .append("videoLabel=")
                .append(videoLabel)
                .append("\n");
        return stringBuilder.toString();
    }

    public String getVideoClassify() {
        return videoClassify;
    }

    public String getVideoLabel() {
        return videoLabel;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoClassify(String videoClassify) {
        this.videoClassify = videoClassify;
    }

    public void setVideoLabel(String videoLabel) {
        this.videoLabel = videoLabel;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Same field order as getUrlEncodedParam but in colon pairs, for example
     * {videoType:a,videoClassify:null,videoLabel:b}.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("videoType:");
        stringBuilder.append(videoType);
        stringBuilder.append(",");
        stringBuilder.append("videoClassify:");
        stringBuilder.append(videoClassify);
        stringBuilder.append(",");
        stringBuilder.append("videoLabel:");
        stringBuilder.append(videoLabel);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
