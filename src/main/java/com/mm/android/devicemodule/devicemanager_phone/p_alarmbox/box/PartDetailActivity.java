/*
 * Hosts a stack of fragments in one container and starts with PartEditFragment on a fresh launch,
 * using the intent extras as its arguments. Each showFragment replaces the visible fragment and
 * pushes a back-stack entry. The back key pops entries and cancels the activity when only one
 * remains. Screen orientation and keep-screen-on follow whether the top fragment counts as a play
 * fragment, set when a fragment attaches and reset on back-stack changes, with orientation left
 * alone in reuse-pad mode.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources.Layouts;
import resources.ViewIds;

public class PartDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Fragment currentFragment;
    private Bundle arguments;
    public String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_part_detail);
        setupBackStackListener();
        arguments = getIntent().getExtras();
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // stack, so adding again would put a second edit screen on top.
        if (savedInstanceState == null) {
            showFragment(new PartEditFragment(), -1);
        }
    }


    /**
     * After the stack changes, if the fragment now in the container is not a play fragment and
     * reuse-pad mode is off, portrait is restored and the screen may sleep again, undoing what
     * onAttachFragment set.
     */
    public void setupBackStackListener() {
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                if (fm != null) {
                    Fragment fragment = fm.findFragmentById(ViewIds.fragment_container);
                    if (!ProviderManager.getDMSSCompatibleProvider().isPlayFragment(fragment) &&
                            !ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
            }
        });
    }

    /**
     * Replaces the bundle given to PartEditFragment instances shown afterwards; fragments already
     * shown keep the bundle they got.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;

    }

    /**
     * Only PartEditFragment receives the stored arguments; commitAllowingStateLoss lets the
     * transaction run even after state has been saved.
     */
    public void showFragment(final Fragment fragment, int tag) {
        if (fragment == null) return;

        currentFragment = fragment;
        if (currentFragment instanceof PartEditFragment) {
            currentFragment.setArguments(arguments);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transication = fm.beginTransaction();
        transication.replace(ViewIds.fragment_container, fragment);
        transication.addToBackStack(null);
        transication.commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (ProviderManager.getDMSSCompatibleProvider().isPlayFragment(fragment)) {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } else {
            if (!ProviderManager.getDMSSLocalDataProvider().isReusePad()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                FragmentManager fm = getSupportFragmentManager();
                if (fm.getBackStackEntryCount() == 1) {
                    finishWithCancel();
                } else {
                    fm.popBackStack();
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
