/*
 * Registered with ARouter as a provider, so other modules can look it up by path and get play
 * fragments, PTZ and feature pop windows, and launches of the play activity through the
 * IDMSSPlayCompatible interface. Each fragment getter forwards its arguments unchanged to a static
 * factory. Each pop-window getter inflates a layout from ViewIds and wraps it in a PopupWindow
 * subclass with fixed width and height rules. The three startPlay variants post
 * OTHER_PLAY_PAGE_START before routing to the play activity, and the message dialog waits for
 * storage permission. init and uninit are empty and no fields exist, so no call order is required.
 */
package com.mm.android.chb.playphone;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import android.support.v4.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.chb.playmodule.base.PlayParentFragment;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playphone.message.MessagePlayVideoDialog;
import com.mm.android.chb.playphone.pfile.FilePlayFragment;
import com.mm.android.chb.playphone.playback.cloud.CloudPlaybackFragment;
import com.mm.android.chb.playphone.playback.image.PlaybackPicureFragment;
import com.mm.android.chb.playphone.preview.access.AccessPreviewFragment;
import com.mm.android.chb.playphone.preview.config.ConfigPreviewFragment;
import com.mm.android.chb.playphone.preview.door.DoorCallingFragment;
import com.mm.android.chb.playphone.preview.door.DoorPreviewFragment;
import com.mm.android.chb.playphone.preview.door.DualEyeCallingFragment;
import com.mm.android.chb.playphone.views.DoorLockDialogFragment;
import com.mm.android.chb.playphone.views.GridSelectPopWindow;
import com.mm.android.chb.playphone.views.PirPopWindow;
import com.mm.android.chb.playphone.views.TalkModePopWindow;
import com.mm.android.chb.playphone.views.TimeSelectPopWindow;
import com.mm.android.chb.playphone.views.ValuePickerPopWindow;
import com.mm.android.chb.playphone.views.ptz.PtzAperturePopWindow;
import com.mm.android.chb.playphone.views.ptz.PTZPopWindow;
import com.mm.android.chb.playphone.views.ptz.ZoomFocusPopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.add.AddCruisePopWindow;
import com.mm.android.chb.playphone.views.ptzmenu.cruise.home.AddCruiseHomePopWindow;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.unifiedapimodule.commonApi.IDMSSPlayCompatible;

import app.ids.AnimRes2;
import app.ids.StringRes2;
import app.ids.ViewIds;

import dorvonor.CollectionPointPopup;

import play.ui.RingtoneView;

/**
 * Callers find this provider by this exact path string, so renaming it breaks every lookup.
 */
@Route(path = "/DMSSPlayModule/provider/DMSSPlayCompatibleProvider")
public class PhoneCompatible implements IDMSSPlayCompatible {

    @Override
    public void init(Context context) {

    }

    /**
     * Preview, plain and playback containers come from three different factories of the same
     * PlayContainerFragment class, each given the caller's bundle unchanged.
     */
    @Override
    public Fragment getPreviwFragment(Bundle bundle) {
        return PlayContainerFragment.newPreviewInstance(bundle);
    }

    @Override
    public Fragment getPlayContainerFragment(Bundle bundle) {
        return PlayContainerFragment.newInstance(bundle);
    }

    @Override
    public Fragment getPlaybackFragment(Bundle bundle) {
        return PlayContainerFragment.newPlaybackInstance(bundle);
    }

    @Override
    public Fragment getPlaybackParentFragment(Bundle args, int leftOrSurface) {
        return PlayParentFragment.newInstance(args, leftOrSurface);
    }

    @Override
    public Fragment getCloudFragment(RecordInfo recordInfo) {
        return CloudPlaybackFragment.newInstance(recordInfo);
    }

    /**
     * The JSON string goes straight to newInstanceFromPath; no parsing happens here.
     */
    @Override
    public Fragment getLocalFileFragment(String recordFileInfoJson) {
        return FilePlayFragment.newInstanceFromPath(recordFileInfoJson);
    }

    @Override
    public Fragment getPlaybackPictureFragment(Bundle bundle) {
        return PlaybackPicureFragment.newInstance(bundle);
    }

