/*
 * Hosts a MessagePlayBackAndPreviewFragment built from the bundle stored in the play_param intent
 * extra. The fragment is shown on first creation and again on each new intent, each time replacing
 * whatever the container holds.
 */
package com.mm.android.playphone.preview.camera;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.base.BaseActivity;

import resources5.LayoutRes2;
import resources5.ViewIds;

@Route(path = "/CarePlayModule/activity/MessagePlayBackAndPreviewActivity")
public class MessagePlayBackAndPreviewActivity extends BaseActivity {
    private void initView() {
        Bundle data = new Bundle();
        if (getIntent() != null) {
            // If the extra is absent, getBundleExtra returns null and the fragment is created with
            // a null bundle.
            data = getIntent().getBundleExtra("play_param");
        }

        showFragment(data);
    }

    void showFragment(Bundle bundle){
        MessagePlayBackAndPreviewFragment fragment = MessagePlayBackAndPreviewFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(ViewIds.fragmentContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }


    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole screen instead of popping the back-stack entries that showFragment
        // adds.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.messagePlayBackActivity);
        // After recreation the fragment manager restores the fragment itself. Running initView
        // again would replace it and push another back-stack entry.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
    }
}
