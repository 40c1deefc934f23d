/*
 * Drives the alarm-subscription grid for one device or one of its channels, using the
 * AlarmSubscribeManager singleton as the shared state of all its methods. The constructor resets
 * that singleton, and dispatchIntentData must run next to load the device, channel number and full
 * subscription into it and to set the grid's switch, flags and titles. initData fills a fixed list
 * of alarm types, and onInfoLoaded copies each type's channel numbers from the manager and shows
 * the grid. setAlarmEnabled changes only the manager's memory; saveInfo sends the subscription in
 * a background task, and unInit stops the thread and releases the manager.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import ability.DeviceGridView;
import ability.DeviceInfoPresenter2;

import app.device5.AlarmItem;
import app.face.AlarmSubscribeManager;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.fendarel.RouterProviders;

import java.util.ArrayList;
import java.util.List;

import logger.TraceLogger;

import resources6.StringRes2;

public class AlarmSubscribePresenter2<T extends DeviceGridView> extends BasePresenter<T> implements DeviceInfoPresenter2 {
    /**
     * Set by dispatchIntentData; loadInfo returns early while it is null.
     */
    private DeviceEntity device;
    /**
     * -1 when the intent has no channel; it is forced to 0 for a device whose total channel count
     * is 1.
     */
    private int channelNum;
    /**
     * Filled by initData; refreshInfo clears it first so the same alarm types are not added twice.
     */
    private List<AlarmItem> items;
    private Context context;
    private RxThread thread;
    /**
     * Read from the "alarmInputs" extra, 0 if absent, and returned by getInfoState.
     */
    private int alarmInputs;
    public AlarmSubscribePresenter2(T baseView,Context context) {
        super(baseView);
        this.context=context;
        AlarmSubscribeManager.getInstance().reset();
        thread = new RxThread();
        items = new ArrayList<>();
    }



    /**
     * Sends the subscription with no explicit list and only logs the result; the user gets no
     * dialog or toast either way.
     */
    private void saveSubscribeForEs() {

        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                TraceLogger.INSTANCE.debug("479207", "saveSubscribeOnlyForEs return");


                if (msg.what == 1) {

                    TraceLogger.INSTANCE.debug("479207", "saveSubscribeOnlyForEs sucess");

                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        return;
                    }

                }
                TraceLogger.INSTANCE.debug("479207", "saveSubscribeOnlyForEs fail");

            }

        };
        thread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, null));

    }

    @Override
    public void loadInfo() {
        if (device == null) {
            return;
        }

        mView.get().showProgressDialog(StringRes2.loading, false);

        final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                Object obj = msg.obj;
                if (obj instanceof FaceDBCloudInfo) {
                    FaceDBCloudInfo faceDBCloudInfo = (FaceDBCloudInfo) obj;
                    AlarmSubscribeManager.getInstance().setFaceDbCloudInfo(faceDBCloudInfo, context);
                    //读取列表完成更新UI
                    mView.get().clearGrid();
                }
            }
        };

        BaseRxOnSubscribe event = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSN = device.getSN();
                String userName = device.getUserName();
                String userPWD = device.getRealPwd();
                String channelId = String.valueOf(AlarmSubscribeManager.getInstance().getChannelNum());
                FaceDBCloudInfo faceLibrary = ProviderManager.getSassProvider().getFaceLibrary(channelId, deviceSN, userName, userPWD, 15000);
                handler.obtainMessage(1, faceLibrary).sendToTarget();
            }
        };
        thread.createThread(event);
    }

    @Override
    public void refreshInfo() {
        // Order matters: the cached cloud info and the items are cleared before initData rebuilds
        // the items and calls onInfoLoaded.
        AlarmSubscribeManager.getInstance().clearCloudInfo();
        items.clear();
        initData();
    }

    public void setAlarmEnabled(AlarmItem item, boolean enabled) {
        AlarmSubscribeManager.getInstance().setAlarmChannel(item.getAlarmId(), enabled);
    }

    @Override
    public void saveInfo() {
        // Sends the subscription with no explicit list; success refreshes the grid, and a false
        // result or any other message code shows the failure toast.
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        mView.get().refreshGrid();
                        return;
                    }
                }
                mView.get().showToastInfo(StringRes2.operate_failed, 0);
            }
        };
        thread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, null));
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {

            alarmInputs = intent.getIntExtra("alarmInputs", 0);
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            channelNum = intent.getIntExtra("channelNum", -1);
            // The intent must carry a full subscription, because it is read below without a null
            // check.
            SubscribeFullBean fullBean = (SubscribeFullBean) intent.getSerializableExtra("fullBean");

            //通道总数为1时按单通道处理，通道号置为0
            channelNum = device.getChannelAllCount() == 1 ? 0 : channelNum;
            // Alarms count as enabled only on a channel page; for example, channel 3 gives (true,
            // 3) and no channel gives (false, -1).
            AlarmSubscribeManager.getInstance().setAlarmEnabled(channelNum != -1, channelNum);
            AlarmSubscribeManager.getInstance().setDevice(device);
            AlarmSubscribeManager.getInstance().setFullSubscribe(fullBean);

            // A first invoke of 1 loads the default subscription; otherwise the list comes from
            // the bean's saved events.
            if (fullBean.getFirstInvoke() == 1) {
                AlarmSubscribeManager.getInstance().loadDefaultSubscribe();
            } else {
                AlarmSubscribeManager.getInstance().setSubscribeList(fullBean.getEvents());
            }
            // Runs after the subscription list has been set from the defaults or from the saved
            // events.
            AlarmSubscribeManager.getInstance().refreshFaceDbMap();

            if (intent.hasExtra("faceDBInfos")) {
                // A face library passed in the intent is stored in the manager before any loadInfo
                // call.
                FaceDBCloudInfo faceDBInfos = (FaceDBCloudInfo) intent.getSerializableExtra("faceDBInfos");
                AlarmSubscribeManager.getInstance().setFaceDbCloudInfo(faceDBInfos, context);
            }
            // 修改NVR通道用通道的配置刷新页面，非NVR用设备的配置刷新页面
            if (device.isNVRDevice() && channelNum != -1 && !AlarmSubscribeManager.getInstance().isSharedDevice()) {
                mView.get().setGridEnabled("on".equalsIgnoreCase(fullBean.getChannelMsgPushSwitch()));//控制免打扰按钮
                RouterProviders.getHomeProvider().updateMessageSwitch(device.getSN(), String.valueOf(channelNum), fullBean.getChannelMessageSwitch(), fullBean.getChannelMsgPushSwitch());
            } else {
                // Every other case uses the device-level push switch and passes an empty channel
                // string to the home provider.
                mView.get().setGridEnabled("on".equalsIgnoreCase(fullBean.getDeviceMsgPushSwitch()));
                RouterProviders.getHomeProvider().updateMessageSwitch(device.getSN(), "", fullBean.getDeviceMessageSwitch(), fullBean.getDeviceMsgPushSwitch());
            }

            if (AlarmSubscribeManager.getInstance().isSharedDevice()) {
                // A shared device always uses the device message switch and shows the device name,
                // whatever the channel number.
                mView.get().setGridFlags("on".equalsIgnoreCase(fullBean.getDeviceMessageSwitch()), false);
                mView.get().showGridMessage(context.getString(StringRes2.device_name));
                mView.get().showGridTitle(device.getDeviceName());
            } else {
                if (device != null && device.isNVRDevice() && channelNum != -1) {
                    //NVR设备且channelNum不为-1时，按通道开关显示
                    if (fullBean.getDeviceMessageSwitch().equals("off")) {
                        //隐藏开关按钮
                        mView.get().setGridFlags(false, true);
                    } else {
                        mView.get().setGridFlags("on".equalsIgnoreCase(fullBean.getChannelMessageSwitch()), false);
                    }
                } else {
                    // Non-NVR devices, and NVR pages with no channel, use the device message
                    // switch.
                    mView.get().setGridFlags("on".equalsIgnoreCase(fullBean.getDeviceMessageSwitch()), false);
                }

                // If no channel entity matches the serial number and channel number, the grid
                // message and title are left unchanged.
                if (device.getChannelCount() != 1) {
                    ChannelDao channelDao = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3));
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getSN(), channelNum);
                    if (channelEntity != null) {
                        mView.get().showGridMessage(context.getString(StringRes2.channel_name));
                        mView.get().showGridTitle(channelEntity.getName());
                    }
                } else {
                    mView.get().showGridMessage(context.getString(StringRes2.device_name));
                    mView.get().showGridTitle(device.getDeviceName());
                }
            }
            // When the device's getNewAddESF() returns 1, the subscription is also sent quietly
            // through saveSubscribeForEs.
            if (device.getNewAddESF() == 1) {
                saveSubscribeForEs();
            }
        }
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void initData() {
        // The grid shows alarm types in this order, not by id; names come from the manager.
        items.add(new AlarmItem(0, AlarmSubscribeManager.getInstance().getAlarmName(context, 0)));
        items.add(new AlarmItem(1, AlarmSubscribeManager.getInstance().getAlarmName(context, 1)));
        items.add(new AlarmItem(2, AlarmSubscribeManager.getInstance().getAlarmName(context, 2)));
        items.add(new AlarmItem(3, AlarmSubscribeManager.getInstance().getAlarmName(context, 3)));
        items.add(new AlarmItem(4, AlarmSubscribeManager.getInstance().getAlarmName(context, 4)));
        items.add(new AlarmItem(5, AlarmSubscribeManager.getInstance().getAlarmName(context, 5)));
        items.add(new AlarmItem(34, AlarmSubscribeManager.getInstance().getAlarmName(context, 34)));
        items.add(new AlarmItem(46, AlarmSubscribeManager.getInstance().getAlarmName(context, 46)));
        items.add(new AlarmItem(66, AlarmSubscribeManager.getInstance().getAlarmName(context, 66)));
        items.add(new AlarmItem(6, AlarmSubscribeManager.getInstance().getAlarmName(context, 6)));
        items.add(new AlarmItem(20, AlarmSubscribeManager.getInstance().getAlarmName(context, 20)));
        items.add(new AlarmItem(8, AlarmSubscribeManager.getInstance().getAlarmName(context, 8)));
        onInfoLoaded();
    }

    @Override
    public void onInfoLoaded() {
        // Every bean with a matching alarm id sets the item's name and numbers; items with no bean
        // keep their initial state, and checked is only ever set to true here.
        for (AlarmItem item : items) {
            List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
            for (SubscribeBean bean : subscribeList) {
                if (item.getAlarmId() == bean.getAlarmId()) {
                    item.setName(AlarmSubscribeManager.getInstance().getAlarmName(context, item.getAlarmId()));
                    item.setNums(bean.getNums());
                    // On a channel page with channel 2, a bean with numbers [0, 2] checks the
                    // item, and one with [1] leaves it unchanged.
                    if (isInfoLoaded() && bean.getNums().contains(AlarmSubscribeManager.getInstance().getChannelNum())) {
                        item.setChecked(true);
                    }
                }
            }
        }
        mView.get().showGridItems(items, AlarmSubscribeManager.getInstance().isAlarmEnabled());
    }

    @Override
    public boolean isInfoLoaded() {
        // Mirrors the manager's alarm-enabled flag, so it is true only when a channel number was
        // given.
        return AlarmSubscribeManager.getInstance().isAlarmEnabled();
    }

    @Override
    public void unInit() {
        if (thread != null) {
            thread.uninit();
        }
        // The manager is released after the thread is stopped.
        AlarmSubscribeManager.getInstance().release();
    }

    @Override
    public int getInfoState() {
        return alarmInputs;
    }
}
