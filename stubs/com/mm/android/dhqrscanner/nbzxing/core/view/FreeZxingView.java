/*
 * Lifecycle callbacks drive the scanning flag: onResume sets it, and onPause, onDestroy and
 * unbindLifecycle clear it. The torch, ratio and scan-rect setters only store their values, and
 * nothing here reads them.
 */
package com.mm.android.dhqrscanner.nbzxing.core.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.mm.android.dhqrscanner.nbzxing.core.DecodeResult;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.ScanTypeConfig;

import app.player.view.PlayerFullscreenView;
import app.player.view.PlayerWindowView;
import app.player.view.QrScanView;

/**
 * Stand-in for the NBZxing camera scanning library's scanner view (not served here). It shows the
 * subclass's layout and follows the host lifecycle, but opens no camera: it finds no code, so
 * onScanResult is never called.
 */
public abstract class FreeZxingView extends FrameLayout implements LifeOwner {
    private boolean scanning;
    private boolean torchOn;
    private float maxRatio = -1f;
    private View scanRectView;

    public FreeZxingView(Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
    }

    public abstract ScanTypeConfig getScanType();

    public abstract int getLayoutId();

    public abstract void onScanResult(DecodeResult result);

    public abstract PlayerFullscreenView getViewfinderView();

    public abstract PlayerWindowView getTipView();

    public abstract QrScanView getLocationView();

    public abstract View getScanContentView();

    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void unbindLifecycle(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
        stopScanning();
    }

    public void startScanning() {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    public void switchTorch(boolean open) {
        torchOn = open;
    }

    public void enableTorch(boolean open) {
        switchTorch(open);
    }

    public void setMaxRatio(float ratio) {
        maxRatio = ratio;
    }

    public void setScanRectView(View view) {
        scanRectView = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        startScanning();
    }

    @Override
    public void onPause() {
        stopScanning();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        stopScanning();
    }
}
