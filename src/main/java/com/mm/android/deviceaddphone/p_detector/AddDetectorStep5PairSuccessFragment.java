/*
 * Runs the pairing-success page, where a new detector gets a name and an area before the add is
 * completed through AlarmPartPresenter2. newInstance stores the paired part in the arguments, and
 * initData passes them to the presenter. The PlayStateView methods update the page: showEmpty
 * fills a default name from device type and serial, showError locks name and area, showTitle
 * offers an area text, and hideLoading closes the host activity. Both the back arrow and the
 * finish button (only with a non-blank name) complete through onPartAdded, while a back event
 * submits or renames depending on whether the name is locked.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.PlayStateView;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.widget.ClearPasswordEditText;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.session.DeviceRepository;

import app.devicesetup2.AlarmPartPresenter2;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.event.ActionEvent;

/**
 * 配对成功页
 */
public class AddDetectorStep5PairSuccessFragment extends BaseMvpFragment<AlarmPartPresenter2<AddDetectorStep5PairSuccessFragment>> implements View.OnClickListener, PlayStateView {
    /**
     * Cached and reused across view re-creation; initPresenter, initView and initData run only on
     * first inflation.
     */
    private View rootView;
    /**
     * Built disabled and non-focusable in initView; nothing in this class enables it again.
     */
    private ClearPasswordEditText etName;
    private TextView tvAreaName;
    private ImageView ivArrow;
    private ImageView ivEdit;
    private RelativeLayout rlAreaSelect;
    //名称是否不可改
    private boolean isNameNoChanged = false;

    public AddDetectorStep5PairSuccessFragment() {
        // Required empty public constructor
    }

