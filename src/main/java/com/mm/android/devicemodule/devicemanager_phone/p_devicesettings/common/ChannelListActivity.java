/*
 * Lists a device's channels using a SimpleChannelPresenter, which reads the launch intent in
 * initData and hands channels back through showChannelGrid. The adapter is made on the first
 * delivery and given the same presenter; later deliveries only swap its data. The only interaction
 * handled here is the back button, which closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.BasePresenterContract;
import ability.ChannelGridView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SimpleChannelPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelListAdapter2;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;

import java.util.List;

import resources.R;

public class ChannelListActivity<T extends BasePresenterContract> extends BaseMvpFragmentActivity<T> implements ChannelGridView, View.OnClickListener {
    /**
     * Assigned in initView; showChannelGrid relies on it being set.
     */
    ListView listView;
    ChannelListAdapter2 adapter;

    private void initListView() {
        listView = (ListView) findViewById(R.id.channel_listview);
    }

    private void closeActivity() {
        finish();
    }

    private void initTitle() {
        ImageView back = (ImageView) findViewById(R.id.back_iv);
        back.setBackgroundResource(R.drawable.actionbar_back_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(R.string.device_common_title_select_channel);
    }

    @Override
    public void showChannelGrid(List<Channel> channels) {
        if (adapter == null) {
            adapter = new ChannelListAdapter2(R.layout.item_channel_list, channels, ChannelListActivity.this);
            // The adapter gets the presenter once, when it is created; replacing the data later
            // keeps that link. The cast holds because initPresenter always creates a
            // SimpleChannelPresenter.
            adapter.initPresenter((SimpleChannelPresenter) mPresenter);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceData(channels);
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_channel_lsit);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SimpleChannelPresenter<>(this);
    }

    @Override
    protected void initView() {
        initTitle();
        initListView();

    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.back_iv) {
            closeActivity();
        }
    }

}
