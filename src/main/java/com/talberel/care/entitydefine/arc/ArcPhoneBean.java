package com.talberel.care.entitydefine.arc;

import java.io.Serializable;
import java.util.List;

/**
 * One number of an alarm hub's communication list: its position, the number and the events that
 * send it a message or call it.
 */
public class ArcPhoneBean implements Serializable {

    private int index;
    private String phoneNum;
    private List<String> smsEventType;
    private List<String> callEventType;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public List<String> getSmsEventType() {
        return smsEventType;
    }

    public void setSmsEventType(List<String> smsEventType) {
        this.smsEventType = smsEventType;
    }

    public List<String> getCallEventType() {
        return callEventType;
    }

    public void setCallEventType(List<String> callEventType) {
        this.callEventType = callEventType;
    }
}
