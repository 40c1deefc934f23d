/*
 * Lets the user pick one video channel to link to an alarm part, then stores or sends that choice.
 * loadIntentData builds the device list and one channel list per device. For "arc_type" the
 * devices come from the account's device table plus pseudo-devices for IPC alarm parts. It then
 * preselects the current linkage and fills an expandable list, and onChildClick keeps one
 * selection. onConfirm turns the selection into a device SN, a channel id and a record-channel
 * list. It then either writes them into partInfo and returns it, or sends them through the view
 * model, whose messages drive the progress dialog and finishWithResult.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_alarmbox.box;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.devicemodule.devicemanager_base.mvvm.base.TipMessage;
import com.mm.android.devicemodule.devicemanager_base.mvvm.vm.LinkDeviceListViewModel;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceChannelAdapter;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.arc.ArcExternalInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.ExternalSensorBean;
import com.mm.android.care.common.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.ProviderManager;

import app.store.AlarmPartStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resources.Drawables;
import resources.Layouts;
import resources.Strings;
import resources.ViewIds;

public class LinkDeviceListActivity extends BaseMvpActivity
        implements ExpandableListView.OnChildClickListener, View.OnClickListener, ExpandableListView.OnGroupExpandListener {
    private ExpandableListView listView;
    private List<Device> devices;
    private List<List<Channel>> channelGroups;
    private DeviceChannelAdapter adapter;

    /**
     * Both indices are -1 when nothing is selected; they are handed to the adapter and kept in
     * step with selectedChannel by onChildClick.
     */
    private int selectedChildIndex = -1;
    private int selectedGroupIndex = -1;

    private Channel selectedChannel;
    /**
     * Index of the single group kept open; onGroupExpand collapses it when another group opens.
     */
    private int expandedGroup = -1;
    private String type;
    private DeviceEntity device;
    private AlarmPartEntity alarmPart;
    /**
     * Database id of the channel to preselect; 0 means none, which skips the search at the end of
     * loadIntentData.
     */
    int selectedChannelId = 0;
    private ArcPartInfo partInfo;
    private LinkDeviceListViewModel viewModel;
    private String selectedDevSn;

    @Override
    protected void initView() {
        initTitle();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
    }

    /**
     * Builds devices and channelGroups in the same order, so adapter group i lists the channels of
     * devices.get(i); onConfirm relies on this pairing when it reads
     * devices.get(selectedGroupIndex).
     */
    private void loadIntentData() {
        Bundle bundle = getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);

        if (bundle != null) {
            type = bundle.getString("type");

            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            if (bundle.getSerializable("device") != null) {
                device = (DeviceEntity) bundle.getSerializable("device");
            }

            partInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");

            // externalNum 1 or 2 picks the first or second external sensor in partInfo; 0 means
            // the alarm part itself, whose linkage is kept in AlarmPartStore.
            if (bundle.containsKey("external_num")) {
                externalNum = bundle.getInt("external_num", 0);
            }
        }
        if ("arc_type".equals(type)) {
            int loginType = 3;
            String userName = ProviderManager.getAccountCustomProvider().getUsername(loginType);
            List<DeviceEntity> list = DeviceDao.getInstance(getApplicationContext(), userName)
                    .getALLDeviceListHasChannel();
            this.devices = new ArrayList();
            for (int i = 0; i < list.size(); ++i) {
                DeviceEntity deviceEntity = list.get(i);
                Device device = deviceEntity.toDevice();
                this.devices.add(device);
            }

            // Each IPC alarm part of the box becomes a pseudo-device: the part's SN is kept in the
            // ip field and its cloud device carries the box SN, so the channel loop below can
            // match parts back to it.
            List<AlarmPartEntity> ipcPartList = AlarmPartStore.getInstance().getAlarmParts(getApplicationContext(), this.device.getSN());

            for (AlarmPartEntity part : ipcPartList)
                if ("IPC".equalsIgnoreCase(part.getModel())) {
                    Device device = new Device();
                    device.setDeviceName(part.getName());
                    device.setModel(part.getModel());
                    device.setIp(part.getSn());
                    device.setCloudDevice(new DeviceEntity());
                    device.getCloudDevice().setSN(this.device.getSN());
                    this.devices.add(device);
                }


            // The linked device SN comes from the chosen external sensor's device linkage, or from
            // the store keyed by the alarm part SN when externalNum is 0; null is turned into ""
            // so the if/else below covers every case.
            String linkDevSn = "";
            if (this.externalNum == 1) {
                linkDevSn = this.partInfo
                        .getExternalSensorList()
                        .get(0)
                        .getUnionInfo()
                        .getInfo()
                        .getDeviceLinkage()
                        .getDeviceId();
            } else if (this.externalNum == 2) {
                linkDevSn = this.partInfo
                        .getExternalSensorList()
                        .get(1)
                        .getUnionInfo()
                        .getInfo()
                        .getDeviceLinkage()
                        .getDeviceId();
            } else {

                linkDevSn = AlarmPartStore.getInstance().getLinkDeviceSn(getApplicationContext(), this.alarmPart.getSn());
            }
            LogUtil.d("hsv", "linkDevSn == " + linkDevSn);
            if (linkDevSn == null) {
                linkDevSn = "";
            }
            // A linked device exists: find it by case-insensitive SN among devices and read the
            // linked channel id from the same source as the SN; the loop stops at the first match.
            if (!linkDevSn.isEmpty()) {
                for (int i = 0; i < this.devices.size(); i++) {
                    LogUtil.d("hsv", "mGroups.get(i).getCloudDevice().getSN() == " +
                            this.devices.get(i).getCloudDevice().getSN() + "  linkDevSn == " + linkDevSn);
                    if (this.devices.get(i).getCloudDevice() != null &&
                            this.devices.get(i).getCloudDevice().getSN() != null &&
                            this.devices.get(i).getCloudDevice().getSN().equalsIgnoreCase(linkDevSn)) {
                        int channelId = 0;
                        LogUtil.d("hsv", "externalNum == " + this.externalNum);
                        if (this.externalNum == 1) {
                            channelId = this.partInfo
                                    .getExternalSensorList()
                                    .get(0)
                                    .getUnionInfo()
                                    .getInfo()
                                    .getDeviceLinkage()
                                    .getChannelId();
                        } else if (this.externalNum == 2) {
                            channelId = this.partInfo
                                    .getExternalSensorList()
                                    .get(1)
                                    .getUnionInfo()
                                    .getInfo()
                                    .getDeviceLinkage()
                                    .getChannelId();
                        } else {
                            channelId = AlarmPartStore.getInstance().getLinkChannelId(getApplicationContext(), this.alarmPart.getSn());

                        }
                        this.selectedChannelId = channelId;
                        this.selectedDevSn = linkDevSn;
                        break;
                    }
                }
            } else {
                //不指定设备
                if (this.externalNum == 1) {
                    int channelId = 0;
                    if (this.partInfo
                            .getExternalSensorList()
                            .get(0)
                            .getUnionInfo()
                            .getInfo()
                            .getRecordChannels()
                            .size() > 0) {
                        channelId = this.partInfo
                                .getExternalSensorList()
                                .get(0)
                                .getUnionInfo()
                                .getInfo()
                                .getRecordChannels()
                                .get(0);

                        this.selectedChannelId = channelId;
                    }
                } else if (this.externalNum == 2) {
                    int channelId = 0;
                    if (this.partInfo
                            .getExternalSensorList()
                            .get(1)
                            .getUnionInfo()
                            .getInfo()
                            .getRecordChannels()
                            .size() > 0) {
                        channelId = this.partInfo
                                .getExternalSensorList()
                                .get(1)
                                .getUnionInfo()
                                .getInfo()
                                .getRecordChannels()
                                .get(0);
                        this.selectedChannelId = channelId;
                    }
                } else {
                    this.selectedChannelId = AlarmPartStore.getInstance().getRecordChannel(getApplicationContext(), this.alarmPart.getSn());
                }

                this.selectedDevSn = this.device.getSN();
                LogUtil.d("hsv", "selChannelID == " + this.selectedChannelId + "  selectedDevSn == " + this.selectedDevSn);


            }
            LogUtil.d("hsv", "selChannelID == " + this.selectedChannelId + " ---selectedDevSn == " + this.selectedDevSn);
        } else {
            // Outside "arc_type" the caller passes the channel id directly; a "from" value of 2,
            // also the default, adds the devices of getAllDevice(1) to those of getAllDevice(0).
            this.selectedChannelId = this.getIntent().getIntExtra("channelID", 0);
            int type = this.getIntent().getIntExtra("from", 2);

            this.devices = DeviceManager.instance().getAllDevice(0);
            if (type == 2) {
                this.devices.addAll(DeviceManager.instance().getAllDevice(1));
            }

            if (this.devices == null) {
                return;
            }
        }


        this.channelGroups = new ArrayList();

        for (Device device : this.devices) {
            List<Channel> allList = ChannelManager.instance().getChannelsByDid(device.getId());

            // IPC pseudo-devices drop their stored channels and get one new channel per IPC alarm
            // part whose SN equals the device's ip field, with the short address used as name,
            // shortAddr and num. onConfirm treats a channel with nonzero shortAddr as an
            // alarm-part channel.
            if ("IPC".equalsIgnoreCase(device.getModel())) {
                allList.clear();
                List<AlarmPartEntity> list = AlarmPartStore.getInstance().getAlarmParts(getApplicationContext(), this.device.getSN());
                for (int i = 0; i < list.size(); ++i) {
                    if ("IPC".equalsIgnoreCase(list.get(i).getModel()) && device.getIp().equalsIgnoreCase(list.get(i).getSn())) {
                        Channel channel = new Channel();
                        channel.setName(list.get(i).getShortAddr() + "");
                        channel.setShortAddr(list.get(i).getShortAddr());
                        channel.setNum(list.get(i).getShortAddr());
                        allList.add(channel);
                    }

                }

            }
            // A device with no channels gets a default "Channel 01" inserted into ChannelManager
            // and read back, so its group is not shown empty.
            if (allList.size() <= 0) {
                ChannelManager.instance().insertChannelsByDid(device.getId(), new String[]{"Channel 01"});
                List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
                this.channelGroups.add(channels);
            } else {

                // Only channels whose previewNo is -1 stay in the group; all others are collected
                // and removed. Example: previewNo values [-1, 0, 2] leave just the first channel.
                List<Channel> list = new ArrayList<>();
                for (Channel channel : allList) {
                    if (channel.getPreviewNo() != -1) {
                        list.add(channel);
                    }
                }
                allList.removeAll(list);

                this.channelGroups.add(allList);
            }
        }


        int groupIndex;
        // Finds the preselected channel by database id; the inner break ends at the first match
        // and the outer check stops scanning groups, so both indices stay -1 when no id matches.
        if (this.selectedChannelId != 0) {
            for (groupIndex = 0; groupIndex < this.channelGroups.size(); ++groupIndex) {
                List<Channel> channels = this.channelGroups.get(groupIndex);
                for (int i = 0; i < channels.size(); i++) {
                    if (channels.get(i).getId() == this.selectedChannelId) {
                        this.selectedGroupIndex = groupIndex;
                        this.selectedChildIndex = i;
                        selectedChannel = channels.get(i);
                        break;
                    }
                }
                if (-1 != this.selectedGroupIndex) {
                    break;
                }

            }
        }

        // The adapter receives the same selection indices, so the preselected row is drawn as
        // selected from the start.
        this.adapter = new DeviceChannelAdapter(this, Layouts.item_link_device, Layouts.item_link_device, this.devices, this.channelGroups, this.selectedGroupIndex, this.selectedChildIndex);
        this.setupListView(this.selectedGroupIndex);
    }

    /**
     * Needs the adapter built first; a preselected group is scrolled to, expanded and recorded as
     * expandedGroup, so the user's first expansion of another group collapses it.
     */
    private void setupListView(int groupIndex) {
        this.listView = (ExpandableListView) this.findViewById(ViewIds.link_device_list);
        this.listView.setAdapter(this.adapter);
        this.listView.setGroupIndicator(null);
        if (groupIndex != -1) {
            this.expandedGroup = groupIndex;
            this.listView.setSelectedGroup(groupIndex);
            this.listView.expandGroup(groupIndex);
        }

        this.listView.setOnChildClickListener(this);
        this.listView.setOnGroupExpandListener(this);
    }


    /**
     * WarningMessage shows the loading dialog, InfoMessage hides it, and ErrorMessage hides it and
     * closes the screen through finishWithResult. A BusinessException only becomes a toast and
     * leaves the screen open.
     */
    private void observeViewModel() {
        this.viewModel = (new ViewModelProvider(this)).get(LinkDeviceListViewModel.class);

        this.viewModel.getError().observe(this, new Observer<BusinessException>() {
            public void onChanged(BusinessException e) {
                LinkDeviceListActivity.this.showToast(UniBusinessErrorTip.getErrorTip(e, LinkDeviceListActivity.this, new int[0]));
            }
        });

        this.viewModel.getMessage().observe(this, new Observer<TipMessage>() {
            public void onChanged(TipMessage message) {
                if (message instanceof TipMessage.WarningMessage) {
                    LinkDeviceListActivity.this.showProgressDialog(Strings.common_loading, false);
                } else if (message instanceof TipMessage.InfoMessage) {
                    LinkDeviceListActivity.this.hideProgressDialog();
                } else if (message instanceof TipMessage.ErrorMessage) {
                    LinkDeviceListActivity.this.hideProgressDialog();
                    LinkDeviceListActivity.this.finishWithResult();
                }

            }
        });
    }

    /**
     * Hold the values chosen by the last onConfirm call; saveExternalLinkage, finishWithResult and
     * saveArcPartInfo read them afterwards.
     */
    private int linkChannelId;
    private String linkDeviceSn;

    /**
     * Runs on ThreadPool from finishWithResult. It loads the stored alarm part by partInfo's SN
     * and writes the chosen linkage into slot 1 and/or slot 2 of its external info, one slot for
     * each external sensor whose union info is enabled, both with the same values. It saves that
     * as JSON, then also stores the linkage under alarmPart's SN.
     */
    private void saveArcPartInfo() {
        int loginType = 3;
        String userName = ProviderManager.getAccountCustomProvider().getUsername(loginType);
        AlarmPartDao alarmPartDao = AlarmPartDao.getInstance(this, userName);
        AlarmPartEntity alarmPartDB = alarmPartDao.getAlarmPartBySn(this.partInfo.getSn());
        ArcExternalInfo externalInfo = alarmPartDB.getArcExternalInfo();
        if (this.partInfo.getExternalSensorList().size() > 0 && this.partInfo.getExternalSensorList().get(0).getUnionInfo().getEnable()) {

            externalInfo.setDeviceLinkageChannelId1(linkChannelId);
            externalInfo.setDeviceLinkageDeviceID1(linkDeviceSn);
        }
        if (this.partInfo.getExternalSensorList().size() > 1 && this.partInfo.getExternalSensorList().get(1).getUnionInfo().getEnable()) {

            externalInfo.setDeviceLinkageChannelId2(linkChannelId);
            externalInfo.setDeviceLinkageDeviceID2(linkDeviceSn);
        }
        AlarmPartStore.getInstance().saveArcExternalInfo(this, this.partInfo.getSn(), Gsoner.getInstance().toJson(externalInfo));

        AlarmPartStore.getInstance().saveDeviceLinkage(getApplicationContext(), this.alarmPart.getSn(),
                linkChannelId, linkDeviceSn);
    }

    /**
     * The back arrow finishes without setting a result; the right text becomes the confirm button,
     * routed through onClick to onConfirm; visibility 8 is View.GONE and hides the right image.
     */
    private void initTitle() {
        ImageView back = (ImageView) this.findViewById(ViewIds.title_left);
        back.setBackgroundResource(Drawables.title_back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LinkDeviceListActivity.this.finish();
            }
        });
        ImageView project = (ImageView) this.findViewById(ViewIds.title_right_image);
        project.setVisibility(8);
        TextView right = (TextView) this.findViewById(ViewIds.title_right_text);
        right.setVisibility(View.VISIBLE);
        right.setText(Strings.common_confirm);
        right.setOnClickListener(this);
        TextView titleTv = (TextView) this.findViewById(ViewIds.title_center);
        titleTv.setText(Strings.link_device_title);
    }

    /**
     * For "arc_type" with a device, the record channel saved is the selected channel's num only
     * when no link device SN was chosen, else -1. Example: an alarm-part channel with shortAddr 5,
     * and so num 5, plus an empty linkDeviceSn stores 5. Other types return the selected channel's
     * id and name, or an empty intent. Both paths then post two Flutter events, the first carrying
     * partInfo as JSON, and finish.
     */
    private void finishWithResult() {
        int selectedChannelId = -1;
        if ("arc_type".equals(type)) {
            if (device != null) {
                if (selectedChannel != null) {
                    if (this.linkDeviceSn.isEmpty()) {
                        selectedChannelId = this.selectedChannel.getNum();
                    }
                }
                AlarmPartStore.getInstance().saveRecordChannel(getApplicationContext(), this.alarmPart.getSn(), selectedChannelId);
                // The write runs in the background, so finish() below does not wait for it.
                ThreadPool.submit(() -> saveArcPartInfo());


            }

        } else {
            Intent intent;
            if (selectedChannel != null) {
                intent = new Intent();
                intent.putExtra("channelID", selectedChannel.getId());
                intent.putExtra("channelName", selectedChannel.getName());
            } else {
                intent = new Intent();
            }
            setResult(RESULT_OK, intent);
        }
        Map<String, Object> map = new HashMap();
        map.put("ArcPartInfo", Gsoner.getInstance().toJson(partInfo));
        ProviderManager.getAppProvider().sendEventToFlutter("ArcPartSetEvent", map);
        ProviderManager.getAppProvider().sendEventToFlutter("ArcPartAlarmGatewayModifyEvent", new HashMap<>());

        finish();
    }

    private int externalNum = 0;

    /**
     * Reached when externalNum is nonzero and edits partInfo in memory instead of calling the view
     * model. The record-channel list is [num of the selected channel] when a channel is selected
     * and no link device SN was chosen, otherwise [-1]. It is written to sensor externalNum-1 only
     * when the list is long enough.
     */
    private void saveExternalLinkage() {
        ExternalSensorBean info1, info2;
        if ("arc_type".equals(type)) {
            if (device != null) {
                List<ExternalSensorBean> externalSensorList = partInfo.getExternalSensorList();

                List<Integer> selectChannel = new ArrayList<>();
                if (selectedChannel != null) {
                    if (this.linkDeviceSn.isEmpty()) {
                        int channelNum = this.selectedChannel.getNum();
                        selectChannel.add(channelNum);
                    } else {
                        selectChannel.add(-1);
                    }
                    if (this.externalNum == 1 && externalSensorList.size() > 0) {

                        info1 = partInfo.getExternalSensorList().get(0);
                        info1.getUnionInfo().getInfo().setRecordChannels(selectChannel);
                    } else if (this.externalNum == 2 && externalSensorList.size() > 1) {

                        info1 = partInfo.getExternalSensorList().get(1);
                        info1.getUnionInfo().getInfo().setRecordChannels(selectChannel);
                    }
                } else {
                    selectChannel.add(-1);
                    if (this.externalNum == 1 && externalSensorList.size() > 0) {

                        info2 = partInfo.getExternalSensorList().get(0);
                        info2.getUnionInfo().getInfo().setRecordChannels(selectChannel);
                    } else if (this.externalNum == 2 && externalSensorList.size() > 1) {

                        info2 = partInfo.getExternalSensorList().get(1);
                        info2.getUnionInfo().getInfo().setRecordChannels(selectChannel);
                    }

                }

                // The sensor's device linkage receives the SN and channel id from onConfirm; for
                // an alarm-part channel these are "" and -1.
                if (this.externalNum == 1) {
                    partInfo.getExternalSensorList().get(0).getUnionInfo().getInfo().getDeviceLinkage().setDeviceId(this.linkDeviceSn);
                    partInfo.getExternalSensorList().get(0).getUnionInfo().getInfo().getDeviceLinkage().setChannelId(this.linkChannelId);
                } else if (this.externalNum == 2) {
                    partInfo.getExternalSensorList().get(1).getUnionInfo().getInfo().getDeviceLinkage().setDeviceId(this.linkDeviceSn);
                    partInfo.getExternalSensorList().get(1).getUnionInfo().getInfo().getDeviceLinkage().setChannelId(this.linkChannelId);
                }

            }
            LogUtil.d("hsv", ":Link externalDevLink == " + partInfo.getExternalDevLink());
            // partInfo goes back to the caller under "arc_info" inside the AppConstant.BUNDLE_KEY
            // bundle.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("arc_info", partInfo);
            intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initLayout() {
        this.setContentView(Layouts.activity_link_device_list);
    }

    /**
     * Tapping the selected child again clears the selection; any other child becomes the only
     * selection. The adapter is given the new indices and redrawn, and returning false leaves the
     * click unconsumed.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (this.selectedChildIndex == childPosition && this.selectedGroupIndex == groupPosition) {
            this.selectedChildIndex = -1;
            this.selectedGroupIndex = -1;
            selectedChannel = null;
        } else {
            this.selectedChildIndex = childPosition;
            this.selectedGroupIndex = groupPosition;
            selectedChannel = (Channel) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        }

        this.adapter.setSelection(this.selectedGroupIndex, this.selectedChildIndex);
        this.adapter.notifyDataSetChanged();
        return false;
    }

    public void onClick(View v) {
        if (v.getId() == ViewIds.title_right_text) {
            this.onConfirm();
        }

    }

    /**
     * A channel with shortAddr 0 is a device channel: num 3 in a group whose device SN is "AB"
     * gives linkDeviceSn "AB", channelId 3 and record list [-1]. A nonzero shortAddr, e.g. 5,
     * gives "", -1 and [5], and no selection gives "", -1 and [-1]. The values are stored in
     * fields, then saved locally for an external sensor or sent through the view model, whose
     * ErrorMessage ends in finishWithResult.
     */
    protected void onConfirm() {
        String linkDeviceSn = "";

        Channel channel;
        if (device != null) {
            List<Integer> list = new ArrayList<>();
            int channelId = -1;
            if (selectedChannel != null) {
                if (selectedChannel.getShortAddr() == 0) {
                    linkDeviceSn = devices.get(selectedGroupIndex).getCloudDevice().getSN();
                    channelId = selectedChannel.getNum();
                    list.add(-1);
                } else {
                    channelId = -1;
                    channel = selectedChannel;

                    list.add(channel.getShortAddr());
                }
            } else {
                list.add(-1);
            }
            LogUtil.d("hsv", "devChannelId == " + channelId + " linkDevSn == " + linkDeviceSn + " channel == " + list);
            this.linkDeviceSn = linkDeviceSn;
            this.linkChannelId = channelId;
            if (externalNum != 0) {
                saveExternalLinkage();

            } else {
                viewModel.updateAlarmLinkageVideoChannel(device.getSN(), device.getUserName(), device.getPassWord(),
                        alarmPart.getSn(), list, channelId, linkDeviceSn);

            }

        } else {

            // Without a cloud device nothing is sent; finishWithResult handles the selection right
            // away.
            finishWithResult();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view-model observers are registered before the device and channel lists are built.
        super.onCreate(savedInstanceState);
        this.observeViewModel();
        this.loadIntentData();
    }

    /**
     * Keeps at most one group open by collapsing the previously expanded one.
     */
    public void onGroupExpand(int groupPosition) {
        if (this.expandedGroup != -1 && this.expandedGroup != groupPosition) {
            this.listView.collapseGroup(this.expandedGroup);
        }

        this.expandedGroup = groupPosition;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK: the screen finishes without setting a result, and the event
        // is still passed to super.
        if (keyCode == 4) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
