/*
 * Shows a list of devices for sharing, driven by ShareDeviceListPresenter through the FaceListView
 * callbacks. The presenter's share list is narrowed by the search text. showFaces renders the
 * items left after device types 24 and 6 are dropped, or an empty state. showFaceEmpty recounts
 * selections from the adapter data to update the bottom button, the title count and the select-all
 * icon. The select-all control later reads that icon to decide whether to select or clear
 * everything. The bottom button opens an add-share screen for a selected device when shared_mode
 * is 0, or the shared device list otherwise.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import ability.FaceListView;
import ability.ShareListPresenter;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.ShareDeviceListPresenter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceSelectAdapter2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity;
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.FinishCurrentPageEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.state.DeviceItem;

public class HomeDeviceShareActivity extends BaseMvpActivity<ShareListPresenter> implements FaceListView, View.OnClickListener {
    private CommonTitle titleBar;
    private ListView listView;
    private View addButton;
    private DeviceSelectAdapter2 adapter;
    private ImageView selectIcon;
    private TextView clearText;
    private ClearPasswordEditText searchEdit;
    private View emptyView;
    private ImageView hintIcon;
    private TextView emptyText;
    private TextView submitText;
    private boolean canManage;
    // 0: share the selected device, otherwise open the shared device list
    private int sharedMode = 1;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_home_device_share);
    }

    @Override
    protected void initPresenter() {
        // initData casts mPresenter to ShareDeviceListPresenter for the adapter, and that cast
        // holds only because the presenter is created here.
        mPresenter = new ShareDeviceListPresenter(this);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(ResourceIds.title_bar);
        titleBar.setTitleCenter(StringRes2.device_share);
        titleBar.setIconLeft(DrawableRes2.ic_back);
        titleBar.setTextColorRight(ColorRes2.color_primary);
        // 0: left icon, 2: right text
        titleBar.setOnTitleClickListener(index -> {
            if (index == 0) {
                finish();
            } else if (index == 2) {
                if (getString(StringRes2.select_all).equals(titleBar.getTextViewRight().getText().toString())) {
                    mPresenter.setShareListEnabled(true);
                    titleBar.getTextViewRight().setText(StringRes2.cancel_select_all);
                } else if (getString(StringRes2.cancel_select_all).equals(titleBar.getTextViewRight().getText().toString())) {
                    mPresenter.setShareListEnabled(false);
                    titleBar.getTextViewRight().setText(StringRes2.select_all);
                }
            }
        });
        listView = findViewById(ResourceIds.device_list);
        // setDivider resets the divider height, so the 12dp height must be set after it or the
        // spacing would fall back to zero.
        listView.setDivider(null);
        listView.setDividerHeight(DisplayUtil.dp2px(this, 12));

        addButton = findViewById(ResourceIds.bottom_button);
        // Reads the share mode from the intent extra here, since the button label depends on it.
        sharedMode = getIntent().getIntExtra("shared_mode", sharedMode);
        // Only mode 1 relabels the bottom button; every other mode keeps the label from the
        // layout.
        if (sharedMode == 1) {
            ((TextView) findViewById(ResourceIds.bottom_button)).setText(StringRes2.shared_device_list);
        }
        addButton.setOnClickListener(this);
        emptyView = findViewById(ResourceIds.empty_layout);
        hintIcon = findViewById(ResourceIds.empty_icon);
        emptyText = findViewById(ResourceIds.empty_text);
        clearText = findViewById(ResourceIds.cancel_search);
        clearText.setTextColor(getResources().getColor(ColorRes2.color_theme));
        clearText.setOnClickListener(this);
        searchEdit = findViewById(ResourceIds.search_edit);
        // The title's right text starts hidden; initData, showFaceEmpty and showFaces only change
        // its label or keep it hidden.
        titleBar.getTextViewRight().setVisibility(View.GONE);
        submitText = findViewById(ResourceIds.select_all_text);
        submitText.setOnClickListener(this);
        selectIcon = findViewById(ResourceIds.select_all_icon);
        selectIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This reads the same extra again with the value from initView as the default, so both
        // methods end up with the same mode.
        sharedMode = getIntent().getIntExtra("shared_mode", sharedMode);
        if (sharedMode == 1) {
            titleBar.getTextViewRight().setText(StringRes2.select_all);
        }
        titleBar.getTextViewRight().setVisibility(View.GONE);
        // The button stays disabled and dimmed until showFaceEmpty finds at least one selected
        // item.
        addButton.setEnabled(false);
        addButton.setAlpha(0.4f);
        // The adapter gets the presenter and the mode so that rows can work with them directly.
        adapter = new DeviceSelectAdapter2(this, ResourceIds2.item_share_device, (ShareDeviceListPresenter) mPresenter,sharedMode);
        listView.setAdapter(adapter);
        // The adapter is attached before the presenter loads data, so any showFaces call that
        // results finds it ready for setData.
        mPresenter.initData();
        searchEdit.setTextChangeListener(new ClearPasswordEditText.ITextChangeListener() {
            @Override
            public void beforeChanged(EditText v, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText v, CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterChanged(EditText v, Editable s) {
                // Every edit, including clearing the field, passes the full untrimmed text to both
                // the presenter filter and the adapter keyword.
                mPresenter.setShareListFilter(s.toString());
                adapter.setKeyword(s.toString());
            }
        });
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search key reapplies the filter only with a trimmed, non-empty key. Returning
            // false lets the editor's default action handling go on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = searchEdit.getText().toString().trim();
                if (StringUtils.notNullNorEmpty(key)) {
                    mPresenter.setShareListFilter(key);
                }
            }
            return false;
        });
        searchEdit.setOnFocusChangeEXListener((v, hasFocus) -> {
            // When focus changes and the field is empty, the search hint is announced for
            // accessibility.
            boolean showClearButton = !searchEdit.getText().toString().isEmpty();
            if (!showClearButton) {
                v.announceForAccessibility(getString(StringRes2.search_hint));
            }
        });
    }

    @Override
    public void showFaces(List<DeviceItem> deviceItems) {
        // Only the filtered items reach the adapter, and the empty check is made on them rather
        // than on the raw list.
        List<DeviceItem> deviceItemList = filterVisibleDevices(deviceItems);
        if (deviceItemList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            // Nothing visible in the whole share list means "no device", and the search and select-all
            // bars are hidden. Otherwise only the filter matched nothing.
            if (filterVisibleDevices(mPresenter.getShareList()).isEmpty()) {
                findViewById(ResourceIds.search_layout).setVisibility(View.GONE);
                findViewById(ResourceIds.select_all_layout).setVisibility(View.GONE);
                emptyText.setText(StringRes2.no_device);
            } else {
                emptyText.setText(StringRes2.no_search_result);
            }
            listView.setVisibility(View.GONE);
            if (!canManage) {
                titleBar.getTextViewRight().setVisibility(View.GONE);
            }
            // With nothing listed, both select-all controls are disabled. The else branch enables
            // them again.
            submitText.setEnabled(false);
            selectIcon.setEnabled(false);
        } else {
            findViewById(ResourceIds.search_layout).setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            findViewById(ResourceIds.select_all_layout).setVisibility(View.VISIBLE);
            adapter.setData(deviceItemList);
            if (!canManage) {
                titleBar.getTextViewRight().setVisibility(View.GONE);
            }
            submitText.setEnabled(true);
            selectIcon.setEnabled(true);
        }
    }

    @Override
    public void showFaceIndex(int index) {
        // The error code is looked up linearly among the ErrorCodeMsg values, and the first match
        // shows its message resource. An unmatched code falls back to the generic business tip for
        // that code.
        for (ErrorCodeMsg e : ErrorCodeMsg.values()) {
            if (e.getErrorCode() == index) {
                showToast(e.getErrorMsgResId(), e.getErrorCode());
                return;
            }
        }
        showToast(getString(UniBusinessErrorTip.getErrorTipInt(index)));
    }

    @Override
    public int getFaceCount() {
        // Returns the share mode read from the intent, not a count.
        return sharedMode;
    }

    @Override
    public void showFaceEmpty() {
        boolean hasSelected = false;
        // Stops at the first selected item: one selection is enough to enable the bottom button.
        Iterator<DeviceItem> it = adapter.getData().iterator();
        while (it.hasNext()) {
            if (it.next().isSelected()) {
                hasSelected = true;
                break;
            }
        }
        addButton.setEnabled(hasSelected);
        addButton.setAlpha(hasSelected ? 1.0f : 0.5f);

        adapter.notifyDataSetChanged();
        hideSoftKeyBoard();
        int setCount = 0;
        for (DeviceItem item : adapter.getData()) {
            if (item.isSelected()) {
                setCount++;
            }
        }
        // count is the number of items that can still be shared, meaning their share count is
        // below the maximum. For example, with 3 items of which one has reached its maximum, count
        // is 2, and selecting the other 2 makes setCount equal count.
        int count = 0;
        for (DeviceItem item : adapter.getData()) {
            if (item.getShareCount() < item.getMaxShareCount()) {
                count++;
            }
        }
        // When setCount equals count the state is treated as all selected. With 0 selected and 0
        // shareable, the label reads cancel_select_all but the icon still falls to ic_select_none
        // below.
        titleBar.getTextViewRight().setText(getString(setCount == count ? StringRes2.cancel_select_all : StringRes2.select_all));
        titleBar.getTextViewRight().setVisibility(View.GONE);
        TextView center = titleBar.getTextViewCenter();
        if (setCount > 0) {
            // The title count is capped. With 120 selected the title shows the share title
            // followed by "(99+)"; with 5 it shows "(5)".
            center.setText(setCount > 99 ? (getString(StringRes2.device_share) + "(99+)") : (getString(StringRes2.device_share) + "(" + setCount + ")"));
            // The icon chosen here is the state that onClick reads back for the select-all
            // controls.
            selectIcon.setImageResource(setCount == count ? DrawableRes2.ic_select_all : DrawableRes2.ic_select_part);
        } else {
            center.setText(getString(StringRes2.device_share));
            selectIcon.setImageResource(DrawableRes2.ic_select_none);
        }


    }

    /**
     * Builds a new list without items of device type 24 or 6 and leaves the input unchanged. An
     * empty input gives an empty list.
     */
    private List<DeviceItem> filterVisibleDevices(List<DeviceItem> deviceItems) {
        List<DeviceItem> itemList = new ArrayList<>();
        for (DeviceItem deviceItem : deviceItems) {
            if (deviceItem.getDeviceType() != 24 && deviceItem.getDeviceType() != 6) {
                itemList.add(deviceItem);
            }
        }
        return itemList;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Any other event type is ignored; EventBus delivers this on the main thread.
        if (event instanceof FinishCurrentPageEvent) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.title_back) {
            finish();
        } else if (v.getId() == ResourceIds.bottom_button) {
            Intent intent;
            // Mode 0 walks the whole list, so if several items are selected the last one wins.
            // With none selected, deviceSn stays "" and type -1 selects DeviceAddShareActivity.
            if (sharedMode == 0) {
                String deviceSn = "";
                int deviceStyle = -1;
                List<DeviceItem> deviceItems = adapter.getData();
                for (DeviceItem device : deviceItems) {
                    if (device.isSelected()) {
                        deviceSn = device.getDeviceSn();
                        deviceStyle = device.getDeviceType();
                    }
                }
                // Devices of type 11 go to the screen class supplied by the alarm gateway provider
                // instead.
                if (deviceStyle == 11) {
                    intent = new Intent(getContextInfo(), ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass());
                } else {
                    intent = new Intent(getContextInfo(), DeviceAddShareActivity.class);
                }
                intent.putExtra("deviceSN", deviceSn);
            } else {
                intent = new Intent(getContextInfo(), SharedDevieListActivity.class);
                List<DeviceItem> shareList = mPresenter.getShareList();
                List<DeviceItem> list = filterVisibleDevices(shareList);
                // The filtered list is copied into an ArrayList because putExtra needs a
                // Serializable, which the List interface does not promise.
                intent.putExtra("shared_device_list", (Serializable) new ArrayList<>(list));
            }
            goToActivity(intent);
        } else if (v.getId() == ResourceIds.cancel_search) {
            // Cancelling drops focus and the keyboard and empties the field.
            searchEdit.clearFocus();
            hideSoftKeyBoard();
            searchEdit.setText("");
            searchEdit.clearFocus();
        } else if (v.getId() == ResourceIds.select_all_text || v.getId() == ResourceIds.select_all_icon) {
            // The icon's drawable is compared by constant state with the resource drawables. If it
            // matches ic_select_all, all items are cleared.
            if (selectIcon != null && selectIcon.getDrawable() != null && selectIcon.getDrawable().getConstantState() != null && selectIcon.getDrawable().getConstantState().equals(AppCompatResources.getDrawable(this, DrawableRes2.ic_select_all).getConstantState())) {
                mPresenter.setShareListEnabled(false);
            } else if (selectIcon == null || selectIcon.getDrawable() == null || selectIcon.getDrawable().getConstantState() == null || (!selectIcon.getDrawable().getConstantState().equals(AppCompatResources.getDrawable(this, DrawableRes2.ic_select_part).getConstantState()) && !selectIcon.getDrawable().getConstantState().equals(AppCompatResources.getDrawable(this, DrawableRes2.ic_select_none).getConstantState()))) {
                return;
            } else {
                // From the partial or none state, the click selects all.
                mPresenter.setShareListEnabled(true);
            }
        }
    }
}
