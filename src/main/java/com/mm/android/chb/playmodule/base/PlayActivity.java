/*
 * Main play host: it shows one fragment in a container, chosen from the intent's "play_type" and
 * "play_param" extras or from event-bus messages. Unlike the config-preview host, showPlayFragment
 * does not use the back stack, so each call simply replaces the visible fragment. Preview, door
 * and access all use the provider's container fragment. currentFragment is set by showPlayFragment
 * and supportFinishAfterTransition, and it receives forwarded activity results. Password and PSK
 * change events are stored through base-class setters, and finishing after a transition is
 * delegated to preview-type fragments first.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.chb.playmodule.dipatcher.PrePlayDispatcher;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playphone.preview.camera.PreviewFragment;
import com.mm.android.chb.playphone.preview.door.DoorPreviewFragment;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.ColorRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

import app.event3.ActionEvent;

@Route(path = "/DMSSPlayModule/activity/ PlayActivity")
public class PlayActivity extends BasePlayActivity{

    /**
     * Last fragment placed in the container; it stays null if no play type has matched yet.
     */
    private Fragment currentFragment;



    @Override
    protected int getBarColor() {
        // Supplies the bar color resource that the base activity requests through this override.
        return ColorRes2.bar_color;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // The bundle is also the argument passed to the fragment factories, so the flag added next
        // reaches them.
        Bundle bundle = intent.getBundleExtra("play_param");
        bundle.putBoolean("from_playactivity", true);
        showPlayFragment(bundle, intent.getIntExtra("play_type", AppDefine.PlayType.preview.ordinal()));
    }

    @Override
    protected void initLayout() {
        // Logs a diagnostic event before the layout is inflated.
        ProviderManager.getEventCollectionProvider().dfxLogEvent("playActivity_initLayout");
        setContentView(ViewIds.play_activity);

    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initView() {
        // Keeps the screen on until onDestroy clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Dispatches on PlayType ordinals. Preview, door and access all map to
     * getPlayContainerFragment, and only preview also stores its type under "FragmentType" and may
     * start a pre-play. No branch matches for other ordinals, so currentFragment keeps its
     * previous value.
     */
    private void showPlayFragment(Bundle data, int type) {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (type == AppDefine.PlayType.preview.ordinal()) {
            if(ProviderManager.getDMSSMainProvider().isFastPreviewEnable()) {
                // When fast preview is enabled, the dispatcher starts from the same bundle before
                // the fragment exists.
                PrePlayDispatcher.getInstance().prePlayFromBundle(data);
            }
            // Only the preview branch writes "FragmentType"; door and access pass their bundle
            // unchanged to the same factory.
            data.putInt("FragmentType", type);
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlayContainerFragment(data);
        } else if (type == AppDefine.PlayType.playback_video.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackFragment(data);
        } else if (type == AppDefine.PlayType.playback_img.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackPictureFragment(data);
        } else if (type == AppDefine.PlayType.playback.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackParentFragment(data, PlayParentFragment.TYPE_NORMAL);
        } else if (type == AppDefine.PlayType.cloud.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getCloudFragment(null);
        } else if (type == AppDefine.PlayType.file.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getLocalFileFragment("");
        } else if (type == AppDefine.PlayType.door.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlayContainerFragment(data);
        } else if (type == AppDefine.PlayType.door_calling.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getDoorCallingFragment(data);
        } else if (type == AppDefine.PlayType.message.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackParentFragment(data, PlayParentFragment.TYPE_PUSH);

        } else if (type == AppDefine.PlayType.config_preview.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwConfigFragment(data);
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (type == AppDefine.PlayType.access.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlayContainerFragment(data);
        }

        if (currentFragment != null) {
            fragmentTransaction.replace(IdRes2.play_container, currentFragment);
            // The transaction is not added to the back stack, so the replaced fragment is removed
            // and Back is left to the base class.
            fragmentTransaction.commitAllowingStateLoss();
            // The attach event is logged only when a fragment was actually placed.
            ProviderManager.getEventCollectionProvider().dfxLogEvent("playActivity_attchChild");
        }

    }

    /**
     * Reads the "CohubEmbedApp" meta-data string from the application info and returns false only
     * when it equals "EasyInstall". A missing entry defaults to "" and returns true, and so does a
     * package lookup that throws NameNotFoundException.
     */
    @Override
    public boolean fitStatusBar() {
        final Context context = getApplicationContext();
        final PackageManager pm = context.getPackageManager();
        final String packageName = context.getPackageName();
        String s = "";
        boolean isCoHub = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            s = info.metaData.getString("CohubEmbedApp", "");
            isCoHub = s.equals("EasyInstall");
            return !isCoHub;
        } catch (final PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(currentFragment != null){
          // Forwards results only to the current fragment.
          currentFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // A door-calling fragment forces portrait on attach unless reuse-pad mode is reported.
        if (ProviderManager.getDMSSPlayCompatibleProvider().isDoorCallingFragment(childFragment)) {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super.onDestroy, unlike the config-preview host, which clears
        // it afterwards.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(action)) {
                finish();
            } else if (DMSSCommonEvent.GO_MAIN_PAGE_ACTION.equalsIgnoreCase(action) ||
                    DMSSCommonEvent.GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY.equalsIgnoreCase(action)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceType = bundle.getString("data_form_param");
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(deviceType)) {
                    showPlayFragment(bundle, AppDefine.PlayType.playback_video.ordinal());
                }
            } else if (DMSSCommonEvent.GO_TO_LIVE_PREVIEW.equalsIgnoreCase(action)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                // Without a "device" key, the event is ignored and no fragment changes.
                if (!bundle.containsKey("device")) {
                    return;
                }
                Device device = (Device) bundle.getSerializable("device");
                AppDefine.PlayType playType;
                // A device of type 1 selects the door play type, and a null device or any other
                // type selects preview. Both end in getPlayContainerFragment, but only preview
                // adds "FragmentType" and the fast-preview step.
                if (device == null || device.getType() != 1) {
                    playType = AppDefine.PlayType.preview;
                } else {
                    playType = AppDefine.PlayType.door;
                }
                showPlayFragment(bundle, playType.ordinal());
            }
            else if (DMSSCommonEvent.DEVICE_RECONNECT_ALL.equals(event.getCode())) {
            }
        }else if (event instanceof ActionEvent) {
            String action = event.getCode();
            if (ActionEvent.CHANGE_PLAY_PSK_ACTION.equals(action)) {
                BaseBundle bundle = ((ActionEvent) event).getBundle();
                // The device id comes from "integer_param" and the new value from "string_param".
                // They are stored with a flag so the base activity knows a PSK change is pending;
                // the password branch below does the same for the password.
                setDeviceId(bundle.getInt("integer_param"));
                setPsk(bundle.getString("string_param"));
                setChangePsk(true);
            } else if (ActionEvent.CHANGE_PLAY_PWD_ACTION.equals(action)) {
                BaseBundle bundle = ((ActionEvent) event).getBundle();
                setDeviceId(bundle.getInt("integer_param"));
                setPwd(bundle.getString("string_param"));
                setChangePwd(true);
            }else if(ActionEvent.VTH_PLAY_HANG_UP.equals(action)){
                // A hang-up event closes the activity.
                finishIfNotPadMode();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that initData reads its extras instead of the launching
        // intent's.
        setIntent(intent);
        initData();
    }

    private void finishIfNotPadMode() {
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void supportFinishAfterTransition() {
        // Re-reads the top fragment from the container. Preview and door-preview fragments run
        // beforeFinishTransition before the transition finish; any other fragment, including none,
        // gets a plain finish with no transition.
        currentFragment = getSupportFragmentManager().findFragmentById(IdRes2.play_container);
        if (currentFragment instanceof PreviewFragment) {
            ((PreviewFragment) currentFragment).beforeFinishTransition();
        }  else if (currentFragment instanceof DoorPreviewFragment) {
            ((DoorPreviewFragment) currentFragment).beforeFinishTransition();
        } else {
            finish();
            return;
        }
        finishAfterTransitionBase();
    }

    private void finishAfterTransitionBase(){
        // Calls the superclass version directly, skipping this class's override, so the transition
        // finish does not loop back into itself.
        super.supportFinishAfterTransition();
    }
}
