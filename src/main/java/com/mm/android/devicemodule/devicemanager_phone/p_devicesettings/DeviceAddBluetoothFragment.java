/*
 * Shows and edits a device's time zone and summer-time settings, with a switch whose state comes
 * from the presenter. initData reads the device from the host activity's intent and asks the
 * presenter for the location. Taps open one of two picker activities, with request codes 0x9E for
 * the time zone and 0xA0 for summer time. onActivityResult writes the returned values into the
 * views, deviceEntity and the presenter. deviceEntity may be null until a picker needs it, at
 * which point a blank one is created.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ability.LocationPresenter;
import ability.PasswordView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.AudioEncodePresenter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceSelectTimeZoneActivity;
import com.mm.android.deviceaddphone.p_timezone.TimeZoneSumTimeActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * ARouter registration, so the fragment can be built from this path string.
 */
@Route(path = "/DeviceModule/fragment/ DeviceAddBluetoothFragment")
public class DeviceAddBluetoothFragment<T extends LocationPresenter> extends BaseMvpFragment<T> implements PasswordView, View.OnClickListener {

    private TextView closeButton;
    private ImageView settingsIcon;
    private View summerTimeLayout;
    private TextView fromTimeText;
    private TextView toTimeText;
    private ImageView expandToggle;
    private TextView timeZoneText;
    private CommonItemView switchItem;
    /**
     * Null when the intent carries no "deviceEntity" extra, and replaced with a new blank entity
     * the first time a picker is opened or returns.
     */
    private DeviceEntity deviceEntity;
    /**
     * Set only on the isDolynkPro time zone branch of onActivityResult.
     */
    private TimeZoneEntity timeZoneEntity;

    /**
     * Takes a View visibility constant; the expand toggle passes VISIBLE or GONE.
     */
    public void setSummerTimeVisible(int flag) {
        summerTimeLayout.setVisibility(flag);
    }

    public void setToTime(String time) {
        toTimeText.setText(time);
    }

    public void setFromTime(String time) {
        fromTimeText.setText(time);
    }

    @Override
    protected void initData() {
        // Needs mActivity attached; a missing extra leaves deviceEntity null, which later code
        // allows for.
        deviceEntity = (DeviceEntity) mActivity.getIntent().getSerializableExtra("deviceEntity");
        // Needs mPresenter already built by initPresenter, or this throws a NullPointerException.
        mPresenter.getLocation();
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T; the presenter gets this fragment as its view for callbacks such as
        // showPasswordState and showPasswordTip.
        mPresenter = (T) new AudioEncodePresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        TextView centerTitle = (TextView) view.findViewById(ResourceIds.hx);
        centerTitle.setText(StringRes2.r5);

        ImageView leftImg = (ImageView) view.findViewById(ResourceIds.nx);
        leftImg.setOnClickListener(this);
        leftImg.setBackgroundResource(DrawableRes2.z8);
        settingsIcon = (ImageView) view.findViewById(ResourceIds.sx);
        settingsIcon.setVisibility(View.VISIBLE);
        settingsIcon.setOnClickListener(this);
        settingsIcon.setBackgroundResource(DrawableRes2.P2);
        closeButton = (TextView) view.findViewById(ResourceIds.b3);
        closeButton.setOnClickListener(this);
        summerTimeLayout = view.findViewById(ResourceIds.b0);
        summerTimeLayout.setOnClickListener(this);
        fromTimeText = (TextView) view.findViewById(ResourceIds.Y);
        toTimeText = (TextView) view.findViewById(ResourceIds.Z);
        expandToggle = (ImageView) view.findViewById(ResourceIds.c0);
        expandToggle.setOnClickListener(this);
        timeZoneText = (TextView) view.findViewById(ResourceIds.f0);
        switchItem = (CommonItemView) view.findViewById(ResourceIds.r8);
        switchItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                // Error-view tap shows a loading state and asks the presenter again;
                // showPasswordState later swaps in the switch or the error view.
                switchItem.showLoading(true);
                mPresenter.clearLocation();
            }

