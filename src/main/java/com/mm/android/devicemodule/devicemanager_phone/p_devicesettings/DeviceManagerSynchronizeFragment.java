/*
 * Uploads every locally stored device that is not yet marked as synced to the logged-in cloud
 * account, one device at a time on a background thread, and shows the progress as a percentage in
 * a full-screen dialog. onCreate gathers the pending devices. onViewCreated starts SyncThread once
 * the views exist. The thread posts progress and the final result to the UI thread. The cancel
 * button sets a pause flag that the thread checks after each device, then offers to continue or
 * stop. successCount, failCount and devices are shared between the sync thread and the UI-thread
 * dialogs.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DeviceManagerSynchronizeFragment extends DialogFragment implements View.OnClickListener {
    private View progressView;
    private TextView progressText;
    private SyncThread syncThread;

    /**
     * Both counts are raised on the sync thread and read on the UI thread. Their sum is the number
     * of devices handled so far.
     */
    private int successCount, failCount;
    /**
     * Filled once by initData in onCreate. SyncThread walks it by index, and its size is the
     * denominator of the progress percentage.
     */
    private List<Device> devices;

    private void initViews(View view) {
        progressView = view.findViewById(ResourceIds.sync_progress_layout);
        view.findViewById(ResourceIds.sync_cancel).setOnClickListener(this);
        progressText = view.findViewById(ResourceIds.sync_progress_text);
    }

    /**
     * Each call creates a new thread and replaces the field, so onClick and the dialog buttons
     * reach the most recently started thread.
     */
    private void startSync() {
        syncThread = new SyncThread();
        syncThread.start();
    }

    private class SyncThread extends Thread {
        private final Object pauseLock = new Object();
        /**
         * Volatile so that writes from pause()/resumeSync() on the UI thread are seen by the wait
         * loop in run().
         */
        private volatile boolean paused = false;

        /**
         * Takes effect only after the current device's upload call returns, because run() checks
         * the flag at the end of each iteration.
         */
        public void pause() {
            paused = true;
        }

        public void resumeSync() {
            paused = false;
        }

        @Override
        public void run() {
            super.run();
            // With no stored login password, run() returns before any upload, and neither the
            // result dialog nor dismiss() is reached.
            if(TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())){
                return;
            }
            if (devices != null && devices.size() > 0) {
                for (int i = 0; i < devices.size(); i++) {
                    // Combines the account's display username with the device's own connection,
                    // login, channel and preview/playback fields.
                    LocalDeviceToCloudEntity entity = new LocalDeviceToCloudEntity(
                            ProviderManager.getAccountProvider().getShowUsername(),
                            devices.get(i).getDeviceType(),
                            devices.get(i).getType(),
                            devices.get(i).getIp(),
                            devices.get(i).getPort(),
                            devices.get(i).getUserName(),
                            devices.get(i).getPassWord(),
                            devices.get(i).getDeviceName(),
                            devices.get(i).getChannelCount(),
                            devices.get(i).getPreviewType(),
                            devices.get(i).getPlaybackType(),
                            0,
                            "",
                            ""
                    );
                    // Only type-1 devices that are DoorDevice instances get the extra fields. A
                    // sound-only value of 0 maps to "false" and any other value maps to "true".
                    if (devices.get(i).getType() == 1 && devices.get(i) instanceof DoorDevice) {
                        entity.setSoundOnly((((DoorDevice) devices.get(i)).getSoundOnly() == 0 ? "false" : "true"));
                        entity.setRoomName(((DoorDevice) devices.get(i)).getmRoomNo());
                        entity.setShowRoomName(((DoorDevice) devices.get(i)).getmShowRoomNo());
                    }
                    try {
                        // This is a blocking call with a 15 * 1000 timeout. On success the device
                        // is marked with fromCloudLocal = 1 and saved, so the next initData skips
                        // it.
                        boolean bsuccess = ProviderManager.getSassProvider().addLocalDeviceToCloud(entity, 15 * 1000);
                        LogHelper.d("blue", "device i = " + i + "result = " + bsuccess, null);
                        if (bsuccess) {
                            successCount++;
                            devices.get(i).setFromCloudLocal(1);
                            DeviceManager.instance().updateDevice(devices.get(i));
                        } else {
                            failCount++;
                        }
                        // The division is integer division. For example, with 3 devices the text
                        // reads 33, 66 and then 100. The text is refreshed only when the call
                        // returns; a BusinessException raises failCount without updating it.
                        int percent = (i + 1) * 100 / devices.size();
                        // Views may only be touched on the main thread, so the progress text is
                        // posted there. The runnable captures percent, which is effectively final.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText(getString(StringRes2.sync_progress) + percent + "%...");
                            }
                        });
                    } catch (BusinessException e) {
                        e.printStackTrace();
                        failCount++;
                    }
                    // Spin until the user chooses to continue from the cancel dialog
                    while (paused) {
                        onWait();
                    }
                }
                // Reached after every device has been tried. It shows the success and failure
                // totals.
                showResultDialog(false);
            } else {
                LogHelper.d("blue", "no device", null);
                // If no device is pending, the fragment closes at once without showing a result
                // dialog.
                dismiss();
            }
        }

        void onWait() {
        }
    }

    /**
     * Resets the counters, then collects unsynced devices from groups 0, 1 and 2 in that order,
     * which is also the upload order.
     */
    private void initData() {
        successCount = 0;
        failCount = 0;

        devices = new ArrayList<>();
        List<Device> lcDevices = DeviceManager.instance().getAllDevice(0);
        for (Device device : lcDevices) {
            if (0 == device.getFromCloudLocal()) {
                devices.add(device);
            }
        }
        List<Device> dtDevices = DeviceManager.instance().getAllDevice(1);
        for (Device device : dtDevices) {
            if (0 == device.getFromCloudLocal()) {
                devices.add(device);
            }
        }

        List<Device> nvrDevices = DeviceManager.instance().getAllDevice(2);
        for (Device device : nvrDevices) {
            if (0 == device.getFromCloudLocal()) {
                devices.add(device);
            }
        }
    }

    /**
     * Runs on the UI thread and hides the progress view. When canceled is true, the message shows
     * the handled count and the remaining count. For example, with 10 devices, 3 successes and 1
     * failure, it shows 4 handled and 6 remaining.
     */
    private void showResultDialog(final boolean canceled) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.GONE);
                CommonAlertDialog.Builder builder = null;
                if (canceled) {
                    String message = String.format(Locale.US, getString(StringRes2.sync_cancel_message), successCount + failCount, devices.size() - successCount - failCount);
                    builder = new CommonAlertDialog.Builder(getActivity())
                            .setMessage(message)
                            .setPositiveButton(StringRes2.sync_continue, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                                    commonAlertDialog.dismiss();
                                    progressView.setVisibility(View.VISIBLE);
                                    // Clearing the flag lets the wait loop in run() exit, and the
                                    // next device is uploaded.
                                    syncThread.resumeSync();
                                }
                            }).setNegativeButton(StringRes2.sync_stop, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                                    // The event is posted before the fragment closes, so
                                    // subscribers can react to the sync ending.
                                    EventBus.getDefault().post(new SynchronizeDeviceEvent(""));
                                    commonAlertDialog.dismiss();
                                    dismiss();
                                }
                            });
                } else {
                    // Completion message built from the final success and failure counts.
                    String message = String.format(Locale.US, getString(StringRes2.sync_result_message), successCount, failCount);
                    builder = new CommonAlertDialog.Builder(getActivity())
                            .setMessage(message)
                            .setPositiveButton(StringRes2.sync_done, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                                    EventBus.getDefault().post(new SynchronizeDeviceEvent(""));
                                    commonAlertDialog.dismiss();
                                    dismiss();
                                }
                            });
                }
                builder.show();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before super.onActivityCreated, because that call sets the
        // dialog's content, and Android rejects window features requested after content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The transparent background and full-screen size let the inflated layout supply all the
        // visuals.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Pausing first lets the thread stop after its current device while the continue/stop
        // dialog is shown.
        if (view.getId() == ResourceIds.sync_cancel) {
            syncThread.pause();
            showResultDialog(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be set before the dialog is created. initData runs here so that devices is
        // ready before onViewCreated starts the thread.
        setStyle(STYLE_NO_TITLE, 0);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stops a tap outside the dialog from closing it during a sync.
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(ResourceIds2.fragment_device_synchronize, null);
        initViews(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The thread starts only after initViews has run, so progressText and progressView are set
        // before the thread posts to them.
        startSync();
    }
}
