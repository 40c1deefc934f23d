/*
 * Screen for editing a channel name, backed by a ChannelNamePresenter that receives the launching
 * intent and is asked to save. initView sets up the back and save buttons and limits input to 64
 * characters, and initData hands the intent to the presenter and focuses the field. Save reaches
 * the presenter only after the trimmed name passes a blank check and StringHelper.stringFilter.
 * getEditedName, setEditedName and closeEditor expose the field and finishing through the
 * NameEditView interface.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ability.NameEditView;
import ability.RefreshPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ChannelNamePresenter;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ModifyChannelNameActivity <T extends RefreshPresenter> extends BaseMvpActivity<T>  implements View.OnClickListener,NameEditView {
    private ClearPasswordEditText inputEditText;

    @Override
    protected void initView() {
        ImageView backImageView = (ImageView) findViewById(ResourceIds.title_left);
        backImageView.setBackgroundResource(DrawableRes2.edit_back_icon);
        backImageView.setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(ResourceIds.title_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringRes2.common_save);
        tvRight.setOnClickListener(this);
        TextView titleView = (TextView) findViewById(ResourceIds.title_center);
        titleView.setText(StringRes2.modify_channel_name_title);
        inputEditText = (ClearPasswordEditText) findViewById(ResourceIds.channel_name_edit);
        // The length filter caps input at 64 characters while typing, so the save checks never see
        // longer text.
        InputFilter[] filters = {
            new InputFilter.LengthFilter(64)
        };
        inputEditText.setFilters(filters);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ChannelNamePresenter<>(this, this);
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_modify_channel_name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left) { //返回键
            finish();
        } else if (id == ResourceIds.title_right) {//保存键
            // Checks run on the trimmed text. A name made only of spaces counts as blank, and
            // stringFilter runs only on non-blank names.
            if (inputEditText.getText().toString().trim().equals("")) {
                showToastInfo(StringRes2.channel_name_blank, 0);
            } else if (!StringHelper.stringFilter(inputEditText.getText().toString().trim())) {
                showToastInfo(StringRes2.channel_name_invalid, 0);
            } else if (inputEditText.getText() == null || inputEditText.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, StringRes2.channel_name_empty, Toast.LENGTH_SHORT).show();
            }
            else {
                // Reached only for a non-blank name that stringFilter accepted.
                mPresenter.refreshData();
            }
        }
    }

    @Override
    public String getEditedName() {
        // Returns the trimmed text, the same form the save checks validated.
        return inputEditText.getText().toString().trim();
    }

    @Override
    public void setEditedName(String name) {
        inputEditText.setText(name);
    }

    @Override
    public void closeEditor() {
        finish();
    }
}
