package com.mm.android.care.common.eventbus.event;

import androidx.core.util.Consumer;

/**
 * The site chosen on the site page for adding a device: its id, area index, time zone and
 * daylight-saving times, with the request code and the reply to whoever asked for it.
 */
public class PushSiteEvent {
    public String site;
    public int siteAreaIndex;
    public String requestCode;
    public String beginSunTime;
    public String endSunTime;
    public String beginWeekSunTime;
    public String endWeekSunTime;
    public Boolean dstEnable;
    public Consumer<String> siteResultConsumer;

    public PushSiteEvent(String site, int siteAreaIndex, String requestCode, String beginSunTime,
                         String endSunTime, String beginWeekSunTime, String endWeekSunTime,
                         Boolean dstEnable, Consumer<String> siteResultConsumer) {
        this.site = site;
        this.siteAreaIndex = siteAreaIndex;
        this.requestCode = requestCode;
        this.beginSunTime = beginSunTime;
        this.endSunTime = endSunTime;
        this.beginWeekSunTime = beginWeekSunTime;
        this.endWeekSunTime = endWeekSunTime;
        this.dstEnable = dstEnable;
        this.siteResultConsumer = siteResultConsumer;
    }
}
