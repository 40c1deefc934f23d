package com.mm.android.mobilecommon.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.guide.core.Builder;

/**
 * Entry of the mask guide: MaskGuidePge.with(host) starts a guide over the host's screen, page by
 * page, each page dimming the screen but for the views it highlights.
 */
public class MaskGuidePge {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
