/*
 * Drives the device-type selection step, with all state shared through the static add-device info.
 * refresh builds the type lists for the view. setTitle and setDescription react to a chosen type
 * through a chain of asynchronous calls. With a site id, setName either posts a DmssSiteEvent
 * (empty id), continues to fetchDeviceInfo (cached non-company site), or queries the site.
 * siteHandler then checks the "configure" permission and either opens the site-transfer page or
 * continues. fetchDeviceInfo queries bind or online status into p2pHandler, which stores the p2p
 * type on success or falls into navigateAfterSetup.
 */
package app.devicesetup2;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.mvp.CloudDeviceListView;
import app.mvp.SettingsPresenter2;
import app.prirodex.PageRouter;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils;
import com.mm.android.care.common.utils.JsonUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.mm.android.sassmodule.repo.SiteManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceTypeSelectPresenter<T extends CloudDeviceListView, M extends DeviceRepository>
        extends BasePresenter<T>
        implements SettingsPresenter2 {
    /**
     * Type lists are built once in the constructor and passed unchanged to the view by refresh.
     */
    private List<String> videoDoorTypes;
    private List<String> netConfigTypes;
    private List<String> intrusionHubTypes;
    private List<String> allDeviceTypes;
    private List<String> detectorTypes;
    /**
     * A new DeviceRepository instance used for the network queries. The add-device info itself is
     * always read through the static accessor.
     */
    M model;
    @SuppressLint("HandlerLeak")
    Handler siteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj instanceof SiteEntity) {
                    SiteEntity siteEntity = (SiteEntity) msg.obj;
                    String organizationPermissionVO = siteEntity.getOrganizationPermissionVO();
                    //组织权限
                    GetSiteBySiteIdResp.OrganizationPermissionVOBean organizationPermissionVOBean = null;
                    if (!TextUtils.isEmpty(organizationPermissionVO)) {
                        organizationPermissionVOBean = JsonUtil.parseJSON(organizationPermissionVO, GetSiteBySiteIdResp.OrganizationPermissionVOBean.class);
                    }
                    // Without the configure permission, the return skips fetchDeviceInfo, so the
                    // flow ends on the transfer page.
                    if (!DeviceAndSitePermissionUtils.INSTANCE.getSitePermissions("configure", organizationPermissionVOBean)) {
                        //跳转到转让页面
                        mView.get().hideProgressDialog();
                        startSiteTransferScreen(siteEntity, DeviceRepository.getAddDeviceInfo().getSn(), DeviceRepository.getAddDeviceInfo().getDeviceType());
                        return;
                    }
                }
            }
            fetchDeviceInfo();
        }
    };
    @SuppressLint("HandlerLeak")
    Handler p2pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 0) {
                // 调用成功
                DeviceRepository.getAddDeviceInfo().setP2pType((String) msg.obj);
                mView.get().dismissDialog();
            } else {
                // 未调用成功
                navigateAfterSetup();
            }
        }
    };

    public AddDeviceTypeSelectPresenter(T view) {
        super(view);
        // Unchecked cast: the model is always a plain DeviceRepository, whatever M is bound to.
        model = (M) new DeviceRepository();
        LogHelper.d("blue", "AddDeviceTypeSelectPresenter Info = " + DeviceRepository.getAddDeviceInfo().toString(), null);
        initAllDeviceTypes();
        initVideoDoorTypes();
        initNetConfigTypes();
        initIntrusionHubTypes();
        initDetectorTypes();
    }

    /**
     * A null device type just refreshes the list. Otherwise first-config-net is set, then the view
     * action is chosen. showLoading runs when (password set, platform 101 and type contains
     * ALARM_BOX) or (civilian and oversea). Otherwise the choice follows the net-config way:
     * MODULE_NVR shows an error, MODULE_ALARM_BOX shows loading, MODULE_CAMERA shows a network
     * error, and any other way refreshes the list. For example, platform 100, not civilian, with
     * way MODULE_CAMERA gives showNetworkError.
     */
    private void navigateAfterSetup() {
        if (DeviceRepository.getAddDeviceInfo().getDeviceType() != null) {
            String pwd = ProviderManager.getAccountProvider().getLoginPassword();
            DeviceRepository.getAddDeviceInfo().setFirstConfigNet(true);
            if ((!TextUtils.isEmpty(pwd) && (ProviderManager.getAppProvider().getCurrentPlatform() == 101 && DeviceRepository.getAddDeviceInfo().getDeviceType().contains(DeviceRepository.ALARM_BOX)))
                    || (DeviceRepository.getAddDeviceInfo().getIsCivilian() && ProviderManager.getVariantDiffProvider().isOversea())) {
                mView.get().showLoading();
            } else {
                if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_NVR) {
                    mView.get().showError();
                } else if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_ALARM_BOX) {
                    mView.get().showLoading();
                } else if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_CAMERA) {
                    mView.get().showNetworkError();
                } else {
                    mView.get().refreshList();
                }
            }
        } else {
            mView.get().refreshList();
        }
    }

    /**
     * The full list for the default refresh branch: fixed entries first, then the provider's
     * intrusion-hub and video-door lists, then two more fixed entries. ArrayList keeps this order
     * and any duplicates.
     */
    private void initAllDeviceTypes() {
        allDeviceTypes = new ArrayList();
        allDeviceTypes.add(DeviceRepository.WIRELESS_CAMERA);
        allDeviceTypes.add(DeviceRepository.WIRED_CAMERA);
        allDeviceTypes.add(DeviceRepository.NVR_DEVICES);
        allDeviceTypes.add(DeviceRepository.DVR_XVR_DEVICES);
        allDeviceTypes.add("IOT");
        allDeviceTypes.add("WB");
        allDeviceTypes.add("AC");
        allDeviceTypes.add("AP");
        allDeviceTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportIntrusionHUBTypes());
        allDeviceTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportVideoDoorTypes());
        allDeviceTypes.add(DeviceRepository.DOOR_ACCESS);
        allDeviceTypes.add(DeviceRepository.IVSS);
    }

    private void initDetectorTypes() {
        detectorTypes = new ArrayList();
        detectorTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportDetectorTypes());
    }

    /**
     * Shown by refresh only when the add way is 101. DOOR_ACCESS is included only outside pad
     * mode.
     */
    private void initNetConfigTypes() {
        netConfigTypes = new ArrayList();
        netConfigTypes.add(DeviceRepository.WIRELESS_CAMERA);
        netConfigTypes.add(DeviceRepository.WIRED_CAMERA);
        netConfigTypes.add(DeviceRepository.NVR_DEVICES);
        netConfigTypes.add(DeviceRepository.DVR_XVR_DEVICES);
        netConfigTypes.add(DeviceRepository.IVSS);
        netConfigTypes.add(DeviceRepository.DOOR_DEVICES);
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            netConfigTypes.add(DeviceRepository.DOOR_ACCESS);
        }
    }

    private void initIntrusionHubTypes() {
        intrusionHubTypes = new ArrayList();
        intrusionHubTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportIntrusionHUBTypes());
    }

    private void initVideoDoorTypes() {
        videoDoorTypes = new ArrayList();
        videoDoorTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportVideoDoorTypes());
    }

    /**
     * The device info is passed to the page as a JSON string holding catalog and id. The empty
     * catch means a failed put would leave those keys out. Navigation happens only when the view
     * supplies a context.
     */
    private void startSiteTransferScreen(SiteEntity siteById, String sn, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("authType", "configure");
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("deviceCatalog", type);
            deviceInfo.put("deviceId", sn);
        } catch (JSONException e) {
        }
        params.put("deviceInfo", deviceInfo.toString());
        params.put("SiteScreenType", "SitePermission");
        params.put("siteId", siteById.getSiteId());
        params.put("orgStatus", siteById.getOrgStatus());
        if (mView.get().getContextInfo() != null) {
            PageRouter.openPageByUrl(mView.get().getContextInfo(), "ecloud://flutterPage/SiteTransferScreen", params, "");
        }
    }

    @Override
    public void setTitle(String title) {

        // Any platform other than 101 is rejected before the type is stored, so the previously
        // chosen type stays in place.
        int currentPlatform = ProviderManager.getAppProvider().getCurrentPlatform();
        if (currentPlatform != 101) {
            mView.get().showToastInfo(StringResourceIds.stringIdPlatformNotSupported, Toast.LENGTH_SHORT);
            return;
        }

        DeviceRepository.getAddDeviceInfo().setDeviceType(title);

        String pwd = ProviderManager.getAccountProvider().getLoginPassword();
        // With no saved password the server check is skipped. Otherwise checkPartDictionary
        // reports on the current looper: 20000 shows the tip, and any other code shows a
        // request-failed toast.
        if (TextUtils.isEmpty(pwd)) {
            mView.get().showSuccess();
        } else {
            if (mView.get() != null && mView.get().getContextInfo() != null) {
                model.checkPartDictionary(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {

                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 20000) {
                            mView.get().showTip();
                        } else {
                            mView.get().showToastInfo(StringResourceIds.stringIdRequestFailed, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }
    }

    /**
     * Cloud or civilian devices are checked for bind status, all others for online status. Both
     * report to p2pHandler.
     */
    public void fetchDeviceInfo() {
        if (DeviceRepository.getAddDeviceInfo().isCloud() || DeviceRepository.getAddDeviceInfo().getIsCivilian()) {
            model.queryDeviceBindStatus(p2pHandler);
        } else {
            model.queryDeviceOnlineStatus(p2pHandler);
        }
    }

    @Override
    public void setDescription(String title) {
        String pwd = ProviderManager.getAccountProvider().getLoginPassword();
        // First gate: a logged-in user on platform 100 picking an ALARM_BOX type is refused and
        // nothing is stored. The title must be non-null here.
        if (!TextUtils.isEmpty(pwd) && ProviderManager.getAppProvider().getCurrentPlatform() == 100 && title.contains(DeviceRepository.ALARM_BOX)) {
            mView.get().showToastInfo(StringResourceIds.stringIdPlatformNotSupported, Toast.LENGTH_SHORT);
        } else {
            AddDeviceInfo addDeviceInfo = DeviceRepository.getAddDeviceInfo();
            // A gate part with no saved password stores the title and finishes at once.
            if (TextUtils.isEmpty(pwd) && addDeviceInfo.getIsGatePart()) {
                addDeviceInfo.setDeviceType(title);
                mView.get().showSuccess();
            } else {
                // A room number overrides the chosen title: the type is always stored as
                // DOOR_DEVICES.
                if (!TextUtils.isEmpty(addDeviceInfo.getRoomNum())) {
                    addDeviceInfo.setDeviceType(DeviceRepository.DOOR_DEVICES);
                    mView.get().dismissDialog();
                } else {
                    // Add ways 101 and 102 end here, without any site or server step.
                    if (addDeviceInfo.getAddWay() == 101 || addDeviceInfo.getAddWay() == 102) {
                        // Exact matches only. With way 101, ALARM_HOST or ALARM_BOX shows the
                        // empty state and does not store the type. With way 102 they are stored
                        // like any other title.
                        if (addDeviceInfo.getAddWay() == 101 && (title.equals(DeviceRepository.ALARM_HOST) || title.equals(DeviceRepository.ALARM_BOX))) {
                            mView.get().showEmpty();
                        } else {
                            addDeviceInfo.setDeviceType(title);
                            mView.get().dismissDialog();
                        }
                    } else {
                        // These four fixed types need no site lookup. The site id only chooses
                        // between clearing the list and hiding the loading.
                        if (title.equals("IOT") || title.equals("WB") || title.equals("AP") || title.equals("AC")) {
                            addDeviceInfo.setDeviceType(title);
                            if (!TextUtils.isEmpty(addDeviceInfo.getSiteId())) {
                                mView.get().clearList();
                            } else {
                                mView.get().hideLoading();
                            }
                        } else {
                            // isPart is read before the type changes, and setDeviceType is not
                            // expected to alter it.
                            boolean isPart = addDeviceInfo.getIsGatePart();
                            addDeviceInfo.setDeviceType(title);
                            if (isPart) {
                                mView.get().showTip();
                            } else {
                                if (!TextUtils.isEmpty(addDeviceInfo.getSiteId())) {
                                    // Progress stays up until setName's chain ends, either in
                                    // p2pHandler or siteHandler, or at once when the id is empty.
                                    mView.get().showProgressDialog(StringResourceIds.stringIdLoading, false);
                                    setName(DeviceRepository.getAddDeviceInfo().getSiteId());
                                } else {
                                    // The title branch needs the title to contain any one of
                                    // ALARM_BOX, MODEL_ARC3800H, GATE_PART_TYPE or
                                    // GATE_PART_MODEL.
                                    if (ProviderManager.getVariantDiffProvider().isOversea() && (addDeviceInfo.getIsGatePart()
                                            || !TextUtils.isEmpty(title) && (title.contains(DeviceRepository.ALARM_BOX)
                                            || title.contains(DeviceRepository.MODEL_ARC3800H)
                                            || title.contains(DeviceRepository.GATE_PART_TYPE)
                                            || title.contains(DeviceRepository.GATE_PART_MODEL)))
                                            && mView.get() != null && mView.get().getContextInfo() != null) {
                                        // A 20000 reply hides the loading, and any other reply
                                        // shows a request-failed toast. A non-oversea build, or a
                                        // title with none of the listed markers, skips this
                                        // request and only hides the loading.
                                        model.checkPartDictionary(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {
                                            @Override
                                            public void handleBusiness(Message msg) {
                                                mView.get().hideProgressDialog();
                                                if (msg.what == 20000) {
                                                    mView.get().hideLoading();
                                                } else {
                                                    mView.get().showToastInfo(StringResourceIds.stringIdRequestFailed, Toast.LENGTH_SHORT);
                                                }
                                            }
                                        });
                                    } else {
                                        mView.get().hideLoading();
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void refresh() {
        // Three layouts are possible. With a gate device, only detector types are shown, and the
        // alarm and channel lists are emptied. With add way 101, netConfigTypes fill the alarm
        // list, the channel list is emptied, and count and progress are hidden. Otherwise all five
        // lists are shown.
        if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null) {
            mView.get().showProgress(View.VISIBLE);
            mView.get().showUserList(detectorTypes);
            mView.get().showCount(View.GONE);
            mView.get().showAlarmList(new ArrayList());
            mView.get().showChannelList(new ArrayList());
        } else if (DeviceRepository.getAddDeviceInfo().getAddWay() == 101) {
            mView.get().showAlarmList(netConfigTypes);
            mView.get().showCount(View.GONE);
            mView.get().showProgress(View.GONE);
            mView.get().showChannelList(new ArrayList());
        } else {
            mView.get().showAlarmList(allDeviceTypes);
            mView.get().showChannelList(videoDoorTypes);
            mView.get().showCount(View.VISIBLE);
            mView.get().showDeviceNames(intrusionHubTypes);
            mView.get().showProgress(View.VISIBLE);
            mView.get().showUserList(detectorTypes);
        }

    }

    @Override
    public void setName(String siteId) {
        // An empty id closes progress and posts a DmssSiteEvent("go") instead of querying. A
        // cached site not flagged maybe-company skips the permission query and goes straight to
        // fetchDeviceInfo.
        if (TextUtils.isEmpty(siteId)) {
            mView.get().hideProgressDialog();
            org.greenrobot.eventbus.EventBus.getDefault().post(new DmssSiteEvent("go"));
        } else {
            SiteEntity oldSite = SiteManager.getInstance().getSiteById(siteId);
            if (oldSite != null && !oldSite.isMaybeCompany()) {
                fetchDeviceInfo();
            } else {
                model.querySiteById(siteId, siteHandler);
            }
        }
    }

    @Override
    public int getCount() {
        // Returns the stored add way, not a count. For example, it returns 104 after
        // AddDeviceIntentPresenter has parsed an intent.
        return DeviceRepository.getAddDeviceInfo().getAddWay();
    }
}
