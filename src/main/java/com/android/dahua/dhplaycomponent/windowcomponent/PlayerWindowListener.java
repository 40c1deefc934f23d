/*
 * Relays the player SDK's per-window callbacks to the listener held by the PlayWindowManager,
 * logging most of them along the way. Most overrides run the superclass handler first and then
 * forward the same arguments. onPlayBegan and onPlayFinished log before calling super.
 * onPlaybackFileChanged and onRequest skip super entirely. The IVS callback splits the window
 * index into parent and sub indexes before forwarding. The result and resolution callbacks also
 * feed performance tracking, using the camera info that the manager looks up for that window. The
 * listener is fetched again on every event, and only the two time callbacks check it for null.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

import android.util.Log;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.open.opensdk.LCOpenSDK_EventListener;

@SuppressWarnings({"deprecation", "unused"})
public class PlayerWindowListener extends LCOpenSDK_EventListener {
    // Set once in the constructor. It supplies both the outgoing listener and the per-window
    // camera info used for tracking.
    private PlayWindowManager mManager;
    private final String TAG = PlayerWindowListener.class.getSimpleName();

    public PlayerWindowListener(PlayWindowManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onBadFile(int i) {
        super.onBadFile(i);
        DHPlayerLog.error("Play onBadFile: winIndex = " + i);
        mManager.getListener().onBadFile(i);
    }


    @Override
    public void onFileTime(int i, long l, long l1) {
        super.onFileTime(i, l, l1);
        DHPlayerLog.debug("Play onFileTime: winIndex = " + i + ", startTime = " + l + ", endTime = " + l1);
        mManager.getListener().onFileTime(i, l, l1);
    }

    @Override
    public void onFrameLost(int i) {
        super.onFrameLost(i);
        DHPlayerLog.error("Play onFrameLost: winIndex = " + i);
        mManager.getListener().onFrameLost(i);
    }

    @Override
    public void onIVSInfo(int winIndex, String context, byte[] pBuf,
                          long lType, long lLen, long lReallen) {
        // The raw buffer goes to the debug logger only as type and lengths. The Android log line
        // also renders pBuf as a String in the platform charset.
        super.onIVSInfo(winIndex, context, pBuf, lType, lLen, lReallen);
        DHPlayerLog.debug(String.format("Play onIVSInfo: winIndex = %s, context = %s, lType = %s, lLen = %s, lReallen = %s)", winIndex, context, lType, lLen, lReallen));
        Log.d(TAG, String.format("Play onIVSInfo: winIndex = %s, context = %s, lType = %s, lLen = %s, lReallen = %s, pBuf = %s)", winIndex, context, lType, lLen, lReallen, new String(pBuf)));
        // Listeners receive the split parent and sub indexes, not the combined winIndex the SDK
        // passed in.
        mManager.getListener().onIVSInfo(PlayerUtil.getParentIndexByWinIndex(winIndex), PlayerUtil.getSubIndexByWinIndex(winIndex), context, pBuf, lType, lLen, lReallen);
    }

    @Override
    public void onNetworkDisconnected(int i) {
        super.onNetworkDisconnected(i);
        DHPlayerLog.error("Play onNetworkDisconnected: winIndex = " + i);
        mManager.getListener().onNetworkDisconnected(i);
    }

    @Override
    public void onPlayBegan(int i) {
        DHPlayerLog.debug("Play onPlayBegan: winIndex = " + i);
        super.onPlayBegan(i);
        mManager.getListener().onStreamPlayed(i);
    }

    @Override
    public void onPlayFinished(int i) {
        DHPlayerLog.debug("Play onPlayBackFinished: winIndex = " + i);
        super.onPlayFinished(i);
        mManager.getListener().onPlayFinished(i);
    }

    // Forwarded with no superclass call and no logging.
    @Override
    public void onPlaybackFileChanged(int i, String s) {
        mManager.getListener().onPlaybackFileChanged(i, s);
    }

    @Override
    public void onPlayerCreateFinish(int i) {
        super.onPlayerCreateFinish(i);
        DHPlayerLog.debug("Play onPlayerCreateFinish: winIndex = " + i);
        mManager.getListener().onPlayerCreateFinish(i);
    }

    @Override
    public void onPlayerResult(int winIndex, String s, int i2) {
        // s is parsed as an integer only for tracking. Non-numeric text such as "abc" is logged
        // and tracked as code 0, but the listener still receives the original string s.
        super.onPlayerResult(winIndex, s, i2);
        int code;
        try {
            code = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            DHPlayerLog.error("Play onPlayerResult: NumberFormatException winIndex = " + winIndex + ", code = " + s + " , type = " + i2);
            code = 0;
            e.printStackTrace();
        }
        TrackUtil.trackLivePerformanceEnd(mManager.getCellCameraInfo(winIndex), code, i2);
        mManager.getListener().onPlayerResult(winIndex, s, i2);
    }

    @Override
    public void onPlayerTime(int i, long l) {
        // The listener's three-argument variant is always given 0 as its last value here.
        super.onPlayerTime(i, l);
        if (mManager.getListener() != null) {
            mManager.getListener().onPlayerTime(i, l, 0);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int i, String content, long l, long frameId) {
        super.onPlayerTimeAndStamp(i, content, l, frameId);
        if (mManager.getListener() != null) {
            mManager.getListener().onPlayerTimeAndStamp(i, content, l, frameId);
        }
    }

    @Override
    public void onProgressStatus(int i, String s) {
        super.onProgressStatus(i, s);
        mManager.getListener().onProgressStatus(i, s);
    }

    @Override
    public void onReceiveData(int i, int i1) {
        super.onReceiveData(i, i1);
        mManager.getListener().onReceiveData(i, i1);
    }

    @Override
    public void onRecordStop(int i, int i1) {
        super.onRecordStop(i, i1);
        mManager.getListener().onRecordStop(i, i1);
    }

    @Override
    public String onRequest(int i, String s, int i1) {
        // The listener's string is returned to the SDK as the answer to its request, and the
        // superclass is never consulted.
        DHPlayerLog.debug("Play onRequest: winIndex = " + i + ", param = " + s + ", type = " + i1);
        return mManager.getListener().onRequest(i, s, i1);
    }

    @Override
    public void onResolutionChanged(int i, int i1, int i2) {
        // Width and height are also recorded against the window's camera info for performance
        // tracking.
        super.onResolutionChanged(i, i1, i2);
        DHPlayerLog.debug("Play onResolutionChanged: winIndex = " + i + ", width = " + i1 + ", height = " + i2);
        TrackUtil.trackLivePerformanceResolution(mManager.getCellCameraInfo(i), i1, i2);
        mManager.getListener().onResolutionChanged(i, i1, i2);
    }

    @Override
    public void onStreamCallback(int i, byte[] bytes, int i1) {
        // The stream bytes go only to the superclass and are not forwarded to the manager's
        // listener.
        super.onStreamCallback(i, bytes, i1);
    }

    @Override
    public void onStreamLogInfo(int i, String s) {
        super.onStreamLogInfo(i, s);
        mManager.getListener().onStreamLogInfo(i, s);
    }

    @Override
    public void onStreamTypeChange(int i, int i1, int i2, int i3) {
        super.onStreamTypeChange(i, i1, i2, i3);
        mManager.getListener().onStreamTypeChange(i, i1, i2, i3);
    }

    @Override
    public void onStreamUrl(int i, String s, int i1) {
        super.onStreamUrl(i, s, i1);
        DHPlayerLog.debug("Play onStreamUrl: winIndex = " + i + ", urlInfo = " + s + ", type = " + i1);
        mManager.getListener().onStreamUrl(i, s, i1);
    }
}
