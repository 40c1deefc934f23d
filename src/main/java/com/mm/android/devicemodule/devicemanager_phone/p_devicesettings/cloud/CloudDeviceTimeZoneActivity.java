/*
 * Shows and edits a cloud device's time zone and its summer-time (daylight-saving) window.
 * onCreate reads the device entity and type from the intent, and initViews builds a
 * TimeZonePresenter around them, wires every click to onClick, and queries the device's zone info
 * unless the Pro flag is set. The presenter answers through the TimeZoneView callbacks, which fill
 * the rows and cache the shown zone text, start and end strings and summer-time visibility in
 * fields. The back button and back key pass those cached values to checkChanged and then call
 * confirmSave. Picking a zone or a summer-time range opens a child screen with request code 158 or
 * 160, and onActivityResult feeds the choice back into the presenter, the device entity and the
 * display.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.devicesetup3.TimeZonePresenter;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.TimeZoneEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.mm.android.deviceaddphone.p_timezone.TimeZoneSumTimeActivity;

import resources.R;

import contract.TimeZoneView;

/**
 * Acts both as the presenter's view and as the single click listener; onClick dispatches on the
 * clicked view's id.
 */
public class CloudDeviceTimeZoneActivity extends BaseMvpActivity implements TimeZoneView, View.OnClickListener {
    private View summerTimeLayout;
    private ImageView summerExpandView;
    /**
     * Taken from the intent; the presenter, the zone pickers, the summer-time screen and the local
     * DAO update all use this same object.
     */
    private DeviceEntity devInfoEntity;
    private int deviceType;
    /**
     * Raw end string as received, in the "MM-dd HH:mm" form, not the reformatted text on screen;
     * handed to checkChanged.
     */
    private String endTime;
    private TextView endTimeView;
    /**
     * Last visibility passed to setSummerTimeVisibility (0 is View.VISIBLE, 8 is View.GONE);
     * handed to checkChanged as the summer-time state.
     */
    private int fullHisdevPic;
    /**
     * Holds the zone text last shown, not a flag; checkChanged receives it as the current zone.
     */
    private String isTimeZoneChange;
    /**
     * Assigned only on the Pro branch of a 158 result.
     */
    private TimeZoneEntity mCurrTimeZoneEntity;
    private TimeZonePresenter presenter;
    private String startTime;
    private TextView startTimeView;
    private CommonItemView summerTimeItem;
    private CommonItemView timeZoneItem;

