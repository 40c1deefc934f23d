/*
 * Serves as the play-module provider that ARouter finds by the route path on the class. It gives
 * other modules popups, play-page launches, cover paths and fragments without a direct dependency.
 * Each popup getter inflates a layout from the given context and wraps it in a popup class. Each
 * launch posts OTHER_PLAY_PAGE_START and then routes to the same play page, with the bundle under
 * "play_param" and the type under "play_type". The class keeps no state, and init and unInit do
 * nothing, so its methods need no call order.
 */
package com.mm.android.playphone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import android.support.v4.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import preview.DurationPopup;
import preview.PreviewControlPopWindow;
import preview.PtzControlPopup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.utils.CommonHelper;
import com.mm.android.care.commonApi.IDMSSPlayCompatible;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playphone.pfile.FilePlayFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;

import resources5.AttrIds;
import resources5.LayoutRes2;

/**
 * The path string is the key callers pass to ARouter to get this provider, so changing it breaks
 * every lookup that uses the old path.
 */
@Route(path = "/CarePlayModule/care_provider/DMSSPlayCompatibleProvider")
public class PhoneCompatible implements IDMSSPlayCompatible {
    @Override
    public void init(Context context) {

    }

    @Override
    public void unInit() {

    }

    @Override
    public PopupWindow getAddCollectionHomePopWindow(View anchor, Context context) {
        // Inflated with a null parent, so the view takes no layout params from a container; the
        // anchor is handed to the popup together with the view.
        View inflate = View.inflate(context, LayoutRes2.popup_collection_add, null);
        return new com.mm.android.playphone.views.ptzmenu.collection.add.CollectPointPopup(anchor,inflate,-1,-1);
    }

    @Override
    public void startPlay(Bundle bundle, int playType) {
        // The event is posted before navigation starts, so listeners are notified before the play
        // page is launched.
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        ARouter.getInstance()
                .build("/CarePlayModule/activity/ PlayActivity")
                .withBundle("play_param", bundle)
                .withInt("play_type", playType)
                .navigation();
    }

    @Override
    public void startPlay(Bundle bundle, int playType, Context context) {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        // Same route and extras as the method above, plus an enter and exit animation pair, and
        // navigation goes through the given context instead of the default one.
        ARouter.getInstance()
                .build("/CarePlayModule/activity/ PlayActivity")
                .withBundle("play_param", bundle)
                .withInt("play_type", playType)
                .withTransition(AttrIds.secondAttrId, AttrIds.firstAttrId)
                .navigation(context);
    }

    @Override
    public void startPlayWithAnimation(Activity activity, Bundle bundle, int playType, View holdView, String transitionName) {

        // Builds a shared-element transition from holdView under transitionName; the target page
        // must give its matching view the same name for the animation to link the two.
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, holdView, transitionName);

        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        ARouter.getInstance()
                .build("/CarePlayModule/activity/ PlayActivity")
                .withBundle("play_param", bundle)
                .withInt("play_type", playType)
                .withOptionsCompat(activityOptionsCompat)
                .navigation(activity);
    }

    @Override
    public PopupWindow getMoreControlPopWindow(Context context) {
        View inflate = View.inflate(context, LayoutRes2.popup_more_control, null);
        return new PreviewControlPopWindow(inflate, -1, -2);
    }

    @Override
    public PopupWindow getPIRPopWindow(Context context) {
        // Returns null, so callers must check before showing a PIR popup.
        return null;
    }

    @Override
    public PopupWindow getPTZPopWindow(Context context) {
        View inflate = View.inflate(context, LayoutRes2.popup_ptz_control, null);
        return new PtzControlPopup(inflate, -1, -2);
    }

    @Override
    public PopupWindow getRainBrushPopWindow(Context context) {
        View inflate = View.inflate(context, LayoutRes2.popup_rain_brush, null);
        return new DurationPopup(inflate, -1, -2);
    }

    @Override
    public String getCoverPath(String deviceId, int channel, boolean isCollect, boolean isAlarm, String alarmCode) {
        // Delegates unchanged to PlayHelper, so the cover path rules live there.
        return PlayHelper.getCoverPath(deviceId, channel, isCollect, isAlarm, alarmCode);
    }

    @Override
    public Fragment getPreviwFragment(Bundle bundle) {
        return PreviewFragment.newInstance(bundle);
    }

    @Override
    public Fragment getPreviwConfigFragment(Bundle bundle) {
        // Returns a new empty Fragment rather than null, unlike the playback getters below, so
        // callers can add it without a null check.
        return new Fragment();
    }

    @Override
    public Fragment getPlaybackParentFragment(Bundle bundle, int playType) {
        // Returns null for every bundle and play type.
        return null;
    }

    @Override
    public Fragment getPlaybackFragment(Bundle bundle) {
        return null;
    }

    @Override
    public Fragment getPlaybackPictureFragment(Bundle bundle) {
        return new Fragment();
    }

    @Override
    public Fragment getLocalFileFragment(String fileName) {
        return FilePlayFragment.newInstance(fileName);
    }

    @Override
    public Fragment getDoorPreviewFragment(Bundle bundle) {
        return DoorPreviewFragment.newInstance(bundle);
    }

    @Override
    public boolean isDoorLockDialogFragment(Fragment fragment) {
        // Reports false for any fragment, including null.
        return false;
    }

    @Override
    public boolean isDoorCallingFragment(Fragment fragment) {
        return false;
    }

    @Override
    public Fragment getDoorCallingFragment(Bundle bundle) {
        return null;
    }

    @Override
    public Fragment getAccessPreviewFragment(Bundle bundle) {
        return null;
    }
}
