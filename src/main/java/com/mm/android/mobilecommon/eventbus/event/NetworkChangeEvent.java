package com.mm.android.mobilecommon.eventbus.event;

/**
 * The phone's network changed: whether the default network is usable, in which scene and for
 * which room (as SendBroadcastActionUtil.sendNetworkChangeNotifyAction posts it).
 */
public class NetworkChangeEvent {
    public final String scene;
    public final String roomImpactID;
    public final boolean isNetworkDefaultAvailable;

    public NetworkChangeEvent(String scene, String roomImpactID, boolean isNetworkDefaultAvailable) {
        this.scene = scene;
        this.roomImpactID = roomImpactID;
        this.isNetworkDefaultAvailable = isNetworkDefaultAvailable;
    }
}
