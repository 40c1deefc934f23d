/*
 * Reads and switches the stream type of a play window's camera, using the codes sub 2, main 3 and
 * third 4. getStreamType2 turns a camera's own stream value into one of these codes.
 * switchCurrentStream sends the selected window either to the view, while recording, or to
 * changeStreamType. changeStreamType writes the new value onto the camera parameters, saves it
 * through the model, then applies it by a seamless change or by a restart, and announces success
 * with an event and a relayout.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.os.Bundle;

import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.lang.ref.WeakReference;

import app.event3.ActionEvent;
import res.StringRes2;
import play.ui.PlayControlView;

public class StreamTypeDispatcher<T extends PlayControlView, F extends PlayModelApi> extends PlayComponents<T, F>
{

    /**
     * These codes are what getStreamType2 returns and what changeStreamType accepts.
     */
    public static int streamTypeSub = 2;
    public static int streamTypeMain = 3;
    public static int streamTypeThird = 4;
    /** No stream type can be switched: the screens disable both stream controls (none of the codes above). */
    public static int DISABLED = -1;

    public static String streamLabelHd = "HD";
    public static String streamLabelSd = "SD";

    public StreamTypeDispatcher(WeakReference<T> viewRef, F model, DMSSPlayManager playManager, PlayWindowController pwc, BasePresenter3 presenter)
    {
        super(viewRef, model, playManager, pwc, presenter);
    }

    /**
     * 检查窗口对应的设备和通道是否可用，可用时通知选中窗口
     */
    public void checkDevice(int checkIndex, boolean canChangeStream, final int tempIndex)
    {
        // Windows with no stream playing are ignored.
        if (!playManager.isStreamPlayed(checkIndex))
        {
            return;
        }

        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(checkIndex));

        int chl = info.getChannelNum();

        // The device id must be numeric; otherwise parseInt throws NumberFormatException.
        int did = Integer.parseInt(info.getDeviceId());

        Device device = null;

        // Ids of 1000000 or more refer to cloud devices stored under id minus 1000000. The real
        // password is copied onto the converted Device, and an unknown cloud id returns silently.
        if (did >= 1000000)
        {
            DeviceEntity deviceEntity = DeviceDao.getInstance(viewRef.get().getContextInfo(), ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceById(did - 1000000);

            if (deviceEntity != null)
            {
                final String realPwd = deviceEntity.getRealPwd();
                device = deviceEntity.toDevice();
                device.setPassWord(realPwd);
            }
            else
            {
                return;
            }
        }
        else
        {
            device = model.getDevice(did);
        }

        // The view is told about tempIndex, not checkIndex, and only when a device was found and
        // the channel is not negative.
        if (device != null && chl >= 0)
        {
            viewRef.get().onWindowChosen(tempIndex);
        }
    }

    public int getStreamType2(int index, boolean isRtsp)
    {
        int streamType = streamTypeMain;

        // For RTSP and HTTP cameras, value 2 maps to third (4), 1 maps to main (3), and anything
        // else maps to sub (2). Any other camera counts as 1, so it reports main.
        if (isRtsp)
        {
            Camera camera = playManager.getPlayerWindowInfo(index).getCamera();
            int rst = 0;
            if (camera instanceof RTSPRTCamera)
            {
                rst = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType();
            }
            else if (camera instanceof HttpRTCamera)
            {
                rst = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType();
            }
            else
            {
                rst = 1;
            }

            if (rst == 2)
            {
                streamType = streamTypeThird;
            }
            else if (rst == 1)
            {
                streamType = streamTypeMain;
            }
            else
            {
                streamType = streamTypeSub;
            }
        }
        else
        {
            Camera camera = playManager.getPlayerWindowInfo(index).getCamera();
            // On the direct path, a camera that is not direct keeps the main default; a direct
            // camera maps value 1 to main and anything else to sub.
            if (!(camera instanceof DirectRTCamera))
            {
                return streamType;
            }

            if (((DirectRTCamera) camera).getCameraParam().getStreamType() == 1)
            {
                streamType = streamTypeMain;
            }
            else
            {
                streamType = streamTypeSub;
            }

            return streamType;
        }


        return streamType;
    }

    /**
     * 切换当前选中窗口的码流
     */
    public void switchCurrentStream(boolean isFullScreen, int streamType)
    {
        int windowIndex = playManager.getSelectedWindowIndex();
        // Cloud zero-channel windows are skipped and do not switch streams.
        if (PlayHelper.isCloudZeroWindow(playManager.getPlayerWindowInfo(windowIndex)))
        {
            return;
        }

        // While recording, the switch is handed to the view instead of changing the stream here.
        if (playManager.isRecording(windowIndex))
        {
            viewRef.get().onStreamSwitchWhileRecording(windowIndex, streamType);
        }
        else
        {
            changeStreamType(windowIndex, streamType, false, true, false);
        }
    }

    public void changeStreamType(int index, int streamType, boolean finallySet2, boolean b, boolean isSub)
    {
        WindowInfo info = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(index));
        Camera camera = info.getPlayerWindowInfo().getCamera();
        boolean isSet = false;
        // Only main maps to 1; sub and third both map to 0. For example, streamType 4 writes 0.
        int rst = (streamType == streamTypeMain) ? 1 : 0;
        // The isSub path sets value 2 on RTSP and HTTP cameras only, without saving it through the
        // model; direct cameras are left unchanged.
        if (isSub)
        {
            if (camera instanceof RTSPRTCamera)
            {
                if (((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType() != 2)
                {
                    ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().setStreamType(2);
                    isSet = true;
                }
            }
            else if (camera instanceof HttpRTCamera)
            {
                if (((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType() != 2)
                {
                    ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().setStreamType(2);
                    isSet = true;
                }
            }
        }
        else
        {
            if (camera instanceof RTSPRTCamera)
            {
                if (((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType() != rst)
                {
                    ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().setStreamType(rst);
                    model.setCloudStreamType(Integer.valueOf(info.getChannelId()), rst);
                    isSet = true;
                }
            }
            else if (camera instanceof HttpRTCamera)
            {
                if (((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType() != rst)
                {
                    ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().setStreamType(rst);
                    model.setCloudStreamType(Integer.valueOf(info.getChannelId()), rst);
                    isSet = true;
                }
            }
            else if (camera instanceof DirectRTCamera)
            {
                if (((DirectRTCamera) camera).getCameraParam().getStreamType() != rst)
                {
                    ((DirectRTCamera) camera).getCameraParam().setStreamType(rst);
                    // Channel ids below 1000000 are saved as local stream types, and larger ids as
                    // cloud stream types.
                    if (Integer.valueOf(info.getChannelId()) < 1000000)
                    {
                        model.setLocalStreamType(Integer.valueOf(info.getChannelId()), rst);
                    }
                    else
                    {
                        model.setCloudStreamType(Integer.valueOf(info.getChannelId()), rst);
                    }

                    isSet = true;
                }
            }
        }

        // isSet is true only when the value actually changed; finallySet2 forces the apply step
        // even when it did not.
        if (finallySet2 || isSet)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("integer_param", streamType);
            bundle.putInt("window_index", index);
            if (ProviderManager.getDMSSMainProvider().isStreamChangeBGEnable() && playManager.isStreamPlayed(index))
            {
                if (b)
                {
                    // A seamless change with a 15000 ms limit returns early, so the event and
                    // relayout happen later in onStreamChangeConfirmed.
                    playManager.changeStreamSeamless(index, camera, 15000, confirm -> onStreamChangeConfirmed(index, camera, bundle, confirm));
                    return;
                }
                else
                {
                    playManager.updateCameraInfo(index, camera);
                }
            }
            else
            {
                // When seamless change is off or nothing is playing, the camera info is updated,
                // and with b set the window's audio stops and it replays on the new stream.
                playManager.addExtandAttributes(info.getExpandAttribute());
                playManager.updateCameraInfo(index, camera);

                if (b)
                {
                    playManager.stopSingleAudio(index, true);
                    playManager.playWithDeviceInfo(index);
                }
            }

            PlayHelper.postEventWithBundle(ActionEvent.NORMAL_STREAM_CHANGE_SUCCESS, bundle);
            viewRef.get().onLayoutChanged();
        }
    }

    private void onStreamChangeConfirmed(int windowIndex, Camera camera, Bundle data, boolean userConfirmed)
    {
        // A false flag shows a failure toast and leaves the window's camera info unchanged.
        if (!userConfirmed)
        {
            viewRef.get().showToastInfo(StringRes2.stream_change_failed);
            return;
        }
        playManager.updateCameraInfo(windowIndex, camera);
        PlayHelper.postEventWithBundle(ActionEvent.NORMAL_STREAM_CHANGE_SUCCESS, data);
        viewRef.get().onLayoutChanged();
    }

}
