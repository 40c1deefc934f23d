/*
 * Screen where the user sets the device password, confirms it, and enters an account that is
 * prefilled from the signed-in account's email. Next sends the password, the confirmation and the
 * trimmed account to the presenter's submitAccount. The presenter answers through
 * PasswordInputView callbacks: setHint opens cloud access with the given string, showSuccess opens
 * the soft-AP Wi-Fi config step, and showError ends the flow for add way 104 or otherwise opens
 * device detail. When the password field gains focus, PwdFocusListener shows a validation view in
 * a popup. The fragment holds that view, the popup, the anchor and the rule flag, and gives the
 * listener access through package-private accessors.
 */
package com.mm.android.deviceaddphone.p_init;

import org.greenrobot.eventbus.EventBus;

import app.contract.AccountPresenter;
import app.contract.PasswordInputView;

import app.deviceadd.DeviceAddManager;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.devicesetup.PwdSetPresenter;

import com.company.NetSDK.DEVICE_NET_INFO_EX2;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.popup.IHDPopup;
import extensions.DensityExtKt;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.care.common.utils.WordInputFilter;
import com.mm.android.care.common.widget.DmssClearPasswordEditText;
import com.mm.android.deviceaddphone.views.popwindow.DevicePwdVerifyView;

import app.res.DrawableRes2;
import app.res.IdRes2;
import app.res.LayoutRes2;
import app.res.ResourceIds;

import app.event.AboutEvent;

import app.adddetector.FragmentNavigator;
import app.adddetector.SoftApNavigator;

public class InitPwdFragment<T extends AccountPresenter> extends BaseMvpFragment<T> implements PasswordInputView, View.OnClickListener {
    private DmssClearPasswordEditText pwdInput;
    private DmssClearPasswordEditText confirmInput;
    private DmssClearPasswordEditText accountInput;
    private TextView nextButton;
    /**
     * The validation view is null until the password field first gains focus, when
     * PwdFocusListener creates it, so every use checks for null first.
     */
    private DevicePwdVerifyView pwdVerifyView;
    /**
     * Holds the popup that PwdFocusListener last showed; it is dismissed when the password field
     * loses focus.
     */
    private IHDPopup popup;
    private View popupAnchor; // 弹窗定位锚点
    /**
     * Remembered so that a validation view created after setRememberState still gets the flag,
     * which PwdFocusListener applies on each focus gain.
     */
    private boolean supportSKPWDRule = false;

    private void setupTitleBar(View view) {
        ImageView back = (ImageView) view.findViewById(IdRes2.titleLeft);
        back.setOnClickListener(this);
        back.setBackgroundResource(DrawableRes2.initPwdTitleBack);
        TextView title = (TextView) view.findViewById(IdRes2.titleCenter);
        title.setText(ResourceIds.addDeviceTitle);
    }

