/*
 * Shows a device's IAR ring list and turns a tap on a row into a recording session in
 * CustomRingRecordActivity, flagged with hasIAR; the add button is hidden. The presenter loads the
 * config and reports back through RingtoneView. onRingSaved sets the result on the launch intent
 * at once and may close the screen after 500 ms, while onRingSaveFailed closes it immediately. The
 * long-press confirmation and the swipe-menu buttons pass the row position to startTimer. Back
 * navigation only finishes, so the caller receives a result only if a save has already set one.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.RingtoneView;
import ability.TimerPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingtoneSettingsPresenterImpl;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * @描述： 铃声配置
 */
public class CustomRingConfigIARActivity<T extends TimerPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, RingtoneView, CommonSwipeAdapter.OnMenuItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Built on the first onConfigLoaded from the IAR list; null before that.
     */
    private RingtoneListAdapter adapter;
    private final int requestCode = 10002;
    private String ringName;
    private RingstoneConfig ringtoneConfig;

    private int ringIndex = -1;

    private ListView listView;
    /**
     * Channel number read from the launch intent as an int, -1 if absent, and forwarded to the
     * recorder as a String; e.g. 2 becomes "2".
     */
    private int channelNum;

    /**
     * Returns the name at the config's ring index, or an empty string for a null config, a null
     * list or an index outside 0 to size-1.
     */
    private String getRingName(RingstoneConfig config) {
        if (config == null) {
            return "";
        }

        String ringName = "";

        List<RingstoneConfig.RingBean> ringlist = config.getList();
        int index = config.getRingIndex();

        if (ringlist != null && ringlist.size() > index && index >= 0) {
            ringName = ringlist.get(index).getName();
        }

        return ringName;
    }

    @Override
    protected void initData() {
        // Needs listView and mPresenter already set by initView and initPresenter, since both are
        // used below.
        ringtoneConfig = (RingstoneConfig) getIntent().getSerializableExtra("config");
        channelNum = getIntent().getIntExtra("channelNum", -1);
        if (ringtoneConfig != null) {
            ringIndex = ringtoneConfig.getRingIndex();
        }
        ringName = getRingName(ringtoneConfig);
        // Row click and long-click listeners are attached only if isTimerRunning is true at this
        // moment.
        if (mPresenter.isTimerRunning())
        {
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
        }

        //列表初始化占位
        RingstoneConfig initPlaceholder = new RingstoneConfig();
        initPlaceholder.setList(new ArrayList<RingstoneConfig.RingBean>());
        initPlaceholder.setRingIndex(-1);

        // Runs stopTimer 100 ms later, and only while isViewActive still holds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewActive())
                    mPresenter.stopTimer();
            }
        }, 100);

    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_custom_ring_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingtoneSettingsPresenterImpl(this, this);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initView() {
        TextView titleview = (TextView) findViewById(ResourceIds.title_center);
        titleview.setText(StringRes2.custom_ring_title);

        ImageView leftView = (ImageView) findViewById(ResourceIds.title_left_image);
        leftView.setOnClickListener(this);
        leftView.setBackgroundResource(DrawableRes2.title_back_icon);

        ImageView addView = (ImageView) findViewById(ResourceIds.title_right_image);
        addView.setOnClickListener(this);
        addView.setBackgroundResource(DrawableRes2.title_add_icon);
        // INVISIBLE hides the add icon but keeps its space in the title bar, so a recording starts
        // from a row tap instead.
        addView.setVisibility(View.INVISIBLE);

        listView = (ListView) findViewById(ResourceIds.ring_list);


    }

    @Override
    public void onConfigLoaded(RingstoneConfig config) {
        ringtoneConfig = config;

        if (adapter == null) {
            // The first build always selects row 0, whereas later loads select the config's ring
            // index.
            adapter = new RingtoneListAdapter(ResourceIds2.item_custom_ring_iar, ringtoneConfig.getIARList(), 0, mPresenter.isTimerRunning(), mPresenter.isTimerPaused(), this, this);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceData(config.getIARList());
            adapter.setSelectedPosition(config.getRingIndex());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the recorder started by startRecord triggers stopTimer.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            mPresenter.stopTimer();
        }
    }

    @Override
    public void onRingSaved(String name, boolean finish) {

        // The result is set at once on the launch intent with the name, the current config and the
        // selected position; with finish true, the screen closes 500 ms later through the list
        // view's message queue.
        Intent intent = getIntent();

        intent.putExtra("RINGTONE_NAME", name);
        intent.putExtra("config", ringtoneConfig);
        intent.putExtra("index", adapter.getSelectedPosition());
        setResult(RESULT_OK, intent);
        if (finish) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onRingSaveFailed() {
        // A failed save closes the screen and keeps any result set earlier.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Plain back handling; no result is set here.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.title_left_image) {
            // Finishes directly; only a result set earlier by onRingSaved reaches the caller.
            finish();

        } else if (id == ResourceIds.title_right_image) {
            //检查是否可以继续创建
            if (canAddCustomRing()) {
                startRecord(requestCode);
            } else {
                // Also shown while adapter is null, because canAddCustomRing then returns false.
                showToastInfo(StringRes2.custom_ring_limit_tip);
            }
        }
    }

    private void startRecord(int requestCode) {
        Intent intent = new Intent(this, CustomRingRecordActivity.class);
        // Copies every launch extra, then sets config, the channel as a String and hasIAR=true for
        // the recorder.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("config", ringtoneConfig);
        intent.putExtra("channelNum", String.valueOf(channelNum));
        intent.putExtra("hasIAR", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 检查当前是否可以继续添加
     */
    private boolean canAddCustomRing() {
        // A list that has not loaded yet counts as full.
        if (adapter == null) {
            return false;
        }

        List<RingstoneConfig.RingBean> list = adapter.getData();
        int count = 0;
        for (RingstoneConfig.RingBean bean : list) {
            // Counts rows whose ring mode equals the custom enum's name; three or more such rows
            // make the result false.
            if (TextUtils.equals(bean.getRingMode(), RingstoneConfig.RingType.custom.name())) {
                count++;
            }
        }

        //如果已经大于或者等于3了不能在添加了
        return count < 3;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //正在侧滑状态时，恢复至展开状态
        if (adapter.resetSwipes()) {
            // A tap that only closes an open swipe row does nothing else.
            return;
        }

        RingstoneConfig.RingBean selected = adapter.getItem(i);
        // Records the tapped bean's own index as the selection, then starts a recording instead of
        // calling setTimerLabel; the list is not redrawn here.
        adapter.setSelectedPosition(selected.getIndex());
        startRecord(requestCode);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final RingstoneConfig.RingBean bean = adapter.getItem(position);
        LogUtil.d("jdoe", "onItemLongClick position:" + TextUtils.equals(bean.getRingMode(), RingstoneConfig.RingType.custom.name()));
        //非自定义无效
        if (TextUtils.equals(bean.getRingMode(), RingstoneConfig.RingType.custom.name())) {
            // Only custom rings get the confirmation dialog, whose confirm button passes the list
            // position to startTimer; returning true consumes the long press so the tap handler
            // does not also run.
            new CommonAlertDialog
                    .Builder(CustomRingConfigIARActivity.this)
                    .setMessage(StringRes2.custom_ring_confirm_tip)
                    .setPositiveButton(StringRes2.common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.dismiss();
                            mPresenter.startTimer(position);
                        }
                    })
                    .setNegativeButton(StringRes2.common_cancel, null)
                    .setCancelable(false)
                    .show();
            return true;
        }

        // Rows that are not custom leave the long press unconsumed.
        return false;
    }


    @Override
    public void onMenuItemClick(int btnId, int btnPosition, int itemPosition) {
        if (adapter == null) return;

        RingstoneConfig.RingBean item = adapter.getItem(itemPosition);
        // Every swipe-menu button, whatever its btnId, sends the row position to startTimer
        // without confirmation.
        mPresenter.startTimer(itemPosition);
    }
}
