/*
 * Lets the user set a device's time zone and summer time. A SummerTimePresenter receives the
 * launching intent and holds the device. Tapping the time zone row opens TimeZoneSelectActivity
 * under request 158, and tapping the summer time row opens TimeZoneSumTimeActivity under request
 * 160. Their RESULT_OK answers are shown in the text views and also handed to the presenter. The
 * InputView overrides fill in the views, expand the summer time section, or move on to the next
 * screen. The back key and the title back button both open a confirmation dialog, and confirming
 * returns the device to the caller.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.mvp.BindingPresenter;
import app.mvp.InputView;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.ActionEvent;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StringUtility;
import com.mm.android.deviceaddbase.helper.CityHelper;
import com.mm.android.deviceaddphone.p_aboutDS.AddAboutBellActivity;

import app.devicesetup2.SummerTimePresenter;

import events.EventDispatcher;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class TimeZoneConfigActivity<T extends BindingPresenter> extends BaseMvpActivity<T> implements InputView, View.OnClickListener {

    /**
     * Start and end of the summer time range: validateInput writes the start and showInputHint
     * writes the end.
     */
    private TextView fromTimeView;
    private TextView toTimeView;
    /**
     * Shows the chosen city as its zone in parentheses followed by its name, written by
     * showInputTitle.
     */
    private TextView cityInfoView;
    /**
     * Its selected state is the summer time on/off flag, read by isInputValid and setInputEnabled.
     */
    private ImageView summerTimeToggle;
    private View summerTimeContainer;
    private ImageView summerTimeCheckBox;
    private TextView timeZoneNameView;

    @Override
    public void showInputError() {
        // Returns RESULT_OK with timeZonePreview set and the presenter's device, finishes, then
        // posts CHANGE_TO_ADD_FINISH. Confirming the exit dialog also ends here.
        Intent intent = new Intent();
        intent.putExtra("timeZonePreview", true);
        intent.putExtra("deviceEntity", mPresenter.getDevice());
        setResult(Activity.RESULT_OK, intent);
        finish();
        EventDispatcher.getDefault().post(new ActionEvent(ActionEvent.CHANGE_TO_ADD_FINISH));
    }

    @Override
    public void setInputText(String text) {
        timeZoneNameView.setText(text);
    }

    @Override
    public void clearInput() {
        // Moves on to AddAboutBellActivity carrying the presenter's device, with no result
        // expected back.
        Intent intent = new Intent();
        intent.putExtra("deviceEntity", mPresenter.getDevice());
        intent.setClass(this, AddAboutBellActivity.class);
        goToActivity(intent);
    }

    public void openSummerTime() {
        // Passes the presenter's current range as from_time/to_time so the summer time screen can
        // start from it. The edited range comes back under request 160.
        Intent intent = new Intent(this, TimeZoneSumTimeActivity.class);
        intent.putExtra("from_time", mPresenter.getBindingCode());
        intent.putExtra("to_time", mPresenter.getBindingName());
        intent.putExtra("deviceEntity", mPresenter.getDevice());
        goToActivityForResult(intent, 160);
    }

    @Override
    public void showInputHint(String hint) {
        toTimeView.setText(hint);
    }

    @Override
    public void validateInput(String validationMessage) {
        fromTimeView.setText(validationMessage);
    }

    public void openTimeZoneSelect() {
        // Passes the device's current area index so the list can preselect it. The chosen city
        // comes back under request 158.
        Intent intent = new Intent();
        intent.putExtra("AreaIndex", mPresenter.getDevice().getAreaIndex());
        intent.setClass(this, TimeZoneSelectActivity.class);
        goToActivityForResult(intent, 158);
    }

    public void showExitDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage(StringResourceIds.exitConfirmMessage);
        builder.setPositiveButton(StringResourceIds.confirm, new CommonAlertDialog.OnClickListener() {
            public void onClick(CommonAlertDialog dialog, int which)
            {
                showInputError();
            }
        }).setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
            public void onClick(CommonAlertDialog dialog, int which)
            {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void setInputEnabled(boolean b) {
        // Expand the summer time section shortly after it gets enabled
        if ((!summerTimeToggle.isSelected()) && b)
            new Handler().postDelayed(new Runnable() {
                public void run()
                {
                    // Going through onClick flips the toggle to selected and shows
                    // summerTimeContainer at the same time. The guard above means a false argument
                    // or an already selected toggle changes nothing.
                    onClick(summerTimeToggle);
                }
            }, 100);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutIds.timeZoneConfig);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SummerTimePresenter(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(IdRes2.titleCenter)).setText(StringResourceIds.timeZoneTitle);

        ImageView title_left = (ImageView) findViewById(IdRes2.titleLeft);
        title_left.setBackgroundResource(DrawableRes2.titleBackIcon);

        View timeZoneContainer = findViewById(IdRes2.timeZoneLayout);
        summerTimeToggle = (ImageView) findViewById(IdRes2.summerTimeSwitch);
        summerTimeContainer = findViewById(IdRes2.summerTimeLayout);
        summerTimeCheckBox = (ImageView) findViewById(IdRes2.summerTimeCheck);
        fromTimeView = (TextView) findViewById(IdRes2.summerTimeStart);
        toTimeView = (TextView) findViewById(IdRes2.summerTimeEnd);
        cityInfoView = (TextView) findViewById(IdRes2.timeZoneCity);
        View unbindBtn = findViewById(IdRes2.unbindButton);

        title_left.setOnClickListener(this);
        timeZoneContainer.setOnClickListener(this);
        summerTimeToggle.setOnClickListener(this);
        summerTimeContainer.setOnClickListener(this);
        summerTimeCheckBox.setOnClickListener(this);
        unbindBtn.setOnClickListener(this);

        timeZoneNameView = (TextView) findViewById(IdRes2.timeZoneName);
    }

    @Override
    public boolean isInputValid() {
        // Summer time counts as valid exactly when the toggle is selected; the check box's state
        // is not consulted.
        return summerTimeToggle.isSelected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are applied. Both picker screens finish without a result on their
        // back buttons, which arrives here as cancelled and leaves everything unchanged.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                default:
                    break;
                case 158:
                    // TimeZoneSelectActivity puts the tapped city under this key. The city id
                    // becomes both the presenter's progress value and the device's area index, so
                    // the next openTimeZoneSelect preselects that city.
                    CityHelper.City city = (CityHelper.City) data.getSerializableExtra("city");
                    mPresenter.setBindingProgress(city.getId());
                    mPresenter.getDevice().setAreaIndex(city.getId());
                    // The label is built from an opening parenthesis, the zone, a closing
                    // parenthesis and the city name, in that order.
                    showInputTitle(StringUtility.appendStr(new String[]{"(", city.getTimeZone(), ")", city.getName()}));
                    break;
                case 160:
                    // TimeZoneSumTimeActivity returns the two formatted texts, which are displayed
                    // first and then handed to the presenter. That screen sends summer_time_type
                    // 1; -1 is used only when the extra is missing.
                    String startTime = data.getStringExtra("from_time");
                    String endTime = data.getStringExtra("to_time");
                    validateInput(startTime);
                    showInputHint(endTime);
                    mPresenter.bindDevice(startTime, endTime);
                    mPresenter.setBindingState(data.getIntExtra("summer_time_type", -1));
                    break;

            }

        // Runs for every request and result code, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly; it goes through the same dialog as the title button.
        showExitDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.titleLeft) {
            showExitDialog();
        } else if (id == IdRes2.timeZoneLayout) {
            openTimeZoneSelect();
        } else if (id == IdRes2.summerTimeSwitch) {
            // Flipping the switch's selection toggles summer time, and the detail row is visible
            // only while it is on.
            view.setSelected(!view.isSelected());
            summerTimeContainer.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
        } else if (id == IdRes2.summerTimeLayout) {
            openSummerTime();
        } else if (id == IdRes2.summerTimeCheck) {
            // The check box only flips its own selected state.
            view.setSelected(!view.isSelected());
        } else if (id == IdRes2.unbindButton) {
            mPresenter.unbindDevice();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            // On ABOUT_DS_BACK the screen closes with no result and skips the exit dialog.
            if (ActionEvent.ABOUT_DS_BACK.equals(event.getCode())) {
                LogHelper.d("blue", "ABOUT_DS_BACK TimeZoneConfigActivity", null);
                this.finish();
            }
        }
    }

    @Override
    public void showInputTitle(String title) {
        cityInfoView.setText(title);
    }
}
