package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ability.IntentView;
import ability.NameInputPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.CancelSharePresenter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import resources6.DrawableRes2;
import resources6.LayoutRes;
import resources6.ResourceIds;
import resources6.StringRes2;

public class DeviceDepositCancelReasonActivity<T extends NameInputPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, TextWatcher, IntentView {

    private TextView countView;
    private String companyName;
    private EditText reasonInput;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars, so typing "hello" shows "5/255".
        String count = s.toString().length() + "/255";
        countView.setText(count);
    }

    public String escapeUnicode(String input) {
        StringBuilder unicodeStr = new StringBuilder();
        char[] inputchar = input.toCharArray();
        for (int i = 0; i < inputchar.length; i++) {
            String status = Integer.toHexString(inputchar[i]);
            // 补足四位十六进制
            while (status.length() < 4) {
                // Left-pads the hex digits, so 'A' (0x41, "41") becomes "0041". A char is at most
                // 0xffff, so four digits are always enough.
                status = "0" + status;
            }
            unicodeStr.append("\\u" + status);
        }
        return unicodeStr.toString();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // companyName stays null when the "shareFriendInfo" extra is absent, and is then passed as
        // is into the dialog message.
        ShareFriendInfo shareFriendInfo = (ShareFriendInfo) getIntent().getSerializableExtra("shareFriendInfo");
        if (shareFriendInfo != null) {
            companyName = shareFriendInfo.getCompanyName();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.activity_device_deposit_cancel_reason);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CancelSharePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        TextView headerCenter = findViewById(ResourceIds.title_center);
        headerCenter.setText(StringRes2.cancel_reason_title);
        ImageView headerLeft = findViewById(ResourceIds.title_left);
        headerLeft.setBackgroundResource(DrawableRes2.title_back);
        headerLeft.setOnClickListener(this);
        TextView headerRight = findViewById(ResourceIds.title_right);
        headerRight.setText(StringRes2.submit);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setOnClickListener(this);

        countView = findViewById(ResourceIds.reason_count);
        reasonInput = findViewById(ResourceIds.reason_input);
        reasonInput.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ResourceIds.title_left){
            finish();
        } else if(v.getId() == ResourceIds.title_right){
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage(getString(StringRes2.cancel_reason_message, companyName));
            builder.setPositiveButton(StringRes2.confirm,
                    new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            // The reason is trimmed before escaping, so leading and trailing
                            // whitespace never reaches the presenter.
                            mPresenter.saveName(escapeUnicode(reasonInput.getText().toString().trim()));
                        }
                    }).setNegativeButton(StringRes2.cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // The caller receives the intent passed in here as its result data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
