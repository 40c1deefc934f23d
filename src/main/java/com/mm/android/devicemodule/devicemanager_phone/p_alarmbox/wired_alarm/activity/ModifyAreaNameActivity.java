/*
 * Lets the user edit an area name and returns it to the caller without storing it. The intent
 * extra "areaName" fills the field, and Save (the right title text) checks the trimmed text before
 * finishing with RESULT_OK and the name in the "name" extra.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.wired_alarm.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class ModifyAreaNameActivity extends BaseMvpActivity implements View.OnClickListener{
    private ClearPasswordEditText nameEdit;
    @Override
    protected void initPresenter() {

    }

    /**
     * Relies on initView having assigned nameEdit. A null or empty "areaName" gives an empty
     * field; the caret is then moved to the end of the text.
     */
    @Override
    protected void initData() {
        nameEdit.setText(TextUtils.isEmpty(getIntent().getStringExtra("areaName")) ? "" : getIntent().getStringExtra("areaName"));
        nameEdit.setSelection(nameEdit.getEditableText().length());
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_modify_area_name);
    }

    @Override
    protected void initView() {
        ImageView backImg = (ImageView) findViewById(ResourceIds.title_left_image);
        backImg.setBackgroundResource(DrawableRes2.title_back);
        backImg.setOnClickListener(this);
        TextView rightTx = (TextView)findViewById(ResourceIds.title_right_text);
        rightTx.setVisibility(View.VISIBLE);
        rightTx.setText(StringRes2.save);
        rightTx.setOnClickListener(this);
        TextView titleTx = (TextView)findViewById(ResourceIds.title_center_text);
        titleTx.setText(StringRes2.modify_area_name_title);
        nameEdit = (ClearPasswordEditText) findViewById(ResourceIds.area_name_edit);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_left_image) {
            finish();
        }else if (id == ResourceIds.title_right_text || id == ResourceIds.title_right_image) {
            confirmName();
        }
    }

    /**
     * Blank input shows name_empty; text rejected by StringHelper.stringFilter shows
     * name_invalid_character and keeps focus on the field. Otherwise the trimmed name is returned,
     * so leading and trailing spaces never reach the caller.
     */
    private void confirmName(){
        if (!nameEdit.getText().toString().trim().equals("")) {

            if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
                showToastInfo(StringRes2.name_invalid_character, Toast.LENGTH_SHORT);
                nameEdit.requestFocus();
                return;
            }

            if (nameEdit.getText() != null && nameEdit.getText().toString().trim().length() > 0) {
                Intent intent = new Intent();
                intent.putExtra("name", nameEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToastInfo(StringRes2.name_empty);
            }
        }else {
            showToastInfo(StringRes2.name_empty, Toast.LENGTH_SHORT);
        }
    }
}
