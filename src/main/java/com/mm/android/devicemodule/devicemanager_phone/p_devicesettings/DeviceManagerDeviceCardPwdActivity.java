/*
 * Collects a device password and passes it, with the device list from the intent, to
 * QRCodeActivity. initData reads the devices, and initView filters the password field and keeps
 * the next button disabled until text is entered. onClick checks the password with checkPassword,
 * then encodes the devices with it through JsonCodec. QRCodeActivity's result decides whether this
 * screen closes with RESULT_OK or closes without a result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;

import codec.JsonCodec;

import java.util.ArrayList;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

/**
 * 输入设备密码并生成二维码界面
 */
public class DeviceManagerDeviceCardPwdActivity extends BaseMvpActivity implements View.OnClickListener {
    private PasswordEditTextEasy4Ip pwdEdit, confirmPwdEdit;
    private TextView nextButton;


    /**
     * Read from the "allDevice" extra and forwarded unchanged to QRCodeActivity along with the
     * encoded string.
     */
    private ArrayList<Device> devices;

    @Override
    protected void initData() {
        devices = (ArrayList<Device>) getIntent().getSerializableExtra("allDevice");
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.e3);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        findViewById(ResourceIds.resourceId_nx).setOnClickListener(this);
        nextButton = (TextView) findViewById(ResourceIds.resourceId_vx);
        // Starts disabled at half opacity; updateNextButton switches it on once text is present.
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);
        nextButton.setOnClickListener(this);

        pwdEdit = (PasswordEditTextEasy4Ip) findViewById(ResourceIds.resourceId_Sn);
        confirmPwdEdit = (PasswordEditTextEasy4Ip) findViewById(ResourceIds.resourceId_Rn);

        // The first filter uses a pattern matching any character outside 0-9, A-Z and a-z; the
        // standard length filter caps input at 32 characters.
        InputFilter[] pwdFilters = new InputFilter[2];
        pwdFilters[0] = new WordInputFilter("[^0-9A-Za-z]");
        pwdFilters[1] = new InputFilter.LengthFilter(32);

        pwdEdit.setFilters(pwdFilters);
        // The confirm field is hidden, yet the watcher added below still refreshes the next
        // button.
        confirmPwdEdit.setVisibility(View.GONE);
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
        showSoftInputFromWindow(pwdEdit);
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    /**
     * Both values passed to StringHelper.checkDevPwd are read from pwdEdit. Results 60001, 60002
     * and 60003 each show their own toast and block the next step; any other result passes.
     */
    protected boolean checkPassword() {
        String dev=pwdEdit.getText().toString();
        String con=pwdEdit.getText().toString();
        int result = StringHelper.checkDevPwd(dev, con);

        if (result == 60001) {
            showToastInfo(StringRes2.Xd, 0);
            return false;
        }

        if (result == 60002) {
            showToastInfo(StringRes2.Q8, 0);
            return false;
        }

        if (result == 60003) {
            showToastInfo(StringRes2.R8, 0);
            return false;
        }
        return true;
    }

    /**
     * The decision uses trimmed length, so whitespace alone, such as two spaces, leaves the button
     * disabled.
     */
    protected void updateNextButton() {
        String pwd = pwdEdit.getText().toString().trim();
        if (pwd.length() > 0) {
            nextButton.setEnabled(true);
            nextButton.setAlpha(1.0f);
        } else {
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.resourceId_nx) {
            finish();
        } else if (id == ResourceIds.resourceId_vx) {
            if (!checkPassword()) {
                return;
            }
            // Encoding uses the trimmed password, while checkPassword was given the untrimmed
            // text.
            String result = JsonCodec.getInstance().encode(devices, pwdEdit.getText().toString().trim());
            Intent intent = new Intent(this, QRCodeActivity.class);
            intent.putExtra("allDevice", devices);
            intent.putExtra("encodeResult", result);
            // Request code 88 is not checked on return; onActivityResult looks only at resultCode.
            startActivityForResult(intent, 88);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is passed on to this screen's caller before closing, RESULT_CANCELED closes
        // without setting a result, and any other code keeps the screen open.
        switch (resultCode) {
            case Activity.RESULT_OK:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case Activity.RESULT_CANCELED:
                finish();
                break;
        }
        // The superclass handling runs after the result has been acted on, including after finish
        // was requested.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
