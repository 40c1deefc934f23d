/*
 * Presenter for a stream-settings screen covering one device, or one of its channels. It loads the
 * stored preview stream, playback stream and play-size values, lets the view change them, and
 * writes them back to local records and, in some paths, to a server. dispatchIntentData must run
 * first, because almost every method dereferences the device it reads; a channel number of -1
 * means the whole device. stopCloud fills previewType, playbackType and videoPlaySize; the setters
 * change those fields and make the save control visible; openCloudSettings then persists them and
 * posts a DEVICE_PREVIEW_STREAM_MODITY event. The remaining methods run resolution, frame-reverse,
 * wide-dynamic and privacy-masking queries and updates as rxThread tasks, whose results come back
 * through LCBusinessHandler messages. Devices with an id of at least 1000000 go through the
 * account-scoped DeviceDao and ChannelDao; all other devices go through DeviceManager and
 * ChannelManager.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import ability.CloudSettingsPresenter;
import ability.SwitchesView;
import config2.DeviceCloudApi;
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionParam;
import com.talberel.autonet.smbcommonandroid.bean.GetOcclusionRegionResp;
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionParam;
import com.talberel.autonet.smbcommonandroid.bean.SetOcclusionRegionResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceExtensionKt;
import com.mm.android.mobilecommon.entity.Resolution;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DeviceResolutionInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.galtedex.protocol.projson.SmbCommonApiFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import resources6.StringRes2;

public class DeviceStreamConfigPresenter<T extends SwitchesView> extends BasePresenter<T> implements CloudSettingsPresenter {
    /**
     * Two localized labels added in the constructor and handed out unchanged by getCloudItems.
     */
    private ArrayList<String> cloudItems;
    /**
     * Two localized labels added in the constructor and handed out unchanged by getCloudNames.
     */
    private ArrayList<String> cloudNames;
    /**
     * Worker that runs every background task here, through createThreadWithThreadPool or
     * createThread; each task reports back through its own handler.
     */
    private RxThread rxThread;
    /**
     * Position of the selected resolution mode in getCloudIds(). showCloudLoading sets it from the
     * server's reply and setCloudDays from the view; resetCloud sends the mode at this position,
     * so it only means something once resolutionInfo is loaded.
     */
    private int resolutionIndex;
    /**
     * Maps a resolution mode key to its display name. loadResolutionMap fills it from channel 0's
     * stored JSON, and getCloudName checks it before its built-in fallbacks.
     */
    private HashMap<String, String> resolutionMap;
    /**
     * Last resolution reply from showCloudLoading; while it is null, getCloudIds returns an empty
     * list and resetCloud rejects any index.
     */
    private DeviceResolutionInfo resolutionInfo;
    /**
     * Play-size index the user has chosen. It is sent as the request's enable value and written
     * into the device or channel records.
     */
    private int videoPlaySize;
    /**
     * Play size loaded by stopCloud. Events compare it with the stored size to set bool_param.
     */
    private int lastVideoPlaySize;
    /**
     * Channel number from the intent, or -1 for the whole device. Remote calls turn -1 into
     * channel "0".
     */
    private int channelNum;
    /**
     * Preview stream choice in view terms: 0 is "main" and anything else "sub". It is stored as 2
     * or 3 for id >= 1000000 devices and as 0 or 1 for the others.
     */
    private int previewType;
    /**
     * Playback stream choice in view terms, 0 for "main" and 1 for "sub". It is stored as 1 or 2
     * and sent in events as playbackType + 1.
     */
    private int playbackType;
    private Device device;
    private ChannelDao channelDao;
    /**
     * Count of outstanding remote saves started by openCloudSettings. onOpenFailed shows the
     * failure only once this reaches zero; while it is null, a failure shows at once.
     */
    private AtomicInteger pendingCount;
    /**
     * Value of the intent extra isFromPageV2, returned by isCloudRecording.
     */
    private boolean fromPageV2;
    /**
     * Privacy-masking data from the last successful refreshCloudList. setCloudAuto does nothing
     * until this is set, and it reuses this object's regionInfo.
     */
    private GetOcclusionRegionResp.DataBean occlusionData;
    Handler uiHandler;

    public DeviceStreamConfigPresenter(T view, Context context) {
        super(view);
        this.fromPageV2 = false;
        this.cloudItems = new ArrayList<>();
        this.cloudNames = new ArrayList<>();
        this.rxThread = new RxThread();
        this.resolutionIndex = 0;
        this.resolutionMap = new HashMap<>();
        this.uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
        // DAO for the current account, kept for loadResolutionMap; the other methods fetch their
        // own instance each time.
        this.channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
        // cloudItems and cloudNames each receive exactly two strings here, in this order.
        this.cloudItems.add(context.getString(StringRes2.bi));
        this.cloudItems.add(context.getString(StringRes2.Hh));
        this.cloudNames.add(context.getString(StringRes2.Ch));
        this.cloudNames.add(context.getString(StringRes2.Fh));
    }

    /**
     * Null-checks both the view reference and its target, because the view may already be gone
     * when a save finishes.
     */
    private void hideLoadingView() {
        if (this.mView != null) {
            if (this.mView.get() != null) {
                this.mView.get().hideSwitchLoading();
            }
        }
    }

    /**
     * Reads a device map when channelIndex is -1, and otherwise that channel's map. It falls back
     * to the device map only when there is no channel array at all, so a channel array that lacks
     * the index gives false. Example: channelArray {2: {wideDynamic: "ON"}} gives true for index 2
     * and false for index 3. A missing key yields null, which never equals "on".
     */
    public static boolean isSwitchOn(String key, int channelIndex, AbilityStatusInfo abilityStatusInfo) {
        if (abilityStatusInfo == null) {
            return false;
        }
        HashMap<String, String> map;
        if (channelIndex == -1) {
            if (abilityStatusInfo.getDeviceMap() == null) {
                return false;
            }
            map = abilityStatusInfo.getDeviceMap();
        } else {
            if (abilityStatusInfo.getChannelArray() != null) {
                map = abilityStatusInfo.getChannelArray().get(channelIndex);
                if (map == null) {
                    return false;
                }
            } else if (abilityStatusInfo.getDeviceMap() != null) {
                map = abilityStatusInfo.getDeviceMap();
            } else {
                return false;
            }
        }
        // The comparison ignores case, so "ON", "On" and "on" all count as switched on.
        return "on".equalsIgnoreCase(map.get(key));
    }

    /**
     * Only openCloudDetail calls this, when the save succeeded but isCloudOnline is false. In that
     * case openCloudSettings left pendingCount at 1, so decrementing gives 0 and the toast shows.
     * With a count of 2, the first call would leave 1 and return silently.
     */
    private void onOpenFailed() {
        if (pendingCount != null) {
            pendingCount.decrementAndGet();
            if (pendingCount.get() > 0) {
                return;
            }
        }
        mView.get().showToastInfo(StringRes2.ja);
        mView.get().hideSwitchLoading();
    }

    /**
     * refreshCloud must run before saveCloud: it persists the preview type and posts the event,
     * and saveCloud then persists the playback type.
     */
    private void notifyStreamChanged() {
        refreshCloud();
        saveCloud();
    }

    /**
     * Local save path for devices below the 1000000 id threshold. For a single channel only that
     * channel's size changes. For the whole device, the device flag becomes 0 or 1 (any nonzero
     * size, e.g. 2, becomes 1) and every channel gets the full size.
     */
    private void updateLocalStreamState() {
        Bundle bundle = new Bundle();
        if (this.channelNum != -1) {
            Channel channel;
            // When isDolynkPro is true, channels are looked up by the device's uid; otherwise by
            // its numeric id.
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                ChannelManager channelManager = ChannelManager.instance();
                channel = channelManager.getChannelByDIDAndNum(this.device.getUid(), this.channelNum);
            } else {
                ChannelManager channelManager = ChannelManager.instance();
                channel = channelManager.getChannelByDIDAndNum(this.device.getId(), this.channelNum);
            }
            if (null != channel) {
                ChannelManager.instance().updateChannelVideoSize(channel.getId(), this.videoPlaySize);
            }
        } else {
            this.device.setVideoPlayStreamSize(this.videoPlaySize == 0 ? 0 : 1);
            DeviceManager.instance().updateDevice(this.device);
            ChannelManager.instance().updateChannelsVideoSize(this.device.getId(), this.videoPlaySize);
        }
        // Here devPreviewType carries previewType unchanged, while devPlaybackType is shifted by
        // one, e.g. playbackType 1 becomes 2.
        bundle.putInt("devPreviewType", this.previewType);
        bundle.putInt("devPlaybackType", this.playbackType + 1);
        bundle.putInt("playVideoSize", this.videoPlaySize);
        bundle.putString("deviceId", String.valueOf(this.device.getId()));
        bundle.putString("channelNum", String.valueOf(this.channelNum));

        // True when the stored size equals the size loaded by stopCloud. On the whole-device path
        // the stored value was just set to 0 or 1, so loading 0 and saving 0 gives true.
        bundle.putBoolean("bool_param", device.getVideoPlayStreamSize() == lastVideoPlaySize);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }

    // Joins the numbers of all channels of the cloud device, separated by commas
    private void fillChannelArray(DeviceStreamConfigReq deviceStreamConfigReq) {
        // Channels are read by the cloud device's serial number. An empty or null list leaves
        // channelArray unset on the request.
        List<ChannelEntity> channelList = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelListBySN(this.device.getCloudDevice().getSN());
        if (channelList != null && channelList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // With channels numbered 1, 2 and 3 the result is "1,2,3"; a single channel numbered 5
            // gives "5".
            if (channelList.size() > 1) {
                for (int i = 0; i < channelList.size(); i++) {
                    if (i == channelList.size() - 1) {
                        builder.append(channelList.get(i).getNum());
                    } else {
                        builder.append(channelList.get(i).getNum());
                        builder.append(",");
                    }
                }
            } else {
                builder.append(channelList.get(0).getNum());
            }
            deviceStreamConfigReq.setChannelArray(builder.toString());
        }
    }

    private void fillChannelId(DeviceStreamConfigReq deviceStreamConfigReq) {
        // The lookup is keyed by the device's getIp value and channelNum. When nothing matches,
        // channelId stays unset and the request carries no channel.
        ChannelEntity channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(this.device.getIp(), this.channelNum);
        if (channelEntity != null) {
            // The entity's number, not its row id, is sent as the channel id.
            deviceStreamConfigReq.setChannelId(String.valueOf(channelEntity.getNum()));
        }
    }

    private void fillDeviceId(DeviceStreamConfigReq deviceStreamConfigReq) {
        // When the device or its cloud device is null, deviceId stays unset.
        if (this.device != null && this.device.getCloudDevice() != null) {
            deviceStreamConfigReq.setDeviceId(this.device.getCloudDevice().getSN());
        }
    }

    /**
     * Saves the play size and posts the change event. For id >= 1000000, an NVR with a specific
     * channel updates only that channel's row. Any other device updates its device row (keyed by
     * getIp) and all its channels.
     */
    private void updateRemoteVideoSize() {
        Bundle bundle = new Bundle();
        // Below the threshold nothing is written to storage here, and the bundle carries no
        // devPreviewType.
        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice() != null && this.device.getCloudDevice().isNVRDevice() && this.channelNum != -1) {
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(this.device.getIp(), this.channelNum);
                if (channelEntity != null) {
                    channelDao.updateChannelVideoSize(channelEntity.getId(), this.videoPlaySize);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(this.device.getIp());
                deviceEntity.setVideoPlayStreamSize(this.videoPlaySize);
                deviceDao.updateDevice(deviceEntity);
                ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).updateChannelsVideoSize(this.device.getIp(), this.videoPlaySize);
            }
            // previewType 0 becomes 2 and 1 becomes 3, the same stored form refreshCloud uses for
            // these devices.
            bundle.putInt("devPreviewType", this.previewType + 2);
        }
        bundle.putInt("devPlaybackType", this.playbackType + 1);
        bundle.putInt("playVideoSize", this.videoPlaySize);
        bundle.putString("deviceId", String.valueOf(this.device.getId()));
        bundle.putString("channelNum", String.valueOf(this.channelNum));
        // Compares the in-memory device's size, which this method does not change, with the value
        // loaded at stopCloud.
        bundle.putBoolean("bool_param", this.device.getVideoPlayStreamSize() == this.lastVideoPlaySize);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }

    /**
     * Asks the server for the current resolution mode of the channel, using "0" when channelNum is
     * -1. The reply is handled on the main looper. Nothing happens when there is no device or
     * cloud device.
     */
    @Override
    public void showCloudLoading() {
        if (this.device != null) {
            if (this.device.getCloudDevice() != null) {
                Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (mView.get() == null) {
                            return;
                        }
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            // Stored before the loop because getCloudIds reads this field.
                            DeviceStreamConfigPresenter.this.resolutionInfo = (DeviceResolutionInfo) msg.obj;
                            if (DeviceStreamConfigPresenter.this.resolutionInfo != null) {
                                ArrayList<String> cloudIds = DeviceStreamConfigPresenter.this.getCloudIds();
                                // Matching ignores case: with modes [ultra, high, middle] and
                                // reply mode "HIGH", resolutionIndex becomes 1. With no match, the
                                // previous index is kept and shown.
                                for (int i = 0; i < cloudIds.size(); i++) {
                                    if (cloudIds.get(i).equalsIgnoreCase(DeviceStreamConfigPresenter.this.resolutionInfo.getMode())) {
                                        resolutionIndex = i;
                                        break;
                                    }
                                }
                                mView.get().showSwitchIndex(resolutionIndex);
                                return;
                            }

                        }
                        // Reached for a null reply or for any message code other than 1; -1 tells
                        // the view that no mode is selected.
                        mView.get().showSwitchIndex(-1);

                    }

                };
                BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        DeviceResolutionInfo deviceResolution = null;
                        if (DeviceStreamConfigPresenter.this.channelNum == -1) {
                            deviceResolution = DeviceCloudApi.getDeviceResolution(DeviceStreamConfigPresenter.this.device.getCloudDevice().getSN(), "0");
                        } else {
                            deviceResolution = DeviceCloudApi.getDeviceResolution(DeviceStreamConfigPresenter.this.device.getCloudDevice().getSN(), String.valueOf(DeviceStreamConfigPresenter.this.channelNum));
                        }
                        handler.obtainMessage(1, deviceResolution).sendToTarget();
                    }
                };
                this.rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
            }
        }
    }

    /**
     * Sends the chosen play size to the server with a 15000 ms timeout. Only a reply string equal
     * to "success" (ignoring case) counts as success. On success it records the size, updates the
     * stored video size, and persists the preview and playback types.
     */
    @Override
    public void openCloudPlayer(Context context, final int index) {
        if (this.mView != null) {
            if (this.mView.get() != null) {
                this.mView.get().showProgressDialog(StringRes2.B3, false);
                Handler handler = new LCBusinessHandler(context) {
                    @Override
                    public void handleBusiness(Message msg) {

                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            DeviceStreamConfigPresenter.this.videoPlaySize = index;
                            mView.get().showSwitchCount(index);
                            DeviceStreamConfigPresenter.this.updateRemoteVideoSize();
                            DeviceStreamConfigPresenter.this.notifyStreamChanged();
                            return;
                        }
                        // On failure nothing is stored, and the view's showSwitchLoading is
                        // called.
                        mView.get().showSwitchLoading();

                    }

                };
                BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        // Without a device or cloud device no message is sent, so the handler
                        // never runs.
                        if (DeviceStreamConfigPresenter.this.device != null) {
                            if (DeviceStreamConfigPresenter.this.device.getCloudDevice() != null) {
                                DeviceStreamConfigReq deviceStreamConfigReq = new DeviceStreamConfigReq();
                                // Below the id threshold the request carries only the enable
                                // value, with no device or channel fields.
                                if (DeviceStreamConfigPresenter.this.device.getId() >= 1000000) {
                                    DeviceStreamConfigPresenter.this.fillDeviceId(deviceStreamConfigReq);
                                    // Non-NVR devices, and NVRs addressed as a whole (channelNum
                                    // -1), send every channel number; an NVR channel sends just
                                    // its own number.
                                    if (DeviceStreamConfigPresenter.this.device.getCloudDevice() == null || !DeviceStreamConfigPresenter.this.device.getCloudDevice().isNVRDevice() || DeviceStreamConfigPresenter.this.channelNum == -1) {
                                        DeviceStreamConfigPresenter.this.fillChannelArray(deviceStreamConfigReq);
                                    } else {
                                        DeviceStreamConfigPresenter.this.fillChannelId(deviceStreamConfigReq);
                                    }
                                }
                                // The index is sent as text, e.g. size 2 gives "2".
                                deviceStreamConfigReq.setEnable(String.valueOf(index));
                                String saveVideoPlaySizeIndex = ProviderManager.getSassProvider().saveVideoPlaySizeIndex(deviceStreamConfigReq, 15000);
                                if (StringUtils.notNullNorEmpty(saveVideoPlaySizeIndex) && "success".equalsIgnoreCase(saveVideoPlaySizeIndex)) {
                                    handler.obtainMessage(1).sendToTarget();
                                } else {
                                    handler.obtainMessage(2).sendToTarget();
                                }
                            }
                        }
                    }
                };
                this.rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
            }
        }
    }

    /**
     * Persists the preview type and posts DEVICE_PREVIEW_STREAM_MODITY. For id >= 1000000 the
     * stored form is 2 or 3. For other devices it is 0 or 1, in ChannelManager for a single
     * channel, or in DeviceManager and all channels for the whole device.
     */
    @Override
    public void refreshCloud() {
        Bundle bundle = new Bundle();
        int previewStreamType;
        // Same branching as updateRemoteVideoSize: an NVR with a specific channel updates one row,
        // and every other case updates the device row and all its channels.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice() != null && device.getCloudDevice().isNVRDevice() && this.channelNum != -1) {
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(this.device.getIp(), this.channelNum);
                if (channelEntity != null) {
                    channelDao.updateChannelStreamType(channelEntity.getId(), this.previewType == 0 ? 2 : 3);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(this.device.getIp());
                deviceEntity.setPreviewType(this.previewType == 0 ? 2 : 3);
                deviceDao.updateDevice(deviceEntity);
                bundle.putInt("devPreviewType", deviceEntity.getPreviewType());
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                channelDao.updateChannelsStreamType(this.device.getIp(), this.previewType == 0 ? 2 : 3);
            }
            previewStreamType = previewType == 0 ? 2 : 3;
        } else {
            if (channelNum != -1) {
                Channel dbChannel;
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    dbChannel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getUid(), channelNum);
                } else {
                    dbChannel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getId(), channelNum);
                }
                if (dbChannel != null) {
                    ChannelManager.instance().updateChannelStreamType(dbChannel.getId(), this.previewType == 0 ? 0 : 1);
                }
            } else {
                device.setPreviewType(previewType == 0 ? 0 : 1);
                DeviceManager.instance().updateDevice(device);
                bundle.putInt("devPreviewType", device.getPreviewType() + 2);
                ChannelManager.instance().updateChannelsStreamType(device.getId(), previewType == 0 ? 0 : 1);
            }
            previewStreamType = previewType == 0 ? 2 : 3;
        }
        // The event always reports 2 or 3, whichever stored form was written. For example, a local
        // device with previewType 1 stores 1 but reports 3.
        bundle.putInt("devPreviewType", previewStreamType);
        // Playback type is shifted by one for the event, as in the other event senders.
        bundle.putInt("devPlaybackType", this.playbackType + 1);
        bundle.putInt("playVideoSize", videoPlaySize);
        bundle.putString("deviceId", String.valueOf(device.getId()));
        bundle.putString("channelNum", String.valueOf(channelNum));

        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }

    @Override
    public int getCloudStatus() {
        return resolutionIndex;
    }

    @Override
    public int getCloudCount() {
        return playbackType;
    }

    @Override
    public void clearCloud() {
        // Clears the view's switches only for id >= 1000000 devices on platform value 100.
        if (device.getId() >= 1000000 && ProviderManager.getAppProvider().getCurrentPlatform() == 100) {
            mView.get().clearSwitches();
        }
    }

    /**
     * Same server request as openCloudPlayer, with different success handling. After a successful
     * save it sets the size only if isCloudOnline is true, and otherwise calls onOpenFailed. In
     * both cases it then writes the size and stream types locally.
     */
    @Override
    public void openCloudDetail(Context context, final int index) {
        if (mView != null) {
            if (mView.get() != null) {
                mView.get().showProgressDialog(StringRes2.B3, false);
                Handler handler = new LCBusinessHandler(context) {
                    @Override
                    public void handleBusiness(Message msg) {

                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            if (DeviceStreamConfigPresenter.this.isCloudOnline()) {
                                videoPlaySize = index;
                                mView.get().showSwitchCount(index);
                            } else {
                                DeviceStreamConfigPresenter.this.onOpenFailed();
                            }

                        } else {
                            // A failed save returns here, before any local write.
                            mView.get().showSwitchLoading();

                            return;
                        }
                        // Reached after a successful save, whether the device was online or not.
                        DeviceStreamConfigPresenter.this.updateRemoteVideoSize();
                        DeviceStreamConfigPresenter.this.notifyStreamChanged();
                    }

                };
                BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        if (DeviceStreamConfigPresenter.this.device != null) {
                            if (DeviceStreamConfigPresenter.this.device.getCloudDevice() != null) {
                                DeviceStreamConfigReq deviceStreamConfigReq = new DeviceStreamConfigReq();
                                if (DeviceStreamConfigPresenter.this.device.getId() >= 1000000) {
                                    DeviceStreamConfigPresenter.this.fillDeviceId(deviceStreamConfigReq);
                                    if (DeviceStreamConfigPresenter.this.device.getCloudDevice() == null || !DeviceStreamConfigPresenter.this.device.getCloudDevice().isNVRDevice() || DeviceStreamConfigPresenter.this.channelNum == -1) {
                                        DeviceStreamConfigPresenter.this.fillChannelArray(deviceStreamConfigReq);
                                    } else {
                                        DeviceStreamConfigPresenter.this.fillChannelId(deviceStreamConfigReq);
                                    }
                                }
                                deviceStreamConfigReq.setEnable(String.valueOf(index));
                                String saveVideoPlaySizeIndex = ProviderManager.getSassProvider().saveVideoPlaySizeIndex(deviceStreamConfigReq, 15000);
                                // Any reply other than "success" (ignoring case), including null
                                // or empty, sends code 2.
                                if (!StringUtils.notNullNorEmpty(saveVideoPlaySizeIndex) || !"success".equalsIgnoreCase(saveVideoPlaySizeIndex)) {
                                    handler.obtainMessage(2).sendToTarget();
                                } else {
                                    handler.obtainMessage(1).sendToTarget();
                                }
                            }
                        }
                    }
                };
                this.rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
            }
        }
    }

    /**
     * Persists the playback type in every branch, with 0 stored as 1 and 1 as 2. It writes no
     * event; refreshCloud posts one just before this in notifyStreamChanged.
     */
    @Override
    public void saveCloud() {
        if (this.device.getId() >= 1000000) {
            if (this.device.getCloudDevice() != null && this.device.getCloudDevice().isNVRDevice() && this.channelNum != -1) {
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(this.device.getIp(), this.channelNum);
                if (channelEntity != null) {
                    channelDao.updateChannelPlaybackStreamType(channelEntity.getId(), this.playbackType == 0 ? 1 : 2);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(this.device.getIp());
                deviceEntity.setPlaybackType(this.playbackType == 0 ? 1 : 2);
                deviceDao.updateDevice(deviceEntity);
                ChannelDao channelDao = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3));
                // Here the channels are keyed by the cloud device's serial number, while the
                // device row above is looked up by getIp.
                channelDao.updateChannelsPlaybackStreamType(this.device.getCloudDevice().getSN(), this.playbackType == 0 ? 1 : 2);
            }
        } else if (this.channelNum != -1) {
            Channel dbChannel;
            if (ProviderManager.getAppProvider().isDolynkPro()) {
                dbChannel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getUid(), this.channelNum);
            } else {
                dbChannel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getId(), this.channelNum);
            }
            if (null != dbChannel) {
                ChannelManager.instance().updateChannelPlaybackStreamType(dbChannel.getId(), this.playbackType == 0 ? 1 : 2);
            }
        } else {
            // The whole-device case writes the device record and then every channel of that
            // device.
            this.device.setPlaybackType(this.playbackType == 0 ? 1 : 2);
            DeviceManager.instance().updateDevice(this.device);
            ChannelManager.instance().updateChannelsPlaybackStreamType(this.device.getId(), this.playbackType == 0 ? 1 : 2);
        }
    }

    /**
     * Gives a display name for a resolution mode. An empty key gives "". The loaded resolutionMap
     * is checked first; otherwise fixed names are used, e.g. "MIDDLE" with no map entry gives
     * "1080P".
     */
    @Override
    public String getCloudName(String key) {
        String cloudName = "";
        if (TextUtils.isEmpty(key)) {
            return cloudName;
        } else {
            String value = this.resolutionMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            } else {
                if (key.equalsIgnoreCase("ultra")) {
                    return "3K";
                } else if (key.equalsIgnoreCase("high")) {
                    return "2K";
                } else if (key.equalsIgnoreCase("middle")) {
                    return "1080P";
                } else {
                    // Any other key returns the map's value, which is null when the key was never
                    // loaded.
                    return key.equalsIgnoreCase("low") ? "720P" : value;
                }
            }
        }
    }

    @Override
    public ArrayList<String> getCloudItems() {
        return this.cloudItems;
    }

    @Override
    public int getCloudSize() {
        return previewType;
    }

    /**
     * Asks whether the channel's picture is reversed, using channel 0 for -1. The handler is bound
     * to the caller's looper, so the caller's thread must have one.
     */
    @Override
    public void loadCloud() {
        final int channel = channelNum == -1 ? 0 : channelNum;
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean reversed = false;
                boolean show = false;

                // Only code 1 shows the switch. It is on only when the reply equals "reverse"
                // ignoring case; an empty or null reply shows it as off.
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("reverse")) {
                        reversed = true;
                    }
                    show = true;
                }
                if (mView != null && mView.get() != null) {
                    mView.get().showSwitchPair(show, reversed);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String reverseState;
                // NVR devices use the query call without a timeout; other devices use a 15000 ms
                // timeout.
                if (device.getCloudDevice().isNVRDevice()) {
                    reverseState = ProviderManager.getSassProvider().frameReverseStatusQuery(device.getCloudDevice().getSN(), String.valueOf(channel));
                } else {
                    reverseState = ProviderManager.getSassProvider().frameReverseStatus(device.getCloudDevice().getSN(), String.valueOf(channel), 15000);
                }
                handler.obtainMessage(1, reverseState).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * True only for a dual-eye device that has at least one channel, where every channel has an
     * entity with the WideDynamic ability. A null or empty channel list gives false.
     */
    @Override
    public boolean isCloudEnabled() {
        Device device = getDevice();
        if (device != null && DeviceExtensionKt.isDualEye(device)) {
            List<Channel> channelList = device.getChannelList();
            if (channelList != null && channelList.size() > 0) {
                // Every channel has to support wide dynamic range
                for (int i = 0; i < channelList.size(); i++) {
                    Channel channel = channelList.get(i);
                    if (channel == null || channel.getChannelEntity() == null || !channel.getChannelEntity().hasAbility("WideDynamic")) {
                        return false;
                    }
                    // Reaching the last index means every earlier channel passed the check above.
                    if (i == channelList.size() - 1 && channel.getChannelEntity().hasAbility("WideDynamic")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setCloudIndex(int index) {
        // Choosing the current value again does nothing; a change makes the save control visible
        // and shows "main" for 0, "sub" otherwise.
        if (index != previewType) {
            previewType = index;
            mView.get().setSwitchVisible(true);
            mView.get().showSwitchName(index == 0 ? "main" : "sub");
        }
    }

    /**
     * Sends the frame reverse setting for the channel (0 when channelNum is -1) as "reverse" or
     * "normal". NVRs use a config call without a timeout, other devices a 15000 ms call.
     */
    @Override
    public void setCloudVisible(final boolean enabled) {
        mView.get().showProgressDialog(StringRes2.B3, false);
        Looper looper = Looper.myLooper();
        LCBusinessHandler handler = new LCBusinessHandler(looper) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Code 1 carries the boolean result. Any other code is expected to carry a
                // BusinessException, turned into an error tip for the toast.
                if (msg.what == 1) {
                    boolean success = (boolean) msg.obj;
                    if (success) {
                        mView.get().showSwitchPair(true, enabled);
                    } else {
                        mView.get().showToastInfo(StringRes2.y3, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContextInfo()), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int channelIndex = channelNum == -1 ? 0 : channelNum;
                String streamType = enabled ? "reverse" : "normal";
                boolean result;
                if (device.getCloudDevice().isNVRDevice()) {
                    result = ProviderManager.getSassProvider().frameReverseStatusConfig(device.getCloudDevice().getSN(), String.valueOf(channelIndex), streamType);
                } else {
                    result = ProviderManager.getSassProvider().modifyFrameReverseStatus(device.getCloudDevice().getSN(), String.valueOf(channelIndex), streamType, 15000);
                }
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Queries the wide-dynamic state and shows the switch only for a code 1 reply. The channel
     * passed to isSwitchOn is never -1, so a channel array in the reply takes precedence over the
     * device map.
     */
    @Override
    public void showCloud() {
        final int channel = channelNum == -1 ? 0 : channelNum;
        Looper looper = Looper.myLooper();
        LCBusinessHandler handler = new LCBusinessHandler(looper) {
            @Override
            public void handleBusiness(Message msg) {
                boolean show = false;
                boolean enabled = false;
                if (msg.what == 1) {
                    show = true;
                    AbilityStatusInfo abilityStatus = (AbilityStatusInfo) msg.obj;
                    enabled = DeviceStreamConfigPresenter.isSwitchOn("wideDynamic", channel, abilityStatus);
                }
                if (mView != null && mView.get() != null) {
                    mView.get().setSwitchPair(show, enabled);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> abilities = new ArrayList<>();
                // For an NVR channel only the channel-level ability is asked; in all other cases
                // the device-level ability is asked as well.
                if (device == null || device.getCloudDevice() == null || !device.getCloudDevice().isNVRDevice() || channelNum == -1) {
                    abilities.add("wideDynamic");
                }
                List<String> channelAbilities = new ArrayList<>();
                channelAbilities.add("wideDynamic");
                HashMap<String, List<String>> channelAbilityMap = new HashMap<>();
                channelAbilityMap.put(String.valueOf(channel), channelAbilities);
                // Any non-null device reaching this line must have a cloud device, because the
                // serial number is read from it directly.
                AbilityStatusInfo abilityStatus = ProviderManager.getSassProvider().abilityEnableQuery(device.getCloudDevice().getSN(), abilities, channelAbilityMap, 15000);
                handler.obtainMessage(1, abilityStatus).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Saves the chosen values. Remote saving happens only when id >= 1000000 and the platform
     * value is 101. Otherwise id < 1000000 saves locally, e.g. id 42 on any platform, and id >=
     * 1000000 on platform 100 goes through updateRemoteVideoSize. Both of those paths then persist
     * the stream types and hide the loading view.
     */
    @Override
    public void openCloudSettings(Context context) {
        if ((this.device.getId() < 1000000) || (ProviderManager.getAppProvider().getCurrentPlatform() != 101)) {
            if ((this.device.getId() < 1000000) || (ProviderManager.getAppProvider().getCurrentPlatform() != 100)) {
                this.updateLocalStreamState();
            } else {
                this.updateRemoteVideoSize();
            }
            this.notifyStreamChanged();
            this.hideLoadingView();
            return;
        }
        // Set before openCloudDetail, whose failure handler reads it.
        pendingCount = new AtomicInteger(1);
        this.openCloudDetail(context, this.videoPlaySize);
        // An online device also has its resolution mode sent, so two saves are now pending.
        if (isCloudOnline()) {
            pendingCount.getAndIncrement();
            this.resetCloud();
        }
    }

    /**
     * Sends wide dynamic "on" or "off" in both the device map and the channel's map of one
     * request, with a 30000 ms timeout. The channel is 0 when channelNum is -1. The reply is
     * handled as in setCloudVisible.
     */
    @Override
    public void setCloudSwitch(final boolean enabled) {
        this.mView.get().showProgressDialog(StringRes2.B3, false);
        LCBusinessHandler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).setSwitchPair(true, enabled);
                    } else {
                        ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showToastInfo(StringRes2.y3, 0);
                    }
                } else {
                    ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).getContextInfo(), new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // -1 becomes 0, so the channel array key and the channel argument agree.
                int channelIndex = DeviceStreamConfigPresenter.this.channelNum == -1 ? 0 : DeviceStreamConfigPresenter.this.channelNum;
                AbilityStatusInfo abilityStatus = new AbilityStatusInfo();
                HashMap<String, String> deviceMap = new HashMap<>();
                deviceMap.put("wideDynamic", enabled ? "on" : "off");
                abilityStatus.setDeviceMap(deviceMap);
                SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
                HashMap<String, String> channelMap = new HashMap<>();
                channelMap.put("wideDynamic", enabled ? "on" : "off");
                channelArray.put(channelIndex, channelMap);
                abilityStatus.setChannelArray(channelArray);
                boolean success = ProviderManager.getSassProvider().abilityEnableConfig(DeviceStreamConfigPresenter.this.device.getCloudDevice().getSN(), String.valueOf(channelIndex), abilityStatus, 30000);
                handler.obtainMessage(1, success).sendToTarget();
            }
        };
        this.rxThread.createThread(task);
    }

    /**
     * Sends the mode at resolutionIndex for the channel ("0" for -1). On success the view shows
     * that index; a false result or other failure shows a toast.
     */
    @Override
    public void resetCloud() {
        if (this.device != null) {
            if (this.device.getCloudDevice() != null) {
                this.mView.get().showProgressDialog(StringRes2.B3, false);
                Handler handler = new LCBusinessHandler(Looper.getMainLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).hideProgressDialog();
                        if (msg.what == 1 && (Boolean) msg.obj) {
                            ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showSwitchIndex(DeviceStreamConfigPresenter.this.resolutionIndex);
                        } else {
                            ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showToastInfo(StringRes2.r3);
                        }

                    }
                };
                BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        ArrayList<String> cloudIds = DeviceStreamConfigPresenter.this.getCloudIds();
                        // An index outside the mode list is reported as failure without a server
                        // call. For example, before resolutionInfo loads the list is empty, so
                        // index 0 fails because 0 >= 0.
                        if (DeviceStreamConfigPresenter.this.resolutionIndex < 0 || DeviceStreamConfigPresenter.this.resolutionIndex >= cloudIds.size()) {
                            handler.obtainMessage(1, false).sendToTarget();
                            return;
                        }
                        String mode = cloudIds.get(DeviceStreamConfigPresenter.this.resolutionIndex);
                        boolean success = DeviceCloudApi.setDeviceResolution(DeviceStreamConfigPresenter.this.device.getCloudDevice().getSN(), DeviceStreamConfigPresenter.this.channelNum == -1 ? "0" : String.valueOf(DeviceStreamConfigPresenter.this.channelNum), mode);
                        handler.obtainMessage(1, success).sendToTarget();
                    }
                };
                this.rxThread.createThreadWithThreadPool(task);
            }
        }
    }

    /**
     * Records a new play size and makes the save control visible; nothing is sent until
     * openCloudSettings runs.
     */
    @Override
    public void setCloudQuality(int size) {
        if (size != this.videoPlaySize) {
            this.videoPlaySize = size;
            this.mView.get().setSwitchVisible(true);
            this.mView.get().showSwitchCount(size);
        }
    }

    @Override
    public void setCloudDays(int index) {
        // Only the index and the save control's visibility change; the view's selection display is
        // left as it was.
        if (index != this.resolutionIndex) {
            this.resolutionIndex = index;
            this.mView.get().setSwitchVisible(true);
        }
    }

    @Override
    public boolean isCloudRecording() {
        // Returns the isFromPageV2 flag from the intent.
        return this.fromPageV2;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // Without an intent, device stays null and channelNum stays 0, not -1.
        if (intent != null) {
            this.device = (Device) intent.getSerializableExtra("device");
            // Missing channelNum means the whole device (-1).
            this.channelNum = intent.getIntExtra("channelNum", -1);
            this.fromPageV2 = intent.getBooleanExtra("isFromPageV2", false);
            // Must follow the device assignment, since the map is built from the device's channel
            // 0.
            this.loadResolutionMap();
        }

    }

    /**
     * Builds resolutionMap from the JSON list stored on channel 0 of the cloud device, keyed by
     * serial number. A missing channel or empty JSON leaves the map unchanged. A repeated mode
     * keeps the last name, and earlier entries are not cleared between calls.
     */
    private void loadResolutionMap() {
        List<Resolution> resolutions = new ArrayList<>();
        if (this.device != null) {
            if (this.device.getCloudDevice() != null) {
                ChannelEntity channelEntity = this.channelDao.getChannelBySNAndNum(this.device.getCloudDevice().getSN(), 0);
                if (channelEntity == null) {
                    return;
                }

                String resolutionsJson = channelEntity.getResolutions();
                if (!TextUtils.isEmpty(resolutionsJson)) {
                    // Gson turns the JSON array into Resolution objects; every element adds one
                    // mode-to-name entry below.
                    resolutions.addAll((Collection) (new Gson()).fromJson(resolutionsJson, (new TypeToken<List<Resolution>>() {
                    }).getType()));
                }

                Iterator<Resolution> iterator = resolutions.iterator();

                while (iterator.hasNext()) {
                    Resolution resolution = iterator.next();
                    this.resolutionMap.put(resolution.getMode(), resolution.getName());
                }

                LogUtil.i("blue", "mResolutionMap = " + this.resolutionMap);
            }
        }
    }

    @Override
    public int getCloudMode() {
        return this.videoPlaySize;
    }

    @Override
    public Device getDevice() {
        return this.device;
    }

    @Override
    public ArrayList<String> getCloudNames() {
        return this.cloudNames;
    }

    @Override
    public void deleteCloudItem(int type) {
        if (type != this.playbackType) {
            this.playbackType = type;
            this.mView.get().setSwitchVisible(true);
            this.mView.get().showSwitchTip(type == 0 ? "main" : "sub");
        }
    }

    /**
     * Fetches the channel's privacy-masking settings (channel 0 when channelNum is -1). The serial
     * number is read on the calling thread before the task starts. The switch shows only for a
     * reply marked successful, and it is on when any encodeBlend entry is true.
     */
    @Override
    public void refreshCloudList() {
        final int channelIndex = this.channelNum == -1 ? 0 : this.channelNum;
        final String sn = this.device.getCloudDevice().getSN();
        Handler handler = new LCBusinessHandler(Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                boolean anyEnabled = false;
                boolean show = false;
                if (msg.what == 1) {
                    GetOcclusionRegionResp resp = (GetOcclusionRegionResp) msg.obj;
                    // Cached here so setCloudAuto can resend the same regions.
                    DeviceStreamConfigPresenter.this.occlusionData = resp.data;
                    show = true;
                    Iterator<Boolean> iterator = DeviceStreamConfigPresenter.this.occlusionData.encodeBlend.iterator();

                    // Stops at the first true entry; for [false, true, false] the switch shows as
                    // on.
                    while (iterator.hasNext()) {
                        Boolean blend = iterator.next();
                        if (blend) {
                            anyEnabled = true;
                            break;
                        }
                    }
                }

                if (DeviceStreamConfigPresenter.this.mView != null && DeviceStreamConfigPresenter.this.mView.get() != null) {
                    ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showSwitchPairState(show, anyEnabled);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                GetOcclusionRegionParam param = new GetOcclusionRegionParam();
                param.type = "privacyMasking";
                param.deviceId = sn;
                param.channelId = String.valueOf(channelIndex);
                GetOcclusionRegionResp resp = SmbCommonApiFacade.getOcclusionRegion(param);
                // The success flag selects code 1 or 2, so a failed reply hides the switch.
                handler.obtainMessage(resp.success ? 1 : 2, resp).sendToTarget();
            }
        };
        this.rxThread.createThread(task);
    }

    /**
     * Turns privacy masking on or off for every region by setting every encodeBlend entry to the
     * same value. It keeps the regions from the last fetch and does nothing until refreshCloudList
     * has succeeded.
     */
    @Override
    public void setCloudAuto(final boolean enabled) {
        if (this.occlusionData != null) {
            this.mView.get().showProgressDialog(StringRes2.B3, false);
            final int channelIndex = this.channelNum == -1 ? 0 : this.channelNum;
            String sn = this.device.getCloudDevice().getSN();
            Handler handler = new LCBusinessHandler(Looper.myLooper()) {
                @Override
                public void handleBusiness(Message msg) {
                    ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).hideProgressDialog();
                    if (msg.what == 1) {
                        SetOcclusionRegionResp resp = (SetOcclusionRegionResp) msg.obj;
                        if (resp.success) {
                            ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showSwitchPairState(true, enabled);
                        } else {
                            ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showToastInfo(StringRes2.y3, 0);
                        }
                    } else {
                        ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, ((SwitchesView) DeviceStreamConfigPresenter.this.mView.get()).getContextInfo(), new int[0]), 0);
                    }

                }
            };
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() {
                    SetOcclusionRegionParam param = new SetOcclusionRegionParam();
                    param.type = "privacyMasking";
                    param.deviceId = sn;
                    param.channelId = String.valueOf(channelIndex);
                    param.regionInfo = DeviceStreamConfigPresenter.this.occlusionData.regionInfo;
                    // The cached list is overwritten in place before the request, so occlusionData
                    // holds the requested value whatever the reply.
                    Collections.fill(DeviceStreamConfigPresenter.this.occlusionData.encodeBlend, enabled);
                    param.encodeBlend = DeviceStreamConfigPresenter.this.occlusionData.encodeBlend;
                    SetOcclusionRegionResp resp = SmbCommonApiFacade.setOcclusionRegion(param);
                    handler.obtainMessage(1, resp).sendToTarget();
                }
            };
            this.rxThread.createThread(task);
        }
    }

    /**
     * Returns a new list of the known modes on every call, so callers cannot change resolutionInfo
     * through it.
     */
    @Override
    public ArrayList<String> getCloudIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (this.resolutionInfo != null) {
            ids.addAll(this.resolutionInfo.getModes());
        }

        return ids;
    }

    /**
     * Loads the stored stream values into the view and the fields and records the loaded size as
     * lastVideoPlaySize. For id >= 1000000, a multi-channel device with a specific channel reads
     * that channel's row; otherwise it reads the cloud device. Other devices are reloaded from
     * DeviceManager first.
     */
    @Override
    public void stopCloud() {
        int previewStream;
        int playbackStream;
        int videoSize;
        boolean trackFollow;
        if (this.device.getId() >= 1000000) {
            ChannelEntity channelEntity;
            if (this.device.getCloudDevice().getChannelAllCount() > 1 && this.channelNum != -1) {
                // channelNum is not -1 here, so only a positive number is used as is; 0 and other
                // negatives read channel 0.
                channelEntity = ChannelDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getChannelBySNAndNum(this.device.getCloudDevice().getSN(), this.channelNum > 0 ? this.channelNum : 0);
                if (channelEntity == null) {
                    // Without a stored channel the defaults are sub preview, sub playback, size 0
                    // and no tracking.
                    previewStream = 3;
                    playbackStream = 2;
                    videoSize = 0;
                    trackFollow = false;
                } else {
                    previewStream = channelEntity.getPreviewStream();
                    playbackStream = channelEntity.getPlaybackStream();
                    videoSize = channelEntity.getVideoPlayStreamSize();
                    String trackFollowStatus = channelEntity.getTrackFollowStatus();
                    trackFollow = "on".equals(trackFollowStatus);
                }
            } else {
                previewStream = this.device.getCloudDevice().getPreviewType();
                playbackStream = this.device.getCloudDevice().getPlaybackType();
                videoSize = this.device.getCloudDevice().getVideoPlayStreamSize();
                String trackFollowStatus = this.device.getCloudDevice().getTrackFollowStatus();
                trackFollow = "on".equals(trackFollowStatus);
            }

            // While tracking is on, previewType keeps its previous value and the view shows the
            // tracking state instead.
            if (trackFollow) {
                this.mView.get().showTrackFollowing();
            } else {
                // Stored 2 means main (0); any other value, including the default 3, means sub
                // (1).
                this.previewType = previewStream == 2 ? 0 : 1;
                this.mView.get().showSwitchName(previewStream == 2 ? "main" : "sub");
            }

            // Stored 1 means main (0); anything else means sub (1).
            this.playbackType = playbackStream == 1 ? 0 : 1;
            this.mView.get().showSwitchTip(playbackStream == 1 ? "main" : "sub");
            this.mView.get().showSwitchCount(videoSize);
            this.videoPlaySize = videoSize;
            this.lastVideoPlaySize = videoSize;
        } else {
            // Replaces the intent's device with the stored record of the same id, so later saves
            // write to that record.
            this.device = DeviceManager.instance().getDeviceByID(this.device.getId());
            Channel channel;
            if (this.device.getChannelCount() > 1 && this.channelNum != -1) {
                if (ProviderManager.getAppProvider().isDolynkPro()) {
                    ChannelManager channelManager = ChannelManager.instance();
                    String uid = this.device.getUid();
                    int num;
                    if (this.channelNum > 0) {
                        num = this.channelNum;
                    } else {
                        num = 0;
                    }

                    channel = channelManager.getChannelByDIDAndNum(uid, num);
                } else {
                    ChannelManager channelManager = ChannelManager.instance();
                    int deviceId = this.device.getId();
                    int num;
                    if (this.channelNum > 0) {
                        num = this.channelNum;
                    } else {
                        num = 0;
                    }

                    channel = channelManager.getChannelByDIDAndNum(deviceId, num);
                }

                if (channel == null) {
                    // Without a stored channel the defaults are sub preview, sub playback and size
                    // 0.
                    previewStream = 1;
                    playbackStream = 2;
                    videoSize = 0;
                } else {
                    previewStream = channel.getPreviewStream();
                    playbackStream = channel.getPlaybackStream();
                    videoSize = channel.getVideoPlayStreamSize();
                }
            } else {
                // Devices with exactly one channel, or of type 4, read channel 0's row instead of
                // the device's own fields.
                if (this.device.getChannelCount() != 1 && this.device.getType() != 4) {
                    previewStream = this.device.getPreviewType();
                    playbackStream = this.device.getPlaybackType();
                    videoSize = this.device.getVideoPlayStreamSize();
                } else {
                    if (ProviderManager.getAppProvider().isDolynkPro()) {
                        channel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getUid(), 0);
                    } else {
                        channel = ChannelManager.instance().getChannelByDIDAndNum(this.device.getId(), 0);
                    }

                    if (channel == null) {
                        previewStream = 1;
                        playbackStream = 2;
                        videoSize = 0;
                    } else {
                        previewStream = channel.getPreviewStream();
                        playbackStream = channel.getPlaybackStream();
                        videoSize = channel.getVideoPlayStreamSize();
                    }
                }
            }

            // Local records store main as 0, unlike the 2 used for id >= 1000000 devices; the
            // default 1 maps to sub.
            this.mView.get().showSwitchName(previewStream == 0 ? "main" : "sub");
            this.previewType = previewStream == 0 ? 0 : 1;
            this.mView.get().showSwitchTip(playbackStream == 1 ? "main" : "sub");
            this.playbackType = playbackStream == 1 ? 0 : 1;
            this.mView.get().showSwitchCount(videoSize);
            this.videoPlaySize = videoSize;
            this.lastVideoPlaySize = videoSize;
        }

    }

    @Override
    public boolean isCloudOnline() {
        // True only when a cloud device exists and reports hasVqsAbility.
        return this.device != null && this.device.getCloudDevice() != null && this.device.getCloudDevice().hasVqsAbility();
    }
}
