/*
 * Shows the solar items of one device in a pull-to-refresh list and opens a detail screen for a
 * tapped item. initData has the presenter read the launching intent and load device info. The
 * presenter answers through showItems, which adopts its list as solarItems, feeds it to the
 * adapter and switches between the list and the empty view. A tapped online item is sent to
 * SolarSystemDetailActivity with request code 209. A 212 result for that request, carrying an id
 * and a new name, renames the matching items in place.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ability.DeviceInfoPresenter;
import ability.ItemListView;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SolarDevicePresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.SolarSystemAdapter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * Serves as the presenter's ItemListView; initPresenter builds mPresenter as a
 * SolarDevicePresenter, and the other methods cast it to DeviceInfoPresenter.
 */
public class SolarSystemActivity<T extends DeviceInfoPresenter> extends BaseMvpActivity<T> implements ItemListView,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;
    /**
     * Starts as the empty list handed to the adapter and is replaced by the presenter's list in
     * showItems; updateItemName edits whichever list it holds at that time.
     */
    private List<SolarSystemItem> solarItems;
    private SolarSystemAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private TextView titleText;

    private void initListView() {
        listView = findViewById(ResourceIds.lv_solar_items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item ends the click without any action.
                SolarSystemItem item = (SolarSystemItem) parent.getItemAtPosition(position);
                if(null == item) {
                    return;
                }
                // The position is stored before the offline check, so it is set even when the
                // offline toast shows and no screen opens.
                item.setPos(position);
                if(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE == item.getStatus()) {
                    showToastInfo(StringRes2.solar_device_offline);
                    return;
                }

                Intent intent = new Intent();
                // The presenter's device info and the names of every item in the current list
                // travel inside the single solar_item extra.
                item.setmDevice(((DeviceInfoPresenter)mPresenter).getDeviceInfo());

                for(int i = 0; i < solarItems.size(); ++i) {
                    item.addItemName(solarItems.get(i).getName());
                }

                intent.putExtra("solar_item", item);
                intent.setClass(SolarSystemActivity.this, SolarSystemDetailActivity.class);
                // 209 is the request code that onActivityResult checks for.
                goToActivityForResult(intent, 209);
            }
        });
        emptyView = findViewById(ResourceIds.ll_empty);
        emptyView.setVisibility(View.GONE);

    }

    private void initRefresh() {
        refreshLayout = findViewById(ResourceIds.srl_main);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(ColorRes2.solar_maincolor);
        refreshLayout.setEnabled(true);
    }

    private void initTitle() {
        ImageView imageView = findViewById(ResourceIds.titlebar_btn_left);
        imageView.setBackgroundResource(DrawableRes2.ic_nav_back_black);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);

        titleText = findViewById(ResourceIds.titlebar_text);
        titleText.setText(StringRes2.solar_manage);
    }

    @Override
    protected void initData() {
        // listView and refreshLayout must already have been looked up, since both are used here.
        solarItems = new ArrayList<>();
        adapter = new SolarSystemAdapter(this, ResourceIds2.item_solar_system, solarItems);
        listView.setAdapter(adapter);

        //show loading
        refreshLayout.setRefreshing(true);

        ((DeviceInfoPresenter)mPresenter).dispatchIntentData(getIntent());
        ((DeviceInfoPresenter)mPresenter).refreshDeviceInfo();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_solar_system);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SolarDevicePresenter(this);
    }

    @Override
    protected void initView() {
        initTitle();
        initRefresh();
        initListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; SolarSystemDetailActivity sets result 212 only when a rename is
        // pending.
        if(212 == resultCode && 209 == requestCode) {
            String solarId = data.getStringExtra("solar_id");
            String newSolarName = data.getStringExtra("new_solar_name");
            // If either extra is missing, the list is left unchanged.
            if(solarId != null && newSolarName != null) {
                updateItemName(solarId, newSolarName);
            }
        }
    }


    private void updateItemName(String solarId, String newSolarName) {
        // Every item whose id equals solarId is renamed, not just the first; it.set writes the
        // same object back.
        for(ListIterator<SolarSystemItem> it = solarItems.listIterator(); it.hasNext();) {
            SolarSystemItem item = it.next();
            if(item.getId().equals(solarId)) {
                item.setName(newSolarName);
                it.set(item);
            }
        }
        adapter.setItems(solarItems);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.titlebar_btn_left) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The empty view is hidden while reloading, and showItems shows it again if the reload
        // returns no list.
        emptyView.setVisibility(View.GONE);
        ((DeviceInfoPresenter)this.mPresenter).refreshDeviceInfo();
    }

    @Override
    public void showItems(List items, int errorId) {
        // Stops both the pull spinner and any progress dialog before either branch runs.
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        // A null list means the load failed. Two error codes get their own toast, and any other
        // code only shows the empty view.
        if(null == items){
            if(3149813 == errorId){
                showToastInfo(StringRes2.tip_solar_closed_or_logged_out);
            }else if(3149812 == errorId){
                showToastInfo(StringRes2.error_device_offline);
            }
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        // Adopts the presenter's list as solarItems, so later renames and detail launches work on
        // it.
        solarItems = items;
        adapter.setItems(solarItems);
        adapter.notifyDataSetChanged();
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
