/*
 * Lets the user rename a solar system item. initData has the presenter read the launching intent,
 * then fills the name field and the id label from the presenter's item. The title-bar save button
 * starts dimmed and disabled, and a text watcher enables it only while the trimmed text differs
 * from the stored name. Tapping save hides the keyboard, validates the name, shows a loading
 * dialog and passes the trimmed name to the presenter through showSolarName. The presenter answers
 * through showPageState: a success code returns the name to the caller with result code 211 and
 * closes the page, and any other code shows an error toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ability.PageStateView;
import ability.SolarSystemView;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.SolarSystemPresenter2;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class SolarSystemSettingActivity<T extends SolarSystemView> extends BaseMvpActivity<T> implements PageStateView, View.OnClickListener {

    private ClearPasswordEditText nameEdit;
    private TextView idText;
    private TextView saveButton;
    private TextView titleText;

    private void setupNameFocus() {
        // Places the cursor at the trimmed text length, which is the end of the text whenever the
        // name has no leading or trailing spaces.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        nameEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Repeats the cursor placement each time the field regains focus, so coming
                    // back to the field does not leave the cursor mid-text.
                    nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                }
            }
        });
    }

    private void initNameInput() {
        nameEdit = findViewById(ResourceIds.solar_name_edit);
        idText = findViewById(ResourceIds.solar_id_text);
        setupNameFocus();
        nameEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nowText = s.toString().trim();
                LogUtil.i("info", "nowText=" + nowText);
                // saving is only possible once the name differs from the current one
                if (nowText.equals(((SolarSystemView) mPresenter).getSolarSystemItem().getName())) {
                    // The 0.33 alpha is the same dimmed look initTopBar gives the button at start,
                    // so disabled and dimmed always go together.
                    saveButton.setAlpha(0.33f);
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setAlpha(1.0f);
                    saveButton.setEnabled(true);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initTopBar() {
        ImageView backButton = findViewById(ResourceIds.title_left);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        saveButton = findViewById(ResourceIds.title_right);
        saveButton.setText(StringRes2.common_save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);

        // Starts disabled, and the watcher keeps it disabled when the field is filled with the
        // unchanged stored name.
        saveButton.setAlpha(0.33f);
        saveButton.setEnabled(false);

        titleText = findViewById(ResourceIds.title_center);
        titleText.setText(StringRes2.solar_system_setting_title);
    }

    private void saveName() {
        hideSoftKeyBoard();
        // Returns before showProgressDialog, so a rejected name leaves no loading dialog open.
        if (!checkNameValid()) {
            return;
        }
        showProgressDialog(StringRes2.common_loading, false);
        T t = mPresenter;
        ((SolarSystemView) t).showSolarName(nameEdit.getText().toString().trim());
    }

    /**
     * Checks run in order: empty, characters rejected by StringHelper.stringFilter, then more than
     * 63 characters. The first failure picks the toast, so a 70-character name with a rejected
     * character gets name_invalid_char_tip, not name_too_long_tip.
     */
    private boolean checkNameValid() {
        int tipRes = 0;
        boolean isValid = false;
        if (nameEdit.getText().toString().trim().length() == 0) {
            tipRes = StringRes2.name_empty_tip;
        } else if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            tipRes = StringRes2.name_invalid_char_tip;
        } else if (nameEdit.getText().toString().trim().length() > 63) {
            tipRes = StringRes2.name_too_long_tip;
        } else {
            isValid = true;
        }
        if (!isValid) {
            showToastInfo(tipRes, 0);
            // Returns focus to the field, and its focus listener moves the cursor to the end for
            // correction.
            nameEdit.requestFocus();
        }
        return isValid;
    }


    @Override
    protected void initData() {
        // Runs before the two reads below, so the presenter has the launching intent when it is
        // asked for its item.
        mPresenter.dispatchIntentData(getIntent());
        nameEdit.setText(((SolarSystemView) mPresenter).getSolarSystemItem().getName());
        idText.setText(((SolarSystemView) mPresenter).getSolarSystemItem().getId());
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_solar_system_setting);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SolarSystemPresenter2(this);
    }

    @Override
    protected void initView() {
        // initTopBar must run first because the text watcher added in initNameInput writes to
        // saveButton.
        initTopBar();
        initNameInput();
    }

    @Override
    public void showPageState(int requestId) {
        // Closes the dialog opened in saveName for every outcome, success or failure.
        hideProgressDialog();
        // 3149880: the new name was saved
        if (3149880 == requestId) {
            // Re-reads and trims the field the same way saveName did, so the returned name matches
            // the one submitted.
            String name = nameEdit.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("new_solar_name", name);
            // The launching screen receives result code 211 with the name under the new_solar_name
            // extra.
            setResult(211, intent);
            showToastInfo(StringRes2.modify_success);
            finish();
        } else {
            int tipRes = 0;
            // 3149881 gets modify_error_tip; every other non-success code gets modify_failed.
            if (3149881 == requestId) {
                tipRes = StringRes2.modify_error_tip;
            } else {
                tipRes = StringRes2.modify_failed;
            }
            showToastInfo(tipRes);
        }
    }

    public void onClick(View v) {
        int vId = v.getId();
        if (vId == ResourceIds.title_left) {
            finish();
        } else if (vId == ResourceIds.title_right) {
            saveName();
        }
    }

}
