/*
 * Lets the user pick a number of days from five presets or enter a custom value, and returns the
 * choice to the calling screen. initData builds the option list, restores the previous selection
 * and custom text from the Intent, and shows the custom input only when the custom entry is
 * selected. It uses the views bound in initView. Saving checks a custom value against the range 7
 * to 1825 days, then returns time, isCustomize and lastSelect with result code -1.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.TimezoneAdapter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import device.cache2.StatusEntry;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DepositTimeActivity<T extends IBasePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, AdapterView.OnItemClickListener {


    private ClearEditText customDaysInput;
    private LinearLayout customContainer;
    private TextView errorText;
    private TextView customizeHint;

    private ListView listView;
    private TimezoneAdapter optionAdapter;
    /**
     * Day count returned as the time extra; it is set only when saving.
     */
    private int selectedDays;

    private TextView okButton;

    @Override
    protected void initData() {
        Intent intent = this.getIntent();
        List<StatusEntry> optionItems = new ArrayList<StatusEntry>();
        // Preset day counts in list order, so positions 0 to 4 map to 7, 30, 90, 180 and 365 days.
        StatusEntry week = new StatusEntry(7, false);
        optionItems.add(week);
        StatusEntry oneMonth = new StatusEntry(30, false);
        optionItems.add(oneMonth);
        StatusEntry quarter = new StatusEntry(90, false);
        optionItems.add(quarter);
        StatusEntry halfYear = new StatusEntry(180, false);
        optionItems.add(halfYear);
        StatusEntry year = new StatusEntry(365, false);
        optionItems.add(year);
        // The final entry, built with -1 and true, is the custom option. Throughout this class,
        // isEnabled() on the selected entry is what switches custom mode.
        StatusEntry custom = new StatusEntry(-1, true);
        optionItems.add(custom);

        optionAdapter = new TimezoneAdapter(this, optionItems);
        listView.setAdapter(optionAdapter);
        listView.setOnItemClickListener(this);
        // Previous list position sent by the caller; it defaults to 1, the 30-day entry.
        int lastSelect = intent.getIntExtra("lastSelect", 1);
        if (intent.hasExtra("time")) {
            int days = intent.getIntExtra("time", 0);
            // A previous value of -1 is not shown, leaving the custom field empty. Any other value
            // is prefilled, even when a preset is selected.
            if (days != -1) {
                customDaysInput.setText(String.valueOf(days));
            }
        }
        optionAdapter.setSelectedPosition(lastSelect);
        // Shows or hides the custom input to match the restored selection.
        showCustomInput(optionAdapter.getSelectedItem().isEnabled());
    }

    @Override
    protected void initLayout() {
        this.setContentView(ResourceIds2.p_devicesettings_influxdb_deposit_select_time);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        ((TextView) findViewById(ResourceIds.time_head_title)).setText(StringRes2.deposit_time_title);
        ImageView backButton = (ImageView) findViewById(ResourceIds.time_head_left_button_01);
        backButton.setBackgroundResource(DrawableRes2.head_back_selecter);
        backButton.setOnClickListener(this);
        okButton = (TextView) findViewById(ResourceIds.time_head_right_txt);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(StringRes2.save);
        okButton.setOnClickListener(this);

        listView = (ListView) findViewById(ResourceIds.custom_time_list_view);
        customContainer = (LinearLayout) findViewById(ResourceIds.custom_input_layout);
        customContainer.setOnClickListener(this);
        customDaysInput = (ClearEditText) findViewById(ResourceIds.custom_days_input);
        errorText = (TextView) findViewById(ResourceIds.custom_error_text);
        customizeHint = (TextView) findViewById(ResourceIds.customize_hint);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.time_head_left_button_01) {
            finish();
        } else if (id == ResourceIds.time_head_right_txt) {
            // In custom mode the typed text is read and validated. Invalid input shows the error
            // and keeps the screen open without returning a result.
            if (optionAdapter.getSelectedItem().isEnabled()) {
                String dayText = String.valueOf(customDaysInput.getText());
                if (!isValidDays(dayText)) {
                    return;
                }
                selectedDays = Integer.parseInt(customDaysInput.getText().toString().trim());
            } else {
                selectedDays = optionAdapter.getSelectedItem().getValue();
            }
            returnResult();
        }
    }

    /**
     * Accepts trimmed integers from 7 to 1825 inclusive, so " 30 " passes while "6", "2000" or
     * "abc" fail; empty text fails without parsing. It also toggles errorText visibility as a side
     * effect. The local selectedDays shadows the field, which is not changed here.
     */
    private boolean isValidDays(String days) {
        boolean isValid = false;
        if (!StringUtils.isNullOrEmpty(days)) {
            try {
                int selectedDays = Integer.parseInt(days.trim());
                isValid = selectedDays >= 7 && selectedDays <= 1825;
            } catch (NumberFormatException e) {
                isValid = false;
            }
        }
        if (isValid) {
            errorText.setVisibility(View.GONE);
        } else {
            errorText.setVisibility(View.VISIBLE);
        }
        return isValid;
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("time", selectedDays);
        intent.putExtra("isCustomize", optionAdapter.getSelectedItem().isEnabled());
        intent.putExtra("lastSelect", optionAdapter.getSelectedPosition());
        // -1 is Activity.RESULT_OK. lastSelect lets the caller pass the position back on the next
        // launch.
        DepositTimeActivity.this.setResult(-1, intent);
        DepositTimeActivity.this.finish();
    }

    private void showCustomInput(boolean show) {
        if (show) {
            customizeHint.setVisibility(View.VISIBLE);
            customContainer.setVisibility(View.VISIBLE);
        } else {
            customContainer.setVisibility(View.GONE);
            customizeHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Refreshes the list so the new selection is drawn, then shows the custom input only for
        // the custom entry; for example, tapping position 5 shows it.
        optionAdapter.setSelectedPosition(position);
        optionAdapter.notifyDataSetChanged();
        showCustomInput(optionAdapter.getSelectedItem().isEnabled());
    }
}
