/*
 * Describes one page of a preset list request by device sn, channel and paging values, and
 * serializes them to name=value lines in the order sn, chan, page, pageSize, each ending in a
 * newline. The three int fields read 0 when the no-arg constructor is used and no setter is
 * called.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetPresetListParam
        implements Serializable {
    public int chan;
    public int page;
    public int pageSize;
    public String sn;

    /**
     * Parameters come as sn, chan, page, pageSize, and no range check is made on page or pageSize.
     */
    public GetPresetListParam(String sn, int chan, int page, int pageSize) {
        super();
        this.sn = sn;
        this.chan = chan;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getChan() {
        return this.chan;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSn() {
        return this.sn;
    }

    /**
     * For sn S1, chan 1, page 2 and pageSize 20 the result is
     * "sn=S1\nchan=1\npage=2\npageSize=20\n".
     */
    public String getUrlEncodedParam() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("sn=");
        buffer.append(this.sn);
        buffer.append("\n");
        buffer.append("chan=");
        buffer.append(this.chan);
        buffer.append("\n");
        buffer.append("page=");
        buffer.append(this.page);
        buffer.append("\n");
        buffer.append("pageSize=");
        buffer.append(this.pageSize);
        buffer.append("\n");
        return buffer.toString();
    }

    public void setChan(int chan) {
        this.chan = chan;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "{sn:" + this.sn + "," + "chan:" + this.chan + "," + "page:" + this.page + "," + "pageSize:" + this.pageSize + "}";
    }

    public GetPresetListParam() {
        super();
    }
}
