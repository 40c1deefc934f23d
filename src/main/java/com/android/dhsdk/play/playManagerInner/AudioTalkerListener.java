/*
 * Handles the open SDK's talk callbacks for one talk session. It turns each string result code
 * into a TalkResultType, and the mapping depends on which AudioBaseTalk subclass started the talk.
 * On success it makes sure local audio sampling is running, marks the window as talking and
 * forwards the outcome to the ITalkListener. The startSampleAudioSuccess flag is the state shared
 * between onTalkPlayReady, which first tries sampling, and onTalkResult, which retries it or
 * reports on it. The raw audio record and receive callbacks do nothing.
 */
package com.android.dhsdk.play.playManagerInner;

import android.text.TextUtils;

import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.audiotalk.param.CloudBaseTalk;
import com.android.dhsdk.play.audiotalk.param.DPSTalk;
import com.android.dhsdk.play.audiotalk.param.DirectTalk;
import com.android.dhsdk.play.audiotalk.param.HttpTalk;
import com.android.dhsdk.play.audiotalk.param.ICCTalk;
import com.android.dhsdk.play.audiotalk.param.LCOpenTalk;
import com.android.dhsdk.play.audiotalk.param.RTSPTalk;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.open.opensdk.LCOpenSDK_TalkerListener;

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {

    private final AudioTalker audioTalker;
    private final PlayerWindowInfo playerWindowInfo;
    private final IMediaPlayEvent mediaPlayEvent;
    private final ITalkListener mListener;
    private final AudioBaseTalk talkParams;

    /**
     * Holds whether the latest startSampleAudio call got state 0 from the talker. The ICC, DPS and
     * Cloud success path clears it after reporting.
     */
    boolean startSampleAudioSuccess = false;

    public AudioTalkerListener(AudioTalker audioTalker, PlayerWindowInfo playerWindowInfo,
                               ITalkListener talkListener, IMediaPlayEvent mediaPlayEvent,
                               AudioBaseTalk talkParams){
        this.audioTalker = audioTalker;
        this.playerWindowInfo = playerWindowInfo;
        this.mListener = talkListener;
        this.talkParams = talkParams;
        this.mediaPlayEvent = mediaPlayEvent;
    }

    /**
     * Moves the window from requesting to talking; it does nothing when there is no window info.
     */
    private void updateTalkStatus() {
        if (playerWindowInfo != null) {
            playerWindowInfo.setTalkRequesting(false);
            playerWindowInfo.setTalking(true);
        }
    }

    @Override
    public void onTalkPlayReady() {
        if (playerWindowInfo != null) {
            DHPlayerLog.debug("Operation onTalkPlayReady: winIndex = " + playerWindowInfo.getWinIndex());
        }
        // Sampling is tried here, before any result arrives, so the ICC, DPS and Cloud success
        // path can later report whether this attempt worked.
        startSampleAudioSuccess = startSampleAudio();
    }

    @Override
    public void onAudioRecord(byte[] audioBuf, int dataLen, int audioStreamType, int encType, int ssrc) {

    }

    @Override
    public void onAudioReceive(byte[] audioBuf, int dataLen, int audioStreamType, int encType, int ssrc) {

    }

    @Override
    public void onTalkResult(String s, int i) {
        // Stays eTalkUnknown for results that are not all digits, and for digit codes that no
        // branch maps; such results are forwarded with the raw string.
        TalkResultType errorType = TalkResultType.eTalkUnknown;

        int winIndex = -1;
        if (playerWindowInfo != null) {
            winIndex = playerWindowInfo.getWinIndex();
            DHPlayerLog.debug("Operation onTalkResult: winIndex = " + playerWindowInfo.getWinIndex() + ", code = "
                    + s + ", type = " + i);
        }

        // A null or empty result, or a missing listener, produces no callback and no change to the
        // talking state.
        if (!TextUtils.isEmpty(s)) {
            if (mListener != null) {
                if (PlayerUtil.isAllDigits(s)) {    // 是否为数字，是则转成错误码；否则回调原始数据
                    if (talkParams != null) {
                        // For these types, HTTP codes go through HttpUtil and the others through
                        // RtspUtil; on success, sampling is retried only if it is not already
                        // running.
                        if (talkParams instanceof RTSPTalk
                                || talkParams instanceof HttpTalk
                                || talkParams instanceof LCOpenTalk) {
                            if (talkParams instanceof HttpTalk) {
                                errorType = HttpUtil.changeTalkerStatus(s);
                            } else {
                                errorType = RtspUtil.changeTalkerStatus(s);
                            }

                            if (errorType == TalkResultType.eTalkSuccess) {
                                if (!startSampleAudioSuccess) {
                                    startSampleAudioSuccess = startSampleAudio();
                                }
                                updateTalkStatus();
                            }
                            mListener.onTalkResult(winIndex, errorType, s, i);

                        } else if (talkParams instanceof ICCTalk || talkParams instanceof DPSTalk || talkParams instanceof CloudBaseTalk) {
                            // These types use DssUtil and never retry sampling here, so a success
                            // is reported as eSampleAudioFailed when the attempt in
                            // onTalkPlayReady did not return true.
                            errorType = DssUtil.changeTalkerStatus(s);
                            if (errorType == TalkResultType.eTalkSuccess) {
                                if (startSampleAudioSuccess) {
                                    mListener.onTalkResult(winIndex, errorType, s, i);
                                } else {
                                    mListener.onTalkResult(winIndex, TalkResultType.eSampleAudioFailed, s, i);
                                }

                                // Cleared after each reported success, so a later success for
                                // these types counts as sampled only after another
                                // startSampleAudio returns true.
                                startSampleAudioSuccess = false;
                                updateTalkStatus();
                            } else {
                                mListener.onTalkResult(winIndex, errorType, s, i);
                            }
                        } else {
                            // Among the other types, only a DirectTalk with code "0" becomes
                            // success; any other digit string, for example "5", stays
                            // eTalkUnknown.
                            if (talkParams instanceof DirectTalk && "0".equals(s)) {
                                errorType = TalkResultType.eTalkSuccess;
                                if (!startSampleAudioSuccess) {
                                    startSampleAudioSuccess = startSampleAudio();
                                }
                                updateTalkStatus();
                            }
                            mListener.onTalkResult(winIndex, errorType, s, i);
                        }

                    } else {
                        // With no talk params, the RTSP mapping is used as the default.
                        errorType = RtspUtil.changeTalkerStatus(s);
                        if (errorType == TalkResultType.eTalkSuccess) {
                            if (!startSampleAudioSuccess) {
                                startSampleAudioSuccess = startSampleAudio();
                            }
                            updateTalkStatus();
                        }
                        mListener.onTalkResult(winIndex, errorType, s, i);
                    }
                } else {
                    mListener.onTalkResult(winIndex, errorType, s, i);
                }

                /* Check talking state */
                if (errorType != TalkResultType.eTalkSuccess) {
                    DHPlayerLog.error("Operation onTalkResult: winIndex = " + winIndex + ", result = " + s + ", type = " + i
                            + ", errorType = " + errorType);
                } else {
                    // Every success path ends here, so the window is marked talking even when
                    // sampling failed.
                    updateTalkStatus();
                }
            }
        }
    }

    /**
     * Returns true only when the talker exists and its startSampleAudio returns 0; a null talker
     * or a nonzero state gives false with no side effects.
     */
    public boolean startSampleAudio(){
        if (playerWindowInfo != null) {
            DHPlayerLog.debug("Operation startSampleAudio: winIndex = " + playerWindowInfo.getWinIndex());
        }
        int state = -1;
        if (audioTalker != null) {
            state = audioTalker.startSampleAudio();
            if (state != 0) {
                return false;
            }

            if (playerWindowInfo != null) {
                Camera camera = playerWindowInfo.getCamera();
                // An ICCRTCamera whose param is national standard skips local playSound; any other
                // camera, including a null one, plays it.
                if (camera instanceof ICCRTCamera) {
                    ICCRTCamera camera1 = (ICCRTCamera)camera;
                    if (!camera1.getCameraParam().isNationalStandard()) {
                        audioTalker.playSound();
                    }
                } else {
                    audioTalker.playSound();
                }

                // onTalkStart fires only when window info exists; without it the method still
                // returns true.
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onTalkStart(this.playerWindowInfo.getWinIndex());
                }
            }
            return true;
        }
        return false;
    }
}
