package com.mm.android.mobilecommon.entity;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * The video messages a search found on a device, and how many.
 */
public class GetVideoMessageInfoWrap implements Serializable {
    private int found;
    private ArrayList<GetVideoMessageInfo> videoMessageInfos;

    public int getFound() {
        return found;
    }

    public ArrayList<GetVideoMessageInfo> getVideoMessageInfos() {
        return videoMessageInfos;
    }
}
