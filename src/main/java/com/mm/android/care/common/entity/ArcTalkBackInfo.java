package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * The talk part of an alarm hub's talk-back message: the channel to talk on and how many minutes
 * after the alarm talking is still allowed (TimeUtils.devTimeDiff).
 */
public class ArcTalkBackInfo implements Serializable {
    private int channel;
    private long timeLimit;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }
}
