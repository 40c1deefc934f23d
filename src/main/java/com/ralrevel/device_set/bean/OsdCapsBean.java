package com.ralrevel.device_set.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the device's OSD can show, as the OSD screen keeps it from the OSD query's caps: the channel
 * title, the time title, the logo, and the groups of items that can't be shown together.
 */
public class OsdCapsBean implements Serializable {
    public boolean supportChannelTitle;
    public OsdCapsTimeBean timeTitle;
    public boolean supportLogoOsd;
    public List<ArrayList> osdConflictTable;

    public boolean getSupportChannelTitle() {
        return supportChannelTitle;
    }

    public OsdCapsTimeBean getTimeTitle() {
        return timeTitle;
    }

    public boolean getSupportLogoOsd() {
        return supportLogoOsd;
    }

    public List<ArrayList> getOsdConflictTable() {
        return osdConflictTable;
    }
}
