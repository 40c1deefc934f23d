/*
 * Polls once a second, for up to 120 ticks, to learn whether a device being added has come online,
 * and acts on every fifth tick. When the add way is "net" and a result is still pending, each
 * query tick searches for the device, reads its ARC part info or reads the gateway's area rooms.
 * Otherwise it checks the device connection through the model or a trial login. stop() resets the
 * flags and starts the chain, and resume() shows the failure view and removes the queued tick.
 * Replies come back on LCBusinessHandler instances and change pollCount, loadPending and
 * searchEnabled, which the tick reads.
 */
package app.devicesetup;

import app.contract.LifecyclePresenter;
import app.contract.RetryView;
import app.deviceadd.DeviceAddManager;
import app.device.AddDeviceUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.arc.ArcPartInfo;
import com.mm.android.care.common.entity.arc.AreaRoomBean;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.care.common.mm.db.DBHelper;
import com.mm.android.care.common.mm.db.DoorDevice;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.DMSSThreadPool;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ArcStatusPresenter<T extends RetryView, M extends DeviceAddManager> extends BasePresenter<T>
        implements LifecyclePresenter {
    /**
     * Always a plain DeviceAddManager, whatever M is; used for the connection query and for
     * onEventIgnored in pause().
     */
    private M model;
    //arc查询设备接口轮询控制
    private int pollCount = 0;
    /**
     * Message 0 comes from either connection check and means the device answered: polling stops,
     * then the retry dialog is hidden. Other message codes are ignored here.
     */
    LCBusinessHandler checkHandler = new LCBusinessHandler() {
        @Override
        public void handleBusiness(Message msg) {
            if (msg.what == 0) {
                resume();
                mView.get().hideRetryDialog();
            }
        }
    };
    /**
     * Each run is one tick; it reposts itself one second later, so this chain is the only polling
     * loop.
     */
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Once loadPending turns false, later query ticks fall through to the connection check
            // below, even in "net" mode.
            if (TextUtils.equals(DeviceAddManager.getDeviceAddInfo().getArcAddWay(),"net") && pollCount % 5 == 0 && loadPending) {
                //每间隔5秒查询一次arc关联信息
                if (DeviceAddManager.getDeviceAddInfo().getRelayProNet()) {
                    // The search runs on each query tick until one search call returns; after that
                    // the tick reads part info.
                    if (searchEnabled) {
                        searchDevice();
                    } else {
                        loadArcPartInfo();
                    }
                } else {
                    loadArcAreaRooms();
                }
            } else {
                //每间隔5秒查询一次设备连接状态
                if (pollCount % 5 == 0) {
                    // With a stored login password the model does the check; without one, a
                    // throwaway device is logged in on the thread pool, and a nonzero handle is
                    // reported back through checkHandler so the view is touched on the handler's
                    // thread.
                    if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                        model.queryDeviceAddInfo(checkHandler);
                    } else {
                        DMSSThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                Device defaultDevice = createDefaultDevice();
                                if (LoginModule.instance().getLoginHandleCare(defaultDevice).handle != 0L) {
                                    checkHandler.obtainMessage(0).sendToTarget();
                                }
                            }
                        });
                    }

                }
            }
            //两分钟超时
            if (pollCount == 120) {
                return;
            }
            pollCount ++;
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * True until area rooms or an online part is found; replies from earlier ticks can still
     * arrive after polling stops, so the handlers check it before acting.
     */
    public boolean loadPending = true;
    //轮询使用的Handler
    private Handler handler;
    /**
     * Cleared for good once a specific search call completes; stop() sets it back.
     */
    private boolean searchEnabled = true;

    /**
     * new Handler() binds to the calling thread's Looper, so the presenter must be built on a
     * thread that has one.
     */
    public ArcStatusPresenter(T view) {
        super(view);
        model = (M) new DeviceAddManager();
        handler = new Handler();
    }

    /**
     * Message 1 with true is sent only if searchSpecificDevice returns without throwing; a thrown
     * BusinessException leaves searchEnabled set, so the next query tick searches again.
     */
    private  void searchDevice() {
        LCBusinessHandler loadHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    Boolean light = (Boolean) msg.obj;
                    if (light) {
                        searchEnabled = false;
                    }
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(loadHandler) {
            @Override
            public void doTask() throws BusinessException {
                NetworkAdapter.searchSpecificDevice(DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN(), DeviceAddManager.getDeviceAddInfo().getSn());
                loadHandler.obtainMessage(1, true).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }

    /**
     * A non-null room list, even an empty one, counts as success while loadPending holds: the
     * retry dialog is shown, polling stops and loadPending is cleared so a second late reply does
     * nothing.
     */
    public void loadArcAreaRooms() {
        LCBusinessHandler loadHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    ArrayList<AreaRoomBean> resp = (ArrayList<AreaRoomBean>) msg.obj;
                    if (resp != null && loadPending) {
                        mView.get().showRetryDialog();
                        resume();
                        loadPending = false;
                    }
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(loadHandler) {
            @Override
            public void doTask() throws BusinessException {
                String hostVerifyCode = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String id = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getUserName();
                String pwd = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getRealPwd();
                ArrayList<AreaRoomBean> resp = com.mm.android.care.ProviderManager.getSassProvider().getArcAreaRoomInfo(hostVerifyCode,id,pwd,15000);
                loadHandler.obtainMessage(1,resp).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }

    @Override
    public void init(Context context) {
        AddDeviceUtils.init(context);
    }

    /**
     * Restarts polling from tick 0 with both flags reset; the first tick runs as soon as the
     * handler gets to it.
     */
    @Override
    public void stop() {
        pollCount = 0;
        loadPending = true;
        searchEnabled = true;
        handler.post(pollTask);
    }

    @Override
    public void pause() {
        // Without a device password the model call is skipped entirely.
        String pwd = DeviceAddManager.getDeviceAddInfo().getPwd();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        model.onEventIgnored(DeviceAddManager.getDeviceAddInfo().getSn(), pwd);

    }

    @Override
    public void resume() {
        // Removing the queued tick does not cancel network work already started; those replies
        // still reach their handlers.
        mView.get().showFailure();
        handler.removeCallbacks(pollTask);
    }

    /**
     * The device is only held in memory here, as a login target. Its ip field holds the
     * upper-cased serial, so "ab12cd" becomes "AB12CD", and its id is one past the current
     * "devices" sequence value.
     */
    public Device createDefaultDevice() {
        Device device = new DoorDevice();
        device.setType(1);
        device.setUid(UUID.randomUUID().toString().trim());
        device.setDeviceType(0);
        device.setDeviceName("Default");
        device.setPort("37777");
        device.setIp(DeviceAddManager.getDeviceAddInfo().getSn().toUpperCase(Locale.US));
        device.setUserName(DeviceAddManager.getDeviceAddInfo().getUserName());
        device.setPassWord(DeviceAddManager.getDeviceAddInfo().getPwd());
        device.setId(DBHelper.instance().getSequence("devices") + 1);
        return device;
    }

    /**
     * Acts only when the returned part has online value 2 while a result is pending: the view
     * shows login, an empty-map "ArcOnlineEvent" goes to Flutter, polling stops and loadPending is
     * cleared.
     */
    public void loadArcPartInfo() {
        LCBusinessHandler loadHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    ArcPartInfo arcPartInfo = (ArcPartInfo) msg.obj;
                    if (arcPartInfo != null) {
                        if (arcPartInfo.getOnline() == 2 && loadPending) {
                            mView.get().showLogin();
                            FlutterBoost.instance().sendEventToFlutter("ArcOnlineEvent", new HashMap());
                            resume();
                            loadPending = false;
                        }
                    }
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(loadHandler) {
            @Override
            public void doTask() throws BusinessException {
                String hostVerifyCode = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                String id = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getUserName();
                String pwd = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getRealPwd();
                String deviceVerifyCode = DeviceAddManager.getDeviceAddInfo().getSn();
                ArcPartInfo resp = com.mm.android.care.ProviderManager.getSassProvider().getArcPartInfo(hostVerifyCode,id,pwd,deviceVerifyCode,15000);
                loadHandler.obtainMessage(1,resp).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }
}
