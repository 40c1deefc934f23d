/*
 * Drives an alarm subscription screen. From the intent it builds the sub-alarm items for one
 * parent alarm type, marks them checked from the subscribe list held by the
 * `AlarmSubscribeManager` singleton, and writes checkbox changes back through either its
 * per-channel or its default-channel setter. `dispatchIntentData` must run first, because it
 * creates `alarmItems`, which `refresh` and `setRecordEnabled` iterate. `loadSubscribeStatus` runs
 * the manager's subscribe task on the `rxThread` field. `setRecordMode` fetches the device's alarm
 * input count on a separate `RxThread` and hands it to the `AlarmListener`.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import app.device2.AlarmItem2;
import app.contract2.DeviceManagePresenter;
import app.contract2.ItemListView;
import image2.AlarmSubscribeManager;
import app.resources2.StringRes2;

public class AlarmSettingPresenterImpl<T extends ItemListView> extends BasePresenter<T> implements DeviceManagePresenter {

    /**
     * Parent alarm id taken from the intent's "alarmId"; -1 means none was given.
     */
    private int alarmType = -1;

    private List<AlarmItem2> alarmItems;
    private RxThread rxThread;

    /**
     * Cached alarm input count; any value above 0 makes `setRecordMode` answer from cache.
     */
    private int alarmInputs;
    private AlarmListener listener;

    private DeviceEntity device;
    private Context context;

    public AlarmSettingPresenterImpl(T iView, Context context, AlarmListener alarmListener) {
        super(iView);
        this.context = context;
        rxThread = new RxThread();
        this.listener = alarmListener;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            alarmInputs = intent.getIntExtra("alarmInputs", 0);
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            alarmType = intent.getIntExtra("alarmId", -1);

            // The list is rebuilt on every dispatch. A parent type other than 8, 1, 34 or 59
            // leaves it empty, and `refresh` then shows an empty list.
            alarmItems = new ArrayList<>();
            mView.get().showTitle(AlarmSubscribeManager.getInstance().getAlarmName(context, alarmType));
            switch (alarmType) {
                case 8:
                    alarmItems.add(new AlarmItem2(10, AlarmSubscribeManager.getInstance().getAlarmName(context, 10)));
                    alarmItems.add(new AlarmItem2(9, AlarmSubscribeManager.getInstance().getAlarmName(context, 9)));
                    alarmItems.add(new AlarmItem2(12, AlarmSubscribeManager.getInstance().getAlarmName(context, 12)));
                    alarmItems.add(new AlarmItem2(13, AlarmSubscribeManager.getInstance().getAlarmName(context, 13)));
                    alarmItems.add(new AlarmItem2(21, AlarmSubscribeManager.getInstance().getAlarmName(context, 21)));
                    alarmItems.add(new AlarmItem2(23, AlarmSubscribeManager.getInstance().getAlarmName(context, 23)));
                    alarmItems.add(new AlarmItem2(24, AlarmSubscribeManager.getInstance().getAlarmName(context, 24)));
                    alarmItems.add(new AlarmItem2(26, AlarmSubscribeManager.getInstance().getAlarmName(context, 26)));
                    alarmItems.add(new AlarmItem2(27, AlarmSubscribeManager.getInstance().getAlarmName(context, 27)));
                    alarmItems.add(new AlarmItem2(28, AlarmSubscribeManager.getInstance().getAlarmName(context, 28)));
                    alarmItems.add(new AlarmItem2(19, AlarmSubscribeManager.getInstance().getAlarmName(context, 19)));
                    alarmItems.add(new AlarmItem2(25, AlarmSubscribeManager.getInstance().getAlarmName(context, 25)));
                    alarmItems.add(new AlarmItem2(22, AlarmSubscribeManager.getInstance().getAlarmName(context, 22)));
                    alarmItems.add(new AlarmItem2(31, AlarmSubscribeManager.getInstance().getAlarmName(context, 31)));
                    alarmItems.add(new AlarmItem2(33, AlarmSubscribeManager.getInstance().getAlarmName(context, 33)));
                    alarmItems.add(new AlarmItem2(58, AlarmSubscribeManager.getInstance().getAlarmName(context, 58)));
                    break;
                case 1:
                    alarmItems.add(new AlarmItem2(17, AlarmSubscribeManager.getInstance().getAlarmName(context, 17)));
                    alarmItems.add(new AlarmItem2(18, AlarmSubscribeManager.getInstance().getAlarmName(context, 18)));
                    alarmItems.add(new AlarmItem2(67, AlarmSubscribeManager.getInstance().getAlarmName(context, 67)));
                    // Types 1, 34 and 59 call `showItemError(0, "")` when the manager is enabled;
                    // type 8 never does.
                    if (AlarmSubscribeManager.getInstance().isEnabled()) {
                        mView.get().showItemError(0, "");
                    }
                    break;
                case 34:
                    alarmItems.add(new AlarmItem2(39, AlarmSubscribeManager.getInstance().getAlarmName(context, 39)));
                    alarmItems.add(new AlarmItem2(40, AlarmSubscribeManager.getInstance().getAlarmName(context, 40)));
                    alarmItems.add(new AlarmItem2(41, AlarmSubscribeManager.getInstance().getAlarmName(context, 41)));
                    alarmItems.add(new AlarmItem2(42, AlarmSubscribeManager.getInstance().getAlarmName(context, 42)));
                    if (AlarmSubscribeManager.getInstance().isEnabled()) {
                        mView.get().showItemError(0, "");
                    }
                    break;
                case 59:
                    alarmItems.add(new AlarmItem2(60, AlarmSubscribeManager.getInstance().getAlarmName(context, 60)));
                    alarmItems.add(new AlarmItem2(61, AlarmSubscribeManager.getInstance().getAlarmName(context, 61)));
                    alarmItems.add(new AlarmItem2(62, AlarmSubscribeManager.getInstance().getAlarmName(context, 62)));
                    alarmItems.add(new AlarmItem2(63, AlarmSubscribeManager.getInstance().getAlarmName(context, 63)));
                    if (AlarmSubscribeManager.getInstance().isEnabled()) {
                        mView.get().showItemError(0, "");
                    }
                    break;
            }

            refresh();
        }
    }

    @Override
    public void refresh() {
        // For each item, each subscription with the same alarm id copies its name and channel
        // numbers in. The item is then checked if, once loaded, those numbers contain the current
        // channel, or if the id is one of the listed default-channel alarms subscribed on -1.
        // Example: item 17 with nums [0, -1], current channel 0, manager enabled, gives checked.
        // `setChecked(true)` is the only change made here, so an item checked earlier stays
        // checked across refreshes.
        for (AlarmItem2 info : alarmItems) {
            List<SubscribeBean> subscribeList = AlarmSubscribeManager.getInstance().getSubscribeList();
            for (SubscribeBean sub : subscribeList) {
                if (info.getAlarmId() == sub.getAlarmId()) {
                    info.setAlarmName(AlarmSubscribeManager.getInstance().getAlarmName(context, info.getAlarmId()));
                    info.setNums(sub.getNums());
                    if (isLoaded()) {
                        if (sub.getNums().contains(AlarmSubscribeManager.getInstance().getChannelNum())) {
                            info.setChecked(true);
                        }
                    }
                    //这些报警订阅了默认通道(-1)时直接设置为选中
                    if (sub.getAlarmId() == 14 || sub.getAlarmId() == 15 ||
                            sub.getAlarmId() == 16 || sub.getAlarmId() == 45
                            || sub.getAlarmId() == 64 || sub.getAlarmId() == 65
                            || sub.getAlarmId() == 44) {
                        if (sub.getNums().contains(-1)) {
                            info.setChecked(true);
                        }
                    }
                }
            }
        }

        // The second argument is true when the manager is enabled or the parent type is 7.
        mView.get().showItemList(alarmItems, AlarmSubscribeManager.getInstance().isEnabled() || alarmType == 7 ? true : false);
    }

    /**
     * Parent type 7 and ids 44, 45, 64 and 65 go to the default channel (-1); every other id goes
     * to the current channel.
     */
    public void setAlarmChannel(int alarmId, boolean checked) {
        if (alarmType == 7 || alarmId == 44 ||
                alarmId == 64 || alarmId == 65 ||
                alarmId == 45) {
            AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(alarmId,checked);//设置为默认通道号-1
        } else {
            AlarmSubscribeManager.getInstance().setChannelAlarm(alarmId,checked);
        }
    }

    @Override
    public void setRecordEnabled(boolean checked) {
        // For type 7 the fixed ids 14, 15 and 16 are set, plus 65 for a shared device of type 3,
        // and `alarmItems` is not read. Otherwise only 44, 45 and 64 use the default channel;
        // unlike `setAlarmChannel`, 65 goes through `setChannelAlarm` here.
        if (alarmType == 7) {
            AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(14, checked);
            AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(15, checked);
            AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(16, checked);

            if (AlarmSubscribeManager.getInstance().isShared() && device != null && device.getDeviceType() == 3) {
                AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(65, checked);
            }
        } else {
            for (AlarmItem2 item : alarmItems) {
                if (item.getAlarmId() == 44 || item.getAlarmId() == 64 ||
                        item.getAlarmId() == 45) {
                    AlarmSubscribeManager.getInstance().setDefaultChannelAlarm(item.getAlarmId(),checked);
                } else {
                    AlarmSubscribeManager.getInstance().setChannelAlarm(item.getAlarmId(),checked);
                }
            }
        }
    }

    public void onSelectAllChanged(boolean enable) {
        // Only forwards the flag to the view's refreshing state.
        mView.get().setRefreshing(enable);
    }

    @Override
    public boolean isLoaded() {
        return AlarmSubscribeManager.getInstance().isEnabled();
    }

    /**
     * 得到subscribeType
     */
    public int getAlarmType() {
        return alarmType;
    }

    /**
     * 获取设备订阅状态
     */
    public void loadSubscribeStatus() {
        mView.get().showProgressDialog(StringRes2.common_loading,false);
        // The handler runs on the calling thread's looper. `what` 1 with false, or any other
        // `what`, shows the load-failed toast; true only hides the dialog.
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                boolean result;
                switch (msg.what) {
                    case 1:
                        result = (boolean) msg.obj;
                        if (!result) {
                            mView.get().showToastInfo(StringRes2.subscribe_load_failed,0);
                        }
                        break;
                    default:
                        mView.get().showToastInfo(StringRes2.subscribe_load_failed,0);
                        break;
                }
            }
        };
        rxThread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, null));
    }

    public interface AlarmListener {

        void onAlarmInputsLoaded(int alarmId, int inputs);

        void setLoading(boolean loading);
    }

    @Override
    public void setRecordMode(final int alarmId) {
        // A cached count skips both the loading state and the query.
        if(alarmInputs > 0){
            if (listener != null) {
                listener.onAlarmInputsLoaded(alarmId, alarmInputs);
            }
            return;
        }

        if (listener != null) {
            listener.setLoading(true);
        }

        // `handleBusiness` clears the loading state first, so every reply ends it. It then shows a
        // toast for a count of 0 or less, or else passes the count to the listener.
        final LCBusinessHandler handler = new LCBusinessHandler() {

            @Override
            public void handleBusiness(Message msg) {
                if (listener != null) {
                    listener.setLoading(false);
                }
                // Resetting to 0 first means a failed or non-1 reply clears the cache, so the next
                // call queries again.
                alarmInputs = 0;
                if (msg.what == 1) {
                    alarmInputs = (int) msg.obj;
                }

                if (alarmInputs <= 0) {
                    mView.get().showToastInfo(StringRes2.no_alarm_input,0);
                    return;
                }

                if (listener != null) {
                    listener.onAlarmInputsLoaded(alarmId, alarmInputs);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The count defaults to 1 when `device` is null or its ability has the special
                // flag. Only otherwise is the SaaS provider asked, with the device's credentials
                // and a timeout argument of 15000.
                int alarmInputs = 1;
                if (device != null && !AbilityUtils.hasSpecialFlag(device.getAbility())) {
                    alarmInputs = ProviderManager.getSassProvider().getAlarmInputs(device.getSN(), device.getUserName(), device.getRealPwd(), 15000);
                }
                handler.obtainMessage(1, alarmInputs).sendToTarget();
            }
        };
        // A local `RxThread`, not the field, so `unInit` does not stop this task.
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }

    @Override
    public void unInit() {
        if (rxThread != null) {
            // Stops only the thread used by `loadSubscribeStatus`.
            rxThread.uninit();
        }
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }
}
