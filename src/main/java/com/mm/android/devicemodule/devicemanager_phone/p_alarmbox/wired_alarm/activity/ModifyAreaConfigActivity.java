/*
 * Edits the name of one area of a wired alarm device. onCreate reads a DataBean and the device
 * from the intent, the edit box starts with the bean's parent area name, and the Save text runs
 * saveAreaName. A valid, non-empty name is stored in shared preferences keyed by device IP and
 * area position, then posted as an event through EventDispatcher before the screen closes with
 * RESULT_OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import events.EventDispatcher;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ModifyAreaConfigActivity extends BaseActivity
{
    private DataBean dataBean;
    private ClearPasswordEditText areaEdit;
    private TextView parentAreaText;
    private ImageView backButton;
    private Device device;

    /**
     * Listeners of the "modify_wired_alarm_device_area_name" event find the new name in the bundle
     * under "parentAreaName".
     */
    private void postAreaNameEvent(String parentAreaName)
    {
        Bundle bundle = new Bundle();
        bundle.putString("parentAreaName", parentAreaName);
        EventDispatcher.getInstance().post(new DeviceManagerCommonEvent(
                "modify_wired_alarm_device_area_name", bundle));
    }

    /**
     * Empty input after trimming shows name_empty; input rejected by StringHelper.stringFilter
     * shows name_invalid_character and refocuses the field. In both cases nothing is saved and the
     * screen stays open.
     */
    private void saveAreaName()
    {
        String areanName = areaEdit.getText().toString().trim();
        if (!areanName.equals(""))
        {

            if (!StringHelper.stringFilter(areaEdit.getText().toString().trim()))
            {
                showToast(StringRes2.name_invalid_character);
                areaEdit.requestFocus();
                return;
            }

            // Each device gets its own preferences file, named by its IP, so areas of different
            // devices never share keys.
            SharedPreferences preferences = getSharedPreferences(
                    "WIRED_ALARM_DEVICE_AREA_" + device.getIp(),
                    MODE_PRIVATE);
            // Keys start at 1: the area at position 0 is stored under "WIRED_ALARM_DEVICE_AREA_1",
            // and position 4 under "WIRED_ALARM_DEVICE_AREA_5".
            SharedPreferences.Editor editor = preferences.edit();
            // The value stored is the trimmed name, the same one the event carries.
            editor.putString("WIRED_ALARM_DEVICE_AREA_"
                    + (dataBean.getPosition() + 1), areanName);
            // commit writes synchronously, so the value is stored before the event is posted and
            // the screen finishes.
            editor.commit();

            postAreaNameEvent(areanName);

            setResult(RESULT_OK);
            finish();
        }
        else
        {
            showToast(StringRes2.name_empty);
        }
    }

    public void initTitle()
    {
        backButton = (ImageView) findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                finish();
            }
        });
        TextView saveText = (TextView) findViewById(ResourceIds.title_right_text);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(getString(StringRes2.save));
        saveText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                saveAreaName();
            }
        });
        ImageView scan = (ImageView) findViewById(ResourceIds.title_right_image);
        scan.setVisibility(View.INVISIBLE);
        parentAreaText = (TextView) findViewById(ResourceIds.title_center_text);
        // With no bean or no parent name, the title keeps the text set by the layout.
        if (dataBean == null || dataBean.getParentAreaName() == null) {
        } else {
            parentAreaText.setText(dataBean.getParentAreaName());
        }
    }

    public void initView()
    {
        initTitle();
        areaEdit = (ClearPasswordEditText) findViewById(ResourceIds.area_config_edit);
        if (dataBean != null)
        {
            areaEdit.setText(dataBean.getParentAreaName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_modify_area_config);
        // Without extras, dataBean and device both stay null; initTitle and initView check
        // dataBean, and saving needs device for the preferences file name.
        if (getIntent().getExtras() != null)
        {
            dataBean = (DataBean) getIntent().getExtras()
                    .getSerializable("dataBean");
            device = (Device) getIntent().getExtras()
                    .getSerializable("alarmBoxInfo");
        }
        initView();
    }
}
