/*
 * Hosts one FilePlayFragment, built from the "fileName" string extra when it is present, or
 * otherwise from the "play_param" bundle. onNewIntent repeats the same choice with the new intent,
 * replacing the shown fragment.
 */
package com.mm.android.chb.playphone.pfile;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.ids.IdRes2;
import app.ids.ViewIds;

@Route(path = "/DMSSPlayModule/activity/ DMSSFilePlayActivity")
public class FilePlayActivity extends BaseMvpFragmentActivity {

    /**
     * replace keeps a single fragment in the container. commitAllowingStateLoss still commits
     * after the state has been saved, accepting that the change may be lost on restore.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(IdRes2.idFragmentContainer, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getBundleExtra("play_param");
        String path = getIntent().getStringExtra("fileName");
        if (path != null) {
            this.showFragment(FilePlayFragment.newInstanceFromPath(path));
        } else {
            this.showFragment(FilePlayFragment.newInstanceFromBundle(bundle));
        }
    }

    @Override
    protected void initLayout() {
        this.setContentView(ViewIds.layoutFilePlayActivity);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        this.getWindow().setFlags(128, 128);
    }
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        LogUtil.d("FilePlayFragment", "onNewIntent is enter");
        // Stored first, so the getIntent calls below read the new intent's extras and not the
        // launch intent's.
        this.setIntent(intent);
        Bundle bundle = getIntent().getBundleExtra("play_param");
        String path = getIntent().getStringExtra("fileName");
        if (path != null) {
            this.showFragment(FilePlayFragment.newInstanceFromPath(path));
        } else {
            this.showFragment(FilePlayFragment.newInstanceFromBundle(bundle));
        }
    }

}