            @Override
            public void onSwitchClick(boolean switchStatus) {
                // Sends the opposite of switchStatus to the presenter.
                mPresenter.setLocationEnabled(!switchStatus);
            }
        });

        // This row opens the time zone picker in onClick.
        view.findViewById(ResourceIds.e0).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results change nothing, but super still runs so the base class sees
        // every result.
        if (resultCode == Activity.RESULT_OK) {
            // Summer-time picker result: the from/to strings fill the labels and go to the
            // presenter, followed by the type.
            if (requestCode == 0xA0) {
                String from_time = data.getStringExtra("from_time");
                String to_time = data.getStringExtra("to_time");
                setFromTime(from_time);
                setToTime(to_time);
                mPresenter.saveLocation(from_time, to_time);
                // Falls back to -1 when the picker sends no "summer_time_type".
                int type = data.getIntExtra("summer_time_type", -1);
                mPresenter.setLocationType(type);
            } else if (requestCode == 0x9E) {
                String mLocationName = "";
                if (deviceEntity == null) {
                    deviceEntity = new DeviceEntity();
                }
                // The result has one of two shapes: a TimeZoneEntity under "TimeZone", which sets
                // both the index and the code string, or a CityHelper.City under "city", whose id
                // also goes to the presenter.
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    timeZoneEntity = (TimeZoneEntity) data.getSerializableExtra("TimeZone");
                    deviceEntity.setAreaIndex(timeZoneEntity.getId());
                    deviceEntity.setAreaIndexString(timeZoneEntity.getCode());
                    mLocationName = StringUtility.appendStr(timeZoneEntity.getName());
                } else {
                    CityHelper.City city = (CityHelper.City) data.getSerializableExtra("city");
                    mPresenter.setLocationIndex(city.getId());
                    deviceEntity.setAreaIndex(city.getId());
                    mLocationName = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                }
                // The label built above is displayed in timeZoneText.
                showPasswordTip(mLocationName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left image pops this fragment off the back stack, while b3 closes the whole host
        // activity.
        if (id == ResourceIds.nx) {
            getFragmentManager().popBackStack();
        } else if (id == ResourceIds.b3) {
            mActivity.finish();
        } else if (id == ResourceIds.sx) {

        } else if (id == ResourceIds.b0) {
            // The presenter's name and text values are passed to the summer-time screen as the
            // start and end times.
            String from_time = mPresenter.getLocationName();
            String to_time = mPresenter.getLocationText();
            openSummerTimeSetting(from_time, to_time);
        } else if (id == ResourceIds.c0) {
            // The toggle's selected state flips on each tap and sets whether the summer-time block
            // is shown.
            boolean isSelected = !v.isSelected();
            v.setSelected(isSelected);
            setSummerTimeVisible(isSelected ? View.VISIBLE : View.GONE);
        } else if (id == ResourceIds.e0) {
            // The device's own area index is used first; the presenter's mode is used only when no
            // device is loaded.
            int locationMode = (deviceEntity != null) ? deviceEntity.getAreaIndex() : mPresenter.getLocationMode();
            openTimeZoneSelector(locationMode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(ResourceIds2.E0, container, false);
    }

    @Override
    public void showPasswordState(boolean flag, boolean isOpen) {
        // When flag is true the switch is shown in the isOpen state; otherwise the error view is
        // shown, and tapping it retries through onErrorClick.
        if (flag) {
            switchItem.showSwitch(flag, isOpen);
        } else {
            switchItem.showErrorView(true);
        }
    }

    /**
     * The current index goes to the picker under "AreaIndex" so it can show the selection; the
     * answer arrives in onActivityResult with 0x9E.
     */
    public void openTimeZoneSelector(int currentSelectedIndex) {
        Intent i1 = new Intent();
        i1.putExtra("AreaIndex", currentSelectedIndex);
        i1.setClass(mContext, CloudDeviceSelectTimeZoneActivity.class);
        goToActivityForResult(i1, 0x9E);
    }

    public void openSummerTimeSetting(String start, String end) {
        Intent i1 = new Intent(mContext, TimeZoneSumTimeActivity.class);
        i1.putExtra("from_time", start);
        i1.putExtra("to_time", end);
        // Ensures a non-null entity goes in the extra, so the picker always receives a device.
        if (deviceEntity == null) {
            deviceEntity = new DeviceEntity();
        }
        i1.putExtra("deviceEntity", deviceEntity);
        goToActivityForResult(i1, 0xA0);
    }

    @Override
    public void showPasswordTip(String msgId) {
        // Sets the argument as the time zone label text.
        timeZoneText.setText(msgId);
    }
}
