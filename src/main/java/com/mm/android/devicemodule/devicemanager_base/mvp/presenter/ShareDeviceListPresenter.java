/*
 * Builds the list of devices the user can share and shows it in a FaceListView. initData runs on a
 * single worker thread. When the view reports no faces it reads the account's local devices from
 * DeviceDao; otherwise it asks DeviceCloudApi for the share-device list and gives each entry share
 * titles plus either a JSON share config or a comma-separated ability string. The worker posts the
 * items to handler with what 1 for success or 2 for failure, and the handler replaces shareDevices
 * and refreshes the view. setShareListFilter, getShareList and setShareListEnabled all work on
 * that shared list.
 */
package com.mm.android.devicemodule.devicemanager_base.mvp.presenter;

import android.os.Message;
import android.text.TextUtils;

import ability.FaceListView;
import ability.ShareListPresenter;

import app.state.DeviceItem;

import com.talberel.autonet.dhcorecommon.bean.GetShareDeviceListResp;
import com.google.gson.Gson;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.ErrorCodeMsg;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareDCloudItem;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxSingleThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.unifiedapimodule.ProviderManager;

import config2.DeviceCloudApi;

import java.util.ArrayList;
import java.util.List;

import resources6.StringRes2;

public class ShareDeviceListPresenter<T extends FaceListView> extends BasePresenter<T> implements ShareListPresenter {
    /**
     * Field initializers run after super(t), so the view passed to the constructor must already be
     * reachable through mView when this handler is built.
     */
    final LCBusinessHandler handler = new LCBusinessHandler(this.mView.get().getContextInfo()) {
        @Override
        public void handleBusiness(Message message) {
            ((FaceListView) ShareDeviceListPresenter.this.mView.get()).hideProgressDialog();
            // Only a List payload replaces shareDevices; any other payload leaves the previous
            // contents, which are then shown again.
            if (message.obj instanceof List) {
                ShareDeviceListPresenter.this.shareDevices.clear();
                ShareDeviceListPresenter.this.shareDevices.addAll((List<DeviceItem>) message.obj);
            }
            ((FaceListView) ShareDeviceListPresenter.this.mView.get()).showFaces(ShareDeviceListPresenter.this.shareDevices);
            // Any what other than 1 counts as failure, and the network error code is shown after
            // the list has been shown.
            if (message.what != 1) {
                ((FaceListView) ShareDeviceListPresenter.this.mView.get()).showFaceIndex(ErrorCodeMsg.SHARE_ERROR_NETWORK.getErrorCode());
            }
        }
    };
    List<DeviceItem> shareDevices = new ArrayList();

    /**
     * The second argument is not read. Type 20 gives "message,configure"; type 17 gives
     * "realtime,videoControl,message,configure"; any other type also gets localRecord after
     * videoControl. Because ",message" is always appended, the builder is never empty and the
     * leading comma is always cut.
     */
    private String buildAbilityString(int i, int i2) {
        StringBuilder stringBuilder = new StringBuilder();
        if (i != 20) {
            stringBuilder.append(",realtime,videoControl");
        }
        if (!(i == 17 || i == 20)) {
            stringBuilder.append(",localRecord");
        }
        stringBuilder.append(",message");
        stringBuilder.append(",configure");
        // drop the leading comma
        return !TextUtils.isEmpty(stringBuilder) ? stringBuilder.substring(1) : stringBuilder.toString();
    }

    /**
     * Only hub items (type 11) get this config, serialized with Gson. The configure flag is false
     * for status 2 or 3 and true for every other status, so status 2 gives configure false.
     */
    private String buildShareItemJson(int i) {
        ShareDCloudItem shareDCloudItem = new ShareDCloudItem("-1", "-1", true);
        shareDCloudItem.setSos(true);
        shareDCloudItem.setSwitchControl(true);
        shareDCloudItem.setByPass(true);
        boolean z = false;
        if (!(i == 2 || i == 3)) {
            z = true;
        }
        shareDCloudItem.setConfigure(z);
        shareDCloudItem.setEventTypes("1,2,3,4,");
        shareDCloudItem.setLinkageShare(false);
        shareDCloudItem.setArmP(true);
        shareDCloudItem.setArmD(true);
        shareDCloudItem.setPircam(false);
        shareDCloudItem.setAlarmVideo(false);
        return new Gson().toJson(shareDCloudItem);
    }

