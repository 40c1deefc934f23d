/*
 * Shows the second-level channel list for one alarm type, with a title-bar button that toggles
 * select all. initData binds ChannelListAdapter3 to the presenter and hands it the launching
 * intent, and the presenter then calls back showDeviceItems, showDeviceName, onLoadingChanged and
 * onAlarmInputCount. Row taps skip special ids and, once detail is loaded, detect ids; ids 25 and
 * 22 switch the presenter's tab; other ids open a channel dialog. Leaving through the back arrow
 * or the Back key calls loadDetail, sets RESULT_OK and finishes, which makes
 * Subscribe1LevelActivity call onInfoLoaded.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import app.face.AlarmSubscribeManager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.DeviceDetailPresenter;
import ability.DeviceListView2;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AlarmSubscribePresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.ChannelListAdapter3;
import com.mm.android.devicemodule.devicemanager_phone.dialog.SubscribeChannelDialogFragment;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.device5.ChannelItem;

public class Subscribe2LevelActivity<T extends DeviceDetailPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, DeviceListView2, AdapterView.OnItemClickListener, AlarmSubscribePresenter.AlarmInputCallback {

    private TextView titleText;
    private TextView selectAllButton;
    private ListView listView;
    private ChannelListAdapter3 adapter;

    /**
     * Both exits handled here, the back arrow and the Back key, go through this, so they always
     * report RESULT_OK (-1) to the caller.
     */
    private void finishWithResult() {
        ((DeviceDetailPresenter) this.mPresenter).loadDetail();
        setResult(-1);
        finish();
    }

    public void showDeviceItems(List<ChannelItem> paramList, boolean paramBoolean) {
        this.adapter.setEditable(paramBoolean);
        this.adapter.setData(paramList);
        // The select-all button is hidden in initView and only appears once items arrive.
        this.selectAllButton.setVisibility(View.VISIBLE);
        // The label follows the adapter: if every row is selected it reads unselect_all, otherwise
        // select_all.
        setDeviceListVisible(this.adapter.isAllSelected());
    }

    /**
     * The first value is the alarm id and the second the input count, both passed as extras; the
     * page is started without a result request, so its return triggers no reload.
     */
    public void onAlarmInputCount(int paramInt1, int paramInt2) {
        Intent localIntent = new Intent();
        localIntent.setClass(this, SubscribeSpinnerActivity.class);
        localIntent.putExtra("alarmId", paramInt1);
        localIntent.putExtra("alarmInputs", paramInt2);
        startActivity(localIntent);
    }

    public void showDeviceName(String paramString) {
        this.titleText.setText(paramString);
    }

    public void setDeviceListVisible(boolean paramBoolean) {
        this.selectAllButton.setText(paramBoolean ? StringRes2.unselect_all : StringRes2.select_all);
    }

    public void onLoadingChanged(boolean paramBoolean) {
        if (paramBoolean) {
            showProgressDialog(StringRes2.common_loading, false);
            return;
        }
        hideProgressDialogFragment();
    }

    @Override
    protected void initView() {
        this.titleText = ((TextView) findViewById(ResourceIds.title_center));
        ImageView localImageView = (ImageView) findViewById(ResourceIds.title_left);
        localImageView.setOnClickListener(this);
        localImageView.setBackgroundResource(DrawableRes2.title_back_icon);
        this.selectAllButton = ((TextView) findViewById(ResourceIds.title_right));
        this.selectAllButton.setText(StringRes2.select_all);
        this.selectAllButton.setOnClickListener(this);
        this.selectAllButton.setVisibility(View.GONE);
        this.listView = ((ListView) findViewById(ResourceIds.subscribe_list));
        this.listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        this.adapter = new ChannelListAdapter3(this, ResourceIds2.item_subscribe_alarm, (AlarmSubscribePresenter) this.mPresenter);
        this.listView.setAdapter(this.adapter);
        ((DeviceDetailPresenter) this.mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_subscribe_2level);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new AlarmSubscribePresenter<>(this, this, this);
    }

    @Override
    public void showDeviceStatus(int paramInt, String paramString) {
        // An empty or null status leaves the label unchanged, and the int argument is not used.
        if (!TextUtils.isEmpty(paramString)) {
            this.selectAllButton.setText(paramString);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 99 with RESULT_OK (-1) reloads the detail.
        if ((requestCode == 99) && (resultCode == -1)) {
            ((DeviceDetailPresenter) this.mPresenter).loadDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResourceIds.title_left) {
            finishWithResult();
        } else if (vId == ResourceIds.title_right) {
            // Reads the current state once and applies its opposite to the label, the adapter and
            // the presenter. For example, with 3 of 5 rows selected isAll is false, so all rows
            // become selected, the label reads unselect_all and setDetailVisible(true) is called.
            boolean isAll = this.adapter.isAllSelected();
            setDeviceListVisible(!isAll);
            this.adapter.setAllSelected(!isAll);
            ((DeviceDetailPresenter) this.mPresenter).setDetailVisible(!isAll);
        }
    }

    protected void onDestroy() {
        // The presenter is released after the base teardown, and only if one was created.
        super.onDestroy();
        if (this.mPresenter != null) {
            ((DeviceDetailPresenter) this.mPresenter).unInit();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored until the adapter exists and when the row has no item.
        if ((this.adapter != null) && (this.adapter.getItem(position) != null)) {
            // Special alarm ids are ignored whether or not the detail is loaded.
            if (AlarmSubscribeManager.getInstance().isSpecialAlarmId(this.adapter.getItem(position).getAlarmId())) {
                return;
            }
            if ((((DeviceDetailPresenter) this.mPresenter).isDetailLoaded()) &&
                    (AlarmSubscribeManager.getInstance().isDetectAlarm(this.adapter.getItem(position).getAlarmId()))) {
                return;
            }
            if (this.adapter.getItem(position).getAlarmId() == 25) {
                ((DeviceDetailPresenter) this.mPresenter).selectDetailTab(25);
                return;
            }
            if (this.adapter.getItem(position).getAlarmId() == 22) {
                ((DeviceDetailPresenter) this.mPresenter).selectDetailTab(22);
                return;
            }
            SubscribeChannelDialogFragment.show(getSupportFragmentManager(), this.adapter.getItem(position).getAlarmId(), ((DeviceDetailPresenter) this.mPresenter).getDevice());
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning true consumes it, so the default Back
        // handling does not also finish the page without setting the result.
        if (keyCode == 4) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
