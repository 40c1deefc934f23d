package com.zalletia.event;

/**
 * Posted once the signed-in user's session and hosts are set: the push client then registers its
 * push token for that user.
 */
public class PushServiceEvent {
    public boolean isStart = true;
}
