package com.mm.android.mobilecommon.guide.core;

import android.app.Activity;

import com.mm.android.mobilecommon.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a guide's pages and settings. The label names the guide: unless alwaysShow, a guide
 * whose label was shown once is not shown again.
 */
public class Builder {
    final Activity activity;
    String label;
    boolean alwaysShow;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideShowListener onShowListener;

    /** Called once the guide's first page is on screen. */
    public interface OnGuideShowListener {
        void onShowed(Controller controller);
    }

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnShowListener(OnGuideShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    /** Builds the guide and shows it (when it is due); the controller tells whether it shows. */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
