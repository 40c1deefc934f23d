/*
 * Holds two integer ids and a string under the names cid, did and vk, with a getter and setter for
 * each. It neither extends BaseEvent nor posts itself.
 */
package com.mm.android.care.common.dmss.event;

public class VKEvent {

    private int cid;
    private int did;
    private String vk;

    public VKEvent(int cid, int did, String vk) {
        this.cid = cid;
        this.did = did;
        this.vk = vk;
    }

    /**
     * did keeps the int default of 0, so a receiver cannot tell an unset did from a real 0.
     */
    public VKEvent(int cid, String vk) {
        this.cid = cid;
        this.vk = vk;
    }

    public int getCid() {
        return cid;
    }

    public int getDid() {
        return did;
    }

    public String getVk() {
        return vk;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }
}
