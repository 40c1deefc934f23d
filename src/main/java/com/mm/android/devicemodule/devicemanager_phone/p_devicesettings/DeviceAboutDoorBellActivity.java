/*
 * Shows a device's doorbell entries as a text list inside a status page. A CloudDevicePresenter
 * reads the launching intent, and refreshData delivers its result through showSelection.
 * showSelection switches the status page between error, empty and content. The retry action on the
 * status page calls refreshData again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.RefreshablePresenter;
import ability.SelectionView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.CloudDevicePresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.TextItemAdapter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.CustomStatusPageView;

import java.util.ArrayList;

import kotlin.Unit;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceAboutDoorBellActivity<T extends RefreshablePresenter> extends BaseMvpActivity<T> implements SelectionView, View.OnClickListener {
    private ListView listView;
    private TextItemAdapter adapter;
    private CustomStatusPageView statusView;

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The adapter is built before refreshData is called, so it already exists when
        // showSelection fills it.
        adapter = new TextItemAdapter(this, ResourceIds2.item_device_about_door_bell);
        mPresenter.refreshData();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_about_door_bell);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudDevicePresenter<>(this);
    }

    @Override
    protected void initView() {
        ImageView back = (ImageView) findViewById(ResourceIds.title_left);
        back.setBackgroundResource(DrawableRes2.common_title_back);
        back.setOnClickListener(this);

        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(StringRes2.about_door_bell_title);

        listView = (ListView) findViewById(ResourceIds.door_bell_list);
        statusView = findViewById(ResourceIds.status_page);
        // The status page wraps the list view and shows it only when content is present.
        statusView.bindContentView(listView).setOnRetryClick(this::retryLoad);

    }

    private Unit retryLoad() {
        mPresenter.refreshData();
        return null;
    }

    @Override
    public void showSelection(boolean success, ArrayList<String> list) {
        // A failed load or a null list shows the error page, and an empty list shows the empty
        // page; only a non-empty list reaches the adapter.
        if (!success || list == null) {
            statusView.showErrorView();
            return;
        }
        if (list.size() == 0) {
            statusView.showEmptyView();
            return;
        }
        statusView.showContentView();
        adapter.setData(list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            finish();
        }
    }
}