    /**
     * PlayHelper builds the snapshot path from the device serial, channel, record flags and record
     * name; nothing is cached here.
     */
    @Override
    public String getCoverPath(String deviceSnCode, int channelId, boolean isRecord, boolean isDayRecord, String recordName) {
        return PlayHelper.buildSnapshotPath(deviceSnCode, channelId, isRecord, isDayRecord, recordName);
    }


    /**
     * Posts the start event before navigating, then routes with the bundle under "play_param" and
     * the type under "play_type". The activity must read these same keys. This overload passes no
     * context and no transition.
     */
    @Override
    public void startPlay(Bundle args, int play_previews_detail_type) {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        ARouter.getInstance()
                .build("/DMSSPlayModule/activity/ PlayActivity")
                .withBundle("play_param", args)
                .withInt("play_type", play_previews_detail_type)
                .navigation();
    }

    @Override
    public void uninit() {

    }

    @Override
    public Fragment getPreviwConfigFragment(Bundle args) {
        return ConfigPreviewFragment.newInstance(args);
    }

    @Override
    public PopupWindow getPTZPopWindow(Context context) {
        // Inflating with a null parent ignores the layout's root size attributes, so the size
        // comes only from the constructor arguments: full width, height wrapped to content.
        View view = View.inflate(context, ViewIds.pop_ptz, null);
        return new PTZPopWindow(view, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public PopupWindow getPTZPresetPopWindow(Context context) {
        View view = View.inflate(context, ViewIds.pop_ptz_preset, null);
        ValuePickerPopWindow ValuePickerPopWindow = new ValuePickerPopWindow(view, MATCH_PARENT, WRAP_CONTENT);
        return ValuePickerPopWindow;
    }

    @Override
    public PopupWindow getAperturePopWindow(Context context) {
        View apertureView = View.inflate(context, ViewIds.pop_aperture, null);
        return new PtzAperturePopWindow(apertureView, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public PopupWindow getZoomFocusPopWindow(Context context) {
        View zoomFocusView = View.inflate(context, ViewIds.pop_zoom_focus, null);
        return new ZoomFocusPopWindow(zoomFocusView, MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public PopupWindow getFilterPopWindow(Context context) {
        View view = View.inflate(context, ViewIds.pop_filter, null);
        GridSelectPopWindow mGridSelectPopWindow = new GridSelectPopWindow(view, MATCH_PARENT, WRAP_CONTENT);
        return mGridSelectPopWindow;
    }


    /**
     * Unlike most windows here, the talk window fills both width and height.
     */
    @Override
    public PopupWindow getTalkPopWindow(Context context) {
        View view = View.inflate(context, ViewIds.pop_talk, null);
        TalkModePopWindow talkPopWin = new TalkModePopWindow(view, MATCH_PARENT, MATCH_PARENT);
        return talkPopWin;
    }


    /**
     * The collection and cruise windows also take the anchor view, which is handed to their
     * constructors along with the content view; all three fill both dimensions.
     */
    @Override
    public PopupWindow getAddCollectionHomePopWindow(View anchorView, Context context) {
        View popContentView = View.inflate(context, ViewIds.pop_add_collection_home, null);

        PopupWindow mCollectionPopWindow = new CollectionPointPopup(anchorView, popContentView, MATCH_PARENT, MATCH_PARENT);
        return mCollectionPopWindow;
    }

    @Override
    public PopupWindow getAddCruiseHomePopWindow(View anchorView, Context context) {
        View popContentView = View.inflate(context, ViewIds.pop_add_cruise_home, null);
        PopupWindow mAddCruiseHomePopWindow = new AddCruiseHomePopWindow(anchorView, popContentView, MATCH_PARENT, MATCH_PARENT);
        return mAddCruiseHomePopWindow;
    }

    @Override
    public PopupWindow getAddCruisePopWindow(View anchorView, Context context) {
        View popContentView = View.inflate(context, ViewIds.pop_add_cruise, null);
        PopupWindow mAddCruisePopWindow = new AddCruisePopWindow(anchorView, popContentView, MATCH_PARENT, MATCH_PARENT);
        return mAddCruisePopWindow;
    }

    @Override
    public PopupWindow getPIRPopWindow(Context context) {
        View view = View.inflate(context, ViewIds.pop_pir, null);
        PopupWindow pirPopWin = new PirPopWindow(view, MATCH_PARENT, WRAP_CONTENT);
        return pirPopWin;
    }

    @Override
    public PopupWindow getRainBrushPopWindow(Context context) {
        View view = View.inflate(context, ViewIds.pop_rain_brush, null);
        TimeSelectPopWindow mRainBrushPopWindow = new TimeSelectPopWindow(view, MATCH_PARENT, WRAP_CONTENT);
        return mRainBrushPopWindow;
    }

    /**
     * Same extras as the plain startPlay, plus a shared-element transition built from the tapped
     * view and sharedTransitionName. The play activity's matching element must carry the same name
     * for the animation to run.
     */
    @Override
    public void startPlayWithAnimation(Activity activity, Bundle args, int play_previews_detail_type,
                                       View view, String sharedTransitionName) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                view, sharedTransitionName);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        ARouter.getInstance()
                .build("/DMSSPlayModule/activity/ PlayActivity")
                .withBundle("play_param", args)
                .withInt("play_type", play_previews_detail_type)
                .withOptionsCompat(options)
                .navigation(activity);
    }

    @Override
    public void goMessagePlayDialog(FragmentActivity activity, String playId, String time, String streamKey, String deviceSn,
                                    String channelId, long recordStartTime, String videoFileUrl, String picBackgroundURL,
                                    String serverAddress) {


        // A null activity returns silently, with no dialog and no toast.
        if (activity == null) {
            return;
        }

        // The rationale string takes the app name as its single format argument.
        String message = String.format(activity.getString(StringRes2.storage_permission_rationale), UIUtils.getAppName(activity));
        // The callback gets the grant result. It returns null because the Kotlin function type
        // expects Unit.
        PermissionExtKt.requestStoragePermission(activity, message, aBoolean -> {
            if (aBoolean) {
                MessagePlayVideoDialog messagePlayVideoDialog = MessagePlayVideoDialog.newInstance(playId, time, streamKey, deviceSn,
                        channelId, recordStartTime, videoFileUrl, picBackgroundURL, serverAddress);
                // The background URL reaches the dialog twice: through newInstance and again
                // through this setter.
                messagePlayVideoDialog.setPicBackgroundUrl(picBackgroundURL);
                // The dialog is shown on the activity's support fragment manager under the tag
                // "play_video".
                messagePlayVideoDialog.show(activity.getSupportFragmentManager(), "play_video");
            } else {
                // On denial, only a long toast is shown; the request is not repeated.
                Toast.makeText(activity, StringRes2.storage_permission_denied, Toast.LENGTH_LONG).show();
            }
            return null;
        });


    }

    @Override
    public Fragment getDualEyeCallingFragment(Bundle args) {
        return DualEyeCallingFragment.newInstance(args);
    }

    @Override
    public Fragment getDoorCallingFragment(Bundle args) {
        return DoorCallingFragment.newInstance(args);
    }

    @Override
    public Fragment getDoorPreviewFragment(Bundle args) {
        return DoorPreviewFragment.newInstance(args);
    }

    @Override
    public Fragment getAccessPreviewFragment(Bundle args) {
        return AccessPreviewFragment.newInstance(args);
    }

    /**
     * The match is by type only: any fragment that is a RingtoneView counts as door calling.
     */
    @Override
    public boolean isDoorCallingFragment(Fragment fragment) {
        return fragment instanceof RingtoneView;
    }

    @Override
    public boolean isDoorLockDialogFragment(Fragment fragment) {
        return fragment instanceof DoorLockDialogFragment;
    }

    /**
     * Same routing and extras as the other startPlay overloads, but it uses the given context and
     * the play enter and exit animations.
     */
    @Override
    public void startPlay(Bundle args, int play_previews_detail_type, Context context) {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.OTHER_PLAY_PAGE_START);
        ARouter.getInstance()
                .build("/DMSSPlayModule/activity/ PlayActivity")
                .withBundle("play_param", args)
                .withInt("play_type", play_previews_detail_type)
                .withTransition(AnimRes2.play_enter, AnimRes2.play_exit)
                .navigation(context);
    }
}
