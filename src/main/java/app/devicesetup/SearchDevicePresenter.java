/*
 * Starts a search for one device on the gateway and keeps the instance token from the reply. Every
 * six seconds, for up to 60 ticks, it asks whether the device was found. A reply whose serial
 * equals the added device's SN is passed to the view, but polling keeps going until the tick limit
 * or toggle(). toggle() asks the gateway to stop the search, hides progress and drops any queued
 * ticks.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.contract.SpecificSearchView;
import app.contract.SwitchPresenter;
import app.deviceadd.DeviceAddManager;

import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceResp;
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceResp;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

public class SearchDevicePresenter<T extends SpecificSearchView> extends BasePresenter<T> implements SwitchPresenter {
    /**
     * One handler receives every poll reply, so it outlives single ticks and must exist before the
     * first one.
     */
    LCBusinessHandler searchHandler;
    private Context context;

    private int pollCount = 0;
    /**
     * Set only by a successful start reply; polling and stop both send it to the gateway.
     */
    private String searchToken;
    private Handler handler;
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Ticks 0, 6, … 60 query, 11 in all, roughly one minute.
            if (pollCount % 6 == 0) {
                BaseRxOnSubscribe task = new BaseRxOnSubscribe(searchHandler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String sn = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN();
                        String sn1 = DeviceAddManager.getDeviceAddInfo().getSn();
                        // Without a token the task ends quietly and no message reaches
                        // searchHandler.
                        if (TextUtils.isEmpty(searchToken)) return;
                        ArcSearchSpecificDeviceNewResp resp = NetworkAdapter.searchSpecificDeviceNew(sn,sn1,searchToken);
                        searchHandler.obtainMessage(1, resp).sendToTarget();
                    }
                };
                RxThread rxThread = new RxThread();
                rxThread.createThread(task);
            }
            if (pollCount == 60) {
                return;
            }
            pollCount++;
            handler.postDelayed(this, 1000);
        }
    };


    public SearchDevicePresenter(T view, Context context) {
        super(view);
        // the context field is not yet assigned here, so the handler takes the parameter
        searchHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // Replies with no data or another serial are ignored.
                if (msg.what == 1) {
                    final ArcSearchSpecificDeviceNewResp searchDeviceResp = (ArcSearchSpecificDeviceNewResp) msg.obj;
                    ArcSearchSpecificDeviceNewResp.DataBean data = searchDeviceResp.data;
                    if (data != null) {
                       String serialNo = data.serialNo;
                       if (serialNo != null && serialNo.equals(DeviceAddManager.getDeviceAddInfo().getSn())) {
                           mView.get().showSpecificResult(searchDeviceResp);
                       }
                    }
                }
            }
        };
        this.context = context;
        handler = new Handler();
    }

    /**
     * The stop reply is not acted on; the call uses whatever token the last successful start set.
     */
    private void stopSearch() {
        LCBusinessHandler stopHandler = new LCBusinessHandler(context){
            @Override
            public void handleBusiness(Message msg) {

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(stopHandler) {
            @Override
            public void doTask() throws BusinessException {
                ArcStopSearchSpecificDeviceResp resp =  NetworkAdapter.stopSearchSpecificDevice(DeviceAddManager.
                        getDeviceAddInfo().getAboutGateDevice().getSN(),searchToken);
                stopHandler.obtainMessage(1,resp).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }

    @Override
    public void toggle() {
        stopSearch();
        mView.get().hideProgress();
        // Clears only this handler's queue; poll replies travel through searchHandler and can
        // still show a result after this.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refresh() {
        LCBusinessHandler startHandler = new LCBusinessHandler(context){
            @Override
            public void handleBusiness(Message msg) {
                if (1 == msg.what) {
                    ArcStartSearchSpecificDeviceResp resp = (ArcStartSearchSpecificDeviceResp) msg.obj;
                    // Polling starts only when the start reply reports success and carries an
                    // instance, and it restarts from tick 0.
                    if (resp.success && resp.data.getInstance() != null ) {
                        searchToken = resp.data.getInstance();
                        pollCount = 0;
                        handler.post(pollTask);
                    }
                } else {
                    // Any code other than 1 is taken to carry a BusinessException, which is shown
                    // as a toast.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(startHandler) {
            @Override
            public void doTask() throws BusinessException {
                ArcStartSearchSpecificDeviceResp resp =  NetworkAdapter.startSearchSpecificDevice(DeviceAddManager.
                getDeviceAddInfo().getAboutGateDevice().getSN());
                startHandler.obtainMessage(1,resp).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(task);
    }
}
