package com.mm.android.dhqrscanner.nbzxing.core.view.style1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.android.dhqrscanner.nbzxing.core.ScanConfig;

import app.player.view.QrScanView;

/**
 * Stand-in for the NBZxing camera scanning library's marker view (not served here): an image
 * that marks where a code was found. The stand-in scanner finds none, so it stays hidden.
 */
public class LocationView extends ImageView implements QrScanView {

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setImageRes(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void startScan(ScanConfig configuration, Runnable callback) {
        setVisibility(GONE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
    }
}