    private void readIntentExtras() {
        this.devInfoEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
        // Defaults to 0 when absent; initViews hides the zone and summer-time rows only for 1.
        this.deviceType = getIntent().getIntExtra("type", 0);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.cloudDevice_SettingIV)).setText(R.string.ib_commo_device_set_video_zone);
        ImageView imageView = (ImageView) findViewById(R.id.titlebar_back_image);
        imageView.setBackgroundResource(R.drawable.ib_common_back_normal);
        TextView textView = (TextView) findViewById(R.id.titlebar_save_text);
        textView.setText(R.string.ib_common_complete);
        // 0 is View.VISIBLE, so the save text is shown; it routes through onClick to saveTimeZone.
        textView.setVisibility(0);
        textView.setOnClickListener(this);
        this.summerTimeItem = (CommonItemView) findViewById(R.id.timezone_summer_time_switch_btn);
        this.summerTimeLayout = findViewById(R.id.timezone_summer_time_time_layout);
        this.summerExpandView = (ImageView) findViewById(R.id.summer_expand);
        this.startTimeView = (TextView) findViewById(R.id.timezone_time_start);
        this.endTimeView = (TextView) findViewById(R.id.timezone_time_end);
        this.timeZoneItem = (CommonItemView) findViewById(R.id.timezone_select_tv);
        View findViewById = findViewById(R.id.timezone_select_layout);
        // Built here, after readIntentExtras, so it gets the device entity; the query and retry
        // calls below depend on it.
        this.presenter = new TimeZonePresenter(this, this, this.devInfoEntity);
        this.presenter.setTimeOffset(this.deviceType);
        imageView.setOnClickListener(this);
        this.timeZoneItem.setOnClickListener(this);
        this.summerTimeLayout.setOnClickListener(this);
        this.summerExpandView.setOnClickListener(this);
        findViewById.setOnClickListener(this);
        // Type 1 hides the zone and summer-time rows; only non-Pro builds query the device's
        // zone info.
        if (this.deviceType == 1) {
            // 8 is View.GONE.
            findViewById(R.id.cloudDevice_TimeZone_rl).setVisibility(8);
            findViewById(R.id.devset_webset_set_summer_time_rl).setVisibility(8);
        }
        if (!ProviderManager.getAppProvider().isDolynkPro()) {
            this.presenter.queryTimeZoneInfo2(this.devInfoEntity.getSN(), this.devInfoEntity.getSourceType());
        }
        // When offline both rows start in their error state; tapping that state retries through
        // onErrorClick below.
        if (!NetWorkHelper.isConnected(this)) {
            this.timeZoneItem.showErrorView(true);
            this.summerTimeItem.showErrorView(true);
        }
        this.timeZoneItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() { // from class: com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity.1
            @Override // com.mm.android.mobilecommon.widget.CommonItemView.OnCommonItemClickListener
            public void onErrorClick() {
                // Retry puts both rows into loading and repeats the same query used at startup.
                CloudDeviceTimeZoneActivity.this.timeZoneItem.showLoading(true);
                CloudDeviceTimeZoneActivity.this.summerTimeItem.showLoading(true);
                CloudDeviceTimeZoneActivity.this.presenter.queryTimeZoneInfo2(CloudDeviceTimeZoneActivity.this.devInfoEntity.getSN(), CloudDeviceTimeZoneActivity.this.devInfoEntity.getSourceType());
            }
        });
        this.summerTimeItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() { // from class: com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity.2
            @Override // com.mm.android.mobilecommon.widget.CommonItemView.OnCommonItemClickListener
            public void onSwitchClick(boolean z) {
                // z is the switch state before the tap: with z true the switch is drawn off and
                // the time range is hidden (8); with z false it is drawn on and shown (0).
                CloudDeviceTimeZoneActivity.this.summerTimeItem.showSwitch(true, !z);
                CloudDeviceTimeZoneActivity.this.setSummerTimeVisibility(z ? 8 : 0);
            }

            @Override // com.mm.android.mobilecommon.widget.CommonItemView.OnCommonItemClickListener
            public void onErrorClick() {
                CloudDeviceTimeZoneActivity.this.timeZoneItem.showLoading(true);
                CloudDeviceTimeZoneActivity.this.summerTimeItem.showLoading(true);
                CloudDeviceTimeZoneActivity.this.presenter.queryTimeZoneInfo2(CloudDeviceTimeZoneActivity.this.devInfoEntity.getSN(), CloudDeviceTimeZoneActivity.this.devInfoEntity.getSourceType());
            }
        });
    }

    @Override // contract.TimeZoneView
    public void showLoading4() {
        showProgressDialog(R.string.ib_common_circle_loading, false);
    }

    @Override // contract.TimeZoneView
    public void hideLoading3() {
        hideProgressDialog();
    }

    @Override // contract.TimeZoneView
    public void showToastResId(int i) {
        showToastInfo(i);
    }

    @Override // contract.TimeZoneView
    public void showToastMessage(String str, int i) {
        showToastInfo(str, i);
    }

    @Override // contract.TimeZoneView
    public void showTimeZone(String str) {
        // Caching the text lets checkChanged compare against what is displayed.
        this.timeZoneItem.showRightContent(str);
        this.isTimeZoneChange = str;
    }

    @Override // contract.TimeZoneView
    public void showStartTime(String str) {
        String text = str;
        try {
            // Example: "03-25 02:00" parses (year defaults to 1970) and is shown as "25/Mar 02:00"
            // in an English locale; if parsing fails the raw string is shown unchanged.
            Date parse = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).parse(str);
            text = new SimpleDateFormat("dd/MMM HH:mm", Locale.getDefault()).format(parse);
        } catch (Exception unused) {
        }
        this.startTimeView.setText(text);
        // The raw string is stored, so later comparisons use the device format rather than the
        // display format.
        this.startTime = str;
    }

    @Override // contract.TimeZoneView
    public void showEndTime(String str) {
        String text = str;
        try {
            Date parse = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).parse(str);
            text = new SimpleDateFormat("dd/MMM HH:mm", Locale.getDefault()).format(parse);
        } catch (Exception unused) {
        }
        this.endTimeView.setText(text);
        this.endTime = str;
    }

    @Override // contract.TimeZoneView
    public void saveSummerTime() {
        Intent intent = new Intent();
        intent.putExtra("back_device_list", "true");
        setResult(-1, intent);
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDeviceBeginSunTime(this.devInfoEntity.getSN(), this.presenter.getBeginTime());
        DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateDeviceEndSunTime(this.devInfoEntity.getSN(), this.presenter.getEndTime());
        finish();
    }

    @Override // contract.TimeZoneView
    public void setSwitchOpen(boolean z) {
        this.summerTimeItem.showSwitch(true, z);
    }

    @Override // contract.TimeZoneView
    public boolean isSwitchOpen() {
        return this.summerTimeItem.getSwitchOpen();
    }

    @Override // contract.TimeZoneView
    public void setSummerTimeVisibility(int i) {
        this.summerTimeLayout.setVisibility(i);
        // Keeping the value lets back handling report whether summer time is shown.
        this.fullHisdevPic = i;
    }

    @Override // contract.TimeZoneView
    public void showLoadError() {
        this.timeZoneItem.showErrorView(true);
        this.summerTimeItem.showErrorView(true);
    }

    public void goToSelectTimeZoneByArea(int i) {
        Intent intent = new Intent();
        intent.putExtra("AreaIndex", i);
        intent.setClass(this, CloudDeviceSelectTimeZoneActivity.class);
        // 158 is the request code onActivityResult matches for a zone choice; the Pro flag decides
        // whether the area index or the zone code is sent.
        goToActivityForResult(intent, 158);
    }

    public void goToSelectTimeZoneByCode(String str) {
        Intent intent = new Intent();
        intent.putExtra("TimeZoneCode", str);
        intent.setClass(this, CloudDeviceSelectTimeZoneActivity.class);
        goToActivityForResult(intent, 158);
    }

    public void goToSummerTime(String str, String str2) {
        Intent intent = new Intent(this, TimeZoneSumTimeActivity.class);
        intent.putExtra("from_time", str);
        intent.putExtra("to_time", str2);
        intent.putExtra("deviceEntity", this.devInfoEntity);
        // 160 is matched in onActivityResult, which reads from_time, to_time and summer_time_type
        // back.
        goToActivityForResult(intent, 160);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        String str;
        // Only RESULT_OK (-1) results are applied; cancelled picks leave state alone, but super is
        // still called.
        if (i2 == -1) {
            if (i == 158) {
                // The Pro picker returns a TimeZoneEntity whose id and code go into the device
                // entity; the code is what goToSelectTimeZoneByCode sends next time.
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    TimeZoneEntity timeZoneEntity = (TimeZoneEntity) intent.getSerializableExtra("TimeZone");
                    this.mCurrTimeZoneEntity = timeZoneEntity;
                    this.devInfoEntity.setAreaIndex(timeZoneEntity.getId());
                    this.devInfoEntity.setAreaIndexString(this.mCurrTimeZoneEntity.getCode());
                    TimeZoneEntity timeZoneEntity2 = this.mCurrTimeZoneEntity;
                    str = StringUtility.appendStr(timeZoneEntity2.getName());
                } else {
                    // The other picker returns a city; its id goes to both the presenter and the
                    // device entity, and the label is built from the zone in parentheses followed
                    // by the city name.
                    CityHelper.City city2 = (CityHelper.City) intent.getSerializableExtra("city");
                    this.presenter.setAreaIndexValue(city2.getId());
                    this.devInfoEntity.setAreaIndex(city2.getId());
                    str = StringUtility.appendStr("(", city2.getTimeZone(), ")", city2.getName());
                }
                // Going through showTimeZone also updates isTimeZoneChange, so back handling sees
                // the new zone.
                showTimeZone(str);
            } else if (i == 160) {
                String stringExtra = intent.getStringExtra("from_time");
                String stringExtra2 = intent.getStringExtra("to_time");
                showStartTime(stringExtra);
                showEndTime(stringExtra2);
                // Both the presenter and the display get the same raw strings; summer_time_type
                // falls back to -1 if absent.
                this.presenter.setDisplayTimes(stringExtra, stringExtra2);
                this.presenter.setTimeMode(intent.getIntExtra("summer_time_type", -1));
            }
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The back button runs checkChanged before confirmSave so the presenter compares the
        // latest cached values before deciding what to save.
        int id = view.getId();
        if (id == R.id.titlebar_back_image) {
            this.presenter.checkChanged(this.isTimeZoneChange, this.fullHisdevPic, this.startTime, this.endTime);
            this.presenter.confirmSave();
        } else {
            if (id == R.id.timezone_select_tv) {
                // Non-Pro returns after opening the picker; Pro falls through to setDirty.
                if (!ProviderManager.getAppProvider().isDolynkPro()) {
                    goToSelectTimeZoneByArea(this.devInfoEntity.getAreaIndex());
                    return;
                }
                goToSelectTimeZoneByCode(this.devInfoEntity.getAreaIndexString());
            } else if (id == R.id.timezone_summer_time_switch_btn) {
                // A direct click toggles selection; selected shows the time range (0), unselected
                // hides it (8).
                boolean z = !view.isSelected();
                view.setSelected(z);
                setSummerTimeVisibility(z ? 0 : 8);
                if (!ProviderManager.getAppProvider().isDolynkPro()) {
                    return;
                }
            } else if (id == R.id.timezone_summer_time_time_layout) {
                // The presenter's current begin and end times seed the summer-time screen.
                goToSummerTime(this.presenter.getBeginTime(), this.presenter.getEndTime());
                if (!ProviderManager.getAppProvider().isDolynkPro()) {
                    return;
                }
            } else {
                if (id == R.id.summer_expand) {
                    // This arrow only flips its selected state and never marks the screen dirty.
                    view.setSelected(!view.isSelected());
                    return;
                }
                // The zone layout, the confirm id and the save text all trigger saveTimeZone; any
                // other id is ignored.
                if (id != R.id.timezone_select_layout && id != R.id.devset_password_conform && id != R.id.titlebar_save_text) {
                    return;
                }
                this.presenter.saveTimeZone();
                if (!ProviderManager.getAppProvider().isDolynkPro()) {
                    return;
                }
            }
            // Reached only when the Pro flag is set, for the zone row, the switch, the summer-time
            // range and the save ids.
            this.presenter.setDirty(true);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // KeyEvent 4 is the back key; it is handled like the title-bar back button.
        if (i == 4) {
            this.presenter.checkChanged(this.isTimeZoneChange, this.fullHisdevPic, this.startTime, this.endTime);
            this.presenter.confirmSave();
            return true;
        }
        // Keys other than back keep the default behaviour.
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews looks up views, and readIntentExtras must run
        // before initViews builds the presenter.
        setContentView(R.layout.timezone_activity);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }
}
