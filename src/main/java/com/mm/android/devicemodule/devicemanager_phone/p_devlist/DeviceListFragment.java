/*
 * Runs the phone device-list screen. It wires the title bar, search bar, add and filter popups,
 * pull-to-refresh and the list to a presenter, and draws whatever device lists the presenter sends
 * back through the view callbacks. User input goes out as presenter calls (type filter, search
 * text, refresh, open device), and showSelectDevices and the related callbacks bring results back.
 * The presenter's isOperationRunning flag switches the screen between normal browsing and a
 * multi-select mode, where at most ten local devices can be checked and handed to a password or
 * QR-code screen. onActivityResult maps request and result codes from returning activities to
 * playback, filtering or refresh, and the resumed flag limits which event-bus updates are applied.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ability.DeviceOperationPresenter;
import ability.DeviceSelectView;

import anim.ClipRect;

import codec.JsonCodec;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceListPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceListAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerDeviceCardPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerSynchronizeFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.QRCodeActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.ShowHideBarEvent;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.BubbleTipView;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import resources.Colors;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

public class DeviceListFragment<T extends DeviceOperationPresenter> extends BaseMvpFragment<T> implements DeviceSelectView, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
        , TextWatcher {

    private ProgressBar progressBar;

    private ImageView addImage;

    /**
     * Created in initView. The menu icon opens this add-device popup, and goAddDevice dismisses it
     * after launching.
     */
    private PopupWindow addPopup;
    /**
     * Created in initView. The back icon opens this filter popup, and filterByType dismisses it
     * after a choice.
     */
    private PopupWindow filterPopup;
    private SwipeRefreshLayout refreshLayout;
    private TextView tipView;
    /**
     * True between onResume and onPause. While it is false, onMessageEvent ignores list-query
     * completion and online/offline events.
     */
    private boolean resumed;


    private ListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private ClearPasswordEditText searchEditText;
    private ViewGroup containerView;
    private View titleBar;
    private View searchBar;
    private View searchCancelView;

    /**
     * Its selected state records whether select-all is active, and its text switches between
     * select_all and select_all_cancel to match.
     */
    private TextView selectAllText;
    /**
     * Shows the screen title in normal mode and "selected count (n)" in multi-select mode.
     */
    private TextView countText;
    private ImageView closeImage;
    private ImageView backImage;
    private View addMenuView;
    private ImageView menuImage;
    /**
     * Visible only in multi-select mode; tapping it runs the onClick branch that returns the
     * screen to normal mode.
     */
    private TextView cardModeText;
    private View topBar;
    private View toolbarView;
    /**
     * Null until the first showSelectDevices call, which creates it; later lists reuse it through
     * replaceData. deselectDevice and the tool-bar double-tap check it for null.
     */
    DeviceListAdapter adapter;

    /**
     * Created in initView with the looper of the calling thread. It posts the tip hide 2000 ms
     * after setSelectVisible and the delayed reset after a sync event.
     */
    private Handler handler;

    /**
     * Sends the chosen type to the presenter and closes the filter popup. The five filter entries
     * in onClick call it.
     */
    private void filterByType(DeviceConstantHelper.DeviceType type) {
        ((DeviceOperationPresenter) this.mPresenter).setDeviceType(type);
        this.filterPopup.dismiss();
    }

    /**
     * The floating add image and the action-bar add entry share one branch in onClick. The action
     * entry starts hidden, and updateButtonState shows it only in multi-select mode.
     */
    private void initAddButton(View view) {
        addImage = view.findViewById(Ids.main_add);
        addImage.setOnClickListener(this);

        addMenuView = view.findViewById(Ids.action_menu_add);
        addMenuView.setOnClickListener(this);
        addMenuView.setVisibility(View.GONE);
    }

    private void initFilterPopup() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. With the
        // transparent ColorDrawable background and setOutsideTouchable, a touch outside the popup
        // dismisses it.
        this.filterPopup = new PopupWindow(-2, -2);
        View menuView = LayoutInflater.from(this.getActivity()).inflate(Layouts.activity_main_filter_menu_phone, null);
        this.filterPopup.setContentView(menuView);
        this.filterPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.filterPopup.setOutsideTouchable(true);
        // Every entry reports to this fragment's onClick, which picks the filter by view id.
        menuView.findViewById(Ids.main_filter_cancel).setOnClickListener(this);
        menuView.findViewById(Ids.main_filter_type_all).setOnClickListener(this);
        menuView.findViewById(Ids.main_filter_type_common).setOnClickListener(this);
        menuView.findViewById(Ids.main_filter_type_door).setOnClickListener(this);
        menuView.findViewById(Ids.main_filter_type_alarm).setOnClickListener(this);
        menuView.findViewById(Ids.main_filter_type_door_access).setOnClickListener(this);
    }

    /**
     * Returns the view's x and y in its window. onClick uses only x, as the horizontal offset for
     * showAsDropDown.
     */
    private int[] getWindowLocation(View v) {
        int[] windowLocations = new int[2];
        v.getLocationInWindow(windowLocations);

        return windowLocations;
    }

    /**
     * Taps and long presses both land on this fragment. A tap opens details or toggles a check,
     * and a long press asks the presenter to open the device.
     */
    private void initListView(View view) {

        listView = view.findViewById(Ids.device_list);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        emptyLayout = view.findViewById(Ids.device_list_empty);
        emptyText = view.findViewById(Ids.device_list_empty_text);

        // setSelectAll shows and hides this spinner.
        progressBar = view.findViewById(Ids.select_progress);
    }

    /**
     * Drops the action-bar add entry to half alpha when disabled, so in multi-select mode it looks
     * inactive until at least one device is checked.
     */
    private void setActionEnabled(boolean enabled) {
        addMenuView.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        addMenuView.setAlpha(alpha);
    }

    /**
     * mode comes from the add-popup entry: 100, 101, 102 or 103 in onClick. addPopup must already
     * exist, because it is dismissed after the launch.
     */
    private void goAddDevice(int mode) {
        ProviderManager.getDMSSDeviceAddProvider().goAddDeviceActivity(this.getActivity(), mode);
        this.addPopup.dismiss();
    }

    private void openDeviceDetail(Device device) {
        Intent intent = new Intent();
        intent.putExtra("device", device);
        intent.setClass(this.getActivity(), DeviceFunctionCombineActivity.class);
        // Ids of 1000000 or more use request code 201 and all other ids use 200; for example, id
        // 1000005 gives 201 and id 42 gives 200. onActivityResult handles both codes the same way.
        goToActivityForResult(intent, device.getId() >= 1000000 ? 201 : 200);
    }

    private void initRefreshLayout(View view) {
        refreshLayout = view.findViewById(Ids.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(Colors.refresh_color);

        // setSelectVisible animates this view in and out.
        tipView = view.findViewById(Ids.toast_tips);
    }

    /**
     * Restores the title bar, then works out the add buttons again from the presenter's mode.
     * onResume calls it after resetting the top bar.
     */
    private void hideSearchBar() {
        searchBar.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        searchCancelView.setVisibility(View.GONE);
        updateButtonState();
        hideSoftKeyBoard();
    }

    private void initSearchBar(View view) {
        topBar = view.findViewById(Ids.operation_bar);
        titleBar = view.findViewById(Ids.device_list_title_bar);
        titleBar.setOnClickListener(this);
        searchBar = view.findViewById(Ids.device_list_search_bar);
        searchCancelView = view.findViewById(Ids.device_list_search_cancel);
        searchCancelView.setOnClickListener(this);

        searchEditText = view.findViewById(Ids.device_search_hint);
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // actionId 3 is EditorInfo.IME_ACTION_SEARCH. The search key only closes the
                // keyboard, because onTextChanged already filters on each change; other actions
                // return false and keep their default handling.
                if (actionId == 3) {
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    private void setAddButtonEnabled(boolean enabled) {
        addImage.setEnabled(enabled);
        float alpha = enabled ? 1.0f : 0.5f;
        addImage.setAlpha(alpha);
    }

    /**
     * In multi-select mode the action-bar entry replaces the floating add image and starts
     * disabled until a check enables it. Otherwise the add image comes back only if the list is
     * not GONE, so an empty list keeps it hidden.
     */
    private void updateButtonState() {
        if (mPresenter.isOperationRunning()) {
            addMenuView.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.GONE);
            setActionEnabled(false);
        } else {
            addMenuView.setVisibility(View.GONE);
            if (listView.getVisibility() != View.GONE) {
                addImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The null checks cover a destroy that happens before initView has built the popups.
     */
    private void dismissPopups() {
        if (addPopup != null) {
            addPopup.dismiss();
        }
        if (filterPopup != null) {
            filterPopup.dismiss();
        }
    }

    /**
     * The add popup has the same WRAP_CONTENT size and outside-touch dismissal as the filter
     * popup.
     */
    private void initAddPopup() {
        this.addPopup = new PopupWindow(-2, -2);
        View menuView = LayoutInflater.from(this.getActivity()).inflate(Layouts.activity_main_add_menu_phone, null);
        this.addPopup.setContentView(menuView);
        this.addPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.addPopup.setOutsideTouchable(true);
        menuView.findViewById(Ids.main_add_cancel).setOnClickListener(this);
        menuView.findViewById(Ids.main_add_type_lan).setOnClickListener(this);
        menuView.findViewById(Ids.main_add_type_wifi).setOnClickListener(this);
        menuView.findViewById(Ids.main_add_type_door).setOnClickListener(this);
        // When isEasyViewerLite is true, the local alarm entry is revealed and wired, and the door
        // entry switches to the top-item selector drawable.
        if (ProviderManager.getDMSSLocalDataProvider().isEasyViewerLite()) {
            View alarmLocal = menuView.findViewById(Ids.main_add_type_alarm_local);
            alarmLocal.setOnClickListener(this);
            alarmLocal.setVisibility(View.VISIBLE);
            menuView.findViewById(Ids.main_add_type_door).setBackgroundResource(Drawables.main_add_device_menu_item_selector_top);
        }
    }

    /**
     * The back image opens the filter popup and the menu image opens the add popup. countText
     * starts as the title, and the close image starts INVISIBLE.
     */
    private void initTopBar(View view) {

        toolbarView = view.findViewById(Ids.tool_bar);
        toolbarView.setOnClickListener(this);
        backImage = view.findViewById(Ids.operation_back);
        backImage.setOnClickListener(this);

        countText = view.findViewById(Ids.operation_txt);
        countText.setText(Strings.device_manager_title);
        closeImage = view.findViewById(Ids.operation_close);
        closeImage.setVisibility(View.INVISIBLE);
        closeImage.setOnClickListener(this);

        menuImage = view.findViewById(Ids.operation_menu);
        menuImage.setBackgroundResource(Drawables.common_nav_icon_title_more_more_normal);
        menuImage.setVisibility(View.VISIBLE);
        menuImage.setOnClickListener(this);
        selectAllText = view.findViewById(Ids.select_device_all);
        selectAllText.setOnClickListener(this);
        cardModeText = view.findViewById(Ids.operation);
        cardModeText.setOnClickListener(this);
    }

    /**
     * Shows the add-device bubble at most once. The provider flag is set right after the first
     * display, so later initView calls skip it.
     */
    private void showAddDeviceTip() {
        if (!ProviderManager.getDMSSLocalDataProvider().isShowDeviceAddTip()) {
            BubbleTipView bubbleTipView = new BubbleTipView(getActivity());
            bubbleTipView.showBubbleTipAsDropDown(getResources().getString(Strings.device_add_tip), containerView, Ids.operation_menu);
            ProviderManager.getDMSSLocalDataProvider().setDeviceAddTipFlag(true);
        }
    }

    @Override
    public void setSelectVisible(boolean checked) {
        if (checked) {
            this.tipView.setText(Strings.tip_text_checked);
        } else {
            this.tipView.setText(Strings.tip_text_unchecked);
        }
        // Slides the tip in, then posts a hide with the hide animation 2000 ms later. Each call
        // posts its own hide runnable.
        TranslateAnimation show = ClipRect.showAnimation();
        this.tipView.setAnimation(show);
        this.tipView.setVisibility(View.VISIBLE);
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation close = ClipRect.hideAnimation();
                tipView.setAnimation(close);
                tipView.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void clearSelection() {
        // Opens DeviceManagerSynchronizeFragment as a dialog on the activity's support fragment
        // manager, under the tag deviceManagerSynchronizeFragment.
        new DeviceManagerSynchronizeFragment().show(getActivity().getSupportFragmentManager(), "deviceManagerSynchronizeFragment");
    }

    @Override
    public void setSelectEnabled(boolean enabled) {
        // Controls the refresh spinner: true shows it and false hides it. Request 112 in
        // onActivityResult calls this before onRefresh.
        refreshLayout.setRefreshing(enabled);
    }

    @Override
    public void showSelectEmpty() {
        // Resets the select-all toggle only in multi-select mode; otherwise the call does nothing.
        if (mPresenter.isOperationRunning()) {
            selectAllText.setSelected(false);
            selectAllText.setText(getResources().getText(Strings.select_all));
        }
    }

    @Override
    public void showSelectDevices(List<Device> devices, boolean isSearch) {
        // An empty list hides the list and the add image and shows the empty message, choosing the
        // search text when isSearch is true. A non-empty list shows the list and brings back the
        // add image unless multi-select mode has replaced it.
        if (devices.size() <= 0) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);

            addImage.setVisibility(View.GONE);
            setAddButtonEnabled(false);
            this.addImage.setVisibility(View.GONE);
            if (isSearch) {
                emptyText.setText(Strings.device_list_empty_search);
            } else {
                emptyText.setText(Strings.device_list_empty);
            }
        } else {
            this.listView.setVisibility(View.VISIBLE);
            if (!this.mPresenter.isOperationRunning()) {
                this.addImage.setVisibility(View.VISIBLE);
            }

            emptyLayout.setVisibility(View.GONE);
            setAddButtonEnabled(true);
        }
        // The adapter is built once, with the presenter cast to DeviceListPresenter, which is the
        // class initPresenter creates. Later calls only replace the data.
        if (this.adapter == null) {
            this.adapter = new DeviceListAdapter(Layouts.item_device_list, devices, this.getActivity());
            this.adapter.initPresenter((DeviceListPresenter) this.mPresenter);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.replaceData(devices);
        }

        // Runs in both branches, so both a new list and a replaced list are redrawn.
        this.adapter.refreshList();
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void selectDevice(final Device device) {
        // Asks for confirmation in a non-cancelable dialog. Only the positive button sends the
        // device to updateOperation; the negative button's handler does nothing.
        new CommonAlertDialog.Builder(getActivity()).setMessage(Strings.device_confirm_message).setCancelable(false).setPositiveButton(Strings.dialog_positive, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialogInterface, int i) {
                mPresenter.updateOperation(device);
            }
        }).setNegativeButton(Strings.dialog_negative, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialogInterface, int i) {
            }
        }).show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Always creates a DeviceListPresenter and casts it unchecked to T. The rest of the
        // fragment casts mPresenter back to DeviceOperationPresenter or DeviceListPresenter.
        this.mPresenter = (T) new DeviceListPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        // Order matters here. The handler and views must exist before any callback uses them.
        // onResume uses topBar and hideSearchBar, and filterByType and goAddDevice dismiss the
        // popups, so all of these must be built first.
        this.handler = new Handler();
        this.containerView = (ViewGroup) view.findViewById(Ids.nativeGuide);

        this.initTopBar(view);
        this.initSearchBar(view);
        this.initAddButton(view);
        this.initListView(view);
        this.initRefreshLayout(view);
        this.initAddPopup();
        this.initFilterPopup();

        this.showAddDeviceTip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Device alarmBoxInfo;
        Bundle bundle;
        // Request 8 returns without calling super. Every other path, handled or not, reaches super
        // at the end.
        if (requestCode == 8) {
            return;
        }
        // -1 is Activity.RESULT_OK. After an add from request 100 or 102, the filter goes back to
        // all, and a scan-count dialog may appear first.
        if ((requestCode == 100 || requestCode == 102) && resultCode == -1) {
            if (data != null) {
                boolean isScanOncvifnumber = data.getBooleanExtra("DeviceScan", false);
                int ncvifnumber = data.getIntExtra("DeviceScanNum", 0);
                if (isScanOncvifnumber) {
                    // For example, DeviceScan true with DeviceScanNum 3 formats the message with
                    // 3. A missing count defaults to 0.
                    String tip = String.format(getResources().getString(Strings.device_scan_result_format), ncvifnumber);
                    new CommonAlertDialog.Builder(getActivity()).setCancelable(false).setMessage(tip).setPositiveButton(Strings.dialog_ok, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }

            ((DeviceOperationPresenter) this.mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ((requestCode == 100 || requestCode == 104) && resultCode == 101) {
            // Only the exact string "true" resets the filter. Any other value, or a missing extra,
            // starts preview playback with the returned extras.
            String backDeviceList = data.getStringExtra("back_device_list");
            if (backDeviceList == null || !backDeviceList.equals("true")) {
                ((DeviceOperationPresenter) this.mPresenter).startPlay(data.getExtras(), AppDefine.PlayType.preview.ordinal());
            } else {
                ((DeviceOperationPresenter) this.mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            }
        } else if ((requestCode == 200 || requestCode == 201) && resultCode == 101) {
            LogHelper.d("blue", "edit device result start preview", null);
            String backDeviceList = data.getStringExtra("back_device_list");
            if (backDeviceList != null && backDeviceList.equals("true")) {
                ((DeviceOperationPresenter) this.mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            } else {
                // The literal comes first in the comparison, so a missing DeviceType extra falls
                // through to preview playback.
                if ("AlarmBox".equals(data.getStringExtra("DeviceType"))) {
                    // box_id defaults to -1 when absent. getDeviceByID's result goes into the
                    // bundle under alarmBoxInfo and is passed to goFunctionPage with 4, the same
                    // as the request-302 branch.
                    alarmBoxInfo = DeviceManager.instance().getDeviceByID(data.getIntExtra("box_id", -1));
                    bundle = new Bundle();
                    bundle.putSerializable("alarmBoxInfo", alarmBoxInfo);
                    ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(), bundle, 4);
                } else if ("Door".equals(data.getStringExtra("DeviceType"))) {
                    ((DeviceOperationPresenter) this.mPresenter).startPlay(data.getExtras(), AppDefine.PlayType.door.ordinal());
                } else {
                    ((DeviceOperationPresenter) this.mPresenter).startPlay(data.getExtras(), AppDefine.PlayType.preview.ordinal());
                }
            }
        } else if (requestCode == 301 && resultCode == 1000) {
            ((DeviceOperationPresenter) this.mPresenter).startPlay(data.getExtras(), AppDefine.PlayType.door.ordinal());
        } else if (requestCode == 302 && resultCode == 101) {
            // Same alarm-box route as the AlarmBox case of the 200/201 branch.
            alarmBoxInfo = DeviceManager.instance().getDeviceByID(data.getIntExtra("box_id", -1));
            bundle = new Bundle();
            bundle.putSerializable("alarmBoxInfo", alarmBoxInfo);
            ProviderManager.getDMSSMainProvider().goFunctionPage(getActivity(), bundle, 4);
        } else if (requestCode == 303 && resultCode == 101) {
            ((DeviceOperationPresenter) this.mPresenter).startPlay(data.getExtras(), AppDefine.PlayType.preview.ordinal());
        } else if (requestCode == 1001 && resultCode == -1) {
            ((DeviceOperationPresenter) this.mPresenter).closeDevice();
        } else if (requestCode == 112) {
            // Shows the spinner first so the presenter's reload is visible, then runs the same
            // path as a pull-to-refresh.
            setSelectEnabled(true);
            onRefresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View anchor) {
        // One handler for every view that registers this listener, chosen by view id. Ids not
        // listed here are ignored.
        int id = anchor.getId();
        if (id == Ids.main_add_cancel) {
            this.addPopup.dismiss();
        } else if (id == Ids.main_filter_cancel) {
            this.filterPopup.dismiss();
        } else if (id == Ids.main_add_type_lan) {
            this.goAddDevice(100);
        } else if (id == Ids.main_add_type_wifi) {
            this.goAddDevice(101);
        } else if (id == Ids.main_add_type_door) {
            this.goAddDevice(102);
        } else if (id == Ids.main_add_type_alarm_local) {
            this.goAddDevice(103);
        } else if (id == Ids.main_filter_type_all) {
            this.filterByType(DeviceConstantHelper.DeviceType.all);
        } else if (id == Ids.main_filter_type_common) {
            this.filterByType(DeviceConstantHelper.DeviceType.all_common);
        } else if (id == Ids.main_filter_type_door) {
            this.filterByType(DeviceConstantHelper.DeviceType.all_door);
        } else if (id == Ids.main_filter_type_alarm) {
            this.filterByType(DeviceConstantHelper.DeviceType.all_alarm);
        } else if (id == Ids.main_filter_type_door_access) {
            this.filterByType(DeviceConstantHelper.DeviceType.local_door_access);
        } else if (id == Ids.operation_menu) {
            // Opens the add popup under the menu icon, shifted right by the icon's window x.
            int[] tmpLocations = this.getWindowLocation(anchor);
            addPopup.showAsDropDown(anchor, tmpLocations[0], 0);
        } else if (id == Ids.operation_back) {
            // The back icon opens the filter popup, not navigation; it uses the same offset rule
            // as the menu icon.
            int[] tmpLocations = this.getWindowLocation(anchor);
            filterPopup.showAsDropDown(anchor, tmpLocations[0], 0);
        } else if (id == Ids.select_device_all) {
            // Select-all counts only real local devices. Ids -1 and -2 (the section-toggle rows in
            // onItemClick) and cloud devices are skipped. With more than ten, for example eleven
            // local devices, select-all shows the limit toast and changes nothing.
            List<Device> addDevices = new ArrayList<>();
            for (Device device : adapter.getDevices()) {
                if (device.getId() != -1
                        && device.getId() != -2 && !device.isFromCloud()) {
                    addDevices.add(device);
                }
            }
            if (addDevices.isEmpty()) {
                return;
            } else if (addDevices.size() > 10) {
                showToastInfo(Strings.device_card_limit_toast);
                return;
            }
            // The selected state works as a toggle. A second press clears all checks and disables
            // the action entry.
            if (selectAllText.isSelected()) {
                selectAllText.setSelected(false);
                selectAllText.setText(getResources().getText(Strings.select_all));
                adapter.setAllCheck(false);
                setActionEnabled(false);
            } else {
                selectAllText.setSelected(true);
                selectAllText.setText(getResources().getText(Strings.select_all_cancel));
                adapter.setAllCheck(true);
                setActionEnabled(true);
            }
            // Appends the checked count in parentheses, for example "(3)", to the selected_count
            // text.
            String countString = String.format(getResources().getString(Strings.selected_count) + " (%s)", adapter.countCheckedDevices());
            countText.setText(countString);
        } else if (id == Ids.operation) {
            // Returns to normal mode: restores the title, menu and back icons, hides the select
            // controls, turns the presenter's operation flag off and posts the show action event.
            topBar.setVisibility(View.VISIBLE);
            mPresenter.setOperationEnabled(false);
            if (backImage != null) {
                backImage.setVisibility(View.VISIBLE);
            }
            countText.setText(Strings.device_manager_title);
            selectAllText.setVisibility(View.GONE);
            closeImage.setVisibility(4);
            cardModeText.setVisibility(View.GONE);
            menuImage.setVisibility(View.VISIBLE);
            updateButtonState();

            ShowHideBarEvent showHideBarEvent = new ShowHideBarEvent("device_manager_card_show_action");
            showHideBarEvent.notifyEvent();
        } else if (id == Ids.main_add || id == Ids.action_menu_add) {
            // In multi-select mode the add button submits the checked devices instead of opening
            // the add menu.
            if (mPresenter.isOperationRunning()) {
                adapter.resetListMode();
                adapter.refreshList();
                List<Device> addDevices = new ArrayList<>();
                for (Device device : adapter.getDevices()) {
                    if (device.getId() != -1 && device.getId() != -2 && device.isCheck()) {
                        addDevices.add(device);
                    }
                }
                // With nothing checked it returns silently. With more than ten it shows the limit
                // toast, the same cap that onItemClick enforces.
                if (addDevices.isEmpty()) {
                    return;
                } else if (addDevices.size() > 10) {
                    showToastInfo(Strings.device_card_limit_toast, 0);
                    return;
                }
                // Copied into a final ArrayList so the dialog callbacks can capture it and put it
                // in an Intent as a Serializable extra.
                final ArrayList<Device> mAddDevices = new ArrayList<>();
                mAddDevices.addAll(addDevices);
                // OK opens the card-password screen with the devices. The negative button instead
                // encodes the same list with JsonCodec and shows the result in QRCodeActivity.
                new CommonAlertDialog.Builder(this.getActivity()).setMessage(Strings.device_card_message).setPositiveButton(Strings.dialog_ok, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.putExtra("allDevice", mAddDevices);
                        intent.setClass(DeviceListFragment.this.getActivity(), DeviceManagerDeviceCardPwdActivity.class);
                        DeviceListFragment.this.goToActivity(intent);
                    }
                }).setNegativeButton(Strings.dialog_negative, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialogInterface, int i) {
                        JsonCodec codec = JsonCodec.getInstance();

                        String string = codec.encode(mAddDevices, "");

                        Intent intent = new Intent(DeviceListFragment.this.getActivity(), QRCodeActivity.class);
                        intent.putExtra("encodeResult", string);
                        DeviceListFragment.this.goToActivity(intent);
                    }
                }).show();
                return;
            }
            // Enters multi-select mode. It scrolls to the position from getOperationState, swaps
            // the top bar for select-all and a count starting at 0, clears all checks and posts
            // the hide action event.
            listView.smoothScrollToPositionFromTop(mPresenter.getOperationState(), 0);
            topBar.setVisibility(View.GONE);
            mPresenter.setOperationEnabled(true);
            if (backImage != null) {
                backImage.setVisibility(View.GONE);
            }
            closeImage.setVisibility(4);
            selectAllText.setVisibility(View.VISIBLE);
            cardModeText.setVisibility(View.VISIBLE);
            menuImage.setVisibility(View.INVISIBLE);
            String countString = String.format(getResources().getString(Strings.selected_count) + " (%s)", 0);
            countText.setText(countString);
            selectAllText.setSelected(false);
            selectAllText.setText(getResources().getText(Strings.select_all));
            adapter.setAllCheck(false);
            updateButtonState();

            ShowHideBarEvent showHideBarEvent = new ShowHideBarEvent("device_manager_card_hide_action");
            showHideBarEvent.notifyEvent();
        } else if (id == Ids.device_list_title_bar) {
            // Entering search hides the add image and tool bar. Clearing the text goes through
            // onTextChanged, so the presenter receives an empty name filter.
            searchBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
            searchCancelView.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            showSoftKeyBoard();
            searchEditText.setText("");
            addImage.setVisibility(View.GONE);
            toolbarView.setVisibility(View.GONE);
        } else if (id == Ids.device_list_search_cancel) {
            // Cancelling search resets the type filter to all but leaves the typed text as it is.
            searchBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            searchCancelView.setVisibility(View.GONE);
            addImage.setVisibility(View.VISIBLE);
            hideSoftKeyBoard();
            ((DeviceOperationPresenter) this.mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            toolbarView.setVisibility(View.VISIBLE);
        } else if (id == Ids.tool_bar) {
            // A tap on the tool bar scrolls to the top only when isFastDoubleClick reports a quick
            // repeat and the list has rows.
            if (UIUtils.isFastDoubleClick() && adapter != null && adapter.getCount() > 0) {
                listView.smoothScrollToPosition(0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layouts.fragment_device_list_phone, container, false);
    }

    @Override
    public void onDestroy() {
        // Dismisses the popups before the base teardown so neither stays showing on a destroyed
        // fragment.
        dismissPopups();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> viewAdapter, View view, int position, long id) {
        Device device = (Device) viewAdapter.getItemAtPosition(position);
        if (device == null) {
            return;
        }
        // Negative ids are section-toggle rows, and each one flips a different pair of the four
        // ListMode states. Id -1 swaps showCloud with showNone and showLocal with showAll. Id -2
        // swaps showCloud with showAll and showLocal with showNone. Any other negative id only
        // refreshes.
        if (device.getId() < 0) {
            if (device.getId() == -1) {
                switch (this.adapter.getListMode()) {
                    case showCloud: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showNone);
                        break;
                    }
                    case showLocal: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showAll);
                        break;
                    }
                    case showNone: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showCloud);
                        break;
                    }
                    case showAll: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showLocal);
                        break;
                    }
                    default:
                        break;
                }
            } else if (device.getId() == -2) {
                switch (this.adapter.getListMode()) {
                    case showCloud: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showAll);
                        break;
                    }
                    case showLocal: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showNone);
                        break;
                    }
                    case showNone: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showLocal);
                        break;
                    }
                    case showAll: {
                        this.adapter.setListMode(DeviceListAdapter.ListMode.showCloud);
                        break;
                    }
                    default:
                        break;
                }
            }
            this.adapter.refreshList();
            return;
        }
        // In multi-select mode only local devices toggle. Below ten checked, a tap flips the
        // check. At ten, a checked row is unchecked and an unchecked row stays unchecked, and the
        // limit toast shows in both cases; for example, with 10 checked, tapping a checked row
        // leaves 9.
        if (this.mPresenter.isOperationRunning()) {
            if (!device.isFromCloud()) {
                if (adapter.countCheckedDevices() < 10) {
                    device.setCheck(!device.isCheck());
                } else {
                    if (device.isCheck()) {
                        device.setCheck(!device.isCheck());
                    }
                    showToastInfo(Strings.device_card_limit_toast);
                }
                String countString = String.format(getResources().getString(Strings.selected_count) + " (%s)", adapter.countCheckedDevices());
                countText.setText(countString);
                adapter.notifyDataSetChanged();
                boolean isAllChecked = adapter.isAllChecked();
                selectAllText.setSelected(isAllChecked);
                if (isAllChecked) {
                    selectAllText.setText(getResources().getText(Strings.select_all_cancel));
                } else {
                    selectAllText.setText(getResources().getText(Strings.select_all));
                }
                // Counts the checked real devices again so the action entry is enabled only while
                // at least one is checked.
                List<Device> addDevices = new ArrayList<>();
                for (Device dev : adapter.getDevices()) {
                    if (dev.getId() == -1 || dev.getId() == -2) {
                        continue;
                    }
                    if (dev.isCheck()) {
                        addDevices.add(dev);
                    }
                }
                if (addDevices.size() > 0) {
                    setActionEnabled(true);
                } else {
                    setActionEnabled(false);
                }
            }
        } else {
            // Outside multi-select mode, a tap removes search focus and closes the keyboard before
            // opening the device's details.
            searchEditText.clearFocus();
            this.hideSoftKeyBoard();

            openDeviceDetail(device);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> viewAdapter, View view, int position, long id) {
        // A long press ignores multi-select mode and passes the device straight to openDevice with
        // the hosting activity. Returning true consumes the press, so no item click follows.
        Device device = (Device) viewAdapter.getItemAtPosition(position);
        if (device == null) {
            return false;
        } else {
            searchEditText.clearFocus();
            this.hideSoftKeyBoard();
            ((DeviceOperationPresenter) this.mPresenter).openDevice(device, getActivity());
            return true;
        }
    }


    @Override
    public void onMessageEvent(BaseEvent event) {
        // Query completion counts only while the screen is resumed. It passes 20000 and the
        // event's manual-refresh flag to setOperationFlag.
        if (event instanceof QueryDeviceListEvent) {
            if ("CODE_QUERY_DEVICE_OVER".equals((event.getCode())) && this.resumed) {
                QueryDeviceListEvent deviceListEvent = (QueryDeviceListEvent) event;
                ((DeviceOperationPresenter) this.mPresenter).setOperationFlag(20000, deviceListEvent.ismIsManualRefresh());
            }
        } else if (event instanceof SynchronizeDeviceEvent) {
            // After a sync event, a 100 ms delayed task sets the list mode to showAll, resets the
            // filter to all and redraws the full list.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setListMode(DeviceListAdapter.ListMode.showAll);
                    ((DeviceOperationPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
                    adapter.showAllDevices();
                    adapter.notifyDataSetChanged();
                }
            }, 100L);
        } else if (event instanceof DMSSCommonEvent) {
            final String action = event.getCode();
            DMSSCommonEvent commonEvent = (DMSSCommonEvent) event;
            if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(action)) {
                BaseBundle data = commonEvent.getBundle();
                if (data != null) {
                    // 设备状态变化
                    String uuid = (String) data.get("deviceId");
                    // Both values are read with the generic get and cast, so the event must carry
                    // Strings under deviceId and isOnlineStr. They are forwarded only while
                    // resumed.
                    String isOnline = (String) data.get("isOnlineStr");
                    if (this.resumed) {
                        ((DeviceOperationPresenter) this.mPresenter).saveOperation(uuid, isOnline);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed stops event-driven updates. The show action event is the same one
        // posted when leaving multi-select mode.
        this.resumed = false;
        ShowHideBarEvent showHideBarEvent = new ShowHideBarEvent("device_manager_card_show_action");
        showHideBarEvent.notifyEvent();
    }

    /**
     * The pull-to-refresh entry point. Request 112 in onActivityResult also calls it directly.
     */
    @Override
    public void onRefresh() {
        ((DeviceOperationPresenter) this.mPresenter).startOperation();
    }

    @Override
    public void onResume() {
        // Every resume forces normal mode: the filter goes back to all, multi-select is off, the
        // title and icons are restored and the search bar is hidden.
        super.onResume();
        this.resumed = true;
        if (toolbarView != null) {
            toolbarView.setVisibility(View.VISIBLE);
        }
        ((DeviceOperationPresenter) this.mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
        topBar.setVisibility(View.VISIBLE);
        mPresenter.setOperationEnabled(false);
        if (backImage != null) {
            backImage.setVisibility(View.VISIBLE);
        }
        countText.setText(Strings.device_manager_title);
        selectAllText.setVisibility(View.GONE);
        closeImage.setVisibility(4);
        cardModeText.setVisibility(View.GONE);
        menuImage.setVisibility(View.VISIBLE);
        hideSearchBar();
        this.resumed = true;
        if (refreshLayout != null) {
            // Pull-to-refresh is enabled only when the OEM module needs a cloud account and the
            // stored login password is non-empty; in every other case it is disabled.
            if (OEMMoudle.instance().isNeedCloudAccount()) {
                String password = ProviderManager.getAccountProvider().getLoginPassword();
                boolean enabled = !TextUtils.isEmpty(password);
                refreshLayout.setEnabled(enabled);
            } else {
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Sends the full current text to the presenter as the name filter on every change, including
     * the empty text set when search opens.
     */
    @Override
    public void onTextChanged(CharSequence key, int start, int before, int count) {
        ((DeviceOperationPresenter) this.mPresenter).setOperationName(key.toString());
    }

    @Override
    public void deselectDevice(Device device) {
        // Does nothing before the first list has been shown.
        if (this.adapter != null) {
            this.adapter.removeDevice(device);
        }
    }

    @Override
    public void setSelectAll(boolean enabled) {
        // true shows the spinner and hides the empty layout first. false only hides the spinner
        // and leaves the empty layout to showSelectDevices.
        if (enabled) {
            setEmptyViewVisible(false);
        }
        this.progressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshSelection() {
        // Both the setTextWathcher hook and the standard TextWatcher are detached before clearing,
        // so setText("") does not reach onTextChanged or the presenter.
        this.searchEditText.setTextWathcher(null);
        this.searchEditText.removeTextChangedListener(this);
        this.searchEditText.setText("");
        this.searchEditText.setTextWathcher(this);
    }

    /**
     * true shows the empty layout and false hides it. setSelectAll only ever passes false.
     */
    public void setEmptyViewVisible(boolean isCloud) {
        this.emptyLayout.setVisibility(isCloud ? View.VISIBLE : View.GONE);
    }
}
