/*
 * Presenter for a device's light settings. Each public operation runs one provider call against
 * the device's IP in a BaseRxOnSubscribe task on the shared RxThread, then a handler chooses which
 * view method to call. The device comes from dispatchBundleData or dispatchIntentData, and one of
 * them has to run before any loading call, because every task reads device.getIp(). The light time
 * options fetched by clearChannels are cached in channelIndex and responseMap and reused by later
 * calls, and a successful removeChannel write updates that cache. In the try/catch tasks, what 1
 * means success and what 2 carries an error code in arg1.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

import app.resources2.StringRes2;

import app.contract2.ChannelPresenter2;
import app.contract2.LightConfigView;

/**
 * The ChannelPresenter2 methods are mapped onto light operations: loadChannels reads the
 * brightness gear, refreshChannels and setChannelIndex read and write the work mode, clearChannels
 * and removeChannel read and write the light time, saveChannels and setChannelName read and write
 * the color temperature, and selectChannel reads the schedule.
 */
public class LightPresenter<T extends LightConfigView> extends BasePresenter<T> implements ChannelPresenter2 {
    private Device device;
    /**
     * Matched against ChannelsElement ids in scheduleHandler; nothing in this class changes it
     * from 0, and selectChannel queries only channel 0.
     */
    private int channelId = 0;
    // -1 until the light time options have been loaded from the device
    private int channelIndex = -1;
    /**
     * Light time options keyed by index; lightTimeHandler caches them together with channelIndex,
     * and getChannelMap returns them.
     */
    private TreeMap<Integer, String> responseMap;
    /**
     * Last work mode response, stored only when refreshChannels succeeds and returned by
     * getResponseMap; it stays null until then.
     */
    private ResponseMapInfo responseMapInfo;
    /**
     * Handles refreshChannels results by showing the text for the current work mode index.
     * Example: index 2 with map {1:a, 2:b} shows title b. It shows showLightDone instead when the
     * index is -1, the map is null or empty, the index has no entry, or the query failed.
     */
    private DHBaseHandler workModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (1 == msg.what) {
                responseMapInfo = (ResponseMapInfo) msg.obj;
                int index = responseMapInfo.getIndex();
                // This local shadows the field, so the cached light time map is left untouched
                // here.
                TreeMap<Integer, String> responseMap = responseMapInfo.getResponseMap();
                if (index == -1) {
                    mView.get().showLightDone();
                } else if (responseMap == null || responseMap.size() == 0) {
                    mView.get().showLightDone();
                } else {
                    if (responseMap.get(index) == null) {
                        mView.get().showLightDone();
                    } else {
                        String target = "";
                        if (responseMap.get(index) != null) {
                            target = responseMap.get(index);
                        }
                        mView.get().showLightTitle(target);
                    }
                }
            } else {
                mView.get().showLightDone();
            }
        }
    };
    /**
     * Handles setChannelIndex results; the dialog is hidden first on both outcomes. On success the
     * written index comes back in msg.obj and is shown. Any failure shows showLightBusy, whatever
     * the error code.
     */
    private DHBaseHandler setWorkModeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {
                int channelIndex = (int) msg.obj;
                mView.get().showLightIndex(channelIndex);
            } else {
                mView.get().showLightBusy();
            }
        }
    };
    /**
     * Fills the cache that clearChannels reads. channelIndex is reset to -1 whenever the response
     * can't be shown, so the next clearChannels call queries the device again instead of showing
     * an unusable cache.
     */
    private DHBaseHandler lightTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            if (1 == msg.what) {
                ResponseMapInfo responseMapInfo = (ResponseMapInfo) msg.obj;
                channelIndex = responseMapInfo.getIndex();
                responseMap = responseMapInfo.getResponseMap();
                if (channelIndex == -1) {
                    mView.get().showLightEmpty();
                } else if (responseMap == null || responseMap.size() == 0) {
                    channelIndex = -1;
                    mView.get().showLightEmpty();
                } else {
                    if (responseMap.get(channelIndex) == null) {
                        channelIndex = -1;
                        mView.get().showLightEmpty();
                    } else {
                        // Only a valid index with a matching entry reaches the view, so
                        // showLightOptions always gets a non-empty map here.
                        mView.get().showLightOptions(channelIndex, responseMap);
                    }
                }
            } else {
                mView.get().showLightEmpty();
            }
        }
    };
    /**
     * On success, a cached channelIndex is overwritten with the value just written. Later
     * clearChannels calls then show the new selection without another query.
     */
    private DHBaseHandler setLightTimeHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (1 == msg.what) {
                int index = (Integer) msg.obj;
                // The guard keeps an unloaded cache unloaded. Setting only channelIndex would
                // leave responseMap null, and clearChannels would then show options with a null
                // map.
                if (channelIndex != -1) {
                    channelIndex = index;
                }
                mView.get().showLightLevel(index);
            } else {
                mView.get().showLightSaved();
            }
        }
    };
    /**
     * Handles selectChannel. It scans the channels for ids equal to channelId and keeps the rules
     * of the last match, but the view receives the whole LightTimeSectionInfo and the device IP.
     * Failures show an error tip built from arg1.
     */
    private DHBaseHandler scheduleHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBusiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                LightTimeSectionInfo lightTimeSectionInfo = (LightTimeSectionInfo) msg.obj;
                List<TimeSlice> timeSlices = new ArrayList<>();
                if (lightTimeSectionInfo != null) {
                    List<ChannelsElement> channels = lightTimeSectionInfo.getChannels();
                    for (ChannelsElement ce : channels) {
                        if (ce.getChannelId() == channelId) {
                            timeSlices = ce.getRules();
                        }
                    }
                }
                // timeSlices starts as an empty list, so the view is skipped only when a matching
                // channel returns null rules; a null section info still reaches showTimeSection.
                if (timeSlices != null) {
                    mView.get().showTimeSection(lightTimeSectionInfo, device.getIp());
                }
            } else {
                mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(msg.arg1, mView.get().getContextInfo()));
            }
        }
    };
    /**
     * One RxThread per presenter, shared by every background task below.
     */
    private RxThread rxThread;

    public LightPresenter(T baseView) {
        super(baseView);
        rxThread = new RxThread();
    }

    @Override
    public TreeMap<Integer, String> getChannelMap() {
        return responseMap;
    }

    @Override
    public ResponseMapInfo getResponseMap() {
        return responseMapInfo;
    }

    @Override
    public int getChannelCountValue() {
        // Returns -1 while no valid light time selection is cached.
        return channelIndex;
    }

    @Override
    public void loadChannels() {
        // The handler is bound to the looper of the calling thread, and results are delivered
        // there.
        LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    List<GearInfo> list = (List<GearInfo>) msg.obj;
                    if (list.size() > 0) {
                        // Only the first gear's real value is reported; an empty list reports the
                        // mode as unavailable, with value 0.
                        int model = list.get(0).getRealValue();
                        mView.get().showLightMode(true, model);
                    } else {
                        mView.get().showLightMode(false, 0);
                    }
                } else {
                    mView.get().showLightMode(false, 0);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> attrs = new ArrayList<>();
                attrs.add("slbright");
                // Asks only for the slbright attribute, so the returned list holds gears for that
                // attribute alone.
                List<GearInfo> gearInfos = ProviderManager.getSassProvider().getGear(device.getIp(), attrs, 30000);
                lcBusinessHandler.obtainMessage(1, gearInfos).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void refreshChannels() {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(workModeHandler) {
            @Override
            public void doTask() {
                try {
                    ResponseMapInfo responseMapInfo = ProviderManager.getSassProvider().getSearchLightWorkMode(device.getIp(), 15000);
                    // The handler comes from the subscribe object and may be null; the result is
                    // then dropped without notice.
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(1, responseMapInfo).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        // A non-business exception is reported with error code 1 in arg1.
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void setChannelIndex(int index) {
        // The dialog stays open until setWorkModeHandler hides it on either outcome.
        mView.get().showProgressDialog(StringRes2.progressMessage, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(setWorkModeHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    ProviderManager.getSassProvider().setSearchLightWorkMode(device.getIp(), index, 15000);
                    Handler handler = getHander();
                    if (handler != null) {
                        // The requested index travels back so that the handler can show it.
                        handler.obtainMessage(1, index).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void clearChannels() {
        // Only ask the device when the options are not cached yet
        if (channelIndex == -1) {
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lightTimeHandler) {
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
                            handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                        }
                    }
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            // Cached path: the stored options are shown at once, without a device call or progress
            // dialog.
            mView.get().showLightOptions(channelIndex, responseMap);
        }
    }

    @Override
    public void dispatchBundleData(Bundle args) {
        if (args != null) {
            // The device is replaced only when a bundle is given; a null bundle keeps the earlier
            // device.
            device = (Device) args.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        if (intent != null) {
            // Same rule as dispatchBundleData: a null intent keeps the current device.
            device = (Device) intent.getSerializableExtra("device");
        }
    }

    @Override
    public Device getDevice() {
        return device;
    }


    @Override
    public void setChannelName(final String name) {
        mView.get().showProgressDialog(StringRes2.progressMessage, false);
        LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The name passed in is handed back together with the flag.
                    mView.get().showLightFlag((Boolean) msg.obj, name);
                } else {
                    // Errors here arrive as a BusinessException in msg.obj, not as a code in arg1.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), 0);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = ProviderManager.getSassProvider().setColorTemp(device.getIp(), "", name, 30000);
                // The boolean result is passed along with what 1, and showLightFlag reports its
                // value.
                lcBusinessHandler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void saveChannels() {
        // No progress dialog is opened here, yet the handler hides one on both outcomes.
        LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ColorTempInfo colorTempInfo = (ColorTempInfo) msg.obj;
                    mView.get().showColorTemp(colorTempInfo);
                } else {
                    // A failed color temperature load is reported through showLightFlag(false, "")
                    // instead of an error tip.
                    mView.get().showLightFlag(false, "");
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                ColorTempInfo colorTempInfo = ProviderManager.getSassProvider().getColorTempList(device.getIp(), "", 30000);
                lcBusinessHandler.obtainMessage(1, colorTempInfo).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void removeChannel(int index) {
        // The dialog stays open until setLightTimeHandler hides it.
        mView.get().showProgressDialog(StringRes2.progressMessage, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(setLightTimeHandler) {
            @Override
            public void doTask() throws BusinessException {
                try {
                    ProviderManager.getSassProvider().setLightTime(device.getIp(), index, 15000);
                    Handler handler = getHander();
                    if (handler != null) {
                        // The written index comes back in msg.obj so that setLightTimeHandler can
                        // update the cache.
                        handler.obtainMessage(1, index).sendToTarget();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = getHander();
                    if (handler != null) {
                        handler.obtainMessage(2, e instanceof BusinessException ? ((BusinessException) e).errorCode : 1, 1).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void selectChannel() {
        mView.get().showProgressDialog(StringRes2.progressMessage, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(scheduleHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> channels = new ArrayList<>();
                // Only channel 0 is requested, which matches the initial channelId used to filter
                // the reply.
                channels.add(0);
                LightTimeSectionInfo lightTimeSectionInfo = ProviderManager.getSassProvider().getScheduleTime(device.getIp(), channels, 15000);
                if (scheduleHandler != null) {
                    scheduleHandler.obtainMessage(1, lightTimeSectionInfo).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}
