/*
 * Switches the stream of a play window between main, sub and extra by rewriting the stream type
 * held in the window camera's parameters. It saves the choice through deviceManager and then
 * re-applies or replays the camera. It uses playManager, viewRef and deviceManager inherited from
 * BaseDispatcher. switchCurrentStream picks the selected window and either asks the view to
 * confirm or calls switchStream. switchStream either plays the new camera in the background and
 * finishes in continueStreamSwitch, or installs and plays it directly. getStreamTypeIndex reads
 * the current type back as a STREAM_ constant, and checkDeviceAvailable resolves a playing
 * window's device before focusing a window.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.os.Bundle;

import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.base.BaseDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModel;
import com.mm.android.chb.playmodule.mvp.presenter.AbstractPlayPresenter2;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.ProviderManager;
import app.playback.contract.PlayBaseView;
import app.event.ActionEvent;
import strings.StringRes2;

import java.lang.ref.WeakReference;

public class StreamSwitcher<V extends PlayBaseView, M extends PlayModel> extends BaseDispatcher<V, M> {

    public StreamSwitcher(WeakReference<V> viewWeakReference, M model, DMSSPlayManager playManager, PlayWindowController playCellManager, AbstractPlayPresenter2 presenter) {
        super(viewWeakReference, model, playManager, playCellManager, presenter);
    }

    public static String HD_LABEL = "HD";
    public static String SD_LABEL = "SD";

    /*
     * 辅码流
     */
    public static int STREAM_SUB = 2;
    /*
     * 主码流
     */
    public static int STREAM_MAIN = 3;
    /*
     * 扩展码流
     */
    public static int STREAM_EXTRA = 4;

    /**
     * Completion callback of playInBackground. The new camera is installed on the window only on
     * success; after a failure the window keeps its previous camera and the view shows a toast.
     */
    private void continueStreamSwitch(int windowIndex, Camera camera, Bundle paramBundle, boolean play) {
        if (play) {
            playManager.setWindowCamera(windowIndex, camera);
            PlayHelper.postEventWithBundle(ActionEvent.normalStreamChangeSuccess, paramBundle);
            viewRef.get().onCaptureDone();
        } else {
            viewRef.get().showToastInfo(StringRes2.streamSwitchFailed);
        }
    }


    /**
     * Maps the window camera's stored stream type to a STREAM_ constant. With extinfo, RTSP and
     * HTTP cameras are read from their ext info: 2 gives EXTRA, 1 gives MAIN, any other value
     * gives SUB. Other cameras keep the default type 1, which gives MAIN. Example: an RTSP camera
     * with ext type 0 yields STREAM_SUB.
     */
    public int getStreamTypeIndex(int windowIndex, boolean extinfo) {
        Camera camera = playManager.getPlayCell(windowIndex).getCamera();
        int streamIndex = STREAM_MAIN;
        if (extinfo) {
            int streamType = 1;
            if (camera instanceof RTSPRTCamera) {
                streamType = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType();
            } else if (camera instanceof HttpRTCamera) {
                streamType = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType();
            }
            if (streamType == 2) {
                streamIndex = STREAM_EXTRA;
            } else if (streamType == 1) {
                streamIndex = STREAM_MAIN;
            } else {
                streamIndex = STREAM_SUB;
            }
        } else {
            // Without extinfo only a DirectRTCamera is read, where type 1 gives MAIN and anything
            // else SUB; every other camera class returns the STREAM_MAIN default.
            if (camera instanceof DirectRTCamera) {
                DirectRTCamera rtsprtCamera = (DirectRTCamera) camera;
                if (rtsprtCamera.getCameraParam().getStreamType() == 1) {
                    streamIndex = STREAM_MAIN;
                } else {
                    streamIndex = STREAM_SUB;
                }
            }
        }

        return streamIndex;
    }


    public void checkDeviceAvailable(int windowIndex, boolean onlyCheck, int focusIndex) {
        int channelNum;
        if (playManager.isPlaying(windowIndex)) {
            WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayCell(windowIndex));
            channelNum = windowInfo.getChannelNum();
            // The window's device id string is parsed as a numeric channel id. Ids of 1000000 or
            // more are looked up, with that offset removed, in the DeviceDao opened for the
            // account username; for example 1000012 looks up 12.
            int channelId = Integer.parseInt(windowInfo.getDeviceId());
            Device device;
            if (channelId >= 1000000) {
                DeviceDao deviceDao = DeviceDao.getInstance(viewRef.get().getContextInfo(), ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceById(channelId - 1000000);
                // An unknown entry ends the check without focusing any window.
                if (deviceEntity == null) {
                    return;
                }
                // The converted Device is given the entity's real password explicitly.
                String pwd = deviceEntity.getRealPwd();
                device = deviceEntity.toDevice();
                device.setPassWord(pwd);
            } else {
                device = deviceManager.getDevice(channelId);
            }
            // Focus goes to focusIndex, which may differ from windowIndex, and only when a device
            // was found and the channel number is not negative.
            if (device != null && channelNum >= 0) {
                viewRef.get().onWindowFocus(focusIndex);
            }
        }
    }

    public void switchCurrentStream(boolean hdStream, int toIndex) {

        // Acts on the currently selected window, and cloud zero-channel windows are left
        // unchanged.
        int index = playManager.getSelectedWindowIndex();
        if (PlayHelper.isCloudZeroWindow(playManager.getPlayCell(index))) {
            return;
        }
        // When confirmation is needed, the view receives the window and target and nothing is
        // switched here. Otherwise the switch always replays the window.
        if (playManager.needsStreamSwitchConfirm(index)) {
            viewRef.get().confirmStreamSwitch(index, toIndex);
            return;
        }
        switchStream(index, toIndex, false, true, false);
    }


    /**
     * 切换码流
     *
     * @param windowIndex       窗口index
     * @param toIndex           目标码流
     * @param changeOnly        为true时即使码流未变化也重新应用
     * @param play              是否重新播放
     * @param useRemoteTSStream 为true时扩展信息码流类型设为2
     */
    public void switchStream(int windowIndex, int toIndex, boolean changeOnly, boolean play, boolean useRemoteTSStream) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayCell(windowIndex));
        Camera updCamera = windowInfo.getPlayerWindowInfo().getCamera();
        boolean changed = false;
        // Any target other than STREAM_MAIN, including STREAM_EXTRA, is written as type 0 below;
        // for example toIndex 4 gives 0 and toIndex 3 gives 1.
        boolean isMain = toIndex == STREAM_MAIN;

        // Remote TS mode forces ext type 2 on RTSP and HTTP cameras only, without saving it
        // through deviceManager; Direct cameras are left unchanged.
        if (useRemoteTSStream) {
            if (updCamera instanceof RTSPRTCamera) {
                RTSPRTCamera rtspCamera = (RTSPRTCamera) updCamera;
                if (rtspCamera.getCameraParam().getRtspExtInfo().getStreamType() != 2) {
                    rtspCamera.getCameraParam().getRtspExtInfo().setStreamType(2);
                    changed = true;
                }
            } else if (updCamera instanceof HttpRTCamera) {
                HttpRTCamera rtspCamera = (HttpRTCamera) updCamera;
                if (rtspCamera.getCameraParam().getHttpExtInfo().getStreamType() != 2) {
                    rtspCamera.getCameraParam().getHttpExtInfo().setStreamType(2);
                    changed = true;
                }
            }
        } else {
            // 判断码流是否有变化
            if (updCamera instanceof RTSPRTCamera) {
                RTSPRTCamera rtspCamera = (RTSPRTCamera) updCamera;
                if (rtspCamera.getCameraParam().getRtspExtInfo().getStreamType() != (isMain ? 1 : 0)) {
                    rtspCamera.getCameraParam().getRtspExtInfo().setStreamType(isMain ? 1 : 0);
                    // RTSP and HTTP cameras always save the new type through setCloudStreamType.
                    deviceManager.setCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), isMain ? 1 : 0);
                    changed = true;
                }
            } else if (updCamera instanceof HttpRTCamera) {
                HttpRTCamera rtspCamera = (HttpRTCamera) updCamera;
                if (rtspCamera.getCameraParam().getHttpExtInfo().getStreamType() != (isMain ? 1 : 0)) {
                    rtspCamera.getCameraParam().getHttpExtInfo().setStreamType(isMain ? 1 : 0);
                    deviceManager.setCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), isMain ? 1 : 0);
                    changed = true;
                }
            } else if (updCamera instanceof DirectRTCamera) {
                DirectRTCamera rtspCamera = (DirectRTCamera) updCamera;
                if (rtspCamera.getCameraParam().getStreamType() != (isMain ? 1 : 0)) {
                    rtspCamera.getCameraParam().setStreamType(isMain ? 1 : 0);
                    // Direct cameras save to cloud or local settings by channel id: 1000000 and
                    // above go to cloud, anything below goes to local.
                    if (Integer.valueOf(windowInfo.getChannelId()) >= 1000000) {
                        deviceManager.setCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), isMain ? 1 : 0);
                    } else {
                        deviceManager.setLocalStreamType(Integer.valueOf(windowInfo.getChannelId()), isMain ? 1 : 0);
                    }
                    changed = true;
                }
            }
        }

        // changeOnly forces the apply path even when the camera already had the target type, or
        // when it is none of the three handled camera classes.
        if (!changed) {
            changed = changeOnly;
        }

        if (changed) {
            final Bundle paramBundle = new Bundle();
            // Listeners of normalStreamChangeSuccess receive the target stream and the window
            // index in this bundle.
            paramBundle.putInt("integer_param", toIndex);
            paramBundle.putInt("window_index", windowIndex);
            // Background switching applies only when the provider enables it and the window is
            // already playing; otherwise the camera is installed and replayed in place.
            if (ProviderManager.getDMSSMainProvider().isStreamChangeBGEnable() && playManager.isPlaying(windowIndex)) {
                if (play) {

                    final int windowIndex2 = windowIndex;

                    // Local copies captured by the completion lambda below.
                    Camera camera = updCamera;

                    // The updated camera plays in the background with a 15000 timeout argument,
                    // and continueStreamSwitch decides from the result whether to install it.
                    playManager.playInBackground(windowIndex2, camera, 15000,
                            success -> continueStreamSwitch(windowIndex2, camera, paramBundle, success));
                } else {
                    // Without replay, the updated camera is installed and success is reported at
                    // once.
                    playManager.setWindowCamera(windowIndex, updCamera);
                    PlayHelper.postEventWithBundle(ActionEvent.normalStreamChangeSuccess, paramBundle);
                    viewRef.get().onCaptureDone();
                }


            } else {
                // The window's expand attribute is handed to playManager before the camera is
                // installed on the window.
                playManager.setExpandAttribute(windowInfo.getExpandAttribute());
                playManager.setWindowCamera(windowIndex, updCamera);
                if (play) {
                    // Auto play is enabled before play(), and success is posted right after play()
                    // is called, without waiting on a result.
                    playManager.setAutoPlay(windowIndex, true);
                    playManager.play(windowIndex);
                }
                PlayHelper.postEventWithBundle(ActionEvent.normalStreamChangeSuccess, paramBundle);
                viewRef.get().onCaptureDone();
            }
        }
    }
}
