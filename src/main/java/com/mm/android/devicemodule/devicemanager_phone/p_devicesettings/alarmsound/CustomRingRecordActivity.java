/*
 * Hosts CustomRingRecordFragmentV2, built from this activity's launch extras, in
 * fragment_container, and sends back presses to whichever fragment is shown there.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * @描述： 铃声录制
 */
public class CustomRingRecordActivity extends BaseFragmentActivity {

    /**
     * The first fragment is also put on the back stack, so with it alone the stack count is 1.
     */
    private void addRecordFragment() {
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.add(ResourceIds.fragment_container, CustomRingRecordFragmentV2.newInstance(getIntent().getExtras()));
        ft.addToBackStack(null);
        // The commit goes through even if state was already saved, in which case it may not be
        // restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, the visible fragment, which must be a BaseFragment, may handle
        // back itself, and otherwise the top entry is popped; with one entry or none, the activity
        // finishes rather than leaving an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().findFragmentById(ResourceIds.fragment_container) != null) {
                BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(ResourceIds.fragment_container);
                if (!fragment.onBackPressed()) {
                    getSupportFragmentManager().popBackStack();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_custom_ring_record);
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            addRecordFragment();
        }
    }
}
