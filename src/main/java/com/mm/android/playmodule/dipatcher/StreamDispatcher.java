/*
 * Keeps each window's main or sub stream choice in step between the UI values (main 3, sub 2) and
 * the 1 or 0 stored in the camera parameters. getStreamType3 reads the stored value for a window.
 * applyStreamType writes a new value, saves it through the model and can restart the window.
 * switchStreamType acts on the selected window and hands the choice to the view when that window
 * is recording.
 */
package com.mm.android.playmodule.dipatcher;

import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.manager.PlayViewManager;
import com.mm.android.playmodule.manager.PlayWindowController;
import com.mm.android.playmodule.mvp.presenter.BasePlayPresenter;

import java.lang.ref.WeakReference;

import app.data.store.DataStore2;
import app.playback.ui.PtzPlayView;

public class StreamDispatcher<T extends PtzPlayView, F extends DataStore2> extends BasePresenter2<T, F> {
    /**
     * These public static values are the stream values used by the UI; applyStreamType treats any
     * value other than mainStreamType as sub.
     */
    public static int subStreamType = 2;
    public static int mainStreamType = 3;

    public StreamDispatcher(WeakReference<T> weakReference, F f, PlayViewManager playViewManager, PlayWindowController playWindowController, BasePlayPresenter basePlayPresenter) {
        super(weakReference, f, playViewManager, playWindowController, basePlayPresenter);
    }

    /**
     * With z true the value is read from an RTSP or HTTP camera, with z false from a direct
     * camera; any other camera type gives mainStreamType. A stored 1 gives 3 (main) and any other
     * value gives 2 (sub).
     */
    public int getStreamType3(int i, boolean z) {
        int streamType;
        int i2;
        Camera cameraParam = this.playManager.getWindowChannelInfo(i).getCameraParam();
        int i3 = mainStreamType;
        if (!z) {
            if (cameraParam instanceof DirectRTCamera) {
                streamType = ((DirectRTCamera) cameraParam).getCameraParam().getStreamType();
            } else {
                return i3;
            }
        } else if (cameraParam instanceof RTSPRTCamera) {
            streamType = ((RTSPRTCamera) cameraParam).getCameraParam().getRtspExtInfo().getStreamType();
        } else if (!(cameraParam instanceof HttpRTCamera)) {
            return i3;
        } else {
            streamType = ((HttpRTCamera) cameraParam).getCameraParam().getHttpExtInfo().getStreamType();
        }
        if (streamType == 1) {
            i2 = mainStreamType;
        } else {
            i2 = subStreamType;
        }
        return i2;
    }

    public void switchStreamType(boolean z, int i) {
        int selectedWindowIndex = this.playManager.getSelectedWindowIndex();
        // Without z, a direct preview channel is left unchanged.
        if (!z && PlayHelper.isDirectPreviewChannel(this.playManager.getWindowChannelInfo(selectedWindowIndex))) {
            return;
        }
        // While the window records, the view decides what to do instead of the stream being
        // switched at once.
        if (this.playManager.isRecording(selectedWindowIndex)) {
            this.viewRef.get().onStreamSwitchWhileRecording(selectedWindowIndex, i);
        } else {
            // No forced rebuild, but the window is restarted if the stream really changed.
            applyStreamType(selectedWindowIndex, i, false, true);
        }
    }

    /**
     * i is the window, i2 the UI stream value, z forces the camera to be attached again, and z2
     * stops and replays the window around it.
     */
    public void applyStreamType(int i, int i2, boolean z, boolean z2) {
        boolean z3;
        Camera cameraParam;
        WindowInfo windowInfo = PlayHelper.toWindowInfo(this.playManager.getWindowChannelInfo(i));
        Camera cameraParam2 = windowInfo.getChannelInfo().getCameraParam();
        int i3 = mainStreamType;
        // The camera parameters keep the stream as 1 or 0
        if (i2 == i3) {
            i3 = 1;
        } else {
            i3 = 0;
        }
        // Each camera type is written and saved only when its stored value differs; z3 records
        // whether anything changed, and other camera types never count as changed.
        if (cameraParam2 instanceof RTSPRTCamera) {
            RTSPRTCamera rTSPRTCamera = (RTSPRTCamera) cameraParam2;
            if (rTSPRTCamera.getCameraParam().getRtspExtInfo().getStreamType() != i3) {
                rTSPRTCamera.getCameraParam().getRtspExtInfo().setStreamType(i3);
                model.updateCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), i3);
                z3 = true;
            } else {
                z3 = false;
            }
            cameraParam = cameraParam2;
        } else if (cameraParam2 instanceof HttpRTCamera) {
            HttpRTCamera httpRTCamera = (HttpRTCamera) cameraParam2;
            if (httpRTCamera.getCameraParam().getHttpExtInfo().getStreamType() != i3) {
                httpRTCamera.getCameraParam().getHttpExtInfo().setStreamType(i3);
                model.updateCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), i3);
                z3 = true;
            } else {
                z3 = false;
            }
            cameraParam = cameraParam2;
        } else if (cameraParam2 instanceof DirectRTCamera) {
            DirectRTCamera directRTCamera = (DirectRTCamera) cameraParam2;
            if (directRTCamera.getCameraParam().getStreamType() != i3) {
                directRTCamera.getCameraParam().setStreamType(i3);
                // Direct channels with an id below 1000000 are saved as local (updateLocalStreamType).
                // Higher ids are saved as cloud (updateCloudStreamType).
                if (Integer.valueOf(windowInfo.getChannelId()).intValue() < 1000000) {
                    model.updateLocalStreamType(Integer.valueOf(windowInfo.getChannelId()), i3);
                } else {
                    model.updateCloudStreamType(Integer.valueOf(windowInfo.getChannelId()), i3);
                }
                z3 = true;
            } else {
                z3 = false;
            }
            cameraParam = cameraParam2;
        } else {
            z3 = false;
            cameraParam = cameraParam2;
        }
        // Example: a playing RTSP window going from main to sub gets i3 = 0, replaces the stored
        // 1, is saved as cloud, then is stopped, given the camera again, replayed, and onPlayReady
        // is sent. With z2 false the camera is attached without stop or replay.
        if (z || z3) {
            if (z2) {
                this.playManager.stopWindow(i);
            }
            this.playManager.addCameraToWindow(i, cameraParam);
            this.playManager.addExtendAttributes(windowInfo.getWindowParams());
            if (z2) {
                this.playManager.playWindowWithCamera(i);
            }
            this.viewRef.get().onPlayReady();
        }
    }
}
