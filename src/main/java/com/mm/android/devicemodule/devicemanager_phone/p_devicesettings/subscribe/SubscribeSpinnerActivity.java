/*
 * Shows a device's channels for alarm subscription and saves the user's choices on the way out. An
 * AlarmChannelPresenter reads the launch intent and calls back showTitle and showChannels, and the
 * FaceListAdapter shares that same presenter. Leaving by the title back button or the back key
 * hands the adapter's data to saveAlarmChannels, sets RESULT_OK and finishes. For face alarms,
 * tapping a channel either asks the presenter to load face database info first or opens
 * SubscribeFaceSelectActivity with request code 99, and an OK result from it reloads the channels.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.ChannelListView3;
import ability.ChannelSelectPresenter;

import app.device5.ChannelItem2;
import app.face.AlarmSubscribeManager;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmChannelPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.FaceListAdapter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CustomStatusPageView;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class SubscribeSpinnerActivity<T extends ChannelSelectPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ChannelListView3, AdapterView.OnItemClickListener {
    private TextView titleView;
    private TextView selectAllView;
    private ListView listView;
    private FaceListAdapter adapter;
    private CustomStatusPageView statusPageView;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_subscribe_spinner);
    }

    @Override
    protected void initPresenter() {
        // The concrete presenter is an AlarmChannelPresenter cast to T; initData passes the same
        // instance to the adapter, so the screen and the list rows work on one presenter.
        mPresenter = (T) new AlarmChannelPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(ResourceIds.title_center);

        final ImageView backView = (ImageView) findViewById(ResourceIds.title_left);
        backView.setOnClickListener(this);
        backView.setBackgroundResource(DrawableRes2.title_back);

        selectAllView = (TextView) findViewById(ResourceIds.title_right);
        selectAllView.setText(StringRes2.select_all);
        selectAllView.setOnClickListener(this);
        selectAllView.setVisibility(View.GONE);

        listView = (ListView) findViewById(ResourceIds.channel_list);
        listView.setOnItemClickListener(this);
        statusPageView = (CustomStatusPageView) findViewById(ResourceIds.status_page_view);
        statusPageView.setEmptyTip(getResources().getString(StringRes2.empty_tip));
    }

    @Override
    protected void initData() {
        // The adapter is built and attached before dispatchIntentData because showChannels
        // dereferences adapter whenever the presenter delivers a list.
        adapter = new FaceListAdapter(this, ResourceIds2.item_subscribe_channel, (AlarmChannelPresenter) mPresenter);
        listView.setAdapter(adapter);
        ((ChannelSelectPresenter) mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 99, the code openFaceSelect uses, combined with RESULT_OK reloads the
        // channels; a cancelled face selection leaves the list as it was.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            ((ChannelSelectPresenter) mPresenter).refreshChannelList();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            onSaveAlarmChannels();
        } else if (id == ResourceIds.title_right) {
            // Toggles from the adapter's current state: with every item selected, b is true, so
            // the label goes back to select_all and selectAll(false) clears them; otherwise all
            // items get selected and the label offers cancel_select_all.
            boolean b = adapter.isAllSelected();
            updateSelectAllText(!b);
            adapter.selectAll(!b);
        }
    }

    private void onSaveAlarmChannels() {
        ((ChannelSelectPresenter) mPresenter).saveAlarmChannels(adapter.getData());
        // RESULT_OK is set on every exit through this path, whether or not the selection changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showChannels(List<ChannelItem2> list, boolean isNeedSelectAll) {
        if (statusPageView != null) {
            // A null or empty list shows the empty-tip page; the adapter still receives the list
            // below.
            if (list == null || list.isEmpty()) {
                statusPageView.setVisibility(View.VISIBLE);
                statusPageView.showEmptyView();
            } else {
                statusPageView.setVisibility(View.GONE);
            }

        }
        adapter.setSelectMode(isNeedSelectAll);
        adapter.setData(list);
        // The label is read from the adapter after setData, so it matches the selection state just
        // loaded.
        updateSelectAllText(adapter.isAllSelected());
    }

    @Override
    public void showTitle(String str) {
        titleView.setText(str);
    }

    @Override
    public void updateSelectAllText(boolean z) {
        this.selectAllView.setText(z ? StringRes2.cancel_select_all : StringRes2.select_all);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cloud info held by the shared AlarmSubscribeManager once this screen is gone.
        AlarmSubscribeManager.getInstance().clearCloudInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only face alarms react to taps: the manager must report face support and the presenter's
        // alarm id must be 6. Any other tap does nothing here.
        if (AlarmSubscribeManager.getInstance().isFaceSupported() && ((ChannelSelectPresenter) mPresenter).getAlarmId() == 6) {//face alarm
            ChannelItem2 item = adapter.getItem(position);
            // With no cached cloud info for this channel, the presenter loads the face database
            // info instead of the picker opening directly.
            if (AlarmSubscribeManager.getInstance().getCloudInfo(item.getChannelId()) == null) {
                //getdb
                ((ChannelSelectPresenter) mPresenter).loadFaceDbInfo(item);
            } else {
                openFaceSelect(item);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through the same save-and-finish path as the title
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onSaveAlarmChannels();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openFaceSelect(ChannelItem2 item) {

        Intent intent = new Intent();
        int channel = item.getChannelId();
        String channelName = item.getChannelName();
        intent.putExtra("currentChannel", channel);
        intent.putExtra("channelName", channelName);
        intent.setClass(this, SubscribeFaceSelectActivity.class);
        goToActivityForResult(intent, 99);
    }

    @Override
    public void onChannelClick(ChannelItem2 item) {
        openFaceSelect(item);
    }
}
