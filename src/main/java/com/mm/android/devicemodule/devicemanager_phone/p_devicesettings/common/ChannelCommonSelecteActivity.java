/*
 * Shows a device's channels in a list and opens SirenConfigActivity for the channel the user taps.
 * A ChannelListPresenter receives the launch intent in initData and pushes channels back through
 * showChannels. showChannels builds the adapter on its first call and refreshes it afterwards. The
 * tapped channel's number and the presenter's device go to the next screen as intent extras.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.ChannelListView2;
import ability.DevicePresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ChannelListPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelListAdapter2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SirenConfigActivity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import resources.R;

public class ChannelCommonSelecteActivity<T extends DevicePresenter> extends BaseMvpActivity<T> implements View.OnClickListener,
        ChannelListView2, AdapterView.OnItemClickListener {
	
	private ListView listView;
    private ChannelListAdapter2 adapter;

	@Override
	public void showChannels(List<Channel> channels) {
        // The first call creates the adapter and attaches it to the list; later calls replace its
        // data and invalidate the list so the rows are rebuilt.
        if (adapter == null) {
            adapter = new ChannelListAdapter2(R.layout.item_channel_list, channels, ChannelCommonSelecteActivity.this);
            listView.setAdapter(adapter);
		} else {
            adapter.replaceData(channels);
			adapter.notifyDataSetInvalidated();
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_channel_commom_selecte);
	}

	@Override
	protected void initPresenter() {
		mPresenter = (T) new ChannelListPresenter<>(this);
	}

	@Override
	protected void initView() {
		ImageView back = (ImageView) findViewById(R.id.back_iv);
		back.setBackgroundResource(R.drawable.actionbar_back_btn);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(R.string.device_common_title_select_channel);
		listView = (ListView) findViewById(R.id.channel_list_lv);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
	}

	@Override
	public void onClick(View v) {
		int resId = v.getId();
		if (resId == R.id.back_iv) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is an adapter index, so it maps straight to the channel shown in the tapped
		// row; the adapter exists once showChannels has run.
		Intent intent = new Intent(this, SirenConfigActivity.class);
		intent.putExtra("channelNum", adapter.getItem(position).getNum());
		intent.putExtra("device", ((DevicePresenter) mPresenter).getDevice());
		startActivity(intent);

	}

}
