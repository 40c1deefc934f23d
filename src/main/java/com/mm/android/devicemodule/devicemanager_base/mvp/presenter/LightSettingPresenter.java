/*
 * Drives a light settings screen for one device: it loads and sets the work mode, light time and
 * color temperature, and loads the schedule and the brightness gear. The device must be delivered
 * first through dispatchBundleData or dispatchIntentData, because every background task reads its
 * IP. Each operation runs one SaaS provider call on the shared RxThread and posts a message whose
 * what is 1 on success or 2 with an error code in arg1. A handler for that operation turns the
 * message into view callbacks. Light time replies are cached in currentIndex and responseMap, so
 * repeat loads and later sets share that state.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ability.DeviceDetailPresenter2;
import ability.LightSettingView;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.ColorTempInfo;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.unifiedapimodule.ProviderManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import resources6.StringRes2;

public class LightSettingPresenter<T extends LightSettingView> extends BasePresenter<T> implements DeviceDetailPresenter2 {
    private RxThread rxThread = new RxThread();
    /**
     * Channel whose schedule rules scheduleHandler looks for; it is private and assigned only in
     * the constructor, so in this class it is always 0.
     */
    private int channelId;
    /**
     * Set only by dispatchBundleData or dispatchIntentData from the "device" extra; it stays null
     * until then, and every provider call reads its IP.
     */
    private Device device;

    /**
     * Index of the current light time in responseMap, or -1 when no valid light time reply is
     * cached; -1 makes loadLightTime query the device.
     */
    private int currentIndex;
    /**
     * Last work-mode reply, stored even when its index is -1 or has no entry in its map;
     * getResponseInfo returns it as is.
     */
    private ResponseMapInfo responseInfo;
    /**
     * Options map from the last light time reply, keyed by index and read together with
     * currentIndex.
     */
    private TreeMap<Integer, String> responseMap;

    public LightSettingPresenter(T view) {
        super(view);
        channelId = 0;
        currentIndex = -1;
    }

    /**
     * Shows the work mode text only when the reply's index is not -1 and its map holds a non-null
     * entry for that index; every other case, including a what 2 message, calls
     * onWorkModeLoadFailed. For example, index 1 with map {0:"a", 1:"b"} shows "b", while index 2
     * with the same map fails.
     */
    private DHBaseHandler workModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (1 == msg.what) {
                responseInfo = (ResponseMapInfo) msg.obj;
                int index = responseInfo.getIndex();
                TreeMap<Integer, String> map = responseInfo.getResponseMap();
                if (index == -1) {
                    mView.get().onWorkModeLoadFailed();
                } else if (map != null && map.size() != 0) {
                    if (map.get(index) != null) {
                        String responseStr = "";
                        if (map.get(index) != null) {
                            responseStr = map.get(index);
                        }
                        mView.get().showWorkMode(responseStr);

                    } else {
                        mView.get().onWorkModeLoadFailed();
                    }
                } else {
                    mView.get().onWorkModeLoadFailed();
                }
            } else {
                mView.get().onWorkModeLoadFailed();
            }
        }
    };

    /**
     * Hides the progress dialog before either outcome, then reports the mode that setWorkMode's
     * task sent back boxed in obj.
     */
    private DHBaseHandler setWorkModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(final Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {//设置成功
                int workMode = (int) msg.obj;
                mView.get().onWorkModeSetSuccess(workMode);
            } else {
                mView.get().onWorkModeSetFailed();
            }
        }
    };

    private DHBaseHandler lightTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (1 == msg.what) {//成功
                ResponseMapInfo responseMapInfo = (ResponseMapInfo) msg.obj;
                // The index and map are cached before validation. An invalid reply resets the index
                // to -1, so only a valid reply makes later loadLightTime calls reuse this cache.
                currentIndex = responseMapInfo.getIndex();
                responseMap = responseMapInfo.getResponseMap();
                if (currentIndex == -1) {
                    mView.get().onLightTimeLoadFailed();
                } else if (responseMap != null && responseMap.size() != 0) {
                    if (responseMap.get(currentIndex) != null) {
                        mView.get().onLightTimeLoaded(currentIndex, responseMap);
                    } else {
                        currentIndex = -1;
                        mView.get().onLightTimeLoadFailed();
                    }
                } else {
                    currentIndex = -1;
                    mView.get().onLightTimeLoadFailed();
                }
            } else {
                // A failed request leaves currentIndex unchanged, and it is still -1 because
                // loadLightTime only queries the device when nothing is cached.
                mView.get().onLightTimeLoadFailed();
            }
        }
    };

    private DHBaseHandler setLightTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {//设置亮灯时间成功
                int index = (int) msg.obj;
                // When a map is cached, the value just set becomes the cached index. For example,
                // after setLightTime2(2) succeeds, currentIndex is 2 and the next loadLightTime
                // shows the cached map at index 2 without a request.
                if (currentIndex != -1) {
                    currentIndex = index;
                }
                mView.get().onLightTimeSetSuccess(index);
            } else {
                mView.get().onLightTimeSetFailed();
            }
        }
    };

    /**
     * Keeps the rules of the last channel whose id equals channelId. currentChannelElement starts
     * as an empty list, so a null info still reaches onScheduleLoaded; only a matching channel
     * with null rules stops the callback.
     */
    private DHBaseHandler scheduleHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                LightTimeSectionInfo info = (LightTimeSectionInfo) msg.obj;
                List<TimeSlice> currentChannelElement = new ArrayList<>();
                if (info != null) {
                    List<ChannelsElement> channelsElements = info.getChannels();
                    for (ChannelsElement channelsElement : channelsElements) {
                        if (channelsElement.getChannelId() == channelId) {
                            currentChannelElement = channelsElement.getRules();
                        }
                    }
                }
                if (currentChannelElement != null) {
                    mView.get().onScheduleLoaded(info, device.getIp());
                }
            } else {
                // On failure the error code in arg1 is turned into a toast text.
                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo(), new int[0]));
            }
        }
    };

    @Override
    public void loadWorkMode() {
        // No progress dialog is shown for this load. The reply goes to workModeHandler, and any
        // exception becomes a what 2 message whose arg1 is the business error code, or 1 for other
        // exceptions.
        rxThread.createThread(new BaseRxOnSubscribe(workModeHandler) {
            @Override
            public void doTask() {
                try {
                    ResponseMapInfo workModeResult = ProviderManager.getSassProvider().getSearchLightWorkMode(device.getIp(), 15000);
                    // getHander can return null, and then no message is sent and the view gets no
                    // callback.
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(1, workModeResult).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        int errorId = 1;
                        if (e instanceof BusinessException) {
                            errorId = ((BusinessException) e).errorCode;
                        }
                        handler.obtainMessage(2, errorId, 1).sendToTarget();
                    }
                }
            }
        });
    }

    @Override
    public void loadSchedule() {
        // Unlike the other loads, this task catches nothing, so provider exceptions propagate out
        // of doTask.
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        rxThread.createThread(new BaseRxOnSubscribe(scheduleHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> integerList = new ArrayList<Integer>();
                integerList.add(0);
                // The request lists only channel 0, the same value channelId holds.
                LightTimeSectionInfo lightTimeSectionInfo = ProviderManager.getSassProvider().getScheduleTime(device.getIp(), integerList, 15 * 1000);
                if (scheduleHandler != null) {
                    // Posts straight to the scheduleHandler field rather than through getHander.
                    scheduleHandler.obtainMessage(1, lightTimeSectionInfo).sendToTarget();
                }
            }
        });
    }

    @Override
    public void setWorkMode(final int workMode) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        rxThread.createThread(new BaseRxOnSubscribe(setWorkModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    ProviderManager.getSassProvider().setSearchLightWorkMode(device.getIp(), workMode, 15000);
                    Handler handler = getHander();
                    if (handler != null) {
                        // The success callback reports the mode that was requested, not a value
                        // read back from the device.
                        handler.obtainMessage(1, workMode).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        int errorId = 1;
                        if (e instanceof BusinessException) {
                            errorId = ((BusinessException) e).errorCode;
                        }
                        handler.obtainMessage(2, errorId, 1).sendToTarget();
                    }
                }
            }
        });
    }

    @Override
    public void loadLightTime() {
        // A cached valid reply is shown at once with no request; only -1 triggers a device query.
        if (currentIndex == -1) {
            rxThread.createThread(new BaseRxOnSubscribe(lightTimeHandler) {
                @Override
                public void doTask() throws BusinessException {
                    try {
                        ResponseMapInfo responseMapInfo = ProviderManager.getSassProvider().getLightTime(device.getIp(), 15000);
                        Handler handler = getHander();
                        if (handler != null) {
                            handler.obtainMessage(1, responseMapInfo).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Handler handler = getHander();
                        if (handler != null) {
                            //错误码用1来表示
                            int errorId = 1;
                            if (e instanceof BusinessException) {
                                errorId = ((BusinessException) e).errorCode;
                            }
                            handler.obtainMessage(2, errorId, 1).sendToTarget();
                        }
                    }
                }
            });
        } else {
            mView.get().onLightTimeLoaded(currentIndex, responseMap);
        }
    }

    @Override
    public void setLightTime(final int lightTime) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        rxThread.createThread(new BaseRxOnSubscribe(setLightTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    ProviderManager.getSassProvider().setLightTime(device.getIp(), lightTime, 15000);
                    Handler handler = getHander();
                    if (handler != null) {
                        // lightTime is sent back so setLightTimeHandler can update currentIndex
                        // when a map is cached.
                        handler.obtainMessage(1, lightTime).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        int errorId = 1;
                        if (e instanceof BusinessException) {
                            errorId = ((BusinessException) e).errorCode;
                        }
                        handler.obtainMessage(2, errorId, 1).sendToTarget();
                    }
                }
            }
        });
    }

    @Override
    public void loadColorTemp() {
        // The handler is bound to the calling thread's looper, so this must be called on a thread
        // that has one. It hides a progress dialog that this method never shows.
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ColorTempInfo result = (ColorTempInfo) msg.obj;
                    mView.get().onColorTempInfoLoaded(result);
                } else {
                    // Any message other than success reports a failed load with an empty value.
                    mView.get().onColorTempLoaded(false, "");
                }
            }
        };

        rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                // The second argument is an empty string, and the timeout of 30000 is twice the
                // 15000 used for work mode and light time.
                ColorTempInfo colorInfo = ProviderManager.getSassProvider().getColorTempList(device.getIp(), "", 30000);
                businessHandler.obtainMessage(1, colorInfo).sendToTarget();
            }
        });
    }

    @Override
    public void setColorTemp(final String colorTemp) {
        mView.get().showProgressDialog(StringRes2.devicemanager_base_loading, false);
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // There are three outcomes: what 1 with TRUE confirms colorTemp; what 1 with false
                // shows the tip for the generic code 1; anything else casts obj to
                // BusinessException, so failure messages must carry one.
                if (msg.what == 1 && Boolean.TRUE.equals(msg.obj)) {
                    mView.get().onColorTempLoaded(true, colorTemp);
                } else if (msg.what == 1) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(1, mView.get().getContextInfo(), new int[0]), 0);
                } else {
                    BusinessException e = (BusinessException) msg.obj;
                    String errorTip = UniBusinessErrorTip.getErrorTip(e, mView.get().getContextInfo(), new int[0]);
                    mView.get().showToastInfo(errorTip, 0);
                }
            }
        };

        rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean isSuccess = ProviderManager.getSassProvider().setColorTemp(device.getIp(), "", colorTemp, 30000);
                businessHandler.obtainMessage(1, isSuccess).sendToTarget();
            }
        });
    }

    @Override
    public void loadGear() {
        // Reports the real value of the first GearInfo in the reply. An empty list or a message
        // other than success gives onGearLoaded(false, 0).
        LCBusinessHandler businessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @SuppressWarnings("unchecked")
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<GearInfo> result = (List<GearInfo>) msg.obj;
                    if (result.size() > 0) {
                        int gearState = result.get(0).getRealValue();
                        mView.get().onGearLoaded(true, gearState);
                    } else {
                        mView.get().onGearLoaded(false, 0);
                    }
                } else {
                    mView.get().onGearLoaded(false, 0);
                }
            }
        };

        rxThread.createThread(new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> fields = new ArrayList<>();
                fields.add("slbright");
                // The only requested field is "slbright", and the reply list is passed to the
                // handler unchanged.
                List<GearInfo> info = ProviderManager.getSassProvider().getGear(device.getIp(), fields, 30000);
                businessHandler.obtainMessage(1, info).sendToTarget();
            }
        });
    }

    @Override
    public ResponseMapInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public TreeMap<Integer, String> getResponseMap() {
        return responseMap;
    }

    @Override
    public int getIndex() {
        // -1 means no valid light time is cached.
        return currentIndex;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // A null bundle leaves the current device unchanged.
        if (bundle != null) {
            device = (Device) bundle.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        // A null intent leaves the current device unchanged.
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("device");
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
