// Stand-in for a play SDK class (outside code, not served): the live stream of a DPS platform camera; a plain holder of the values set on it.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

public class DPSRTCameraParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private final RealInfo realInfo = new RealInfo();

    public RealInfo getRealInfo() { return realInfo; }

    public static class RealInfo implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private int streamType;

        public int getStreamType() { return streamType; }
        public void setStreamType(int streamType) { this.streamType = streamType; }
    }
}
