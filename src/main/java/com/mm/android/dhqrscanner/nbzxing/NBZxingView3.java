/*
 * A zxing-based scanner view limited to two-dimensional codes. It turns each decode into a result
 * object, optionally with a bitmap built from the camera frame, and hands it to a listener. The
 * setters only store a custom content view, a marker drawable and the save flag, which take effect
 * when the base class calls the overridden getters. The viewfinder and tip views are reported as
 * null, and the torch and preview calls pass straight to the base class.
 */
package com.mm.android.dhqrscanner.nbzxing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.view.PlayerFullscreenView;
import app.player.view.PlayerWindowView;
import app.player.view.QrScanView;

import com.mm.android.dhqrscanner.nbzxing.core.view.FreeZxingView;
import com.mm.android.dhqrscanner.nbzxing.core.view.style1.LocationView;
import com.mm.android.dhqrscanner.nbzxing.core.zxing.ScanTypeConfig;
import com.mm.android.dhqrscanner.utils.QRScannerHelper;

import res.LogDatabase;
import res.PageTransitionAnim;

import listener.ScanResultListener;

public class NBZxingView3 extends FreeZxingView {
    View customView;
    Drawable markerDrawable;
    ScanResultListener resultListener;
    boolean saveBitmap;

    public NBZxingView3(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ScanTypeConfig getScanType() {
        return ScanTypeConfig.TWO_DIMENSION;
    }

    @Override
    public int getLayoutId() {
        return LogDatabase.nb_zxing_view3;
    }

    @Override
    public void onScanResult(@NonNull com.mm.android.dhqrscanner.nbzxing.core.DecodeResult result) {
        // With no listener set, the result is dropped and no bitmap is built.
        if (resultListener != null) {
            com.mm.android.dhqrscanner.ScanResult2 scanResult = new com.mm.android.dhqrscanner.ScanResult2();
            scanResult.setText(result.getText());
            // The bitmap is built from the frame's raw data, size and rotation, and only when
            // setSaveBitmap(true) was called.
            if (saveBitmap) {
                scanResult.setBitmap(QRScannerHelper.createResultBitmap(result.getImageData(), result.getImageWidth(), result.getImageHeight(), result.getImageRotation()));
            }
            resultListener.onResultUpdated(scanResult);
        }
    }

    public void setCustomView(View v) {
        customView = v;
    }

    public void setSaveBitmap(boolean save) {
        saveBitmap = save;
    }

    public void setMarkerDrawable(Drawable v) {
        markerDrawable = v;
    }

    public void setTorchEnabled(boolean open) {
        switchTorch(open);
    }

    public void startCameraPreview() {
        startScanning();
    }

    @Nullable
    @Override
    public PlayerFullscreenView getViewfinderView() {
        // Returns null, so there is no viewfinder view.
        return null;
    }

    @Nullable
    @Override
    public PlayerWindowView getTipView() {
        // Returns null, so there is no tip view.
        return null;
    }

    @Nullable
    @Override
    public QrScanView getLocationView() {
        // Looked up from the inflated layout, with the marker drawable reapplied on every call, so
        // a drawable set later takes effect on the next call.
        LocationView locationView = findViewById(PageTransitionAnim.location_view);
        if (markerDrawable != null) {
            locationView.setImageRes(markerDrawable);
        }
        return locationView;
    }

    @Nullable
    @Override
    public View getScanContentView() {
        // Falls back to this view itself when no custom view was set.
        return customView == null ? this : customView;
    }

    public void setResultListener(ScanResultListener checkThirdPartyResultListener) {
        this.resultListener = checkThirdPartyResultListener;
    }
}
