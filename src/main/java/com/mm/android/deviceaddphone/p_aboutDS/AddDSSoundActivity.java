/*
 * Lets the user choose a ringtone and returns its index to the caller. initData passes the launch
 * intent to a RingtonePlayerPresenter, builds the RingtoneAdapter around it and calls play. The
 * presenter hands the rings back through showRings, which fills the adapter and attaches it to the
 * list. The done action returns the checked ring's index, and onDestroy releases the presenter's
 * player however the screen closes.
 */
package com.mm.android.deviceaddphone.p_aboutDS;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.care.common.entity.doorbell.RingsInfo;
import com.mm.android.care.common.mvp.BaseMvpActivity;

import app.devicesetup2.RingtonePlayerPresenter;
import device.adapter.RingtoneAdapter;
import app.mvp.PlayerPresenter;
import app.mvp.RingsView;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.List;

public class AddDSSoundActivity<T extends PlayerPresenter> extends BaseMvpActivity<T> implements RingsView, View.OnClickListener {
	
	private ListView listView;
	private RingtoneAdapter<RingsInfo> adapter;


	@Override
	protected void initLayout() {
		setContentView(LayoutIds.activity_add_ds_sound);
	}

	@Override
	protected void initPresenter() {
		mPresenter = (T) new RingtonePlayerPresenter<>(this);
	}

	@Override
	public void showRings(List<RingsInfo> rings) {
		adapter.setData(rings);
		// The adapter is attached to the list only here, so the list stays empty until the
		// presenter delivers rings.
		listView.setAdapter(adapter);
	}
	
	 @Override
	    protected void initView() {
	        ImageView imageView = (ImageView) findViewById(IdRes2.title_left);
			imageView.setBackgroundResource(DrawableRes2.title_back_alt);
	        imageView.setOnClickListener(this);
	        TextView title = (TextView) findViewById(IdRes2.title_center);
	        title.setText(StringResourceIds.sound_title);
	        
	        TextView refresh = (TextView) this.findViewById(IdRes2.title_right);
	        refresh.setText(StringResourceIds.action_done);
	        refresh.setVisibility(View.VISIBLE);
	        refresh.setOnClickListener(this);
	        
	        listView = (ListView)findViewById(IdRes2.sound_list);
	    }

	@Override
	protected void initData() {
		mPresenter.dispatchIntentData(getIntent());
		adapter = new RingtoneAdapter<>(this, LayoutIds.item_add_ds_sound, (RingtonePlayerPresenter) mPresenter);
		mPresenter.play();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes2.title_left) {
			// closes without setting a result
		} else if (v.getId() == IdRes2.title_right || v.getId() == IdRes2.title_right_alt) {
			// Scans every ring. If several are checked the last one wins, and -1 is sent when none
			// is. For example, rings with indexes 3 and 5 where only 5 is checked give 5.
			int index = -1;
			for(RingsInfo ringInfo : adapter.getData()){
				if (ringInfo.isChecked()){
					index = ringInfo.getIndex();
				}
			}
			Intent intent = new Intent();
			intent.putExtra("index", index);
			setResult(RESULT_OK, intent);
		} else {
			return;
		}
		// Reached from title_left with no result set (RESULT_CANCELED) and from the done ids with
		// RESULT_OK. Any other view returns above.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy, so playback started in initData stops
		// when the screen goes away.
		mPresenter.releasePlayer();
		super.onDestroy();
	}

}
