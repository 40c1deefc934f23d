/*
 * Carries a device id plus an integer channel, page number and page size for a preset-list
 * request, and can print them as name=value lines or as a brace-wrapped record. The no-argument
 * constructor leaves deviceId null and the three ints at 0, and no value is range-checked.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPresetListParam implements Serializable {
    public int chan;

    public String deviceId;

    public int page;

    public int pageSize;

    public GetPresetListParam(String deviceId, int chan, int page, int pageSize) {
        this.deviceId = deviceId;
        this.chan = chan;
        this.page = page;
        this.pageSize = pageSize;
    }

    public GetPresetListParam() {
    }

    public int getChan() {
        return this.chan;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Example: deviceId "d1", chan 1, page 1 and pageSize 20 yield deviceId=d1, chan=1, page=1 and
     * pageSize=20, each on its own line ending in a newline.
     */
    public String getUrlEncodedParam() {
        String result = "";
        result += "deviceId=" + this.deviceId + "\n";
        result += "chan=" + this.chan + "\n";
        result += "page=" + this.page + "\n";
        result += "pageSize=" + this.pageSize + "\n";
        return result;
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        String result = "{";
        result += "deviceId:" + this.deviceId + ",";
        result += "chan:" + this.chan + ",";
        result += "page:" + this.page + ",";
        result += "pageSize:" + this.pageSize;
        result += "}";
        return result;
    }
}
