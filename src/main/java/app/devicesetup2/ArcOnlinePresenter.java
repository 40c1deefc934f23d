/*
 * Waits for an ARC device to come online after it is added, by polling on the main thread once per
 * second and acting only on every fifth tick. disconnect() resets the state and starts
 * pollRunnable. For the "net" add way, each action tick searches for the device through the
 * gateway and then checks whether the part is online, or it fetches the gateway's area-room list.
 * Other add ways check whether the device can be logged in to. Each success path calls stop() to
 * remove pending polls, and isActive gates the async results; polling ends by itself once
 * pollTicks reaches 120.
 */
package app.devicesetup2;

import app.mvp.ConnectPresenter;
import app.mvp.ListActionView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.devicehelper.WifiHelper;
import app.session.DeviceRepository;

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

public class ArcOnlinePresenter<T extends ListActionView, D extends DeviceRepository> extends BasePresenter<T> implements ConnectPresenter {

    /**
     * Built in the constructor as a plain DeviceRepository cast to D; used to configure Wi-Fi in
     * start() and to check the device login while polling.
     */
    private D loginHelper;
    private Handler handler;
    /**
     * Counts pollRunnable runs since disconnect(); the runnable acts only on multiples of 5 and
     * stops rescheduling itself at 120.
     */
    private int pollTicks = 0;
    /**
     * Cleared once an area-room list arrives or the part reports online, so results from tasks
     * still in flight after stop() are ignored.
     */
    public boolean isActive = true;
    /**
     * Stays true until the gateway search call returns; while it is set, relay "net" polls search
     * for the device instead of checking whether it is online.
     */
    private boolean searchPending = true;

    public ArcOnlinePresenter(T view){
        super(view);

        loginHelper = (D) new DeviceRepository();
        handler = new Handler();
    }

