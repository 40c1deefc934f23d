/*
 * Lets the user pick up to 10 local devices from a list passed in by intent or WeakDataHolder,
 * filter them by name, and go on to a card-password screen or a QR-code screen. devices holds the
 * full local-only list, and filteredDevices is what the adapter shows while searching. Check state
 * lives on the Device objects themselves, so selections made before a search survive filtering.
 * The title counts selections across the full list. Whichever screen is opened, a RESULT_OK from
 * it closes this activity too. initData uses views that initView looks up, so it relies on running
 * after it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import codec.JsonCodec;

import com.google.gson.reflect.TypeToken;
import com.mm.android.devicemodule.devicemanager_phone.adapter.GenerateDevicecardAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerDeviceCardPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.QRCodeActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import java.util.ArrayList;
import java.util.List;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class GenerateDevicecardActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView deviceList;
    private TextView clearButton;
    private ImageView backButton;
    private TextView selectAllText;
    private TextView selectedCountText;
    private View confirmButton;
    private LinearLayout emptyLayout;
    private GenerateDevicecardAdapter adapter;
    private ClearPasswordEditText searchEdit;
    /**
     * Cleared and refilled on every search, then handed to the adapter.
     */
    private final List<Device> filteredDevices = new ArrayList<>();
    /**
     * After initData this holds only devices that are not from the cloud; select all,
     * isAllSelected and the title count iterate it rather than the filtered list.
     */
    private List<Device> devices = new ArrayList<>();
    private RelativeLayout contentLayout;
    private ImageView clearIcon;
    private TextView clearHint;

    /**
     * 过滤本地设备
     */
    private List<Device> filterLocalDevices(List<Device> device) {
        // Builds a new list of devices whose isFromCloud() is false; the argument list is not
        // modified.
        List<Device> filteredList = new ArrayList<>();
        for (Device iterateDevice : device) {
            if (!iterateDevice.isFromCloud()) {
                filteredList.add(iterateDevice);
            }
        }
        return filteredList;
    }

    /**
     * The view argument is unused. Select all is hidden while search has focus, while a search
     * keyword is entered, or when there are no devices.
     */
    private void updateSelectAllVisibility(View hasFocus, boolean hasFocusBoolean) {
        selectAllText.setVisibility(
                (hasFocusBoolean || devices.isEmpty() || !TextUtils.isEmpty(searchEdit.getText()))
                        ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置下一步按钮的状态
     */
    private void setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
        // A disabled confirm button is also drawn at half opacity.
        confirmButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    private void filterDevices(String keyword) {
        filteredDevices.clear();
        // An empty keyword restores the full list; otherwise the match is a case-insensitive
        // substring test, e.g. "cam" keeps "Front Camera". Devices with an empty name never match.
        if (keyword.isEmpty()) {
            filteredDevices.addAll(devices);
        } else {
            for (Device iterateDevice : devices) {
                if (!iterateDevice.getDeviceName().isEmpty() && iterateDevice.getDeviceName()
                        .toLowerCase().contains(keyword.toLowerCase())) {
                    filteredDevices.add(iterateDevice);
                }
            }
        }
        // Shows the empty layout whenever nothing matches.
        emptyLayout.setVisibility(filteredDevices.isEmpty() ? View.VISIBLE : View.GONE);

        //刷新搜索图标显示
        if (searchEdit.hasFocus()) {
            // While the search box has focus, the empty layout switches to the no-result icon and
            // text.
            LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            clearIcon.setImageResource(DrawableRes2.search_empty_icon);
            clearIcon.setLayoutParams(paramsIcon);
            clearHint.setText(StringRes2.search_no_result);
        }

        // The keyword goes to the adapter along with the filtered list.
        adapter.setKeyword(keyword);
        adapter.setData(filteredDevices);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Sources are tried in order: the serializable "devices" extra, else the "devicesJson"
        // extra. A non-empty "devicesJson" in WeakDataHolder then overrides both.
        if (intent != null && intent.hasExtra("devices")) {
            devices = (List<Device>) intent.getSerializableExtra("devices");
        } else if (intent != null && intent.hasExtra("devicesJson")) {
            String devicesJson = intent.getStringExtra("devicesJson");
            devices = (List<Device>) JsonUtil.formJson(devicesJson, new TypeToken<List<Device>>() {}.getType());
        }
        String devicesJson = (String) WeakDataHolder.getInstance().getData("devicesJson");
        if (!TextUtils.isEmpty(devicesJson)) {
            devices = (List<Device>) JsonUtil.formJson(devicesJson, new TypeToken<List<Device>>() {}.getType());
        }

        // With no list at all the adapter is never created, so the list stays empty.
        if (devices == null) {
            return;
        }
        // Cloud devices are dropped before anything is shown or counted.
        devices = filterLocalDevices(devices);
        emptyLayout.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        contentLayout.setVisibility(devices.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        deviceList.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
        selectAllText.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(ResourceIds.device_list_header).setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);

        adapter = new GenerateDevicecardAdapter(this, devices);
        deviceList.setAdapter(adapter);
        // A grid with span count 1 lays the rows out as a single column.
        deviceList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        adapter.setOnItemClickListener(new GenerateDevicecardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's current data, which is the filtered list after
                // any search.
                Device dev = adapter.getData().get(position);
                if (dev.isFromCloud()) {
                    return;
                }
                int maxDeviceCount = 10; // 最多支持10个设备的生成
                // Below 10 checked, a tap toggles the device. At 10, a checked device can still be
                // unchecked, but checking another only shows the limit toast.
                if (adapter.getCheckedCount() < maxDeviceCount) {
                    dev.setCheck(!dev.isCheck());
                } else if (dev.isCheck()) {
                    dev.setCheck(false);
                } else {
                    showToastInfo(StringRes2.device_count_limit);
                }

                // Counts checks across all devices with a positive id, including rows hidden by a
                // search, e.g. 3 checked gives "title (3)" and 0 gives the bare title.
                int selectedNum = 0;
                for (Device device : devices) {
                    if (device.getId() > 0 && device.isCheck()) {
                        selectedNum++;
                    }
                }
                String selectedText = getResources().getString(StringRes2.generate_devicecard_title);
                String selectedString = String.format(selectedText + " (%s)", selectedNum);
                selectedString = selectedNum == 0 ? getResources().getString(StringRes2.generate_devicecard_title) : selectedString;
                selectedCountText.setText(selectedString);
                adapter.notifyDataSetChanged();

                // The select-all label and the back button's selected state follow whether every
                // local device is checked.
                boolean allSelect = isAllSelected();
                backButton.setSelected(allSelect);
                if (allSelect) {
                    selectAllText.setText(getResources().getText(StringRes2.deselect_all));
                } else {
                    selectAllText.setText(getResources().getText(StringRes2.select_all));
                }

                // Confirm is enabled from checked rows in the adapter's current data, skipping ids
                // -1 and -2.
                List<Device> allDevice = new ArrayList<>();
                for (Device iterateDevice : adapter.getData()) {
                    if (iterateDevice.getId() != -1 && iterateDevice.getId() != -2 && iterateDevice.isCheck()) {
                        allDevice.add(iterateDevice);
                    }
                }
                if (allDevice.size() > 0) {
                    setConfirmEnabled(true);
                } else {
                    setConfirmEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_generate_devicecard);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        selectedCountText = (TextView) findViewById(ResourceIds.title_center_text);
        // Looks up and wires the title, search and confirm views that initData and filterDevices
        // later use.
        selectedCountText.setText(StringRes2.generate_devicecard_title);
        backButton = findViewById(ResourceIds.title_left_image);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(this);
        selectAllText = (TextView) findViewById(ResourceIds.title_right_text);
        selectAllText.setOnClickListener(this);
        selectAllText.setText(getResources().getText(StringRes2.select_all));

        clearButton = (TextView) findViewById(ResourceIds.search_cancel);
        clearButton.setTextColor(getResources().getColor(ColorRes2.search_cancel_color));
        clearButton.setOnClickListener(this);
        confirmButton = findViewById(ResourceIds.confirm_button);
        confirmButton.setOnClickListener(this);

        searchEdit = findViewById(ResourceIds.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides select all while a keyword is entered, then refilters on every edit.
                selectAllText.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                filterDevices(s.toString());
            }
        });
        // Focus changes rerun the select-all visibility rule.
        searchEdit.setOnFocusChangeEXListener(
                (view, hasFocus) -> updateSelectAllVisibility(view, hasFocus));

        deviceList = findViewById(ResourceIds.device_list);
        contentLayout = findViewById(ResourceIds.content_layout);
        emptyLayout = findViewById(ResourceIds.empty_layout);
        // Confirm starts disabled until a device is checked.
        setConfirmEnabled(false);
        clearIcon = findViewById(ResourceIds.empty_image);
        clearHint = findViewById(ResourceIds.empty_text);
    }

    /**
     * Applies the state to every local device in the full list, including ones hidden by a search,
     * then redraws.
     */
    public void setAllChecked(boolean allChecked) {
        for (Device item : devices) {
            if (!item.isFromCloud()) {
                item.setCheck(allChecked);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Ignores ids -1 and -2 and cloud devices; an empty list counts as all selected.
     */
    public boolean isAllSelected() {
        for (Device device : devices) {
            if (device.getId() == -1 || device.getId() == -2) {
                continue;
            }
            if (device.isFromCloud()) {
                continue;
            }
            if (!device.isCheck()) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK from a child closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Collects checked rows from the adapter's current data, skipping ids -1 and -2, and
        // checks the 10-device limit again before asking how to continue.
        if (v.getId() == ResourceIds.confirm_button) { //确定按钮点击
            final List<Device> allDevice = new ArrayList<>();
            for (Device iterateDevice : adapter.getData()) {
                if (iterateDevice.getId() != -1 && iterateDevice.getId() != -2 && iterateDevice.isCheck()) {
                    allDevice.add(iterateDevice);
                }
            }
            if (allDevice.isEmpty()) {
                return;
            }
            int maxDeviceCount = 10; // 最多支持10个设备的生成
            if (allDevice.size() > maxDeviceCount) {
                showToastInfo(StringRes2.device_count_limit, 0);
                return;
            }
            // Copied into an ArrayList so the selection can be put into the intent as a
            // serializable extra.
            final ArrayList<Device> selectedDevice = new ArrayList<>();
            selectedDevice.addAll(allDevice);
            // Positive opens the card password screen; negative encodes the selection to JSON and
            // opens the QR-code screen with both. Both use request code 10001.
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringRes2.devicecard_dialog_message)
                    .setPositiveButton(StringRes2.dialog_positive_button, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("allDevice", selectedDevice);
                            intent.setClass(GenerateDevicecardActivity.this, DeviceManagerDeviceCardPwdActivity.class);
                            goToActivityForResult(intent, 10001);
                        }
                    }).setNegativeButton(StringRes2.dialog_negative_button, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    String json = JsonCodec.getInstance().encode(selectedDevice, "");
                    Intent intent = new Intent(GenerateDevicecardActivity.this, QRCodeActivity.class);
                    intent.putExtra("allDevice", selectedDevice);
                    intent.putExtra("encodeResult", json);
                    goToActivityForResult(intent, 10001);
                }
            }).show();
        } else if (v.getId() == ResourceIds.title_right_text) { //全选按钮点击
            if (adapter == null) {
                return; // adapter是null，点击直接return，否则会导致异常
            }
            // Select all is refused when there are no local devices, or when there are more than
            // 10.
            List<Device> allDevice = new ArrayList<>();
            for (Device iterateDevice : devices) {
                // Counts all local devices, as select all sets every one. With more than 10,
                // select all refuses and shows a toast.
                if (iterateDevice.getId() == -1 || iterateDevice.getId() == -2 || iterateDevice.isFromCloud()) {
                    continue;
                }
                allDevice.add(iterateDevice);
            }
            if (allDevice.isEmpty()) {
                return;
            }
            int maxDeviceCount = 10; // 最多支持10个设备的生成
            if (allDevice.size() > maxDeviceCount) {
                showToastInfo(StringRes2.device_count_limit);
                return;
            }
            // The button's current label decides the action: "select all" checks everything and
            // enables confirm, anything else unchecks all and disables it.
            if (getResources().getText(StringRes2.select_all).equals(selectAllText
                    .getText().toString())) {
                selectAllText.setText(getResources().getText(StringRes2.deselect_all));
                setConfirmEnabled(true);
                setAllChecked(true);
            } else {
                selectAllText.setText(getResources().getText(StringRes2.select_all));

                setConfirmEnabled(false);
                setAllChecked(false);
            }
            // The title uses the adapter's checked count, falling back to the bare title at 0.
            String selectedText = getResources().getString(StringRes2.generate_devicecard_title);
            String selectedString = String.format(selectedText + " (%s)", adapter.getCheckedCount());
            selectedString = adapter.getCheckedCount() == 0 ? getResources().getString(StringRes2.generate_devicecard_title) : selectedString;
            selectedCountText.setText(selectedString);
        } else if (v.getId() == ResourceIds.title_left_image) {
            // 返回
            finish();
        } else if (v.getId() == ResourceIds.search_cancel) {
            // Clearing the text fires afterTextChanged, which refilters with an empty keyword and
            // so restores the full list.
            searchEdit.setText("");
            searchEdit.clearFocus();
            hideSoftKeyBoard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
