/*
 * Second step of adding a detector: the user names the new accessory and picks a room before
 * pairing continues. initData pre-fills the name from the device type in DeviceRepository's
 * add-device info, plus the last four characters of the serial, and an input filter keeps edits
 * within the naming rules. Room choices come from the AreaPresenter, which gets this fragment as
 * its NameView. A selected room reaches the presenter from a SELECT_CONFIRM_AREA_ROOM_ACTION event
 * or from the add-device info, which is read again on each resume. On Next, the name, room name
 * and room id are written back to the add-device info and to SharedPreferences, and the flow moves
 * on to the unpair screen.
 */
package com.mm.android.deviceaddphone.p_detector;

import app.mvp.AreaPresenter;
import app.mvp.NameView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.widget.ClearEditText;
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory;

import app.event.ActionEvent;

import app.session.DeviceRepository;

import app.devicesetup2.AreaSelectPresenter;

import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import app.deviceadd.nav.AddDeviceFlowNav;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * T is bound to AreaPresenter so the presenter built in initPresenter can be cast to it; calls
 * that need AreaPresenter methods still cast mPresenter explicitly.
 */
public class AddDetectorNewStep1SelectAreaFragment<T extends AreaPresenter> extends BaseMvpFragment<T> implements NameView, View.OnClickListener {

    /**
     * Inflated once and reused when the view is re-created, so the widget fields below stay bound
     * to the same views.
     */
    private View mContentView;

    private TextView mRoomNameTV;
    private ClearEditText mPartNameET;

    /**
     * Last name passed to showName; it stays null until then and is saved as the room name in
     * saveArcInfoAndNext.
     */
    private String mRoomName;


    public static Fragment newInstance() {
        return new AddDetectorNewStep1SelectAreaFragment<>();
    }

    /**
     * 过滤非法字符
     */
    private CharSequence filterPartName(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //判断非法字符
        LogUtil.d(" source:" + source + "start  " + start + " end  " + end + " \n dest:" + dest + "dStart  " + dstart + " dEnd " + dend);
        // The pattern opens with an empty alternative, so it fully matches either empty text or
        // exactly one of the listed separator characters.
        Pattern p = Pattern.compile("|[:<>\"/\\\\|]");
        Matcher m = p.matcher(source.toString());
        System.out.println("符合空格？  " + m.find() + " mPartname " + mPartNameET.getText().toString());
        // Returning "" drops the insertion. matches() tests the whole inserted text, so typing ':'
        // alone is dropped, while a pasted "a:b" does not fully match and passes this check;
        // matches() resets the matcher, so the earlier find() does not affect it.
        if (m.matches()) {
            return "";
        }
        //不能连续为空格，判断是否符合规则
        if (dstart > 0) {
            LogUtil.d("符合连续空格？ dest.charAt(dStart-1) " + dest.charAt(dstart - 1));
        }
        // Blocks a second space in a row: with dest "ab " and dstart 3, typing " " finds a space
        // at index 2 and is dropped; a leading space is allowed because dstart is 0.
        if ((source.toString().equals(" ") && dstart > 0 && Character.isSpaceChar(dest.charAt(dstart - 1)))) {
            return "";
        }
        // null tells the InputFilter framework to keep the source text unchanged.
        return null;
    }

