/*
 * Shows a selectable list and returns the chosen entry to the caller, picking one of two data
 * sources by the app provider's isDolynkPro check. When the check is true, time zones load in the
 * background into a TimeZoneAdapter, and the selection is matched by the code passed in the
 * intent. Otherwise a CityAdapter shows CityHelper's city list, and the incoming area index is
 * mapped to a list position. onCreate runs initData before setupViews and selectCurrentItem
 * because both of those use the adapter initData creates.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.devicemodule.devicemanager_phone.adapter.CityAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.TimeZoneAdapter;
import com.mm.android.mobilecommon.asyncbuilder.AsyncBuilder;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.io.Serializable;
import java.util.List;

import resources6.DrawableRes2;
import resources6.LayoutRes2;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * 选择时区
 */
public class CloudDeviceSelectTimeZoneActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    /**
     * Used only on the city path. It is read from the "AreaIndex" extra and defaults to 0 when the
     * extra is absent.
     */
    private int areaIndex;
    private CityAdapter cityAdapter;
    private TimeZoneAdapter timeZoneAdapter;
    private String timeZoneCode;

    private void setupViews() {
        TextView title = (TextView) findViewById(ResourceIds.title_text);
        title.setText(StringRes2.select_time_zone_title);

        ImageView backIcon = (ImageView) findViewById(ResourceIds.info_question_back_up);
        backIcon.setBackgroundResource(DrawableRes2.back_icon);
        backIcon.setOnClickListener(this);
        listView = (ListView) findViewById(ResourceIds.time_zone_list);
        listView.setOnItemClickListener(this);
        if(ProviderManager.getAppProvider().isDolynkPro()){
            listView.setAdapter(timeZoneAdapter);
        }else{
            listView.setAdapter(cityAdapter);
        }

    }

    private void selectCurrentItem() {
        if(ProviderManager.getAppProvider().isDolynkPro()){
            // Only records the code, because the list may still be empty here while the time zones
            // load in the background.
            timeZoneAdapter.setSelectedCode(timeZoneCode);
        }else {
            // CityHelper turns the area index into a list position, and setSelection scrolls the
            // list so the preselected city is visible.
            int position = CityHelper.getHelper().getIndexByAreaIndex(this, areaIndex);
            cityAdapter.setSelectedIndex(position);
            listView.setSelection(position);
        }
    }

    private void initData() {
        if(ProviderManager.getAppProvider().isDolynkPro()){
            timeZoneAdapter = new TimeZoneAdapter(this);
            timeZoneCode = getIntent().getStringExtra("TimeZoneCode");
            AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<List<TimeZoneEntity>>() {
                @Override
                public List<TimeZoneEntity> doInBackground() throws Exception {
                    return ProviderManager.getSassProvider().getTimeZoneList();
                }
            }).resultInMain(null, new AsyncBuilder.ResultListener<List<TimeZoneEntity>>() {
                @Override
                public void onSuccess(List<TimeZoneEntity> entityList) {
                    timeZoneAdapter.setTimeZones(entityList);
                }
                // A failed load is ignored, so the list stays empty and nothing can be picked.
                @Override
                public void onError(@NonNull BusinessException e) {

                }
            });
        }else{
            cityAdapter = new CityAdapter(this, CityHelper.getHelper().getCityList(this));
            areaIndex = getIntent().getIntExtra("AreaIndex", 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.info_question_back_up) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.layout_device_manager_cloud_select_time_zone_with_device_phone);
        initData();
        setupViews();
        selectCurrentItem();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        Serializable param;
        String name;
        if(ProviderManager.getAppProvider().isDolynkPro()){
            // position indexes the adapter's loaded time zones, so a tap can only land here after
            // onSuccess has filled them.
            param = (TimeZoneEntity) timeZoneAdapter.getTimeZones().get(position);
            timeZoneAdapter.setSelectedCode(((TimeZoneEntity) param).getCode());
            timeZoneAdapter.notifyDataSetChanged();
            name = "TimeZone";
        }else {
            cityAdapter.setSelectedIndex(position);
            cityAdapter.notifyDataSetChanged();
            param = cityAdapter.getSelectedCity();
            name = "city";
        }
        data.putExtra(name, param);
        // -1 equals Activity.RESULT_OK. The extra key is "TimeZone" holding a TimeZoneEntity on
        // one path and "city" holding the selected city on the other.
        setResult(-1, data);
        this.finish();
    }
}
