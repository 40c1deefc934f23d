/*
 * Lists the doorbells linked to a device, lets the user unlink one, and opens the ring-sound and
 * add-ring screens. DeviceRingPresenter reads the launching intent, and on every onResume
 * refreshChannelList reloads the list, which reaches showStrings as bell serial numbers. Each
 * serial becomes a ConnectBellInfo whose name comes from the account's DeviceDao. Tapping a bell's
 * action asks for confirmation and then passes that single serial to setChannelNames.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.ChannelListPresenter;
import ability.StringListView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceRingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DoorbellAdapter;
import com.mm.android.mobilecommon.cloud.bean.ConnectBellInfo;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAboutRingActivity<T extends ChannelListPresenter> extends BaseMvpActivity<T> implements StringListView, View.OnClickListener, DoorbellAdapter.OnBellActionListener {

    private ListView listView;
    private DoorbellAdapter adapter;

    @Override
    public void showStrings(List<String> list) {
        // Blank serials are skipped, so the result can be shorter than the input. An empty input
        // gives an empty list and clears the view. Each name comes from the stored device record
        // for that serial.
        List<ConnectBellInfo> lists = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ConnectBellInfo listBean = new ConnectBellInfo();
                if (!TextUtils.isEmpty(list.get(i))) {
                    DeviceDao deviceDao = DeviceDao.getInstance(this, ProviderManager.getAccountCustomProvider().getUsername(3));
                    listBean.setBellSN(list.get(i));
                    listBean.setBellName(deviceDao.getDeviceBySN(list.get(i)).getDeviceName());
                    lists.add(listBean);
                }

            }
        }
        adapter.setData(lists);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBellAction(final ConnectBellInfo info) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setMessage(StringRes2.remove_ring_prompt)
                .setPositiveButton(StringRes2.dialog_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // The confirmed bell's serial is sent alone, in a one-item list, to the
                        // presenter.
                        List<String> data = new ArrayList<>();
                        data.add(info.getBellSN());
                        mPresenter.setChannelNames(data);
                    }
                })
                .setNegativeButton(StringRes2.dialog_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The activity acts as both the list view and the adapter's bell-action listener, so taps
        // on a row's action arrive in onBellAction.
        adapter = new DoorbellAdapter(this, ResourceIds2.item_device_about_ring, this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_about_ring);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceRingPresenter<>(this);
    }

    @Override
    protected void initView() {
        ImageView ib = (ImageView) findViewById(ResourceIds.title_left);
        ib.setBackgroundResource(DrawableRes2.common_title_back);
        ib.setOnClickListener(this);
        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(StringRes2.about_ring_title);

        findViewById(ResourceIds.ring_sound_config).setOnClickListener(this);
        findViewById(ResourceIds.add_ring).setOnClickListener(this);

        listView = (ListView) findViewById(ResourceIds.about_ring_list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) {
            finish();
        } else if (id == ResourceIds.ring_sound_config) {
            // Both target screens receive the same extras: the device serial under devSN and the
            // presenter's current name list under aboutedRingList.
            Intent intent = new Intent(this, DeviceRingSoundConfigActivity.class);
            intent.putExtra("devSN", mPresenter.getChannelListEntity().getSN());
            intent.putStringArrayListExtra("aboutedRingList", mPresenter.getChannelNames());
            goToActivity(intent);
        } else if (id == ResourceIds.add_ring) {
            Intent intent = new Intent(this, DeviceAddRingActivity.class);
            intent.putExtra("devSN", mPresenter.getChannelListEntity().getSN());
            intent.putStringArrayListExtra("aboutedRingList", mPresenter.getChannelNames());
            goToActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.refreshChannelList();
    }
}
