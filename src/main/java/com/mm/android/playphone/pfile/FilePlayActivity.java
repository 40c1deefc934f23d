/*
 * Hosts file playback in one container by reading the launch intent and placing a FilePlayFragment
 * there. The fragment is built from the "fileName" extra when present and otherwise from the
 * "play_param" bundle. A new intent to a running instance repeats the same step, replacing the
 * fragment on screen.
 */
package com.mm.android.playphone.pfile;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.mvp.BaseMvpFragmentActivity;
import com.mm.android.care.common.utils.LogUtil;

import resources5.LayoutRes2;
import resources5.ViewIds;

@Route(path = "/CarePlayModule/activity/ DMSSFilePlayActivity")
public class FilePlayActivity extends BaseMvpFragmentActivity {
    @Override
    protected void initLayout() {
        setContentView(LayoutRes2.activity_file_play);
    }

    @Override
    protected void initView() {
        // Sets window flag bit 128 with the same value as mask, so only that bit changes.
        getWindow().setFlags(128, 128);
    }

    @Override
    protected void initData() {
        Bundle bundleExtra = getIntent().getBundleExtra("play_param");

        String fileName = getIntent().getStringExtra("fileName");
        // A non-null fileName wins even if play_param is also present; with neither extra, the
        // fragment gets a null bundle.
        replaceFragment(fileName != null ? FilePlayFragment.newInstance(fileName) : FilePlayFragment.newInstance(bundleExtra));
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    public boolean fitNavigationBar() {
        return true;
    }

    public void replaceFragment(Fragment newFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        mTransaction.replace(ViewIds.file_play_container, newFragment);
        // Allowing state loss lets the replace run after state is saved without throwing, but the
        // change can be lost if the activity is restored.
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("FilePlayFragment", "onNewIntent is enter");
        // Without setIntent, getIntent below would still return the first launch intent and reload
        // the old file.
        setIntent(intent);

        Bundle bundleExtra = getIntent().getBundleExtra("play_param");
        String fileName = getIntent().getStringExtra("fileName");
        replaceFragment(fileName != null ? FilePlayFragment.newInstance(fileName) : FilePlayFragment.newInstance(bundleExtra));
    }
}
