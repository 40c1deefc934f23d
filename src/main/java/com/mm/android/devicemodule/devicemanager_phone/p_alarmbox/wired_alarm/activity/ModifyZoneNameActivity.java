/*
 * Lets the user type a new zone name and returns it to the caller. The field is prefilled from the
 * preName extra with the cursor at the end. Saving checks the trimmed text with
 * StringHelper.stringFilter, then rejects blank text, and otherwise returns it under "name" with
 * result code 11, which ModifyZoneConfigActivity checks for. Back finishes without setting a
 * result, so the caller keeps the old name.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ModifyZoneNameActivity extends BaseMvpActivity implements View.OnClickListener {

    private ClearPasswordEditText nameEdit;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_modify_zone_name);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        ImageView leftImg = (ImageView) this.findViewById(ResourceIds.svc_left_img);
        leftImg.setBackgroundResource(DrawableRes2.title_back);
        leftImg.setOnClickListener(this);

        TextView rightSaveText = (TextView) this.findViewById(ResourceIds.svc_right_txt);
        rightSaveText.setVisibility(View.VISIBLE);
        rightSaveText.setText(StringRes2.save);
        rightSaveText.setOnClickListener(this);

        TextView svcTitleText = (TextView) this.findViewById(ResourceIds.svc_title_txt);
        svcTitleText.setText(StringRes2.modify_zone_name_title);
        nameEdit = (ClearPasswordEditText) this.findViewById(ResourceIds.zone_name_edit);

    }

    @Override
    protected void initData() {
        String preName = getIntent().getStringExtra("preName");
        // Relies on initView having set nameEdit; a missing or empty preName gives an empty field.
        nameEdit.setText(TextUtils.isEmpty(preName) ? "" : getIntent().getStringExtra("preName"));
        nameEdit.setSelection(nameEdit.getEditableText().length());
    }

    @Override
    public void onClick(View v) {
        // Back sets no result, so the caller sees a code other than 11 and ignores it.
        if (v.getId() == ResourceIds.svc_left_img) {
            finish();
        } else if (v.getId() == ResourceIds.title_save_btn) {
            saveName();
        } else if (v.getId() == ResourceIds.svc_right_txt) {
            saveName();
        }
    }

    private void saveName() {
        // The character filter runs on the trimmed text before the emptiness check, so invalid
        // characters are reported even in otherwise valid input.
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringRes2.name_invalid_characters, 0);
            return;
        }
        if (nameEdit.getText() != null && nameEdit.getText().toString().trim().length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("name", nameEdit.getText().toString().trim());
            // Uses result code 11 rather than RESULT_OK; the config screen ignores any other code
            // for request 11.
            setResult(11, intent);
            finish();
        } else {
            showToastInfo(StringRes2.name_empty);
        }
    }
}
