/*
 * Hosts MessagePlayBackAndPreviewFragmentV2 under the ARouter route on the class and passes it the
 * launching intent's extras. Each fresh create and each new intent replaces the fragment in the
 * container. Back closes the whole activity with a custom exit animation, and landscape turns
 * fullscreen on unless pad reuse is reported.
 */
package com.mm.android.chb.playphone.preview.camera;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.ids.AnimRes2;
import app.ids.ColorRes2;
import app.ids.IdRes2;
import app.ids.ViewIds;

@Route(path = "/playModule/activity/MessagePlayBackAndPreviewActivityV2")
public class MessagePlayBackAndPreviewActivityV2 extends BaseActivity{

    private MessagePlayBackAndPreviewFragmentV2 fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ViewIds.messagePlaybackActivityLayout);

        // On recreation the FragmentManager restores the existing fragment by itself, so building
        // another one here would add a duplicate.
        if (savedInstanceState == null) {
            initView();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs first so that initView reads the new intent's extras rather than the
        // original ones.
        setIntent(intent);
        initView();
    }

    private void initView() {
        Bundle bundle = new Bundle();
        if(getIntent() != null){
           // getExtras returns null when the intent carries no extras, so in that case the
           // fragment receives null rather than the empty Bundle.
           bundle = getIntent().getExtras();
        }

        showFragment(bundle);
    }

    @Override
    public boolean supportSwipeBack() {
        return true;
    }

    void showFragment(Bundle bundle){
        fragment = MessagePlayBackAndPreviewFragmentV2.newInstance(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(IdRes2.fragmentContainer, fragment);
        transaction.addToBackStack(null);

        // commitAllowingStateLoss lets this run without throwing even after state has been saved,
        // as can happen from onNewIntent; the transaction may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the exit animation applies to this closing transition.
        overridePendingTransition(0, AnimRes2.exitAnim);
    }
    @Override
    protected int getBarColor() {
        return ColorRes2.barColor;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the fragment back stack, so back leaves the
        // activity in one step.
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            boolean isReUsePad = ProviderManager.getDMSSLocalDataProvider().isReusePad();
            if(!isReUsePad) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
