/*
 * Holds the request values for adding a picture: device and channel identifiers, a picture URL, a
 * name, a relationship label and a savePic flag. Every field is public and also has a getter and
 * setter. Callers can fill it through the all-argument constructor, through the no-argument
 * constructor plus setters, or by writing fields directly. @Keep marks the class to be retained
 * when the build shrinks code, and Serializable lets it be written with Java object serialization.
 * Two text forms are built from the same six fields.
 */
package com.talberel.autonet.smbdevicesetandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AddPicParam implements Serializable {

    /**
     * Stores each argument exactly as given, with no null or format checks; savePic is the only
     * primitive field, so it is the only one that can never be null.
     */
    public AddPicParam(String deviceId, String channelId, String url, String name, String relationship, boolean savePic) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.url = url;
        this.name = name;
        this.relationship = relationship;
        this.savePic = savePic;
    }

    public String deviceId;
    public String channelId;
    public String url;
    public String name;
    public String relationship;
    public boolean savePic;

    /**
     * Leaves every String field null and savePic false, the Java defaults, for callers that fill
     * the object through setters or field writes.
     */
    public AddPicParam() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public String getRelationship() {
        return relationship;
    }

    public boolean getSavePic() {
        return savePic;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setSavePic(boolean savePic) {
        this.savePic = savePic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds a brace-wrapped list of name:value pairs in declaration order, with no quoting or
     * escaping, so the result is not JSON; a null field prints as the word null, e.g.
     * {deviceId:d1,channelId:null,...,savePic:true}.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{");
        stringBuffer.append("deviceId:");
        stringBuffer.append(deviceId);
        stringBuffer.append(",");
        stringBuffer.append("channelId:");
        stringBuffer.append(channelId);
        stringBuffer.append(",");
        stringBuffer.append("url:");
        stringBuffer.append(url);
        stringBuffer.append(",");
        stringBuffer.append("name:");
        stringBuffer.append(name);
        stringBuffer.append(",");
        stringBuffer.append("relationship:");
        stringBuffer.append(relationship);
        stringBuffer.append(",");
        stringBuffer.append("savePic:");
        stringBuffer.append(savePic);
        stringBuffer.append("}");

        return stringBuffer.toString();
    }

    /**
     * Emits one name=value line per field, each ending in a newline including the last, with
     * values appended as-is and no percent-encoding; deviceId d1 and savePic false give the lines
     * deviceId=d1 and savePic=false.
     */
    public String getUrlEncodedParam() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("deviceId=");
        stringBuffer.append(deviceId);
        stringBuffer.append("\n");
        stringBuffer.append("channelId=");
        stringBuffer.append(channelId);
        stringBuffer.append("\n");
        stringBuffer.append("url=");
        stringBuffer.append(url);
        stringBuffer.append("\n");
        stringBuffer.append("name=");
        stringBuffer.append(name);
        stringBuffer.append("\n");
        stringBuffer.append("relationship=");
        stringBuffer.append(relationship);
        stringBuffer.append("\n");
        stringBuffer.append("savePic=");
        stringBuffer.append(savePic);
        stringBuffer.append("\n");

        return stringBuffer.toString();
    }
}
