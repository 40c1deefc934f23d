/*
 * Turns talker callbacks for one window into ITalkListener results. The window's camera type
 * decides how the numeric result string is translated. RtspUtil handles RTSP, HTTP and LC cameras,
 * and also windows with no channel info. DssUtil handles ICC, DPS and cloud-based cameras.
 * PlayManager.talkSuccess is called on ready or on an RtspUtil-mapped success, and its return
 * value, kept in startSampleAudioSuccess, decides for DssUtil-mapped cameras whether a success is
 * passed on.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ICCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.open.opensdk.LCOpenSDK_TalkerListener;

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {
    private String TAG = AudioTalkerListener.class.getSimpleName();
    private int mIndex;
    private ITalkListener mListener;
    private PlayManager mOwner;
    /**
     * Set from PlayManager.talkSuccess by onTalkPlayReady and by RtspUtil-mapped successes. The
     * DssUtil success branch reads it and then resets it, so onTalkPlayReady must run before that
     * success arrives.
     */
    boolean startSampleAudioSuccess = false;

    public AudioTalkerListener(int winIndex,ITalkListener listener,PlayManager owner ){
        mIndex = winIndex;
        mListener = listener;
        mOwner = owner;
    }
    @Override
    public void onTalkPlayReady() {
        // Reset first, so that a null owner leaves the flag false instead of a stale true.
        startSampleAudioSuccess = false;
        if(mOwner != null) {
            startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
        }
    }

    @Override
    public void onTalkResult(String s, int i) {
        DHPlayerLog.debug("Operation onTalkResult: winIndex = " + mIndex + ", result = " + s + ", type = " + i);
        // With no listener nothing happens at all, including the talkSuccess call on success.
        if(mListener != null) {
            WindowChannelInfo winInfo = mOwner.getWindowChannelInfo(mIndex);
            TalkResultType errorType = TalkResultType.eTalkUnknow;
            int result = 0;
            try {
                // A non-numeric string such as "abc" is reported as eTalkFailed with the raw
                // string and ends the call before any mapping.
                result = Integer.valueOf(s);

            }
            catch(NumberFormatException ex) {
                TalkResultType type = TalkResultType.eTalkFailed;
                mListener.onTalkResult(mIndex, type, s, i);
                return;
            }
            if(winInfo != null) {
                // RTSP, HTTP and LC cameras map through RtspUtil, and each success calls
                // talkSuccess again before the listener is notified.
                if((winInfo.getCameraParam() instanceof RTSPRTCamera) || (winInfo.getCameraParam() instanceof HttpRTCamera) || winInfo.getCameraParam() instanceof LCRTCamera){
                    errorType = RtspUtil.changeTalkerStatus(result);
                    if(errorType == TalkResultType.eTalkSuccess) {
                        startSampleAudioSuccess = false;
                        if(mOwner != null) {
                            startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                        }
                    }
                    mListener.onTalkResult(mIndex, errorType, s, i);
                }else if(winInfo.getCameraParam() instanceof  ICCRTCamera || winInfo.getCameraParam() instanceof DPSRTCamera || winInfo.getCameraParam() instanceof  CloudBaseRTCamera){
                    errorType = DssUtil.changeTalkerStatus(result);
                    if(errorType == TalkResultType.eTalkSuccess) {
                        // Success is passed on only if the earlier talkSuccess returned true;
                        // otherwise the listener gets eSampleAudioFailed with the same s and i.
                        // The flag is cleared either way, so a second success without a new
                        // onTalkPlayReady is reported as a sample failure.
                        if(startSampleAudioSuccess) {
                            mListener.onTalkResult(mIndex, errorType, s, i);
                        }
                        else {
                            TalkResultType sampleType = TalkResultType.eSampleAudioFailed;
                            mListener.onTalkResult(mIndex, sampleType, s, i);
                        }
                        startSampleAudioSuccess = false;
                    }
                    else {
                        mListener.onTalkResult(mIndex, errorType, s, i);
                    }
                }
                else {
                    // Any other camera type reports eTalkUnknow without mapping the result.
                    mListener.onTalkResult(mIndex, errorType, s, i);
                }
            }
            else {
                // A window without channel info is handled like an RTSP camera; s was already
                // parsed above, so this second parse cannot throw.
                errorType = RtspUtil.changeTalkerStatus(Integer.valueOf(s));
                if(errorType == TalkResultType.eTalkSuccess) {
                    startSampleAudioSuccess = false;
                    if(mOwner != null) {
                        startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                    }
                }
                mListener.onTalkResult(mIndex, errorType, s, i);
            }

            // After a DSS sample-audio failure, errorType still holds eTalkSuccess, so that case
            // is not logged as an error.
            if (errorType != TalkResultType.eTalkSuccess) {
                DHPlayerLog.error("Operation onTalkResult: winIndex = " + mIndex + ", result = " + s + ", type = " + i + ", errorType = " + errorType);
            }
        }
    }

    @Override
    public void onAudioRecord(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {

    }

    @Override
    public void onAudioReceive(byte[] bytes, int bitsPerSampleBytes, int bitsPerSample, int samplePerSecond, int channel) {

    }
}
