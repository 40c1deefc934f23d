/*
 * Shows the top level of alarm subscription types for a device in a list backed by
 * AlarmSubscribeAdapter, which is filled when the presenter calls showGridItems. initData binds
 * the adapter, passes the launching intent to the presenter and asks it to load. A row tap records
 * the item and branches on its alarm id: ids 7, 8, 1, 59 and 34 open Subscribe2LevelActivity with
 * request 88, id 6 either asks the presenter to loadInfo or opens SubscribeSpinnerActivity, and
 * most other ids open a channel dialog. clearGrid opens a page for the recorded item. When a child
 * page returns RESULT_OK the presenter's onInfoLoaded runs, and an event bus code
 * device_close_current_page closes the page.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import app.face.AlarmSubscribeManager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.DeviceGridView;
import ability.DeviceInfoPresenter2;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter2;
import com.mm.android.devicemodule.devicemanager_phone.adapter.AlarmSubscribeAdapter;
import com.mm.android.devicemodule.devicemanager_phone.dialog.SubscribeChannelDialogFragment;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.device5.AlarmItem;

public class Subscribe1LevelActivity<T extends DeviceInfoPresenter2> extends BaseMvpActivity<T> implements View.OnClickListener, DeviceGridView, AdapterView.OnItemClickListener {

    private TextView titleText;
    private ListView listView;
    private AlarmSubscribeAdapter adapter;

    /**
     * Set on every row tap before any filtering and read by clearGrid; while no row has been
     * tapped it is null and clearGrid does nothing.
     */
    private AlarmItem selectedItem;

    @Override
    protected void initData() {
        // The adapter is given the presenter as AlarmSubscribePresenter2, the type created in
        // initPresenter.
        this.adapter = new AlarmSubscribeAdapter(this, ResourceIds2.item_subscribe_alarm, ((AlarmSubscribePresenter2) this.mPresenter));
        // The adapter is attached before the presenter starts loading, so showGridItems always
        // finds it set.
        this.listView.setAdapter(this.adapter);
        ((DeviceInfoPresenter2) this.mPresenter).dispatchIntentData(getIntent());
        ((DeviceInfoPresenter2) this.mPresenter).initData();
    }

    public void setGridEnabled(boolean paramBoolean) {
    }

    public void showGridMessage(String paramString) {
    }

    public void showGridTitle(String paramString) {
    }

    /**
     * Hands both the list and the edit flag to the adapter; the list view itself is not touched
     * here.
     */
    public void showGridItems(List<AlarmItem> paramList, boolean paramBoolean) {
        this.adapter.setEditable(paramBoolean);
        this.adapter.setData(paramList);
    }

    public void setGridFlags(boolean paramBoolean1, boolean paramBoolean2) {
    }

    public void refreshGrid() {
    }

    /**
     * Opens the page for the last tapped row. For example, alarm id 6 with info loaded and face
     * support opens SubscribeFaceSelectActivity with no extras; any other case opens
     * SubscribeSpinnerActivity with the alarmId and deviceEntity extras.
     */
    public void clearGrid() {
        if (this.selectedItem == null) {
            return;
        }
        Intent localIntent;
        Class<?> targetClass;
        if ((((DeviceInfoPresenter2) this.mPresenter).isInfoLoaded()) && (this.selectedItem.getAlarmId() == 6) && (AlarmSubscribeManager.getInstance().isFaceSupported())) {
            localIntent = new Intent();
            targetClass = SubscribeFaceSelectActivity.class;
        } else {
            localIntent = new Intent();
            localIntent.putExtra("alarmId", this.selectedItem.getAlarmId());
            localIntent.putExtra("deviceEntity", ((DeviceInfoPresenter2) this.mPresenter).getDevice());
            targetClass = SubscribeSpinnerActivity.class;
        }
        localIntent.setClass(this, targetClass);
        // Request code 99 is one of the two codes onActivityResult reacts to.
        goToActivityForResult(localIntent, 99);
    }

    protected void initLayout() {
        setContentView(ResourceIds2.activity_subscribe_1level);
    }

    protected void initPresenter() {
        this.mPresenter =
                (T) new AlarmSubscribePresenter2<>(this, this);
    }

    protected void initView() {
        this.titleText = ((TextView) findViewById(ResourceIds.title_center));
        this.titleText.setText(StringRes2.subscribe_title);

        ImageView backButton = (ImageView) findViewById(ResourceIds.title_left);
        backButton.setOnClickListener(this);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);

        this.listView = ((ListView) findViewById(ResourceIds.subscribe_list));
        this.listView.setOnItemClickListener(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 99 comes from the spinner and face pages, and 88 from the second level page.
        // Both call onInfoLoaded only on RESULT_OK (-1), and a cancelled return does nothing.
        if ((requestCode == 99) || (requestCode == 88)) {
            if (resultCode == -1) {
                ((DeviceInfoPresenter2) this.mPresenter).onInfoLoaded();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResourceIds.title_left) {
            finish();
        } else if ((vId != ResourceIds.title_right) && (vId != ResourceIds.subscribe_refresh)) {
            if (vId == ResourceIds.subscribe_save) {
                ((DeviceInfoPresenter2) this.mPresenter).saveInfo();
            }
        } else {
            ((DeviceInfoPresenter2) this.mPresenter).refreshInfo();
        }
    }

    protected void onDestroy() {
        ((DeviceInfoPresenter2) this.mPresenter).unInit();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceMessageEvent(DeviceManagerCommonEvent paramDeviceMessageEvent) {
        if (paramDeviceMessageEvent.getCode().equalsIgnoreCase("device_close_current_page")) {
            finish();
            return;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AlarmItem localAlarmItem = this.adapter.getItem(position);

        this.selectedItem = localAlarmItem;
        // When info is loaded, basic alarm ids and id 66 stop here, although selectedItem has
        // already been updated for them.
        if ((((DeviceInfoPresenter2) this.mPresenter).isInfoLoaded()) &&
                (AlarmSubscribeManager.getInstance().isBasicAlarm(localAlarmItem.getAlarmId()))) {
            return;
        }
        if ((((DeviceInfoPresenter2) this.mPresenter).isInfoLoaded()) &&
                (localAlarmItem.getAlarmId() == 66)) {
            return;
        }
        Intent localIntent;
        // these alarm types open a second level list
        if ((localAlarmItem.getAlarmId() == 7) || (localAlarmItem.getAlarmId() == 8) || (localAlarmItem.getAlarmId() == 1) ||
                (localAlarmItem.getAlarmId() == 59) || (localAlarmItem.getAlarmId() == 34)) {
            // The second level page receives the alarm id, the device and the presenter's
            // getInfoState under alarmInputs.
            localIntent = new Intent(this, Subscribe2LevelActivity.class);
            localIntent.putExtra("alarmId", localAlarmItem.getAlarmId());
            localIntent.putExtra("deviceEntity", ((DeviceInfoPresenter2) this.mPresenter).getDevice());
            localIntent.putExtra("alarmInputs", ((DeviceInfoPresenter2) this.mPresenter).getInfoState());
            localIntent.setClass(this, Subscribe2LevelActivity.class);
            goToActivityForResult(localIntent, 88);
            return;
        }
        // In this case the presenter is asked to loadInfo and no page is opened from this method.
        if ((((DeviceInfoPresenter2) this.mPresenter).isInfoLoaded()) &&
                (localAlarmItem.getAlarmId() == 6) &&
                (AlarmSubscribeManager.getInstance().isFaceSupported())) {
            ((DeviceInfoPresenter2) this.mPresenter).loadInfo();
            return;
        }
        // Every remaining id except 6 opens the channel dialog for that alarm and device.
        if (localAlarmItem.getAlarmId() != 6) {
            SubscribeChannelDialogFragment.show(getSupportFragmentManager(), localAlarmItem.getAlarmId(), ((DeviceInfoPresenter2) this.mPresenter).getDevice());
            return;
        }

        // Reached only for id 6 when info is not loaded or face is not supported; it builds the
        // same intent as the spinner branch of clearGrid.
        Intent tempIntent = new Intent();
        tempIntent.putExtra("alarmId", localAlarmItem.getAlarmId());
        tempIntent.putExtra("deviceEntity", ((DeviceInfoPresenter2) this.mPresenter).getDevice());
        tempIntent.setClass(this, SubscribeSpinnerActivity.class);
        goToActivityForResult(tempIntent, 99);

    }


}
