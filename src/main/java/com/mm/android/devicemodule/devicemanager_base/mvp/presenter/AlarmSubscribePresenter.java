/*
 * Drives a screen that lists the alarm sub-types of one alarm category and lets the user turn each
 * on or off through the AlarmSubscribeManager singleton. dispatchIntentData must run first. It
 * reads the category id, the device and a cached input count from the Intent, builds alarmItems
 * for that category and then calls loadDetail. loadDetail marks rows checked from the manager's
 * subscribe list and hands them to the view. applyAlarmSwitch and setDetailVisible choose between
 * per-channel and all-channel updates, and sendAlarmRequest runs the manager's subscribe task on
 * rxThread. selectDetailTab asks the device for its alarm input count only while no positive count
 * is cached in alarmInputs.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import ability.DeviceDetailPresenter;
import ability.DeviceListView2;

import app.device5.ChannelItem;
import app.face.AlarmSubscribeManager;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import resources6.StringRes2;

public class AlarmSubscribePresenter<T extends DeviceListView2> extends BasePresenter<T> implements DeviceDetailPresenter {
    /**
     * Category id read from the Intent, -1 until dispatchIntentData sets it; id 7 switches several
     * methods to all-channel handling.
     */
    private int alarmId = -1;
    /**
     * Rows shown in the list; null until dispatchIntentData runs, and setDetailVisible and
     * loadDetail iterate it directly.
     */
    private List<ChannelItem> alarmItems;
    /**
     * Cached alarm input count; zero or less makes selectDetailTab query the device again.
     */
    private int alarmInputs;
    /**
     * May be null; every use below checks it first.
     */
    private AlarmInputCallback callback;
    private Context context;
    private DeviceEntity device;
    private RxThread rxThread;

    /**
     * Lets the host follow the input-count query: loading is set true before the query and false
     * when its result arrives, and a positive count is reported with the tab that asked for it.
     */
    public interface AlarmInputCallback {
        void onAlarmInputCount(int tab, int count);
        void onLoadingChanged(boolean loading);
    }

    public AlarmSubscribePresenter(T view, Context context, AlarmInputCallback callback) {
        super(view);
        this.context = context;
        this.rxThread = new RxThread();
        this.callback = callback;
    }

    /**
     * Routes one switch change. Under category 7, or for ids 44, 45, 64 and 65, the change goes to
     * all channels; other ids change only the current channel. E.g. id 17 under category 1 calls
     * setAlarmChannel, while id 44 under the same category calls setAlarmAllChannels.
     */
    public void applyAlarmSwitch(int id, boolean open) {
        if (this.alarmId != 7 && id != 44 && id != 64 && id != 65 && id != 45) {
            AlarmSubscribeManager.getInstance().setAlarmChannel(id, open);
        } else {
            AlarmSubscribeManager.getInstance().setAlarmAllChannels(id, open);
        }
    }

    public void setLoading(boolean loading) {
        ((DeviceListView2) this.mView.get()).setDeviceListVisible(loading);
    }

    /**
     * Applies one on/off state to every row. For category 7, dispatchIntentData builds no rows, so
     * ids 14, 15 and 16 are set on all channels directly.
     */
    @Override
    public void setDetailVisible(boolean visible) {
        if (this.alarmId == 7) {
            AlarmSubscribeManager.getInstance().setAlarmAllChannels(14, visible);
            AlarmSubscribeManager.getInstance().setAlarmAllChannels(15, visible);
            AlarmSubscribeManager.getInstance().setAlarmAllChannels(16, visible);
            // Id 65 is added only for a shared device whose type is 3; both branches return so the
            // row loop below never runs for category 7.
            if (AlarmSubscribeManager.getInstance().isSharedDevice() && this.device != null && this.device.getDeviceType() == 3) {
                AlarmSubscribeManager.getInstance().setAlarmAllChannels(65, visible);
                return;
            }
            return;
        }
        // Only ids 44, 45 and 64 go to all channels here; every other id, 65 included, changes the
        // current channel.
        for (ChannelItem item : this.alarmItems) {
            switch (item.getAlarmId()) {
                case 44:
                case 45:
                case 64:
                    AlarmSubscribeManager.getInstance().setAlarmAllChannels(item.getAlarmId(), visible);
                    break;
                default:
                    AlarmSubscribeManager.getInstance().setAlarmChannel(item.getAlarmId(), visible);
                    break;
            }
        }
    }

    public int getAlarmId() {
        return this.alarmId;
    }

    /**
     * Shows a non-cancelable progress dialog, then runs the manager's subscribe task on rxThread;
     * the handler is built on the calling thread's looper, so the result is handled on that
     * thread.
     */
    public void sendAlarmRequest() {
        ((DeviceListView2) this.mView.get()).showProgressDialog(StringRes2.loading, false);
        this.rxThread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(new LCBusinessHandler(this.context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((DeviceListView2) AlarmSubscribePresenter.this.mView.get()).hideProgressDialog();
                // A what other than 1 and a false result in obj both show the same failure toast;
                // a true result shows nothing beyond closing the dialog.
                if (msg.what != 1) {
                    ((DeviceListView2) AlarmSubscribePresenter.this.mView.get()).showToastInfo(StringRes2.subscribeFailed, 0);
                } else if (!((Boolean) msg.obj).booleanValue()) {
                    ((DeviceListView2) AlarmSubscribePresenter.this.mView.get()).showToastInfo(StringRes2.subscribeFailed, 0);
                }
            }
        }, null));
    }

    @Override
    public void selectDetailTab(final int tab) {
        // Queries only when no positive count is cached; a count from the Intent or an earlier
        // query is reported at once through the else branch.
        if (this.alarmInputs <= 0) {
            if (this.callback != null) {
                this.callback.onLoadingChanged(true);
            }
            // Stores the result in alarmInputs so later calls skip the query; any what other than
            // 1, or a count of zero or less, leaves 0 and shows the no-inputs toast instead of
            // calling the callback.
            LCBusinessHandler businessHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (AlarmSubscribePresenter.this.callback != null) {
                        AlarmSubscribePresenter.this.callback.onLoadingChanged(false);
                    }
                    if (msg.what == 1) {
                        AlarmSubscribePresenter.this.alarmInputs = ((Integer) msg.obj).intValue();
                    } else {
                        AlarmSubscribePresenter.this.alarmInputs = 0;
                    }
                    if (AlarmSubscribePresenter.this.alarmInputs <= 0) {
                        ((DeviceListView2) AlarmSubscribePresenter.this.mView.get()).showToastInfo(StringRes2.noAlarmInputs, 0);
                    } else if (AlarmSubscribePresenter.this.callback != null) {
                        AlarmSubscribePresenter.this.callback.onAlarmInputCount(tab, AlarmSubscribePresenter.this.alarmInputs);
                    }
                }
            };
            // Runs on rxThread; the device query passes the device's serial, user name and
            // password from the entity set by dispatchIntentData.
            this.rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
                @Override
                public void doTask() throws BusinessException {
                    int inputs;
                    // Without a device or ability data a single alarm input is assumed
                    if (AlarmSubscribePresenter.this.device == null || TextUtils.isEmpty(AlarmSubscribePresenter.this.device.getAbility())) {
                        inputs = 1;
                    } else {
                        inputs = ProviderManager.getSassProvider().getAlarmInputs(AlarmSubscribePresenter.this.device.getSN(), AlarmSubscribePresenter.this.device.getUserName(), AlarmSubscribePresenter.this.device.getRealPwd(), 15000);
                    }
                    // Always posts what 1, so the assumed count of 1 also takes the success branch
                    // and reaches the callback.
                    businessHandler.obtainMessage(1, Integer.valueOf(inputs)).sendToTarget();
                }
            });
        } else if (this.callback != null) {
            // Cached path: no thread and no loading callbacks, just the stored count.
            this.callback.onAlarmInputCount(tab, this.alarmInputs);
        }
    }

    /**
     * Sets up all state; a null Intent leaves every field unset, alarmItems included. Missing
     * extras give 0 inputs and category -1, and any category without a case below, such as 7 or
     * -1, ends with an empty row list.
     */
    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data != null) {
            this.alarmInputs = data.getIntExtra("alarmInputs", 0);
            this.device = (DeviceEntity) data.getSerializableExtra("deviceEntity");
            this.alarmId = data.getIntExtra("alarmId", -1);
            this.alarmItems = new ArrayList();
            ((DeviceListView2) this.mView.get()).showDeviceName(AlarmSubscribeManager.getInstance().getAlarmName(this.context, this.alarmId));
            switch (this.alarmId) {
                case 1:
                    this.alarmItems.add(new ChannelItem(17, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 17)));
                    this.alarmItems.add(new ChannelItem(18, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 18)));
                    this.alarmItems.add(new ChannelItem(67, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 67)));
                    // With alarms enabled the view's status is set to 0 with empty text;
                    // categories 34 and 59 do the same, category 8 does not.
                    if (AlarmSubscribeManager.getInstance().isAlarmEnabled()) {
                        ((DeviceListView2) this.mView.get()).showDeviceStatus(0, "");
                        break;
                    }
                    break;
                case 8:
                    this.alarmItems.add(new ChannelItem(10, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 10)));
                    this.alarmItems.add(new ChannelItem(9, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 9)));
                    this.alarmItems.add(new ChannelItem(12, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 12)));
                    this.alarmItems.add(new ChannelItem(13, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 13)));
                    this.alarmItems.add(new ChannelItem(21, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 21)));
                    this.alarmItems.add(new ChannelItem(23, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 23)));
                    this.alarmItems.add(new ChannelItem(24, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 24)));
                    this.alarmItems.add(new ChannelItem(26, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 26)));
                    this.alarmItems.add(new ChannelItem(27, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 27)));
                    this.alarmItems.add(new ChannelItem(28, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 28)));
                    this.alarmItems.add(new ChannelItem(19, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 19)));
                    this.alarmItems.add(new ChannelItem(25, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 25)));
                    this.alarmItems.add(new ChannelItem(22, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 22)));
                    this.alarmItems.add(new ChannelItem(31, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 31)));
                    this.alarmItems.add(new ChannelItem(33, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 33)));
                    this.alarmItems.add(new ChannelItem(58, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 58)));
                    break;
                case 34:
                    this.alarmItems.add(new ChannelItem(39, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 39)));
                    this.alarmItems.add(new ChannelItem(40, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 40)));
                    this.alarmItems.add(new ChannelItem(41, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 41)));
                    this.alarmItems.add(new ChannelItem(42, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 42)));
                    if (AlarmSubscribeManager.getInstance().isAlarmEnabled()) {
                        ((DeviceListView2) this.mView.get()).showDeviceStatus(0, "");
                        break;
                    }
                    break;
                case 59:
                    this.alarmItems.add(new ChannelItem(60, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 60)));
                    this.alarmItems.add(new ChannelItem(61, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 61)));
                    this.alarmItems.add(new ChannelItem(62, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 62)));
                    this.alarmItems.add(new ChannelItem(63, AlarmSubscribeManager.getInstance().getAlarmName(this.context, 63)));
                    if (AlarmSubscribeManager.getInstance().isAlarmEnabled()) {
                        ((DeviceListView2) this.mView.get()).showDeviceStatus(0, "");
                        break;
                    }
                    break;
            }
            // Fills names, channel lists and checked states for the rows just built.
            loadDetail();
        }
    }

    @Override
    public DeviceEntity getDevice() {
        return this.device;
    }

    /**
     * Compares each row with every bean in the manager's subscribe list by alarm id, so the work
     * is rows times beans. Checked flags are only ever set to true here, never cleared, so a row
     * keeps any check it already had.
     */
    @Override
    public void loadDetail() {
        for (ChannelItem item : this.alarmItems) {
            for (SubscribeBean bean : AlarmSubscribeManager.getInstance().getSubscribeList()) {
                if (item.getAlarmId() == bean.getAlarmId()) {
                    item.setName(AlarmSubscribeManager.getInstance().getAlarmName(this.context, item.getAlarmId()));
                    item.setNums(bean.getNums());
                    // isDetailLoaded is the manager's enabled flag, so with alarms off no row is
                    // checked by channel number.
                    if (isDetailLoaded() && bean.getNums().contains(AlarmSubscribeManager.getInstance().getChannelNum())) {
                        item.setChecked(true);
                    }
                    // For these alarm types -1 means all channels are subscribed
                    switch (bean.getAlarmId()) {
                        case 14:
                        case 15:
                        case 16:
                        case 44:
                        case 45:
                        case 64:
                        case 65:
                            // This -1 test does not depend on isDetailLoaded, so these ids can
                            // show as checked even with alarms off.
                            if (bean.getNums().contains(Integer.valueOf(-1))) {
                                item.setChecked(true);
                                break;
                            } else {
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
        DeviceListView2 deviceListView2 = (DeviceListView2) this.mView.get();
        List list = this.alarmItems;
        boolean z;
        // True when alarms are enabled or the category is 7; e.g. category 7 with alarms off still
        // passes true.
        if (AlarmSubscribeManager.getInstance().isAlarmEnabled() || this.alarmId == 7) {
            z = true;
        } else {
            z = false;
        }
        deviceListView2.showDeviceItems(list, z);
    }

    /**
     * Reports the manager's global alarm-enabled flag, not state held by this presenter.
     */
    @Override
    public boolean isDetailLoaded() {
        return AlarmSubscribeManager.getInstance().isAlarmEnabled();
    }

    @Override
    public void unInit() {
        // Only tasks started on this rxThread are stopped. sendAlarmRequest and selectDetailTab
        // both start their tasks on it.
        if (this.rxThread != null) {
            this.rxThread.uninit();
        }
    }
}
