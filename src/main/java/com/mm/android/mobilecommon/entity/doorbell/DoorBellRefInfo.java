/*
 * Plain holder of one link: the door bell and chime ids are strings, the link's own id is a long,
 * and state is free text. The setters store values unchanged.
 */
package com.mm.android.mobilecommon.entity.doorbell;

import java.io.Serializable;

/**
 * A link between a door bell and a chime (small bell); state is the link's state.
 */
public class DoorBellRefInfo implements Serializable {
    /**
     * A long that starts at 0 until setId is called, so here a link set to id 0 looks the same as
     * one never given an id.
     */
    private long id;
    private String doorBellId;
    private String smallBellId;
    private String state;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoorBellId() {
        return doorBellId;
    }

    public void setDoorBellId(String doorBellId) {
        this.doorBellId = doorBellId;
    }

    public String getSmallBellId() {
        return smallBellId;
    }

    public void setSmallBellId(String smallBellId) {
        this.smallBellId = smallBellId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
