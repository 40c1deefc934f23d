package com.mm.android.devicemodule.devicemanager_base.views;

import android.view.View;

import com.mm.android.care.common.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;

import app.devicesetup2.ImportDevicePresenter;
import app.mvp.TextInputView;
import resources6.ResourceIds;
import resources6.ResourceIds2;

/**
 * The password page of a scanned device card that carries a password (the scanner's -99): the
 * card ("resultString") is imported with the password typed here; an import closes the page with
 * result code 99, which closes the scanner too.
 */
public class DeviceManagerDeviceCardDePwdActivity extends BaseMvpActivity<ImportDevicePresenter<DeviceManagerDeviceCardDePwdActivity>>
        implements TextInputView, View.OnClickListener {
    private PasswordEditTextEasy4Ip pwdEdit;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.e3);
    }

    @Override
    protected void initView() {
        findViewById(ResourceIds.resourceId_nx).setOnClickListener(this);
        findViewById(ResourceIds.resourceId_vx).setOnClickListener(this);
        pwdEdit = (PasswordEditTextEasy4Ip) findViewById(ResourceIds.resourceId_Sn);
        findViewById(ResourceIds.resourceId_Rn).setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ImportDevicePresenter<>(this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getIntent().getExtras());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.resourceId_nx) {
            finish();
        } else if (v.getId() == ResourceIds.resourceId_vx) {
            mPresenter.submitForm();
        }
    }

    @Override
    public String getInputText() {
        return pwdEdit.getText().toString().trim();
    }

    @Override
    public void clearInput() {
        pwdEdit.setText("");
        setResult(99);
        finish();
    }
}
