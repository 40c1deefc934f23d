/*
 * Shows a doorbell's ring settings screen: which linked devices ring with it, a tip for a
 * two-choice option, and the chosen ringtone name. initPresenter builds a DoorbellRingPresenter.
 * initData hands it the launching intent and calls refreshRecords, and the presenter answers
 * through showRingNames, showRingTip, showRingList or showRingEmpty. Tapping a row opens
 * BellConfigActivity with configMode 0 (linked devices and option) or 1 (sounds). Those pages post
 * DeviceManagerCommonEvent codes, and onMessageEvent uses them to update both the presenter state
 * and the views. Every callback writes to view fields assigned in initView, so it must have run
 * first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ability.DoorbellRecordsPresenter;
import ability.RingsView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DoorbellRingPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.TextItemAdapter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * The activity is both the presenter's RingsView and the click listener for every tappable row and
 * title button; mPresenter is always the DoorbellRingPresenter created in initPresenter, cast to
 * T.
 */
public class AboutDoorBellConfigActivity<T extends DoorbellRecordsPresenter> extends BaseMvpActivity<T> implements RingsView, View.OnClickListener {

    private TextView ringTipText;
    private ImageView thirdArrowView;
    /**
     * Holds the linked-device list; shown only when at least one name resolves in showRingNames,
     * or when updateThirdState gets true.
     */
    private View ringListLayout;
    private ListView ringListView;
    private TextItemAdapter ringAdapter;
    private View ringNameView;
    private TextView expandText;
    private ImageView expandIcon;
    private TextView ringNameText;
    private ImageView clearSoundButton;
    private ImageView clearRingsButton;
    private View expandButton;
    /**
     * defaultRingView and soundSettingView are never both visible: setRingName shows the first for
     * an empty name and the second otherwise.
     */
    private View defaultRingView;
    private View ringTipView;
    private View emptyThirdView;
    private View soundSettingView;
    private TextView noticeText;


