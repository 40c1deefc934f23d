/*
 * Hosts one play-related fragment in a single container, chosen by an integer play type that is
 * compared against the ordinals of AppDefine.PlayType. initData reads the "play_param" bundle and
 * "play_type" from the launching intent and hands them to showPlayFragment. showPlayFragment asks
 * the play provider for the matching fragment and pushes it onto the back stack. currentFragment
 * is shared state: showPlayFragment sets it, onBackPressed re-reads it from the container, and
 * onActivityResult forwards results to it. Event-bus messages can close the activity or push a
 * playback video fragment, and onNewIntent repeats the whole initData path.
 */
package com.mm.android.chb.playmodule.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.playback.BasePlaybackFragment;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.IdRes2;
import app.ids.ViewIds;

@Route(path = "/DMSSPlayModule/activity/ ConfigPreviewActivity")
public class ConfigPreviewActivity extends BaseMvpFragmentActivity {


    /**
     * Holds the last fragment installed by showPlayFragment, or the one found in the container by
     * onBackPressed; it stays null until a play type matches.
     */
    Fragment currentFragment;


    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the activity closes before it touches any
        // extras.
        if (intent == null) {
            finish();
            return;
        }
        Bundle bundle = intent.getBundleExtra("play_param");
        // The flag travels inside the same bundle that every fragment factory below receives.
        bundle.putBoolean("from_playactivity", true);
        // When "play_type" is absent, the preview ordinal is used, so a bare intent opens a
        // preview fragment.
        showPlayFragment(bundle, intent.getIntExtra("play_type", AppDefine.PlayType.preview.ordinal()));
    }

    @Override
    protected void initLayout() {
        setContentView(ViewIds.play_activity);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Keeps the display awake for the whole life of the activity; onDestroy clears the same
        // flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Picks a factory by comparing type with each PlayType ordinal in turn; for example, the
     * playback_img ordinal leads to getPlaybackPictureFragment(data). If no branch matches,
     * currentFragment keeps its earlier value, and that fragment is placed in the container again.
     */
    private void showPlayFragment(Bundle data, int type) {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (type == AppDefine.PlayType.preview.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwFragment(data);
        } else if (type == AppDefine.PlayType.playback.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackParentFragment(data, PlayParentFragment.TYPE_NORMAL);
        } else if (type == AppDefine.PlayType.playback_img.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackPictureFragment(data);
        } else if (type == AppDefine.PlayType.playback_video.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackFragment(data);
        } else if (type == AppDefine.PlayType.door.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getDoorPreviewFragment(data);
        } else if (type == AppDefine.PlayType.door_calling.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getDoorCallingFragment(data);
        } else if (type == AppDefine.PlayType.cloud.ordinal()) {
            // The cloud and file branches ignore the passed bundle and call their factories with
            // fixed arguments.
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getCloudFragment(null);
        } else if (type == AppDefine.PlayType.file.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getLocalFileFragment("");
        } else if (type == AppDefine.PlayType.message.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackParentFragment(data, PlayParentFragment.TYPE_PUSH);
        } else if (type == AppDefine.PlayType.access.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getAccessPreviewFragment(data);
        } else if (type == AppDefine.PlayType.config_preview.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwConfigFragment(data);
            // The config preview is locked to portrait unless the local data provider reports
            // reuse-pad mode.
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        if (currentFragment != null) {
            fragmentTransaction.replace(IdRes2.play_container, currentFragment);
            // Each installed fragment is pushed onto the back stack, which lets onBackPressed pop
            // back to the earlier one when more than one entry exists.
            fragmentTransaction.addToBackStack(null);
            // Allowing state loss lets this commit run even after the activity state has been
            // saved, for example when an event arrives in the background.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(currentFragment != null){
            // Only the fragment in currentFragment receives the result, not the other fragments on
            // the back stack.
            currentFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Applies the same portrait rule to any door-calling fragment at attach time, whichever
        // path created it.
        if (ProviderManager.getDMSSPlayCompatibleProvider().isDoorCallingFragment(childFragment)) {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }



    @Override
    public void onBackPressed() {
        // The fragment is re-read from the container because earlier pops may have changed which
        // fragment is on top.
        currentFragment = getSupportFragmentManager().findFragmentById(IdRes2.play_container);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // The activity pops only when two or more entries exist and the top fragment is a
        // BasePlaybackFragment. For example, a preview followed by an event-pushed playback
        // fragment gives a count of 2, so Back returns to the preview. Every other case finishes
        // the activity, even if entries remain on the stack.
        if(currentFragment != null && count > 1 && currentFragment instanceof BasePlaybackFragment) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }



    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            // Action codes are compared ignoring case.
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(action)) {
                finish();
            } else if (DMSSCommonEvent.GO_MAIN_PAGE_ACTION.equalsIgnoreCase(action)
                    || DMSSCommonEvent.GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY.equalsIgnoreCase(action)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                // Only a bundle whose "data_form_param" matches the preview_nav name, ignoring
                // case, pushes a playback video fragment; other values are ignored.
                String deviceType = bundle.getString("data_form_param");
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(deviceType)) {
                    showPlayFragment(bundle, AppDefine.PlayType.playback_video.ordinal());
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that initData's getIntent call sees the new extras rather
        // than the original ones.
        setIntent(intent);
        // Every new intent pushes one more fragment onto the back stack.
        initData();
    }
}
