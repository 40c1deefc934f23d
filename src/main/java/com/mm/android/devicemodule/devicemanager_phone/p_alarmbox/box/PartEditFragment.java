/*
 * Shows and edits one alarm-box part, passed as an AlarmPart in the fragment arguments. The user
 * can rename it, switch its alarm bell on the box, link it to a channel, preview that channel,
 * unbind it or open key management. onCreate loads the part and its alarm box Device before
 * onCreateView builds the views, which start an AlarmInConfigTask to read the bell state. Clicks
 * are dispatched in onClick, and device operations report back through the callback interfaces
 * implemented here, which hide the progress dialog and update the toggle, AlarmPartStore or the
 * host activity. Those steps share state through alarmPart, pendingEnabled and assignedChannelId.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.store.AlarmPartStore;
import app.store.MessageStore;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.NET_OUT_GET_SMART_LOCK_REGISTER_INFO;
import com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.part.KeyManagerActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.unifiedapimodule.ProviderManager;

import task.AlarmInConfigTask;
import task.PartUnbindTask;
import task.SmartLockQueryTask;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

/**
 * Acts as its own click listener and as the callback for every asynchronous task it starts, so
 * each result method works on the same alarmPart and device fields.
 */
public class PartEditFragment extends BaseMvpFragment implements View.OnClickListener, SmartLockQueryTask.SmartLockCallback,
        ConfigManager.ConfigCallback, AlarmInConfigTask.AlarmInConfigCallback, PartUnbindTask.PartUnbindCallback {
    private TextView actionButton;
    private LinearLayout configLayout;
    private TextView snNameText;
    private LinearLayout unbindLayout;
    private LinearLayout linkDeviceLayout;
    private ClearPasswordEditText nameEdit;
    private View divider;
    private TextView channelNameText;
    private ImageView enableToggle;
    private TextView previewButton;
    /**
     * The part being edited; set in loadArguments and changed in place by save, preview and config
     * results before being written to AlarmPartStore.
     */
    private AlarmPart alarmPart;
    /**
     * Toggle's selected state captured when it is tapped; the target state is its negation, e.g.
     * tapping a selected toggle stores true and aims for bell off.
     */
    private boolean pendingEnabled;
    /**
     * The alarm box that owns the part, looked up by the part's alarmbox SN and passed to each
     * device task.
     */
    private Device device;

    /**
     * Linked channel, 0 meaning none; starts from the stored value, changes only when the channel
     * picker returns, and is copied to the part on save or preview.
     */
    private int assignedChannelId = 0;

    /**
     * Configures the shared title bar: back and save both route to onClick, the right icon area is
     * hidden and the title is the part type name.
     */
    private void initHeader(View view) {
        ImageView backButton = (ImageView) view.findViewById(Ids.title_left);
        backButton.setBackgroundResource(Drawables.title_back_icon);
        backButton.setOnClickListener(this);
        ((TextView) view.findViewById(Ids.title_center)).setText(getPartTypeName(alarmPart.getPartType()));
        view.findViewById(Ids.title_right_area).setVisibility(View.GONE);
        TextView saveButton = (TextView) view.findViewById(Ids.title_right_text);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(Strings.save);
        saveButton.setOnClickListener(this);
    }

    private void initViews(View view) {
        initHeader(view);

        enableToggle = (ImageView) view.findViewById(Ids.part_enable_toggle);
        configLayout = (LinearLayout) view.findViewById(Ids.part_config_layout);

        nameEdit = (ClearPasswordEditText) view.findViewById(Ids.part_name_edit);
        snNameText = (TextView) view.findViewById(Ids.part_sn_text);
        nameEdit.setNeedEye(false);
        channelNameText = (TextView) view.findViewById(Ids.part_channel_text);
        previewButton = (TextView) view.findViewById(Ids.part_preview_button);
        actionButton = (TextView) view.findViewById(Ids.part_action_button);
        linkDeviceLayout = (LinearLayout) view.findViewById(Ids.link_device_layout);
        unbindLayout = (LinearLayout) view.findViewById(Ids.part_unbind_layout);
        divider = view.findViewById(Ids.part_divider);

        nameEdit.setText(alarmPart.getName());
        snNameText.setText(alarmPart.getSnName());

        enableToggle.setSelected(alarmPart.isEnable());
        // Type 5 parts get no config section, no preview and no bell read; every other type starts
        // an AlarmInConfigTask whose result lands in onGetConfigResult.
        if (alarmPart.getPartType() == 5) {
            configLayout.setVisibility(View.GONE);
            previewButton.setVisibility(View.GONE);
            actionButton.setText(getResources().getString(Strings.part_action_text));
        } else {
            configLayout.setVisibility(View.VISIBLE);
            previewButton.setVisibility(View.VISIBLE);
            actionButton.setText(getResources().getString(Strings.part_action_text));
            CFG_ALARMIN_INFO alarminInfo = new CFG_ALARMIN_INFO();
            AlarmInConfigTask task = new AlarmInConfigTask(device, alarmPart.getChannelID(),
                    alarminInfo, this);
            task.execute();
        }
        // Only type 8 offers unbinding.
        if (alarmPart.getPartType() == 8) {
            unbindLayout.setVisibility(View.VISIBLE);
        } else {
            unbindLayout.setVisibility(View.GONE);
        }

        // Type 9 hides the action button that leads to key management, together with its divider.
        if (alarmPart.getPartType() == 9) {
            divider.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        }

        // A stored linked channel is named from ChannelManager; if it is unknown there, the name
        // last picked in this host activity (its tag) is shown, else the no-channel text.
        if (alarmPart.getAssDeviceChannelId() != 0) {
            int channelId = alarmPart.getAssDeviceChannelId();
            assignedChannelId = channelId;
            Channel channel = ChannelManager.instance().getChannelByID(channelId);
            if (channel != null) {
                channelNameText.setText(channel.getName());
            } else {
                if (!"".equals(((PartDetailActivity) getActivity()).tag)) {
                    channelNameText.setText(((PartDetailActivity) getActivity()).tag);
                } else {
                    channelNameText.setText(getActivity().getResources().getString(Strings.channel_none));
                }
            }
        } else {
            channelNameText.setText(getActivity().getResources().getString(Strings.channel_none));
        }

        // Puts the cursor at the trimmed name length, which is the end for names without trailing
        // spaces.
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        // Clears the error set by validateName once the field holds non-blank text; emptiness is
        // only rechecked on save.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (nameEdit.getText().toString().trim().length() > 0) {
                    nameEdit.setError(null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        unbindLayout.setOnClickListener(this);
        linkDeviceLayout.setOnClickListener(this);
        enableToggle.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * Returns false and puts an error and focus on the field when the trimmed name is empty or
     * StringHelper.stringFilter rejects it; the empty check runs first so it gets its own message.
     */
    private boolean validateName() {
        if (nameEdit.getText().toString().trim().length() == 0) {
            nameEdit.setError(getString(Strings.name_empty));
            nameEdit.requestFocus();
            return false;
        }
        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            nameEdit.setError(getString(Strings.name_invalid));
            nameEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Maps part type codes to title strings; types not listed, such as 1 or 7, give an empty
     * title.
     */
    private String getPartTypeName(int partType) {
        Resources res = ProviderManager.getAppProvider().getAppContext().getResources();
        switch (partType) {
            case 0:
                return res.getString(Strings.part_type_name_0);
            case 3:
                return res.getString(Strings.part_type_name_3);
            case 8:
                return res.getString(Strings.part_type_name_8);
            case 5:
                return res.getString(Strings.part_type_name_5);
            case 6:
                return res.getString(Strings.part_type_name_6);
            case 11:
                return res.getString(Strings.part_type_name_11);
            case 4:
                return res.getString(Strings.part_type_name_4);
            case 9:
                return res.getString(Strings.part_type_name_9);
        }
        return "";
    }

    /**
     * Called from onCreate and must run before onCreateView, since initViews reads alarmPart and
     * device.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        alarmPart = (AlarmPart) bundle.getSerializable("alarmPartInfo");
        device = DeviceManager.instance().getDeviceBySN(alarmPart.getAlarmboxsn());
    }

    /**
     * Result of the initial AlarmInConfigTask: on success the toggle and in-memory part follow the
     * device's bell flag, without writing to the store; on failure the stored enable flag stays
     * shown.
     */
    @Override
    public void onGetConfigResult(int resultCode, Object cfgObj) {
        if (resultCode == 0 && cfgObj instanceof CFG_ALARMIN_INFO) {
            CFG_ALARMIN_INFO alarmInConfig = (CFG_ALARMIN_INFO) cfgObj;
            enableToggle.setSelected(alarmInConfig.stuEventHandler.bAlarmBellEn);
            alarmPart.setEnable(alarmInConfig.stuEventHandler.bAlarmBellEn);
        }
    }

    @Override
    public void OnQueryNewSystemInfoResult(int msg, int seq, Object obj) {

    }

    /**
     * Second half of a toggle tap, after setNewDevConfigAsync; success applies the negated
     * pendingEnabled to the toggle, the part and AlarmPartStore, e.g. pendingEnabled true ends
     * with the toggle off.
     */
    @Override
    public void OnSetNewDevConfigResult(int code) {
        hideProgressDialog();
        if (code == 0) {
            enableToggle.setSelected(!pendingEnabled);
            alarmPart.setEnable(!pendingEnabled);
            AlarmPartStore.getInstance().updatePart(alarmPart);
            showToastInfo(Strings.setting_success, 20000);
        } else {
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), code, ""), Toast.LENGTH_SHORT);
        }

    }

    /**
     * After a successful unbind the part and its messages for that box and channel are removed
     * locally, and the host activity finishes with result code 152; a failure leaves everything in
     * place.
     */
    @Override
    public void onPartUnbindResult(int code) {
        hideProgressDialog();
        if (code == 0) {
            AlarmPartStore.getInstance().deletePart(alarmPart.getSnName().trim(), alarmPart.getAlarmboxsn().trim());
            MessageStore.getInstance().deleteBySnAndChannel(alarmPart.getAlarmboxsn().trim(), alarmPart.getChannelID());
            getActivity().setResult(152);
            getActivity().finish();
        } else {
            showToastInfo(getResources().getString(Strings.operation_failed), Toast.LENGTH_SHORT);
        }

    }

    /**
     * Base class hooks left empty; setup happens in onCreate and onCreateView instead.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Any OK result (-1, Activity.RESULT_OK) with data is treated as the channel picker's answer.
     * With channelName it links that channel and keeps the name on the host's tag for initViews to
     * reuse; without it the link is cleared to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            if (data.getExtras() != null && data.getExtras().containsKey("channelName")) {
                ((PartDetailActivity) getActivity()).tag = data.getStringExtra("channelName");
                channelNameText.setText(data.getStringExtra("channelName"));
                assignedChannelId = data.getIntExtra("channelID", 0);
            } else {
                channelNameText.setText(getActivity().getResources().getString(Strings.channel_none));
                assignedChannelId = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(final View v) {
        // Drops taps that UIUtils.isFastDoubleClick flags, before any branch runs.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // Only the back and save branches fall through to the finish call at the end; every other
        // branch returns first.
        if (v.getId() == Ids.title_left) {
            // back button only closes the screen
        } else if (v.getId() == Ids.title_right_text) {
            // Save persists the trimmed name; enable state and linked channel are copied only for
            // non-type-5 parts, whose controls are hidden. An invalid name returns so the screen
            // stays open.
            if (validateName()) {
                alarmPart.setName(nameEdit.getText().toString().trim());
                if (alarmPart.getPartType() != 5) {
                    alarmPart.setEnable(enableToggle.isSelected());
                    alarmPart.setAssDeviceChannelId(assignedChannelId);
                }
                AlarmPartStore.getInstance().updatePart(alarmPart);
                showToastInfo(getResources().getString(Strings.save_success), 20000);
            } else {
                return;
            }
        } else if (v.getId() == Ids.part_enable_toggle) {
            // Records the current state and reads the live alarm config first; the write happens
            // in onGetNewDevConfigResult. The progress dialog stays up until one of the config
            // callbacks hides it.
            pendingEnabled = v.isSelected();
            showProgressDialog(Strings.loading, false);
            CFG_ALARMIN_INFO alarmInfo = new CFG_ALARMIN_INFO();

            // Registers this fragment with the ConfigManager singleton before the request so the
            // result reaches onGetNewDevConfigResult; onDestroyView removes it again.
            ConfigManager.instance().setCallback(this);
            ConfigManager.instance().getNewDevConfigAsync(device, alarmPart.getChannelID(),
                    "Alarm", alarmInfo);
            return;
        } else if (v.getId() == Ids.link_device_layout) {
            // Opens the channel picker with request code 1 and the current link; the pick comes
            // back in onActivityResult.
            Intent intent = new Intent(getActivity(), LinkDeviceListActivity.class);
            intent.putExtra("from", 2);
            intent.putExtra("channelID", assignedChannelId);
            startActivityForResult(intent, 1);
            return;
        } else if (v.getId() == Ids.part_unbind_layout) {
            // Unbinds by part SN on the alarm box; onPartUnbindResult hides the dialog and handles
            // the outcome.
            showProgressDialog(Strings.querying, false);
            PartUnbindTask task = new PartUnbindTask(device, this, alarmPart.getSnName());
            task.execute();
            return;
        } else if (v.getId() == Ids.part_preview_button) {
            // Preview needs a linked channel. Otherwise the current edits, including the untrimmed
            // name, are copied into alarmPart and set as the host activity's arguments before
            // switching to the preview.
            if (assignedChannelId == 0) {
                showToastInfo(getResources().getString(Strings.select_channel_tip), Toast.LENGTH_SHORT);
            } else {
                PartDetailActivity parentActivity = (PartDetailActivity) getActivity();
                alarmPart.setName(nameEdit.getText().toString());
                alarmPart.setEnable(enableToggle.isSelected());
                alarmPart.setAssDeviceChannelId(assignedChannelId);
                Bundle bundle = new Bundle();
                bundle.putSerializable("alarmPartInfo", alarmPart);
                parentActivity.setArguments(bundle);
                Fragment fragment = null;

                Device channelDevice = DeviceManager.instance().getDeviceByChannelID(assignedChannelId);
                if (channelDevice == null) {
                    return;
                }
                // The linked channel's device type picks the fragment: type 0 opens a preview by
                // channel id, type 1 a door view by device id; any other type, or no device for
                // the channel, leaves the screen unchanged.
                if (channelDevice.getType() == 0) {
                    Bundle args = new Bundle();
                    args.putInt("channel_id", assignedChannelId);
                    args.putBoolean("isPushAlarmBox", true);
                    args.putBoolean("bool_param", true);
                    args.putBoolean("attach_external_activity", true);
                    args.putSerializable("alarm_device", device);
                    fragment = ProviderManager.getDMSSCompatibleProvider().getPreviewFragment(args);
                } else if (channelDevice.getType() == 1) {
                    Bundle args = new Bundle();
                    args.putInt("deviceId", channelDevice.getId());
                    args.putBoolean("isPushAlarmBox", true);
                    args.putBoolean("bool_param", true);
                    args.putBoolean("attach_external_activity", true);
                    args.putSerializable("alarm_device", device);
                    fragment = ProviderManager.getDMSSCompatibleProvider().getDoorFragment(args);
                } else {
                    return;
                }

                parentActivity.showFragment(fragment, channelDevice.getType());

            }
            return;
        } else if (v.getId() == Ids.part_action_button) {
            // Asks for confirmation, then queries the smart lock registration for this part;
            // onSmartLockResult opens key management.
            new CommonAlertDialog.Builder(getActivity())
                    .setMessage(Strings.part_action_confirm)
                    .setPositiveButton(Strings.confirm, new CommonAlertDialog.OnClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            showProgressDialog(getResources().getString(Strings.processing), false);
                            SmartLockQueryTask task = new SmartLockQueryTask(device, alarmPart.getSnName(), PartEditFragment.this);
                            task.execute();
                        }
                    })
                    .setNegativeButton(Strings.cancel, new CommonAlertDialog.OnClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            return;
        } else {
            return;
        }
        // Reached only from back or a successful save.
        getActivity().finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the name field's current error again when the configuration changes.
        nameEdit.setError(nameEdit.getError());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layouts.fragment_part_edit, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the callback set on a toggle tap from ConfigManager once this fragment's views
        // are gone.
        ConfigManager.instance().removeCallback(this);
        super.onDestroyView();
    }

    /**
     * First half of a toggle tap. An error code or an unexpected config type ends the operation
     * with a toast and leaves the toggle unchanged.
     */
    @Override
    public void onGetNewDevConfigResult(int code, int msg, Object obj) {
        if (code != 0) {
            hideProgressDialog();
            showToastInfo(ProviderManager.getDMSSMainProvider().getErrorStr(getActivity(), code, ""), Toast.LENGTH_SHORT);
            return;
        }

        if (!(obj instanceof CFG_ALARMIN_INFO)) {
            hideProgressDialog();
            showToastInfo(Strings.config_error, Toast.LENGTH_SHORT);
            return;
        }

        CFG_ALARMIN_INFO alarmInConfig = (CFG_ALARMIN_INFO) obj;

        // Only write the config back when the device still holds the old bell state
        if (pendingEnabled == alarmInConfig.stuEventHandler.bAlarmBellEn) {
            // Example: tapped while on, pendingEnabled is true; the device reports bell true, so
            // it is set false and written, and OnSetNewDevConfigResult finishes the update.
            alarmInConfig.stuEventHandler.bAlarmBellEn = !pendingEnabled;
            ConfigManager.instance().setNewDevConfigAsync(device, alarmPart.getChannelID(), "Alarm", alarmInConfig);
        } else {
            // The device already holds the target state, so only the toggle, the part and the
            // store are updated, with no write.
            hideProgressDialog();
            enableToggle.setSelected(!pendingEnabled);
            alarmPart.setEnable(!pendingEnabled);
            AlarmPartStore.getInstance().updatePart(alarmPart);
            showToastInfo(Strings.setting_success, 20000);
        }
    }

    /**
     * Opens KeyManagerActivity with whatever the query produced, alongside the box device and the
     * part SN.
     */
    @Override
    public void onSmartLockResult(int resultCode, NET_OUT_GET_SMART_LOCK_REGISTER_INFO outGetParam) {
        hideProgressDialog();

        Intent intent = new Intent();
        intent.setClass(getActivity(), KeyManagerActivity.class);
        intent.putExtra("outGetParam", outGetParam);
        intent.putExtra("device", device);
        intent.putExtra("partSN", alarmPart.getSnName());
        startActivity(intent);
    }
}