    @Override
    public void showRingNames(ArrayList<String> ringIds) {
        // The DAO query is made with the arguments 6 and 24 and the account name fetched with 3;
        // the results come back as the candidate list.
        List<DeviceEntity> allDeviceList = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3))
                .getAllDeviceListWithNeedWithOutShared(6, 24);
        ArrayList<String> deviceNames = new ArrayList<>();
        for (String sn : ringIds) {
            for (DeviceEntity device : allDeviceList) {
                if (sn.equalsIgnoreCase(device.getSN())) {
                    deviceNames.add(device.getDeviceName());
                }
            }
        }
        ringAdapter.setData(deviceNames);
        ringListView.setAdapter(ringAdapter);
        // An empty ringIds, or one where no serial matched, hides the whole list layout.
        if (deviceNames.size() > 0) {
            ringListLayout.setVisibility(View.VISIBLE);
        } else {
            ringListLayout.setVisibility(View.GONE);
        }
        // The empty placeholder is hidden when the presenter reports more records or no records,
        // and shown otherwise.
        if (mPresenter.hasMoreRecords() || mPresenter.isRecordsEmpty()) {
            emptyThirdView.setVisibility(View.GONE);
        } else {
            emptyThirdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRingTip(String tip) {
        // The placeholder appears only when there is no tip and the presenter has no more records;
        // an empty tip also hides the tip row.
        if (TextUtils.isEmpty(tip) && !mPresenter.hasMoreRecords()) {
            emptyThirdView.setVisibility(View.VISIBLE);
        } else {
            emptyThirdView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(tip)) {
            ringTipView.setVisibility(View.GONE);
        } else {
            ringTipView.setVisibility(View.VISIBLE);
        }
        // The text is set even when empty, so passing "" both hides the row and clears its old
        // text.
        ringTipText.setText(tip);
    }

    @Override
    public void showRingList(List<RingsInfo> list) {
        // Keeps the position of the last checked entry; for flags [false, true, false] selected
        // ends at 1 and the name becomes "Ringtone 2". No checked entry, or a position above 2,
        // leaves the shown name unchanged.
        int selected = -1;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).isChecked())
                selected = index;
        }
        if (selected != -1) {
            if (selected == 0) {
                setRingName("Ringtone 1");
            }
            if (selected == 1) {
                setRingName("Ringtone 2");
            }
            if (selected == 2) {
                setRingName("Ringtone 3");
            }
        }
    }

    @Override
    public void showRingEmpty() {
        // The presenter reports no rings through this call, and the screen closes.
        finish();
    }

    /**
     * Passing true shows the list layout and hides the placeholder. Passing false hides the list
     * and shows the placeholder unless the presenter reports its records empty.
     */
    public void updateThirdState(boolean isHasImage) {
        if (isHasImage || mPresenter.isRecordsEmpty()) {
            emptyThirdView.setVisibility(View.GONE);
        } else {
            emptyThirdView.setVisibility(View.VISIBLE);
        }
        if (isHasImage) {
            ringListLayout.setVisibility(View.VISIBLE);
        } else {
            ringListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty names select the default row; the name text is set in both cases.
     */
    public void setRingName(String name) {
        if (TextUtils.isEmpty(name)) {
            defaultRingView.setVisibility(View.VISIBLE);
            soundSettingView.setVisibility(View.GONE);
        } else {
            defaultRingView.setVisibility(View.GONE);
            soundSettingView.setVisibility(View.VISIBLE);
        }
        ringNameText.setText(name);
    }

    @Override
    protected void initData() {
        // The presenter reads the intent before refreshRecords runs, and the adapter exists before
        // any callback the refresh triggers can reach showRingNames.
        mPresenter.dispatchIntentData(getIntent());
        ringAdapter = new TextItemAdapter(this, ResourceIds2.view_item_text2);
        mPresenter.refreshRecords();
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_doorbell_config_about);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DoorbellRingPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView titleView = findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.ib_set_voice);

        ImageView backButton = findViewById(ResourceIds.title_left);
        backButton.setBackgroundResource(DrawableRes2.title_back);
        backButton.setOnClickListener(this);

        TextView completeButton = findViewById(ResourceIds.title_right);
        completeButton.setVisibility(View.VISIBLE);
        completeButton.setText(StringRes2.fc_setting_ok);
        completeButton.setOnClickListener(this);

        emptyThirdView = findViewById(ResourceIds.third_empty_layout);
        emptyThirdView.setOnClickListener(this);

        defaultRingView = findViewById(ResourceIds.sound_empty_layout);
        defaultRingView.setOnClickListener(this);

        ringTipView = findViewById(ResourceIds.third_tip_layout);
        ringTipView.setOnClickListener(this);
        ringTipText = findViewById(ResourceIds.third_tip_text);

        thirdArrowView = findViewById(ResourceIds.third_clear_icon);
        thirdArrowView.setOnClickListener(this);

        ringListLayout = findViewById(ResourceIds.ring_list_layout);
        ringNameView = findViewById(ResourceIds.ring_title_layout);
        ringNameView.setOnClickListener(this);

        clearRingsButton = findViewById(ResourceIds.ring_clear_icon);
        clearRingsButton.setOnClickListener(this);
        ringListView = findViewById(ResourceIds.ring_list);
        expandButton = findViewById(ResourceIds.ring_expand_layout);
        expandButton.setOnClickListener(this);
        expandText = findViewById(ResourceIds.ring_expand_text);
        expandIcon = findViewById(ResourceIds.ring_expand_icon);

        soundSettingView = findViewById(ResourceIds.sound_layout);
        soundSettingView.setOnClickListener(this);
        ringNameText = findViewById(ResourceIds.sound_name_text);
        clearSoundButton = findViewById(ResourceIds.sound_clear_icon);
        clearSoundButton.setOnClickListener(this);
        // Any exception while styling the notice is printed and the notice keeps its layout text;
        // the rest of initView has already run.
        try {
            noticeText = findViewById(ResourceIds.notice_text);

            // Bold the negation words of the notice
            String tip1 = getString(StringRes2.bell_sound_setting_notice);
            SpannableStringBuilder style1 = new SpannableStringBuilder(tip1);

            // Each search finds only the first occurrence, so bold is applied to one character at
            // each match and later repeats stay regular weight.
            int indexCN1 = tip1.indexOf("\u672a");
            if (indexCN1 != -1) {
                style1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexCN1, indexCN1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            int indexCN2 = tip1.indexOf("\u52ff");
            if (indexCN2 != -1) {
                style1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexCN2, indexCN2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            int indexENG = tip1.indexOf("not");
            if (indexENG != -1) {
                style1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexENG, indexENG + "not".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // At the first "do not", this second span extends the bold to the whole phrase; it is
            // added on top of the "not" span.
            int indexENG2 = tip1.indexOf("do not");
            if (indexENG2 != -1) {
                style1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexENG2, indexENG2 + "do not".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            noticeText.setText(style1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_left) {
            finish();
        } else if (v.getId() == ResourceIds.title_right) {
            // The title's confirm button asks the presenter to load records.
            mPresenter.loadRecords();
        } else if (v.getId() == ResourceIds.third_empty_layout
                || v.getId() == ResourceIds.sound_empty_layout
                || v.getId() == ResourceIds.third_tip_layout
                || v.getId() == ResourceIds.ring_title_layout
                || v.getId() == ResourceIds.sound_layout) {
            // The extras below use the keys that BellConfigAboutFragment and
            // BellConfigSoundFragement read from their arguments: "aboutedRingList",
            // "selectedThirdIndex" and "soundList".
            Intent toConfig = new Intent();
            // The placeholder, tip row and list title all open the same page with configMode 0,
            // the current serials and the presenter's record count as the preselected option.
            if (v.getId() == ResourceIds.third_empty_layout) {
                toConfig.putExtra("configMode", 0);
                toConfig.putStringArrayListExtra("aboutedRingList", mPresenter.getRecordIds());
                toConfig.putExtra("selectedThirdIndex", mPresenter.getRecordsCount());
            } else if (v.getId() == ResourceIds.third_tip_layout) {
                toConfig.putExtra("configMode", 0);
                toConfig.putStringArrayListExtra("aboutedRingList", mPresenter.getRecordIds());
                toConfig.putExtra("selectedThirdIndex", mPresenter.getRecordsCount());
            } else if (v.getId() == ResourceIds.ring_title_layout) {
                toConfig.putExtra("configMode", 0);
                toConfig.putStringArrayListExtra("aboutedRingList", mPresenter.getRecordIds());
                toConfig.putExtra("selectedThirdIndex", mPresenter.getRecordsCount());
            } else if (v.getId() == ResourceIds.sound_empty_layout
                    || v.getId() == ResourceIds.sound_layout) {
                // Both sound rows open configMode 1 with the ring list, the serials and the serial
                // of the presenter's device.
                toConfig.putExtra("configMode", 1);
                toConfig.putExtra("soundList", mPresenter.getRecordsList());
                toConfig.putStringArrayListExtra("aboutedRingList", mPresenter.getRecordIds());
                toConfig.putExtra("devSN", mPresenter.getRecordsDevice().getSN());
            }
            toConfig.setClass(this, BellConfigActivity.class);
            goToActivity(toConfig);
        } else if (v.getId() == ResourceIds.third_clear_icon) {
            showRingTip("");
            // -1 is the value onMessageEvent treats as no option chosen, so this matches the
            // cleared tip.
            mPresenter.setRecordsPage(-1);
        } else if (v.getId() == ResourceIds.ring_clear_icon) {
            updateThirdState(false);
            // An empty list replaces the presenter's serials after the list layout is hidden.
            mPresenter.setRecordIds(new ArrayList<String>());
        } else if (v.getId() == ResourceIds.sound_clear_icon) {
            setRingName("");
            // -1 is also what the sound page sends when nothing is checked.
            mPresenter.deleteRecord(-1);
        } else if (v.getId() == ResourceIds.ring_expand_layout) {
            // isRecordsLoading serves as the current expanded flag: when true the list collapses
            // and the flag is set false, otherwise the list expands and the flag is set true.
            if (mPresenter.isRecordsLoading()) {
                mPresenter.setRecordsVisible(false);
                ringListView.setVisibility(View.GONE);
                expandText.setText(StringRes2.device_list_eye_icon_expand);
                expandIcon.setBackgroundResource(DrawableRes2.icon_expand);
            } else {
                mPresenter.setRecordsVisible(true);
                ringListView.setVisibility(View.VISIBLE);
                expandText.setText(StringRes2.device_list_eye_icon_hide);
                expandIcon.setBackgroundResource(DrawableRes2.icon_collapse);
            }
        }
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // The base class handles the event first; only DeviceManagerCommonEvent codes are handled
        // here.
        super.onMessageEvent(baseEvent);
        if (baseEvent instanceof DeviceManagerCommonEvent) {
            if ("bell_config_sound_index_select_action".equals(baseEvent.getCode())) {
                DeviceManagerCommonEvent event = (DeviceManagerCommonEvent) baseEvent;
                Bundle bundle = event.getBundle();
                // The index comes from the sound page and is passed to the presenter. Only 0 to 2
                // change the label, so -1 (nothing checked) updates the presenter but leaves the
                // name.
                int indexCode = bundle.getInt("index");
                mPresenter.deleteRecord(indexCode);
                if (indexCode == 0) {
                    setRingName("Ringtone 1");
                }
                if (indexCode == 1) {
                    setRingName("Ringtone 2");
                }
                if (indexCode == 2) {
                    setRingName("Ringtone 3");
                }
            }

            if ("bell_config_about_select_action".equals(baseEvent.getCode())) {
                DeviceManagerCommonEvent event = (DeviceManagerCommonEvent) baseEvent;
                Bundle bundle = event.getBundle();
                // The option number comes from the about page: 1 picks the new tip, and any other
                // value except -1 picks the default tip. -1 leaves the current tip as it is.
                int thirdIndex = bundle.getInt("thirdSelected");
                mPresenter.setRecordsPage(thirdIndex);

                if (thirdIndex != -1) {
                    showRingTip(getString(thirdIndex == 1 ? StringRes2.bell_third_opt_new_tip : StringRes2.bell_third_opt_default_tip));
                }

                ArrayList<String> aboutRingList = (ArrayList<String>) bundle.getSerializable("bellSelected");
                mPresenter.setRecordIds(aboutRingList);

                // showRingNames runs last, so its visibility choice wins. If none of the serials
                // match a local device, the list layout ends hidden even though the list was
                // non-empty.
                updateThirdState(aboutRingList.size() > 0);
                showRingNames(aboutRingList);

            }
        }
    }
}