    /**
     * The second argument is not read. Type 11 gets nine hub titles; otherwise the titles follow
     * the same order as buildAbilityString for that type: five for ordinary devices, four for type
     * 17 and only message and configure for type 20.
     */
    private ArrayList<String> buildTitleList(int i, int i2) {
        ArrayList<String> arrayList = new ArrayList();
        if (i == 11) {
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_sos));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_switch_control));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_bypass));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_arm_p));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_arm_d));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_linkage));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_pir_camera));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_alarm_video));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_hub_configure));
        } else {
            if (i == 17) {
                arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_realtime));
                arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_video_control));
            } else if (i != 20) {
                arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_realtime));
                arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_video_control));
                arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_local_record));
            }
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_message));
            arrayList.add(((FaceListView) getmView().get()).getContextInfo().getString(StringRes2.share_configure));
        }
        return arrayList;
    }

    public ShareDeviceListPresenter(T t) {
        super(t);
    }

    public void refreshView() {
        this.mView.get().showFaceEmpty();
    }

    @Override
    public void setShareListFilter(String str) {
        // An empty filter restores the full list; a null filter throws here.
        if (str.isEmpty()) {
            this.mView.get().showFaces(this.shareDevices);
            return;
        }
        List arrayList = new ArrayList();
        for (DeviceItem deviceItem : this.shareDevices) {
            // Matching is a case-insensitive substring test, so "cam" matches "Front Camera";
            // items with an empty name never match a non-empty filter.
            if (!deviceItem.getDeviceName().isEmpty() && deviceItem.getDeviceName().toLowerCase().contains(str.toLowerCase())) {
                arrayList.add(deviceItem);
            }
        }
        this.mView.get().showFaces(arrayList);
    }

    @Override
    public List<DeviceItem> getShareList() {
        // Returns the live list itself, so callers see later replacements and selection changes.
        return this.shareDevices;
    }

    @Override
    public void initData() {
        // The dialog shown here is hidden by the handler, whichever result arrives.
        this.mView.get().showProgressDialog();
        // Cleared before loading; the loaded items replace the contents on the main thread, so a
        // repeated call does not duplicate items.
        this.shareDevices.clear();
        new RxSingleThread().createThread(new BaseRxOnSubscribe(this.handler) {
            @Override
            public void doTask() {
                Message obtainMessage;
                List<DeviceItem> loaded = new ArrayList();
                // The face count picks the source: zero means local database devices, anything
                // else means the cloud share list.
                if (((FaceListView) ShareDeviceListPresenter.this.mView.get()).getFaceCount() == 0) {
                    // local devices, skipping already shared ones and unsupported types
                    for (DeviceEntity deviceEntity : DeviceDao.getInstance(ProviderManager.getAppProvider().getAppContext(), ProviderManager.getAccountCustomProvider().getUsername(3)).getALLDeviceList()) {
                        // A device is kept when it is not shared or has share-enable 0, unless it
                        // is a PaaS-supported type 6 device or of type 23 or 24.
                        if (deviceEntity.getIsShared() != 1 || deviceEntity.getShareEnable() == 0) {
                            if (!(deviceEntity.isPaasSupport() && deviceEntity.getDeviceType() == 6)) {
                                if (deviceEntity.getDeviceType() != 24) {
                                    if (deviceEntity.getDeviceType() != 23) {
                                        DeviceItem deviceItem = new DeviceItem();
                                        deviceItem.setDeviceName(deviceEntity.getDeviceName());
                                        deviceItem.setDeviceSn(deviceEntity.getSN());
                                        deviceItem.setDeviceType(deviceEntity.getDeviceType());
                                        deviceItem.setSelected(false);
                                        // Online is true only when the stored value is exactly the
                                        // string "true".
                                        deviceItem.setOnline("true".equals(deviceEntity.getIsOnline()));
                                        deviceItem.setPaasDevice(deviceEntity.isPaasDevice());
                                        deviceItem.setHwid(deviceEntity.getHwid());
                                        deviceItem.setSourceType(deviceEntity.getSourceType());
                                        deviceItem.setDeviceModel(deviceEntity.getDeviceModel());
                                        deviceItem.setDeviceModelImageJson(deviceEntity.getDeviceModelImageJson());
                                        deviceItem.setShareTitles(ShareDeviceListPresenter.this.buildTitleList(deviceItem.getDeviceType(), deviceItem.getDeviceStatus()));
                                        loaded.add(deviceItem);
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // The local path always reports success, even when nothing qualified.
                    obtainMessage = ShareDeviceListPresenter.this.handler.obtainMessage(1, loaded);
                } else {
                    try {
                        for (GetShareDeviceListResp.DataBean dataBean : DeviceCloudApi.getShareDeviceList("-1").data) {
                            DeviceItem deviceItem2 = new DeviceItem();
                            deviceItem2.setDeviceName(dataBean.getDeviceName());
                            deviceItem2.setDeviceSn(dataBean.getDeviceId());
                            deviceItem2.setDeviceCatalog(dataBean.getDeviceCatalog());
                            deviceItem2.setSharedUserCount(dataBean.getSharedUserCount());
                            deviceItem2.setShareTotalUserCount(dataBean.getShareTotalUserCount());
                            deviceItem2.setSelected(false);
                            deviceItem2.setOnline(dataBean.getDeviceOnline());
                            deviceItem2.setPaasDevice(dataBean.getIsPaasDevice());
                            deviceItem2.setHwid(dataBean.getHwId());
                            deviceItem2.setSourceType(dataBean.getSourceType());
                            deviceItem2.setDeviceModel(dataBean.getDeviceModel());
                            deviceItem2.setDeviceStatus(dataBean.getDeviceStatus());
                            // The device type is derived from the upper-cased catalog, device id
                            // and hardware id, and it decides below whether the item gets a JSON
                            // config or an ability string.
                            deviceItem2.setDeviceType(CommonHelper.getDevTypeCodeBySerial(dataBean.getDeviceCatalog().toUpperCase(), dataBean.getDeviceId(), dataBean.getHwId(), "ability"));
                            if (deviceItem2.getDeviceType() == 11) {
                                deviceItem2.setShareConfigJson(ShareDeviceListPresenter.this.buildShareItemJson(dataBean.getDeviceStatus()));
                            } else {
                                deviceItem2.setShareAbilities(ShareDeviceListPresenter.this.buildAbilityString(deviceItem2.getDeviceType(), dataBean.getDeviceStatus()));
                            }
                            deviceItem2.setShareTitles(ShareDeviceListPresenter.this.buildTitleList(deviceItem2.getDeviceType(), deviceItem2.getDeviceStatus()));
                            loaded.add(deviceItem2);
                        }
                        // Success is sent here, and the method returns so that the shared send at
                        // the end is skipped.
                        ShareDeviceListPresenter.this.handler.obtainMessage(1, loaded).sendToTarget();
                        return;
                    } catch (Exception unused) {
                        // Any exception reports failure (what 2). Items added before the exception
                        // are still passed on and shown.
                        obtainMessage = ShareDeviceListPresenter.this.handler.obtainMessage(2, loaded);
                    }
                }
                // Sends the local result or the failure message chosen in the catch block.
                obtainMessage.sendToTarget();
            }
        });
    }

    @Override
    public void setShareListEnabled(boolean z) {
        // only devices that still have free share slots can be selected
        for (DeviceItem deviceItem : this.shareDevices) {
            if (deviceItem.getSharedUserCount() < deviceItem.getShareTotalUserCount()) {
                // Full devices keep their earlier selection, so deselecting everything leaves them
                // unchanged as well.
                deviceItem.setSelected(z);
            }
        }
        this.mView.get().showFaces(this.shareDevices);
        this.mView.get().showFaceEmpty();
    }
}
