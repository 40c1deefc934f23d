package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * A talk-back offer of an alarm hub's camera: the channel to talk on and how many minutes after
 * the alarm the talk may still start (timeLimit).
 */
public class ArcTalkBackInfo implements Serializable {
    private int channel;
    private int timeLimit;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
