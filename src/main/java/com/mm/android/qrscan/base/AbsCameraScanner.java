/*
 * Base camera scanner that creates one CameraSession from the given context and forwards resume
 * and pause lifecycle callbacks to it, while start and stop do nothing. Subclasses must supply
 * onDestroy, which the annotation ties to the ON_DESTROY event when the instance is registered as
 * a lifecycle observer. The stored ResultCallback is left for subclasses to invoke.
 */
package com.mm.android.qrscan.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.mm.android.qrscan.CameraLifecycleObserver;

import qrscan.ResultCallback;

import camera.CameraScanner;

import camera.CameraSession;

public abstract class AbsCameraScanner implements CameraScanner, CameraLifecycleObserver {
    protected Context context;
    protected CameraSession cameraSession;
    protected ResultCallback callback;

    public AbsCameraScanner(Context context) {
        this.context = context;
        cameraSession = new CameraSession(context);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if (cameraSession != null) {
            cameraSession.resume();
        }
    }

    @Override
    public void onPause() {
        if (cameraSession != null) {
            cameraSession.pause();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();

}
