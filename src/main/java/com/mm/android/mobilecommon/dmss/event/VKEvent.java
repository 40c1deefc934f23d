/*
 * A plain data holder with three ints and a string and no EventBus call of its own. Each
 * constructor sets only some of the fields, and the rest keep Java's default of 0.
 */
package com.mm.android.mobilecommon.dmss.event;

public class VKEvent {

    private int cid ;
    private int did;
    private String vk;
    private int taskIndex;

    public VKEvent(int cid, int did, String vk) {
        this.cid = cid;
        this.did = did;
        this.vk = vk;
    }

    /**
     * did and taskIndex stay 0, so getDid returns 0 for an event built this way.
     */
    public VKEvent(int cid, String vk) {
        this.cid = cid;
        this.vk = vk;
    }

    public VKEvent(int cid, String vk, int taskIndex) {
        this.cid = cid;
        this.vk = vk;
        this.taskIndex = taskIndex;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getVk() {
        return vk;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }
}