    /**
     * Receives login results for the non-"net" ways: message 0 means the device could be logged in
     * to, so polling stops and the list action is dismissed.
     */
    LCBusinessHandler refreshHandler = new LCBusinessHandler() {
        @Override
        public void handleBusiness(Message msg) {
            if (msg.what == 0){
                stop();
                mView.get().dismissListAction();
            }
        }
    };

    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The "net" branch needs isActive; when it is false on a fifth tick, the else-if below
            // runs the login check instead. Example: at pollTicks 10 with a relay gateway and
            // searchPending still true, only searchSpecificDevice runs.
            if (TextUtils.equals(DeviceRepository.getAddDeviceInfo().getArcAddWay(), "net") && pollTicks % 5 == 0 && isActive){
                //配网添加
                if (DeviceRepository.getAddDeviceInfo().getRelayProNet()){
                    //调用search接口进行轮询
                    if (searchPending){
                        searchSpecificDevice();
                    } else {
                        checkPartOnline();
                    }
                } else {
                    fetchAreaRooms();
                }
            } else if(pollTicks % 5 == 0){
                // With a stored account password the repository does the check; otherwise a login
                // with a freshly built device record is tried on a pool thread.
                if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
                    loginHelper.checkDeviceLogin(refreshHandler);
                }else {
                    DMSSThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Device device = createDoorDevice();
                            // A nonzero handle counts as a successful login; a zero handle posts
                            // nothing, so the next fifth tick tries again.
                            if (LoginModule.instance().getLoginHandleCare(device).handle != 0){
                                refreshHandler.obtainMessage(0).sendToTarget();
                            }
                        }
                    });

                }
            }

            // Reschedules itself one second later until pollTicks reaches 120, so the runnable
            // runs 121 times and acts on 25 of those runs (ticks 0, 5, ..., 120).
            if (pollTicks != 120){
                pollTicks++;
                handler.postDelayed(this, 1000);
            }
        }

    };

    /**
     * Asks the gateway, identified by its SN, to search for the device SN on an RxThread worker.
     * Only the what=1 message posted after the call returns clears searchPending; any other
     * message leaves it set, so the next action tick searches again.
     */
    private void searchSpecificDevice(){
        LCBusinessHandler businessHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what){
                    case 0:
                        break;
                    case 1:
                        if ((boolean)msg.obj){
                            searchPending = false;
                        }
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                NetworkAdapter.searchSpecificDevice(DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN(), DeviceRepository.getAddDeviceInfo().getSn());
                businessHandler.obtainMessage(1, Boolean.TRUE).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    @Override
    public void connect(Context context) {
        WifiHelper.unbindProcessFromWifi(context);
    }

    /**
     * Fetches the gateway's area-room list with a 15000 ms timeout on a worker thread. Any
     * non-null list, even an empty one, counts as success: the list action is shown, polling stops
     * and isActive is cleared.
     */
    public void fetchAreaRooms(){
        LCBusinessHandler businessHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what){
                    case 0:
                        break;
                    case 1:
                        ArrayList<AreaRoomBean> list = (ArrayList<AreaRoomBean>)msg.obj;
                        if(list!=null && isActive){
                            mView.get().showListAction();
                            stop();
                            isActive = false;
                        }
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String ip = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                String pwd = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();
                int timeOut = 15000;
                ArrayList<AreaRoomBean> list = com.mm.android.care.ProviderManager.getSassProvider().getArcAreaRoomInfo(ip, userName, pwd, timeOut);
                businessHandler.obtainMessage(1, list).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Starts a fresh round: all three state fields go back to their initial values before
     * pollRunnable is posted, so the first run acts at once on tick 0.
     */
    @Override
    public void disconnect() {
        pollTicks = 0;
        isActive = true;
        searchPending = true;
        handler.post(pollRunnable);
    }

    @Override
    public void start() {
        String pwd = DeviceRepository.getAddDeviceInfo().getPwd();
        // Wi-Fi is configured only when the add-device info holds a non-empty password.
        if (!TextUtils.isEmpty(pwd)){
            loginHelper.configureWifi(DeviceRepository.getAddDeviceInfo().getSn(), pwd);
        }
    }

    /**
     * Removes only the pending posts of pollRunnable; tasks already started still deliver their
     * results, which the isActive checks in the area-room and part handlers then filter out.
     */
    @Override
    public void stop() {
        mView.get().refreshListAction();
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * Builds a door-device record for the login attempt: a random UUID, the device SN upper-cased
     * with Locale.US as its IP, port 37777, and the add-device user name and password. Example: if
     * DBHelper returns 7 for the "devices" sequence, the id is 8.
     */
    public Device createDoorDevice(){
        Device device = new DoorDevice();
        device.setType(1);
        device.setUid(UUID.randomUUID().toString().trim());
        device.setDeviceType(0);
        device.setDeviceName("Default");
        device.setPort("37777");
        device.setIp(DeviceRepository.getAddDeviceInfo().getSn().toUpperCase(Locale.US));
        device.setUserName(DeviceRepository.getAddDeviceInfo().getUserName());
        device.setPassWord(DeviceRepository.getAddDeviceInfo().getPwd());
        device.setId(DBHelper.instance().getSequence("devices") + 1);
        return device;
    }

    //检测子设备是否在线
    public void checkPartOnline(){
        // Queries the gateway, on a worker thread with a 15000 ms timeout, for the part whose id
        // is the device SN being added.
        LCBusinessHandler businessHandler = new LCBusinessHandler(mView.get().getContextInfo()) {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what){
                    case 0:
                        break;
                    case 1:
                        ArcPartInfo info = (ArcPartInfo) msg.obj;
                        if (info != null){
                            // Only an online value of 2 while still active ends the wait: the list
                            // action is hidden, Flutter receives "ArcOnlineEvent" with an empty
                            // map, and polling stops. A null info or any other value waits for the
                            // next action tick.
                            if (info.getOnline() == 2 && isActive){
                                mView.get().hideListAction();
                                FlutterBoost.instance().sendEventToFlutter("ArcOnlineEvent", new HashMap());
                                stop();
                                isActive = false;
                            }
                        }
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String ip = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                String userName = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getUserName();
                String pwd = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getRealPwd();
                String deviceId = DeviceRepository.getAddDeviceInfo().getSn();
                int timeOut = 15000;

                ArcPartInfo partInfo = com.mm.android.care.ProviderManager.getSassProvider().getArcPartInfo(ip, userName, pwd, deviceId, timeOut);
                businessHandler.obtainMessage(1, partInfo).sendToTarget();
            }
        };
        new RxThread().createThread(task);


    }
}
