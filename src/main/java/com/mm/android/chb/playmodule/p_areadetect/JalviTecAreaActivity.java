/*
 * This activity hosts a single fragment in landscape, full-screen mode. initData reads the channel
 * and config extras from the launching intent, builds an AIMotionAreaSettingFragment from them and
 * swaps it into the container. Back presses are offered to that fragment first.
 */
package com.mm.android.chb.playmodule.p_areadetect;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.AppConstant;

import app.ids.IdRes2;
import app.ids.ViewIds;

/**
 * ARouter registers this activity under this exact path string, and callers must use the same
 * string to launch it.
 */
@Route(path = "/DMSSPlayModule/activity/ JalviTecAreaActivity")
public class JalviTecAreaActivity extends BaseMvpFragmentActivity {
    /**
     * The fragment is kept so onBackPressed can forward to it; it stays null until initData runs.
     */
    private BaseMvpFragment motionFragment;

    /**
     * replace drops any fragment already in the container. commitAllowingStateLoss avoids an
     * exception if the state is already saved, but the change may then be lost on restore.
     */
    private void showFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(IdRes2.fragment_container,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A missing serializable extra comes back null. Missing channel extras default to -1, and
        // the new-area flag defaults to false.
        CFG_MOTION_INFO motionDetect = (CFG_MOTION_INFO) getIntent().getSerializableExtra("motionDetect");
        RegionInfo regionInfo = (RegionInfo) getIntent().getSerializableExtra("regionInfo");
        int channelId = getIntent().getIntExtra("channel_id", -1);
        int maxChannel = getIntent().getIntExtra("channelNum", -1);
        motionFragment = AIMotionAreaSettingFragment.newInstance((Device) getIntent().getSerializableExtra(AppConstant.DEVICE),motionDetect, channelId, regionInfo,
                getIntent().getBooleanExtra("is_from_new_area_detect", false),maxChannel);
        showFragment(motionFragment);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLayout() {
        setContentView(ViewIds.activity_person_motion_area);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // The fragment's back handling runs first; if it consumes the event, the activity's
        // default back handling is skipped.
        if(motionFragment != null && motionFragment.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }
}
