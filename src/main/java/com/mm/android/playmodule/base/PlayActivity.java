/*
 * Hosts the play screens in one fragment container and picks the fragment from an integer play
 * type in the launching intent, building it through the play-compatible provider. It keeps the
 * screen on while alive and forwards touch, back and activity results to the top fragment, with
 * special handling for PreviewFragment. It locks portrait for door screens, and for configuration
 * and door-calling screens unless pad reuse is on. Event-bus messages can close it when a device
 * is deleted, switch it to video playback, or store a new device key or password through inherited
 * setters. A new intent reruns initData, which replaces the shown fragment.
 */
package com.mm.android.playmodule.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dmss.AppDefine;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BasePlayActivity;
import com.mm.android.care.common.utils.OSHelper;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playphone.preview.camera.PreviewFragment;

import app.event2.ActionEvent;

import resources5.ColorIds;
import resources5.LayoutRes2;
import resources5.ViewIds;

/**
 * The router path under which other modules open this activity by name.
 */
@Route(path = "/CarePlayModule/activity/ PlayActivity")
public class PlayActivity extends BasePlayActivity {
    /**
     * The last known top fragment. It is set by showPlayFragment and refreshed from the container
     * on touch, back and transition finish, so between those points it reflects the last refresh.
     */
    Fragment currentFragment;

    /**
     * Reaches the superclass's transition finish directly; supportFinishAfterTransition below is
     * overridden and calls this for PreviewFragment.
     */
    private void finishAfterTransitionSuper() {
        super.supportFinishAfterTransition();
    }


    /**
     * Maps playType, compared with PlayType ordinals, to a provider-built fragment; for example,
     * door builds the door preview and locks portrait. The playback, playback_img and message
     * types build nothing and leave currentFragment unchanged, so its earlier value decides
     * whether a transaction runs.
     */
    private void showPlayFragment(Bundle bundle, int playType) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (playType == AppDefine.PlayType.preview.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwFragment(bundle);
        } else if (playType == AppDefine.PlayType.playback.ordinal()) {
        } else if (playType == AppDefine.PlayType.playback_img.ordinal()) {
        } else if (playType == AppDefine.PlayType.playback_video.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPlaybackFragment(bundle);
        } else if (playType == AppDefine.PlayType.door.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getDoorPreviewFragment(bundle);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (playType == AppDefine.PlayType.door_calling.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getDoorCallingFragment(bundle);
        } else if (playType == AppDefine.PlayType.file.ordinal()) {
            // The local file screen gets an empty string instead of the bundle.
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getLocalFileFragment("");
        } else if (playType == AppDefine.PlayType.message.ordinal()) {
        } else if (playType == AppDefine.PlayType.access.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getAccessPreviewFragment(bundle);
        } else if (playType == AppDefine.PlayType.config_preview.ordinal()) {
            currentFragment = ProviderManager.getDMSSPlayCompatibleProvider().getPreviwConfigFragment(bundle);
            // In pad-reuse mode the orientation is left free.
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (currentFragment != null) {
            ft.replace(ViewIds.fragmentContainer, currentFragment);
            // Each shown fragment adds a back stack entry, which onBackPressed counts.
            ft.addToBackStack(null);
            // Allows a commit after state has been saved, for example when called from an event or
            // onNewIntent, at the cost of losing the change if state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment top = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        currentFragment = top;
        if (top instanceof PreviewFragment) {
            // A PreviewFragment returning true takes the event, and returning false then skips
            // normal dispatch to the views.
            boolean isFull = ((PreviewFragment) top).handleTouchEvent(ev);
            if (isFull) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean fitNavigationBar() {
        return true;
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected int getBarColor() {
        return ColorIds.barColor;
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        // Without an intent there is nothing to play, so the activity closes.
        if (intent == null) {
            finish();
            return;
        }

        final Bundle bundleExtras = intent.getBundleExtra("play_param");
        // The play_param bundle is marked with from_playactivity set to true before it is handed
        // to the fragment.
        bundleExtras.putBoolean("from_playactivity", true);

        // The play type defaults to the preview ordinal when the extra is absent.
        showPlayFragment(bundleExtras, intent.getIntExtra("play_type", AppDefine.PlayType.preview.ordinal()));


    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes2.activityPlay);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        // Keeps the display on during playback; onDestroy clears the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
            // Activity results go explicitly to the tracked fragment in addition to the normal
            // dispatch.
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Runs for any door-calling fragment attached, whichever path added it, and locks portrait
        // unless pad reuse is on.
        if (ProviderManager.getDMSSPlayCompatibleProvider().isDoorCallingFragment(childFragment) && !ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        currentFragment = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        final int count = getSupportFragmentManager().getBackStackEntryCount();
        // The activity finishes unless the top is a PreviewFragment, the back stack has an entry,
        // and that fragment's onBackPressed returns true. For example, a PreviewFragment returning
        // false closes the whole activity rather than popping the stack.
        if (currentFragment == null || count <= 0 || !(currentFragment instanceof PreviewFragment) || !((PreviewFragment) currentFragment).onBackPressed()) {
            finishPage();
        }
    }

    private void finishPage() {
        // Uses the transition finish only when the OS helper's check passes; otherwise it does a
        // plain finish.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            supportFinishAfterTransition();
        } else {
            finish();
        }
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
            DMSSCommonEvent commEvent = (DMSSCommonEvent) event;
            String evCode = event.getCode();
            if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(evCode)) {
                finish();
            } else if (DMSSCommonEvent.GO_MAIN_PAGE_ACTION.equalsIgnoreCase(evCode) || DMSSCommonEvent.GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY.equalsIgnoreCase(evCode)) {
                Bundle bundle = commEvent.getBundle();
                String data_from = bundle.getString("data_form_param");
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(data_from)) {
                    int playType;
                    playType = AppDefine.PlayType.playback_video.ordinal();
                    showPlayFragment(bundle, playType);
                }
            }
        } else if (event instanceof ActionEvent) {
            String evCode = event.getCode();
            if (ActionEvent.changePlayPskAction.equals(evCode)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int deviceId = bundle.getInt("integer_param");
                String psk = bundle.getString("string_param");

                // Only records the device id and new key, and flags the change, through inherited
                // setters; nothing is replayed here.
                setDeviceId(deviceId);
                setPsk(psk);
                setChangePsk(true);
            } else if (ActionEvent.changePlayPwdAction.equals(evCode)) {
                Bundle bundle = ((ActionEvent) event).getBundle();
                int deviceId = bundle.getInt("integer_param");
                String pwd = bundle.getString("string_param");

                // Same as the key branch, but for the device password.
                setDeviceId(deviceId);
                setPwd(pwd);
                setChangePwd(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent must be set first so that initData's getIntent reads its extras rather
        // than the old ones.
        setIntent(intent);
        initData();
    }

    @Override
    public void supportFinishAfterTransition() {

        // A PreviewFragment gets showSelectedCover before the shared-element exit; other top
        // fragments end with a plain finish and no transition.
        Fragment top = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        currentFragment = top;
        if (top instanceof PreviewFragment) {
            ((PreviewFragment) top).showSelectedCover();
            finishAfterTransitionSuper();
        } else {
            finish();
        }
    }

}
