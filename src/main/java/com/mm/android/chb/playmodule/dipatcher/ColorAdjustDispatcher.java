/*
 * Steps one color setting (brightness, contrast, hue or saturation) of a play window up or down by
 * 10, or restores it, and reports errors from the VideoColorManager listener callbacks.
 * startAdjust stores the item and direction in fields and then loads the window's color config
 * through its ChannelColorState. When onGetResult sees a zero error, applyColorChange reads those
 * fields, changes the config in place and saves it. The listener is set on the VideoColorManager
 * singleton in the constructor and cleared in release.
 */
package com.mm.android.chb.playmodule.dipatcher;

import android.widget.Toast;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.company.NetSDK.AV_CFG_VideoColor;
import com.mm.android.chb.playmodule.base.PlayComponents;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.chb.playmodule.manager.DMSSPlayManager;
import com.mm.android.chb.playmodule.manager.PlayWindowController;
import com.mm.android.chb.playmodule.mvp.model.PlayModelApi;
import com.mm.android.chb.playmodule.mvp.presenter.BasePresenter3;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.unifiedapimodule.ProviderManager;
import res.StringRes2;
import app.videocolor.VideoColorManager;
import play.ui.PlayBaseView;
import ui.ChannelColorState;

import java.lang.ref.WeakReference;

public class ColorAdjustDispatcher<T extends PlayBaseView, F extends PlayModelApi> extends PlayComponents<T, F>
        implements VideoColorManager.VideoColorListener {

    /**
     * One state per window key, used as a direct array index, so keys must lie in 0..255; the
     * constructor fills every slot, so lookups never meet null.
     */
    private ChannelColorState[] channelColors = new ChannelColorState[256];
    /**
     * Item code set by startAdjust and read in applyColorChange: 4 to 7 pick a color value to
     * step, 8 restores, and other values change nothing before saving.
     */
    private int colorItem;
    /**
     * Step direction stored by startAdjust for applyColorChange.
     */
    private boolean increase;

    public ColorAdjustDispatcher(WeakReference<T> viewRef, F modelApi, DMSSPlayManager manager, PlayWindowController windowController, BasePresenter3 presenter) {
        super(viewRef, modelApi, manager, windowController, presenter);
        // The singleton keeps this dispatcher as its listener; release sets it back to null.
        VideoColorManager.getInstance().setListener(this);
        for (int i = 0; i < channelColors.length; i++)
            channelColors[i] = new ChannelColorState();
    }

    /**
     * Moves the value by 10 and clamps it to 0..100; for example 95 raised gives 105, which
     * becomes 100, and 5 lowered gives -5, which becomes 0.
     */
    private int adjustValue(int origin, boolean increase) {
        int value = origin;
        if (increase)
            value += 10;
        else value -= 10;
        if (value > 100)
            value = 100;
        if (value < 0)
            value = 0;
        return value;
    }

    // Steps the chosen color item of the selected window, then saves or restores it.
    private void applyColorChange() {
        // The window comes from the manager's current selection at the moment the result arrives.
        int windowKey = playManager.getSelectedWindowIndex();
        // The config is changed in place; each of its nColorNum entries in stuColor gets the same
        // step.
        AV_CFG_ChannelVideoColor mColor = channelColors[windowKey].getColor();
        switch (colorItem) {
            case 4:// brightness
                for (int i = 0; i < mColor.nColorNum; i++) {
                    AV_CFG_VideoColor videoColor = mColor.stuColor[i];
                    videoColor.nBrightness = adjustValue(videoColor.nBrightness, increase);
                }
                break;

            case 5:// contrast
                for (int i = 0; i < mColor.nColorNum; i++) {
                    AV_CFG_VideoColor videoColor = mColor.stuColor[i];
                    videoColor.nContrast = adjustValue(videoColor.nContrast, increase);
                }

                break;

            case 6:// hue
                for (int i = 0; i < mColor.nColorNum; i++) {
                    AV_CFG_VideoColor videoColor = mColor.stuColor[i];
                    videoColor.nHue = adjustValue(videoColor.nHue, increase);
                }

                break;

            case 7:// saturation
                for (int i = 0; i < mColor.nColorNum; i++) {
                    AV_CFG_VideoColor videoColor = mColor.stuColor[i];
                    videoColor.nSaturation = adjustValue(videoColor.nSaturation, increase);
                }
                break;

            // Restore returns early, so the save below is skipped.
            case 8:
                channelColors[windowKey].restore();
                return;
            // Unknown items fall through and save the config unchanged.
            default:
        }
        // Saves the stepped values for the window whose config was changed.
        channelColors[windowKey].save();
    }


    @Override
    public void onSetResult(int errorCode) {
        // The progress dialog is hidden on every set result, whether or not it failed.
        viewRef.get().hideProgressDialog();
        if (0 != errorCode) {
            // This one code is shown with its own message; every other nonzero code is shown with
            // the message for fixed code 60005.
            if (-2147483623 == errorCode)
                viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), errorCode, ""), Toast.LENGTH_SHORT);
            else
                viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), 60005, ""), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onGetResult(int error) {
        // On success the progress dialog stays shown here and the change is applied; only failures
        // hide it and show a toast, using 60004 for codes other than the special one.
        if (error != 0) {
            viewRef.get().hideProgressDialog();
            if (-2147483623 == error)
                viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), error, ""), Toast.LENGTH_SHORT);
            else
                viewRef.get().showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(viewRef.get().getContextInfo(), 60004, ""), Toast.LENGTH_SHORT);
        } else
            applyColorChange();
    }

    @Override
    public void release() {
        super.release();
        // Clears the singleton's listener so it no longer calls back into this dispatcher.
        VideoColorManager.getInstance().setListener(null);
    }

    public void loadColorConfig(int windowKey) {
        // Resolves the window key to its window info and device; the channel number also comes
        // from the window info.
        WindowInfo windowInfo = PlayHelper.toWindowInfo(playManager.getPlayerWindowInfo(windowKey));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        // The dialog stays up until a result callback hides it.
        viewRef.get().showProgressDialog(StringRes2.loading_tip,false);
        channelColors[windowKey].loadConfig(device, windowInfo.getChannelNum());
    }

    /**
     * The fields must be set before loading, because applyColorChange reads them once the load
     * result arrives.
     */
    public void startAdjust(int windowKey, int colorItem, boolean increase) {
        this.colorItem = colorItem;
        this.increase = increase;
        loadColorConfig(windowKey);
    }
}
