/*
 * Adds resume(), which forwards to NBZxingView3.onResume when the NBZXING engine is chosen and
 * does nothing for the other engines.
 */
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.android.dhqrscanner.utils.QRScannerHelper;

public class NewDHScannerViewExPro extends DHScannerViewEx {

    public NewDHScannerViewExPro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        if (engineType == QRScannerHelper.SCAN_ENGINE_TYPE.NBZXING.ordinal()) {
            nbView.onResume();
        }
    }
}
