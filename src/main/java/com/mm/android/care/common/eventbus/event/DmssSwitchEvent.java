package com.mm.android.care.common.eventbus.event;

/**
 * Switch to the device-add page for a device: its serial number, product id, site, device name
 * and security code (encrypted with the serial number, or the name, before the page opens).
 */
public class DmssSwitchEvent {
    public String sn;
    public String pid;
    public String siteId;
    public String dn;
    public String sc;

    public DmssSwitchEvent(String sn, String pid, String siteId, String dn, String sc) {
        this.sn = sn;
        this.pid = pid;
        this.siteId = siteId;
        this.dn = dn;
        this.sc = sc;
    }
}
