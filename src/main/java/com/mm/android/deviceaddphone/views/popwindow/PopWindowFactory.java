/*
 * Builds and shows the device-add option popups. showPopWindow dims the activity window for every
 * type except LOADING, then creates an OptionPopWindow shown at the bottom of the decor view. It
 * also registers a dismiss listener that restores full alpha and clears the dim flag, so the
 * dimming lasts exactly as long as the popup.
 */
package com.mm.android.deviceaddphone.views.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.resources2.LayoutIds;

public class PopWindowFactory {

    public enum PopWindowType {
        LOADING,
        OPTION1,
        OPTION2,
        OPTION3,
        OPTION4,
        OPTION5,
        OPTION6,
        OPTION7,
        OPTION8,
        OPTION9,
        OPTION10,
        OPTION11,
        OPTION25,
        OPTION26,
        OPTION29

    }

    private ClipRect createPopWindow(Activity activity, PopWindowType type) {
        // Inflated with a null parent, so the root's layout params are not applied; the popup's
        // size comes from the constructor instead: full width, wrap-content height.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.d_add_popwindow_container, null);
        OptionPopWindow window = new OptionPopWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Items are loaded before setupView creates the adapter that reads them.
        window.loadItems(type);
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        window.setupView(activity);
        return window;
    }

    public ClipRect showPopWindow(final Activity activity, PopWindowType popWindowType) {
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // LOADING skips dimming, and it also gets no window below, so nothing needs undoing for
        // it.
        if (popWindowType != PopWindowType.LOADING) {
            params.alpha = 0.5f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(params);
        }

        ClipRect clipRect = null;
        // Every type except LOADING builds an OptionPopWindow. LOADING leaves clipRect null, and
        // the method then returns null.
        switch (popWindowType) {
            case OPTION1:
            case OPTION2:
            case OPTION3:
            case OPTION4:
            case OPTION5:
            case OPTION6:
            case OPTION7:
            case OPTION8:
            case OPTION9:
            case OPTION10:
            case OPTION11:
            case OPTION29:
            case OPTION25:
            case OPTION26:
                clipRect = createPopWindow(activity, popWindowType);
                break;
        }
        if (clipRect != null)
            clipRect.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undo the dimming on the same params object: alpha goes back to 1 and
                    // FLAG_DIM_BEHIND is cleared.
                    params.alpha = 1f;
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(params);
                }
            });
        return clipRect;
    }
}
