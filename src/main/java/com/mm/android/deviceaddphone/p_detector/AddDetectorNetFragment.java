/*
 * A device setup form. It shows the serial number from the search response and the name and room
 * from the shared add-device info. It collects a device name, a password and a confirmation, and
 * passes them to the presenter's createAccount. newInstance places the search response in the
 * arguments, and initData hands those arguments to the presenter's dispatchBundleData.
 * showSearchResult fills the form and sets the password-strength widgets by the response's init
 * code; showSearchEmpty posts a flutter event. onCreateView runs presenter, view and data setup in
 * that order on the first inflation, so the widgets exist if the presenter reports back during
 * initData.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.CreateAccountPresenter;
import app.mvp.SearchResultView;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.GateWayNameInputFilter;
import com.mm.android.care.common.utils.StringHelper;
import com.mm.android.care.common.widget.ClearPasswordEditText;
import com.mm.android.care.common.widget.PwdStrengthBar;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent;

import app.session.DeviceRepository;

import app.devicesetup2.AddDevicePresenter;

import org.greenrobot.eventbus.EventBus;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

public class AddDetectorNetFragment<T extends CreateAccountPresenter> extends BaseMvpFragment<T> implements SearchResultView, View.OnClickListener {

    private View rootView;//整个布局

    public static Fragment newInstance(ArcSearchSpecificDeviceNewResp searchResp) {
        Fragment fragment = new AddDetectorNetFragment<>();
        Bundle bundle = new Bundle();
        // Stored as a Serializable under the key "searchResp". This fragment reads it back only
        // through getArguments() in initData.
        bundle.putSerializable("searchResp", searchResp);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TextView nextButton;
    private TextView serialNoText;
    private ClearPasswordEditText deviceNameInput;
    private TextView roomNameText;
    private TextView hintText;
    private ClearPasswordEditText passwordInput;
    private ClearPasswordEditText confirmPasswordInput;


    @Override
    public void showSearchResult(ArcSearchSpecificDeviceNewResp searchResp) {
        // Init code 149 shows the strength bar and its layout and hides the error tip. Code 151
        // does the reverse. Any other value leaves all three as the layout set them.
        int init = searchResp.data.init;
        if (init == 149) {
            pwdStrengthBar.setVisibility(View.VISIBLE);
            pwdStrengthLayout.setVisibility(View.VISIBLE);
            errorTipText.setVisibility(View.GONE);
        } else if (init == 151) {
            pwdStrengthBar.setVisibility(View.GONE);
            pwdStrengthLayout.setVisibility(View.GONE);
            errorTipText.setVisibility(View.VISIBLE);
        }
        serialNoText.setText(searchResp.data.serialNo);
        // The name and room come from DeviceRepository, not from the response. Only the serial
        // number is taken from searchResp.
        deviceNameInput.setText(DeviceRepository.getAddDeviceInfo().getArcDevName());
        roomNameText.setText(DeviceRepository.getAddDeviceInfo().getArcRoomName());
    }

    @Override
    public void showSearchEmpty() {
        // Posts FlutterExEvent "AddAccessoryThirdStep" on the default EventBus. Nothing on this
        // screen changes.
        EventBus.getDefault().post(new FlutterExEvent("AddAccessoryThirdStep"));
    }

    @Override
    protected void initData() {
        // The presenter gets the same bundle that newInstance built.
        mPresenter.dispatchBundleData(getArguments());
    }


    @Override
    protected void initPresenter() {
        mPresenter = (T) new AddDevicePresenter<>(this, getActivity());
    }

    private PwdStrengthBar pwdStrengthBar;
    private RelativeLayout pwdStrengthLayout;
    private TextView errorTipText;

    @Override
    protected void initView(View rootView) {
        //标题
        TextView textview = rootView.findViewById(IdRes2.titleText);
        textview.setText(StringResourceIds.detectorNetTitle);
        //左上角图标
        ImageView imageview = rootView.findViewById(IdRes2.titleLeftIcon);
        imageview.setBackgroundResource(DrawableRes2.backIcon);
        imageview.setOnClickListener(this);
        //右上角图标
        ImageView viewById = rootView.findViewById(IdRes2.titleRightIcon);
        // The help icon is hidden, so its OPTION26 branch in onClick can fire only if the icon is
        // made visible elsewhere.
        viewById.setVisibility(View.GONE);
        viewById.setOnClickListener(this);
        viewById.setBackgroundResource(DrawableRes2.helpIcon);
        //下一步
        nextButton = rootView.findViewById(IdRes2.nextStepText);
        nextButton.setOnClickListener(this);

        serialNoText = rootView.findViewById(IdRes2.serialNoText);
        deviceNameInput = rootView.findViewById(IdRes2.deviceNameInput);
        roomNameText = rootView.findViewById(IdRes2.roomNameText);
        hintText = rootView.findViewById(IdRes2.hintText);
        passwordInput = rootView.findViewById(IdRes2.passwordInput);
        confirmPasswordInput = rootView.findViewById(IdRes2.confirmPasswordInput);
        pwdStrengthBar = rootView.findViewById(IdRes2.pwdStrengthBar);
        pwdStrengthLayout = rootView.findViewById(IdRes2.pwdStrengthLayout);
        errorTipText = rootView.findViewById(IdRes2.errorTipText);

        deviceNameInput.setNeedEye(false);
        // Every input runs through GateWayNameInputFilter plus a length cap: 63 characters for the
        // name, 32 for each password field. The filter array replaces any filters set in the
        // layout.
        deviceNameInput.setFilters(new InputFilter[]{new GateWayNameInputFilter(), new InputFilter.LengthFilter(63)});
        confirmPasswordInput.setNeedEye(true);
        confirmPasswordInput.setFilters(new InputFilter[]{new GateWayNameInputFilter(), new InputFilter.LengthFilter(32)});
        passwordInput.setNeedEye(true);
        passwordInput.setFilters(new InputFilter[]{new GateWayNameInputFilter(), new InputFilter.LengthFilter(32)});
        //设置密码编辑框事件
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the strength from the whole text after each edit, including when the
                // field is cleared to an empty string.
                pwdStrengthBar.updateBar(StringHelper.getPwdStrength(s.toString()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back finishes the whole host activity instead of popping a fragment.
        if (id == IdRes2.titleLeftIcon) {
            // 左上方返回键
            finishActivity();
        } else if (id == IdRes2.titleRightIcon) {
            //右上方“帮助”图标
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION26);
            }
        } else if (id == IdRes2.nextStepText) {
            // No length, empty or match check happens here. The three fields go to createAccount
            // exactly as typed.
            mPresenter.createAccount(deviceNameInput.getText().toString(), passwordInput.getText().toString(), confirmPasswordInput.getText().toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        // Reuse path: detach the cached view and return it with no further setup.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(LayoutIds.fragmentNet, container, false);
        initPresenter();
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, unlike the one-time setup in onCreateView.
        fitEdgeToEdge(true, false, rootView);
    }

}