    public static AddDetectorStep5PairSuccessFragment newInstance(AlarmPartEntity alarmPartEntity) {
        AddDetectorStep5PairSuccessFragment fragment = new AddDetectorStep5PairSuccessFragment();
        // define a Bundle instance
        Bundle args = new Bundle();
        // wrap alarmPartEntity in the Bundle
        args.putSerializable("alarmPartEntity", alarmPartEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // The argument is used directly as a View visibility constant (VISIBLE, INVISIBLE or GONE)
        // for the arrow.
        ivArrow.setVisibility(pageIndex);
    }

    @Override
    public void showEmpty() {
        // loadAreas is skipped when an area text is already shown, e.g. one set by showTitle or
        // showError.
        if (TextUtils.isEmpty(tvAreaName.getText().toString())) {
            mPresenter.loadAreas();
        }
        String sn = DeviceRepository.getAddDeviceInfo().getSn();
        // The serial must be non-null and at least four characters long, or this call throws; e.g.
        // sn "ABCD12345" gives "2345".
        String sn4 = sn.substring(sn.length() - 4);
        LogHelper.d("blue", "sn = " + sn + ", last4sn = " + sn4, null);
        DeviceRepository.getAddDeviceInfo().getDeviceType();

        // Checks run in order and the first match sets the name; if none matches, the field keeps
        // its current text. Example: a PIR whose serial ends in "2345" gets the infrared label
        // followed by "2345".
        if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            etName.setText(getActivity().getString(StringResourceIds.smart_home_door_magnetism0) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
            etName.setText(getActivity().getString(StringResourceIds.smart_home_door_magnetism0) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_infrared) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_warning_machine) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_remote_control) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_outdoor_siren) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_repeater) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_shavings_controller) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
            etName.setText(getActivity().getString(StringResourceIds.curtain_name5) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
            etName.setText(getActivity().getString(StringResourceIds.win2pir_name1) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_singlecheckbutton) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
            etName.setText(getActivity().getString(StringResourceIds.common_keyboard_name) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
            etName.setText(getActivity().getString(StringResourceIds.common_keyboard_lcd_name) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_repeater_pro_arc) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_smoke) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_co) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_doublecheckbutton) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_pircam) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_pircam_out) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_wall_switch) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_smart_switch) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_smart_switch) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
            etName.setText(getActivity().getString(StringResourceIds.common_relay) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
            etName.setText(getActivity().getString(StringResourceIds.common_water_name) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_dual) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
            etName.setText(getActivity().getString(StringResourceIds.common_door_magnetism_pro) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
            etName.setText(getActivity().getString(StringResourceIds.common_glass_break) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
            etName.setText(getActivity().getString(StringResourceIds.common_home_singlechannel_pro) + sn4);
        } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
            etName.setText(getActivity().getString(StringResourceIds.common_main_controller) + sn4);
        }

    }


    @Override
    public void showError(String deviceId, String channelInfo) {
        // Locks the page: the name becomes deviceId, the area text becomes channelInfo, the edit
        // and arrow icons are removed and the area row stops responding to taps.
        etName.setText(deviceId);
        etName.setEnabled(false);
        tvAreaName.setText(channelInfo);
        ivEdit.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);
        rlAreaSelect.setEnabled(false);
        // Makes the back event submit through onPartAdded instead of calling renamePart.
        isNameNoChanged = true;
    }

    @Override
    public void hideLoading() {
        // Finishes the host activity, ending the add screen; skipped when detached.
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showTitle(String result) {
        // Only fills an empty area label, so a text already shown is kept.
        if (TextUtils.isEmpty(tvAreaName.getText()))
            tvAreaName.setText(result);
    }

    @Override
    public void setProgress(int progress) {
        // The argument is used directly as a visibility constant for the edit icon.
        ivEdit.setVisibility(progress);
    }

    @Override
    protected void initData() {
        // Needs mPresenter, which onCreateView creates in initPresenter just before.
        mPresenter.dispatchBundleData(getArguments());


    }

    @Override
    protected void initPresenter() {
        mPresenter = new AlarmPartPresenter2<>(this, getActivity());

    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(IdRes2.tv_title_name);
        tvTitle.setText(StringResourceIds.add_alarm_title);
        ImageView ivBack = view.findViewById(IdRes2.iv_title_left);
        ivBack.setBackgroundResource(DrawableRes2.common_title_back_blue);
        ivBack.setOnClickListener(this);

        ImageView ivHelp = view.findViewById(IdRes2.iv_title_right_menu);
        ivHelp.setVisibility(View.VISIBLE);
        ivHelp.setOnClickListener(this);
        ivHelp.setBackgroundResource(DrawableRes2.common_title_more_blue);

        etName = view.findViewById(IdRes2.name_edittext);
        // The name starts locked, with no focus either by touch or by key.
        etName.setEnabled(false);
        etName.setFocusable(false);
        etName.setFocusableInTouchMode(false);
        tvAreaName = view.findViewById(IdRes2.name_textview);
        rlAreaSelect = view.findViewById(IdRes2.area_select_relativeLayout);
        rlAreaSelect.setOnClickListener(this);
        view.findViewById(IdRes2.btn_finish_addPart).setOnClickListener(this);
        ivArrow = view.findViewById(IdRes2.iv_arrow);
        ivArrow.setOnClickListener(this);
        ivEdit = view.findViewById(IdRes2.iv_edit);
        // INVISIBLE, unlike the GONE used in showError, keeps the icon's layout space.
        ivEdit.setVisibility(View.INVISIBLE);

        //为名称edittext的输入设置过滤，过滤非法字符
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {

            // Deletions pass an empty source, so end is 0 and nothing is filtered. Every
            // inserted character is checked, and forbidden ones are dropped from typed or pasted
            // text.
            if (end > 0) {
                String illegal = ":<>\"/\\|";
                StringBuilder kept = new StringBuilder();
                // Example: pasting "a:b/c" keeps "abc"; since 3 differs from the 5 inserted
                // characters, the filtered text replaces the insertion.
                for (int k = start; k < end; k++) {
                    if (!illegal.contains(String.valueOf(source.charAt(k)))) {
                        kept.append(source.charAt(k));
                    }
                }
                // When nothing was dropped the insertion is returned unchanged.
                if (kept.length() != end - start) {
                    return kept;
                } else {
                    return source;
                }
            }
            return source;
        };
        // Filters run in array order, so forbidden characters are removed before LengthFilter caps
        // the whole name at 63 characters.
        etName.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(63)});

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.iv_title_left) {
            // Back leaves through the same presenter call as finishing, but without the blank-name
            // check.
            mPresenter.onPartAdded();
        } else if (i == IdRes2.iv_title_right_menu) {
            if (getActivity() != null) {
                PopWindowFactory windowFactory = new PopWindowFactory();
                windowFactory.showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }

        } else if (i == IdRes2.btn_finish_addPart) {
            // A name of only spaces counts as empty after trim and shows the error toast instead
            // of submitting.
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                showToastInfo(StringResourceIds.name_error_null, Toast.LENGTH_SHORT);
            } else {
                submitDevice();
            }

        }
    }

    private void submitDevice() {
        // Single completion path, used by the finish button and by the back event when the name is
        // locked.
        mPresenter.onPartAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isDestoryView = false;
        // The reuse path only detaches the cached view; presenter and view state from the first
        // pass stay as they were.
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，
            // 要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(LayoutIds.knn_activity_step5_success_add_device, container, false);
            initPresenter();
            initView(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if (ActionEvent.SELECT_CONFIRM_AREA_ROOM_ACTION.equalsIgnoreCase(event.getCode())) {

                // A missing bundle is ignored; the area is read under the key "selectedArea" and
                // may itself be null.
                Bundle bundle = ((ActionEvent) event).getBundle();
                if (bundle != null) {
                    AreaRoomBean selectedArea = (AreaRoomBean) bundle.getSerializable("selectedArea");
                    LogUtil.d("Ciruy DistributionArea receive event : \n" + Gsoner.getInstance().toJson(selectedArea));
                    // The same area goes to the presenter and to the shared add-device info, the
                    // field the failed page clears on exit.
                    mPresenter.selectArea(selectedArea);
                    DeviceRepository.getAddDeviceInfo().setAreaRoomBean(selectedArea);

                }
            }
            if (ActionEvent.DETECTOR_STEP5_SUCCESS_BACK.equalsIgnoreCase(event.getCode())) {
                // A locked name submits directly; otherwise a non-blank trimmed name goes to
                // renamePart, and a blank one makes the event do nothing.
                if (isNameNoChanged) {
                    submitDevice();
                } else if (!TextUtils.isEmpty(etName.getText().toString().trim())) {
                    mPresenter.renamePart(etName.getText().toString().trim());
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }
}
