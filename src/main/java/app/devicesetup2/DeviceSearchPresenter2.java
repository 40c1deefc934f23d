/*
 * Searches for one specific device through the ARC gateway. cancelRetry() asks the gateway to
 * start a search; when the gateway answers with an instance id, that id is stored as searchId and
 * pollRunnable starts on the main-thread handler. The runnable runs once a second for ticks 0 to
 * 60 and queries the search on every sixth tick. It shows a response only when its serial number
 * equals the SN being added. retry() tells the gateway to stop the search, hides the search view,
 * and drops all pending posts.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.mvp.RetryPresenter;
import app.mvp.SearchView;
import app.session.DeviceRepository;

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

/**
 * 特定设备搜索模块
 */

public class DeviceSearchPresenter2<T extends SearchView> extends BasePresenter<T> implements RetryPresenter {

    /**
     * Assigned in the constructor, before searchHandler is built there.
     */
    private Context context;
    /**
     * Holds the instance id returned by the start call; polls skip the query while it is empty.
     */
    private String searchId;
    /**
     * Counts pollRunnable runs since the last successful start.
     */
    private int pollTicks = 0;
    private Handler handler;

    public DeviceSearchPresenter2(T view, Context context){
        super(view);
        this.context = context;
        this.handler = new Handler();
        searchHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what){
                    case 0:
                        break;
                    case 1:
                        ArcSearchSpecificDeviceNewResp response = (ArcSearchSpecificDeviceNewResp)msg.obj;
                        // A response without data, or with a different serial number, is dropped
                        // silently.
                        ArcSearchSpecificDeviceNewResp.DataBean data = response.data;
                        if (data != null){
                            String serialNo = data.serialNo;
                            if (serialNo != null && serialNo.equals(DeviceRepository.getAddDeviceInfo().getSn())){
                                mView.get().showSearchResult(response);
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * Assigned in the constructor; every poll task reports through it, and its what=1 case filters
     * responses by serial number.
     */
    LCBusinessHandler searchHandler;

    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Queries on ticks 0, 6, ..., 60, which makes 11 queries over about a minute.
            if (pollTicks % 6 == 0){
                //调用检查方法
                BaseRxOnSubscribe task = new BaseRxOnSubscribe(searchHandler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String sn = DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN();
                        String deviceSN = DeviceRepository.getAddDeviceInfo().getSn();
                        // With no searchId the task returns without posting, so searchHandler
                        // receives nothing for that tick.
                        if (TextUtils.isEmpty(searchId)){
                            return;
                        }
                        ArcSearchSpecificDeviceNewResp response = NetworkAdapter.searchSpecificDeviceNew(sn, deviceSN, searchId);
                        searchHandler.obtainMessage(1, response).sendToTarget();
                    }
                };
                new RxThread().createThread(task);
            }
            if (pollTicks != 60){
                pollTicks++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Tells the gateway to stop the search named by the current searchId; the result goes to a
     * handler that ignores it.
     */
    private void stopSearch(){
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ArcStopSearchSpecificDeviceResp response = NetworkAdapter.stopSearchSpecificDevice(DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN(), searchId);
                handler.obtainMessage(1, response).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    @Override
    public void retry() {
        stopSearch();
        mView.get().hideSearch();
        // Removes every pending callback and message on the presenter's handler, which ends the
        // pollRunnable chain.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void cancelRetry() {
        // This local handler shadows the field, so the poll below is posted through
        // DeviceSearchPresenter2.this.handler.
        LCBusinessHandler handler = new LCBusinessHandler(context){
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what){
                    case 1:
                        ArcStartSearchSpecificDeviceResp response = (ArcStartSearchSpecificDeviceResp)msg.obj;
                        // Polling starts only on a successful response with a non-null instance;
                        // otherwise nothing happens and no message is shown.
                        if (response.success && response.data.getInstance() != null){
                            //开启设备轮询
                            searchId = response.data.getInstance();
                            // Resetting the counter gives each successful start a full 60-tick
                            // window.
                            pollTicks = 0;
                            DeviceSearchPresenter2.this.handler.post(pollRunnable);
                        }
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, context), Toast.LENGTH_SHORT);
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                ArcStartSearchSpecificDeviceResp response = NetworkAdapter.startSearchSpecificDevice(DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN());
                handler.obtainMessage(1, response).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }
}