    public static Fragment newInstance(DEVICE_NET_INFO_EX2 deviceNetInfo) {
        Fragment fragment = new InitPwdFragment();
        Bundle bundle = new Bundle();
        // The network info object is passed as a Serializable in the arguments, and initData hands
        // the whole bundle to the presenter.
        bundle.putSerializable("devicNetInfo", deviceNetInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setHint(String string) {
        FragmentNavigator.showInitCloudAccess(this, string);
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new PwdSetPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initView(View view) {
        setupTitleBar(view);
        accountInput = (DmssClearPasswordEditText) view.findViewById(IdRes2.accountInput);
        nextButton = (TextView) view.findViewById(IdRes2.pwdNext);
        pwdInput = (DmssClearPasswordEditText) view.findViewById(IdRes2.pwdInput);
        confirmInput = (DmssClearPasswordEditText) view.findViewById(IdRes2.pwdConfirmInput);
        popupAnchor = view.findViewById(IdRes2.pwdPopupAnchor); // 弹窗锚点

        nextButton.setOnClickListener(InitPwdFragment.this);
        confirmInput.setNeedEye(true);
        // Both password fields are limited to 32 characters, with a WordInputFilter built from a
        // single space applied before the length limit.
        confirmInput.setFilters(new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)});
        pwdInput.setNeedEye(true);
        pwdInput.setFilters(new InputFilter[]{new WordInputFilter(" "), new InputFilter.LengthFilter(32)});

        // 添加文本变化监听器
        pwdInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Edits made before the first focus gain are not validated because the view does
                // not exist yet; after that, each change revalidates the whole current text.
                if (pwdVerifyView != null) {
                    pwdVerifyView.validatePassword(s.toString());
                }
            }
        });

        pwdInput.setFocusable(true);
        pwdInput.setFocusableInTouchMode(true);
        // The field's own focus-change hook is used here instead of the standard one, and it
        // drives the show and dismiss of the validation popup.
        pwdInput.setOnFocusChangeEXListener(new PwdFocusListener(this));
        accountInput.setText(ProviderManager.getAccountProvider().getAccountEmail());
    }

    @Override
    public String getAccount() {
        return accountInput.getText().toString();
    }

    @Override
    public void setStatus(int supportWay) {
        // Any value other than 1 switches the account field to phone input with an 11-character
        // limit; with 1 the field keeps its layout input type and filters.
        if (supportWay != 1) {
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
    }

    @Override
    public void onClick(View v) {
        // A second click that comes too quickly is dropped, so a double tap on Next does not
        // submit twice.
        if (UIUtils.isFastDoubleClick())
            return;

        int i = v.getId();
        if (i == IdRes2.pwdNext) {
            // Only the account is trimmed; both passwords are sent exactly as typed, including any
            // length up to the 32-character limit.
            mPresenter.submitAccount(pwdInput.getText().toString(), confirmInput.getText().toString(), accountInput.getText().toString().trim());

        } else if (i == IdRes2.titleLeft) {
            // Both branches ask for confirmation and have an empty cancel listener. In the 104
            // flow, confirming finishes the whole activity; otherwise it returns to the scan
            // screen.
            if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 104) {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(ResourceIds.exitAddConfirm);
                builder.setPositiveButton(ResourceIds.dialogConfirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton(ResourceIds.dialogCancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                    }
                });
                builder.show();
            } else {
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                builder.setMessage(ResourceIds.exitInitConfirm);
                builder.setPositiveButton(ResourceIds.dialogConfirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                        FragmentNavigator.popScanFragment(getFragmentManager());
                    }
                });
                builder.setNegativeButton(ResourceIds.dialogCancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                    }
                });
                builder.show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragmentInitPwd, container, false);
        return view;
    }

    @Override
    public void showSuccess() {
        SoftApNavigator.showSoftApStep4WifiConfig(this);
    }

    @Override
    public void showError() {
        // In the 104 flow an error cancels the presenter's work and posts a close AboutEvent; in
        // other flows it still moves on to device detail.
        if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 104) {
            mPresenter.cancel();
            EventBus.getDefault().post(new AboutEvent(AboutEvent.TYPE_CLOSE));
        } else {
            FragmentNavigator.showDeviceDetail(this);
        }
    }

    @Override
    public String getPwd() {
        return pwdInput.getText().toString();
    }

    /**
     * 支持sk密码规则
     */
    @Override
    public void setRememberState(boolean isSupportSKPWDRule) {
        // The flag is stored first so a later-created validation view can pick it up, then
        // forwarded straight away if the view already exists.
        this.supportSKPWDRule = isSupportSKPWDRule;
        if(null != pwdVerifyView) {
            pwdVerifyView.setSupportSKPWDRule(isSupportSKPWDRule);
        }
    }

    DmssClearPasswordEditText getPwdInput() {
        return pwdInput;
    }

    DevicePwdVerifyView getPwdVerifyView() {
        return pwdVerifyView;
    }

    void setPwdVerifyView(DevicePwdVerifyView pwdVerifyView) {
        this.pwdVerifyView = pwdVerifyView;
    }

    IHDPopup getPopup() {
        return popup;
    }

    void setPopup(IHDPopup popup) {
        this.popup = popup;
    }

    View getPopupAnchor() {
        return popupAnchor;
    }

    boolean isSupportSKPWDRule() {
        return supportSKPWDRule;
    }

    /**
     * Package-private so that PwdFocusListener can size the validation view when it shows the
     * popup.
     */
    int getPopupMaxHeight() {
        return calculateMaxPopupHeight();
    }

    /**
     * 计算弹窗的最大高度
     */
    private int calculateMaxPopupHeight() {

        if (getActivity() == null || getActivity().getWindow() == null) {
            // -1 is returned when there is no activity or window to measure.
            return -1;
        }

        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int windowVisibleHeight = rect.height();

        View contentView = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        int activityHeight = contentView.getHeight();

        // The keyboard height is the content view's height minus the visible frame's height. If
        // that is less than 100 dp, the keyboard is treated as closed and the fixed 200 dp height
        // is used. For example, with content 2000 px and visible 1950 px the 50 px gap is too
        // small and the 200 dp fallback is returned.
        int keyboardHeight = activityHeight - windowVisibleHeight;
        int keyboardCheckDp = DensityExtKt.dpToPx(100);
        int fallbackHeight = DensityExtKt.dpToPx(200);
        if (keyboardHeight < keyboardCheckDp) {
            return fallbackHeight;
        }

        int[] location = new int[2];
        pwdInput.getLocationOnScreen(location);
        int inputBottom = location[1] + pwdInput.getHeight();

        // With the keyboard open, the popup gets the space between the bottom of the input and the
        // bottom of the visible frame, but never less than 100 dp. For example, with visible
        // height 1200 px and input bottom at 900 px this is 300 px, and max(300, 100 dp) is
        // returned.
        int bottomSpace = windowVisibleHeight - inputBottom;

        int minHeight = DensityExtKt.dpToPx(100);
        return Math.max(bottomSpace, minHeight);
    }
}
