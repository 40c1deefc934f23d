package com.mm.android.mobilecommon.eventbus.event;

/**
 * The phone's network came or went: its code is CODE_NETWORK_CONNECT or CODE_NETWORK_DISCONNECT.
 */
public class NetworkChange extends BaseEvent {
    public static final String CODE_NETWORK_CONNECT = "CODE_NETWORK_CONNECT";
    public static final String CODE_NETWORK_DISCONNECT = "CODE_NETWORK_DISCONNECT";

    public NetworkChange(String code) {
        super(code);
    }
}
