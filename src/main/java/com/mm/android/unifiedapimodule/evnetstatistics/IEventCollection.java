/*
 * Collects statistics events. The event overloads record by id, key, value and times. The play and
 * talk methods record a session's start, stream begin and result; the stream and result calls take
 * a requestId. The four log-event methods each take only a String result code.
 */
package com.mm.android.unifiedapimodule.evnetstatistics;

import android.app.Application;
import com.mm.android.mobilecommon.entity.db.Device;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Collection of app events for statistics (ProviderManager.getEventCollectionProvider).
 */
public interface IEventCollection extends IProvider {

    void dfxLogEvent(String resultcode);

    void event(String eventId);

    /**
     * Two Strings select this overload; its parameters are a key and a value, while the one-String
     * form takes an event id.
     */
    void event(String key, String value);

    void event(String eventId, String value, String extra);

    void event(String eventId, String key, String value, String extra);

    void event(String eventId, long start, long end, String stepId);

    /**
     * eventType is a long here, unlike the String ids and codes the other overloads take.
     */
    void event(String funId, String channelId, String customize, long startTime, long eventType);

    String getCacheRequestIdByChannelId(String channelId);

    String getRequestId();

    void initEventPush(Application application);

    boolean isUserDebugModeEnable();

    void openSdkLogEvent(String resultcode);

    void p2pLogEvent(String resultcode);

    void playClickStartEvent(Device device);

    void playClickStartEvent(java.util.List<Integer> channellist, java.util.List<Integer> playceventnumerlist, java.util.List<Integer> streamlList, String playprotocol);

    /**
     * playCamera is typed Object here and in the stream and start calls, so the compiler does not
     * check what kind of camera is passed.
     */
    void playResultEvent(String requestId, Object playCamera, long playendtime, String istimeout, int errorCode);

    void playStreamBeginEvent(String requestId, Object playCamera, int streamState, int IFrame, String playnodeidString, String playstatemessage, int reason, String resolution, long streamBeginTime);

    /**
     * Returns a String, as talkStartEvent does, while the matching stream and result calls return
     * nothing.
     */
    String playStartEvent(String requestId, Object playCamera, int winIndex, int subIndex, String deviceSN, int channelId, int channelNum, String playProtocol, long playStartTime);

    void resetEPushService();

    void setAuth(String username, String password);

    /**
     * Takes the same two Strings as setAuth; only the method chosen differs.
     */
    void setAuthWithMd5(String username, String password);

    void setHost(String devIp, int devPort, String user, int devId);

    void setHostAuto();

    void setUserDebugModeEnable(boolean enable);

    void streamLogEvent(String resultcode);

    void talkResultEvent(String requestId, Object talkCamera, long wayCur, int talkResult, String talkcalltype);

    String talkStartEvent(String requestId, Object talkCamera, String talkProtocol, long talkStartTime, boolean isOptHandleOk, String talkMode, String talkType, boolean isMultiChannle);

    void uninit();
}
