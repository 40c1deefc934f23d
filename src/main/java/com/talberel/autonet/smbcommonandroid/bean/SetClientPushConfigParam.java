/*
 * Gathers eleven values for a client push configuration in one mutable, serializable bean kept by
 * @Keep. The values are an int timezone offset plus string ids, an app key, a time format, a push
 * type, a language, a sound and a message config. They are set through the eleven-argument
 * constructor or the setters, and read back field by field or through the two renderings. Both
 * renderings list the fields in the same order as the constructor.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SetClientPushConfigParam implements Serializable {

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getTerminalUuid() {
        return terminalUuid;
    }

    public void setTerminalUuid(String terminalUuid) {
        this.terminalUuid = terminalUuid;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getSystemPushType() {
        return systemPushType;
    }

    public void setSystemPushType(String systemPushType) {
        this.systemPushType = systemPushType;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getClientPushIdVoip() {
        return clientPushIdVoip;
    }

    public void setClientPushIdVoip(String clientPushIdVoip) {
        this.clientPushIdVoip = clientPushIdVoip;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getMessagePushConfig() {
        return messagePushConfig;
    }

    public void setMessagePushConfig(String messagePushConfig) {
        this.messagePushConfig = messagePushConfig;
    }

    /**
     * timezoneOffset is the only primitive field, so it defaults to 0 instead of null when unset.
     */
    public int timezoneOffset;
    public String terminalUuid;
    public String clientPushId;
    public String timeFormat;
    public String systemPushType;
    public String appKey;
    public String clientPushIdVoip;
    public String terminalId;
    public String language;
    public String sound;
    public String messagePushConfig;

    /**
     * Arguments are positional and ten of them are Strings, so swapping two String arguments
     * compiles without error; match the order against the parameter names.
     */
    public SetClientPushConfigParam(int timezoneOffset, String terminalUuid, String clientPushId, String timeFormat, String systemPushType, String appKey, String clientPushIdVoip, String terminalId, String language, String sound, String messagePushConfig) {
        this.timezoneOffset = timezoneOffset;
        this.terminalUuid = terminalUuid;
        this.clientPushId = clientPushId;
        this.timeFormat = timeFormat;
        this.systemPushType = systemPushType;
        this.appKey = appKey;
        this.clientPushIdVoip = clientPushIdVoip;
        this.terminalId = terminalId;
        this.language = language;
        this.sound = sound;
        this.messagePushConfig = messagePushConfig;
    }


    /**
     * All ten strings start null and timezoneOffset starts at 0; both renderings print unset
     * strings as null.
     */
    public SetClientPushConfigParam() {

    }
    /**
     * Produces eleven key=value lines, each ending in a newline, e.g. timezoneOffset=480 for an
     * offset of 480. Values are concatenated as they are, with no escaping, so a newline inside
     * messagePushConfig splits it across lines of the output.
     */
    public String getUrlEncodedParam() {
        return "timezoneOffset=" + timezoneOffset + "\n" +
                "terminalUuid=" + terminalUuid + "\n" +
                "clientPushId=" + clientPushId + "\n" +
                "timeFormat=" + timeFormat + "\n" +
                "systemPushType=" + systemPushType + "\n" +
                "appKey=" + appKey + "\n" +
                "clientPushIdVoip=" + clientPushIdVoip + "\n" +
                "terminalId=" + terminalId + "\n" +
                "language=" + language + "\n" +
                "sound=" + sound + "\n" +
                "messagePushConfig=" + messagePushConfig + "\n";
    }

    @Override
    public String toString() {
        // Uses the same eleven fields and order as getUrlEncodedParam, separated by commas with
        // none after the last, e.g. a default instance starts {timezoneOffset:0,terminalUuid:null,
        // and ends messagePushConfig:null}.
        return "{" +
                "timezoneOffset:" + timezoneOffset + "," +
                "terminalUuid:" + terminalUuid + "," +
                "clientPushId:" + clientPushId + "," +
                "timeFormat:" + timeFormat + "," +
                "systemPushType:" + systemPushType + "," +
                "appKey:" + appKey + "," +
                "clientPushIdVoip:" + clientPushIdVoip + "," +
                "terminalId:" + terminalId + "," +
                "language:" + language + "," +
                "sound:" + sound + "," +
                "messagePushConfig:" + messagePushConfig + "" +
                "}";
    }



}
