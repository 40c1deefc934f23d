/*
 * Frame layout that builds a CameraX PreviewView filling its whole area and exposes it through
 * getTargetView, so a camera preview can be bound to it.
 */
package com.mm.android.qrscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

public class DHPreviewView extends FrameLayout {
    PreviewView previewView;

    public DHPreviewView(@NonNull Context context) {
        super(context);
        initPreviewView();
    }

    public DHPreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPreviewView();
    }

    private void initPreviewView() {
        if (previewView == null) {
            previewView = new PreviewView(getContext());
            previewView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Index 0 keeps the preview beneath any children inflated into this layout later, so
            // overlays declared in XML draw on top of it.
            this.addView(previewView, 0);
        }
    }

    public PreviewView getTargetView() {
        return previewView;
    }
}
