/*
 * Lists a device's ringtones from a RingstoneConfig, lets the user pick one, and opens
 * CustomRingRecordActivity to record a new custom ring, with at most three custom rings allowed.
 * RingtoneSettingsPresenterImpl reads the launch intent and reports back through RingtoneView.
 * onConfigLoaded builds or refills the adapter, and onRingSaved or onRingSaveFailed decide whether
 * a result is returned. Taps call setTimerLabel, while the long-press confirmation and the
 * swipe-menu buttons call startTimer with the row position. Leaving by back or by the title back
 * icon goes through finishWithResult, which returns the name, config and selected index only after
 * a successful save.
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
public class CustomRingConfigActivity<T extends TimerPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, RingtoneView, CommonSwipeAdapter.OnMenuItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Built on the first onConfigLoaded and null until then, which canAddCustomRing treats as not
     * allowed to add.
     */
    private RingtoneListAdapter adapter;
    /**
     * 录制自定义铃声的request code
     */
    private final int requestCode = 10002;

    /**
     * 用于存储名称
     */
    private String ringName;
    /**
     * 默认/自定义 类型的配置
     */
    private RingstoneConfig ringtoneConfig;

    /**
     * Ring index taken from the incoming config in initData; it stays -1 when no config was
     * passed.
     */
    private int ringIndex = -1;
    private boolean userSelected;

    private ListView listView;
    /**
     * Set together with saved by onRingSaved; saved decides whether finishWithResult hands
     * anything back, and a later onRingSaveFailed clears it again.
     */
    private String ringtoneName;
    private boolean saved = false;

    /**
     * Returns the name at the config's ring index, or an empty string when the config or its list
     * is null or the index is out of range; e.g. a list of 3 with index 3 or -1 gives "".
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
        if (ringtoneConfig != null) {
            ringIndex = ringtoneConfig.getRingIndex();
        }
        ringName = getRingName(ringtoneConfig);
        // Row click and long-click listeners are attached only if the presenter reports
        // isTimerRunning at this moment; otherwise taps on rows reach neither handler.
        if (mPresenter.isTimerRunning())
        {
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);
        }

        //列表初始化占位
        RingstoneConfig initPlaceholder = new RingstoneConfig();
        initPlaceholder.setList(new ArrayList<RingstoneConfig.RingBean>());
        initPlaceholder.setRingIndex(-1);

        // Run 100 ms later on this thread's looper; isViewActive keeps the presenter from being
        // called after the screen has gone.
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
        addView.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(ResourceIds.ring_list);


    }

    @Override
    public void onConfigLoaded(RingstoneConfig config) {
        ringtoneConfig = config;

        if (adapter == null) {
            // On the first load the adapter takes the layout, rows, selected index and the
            // presenter's running and paused flags; later loads only swap rows and selection, so
            // those flags are not read again.
            adapter = new RingtoneListAdapter(ResourceIds2.item_custom_ring, ringtoneConfig.getList(), ringtoneConfig.getRingIndex(), mPresenter.isTimerRunning(), mPresenter.isTimerPaused(), this, this);
            listView.setAdapter(adapter);
        } else {
            adapter.replaceData(config.getList());
            adapter.setSelectedPosition(config.getRingIndex());
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the recording screen started by startRecord triggers
        // stopTimer, the same call made shortly after startup.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            mPresenter.stopTimer();
        }
    }


    @Override
    public void onRingSaved(String name, boolean finish) {
        // Does not close the screen; the name is kept and handed back when the user leaves through
        // finishWithResult.
        saved = true;
        ringtoneName = name;
    }

    @Override
    public void onRingSaveFailed() {
        // Clears any earlier success, so leaving afterwards returns no result.
        saved = false;

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so that the result is set before finishing.
        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.title_left_image) {
            finishWithResult();

        } else if (id == ResourceIds.title_right_image) {
            //检查是否可以继续创建
            if (canAddCustomRing()) {
                startRecord(requestCode);
            } else {
                // Also shown before the list has loaded, because canAddCustomRing returns false
                // while adapter is null.
                showToastInfo(StringRes2.custom_ring_limit_tip);
            }
        }
    }

    private void finishWithResult() {
        // Without a save no result is set, so the caller gets the default RESULT_CANCELED; with
        // one, the launch intent itself carries the name, the latest config and the adapter's
        // selected position.
        if (saved) {
            Intent intent = getIntent();

            intent.putExtra("RINGTONE_NAME", ringtoneName);
            intent.putExtra("config", ringtoneConfig);
            intent.putExtra("index", adapter.getSelectedPosition());
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    private void startRecord(int requestCode) {
        Intent intent = new Intent(this, CustomRingRecordActivity.class);
        // Forwards every original extra, then overwrites config with the latest loaded one and
        // channelNum with the presenter's timer value as a String.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("config", ringtoneConfig);
        intent.putExtra("channelNum", String.valueOf(mPresenter.getTimerValue()));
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
            // Only rows whose ring mode equals the custom enum's name count; e.g. two custom rows
            // give count 2 and return true, and a third makes it false.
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

        userSelected = true;
        RingstoneConfig.RingBean selected = adapter.getItem(i);
        // The selection is stored by the bean's own index, not by the list position i, and the
        // same index and name go to setTimerLabel.
        adapter.setSelectedPosition(selected.getIndex());
        adapter.notifyDataSetChanged();
        mPresenter.setTimerLabel(selected.getIndex(), selected.getName());
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final RingstoneConfig.RingBean bean = adapter.getItem(position);
        LogUtil.d("jdoe", "onItemLongClick position:" + TextUtils.equals(bean.getRingMode(), RingstoneConfig.RingType.custom.name()));
        //非自定义无效
        if (TextUtils.equals(bean.getRingMode(), RingstoneConfig.RingType.custom.name())) {
            // Only custom rings get the confirmation dialog, whose confirm button passes the list
            // position to startTimer; returning true consumes the long press so onItemClick does
            // not also fire.
            new CommonAlertDialog
                    .Builder(CustomRingConfigActivity.this)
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
        // without a confirmation step.
        mPresenter.startTimer(itemPosition);
    }
}
