/*
 * A Serializable bean holding one row of the alarmchannel table, with plain getters and setters
 * and no logic of its own.
 */
package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

/** An alarm output channel of a device (table alarmchannel): its device id, number, name and state. */
public class AlarmChannel implements Serializable {
    private int id;
    private int did;
    private int num;
    private String name;
    /**
     * The table stores 0 here unless a value is written, because the column is declared with
     * DEFAULT 0.
     */
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
