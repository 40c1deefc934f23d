/*
 * Presents a process-wide singleton over native reporting functions, where each public method
 * forwards to a private static native counterpart. init hands certificate, protocol and log
 * settings to native code, and unInit tears that state down, so calls belong between the two.
 * reportP2PTraversalInfo converts its enum arguments to ordinals before crossing into native code,
 * so those enums define the integer values that are sent.
 */
package com.cloud.saas.common.login;

public class ReportManager {

    /**
     * Stream mode values: -1 error, 0 P2P, 1 MTS.
     */
    public static final int STREAM_MODE_ERR = -1;
    public static final int STREAM_MODE_P2P = 0;
    public static final int STREAM_MODE_MTS = 1;
    /**
     * Created lazily by getInstance and never reset.
     */
    private static ReportManager sInstance;

    /**
     * Sent to native code by ordinal (0, 1, 2), so reordering these constants changes the reported
     * values.
     */
    public enum TRAVERSAL_INFO {
        STATUS_LAN,
        STATUS_P2P,
        STATUS_RELAY
    };

    /**
     * Also sent as an ordinal, 0 or 1.
     */
    public enum DEVICE_TYPE {
        DEVICE_LC,
        DEVICE_DH
    };

    public enum PROTOCOL_TYPE {
        PROT_HTTP,
        PROT_HTTPS
    };
    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized ReportManager getInstance() {
        if (null == sInstance) {
            sInstance = new ReportManager();
        }
        return sInstance;
    }

    public void init (String certKey, char certSecurity, int protocolType, int logType) {
        // jniInit returns a long that is discarded here, so init gives the caller no status.
        jniInit(certKey, certSecurity, protocolType, logType);
    }
    public void unInit () {
        jniUnInit();
    }
    public boolean addDeviceInfo (String jsonStr) {
        return jniAddDeviceInfo(jsonStr);
    }
    public boolean deleteDeviceInfo (String jsonStr) {
        return jniDeleteDeviceInfo(jsonStr);
    }
    public boolean reportPullStream (String sn, String puid, int channelNo, int streamType, Integer streamMode) {
        return jniReportPullStream(sn, puid, channelNo, streamType, streamMode);
    }
    public boolean reportStopPullStream (String sn, String puid, int channelNo, int streamType) {
        return jniReportStopPullStream(sn, puid, channelNo, streamType);
    }
    public boolean getStreamMode (String sn, int channelNo, int streamType, Integer streamMode) {
        return jniGetStreamMode(sn, channelNo, streamType, streamMode);
    }
    public boolean reportP2PTraversalInfo (String sn, String puid, char type, String ip, char port, TRAVERSAL_INFO traversalInfo, DEVICE_TYPE dhdeviceType) {
        // STATUS_RELAY and DEVICE_DH arrive as 2 and 1.
        return jniReportP2PTraversalInfo(sn, puid, type, ip, port, traversalInfo.ordinal(), dhdeviceType.ordinal());
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ReportManager () {

    }

    private static native boolean jniAddDeviceInfo (String jsonStr);
    private static native boolean jniDeleteDeviceInfo (String jsonStr);
    private static native long jniInit (String certKey,char certSecurity,int protocolType,int logType);
    private static native void jniUnInit ();
    private static native boolean jniReportPullStream (String sn, String puid, int channelNo, int streamType, Integer streamMode);
    private static native boolean jniReportStopPullStream (String sn, String puid, int channelNo, int streamType);
    private static native boolean jniGetStreamMode (String sn, int channelNo, int streamType, Integer streamMode);
    private static native boolean jniReportP2PTraversalInfo (String sn, String puid, char type, String ip, char port, int share, int protocolType);
}
