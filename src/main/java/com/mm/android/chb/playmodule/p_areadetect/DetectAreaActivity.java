/*
 * Full-screen landscape host that builds a DetectAreaFragment and shows it as its only content.
 * Motion info comes from WeakDataHolder, while region info, channel id and the new-area flag come
 * from the launching intent. Back presses are passed to the fragment instead of the default
 * handling.
 */
package com.mm.android.chb.playmodule.p_areadetect;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.RegionInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import app.ids.IdRes2;
import app.ids.ViewIds;

@Route(path = "/DMSSPlayModule/activity/ DetectAreaPlayActivity")
public class DetectAreaActivity extends BaseMvpFragmentActivity {
	BaseMvpFragment contentFragment;

	public void showFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(IdRes2.fragment_container, fragment);
		// Allowing state loss keeps the commit from throwing if it runs after the activity state
		// has been saved.
		ft.commitAllowingStateLoss();
	}


	@Override
	protected void initLayout() {
		setContentView(ViewIds.activity_detect_area);
	}

	@Override
	protected void initPresenter() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// Orientation and full-screen flags are applied before the fragment is created and shown.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		CFG_MOTION_INFO monInfo = (CFG_MOTION_INFO) WeakDataHolder.getInstance().getData("motionDetect");
		RegionInfo regionInfo = (RegionInfo) this.getIntent().getSerializableExtra("regionInfo");

		// A missing "channel_id" extra becomes -1, and a missing flag becomes false.
		contentFragment = DetectAreaFragment.newInstance(monInfo, getIntent().getIntExtra("channel_id", -1),
				regionInfo, getIntent().getBooleanExtra("is_from_new_area_detect", false));
		showFragment(contentFragment);
	}

	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is never called, so leaving the screen depends on the fragment, for
		// example through clearRegions finishing the activity.
		if(contentFragment != null)
		{
			contentFragment.onBackPressed();
		}
	}
}
