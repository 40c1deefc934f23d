/*
 * Queries alarm hubs for a site and device and sets a talk mode on background threads, and starts
 * or stops talk through the talk provider from ProviderManager, reporting each outcome to the
 * view. The two background tasks are run by RxThread and post a message back through a Handler
 * built on the caller's looper. Code 1 in that message means success and 2 means failure, and
 * handleBusiness turns the code into the matching view callback. talkAction shows a progress
 * dialog first, then the listener callbacks hide it, show toasts, report success or disconnection,
 * or shut the view down.
 */
package com.mm.android.care.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.listener.TalkerStateListener;
import com.mm.android.sassmodule.repo.network.AlarmHub;
import com.mm.android.sassmodule.repo.network.AlarmHubParams;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

import java.util.ArrayList;
import java.util.List;

public class PirTalkPresenter<T extends PirTalkContract.View> extends BasePresenter<T> implements PirTalkContract.Presenter {

    /**
     * Used to build both handlers, passed to the talk provider, and used to resolve toast strings
     * in onTalkResult.
     */
    private Context mContext;
    private RxThread mRxThread;

    public PirTalkPresenter(Context context, T view) {
        super(view);
        mRxThread = new RxThread();
        mContext = context;
    }

    /**
     * Lets the anonymous TalkerStateListener in talkAction reach the context given to the
     * constructor.
     */
    static Context getContext(PirTalkPresenter presenter) {
        return presenter.mContext;
    }

    @Override
    public void prepareDeviceOnline(String siteId, String deviceId) {
        // Bound to the calling thread's looper, so handleBusiness runs on that thread and not on
        // the worker thread where doTask runs.
        final Handler alarmHubHandler = new LCBusinessHandler(mContext, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    // Only reached with code 1, which doTask sends only for a non-empty list, so
                    // obj is that list.
                    ArrayList<AlarmHub> list = (ArrayList) message.obj;
                    mView.get().queryDeviceSuccess(list);
                } else {
                    mView.get().queryDeviceFail(new BusinessException());
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(alarmHubHandler) {
            // Built once when the subscribe object is created, capturing siteId and deviceId; the
            // other text and list fields are left empty.
            private final AlarmHubParams params = new AlarmHubParams(1, 20, siteId, "", new ArrayList<>(), deviceId, "");

            @Override
            public void doTask() {
                List<AlarmHub> arrayList = NetworkAdapter.getInstance().getAlarmHubListBySite(params);
                // An empty result counts as failure: when no hub is found the view gets
                // queryDeviceFail with a new BusinessException instead of an empty list.
                alarmHubHandler.obtainMessage(arrayList.isEmpty() ? 2 : 1, arrayList).sendToTarget();
            }
        };

        if (mRxThread != null) {
            mRxThread.createThread(subscribe);
        }
    }

    @Override
    public void setTalkMode(final DeviceEntity deviceEntity, final String mode, final int channel, final String callType) {
        // mode is captured so both view callbacks report which mode was requested.
        final Handler talkModeHandler = new LCBusinessHandler(mContext, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message message) {
                if (message.what == 1) {
                    mView.get().setTalkModeSuccess(mode);
                } else {
                    mView.get().setTalkModeFail(mode);
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(talkModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = NetworkAdapter.getInstance().setTalkMode(mode, channel, deviceEntity.getSN(), callType);
                // The boolean result maps to code 1 or 2; if setTalkMode throws, this method sends
                // no message.
                talkModeHandler.obtainMessage(result ? 1 : 2).sendToTarget();
            }
        };

        if (mRxThread != null) {
            mRxThread.createThread(subscribe);
        }
    }

    @Override
    public void stopTalk() {
        // Delegates only; no view callback or dialog change happens here.
        ProviderManager.getDMSSTalkProvider().stopTalk();
    }

    @Override
    public void talkAction(Device device, int talkCmd) {
        // Only onNoTalkAbility, onTalkResult and onTalkSuccess hide this dialog; the other listener
        // callbacks leave it showing.
        mView.get().showProgressDialog();
        ProviderManager.getDMSSTalkProvider().talkAction(mContext, device, talkCmd, new TalkerStateListener() {
            @Override
            public void onNoTalkAbility() {
                LogUtil.d("hsv,", "onNoTalkAbility");
                mView.get().hideProgressDialog();
                mView.get().showToastInfo(R.string.Alarm_Linkage_Intercom_Unsupport);
            }

            @Override
            public void onTalkBusyLine() {
                LogUtil.d("hsv,", "onTalkBusyLine");
                // The toast is shown but the progress dialog stays up.
                mView.get().showToastInfo(R.string.play_module_video_busy_line);
            }

            @Override
            public void onTalkFail() {
                LogUtil.d("hsv,", "onTalkFail");
                // Reports the disconnect to the view without hiding the progress dialog.
                mView.get().talkDisconnected();
            }

            @Override
            public void onTalkResult(String error, int timeout) {
                LogUtil.d("hsv", "error = " + error + "  type = " + timeout);
                mView.get().hideProgressDialog();
                String msg;
                // Each known error code maps to one string resource, and any other code leaves msg
                // empty; a null error would throw a NullPointerException in this switch.
                switch (error) {
                    case "1001":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.channel_no_bind_siren);
                        break;
                    case "1002":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.out_of_time_limit);
                        break;
                    case "1003":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.hub_talk_back_disabled);
                        break;
                    case "20023":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.web_cos_errorcode_DC10020530);
                        break;
                    case "503000":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.talk_disconnected);
                        break;
                    case "503009":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.play_module_video_busy_line);
                        break;
                    case "1004":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.hub_lccall_disabled);
                        break;
                    case "1005":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.siren_no_bind_room);
                        break;
                    case "1006":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.siren_talk_disabled);
                        break;
                    case "1007":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.ServiceCode_DC00020009);
                        break;
                    case "1008":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.device_module_setting_device_offline);
                        break;
                    case "1009":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.web_cos_errorcode_DC10020104);
                        break;
                    case "1010":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.gateway_channel_using_toast);
                        break;
                    case "1011":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.talk_fail_signal_interference);
                        break;
                    case "1012":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.mobile_common_bec_operate_fail);
                        break;
                    case "1013":
                        msg = getContext(PirTalkPresenter.this).getString(R.string.Alarm_Linkage_Intercom_Unsupport);
                        break;
                    default:
                        msg = "";
                        break;
                }
                // Fallback for unmatched codes: error "42" with timeout 99 shows the generic error
                // string, while error "42" with timeout 0 shows no toast.
                if (msg.isEmpty() && timeout == 99) {
                    msg = getContext(PirTalkPresenter.this).getString(R.string.mobile_common_bec_ua_error);
                }
                if (!msg.isEmpty()) {
                    mView.get().showToastInfo(msg);
                }
                // Called after every result, whether or not a toast was shown.
                mView.get().shutDown();
            }

            @Override
            public void onTalkStop() {
                // Only logs; the view is not told and the dialog is untouched.
                LogUtil.d("hsv,", "onTalkStop");
            }

            @Override
            public void onTalkSuccess() {
                LogUtil.d("hsv,", "onTalkSuccess");
                mView.get().hideProgressDialog();
                mView.get().talkActionSuccess();
            }
        });
    }
}
