/*
 * Wraps one LCOpenSDK_AVCapture in a process-wide singleton and relays its video frames and
 * capture state to registered listeners. create builds the capture object and installs the relay
 * listener, so frames reach registered listeners only after it has run. destroy unhooks the relay,
 * stops capture and tears the object down. Capture starts either at fixed defaults or at a size
 * and rate chosen by the caller.
 */
package com.android.dhsdk.play;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.constant.LocalCameraType;
import com.open.opensdk.LCOpenSDK_AVCapture;
import com.open.opensdk.LCOpenSDK_AVCaptureListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PlayerAVCaptureManager {

    /**
     * The JVM initializes this holder class on the first call to getInstance, so the instance is
     * built lazily and only once, even with concurrent first calls.
     */
    private static class SingletonInstance {
        private static final PlayerAVCaptureManager INSTANCE = new PlayerAVCaptureManager();
    }

    public static PlayerAVCaptureManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private PlayerAVCaptureManager() {
    }

    /**
     * Copy-on-write set. Adding or removing may overlap a dispatch loop; each loop iterates a
     * snapshot of the set.
     */
    private final Set<IAVCaptureListener> listeners = new CopyOnWriteArraySet<>();

    private final LCOpenSDK_AVCapture avCapture = new LCOpenSDK_AVCapture();

    public void create() {
        avCapture.create();
        avCapture.setListener(new LCOpenSDK_AVCaptureListener() {
            @Override
            public void onVideoCaptureData(byte[] byte2, int captureStreamType) {
                // Iterates a snapshot of the set, so a listener added during a frame first hears
                // the next frame.
                for (IAVCaptureListener listener : listeners) {
                    if (listener != null) {
                        listener.onVideoCaptureData(byte2, captureStreamType);
                    }
                }
            }

            @Override
            public void onVideoCaptureState(int state) {
                for (IAVCaptureListener listener : listeners) {
                    if (listener != null) {
                        listener.onVideoCaptureState(state);
                    }
                }
            }
        });
    }

    public void destroy() {
        // Clears the relay listener before stopping, so events sent after this point have no relay
        // to reach listeners.
        avCapture.setListener(null);
        avCapture.stopCaptureVideo();
        avCapture.destroy();
    }

    public void addAVCaptureListener(@NonNull IAVCaptureListener listener) {
        this.listeners.add(listener);
    }

    public void removeAVCaptureListener(@NonNull IAVCaptureListener listener) {
        this.listeners.remove(listener);
    }

    public void startCaptureVideo(LocalCameraType localCameraType) {
        DHPlayerLog.debug("startCaptureVideo localCameraType=" + localCameraType);
        // Fixed defaults: 320 by 240 at 15, with the same trailing true that the sized overload
        // passes.
        avCapture.startCaptureVideo(localCameraType.getType(), 320, 240, 15, true);
    }

    public void stopCaptureVideo() {
        DHPlayerLog.debug("stopCaptureVideo");
        avCapture.stopCaptureVideo();
    }

    public void startCaptureVideo(LocalCameraType localCameraType, int width, int height, int frameRate) {
        DHPlayerLog.debug("startCaptureVideo localCameraType=" + localCameraType +
                " width=" + width + " height=" + height + " frameRate=" + frameRate);
        avCapture.startCaptureVideo(localCameraType.getType(), width, height, frameRate, true);
    }
}