    /**
     * Called through NameView; shows the chosen room and remembers its name for saving.
     */
    @Override
    public void showName(String name) {
        mRoomNameTV.setText(name);
        mRoomName = name;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // Lets the presenter read the fragment arguments before the default name is built.
        mPresenter.dispatchBundleData(getArguments());

        String sn = DeviceRepository.getAddDeviceInfo().getSn();
        // Suffix for the default name, e.g. sn "ABC12345" gives "2345"; a serial shorter than four
        // characters makes substring throw.
        String last4sn = sn.substring(sn.length() - 4);
        LogHelper.d("blue", "sn = " + sn + ", last4sn = " + last4sn + ", type = " + DeviceRepository.getAddDeviceInfo().getDeviceType(), null);

        // Fallback name, used only when none of the type checks below match.
        String partName = DeviceRepository.getAddDeviceInfo().getPartName() + last4sn;
        // The L variant of the door sensor is tested before everything else and always gets the
        // door-magnetism name; among the rest, the first matching check in the chain wins, so the
        // order decides the name for a device that passes more than one check.
        if (!DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
            if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_door_magnetism) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_pir) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_warning) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_control) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_out_warning) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_repeater) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_single_channel) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
                mPartNameET.setText(getString(StringResourceIds.device_name_curtain) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
                mPartNameET.setText(getString(StringResourceIds.device_name_win2pir) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_single_check_button) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_keyboard) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_lcd_keyboard) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_repeater_pro) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_smoke) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_co) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_double_check_button) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_pircam) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
                mPartNameET.setText(getActivity().getString(StringResourceIds.device_name_out_pircam) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_wall_switch) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_smart_switch) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_smart_switch) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_relay) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_water) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_dual) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_door_magnetism_pro) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_glass_break) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_single_channel_pro) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_multi_channel) + last4sn);
            } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                mPartNameET.setText(getString(StringResourceIds.device_name_repeater_pro) + last4sn);
            } else {
                mPartNameET.setText(partName);
            }
        } else {
            mPartNameET.setText(getActivity().getString(StringResourceIds.device_name_door_magnetism) + last4sn);
        }
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: AreaSelectPresenter is taken to satisfy T; the presenter receives this
        // fragment as its view.
        mPresenter = (T) new AreaSelectPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        ((TextView) rootView.findViewById(IdRes2.title_center)).setText(StringResourceIds.add_device_title);
        ImageView btnLeft = (ImageView) rootView.findViewById(IdRes2.title_left);
        btnLeft.setBackgroundResource(DrawableRes2.title_back);
        btnLeft.setOnClickListener(this);
        ImageView btnRight = (ImageView) rootView.findViewById(IdRes2.title_right);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(this);
        btnRight.setBackgroundResource(DrawableRes2.title_more);
        //分配区域
        ImageView imgArea = (ImageView) rootView.findViewById(IdRes2.area_select_icon);
        imgArea.setOnClickListener(this);
        mRoomNameTV = (TextView) rootView.findViewById(IdRes2.area_room_name);
        mRoomNameTV.setOnClickListener(this);
        TextView next_btn = (TextView) rootView.findViewById(IdRes2.next_button);
        next_btn.setOnClickListener(this);

        mPartNameET = (ClearEditText) rootView.findViewById(IdRes2.part_name_edit);
        // Caps the name at 32 characters through ClearEditText.
        mPartNameET.setMaxLenth(32);
        // Every typed or pasted insertion goes through filterPartName before it reaches the text.
        mPartNameET.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> filterPartName(source, start, end, dest, dstart, dend)});
    }

    @Override
    public boolean onBackPressed() {
        Log.d("areaselect", "选则区域：点击返沪i按钮");
        // Hybrid devices came through the hybrid selection screen, so back returns there; other
        // devices return to step 1. Returning true marks the back press as handled.
        if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
            AddDeviceFlowNav.popHySelect(getFragmentManager());
        } else {
            AddDeviceFlowNav.popStep1(getFragmentManager());
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.title_left) {
            if (DeviceRepository.getAddDeviceInfo().isHYBRID()) {
                AddDeviceFlowNav.popHySelect(getFragmentManager());
            } else {
                AddDeviceFlowNav.popStep1(getFragmentManager());
            }
        } else if (id == IdRes2.title_right) {
            if (getActivity() != null) {
                new PopWindowFactory().showPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION4);
            }
        } else if (id == IdRes2.area_select_icon | id == IdRes2.area_room_name) {
            // The area icon and the room name both open the area picker with the presenter's
            // current room list.
            AddDeviceFlowNav.showDistributionArea(this, ((AreaPresenter) mPresenter).getRooms());
        } else if (id == IdRes2.next_button) {
            // A name made only of spaces is empty after trim and blocks moving on.
            if (TextUtils.isEmpty(mPartNameET.getText().toString().trim())) {
                showToastInfo(StringResourceIds.part_name_empty_tip, Toast.LENGTH_SHORT);
                return;
            }
            saveArcInfoAndNext();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestoryView = false;
        // On a return from the back stack, the cached view may still be attached to its old
        // container; a View can have only one parent, so it is detached first. Init runs only on
        // the first inflation, so a name the user edited survives.
        if (mContentView != null) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        } else {
            mContentView = inflater.inflate(LayoutIds.fragment_add_detector_new_step1_select_area, container, false);
            initPresenter();
            initView(mContentView);
            initData();
        }
        return mContentView;
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        super.onMessageEvent(baseEvent);

        if (baseEvent instanceof ActionEvent) {
            // The result arrives as a serializable AreaRoomBean under "selectedArea"; an event
            // without a bundle is ignored.
            if (ActionEvent.SELECT_CONFIRM_AREA_ROOM_ACTION.equalsIgnoreCase(baseEvent.getCode())) {
                Bundle bundle = ((ActionEvent) baseEvent).getBundle();
                if (bundle != null) {
                    AreaRoomBean areaRoomBean = (AreaRoomBean) bundle.getSerializable("selectedArea");
                    ((AreaPresenter) mPresenter).selectRoom(areaRoomBean);
                }
            } else if ("detector_new_step1_pair_back".equalsIgnoreCase(baseEvent.getCode())) {
                AddDeviceFlowNav.popStep1(getFragmentManager());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the room already stored in the add-device info each time the screen resumes,
        // then asks the presenter to reload the areas.
        AreaRoomBean selectRoom = DeviceRepository.getAddDeviceInfo().getAreaRoomBean();
        if (selectRoom != null) {
            ((AreaPresenter) mPresenter).selectRoom(selectRoom);
        }
        //刷新区域
        ((AreaPresenter) mPresenter).refreshArea();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fitEdgeToEdge(true, false, view);
    }

    /**
     * 保存并下一步
     */
    public void saveArcInfoAndNext() {
        // Values are trimmed the same way as in the empty check in onClick. The presenter must
        // have a selected room here, or getSelectedRoom().getId() fails.
        DeviceRepository.getAddDeviceInfo().setArcDevName(mPartNameET.getText().toString().trim());
        DeviceRepository.getAddDeviceInfo().setArcRoomName(mRoomName);
        DeviceRepository.getAddDeviceInfo().setRoomId(((AreaPresenter) mPresenter).getSelectedRoom().getId());
        //存储本地
        SharedPreferences mPreferences = getActivity().getSharedPreferences("new_pair_arc_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putString("new_pair_arc_name", mPartNameET.getText().toString().trim());
        mEditor.apply();

        SharedPreferences mPreferences1 = getActivity().getSharedPreferences("new_pair_arc_room_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor1 = mPreferences1.edit();
        mEditor1.putString("new_pair_arc_room_name", mRoomName);
        mEditor1.apply();
        // Leaves this screen by replacing it with the unpair step.
        AddDeviceFlowNav.replaceWithUnpair(this);
    }
}
