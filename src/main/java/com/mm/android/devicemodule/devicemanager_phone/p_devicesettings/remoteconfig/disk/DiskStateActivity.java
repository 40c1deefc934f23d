/*
 * Shows capacity panels for a device's disks and lets the user format storage after re-entering
 * the device password. initView resolves the device from the "deviceId" extra, and initData builds
 * panels from the "disk_info" and "pass_single_channel_disk" extras: per-disk panels for
 * multi-channel devices, and simplified size-only panels for single-channel ones. The format
 * button calls the presenter, which reports back through the RightsView callbacks. Those callbacks
 * hide the progress dialog, show toasts and copy the total size into the free-space text of the
 * affected panel. diskState is shared between initData and the callbacks that count disks.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ability.DiskPresenter;
import ability.RightsView;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceStoragePresenter;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.devicemodule.devicemanager_phone.widget.PasswordCheckDialog;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.Locale;

import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

public class DiskStateActivity<T extends DiskPresenter> extends BaseMvpActivity<T> implements  View.OnClickListener, RightsView{

    /**
     * Only the name of format is compared, in showRightsName.
     */
    public enum FormatStatus{
        format,
        formating,
        formated,
    }

    /**
     * Byte divisors used when SingleChannelDisk sizes, held in bytes, are turned into G or M text.
     */
    private Double GB = 1024 * 1024 * 1024.0, MB = 1024 * 1024.0;//大小单位转换
    private RoundTextView formatButton;
    private Device device;
    private LayoutInflater inflater;
    private LinearLayout diskContainer;
    private SDK_HARDDISK_STATE diskState;
    private SingleChannelDisk singleChannelDisk;

    @Override
    protected void initLayout() {
        setContentView(ResourceIds2.activity_disk_state);
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DeviceStoragePresenter<>(this);
    }

    @Override
    protected void initView() {
        // The default of -1 is used when no id extra is passed; initTitle copes with a null device
        // by showing an empty title.
        int deviceId = getIntent().getIntExtra("deviceId", -1);
        device = DeviceManager.instance().getDeviceByID(deviceId);
        initTitle();
        diskContainer = (LinearLayout) findViewById(ResourceIds.disk_container);
        formatButton = findViewById(ResourceIds.format_button);
        formatButton.setOnClickListener(this);
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(ResourceIds.title_center);
        title.setText(device == null ? "" : device.getDeviceName());
        ImageView back = (ImageView) findViewById(ResourceIds.title_left);
        back.setBackgroundResource(DrawableRes2.title_back_icon);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiskStateActivity.this.finish();
            }
        });
    }

    @Override
    public void initData() {
        if (device.getChannelCount() < 0) return;
        diskState = (SDK_HARDDISK_STATE) getIntent().getSerializableExtra("disk_info");
        singleChannelDisk = (SingleChannelDisk) getIntent().getSerializableExtra("pass_single_channel_disk");
        // With more than one channel and disk info present, a full panel is built per disk; with
        // exactly one channel, size-only panels are built; any other case adds no panel.
        if (diskState != null && device.getChannelCount() > 1) {
            addAllDiskViews();
        } else if(device.getChannelCount() == 1){
            // With no SingleChannelDisk passed, one is built per SDK disk by turning its MB
            // figures into bytes, e.g. dwVolume 500 gives 500 * 1024 * 1024 = 524288000. The L
            // suffixes keep the product in long.
            if(singleChannelDisk == null && diskState != null){
                for (int i = 0; i < diskState.dwDiskNum; i++){
                    SingleChannelDisk disk = new SingleChannelDisk();
                    disk.setTotalSpace(diskState.stDisks[i].dwVolume * 1024L * 1024L);
                    disk.setFreeSpace(diskState.stDisks[i].dwFreeSpace * 1024L * 1024L);
                    addSingleChannelDiskView(disk);
                }
            }else{
                // This also covers the case where both extras are null; addSingleChannelDiskView
                // then shows the no-info text.
                addSingleChannelDiskView(singleChannelDisk);
            }
        }
    }

    private void addAllDiskViews(){
        String[] diskStatus = {getString(StringRes2.disk_status_recording), getString(StringRes2.disk_status_idle),
                getString(StringRes2.disk_status_sleeping)};
        for (int i = 0; i < diskState.dwDiskNum; i++) {
            View diskPanel = inflater.inflate(ResourceIds2.item_disk_state, null);
            TextView diskNum = diskPanel.findViewById(ResourceIds.disk_num);
            // bDiskNum counts from zero and is shown from one with two digits, so 0 is shown as
            // "01".
            diskNum.setText(String.format(Locale.US, getString(StringRes2.disk_label)+" %02d", diskState.stDisks[i].bDiskNum + 1));
            TextView diskStatus2 = diskPanel.findViewById(ResourceIds.disk_status);
            // the low four bits hold the disk state
            int statusIndex = diskState.stDisks[i].dwStatus & 0xf;
            // Status values past the three known labels fall back to the no-info text.
            diskStatus2.setText(statusIndex < diskStatus.length ? diskStatus[statusIndex] : getString(StringRes2.disk_no_info));
            TextView diskFreeSpace = (TextView) diskPanel.findViewById(ResourceIds.disk_free_space);
            // dwFreeSpace is in MB; integer division picks the unit, so 2048 shows "2.00 G" and
            // 1000 shows "1000 M".
            diskFreeSpace.setText((diskState.stDisks[i].dwFreeSpace / 1024 > 0 ? String.format(Locale.US, "%.2f", (float) diskState.stDisks[i].dwFreeSpace / 1024) + " G" : diskState.stDisks[i].dwFreeSpace + " M"));
            TextView diskTotalSpace = (TextView) diskPanel.findViewById(ResourceIds.disk_total_space);
            diskTotalSpace.setText(diskState.stDisks[i].dwVolume / 1024 > 0 ? String.format(Locale.US, "%.2f", (float) diskState.stDisks[i].dwVolume / 1024) + " G" : diskState.stDisks[i].dwVolume + " M");
            diskContainer.addView(diskPanel);
        }
    }

    private void addSingleChannelDiskView(SingleChannelDisk disk){
        String status = "";
        // Each single-channel panel resets the button text to the format label.
        formatButton.setText(getString(StringRes2.disk_format));
        View diskPanel = inflater.inflate(ResourceIds2.item_disk_state, null);
        // Single-channel panels show only free and total space, so the number and status rows are
        // hidden.
        diskPanel.findViewById(ResourceIds.disk_num_layout).setVisibility(View.GONE);
        diskPanel.findViewById(ResourceIds.disk_status_layout).setVisibility(View.GONE);
        TextView diskFreeSpace = (TextView) diskPanel.findViewById(ResourceIds.disk_free_space);
        if(disk != null){
            // Only sizes strictly above 1 GB use G, so 1.5 * 2^30 bytes shows "1.50 G" while
            // exactly 2^30 bytes shows "1024.00 M".
            diskFreeSpace.setText(disk.getFreeSpace()/GB > 1 ? String.format(Locale.US,"%.2f",disk.getFreeSpace()/GB.doubleValue()) +" G" : String.format(Locale.US,"%.2f",disk.getFreeSpace()/MB.doubleValue()) +" M");

        }else{
            status = getString(StringRes2.disk_no_info);
            diskFreeSpace.setText(status);
        }
        TextView diskTotalSpace = (TextView) diskPanel.findViewById(ResourceIds.disk_total_space);
        diskTotalSpace.setText(disk != null ? disk.getTotalSpace()/GB > 1 ? String.format(Locale.US,"%.2f",disk.getTotalSpace()/GB.doubleValue()) + " G" : String.format(Locale.US,"%.2f",disk.getTotalSpace()/MB.doubleValue()) + " M" : getString(StringRes2.disk_no_info));
        diskContainer.addView(diskPanel);
    }

    // after a format the free space shown equals the total capacity
    private void copyCapacityText(int channelIndex){
        // Panels are added in channel order, so a child index here must match a panel that
        // initData added.
        View diskPanel = diskContainer.getChildAt(channelIndex);

        TextView releaseTV = (TextView) diskPanel.findViewById(ResourceIds.disk_free_space);
        TextView freeTV = (TextView) diskPanel.findViewById(ResourceIds.disk_total_space);
        String capacity = freeTV.getText().toString();
        releaseTV.setText(capacity);
    }

    private void refreshDiskItem(int channelIndex) {
        // A single-channel device has its panel at index 0, whatever index the presenter reports.
        copyCapacityText(device.getChannelCount() == 1 ? 0 :channelIndex);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.format_button) {
            PasswordCheckDialog mDeleteEventDialog = new PasswordCheckDialog(this);
            mDeleteEventDialog.show();
            mDeleteEventDialog.setOnPasswordConfirmListener(new PasswordCheckDialog.OnPasswordConfirmListener() {
                @Override
                public void onConfirm(String password) {
                    // The typed password is checked against the device's stored password before
                    // anything is sent.
                    if (device.getPassWord()
                            .equals(password)) {
                        DiskStateActivity.this.showProgressDialog(StringRes2.formatting,false);
                        // The cloud path is taken only when the user is logged in, the device has
                        // a cloud record with a serial and a channel list, supports PaaS, and has
                        // exactly one channel. Every other case falls back to formatDisk.
                        if (ProviderManager.getAccountProvider().isLogin()
                                && device.getCloudDevice() != null
                                && device.getCloudDevice().getSN() != null
                                && device.getChannelList() != null
                                && device.getCloudDevice().isPaasSupport()&&device.getChannelCount()==1){
                            mPresenter.setDiskSize(device.getCloudDevice().getSN(),0);
                        }else
                        mPresenter.formatDisk(device,"MHardisk","AuthStoreCfg");
                    } else {
                        showToast(getResources().getString(StringRes2.password_error));
                    }
                }
            });
            setDialogAttribute(mDeleteEventDialog);
        }
    }

    @Override
    protected void onDestroy() {
        if (diskContainer != null){
            diskContainer = null;
        }
        super.onDestroy();
    }

     @Override
     public void showRightsState(int rightState) {
         // The progress dialog closes only when the reported index is the last disk, e.g. index 2
         // of 3 disks. The failure toast is shown for every disk.
         if (rightState + 1 == diskState.dwDiskNum) {
             hideProgressDialog();
         }
         showToast(getString(StringRes2.operation_failed));
     }

     @Override
     public void showRightsName(String result) {
         hideProgressDialog();
         // Only "format" or "start-recover", in any letter case, count as success, and that
         // updates panel 0. Any other result only hides the dialog.
         if (!TextUtils.isEmpty(result) && (FormatStatus.format.name().equalsIgnoreCase(result) || "start-recover".equalsIgnoreCase(result))) {
             showToastInfo(StringRes2.format_success);
             copyCapacityText(0);
         }
     }

     @Override
     public void showRightsDetail(OUT_QueryRights result) {
        // When the right is granted, every disk is updated in order, and the dialog stays up until
        // showRightsCount or showRightsState reports the last index.
        if(result.nHasRight){
            for (int i = 0; i < diskState.dwDiskNum; i ++)
                mPresenter.updateDiskState(i, device, diskState.stDisks[i]);
        } else {
            hideProgressDialog();
            showToast(getString(StringRes2.no_permission));
        }
     }

     @Override
     public void showRightsEmpty() {
         hideProgressDialog();
         showToast(getString(StringRes2.operation_failed));
     }

     @Override
     public void hideRights() {
         hideProgressDialog();
         showToast(getString(StringRes2.operation_failed));
     }

     @Override
     public void showRightsCount(int diskCount) {
         // Each disk that succeeds gets its own toast and panel refresh. The dialog closes when
         // the last index arrives, using the same index rule as showRightsState.
         if (diskCount + 1 == diskState.dwDiskNum) {
             hideProgressDialog();
         }
         showToastInfo(StringRes2.format_success);
         refreshDiskItem(diskCount);
     }
}
