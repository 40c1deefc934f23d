/*
 * Lets the user change the IP, port, username and password of one NVR channel and submit the
 * change to the cloud. The channel bean and device entity come from intent extras in initBundle,
 * and initData pre-fills the IP, port and username from the channel's DeviceInfo. The port field
 * carries a watcher that rejects values above 65535 and clears values that are not positive. On
 * submit, onClick validates the fields in a fixed order, and only when all pass does editChannel
 * run the request on an IO thread. A successful request returns RESULT_OK to the caller; a failed
 * one shows a toast and keeps the screen open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.entity.LinkedChanelBeans;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.multiple.abs.AbstractMultiPresenterActivity;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceNvrIpEditActivity extends AbstractMultiPresenterActivity implements View.OnClickListener {

    private ClearEditText ipEdit;
    private ClearEditText portEdit;
    private ClearEditText userEdit;
    private ClearPasswordEditText passwordEdit;
    private DeviceEntity deviceEntity;
    private LinkedChanelBeans channelBean;

    /**
     * Checks run in this order: IP empty, IP format, port empty, port in 1..65535, username empty,
     * password empty. The first failure shows its toast and stops. For example, "0", "70000" and
     * non-numeric text all give port_invalid.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.title_right_text) {
            if (TextUtils.isEmpty(ipEdit.getText().toString().trim())) {
                showToastInfo(StringRes2.ip_empty, Toast.LENGTH_SHORT);
            } else if (!StringHelper.isIP(ipEdit.getText().toString().trim())) {
                showToastInfo(StringRes2.ip_invalid, Toast.LENGTH_SHORT);
            } else if (TextUtils.isEmpty(portEdit.getText().toString().trim())) {
                showToastInfo(StringRes2.port_empty, Toast.LENGTH_SHORT);
            } else {
                try {
                    int port = Integer.parseInt(portEdit.getText().toString().trim());
                    if (port < 1 || port > 65535) {
                        showToastInfo(StringRes2.port_invalid, Toast.LENGTH_SHORT);
                        return;
                    }
                } catch (NumberFormatException e) {
                    showToastInfo(StringRes2.port_invalid, Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(userEdit.getText().toString().trim())) {
                    showToastInfo(StringRes2.username_empty, Toast.LENGTH_SHORT);
                } else if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
                    showToastInfo(StringRes2.password_empty, Toast.LENGTH_SHORT);
                } else {
                    editChannel();
                }
            }
        } else if (id == ResourceIds.title_left_image) {
            finish();
        }
    }

    /**
     * 编辑通道信息
     */
    private void editChannel() {
        // Without either extra, the method returns before the progress dialog is shown.
        if (channelBean == null || deviceEntity == null) {
            return;
        }
        showProgressDialog(StringRes2.progress_waiting, false);
        // The emitted 1 is ignored. The map body runs on Schedulers.io(), and because
        // hindProgressDialog is in the finally block the dialog is hidden whether the call
        // succeeds or throws.
        Observable.just(1)
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer id) {
                        boolean result = false;
                        try {
                            String user = userEdit.getText().toString().trim();
                            String password = passwordEdit.getText().toString().trim();
                            String port = portEdit.getText().toString().trim();
                            String ip = ipEdit.getText().toString().trim();
                            // Authenticates with the device's username, getRealPwd() and SN, and
                            // identifies the channel by UniqueChannel, Channel and
                            // connectionState. A BusinessException leaves result false, which
                            // leads to the failure toast.
                            result = ProviderManager.getSassProvider().editNvrChannels(deviceEntity.getUserName(), deviceEntity.getRealPwd(), deviceEntity.getSN(),
                                    channelBean.UniqueChannel, user, password, Integer.parseInt(port), ip, channelBean.connectionState, channelBean.Channel, 30 * 1000);
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        } finally {
                            hindProgressDialog();
                        }
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean booResult) {
                        // Runs on the main thread because of observeOn.
                        if (booResult) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToastInfo(StringRes2.edit_channel_failed, Toast.LENGTH_SHORT);
                        }
                    }
                });
    }


    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_device_nvr_ip_edit);
    }

    @Override
    protected void initBundle() {
        // Both extras are read by key, "data" and "deviceEntity", and cast. initData and
        // editChannel depend on them.
        channelBean = (LinkedChanelBeans) getIntent().getSerializableExtra("data");
        deviceEntity = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
    }

    @Override
    protected void initData() {
        // The password is not pre-filled, so the user must type it again before submitting.
        ipEdit.setText(channelBean.DeviceInfo.Address);
        portEdit.setText(channelBean.DeviceInfo.Port + "");
        userEdit.setText(channelBean.DeviceInfo.UserName);
    }

    @Override
    protected void initView() {
        initTitle();

        ipEdit = findViewById(ResourceIds.channel_ip_edit);
        portEdit = findViewById(ResourceIds.channel_port_edit);
        userEdit = findViewById(ResourceIds.channel_username_edit);
        passwordEdit = (ClearPasswordEditText) findViewById(ResourceIds.channel_password_edit);
        passwordEdit.setCopyAble(true);
        passwordEdit.setNeedEye(true);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        // Installed after portEdit is bound, so every later edit to the port field is checked.
        portEdit.setTextWathcher(createPortWatcher(portEdit));
    }

    private void initTitle() {
        ImageView left_image = (ImageView) findViewById(ResourceIds.title_left_image);
        left_image.setBackgroundResource(DrawableRes2.title_back);
        left_image.setOnClickListener(this);
        TextView titlebar = (TextView) findViewById(ResourceIds.title_center_text);
        titlebar.setText(StringRes2.nvr_channel_edit_title);
        TextView right_text = (TextView) findViewById(ResourceIds.title_right_text);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText(StringRes2.title_submit);
        right_text.setOnClickListener(this);
    }

    /**
     * Keeps the port text within 1..65535 while typing. beforeTextChanged saves a fallback text,
     * onTextChanged reverts to it when the value exceeds 65535, and afterTextChanged clears values
     * that are not positive.
     */
    public TextWatcher createPortWatcher(final EditText editText) {
        return new TextWatcher() {
            private String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String strNum = s.toString();
                // The alternatives accept 1–9999, 10000–59999, 60000–64999, 65000–65499,
                // 65500–65529 and 65530–65535, with no leading zero.
                Pattern ptIP = Pattern
                        .compile("^([1-9](\\d{0,3}))$|^([1-5]\\d{4})$|^(6[0-4]\\d{3})$|^(65[0-4]\\d{2})$|^(655[0-2]\\d)$|^(6553[0-5])$");

                if (TextUtils.isEmpty(strNum)) {
                    return;
                } else {
                    if (!ptIP.matcher(strNum).find()) {
                        if ("".equals(strNum)) {
                            return;
                        }
                        // Only text that fails the pattern and is also above 65535 is reverted.
                        // For example, previous text "6553" plus a typed "9" gives 65539, so the
                        // field is restored to "6553". Text such as "012" fails the pattern but
                        // stays, because 12 ≤ 65535.
                        if (Integer.parseInt(s.toString()) > 65535) {
                            editText.setText(previousText);
                            editText.setSelection(previousText.length());
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                String str = s.toString();

                // A four-digit value of at least 6553 is the only four-digit case where one more
                // digit can exceed 65535, so only that text is saved as the fallback.
                if (str.length() == 4 && Integer.parseInt(str) >= 6553) {
                    previousText = str;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    // Text that parses to 0, such as "0" or "00", is cleared.
                    if ((Integer.parseInt(text) <= 0)) {
                        editText.setText("");
                        return;
                    }
                }
            }
        };
    }
}
