/*
 * Lets the user choose which channels or alarm inputs belong to one alarm type in the subscription
 * held by the shared AlarmSubscribeManager singleton. dispatchIntentData reads the alarm id, input
 * count and device, then calls refreshChannelList, which builds the rows and checks those already
 * listed for this alarm. saveAlarmSubscribe edits a copy of the subscription list, sends it in a
 * background task and commits it to the manager only when the task reports success.
 * saveAlarmChannels writes the checked numbers straight into the manager with no network call.
 * Background work runs on RxThread, and results come back through an LCBusinessHandler tied to the
 * calling thread's looper.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import ability.ChannelListView3;
import ability.ChannelSelectPresenter;

import app.device5.ChannelItem2;
import app.face.AlarmSubscribeManager;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.core.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import resources6.StringRes2;

public class AlarmChannelPresenter<T extends ChannelListView3> extends BasePresenter<T> implements ChannelSelectPresenter {
    /**
     * Alarm type id read from the "alarmId" extra, or -1 if the extra is absent; every manager
     * lookup in this class is keyed by it.
     */
    private int alarmId;
    /**
     * When above zero, the list is built from numbered alarm inputs instead of device channels; it
     * keeps its previous value if the intent has no "alarmInputs" extra.
     */
    private int channelCount;
    private Context context;
    private RxThread thread;
    /**
     * Deserialized from the intent and may be null; loadFaceDbInfo does nothing and the sharing
     * filter in refreshChannelList is skipped while it is null.
     */
    private DeviceEntity device;
    public AlarmChannelPresenter(T baseView, Context context) {
        super(baseView);
        this.context=context;
        thread = new RxThread();
    }

    /**
     * Updates the select-all text first, then sends a subscribe task with no explicit list; only a
     * what of 1 with a true result counts as success, and anything else shows the failure toast.
     */
    public void toggleAlarm(boolean checked) {
        mView.get().updateSelectAllText(checked);
        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        return;
                    }
                }
                mView.get().showToastInfo(StringRes2.operate_failed, 0);
            }
        };
        thread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, null));
    }

    @Override
    public void saveAlarmSubscribe(final List<ChannelItem2> items, final Function1<Boolean, Unit> callback) {
        // A null list returns before any dialog is shown, so the callback is never invoked in that
        // case.
        if (items == null) {
            return;
        }

        // Null and unchecked rows are skipped; for example, rows numbered 0, 1 and 2 with 0 and 2
        // checked give [0, 2].
        final List<Integer> channelNums = new ArrayList<>();
        for (ChannelItem2 item : items) {
            if (item != null && item.isChecked()) {
                channelNums.add(item.getNum());
            }
        }

        final List<SubscribeBean> subscribes = new ArrayList<>();
        List<SubscribeBean> list = AlarmSubscribeManager.getInstance().getSubscribeList();
        for (SubscribeBean bean : list) {
            if (bean != null) {
                // The Gson round trip makes new bean objects, so the edits below do not touch the
                // manager's list until the save succeeds.
                SubscribeBean newBean = GsonUtils.INSTANCE.fromJson3(GsonUtils.INSTANCE.toJson3(bean), SubscribeBean.class);
                if (newBean != null) {
                    subscribes.add(newBean);
                }
            }
        }

        boolean update = false;
        // Every entry whose alarm id matches gets the new numbers, not just the first one.
        for (SubscribeBean subscribe : subscribes) {
            if (subscribe.getAlarmId() == alarmId) {
                subscribe.setNums(channelNums);
                update = true;
            }
        }

        // If no entry exists for this alarm, a new one is appended; for example, alarm 6 with no
        // entry gets a new bean holding alarm 6 and the checked numbers.
        if (!update) {
            SubscribeBean subscribe = new SubscribeBean();
            subscribe.setAlarmId(alarmId);
            subscribe.setNums(channelNums);
            subscribes.add(subscribe);
        }

        mView.get().showProgressDialog(StringRes2.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean success = (Boolean) msg.obj;
                    if (success) {
                        // Only on success is the edited copy written to both the manager's list
                        // and the full subscription's events; on failure the manager keeps its old
                        // list.
                        AlarmSubscribeManager.getInstance().setSubscribeList(subscribes);
                        AlarmSubscribeManager.getInstance().getFullSubscribe().setEvents(subscribes);
                        if (callback == null) {
                            return;
                        }
                        callback.invoke(true);
                        return;
                    }
                    // A false result and an unexpected message code both end with the failure
                    // toast and callback(false).
                    mView.get().showToastInfo(StringRes2.operate_failed, 0);
                    if (callback == null) {
                        return;
                    }
                    callback.invoke(false);
                    return;
                }
                mView.get().showToastInfo(StringRes2.operate_failed, 0);
                if (callback == null) {
                    return;
                }
                callback.invoke(false);
            }
        };
        thread.createThread(AlarmSubscribeManager.getInstance().createSubscribeTask(handler, subscribes));
    }

    @Override
    public int getAlarmId() {
        return alarmId;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            alarmId = intent.getIntExtra("alarmId", -1);
            // The title comes from the manager's name for this alarm id; the list is rebuilt at
            // the end of this method with the new id, count and device.
            mView.get().showTitle(AlarmSubscribeManager.getInstance().getAlarmName(context, alarmId));
            if (intent.hasExtra("alarmInputs")) {
                channelCount = intent.getIntExtra("alarmInputs", 0);
            }
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            refreshChannelList();
        }
    }

    @Override
    public void loadFaceDbInfo(final ChannelItem2 item) {
        if (device == null) {
            return;
        }
        // The item must not be null; its number is used both as the face-library channel id and as
        // the cache key.
        final int channelId = item.getNum();

        mView.get().showProgressDialog(StringRes2.loading, false);

        final LCBusinessHandler handler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                Object obj = msg.obj;
                // Only a FaceDBCloudInfo result caches the info and opens the channel; any other
                // result just closes the dialog.
                if (obj instanceof FaceDBCloudInfo) {
                    FaceDBCloudInfo faceDBCloudInfo = (FaceDBCloudInfo) obj;
                    AlarmSubscribeManager.getInstance().putCloudInfo(context, channelId, faceDBCloudInfo);
                    mView.get().onChannelClick(item);
                }
            }
        };

        BaseRxOnSubscribe event = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSN = device.getSN();
                String userName = device.getUserName();
                String userPWD = device.getRealPwd();
                FaceDBCloudInfo faceLibrary = ProviderManager.getSassProvider().getFaceLibrary(channelId + "", deviceSN, userName, userPWD, 15000);
                handler.obtainMessage(1, faceLibrary).sendToTarget();
            }
        };

        thread.createThread(event);
    }

    @Override
    public void saveAlarmChannels(List<ChannelItem2> items) {

        // No null checks here, unlike saveAlarmSubscribe; the change stays in memory until a later
        // save sends it.
        List<Integer> channels = new ArrayList<>();

        for (ChannelItem2 item : items) {
            if (item.isChecked()) {
                channels.add(item.getNum());
            }
        }
        AlarmSubscribeManager.getInstance().updateAlarmNums(alarmId, channels);
    }

    @Override
    public void refreshChannelList() {
        List<ChannelItem2> items = new ArrayList<>();

        if (channelCount > 0) {
            for (int i = 0; i < channelCount; i++) {
                // Locale.US keeps the digits ASCII; for example, a count of 3 gives names ending
                // "01", "02" and "03" with numbers 0, 1 and 2.
                String name = context.getString(StringRes2.alarm_input) + " " + String.format(Locale.US, "%02d", (i + 1));
                ChannelItem2 item = new ChannelItem2(i, name);
                List<Integer> nums = AlarmSubscribeManager.getInstance().getNums(alarmId);
                for (Integer num : nums) {
                    // The Integer is unboxed, so this compares numbers, not references.
                    if (num == item.getNum()) {
                        item.setChecked(true);
                    }
                }
                items.add(item);
            }
        } else {
            // Channels are looked up by the serial number of the manager's device, not of the
            // device field.
            List<ChannelEntity> channelList = ChannelDao.getInstance(context, ProviderManager.getAccountCustomProvider().getUsername(3))
                    .getChannelListBySN(AlarmSubscribeManager.getInstance().getDevice().getSN());
            for (ChannelEntity entity : channelList) {
                // Unit type 17 is always left out; on a device shared by channel, channels without
                // the "message" function are left out as well.
                if (entity != null && entity.getUnitType() != 17) {
                    if (device != null && device.getIsShared() == 1 && "channelShare".equals(device.getShareType()) &&
                            !entity.hasFunction("message")) {
                        continue;
                    }
                    int num = entity.getNum();
                    String name = entity.getName();
                    ChannelItem2 item = new ChannelItem2(num, name);
                    List<Integer> nums = AlarmSubscribeManager.getInstance().getNums(alarmId);
                    for (Integer n : nums) {
                      if (n == item.getNum()) {
                            item.setChecked(true);
                        }
                    }
                    items.add(item);
                }
            }
        }
        // The flag is true only when the alarm id is 6 and the manager reports that alarm as
        // basic.
        mView.get().showChannels(items, alarmId == 6 && AlarmSubscribeManager.getInstance().isBasicAlarm(alarmId));
    }

}
