/*
 * Edits a ring of motion-detection zones, three by default, and a detection sensitivity for a
 * device that is looked up by the serial number in the launch intent. Setup happens in onCreate,
 * and the base class init hooks are left empty. A PirAreaPresenter loads the current settings and
 * reports them through showPirArea, which fills the shared states map, the ring view, the seek bar
 * and the percent label. onProgressChanged mirrors a progress value onto the ring and the label.
 * The Save button sends the ring's zone states and the seek bar value back to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_base.views.motionareaview.MotionAreaRingView;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.VerticalSeekBar;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.devicesetup3.PirAreaPresenter;

import resources.R;

import deviceview.PirAreaView;

public class VTOMotionActivity extends BaseMvpActivity implements PirAreaView,
        MotionAreaRingView.OnAreaChangeListener {
    private MotionAreaRingView ringView;
    private VerticalSeekBar seekBar;
    private TextView percentText;
    private TextView hintView;
    /**
     * Created only in init, and only when the intent carries extras.
     */
    private PirAreaPresenter presenter;
    /**
     * Zone map keyed by zone index. init seeds it, showPirArea overwrites it from the loaded data,
     * and savePirArea replaces it with the ring's current states.
     */
    private SparseBooleanArray states;
    private DeviceEntity device;

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before init, which uses ringView and seekBar.
        setContentView(R.layout.vto_motion_activity);
        initViews();
        init();
    }

    /**
     * Sends the ring's zone states together with the seek bar value, which serves as the
     * sensitivity.
     */
    public void savePirArea() {
        states = ringView.getStates();
        presenter.savePirArea(states, seekBar.getProgress());
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, setup stops here: no presenter is created, nothing is loaded and no
        // listeners are attached.
        if (bundle == null) {
            return;
        }
        String sn = bundle.getString("sn");
        DeviceDao deviceDao = DeviceDao.getInstance(VTOMotionActivity.this,
                ProviderManager.getAccountCustomProvider().getUsername(3));
        device = deviceDao.getDeviceBySN(sn);
        presenter = new PirAreaPresenter(this, this, device);
        // Seeds zones 0 to 2 as off so the ring has states to draw before loading finishes.
        states = new SparseBooleanArray();
        for (int i = 0; i < 3; i++) {
            states.put(i, false);
        }
        ringView.setStates(states);
        int color = getResources().getColor(R.color.common_main_color_03);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        // The presenter, not this activity, is registered as the seek bar's listener.
        seekBar.setOnSeekBarChangeListener(presenter);
        presenter.loadPirArea();
        // The ring's listener is attached only after the load request has been made.
        ringView.setListener(this);
    }

    private void initViews() {
        seekBar = (VerticalSeekBar) findViewById(R.id.vto_motion_vsb);
        ringView = (MotionAreaRingView) findViewById(R.id.vto_motion_area_view);
        percentText = (TextView) findViewById(R.id.tv_pr_per);
        hintView = (TextView) findViewById(R.id.hint);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.cloud_storage_pre_alarm_area));
        TextView titleRightBtn = (TextView) findViewById(R.id.right_btn_tv);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText(R.string.common_save);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                savePirArea();
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back_iv);
        back.setBackgroundResource(R.drawable.actionbar_back_btn);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.title_ll).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(R.string.common_msg_wait, false);
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void showPirArea(SparseBooleanArray areaStates, int sensitivity) {
        // An empty result counts as a failed load: a toast is shown and the current display is
        // kept.
        if (areaStates.size() == 0) {
            showToast(R.string.get_alarmarea_fail, Toast.LENGTH_SHORT);
            return;
        }
        // Keys are read as 0 to size minus 1, so a result with keys 0, 1 and 2 copies three zones;
        // seeded entries beyond the result's size stay as they were.
        for (int i = 0; i < areaStates.size(); i++) {
            states.put(i, areaStates.get(i));
        }
        ringView.setStates(states);
        // One sensitivity value drives the ring radius, the seek bar, the ring's progress and the
        // label; a value of 40 shows as 40%.
        ringView.setRadius(sensitivity);
        seekBar.setProgress(sensitivity);
        ringView.updateProgress(sensitivity);
        percentText.setText(sensitivity + "%");
        percentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(int resId) {
        showToastInfo(getString(resId));
    }

    @Override
    public void showToast(int resId, int duration) {
        showToastInfo(getString(resId), duration);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d("32752", "PIR seekBar progress -> " + progress);
        // Mirrors any progress value onto the ring and the percent label, which becomes visible on
        // the first change.
        ringView.updateProgress(progress);
        percentText.setText(progress + "%");
        percentText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStatesChanged(SparseBooleanArray states) {
        // If every reported zone is off, sensitivity is forced to 0. For example, {0:false,
        // 1:false, 2:false} sets the seek bar to 0, while an empty map changes nothing.
        if (states.size() > 0 && states.indexOfValue(true) == -1) {
            seekBar.setProgress(0);
        }
    }
}
