/*
 * Edits a device's stream settings through three picker rows, for resolution, stream type and
 * mode, and saves them from the title's confirm button. initData hands the intent to the
 * presenter. When isCloudOnline is true, it also hides the stream row and the right title button
 * and starts a loading request whose result arrives at showSwitchIndex. The mode row is hidden
 * when isCloudRecording is true or when clearSwitches is called. Each row tap builds a
 * SingleWheelPickerDialog from presenter lists, together with a confirm listener that passes the
 * chosen index to a presenter setter. saveConfig either opens further settings or saves and
 * closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.os.Bundle;
import android.view.View;

import ability.CloudSettingsPresenter;
import ability.SwitchesView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceStreamConfigPresenter;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.CommonTitle;

import events.EventDispatcher;

import java.util.ArrayList;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceStreamConfigActivity<T extends CloudSettingsPresenter> extends BaseMvpFragmentActivity<T> implements SwitchesView, View.OnClickListener {

    private CommonItemView resolutionItem;
    private CommonItemView streamItem;
    private CommonItemView modeItem;
    private CommonTitle titleBar;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.layout_stream_config);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.stopCloud();
        mPresenter.clearCloud();
        // In the online case, the resolution row keeps its spinner until showSwitchIndex reports
        // either a value or the error view.
        if (mPresenter.isCloudOnline()) {
            titleBar.setTitleCenter(StringRes2.strTitleOnline);
            titleBar.setVisibleRight(View.GONE);
            streamItem.setVisibility(View.GONE);
            resolutionItem.showLoading(true);
            mPresenter.showCloudLoading();
        }
        if (mPresenter.isCloudRecording()) {
            modeItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // initData uses titleBar and the row views assigned here, so it needs this method to have
        // run first.
        initTitle();
        resolutionItem = (CommonItemView) findViewById(ResourceIds.stream_resolution_item);
        resolutionItem.setOnClickListener(this);
        resolutionItem.setOnCommonItemClickListener(new CommonItemView.OnCommonItemClickListener() {
            @Override
            public void onErrorClick() {
                // A tap on the error view retries the same loading request that initData starts,
                // and its result again arrives at showSwitchIndex.
                resolutionItem.showLoading(true);
                mPresenter.showCloudLoading();
            }
        });
        streamItem = (CommonItemView) findViewById(ResourceIds.stream_type_item);
        streamItem.setOnClickListener(this);
        modeItem = (CommonItemView) findViewById(ResourceIds.stream_mode_item);
        modeItem.setOnClickListener(this);
    }

    private void initTitle() {
        titleBar = (CommonTitle) findViewById(ResourceIds.common_title);
        titleBar.initView(DrawableRes2.drawableTitleBg, StringRes2.strConfirm, StringRes2.strStreamTitle);
        titleBar.setVisibleBottom(View.VISIBLE);
        titleBar.setTextColorRight(DrawableRes2.colorTitleRight);
        // Enables and selects the right title button (index 2), so titleBar must be assigned on
        // the line above before this runs.
        setSwitchVisible(true);
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            // 0 is the left title button, 2 the right one
            @Override
            public void onCommonTitleClick(int id) {
                if (id == 0) {
                    finish();
                } else if (id == 2) {
                    saveConfig();
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceStreamConfigPresenter<>(this, this);
    }

    @Override
    public void clearSwitches() {
        modeItem.setVisibility(View.GONE);
    }

    @Override
    public void showSwitchName(String name) {
        // A name of "main" shows the main-stream label; any other value, null included, shows not
        // supported.
        resolutionItem.showRightContent(getString("main".equals(name) ? StringRes2.strMainStream : StringRes2.strNotSupported));
    }

    @Override
    public void showSwitchTip(String tip) {
        // Uses the same mapping as showSwitchName, applied to the stream row.
        streamItem.showRightContent(getString("main".equals(tip) ? StringRes2.strMainStream : StringRes2.strNotSupported));
    }

    @Override
    public void showSwitchCount(int mode) {
        // Mode 0 shows off; every other value shows on.
        modeItem.showRightContent(getString(mode == 0 ? StringRes2.strOff : StringRes2.strOn));
    }

    @Override
    public void setSwitchPair(boolean selected, boolean enabled) {

    }

    @Override
    public void showSwitchPair(boolean selected, boolean enabled) {

    }

    @Override
    public void showSwitchPairState(boolean selected, boolean enabled) {

    }

    @Override
    public void setSwitchVisible(boolean enabled) {
        titleBar.setTitleEnabled(enabled, 2);
        titleBar.setTitleSelected(enabled, 2);
    }

    @Override
    public void showSwitchLoading() {
        showToastInfo(StringRes2.strLoading);
    }

    @Override
    public void hideSwitchLoading() {
        // Ending the loading state closes the screen.
        finish();
    }

    @Override
    public void showTrackFollowing() {
        // The resolution row is disabled while tracking is on and shows the tracking label instead
        // of a resolution.
        resolutionItem.setEnabled(false);
        resolutionItem.showRightContent(getString(StringRes2.smart_track_enabled));
    }

    @Override
    public void showSwitchEmpty() {
        resolutionItem.showViewEnable(false);
        resolutionItem.showRightContent(getString(StringRes2.strNotSupported));
    }

    @Override
    public void showSwitchIndex(int result) {
        // A result of -1 marks a failed load and shows the error view, whose tap retries. Any
        // other value uses getCloudStatus as a position in getCloudIds, shows that id's display
        // name, and posts a resolution change event carrying the raw id.
        if (result == -1) {
            resolutionItem.showErrorView(true);
        } else {
            String resolutionId = mPresenter.getCloudIds().get(mPresenter.getCloudStatus());
            String resolution = mPresenter.getCloudName(resolutionId);
            resolutionItem.showRightContent(resolution);
            Bundle bundle = new Bundle();
            bundle.putString(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION_MODE, resolutionId);
            EventDispatcher.getInstance().post(new DMSSCommonEvent(DMSSCommonEvent.CHANGE_STREAM_RESOLUTION, bundle));
        }
    }

    @Override
    public void onClick(View view) {
        SingleWheelPickerDialog singleWheelPickerDialog;
        // Each branch below either returns early or assigns both the dialog and its confirm
        // listener, which the two calls at the end then use.
        View.OnClickListener listener = null;
        if (view.getId() == ResourceIds.stream_resolution_item) {
            if (mPresenter.isCloudOnline()) {
                ArrayList<String> arrayList = new ArrayList<String>();
                for (String streamText : mPresenter.getCloudIds()) {
                    arrayList.add(mPresenter.getCloudName(streamText));
                }
                // With no resolution names, the method returns without opening a picker.
                if (arrayList.size() == 0) {
                    return;
                }
                singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.strResolution),
                        "", arrayList, mPresenter.getCloudStatus());
                final SingleWheelPickerDialog picker = singleWheelPickerDialog;
                // The online resolution picker confirms through onPickerConfirm.
                listener = v -> onPickerConfirm(picker, v);
            } else {
                singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.strResolution),
                        "", mPresenter.getCloudItems(), mPresenter.getCloudSize());
                final SingleWheelPickerDialog picker = singleWheelPickerDialog;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss runs before the double-tap check, so a fast second tap still
                        // closes the picker but sends no index.
                        if (picker != null) {
                            picker.dismiss();
                        }
                        if (UIUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (picker != null) {
                            int select = picker.getCurrentSelectedIndex();
                            mPresenter.setCloudIndex(select);
                        }
                    }
                };
            }
        } else if (view.getId() == ResourceIds.stream_type_item) {
            singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.strStreamType),
                    "", mPresenter.getCloudItems(), mPresenter.getCloudCount());
            final SingleWheelPickerDialog picker = singleWheelPickerDialog;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.dismiss();
                    }
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (picker != null) {
                        int select = picker.getCurrentSelectedIndex();
                        // The chosen stream type's wheel index is passed to deleteCloudItem.
                        mPresenter.deleteCloudItem(select);
                    }
                }
            };
        } else if (view.getId() == ResourceIds.stream_mode_item) {
            singleWheelPickerDialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringRes2.strMode),
                    "", mPresenter.getCloudNames(), mPresenter.getCloudMode());
            final SingleWheelPickerDialog picker = singleWheelPickerDialog;
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picker != null) {
                        picker.dismiss();
                    }
                    if (UIUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (picker != null) {
                        int select = picker.getCurrentSelectedIndex();
                        // Online devices open a detail screen with the chosen mode; the others
                        // store it through setCloudQuality.
                        if (mPresenter.isCloudOnline()) {
                            mPresenter.openCloudDetail(DeviceStreamConfigActivity.this, select);
                        } else {
                            mPresenter.setCloudQuality(select);
                        }
                    }
                }
            };
        } else {
            // Among other views, only the left title id acts, by closing the screen.
            if (view.getId() == ResourceIds.title_left) {
                finish();
            }
            return;
        }
        // Reached only from the three picker branches, each of which has set both the dialog and
        // its listener.
        singleWheelPickerDialog.setConfirmButtonClickListener(listener);
        singleWheelPickerDialog.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
    }

    /**
     * Unlike the other listeners, this one checks for a double tap before dismissing, so a fast
     * second tap leaves the picker open. A confirmed pick goes to setCloudDays and then to
     * resetCloud.
     */
    private void onPickerConfirm(SingleWheelPickerDialog singleWheelPickerDialog, View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        if (singleWheelPickerDialog == null) {
            return;
        }
        singleWheelPickerDialog.dismiss();
        int select = singleWheelPickerDialog.getCurrentSelectedIndex();
        mPresenter.setCloudDays(select);
        mPresenter.resetCloud();
    }

    private void saveConfig() {
        // The mode row's visibility, set in initData or clearSwitches, chooses the save path. When
        // visible, the presenter's settings flow opens and the screen stays open; when hidden, the
        // presenter refreshes and saves, a saved toast shows, and the screen closes.
        if (modeItem.getVisibility() == View.VISIBLE) {
            mPresenter.openCloudSettings(this);
        } else {
            mPresenter.refreshCloud();
            mPresenter.saveCloud();
            showToast(StringRes2.strSaved);
            finish();
        }
    }
}
