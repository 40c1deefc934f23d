/*
 * Presenter for the device-type selection step of adding a device. The constructor builds five
 * type lists, connect hands them to the view according to the shared add info, and setName routes
 * the chosen type. For most types with a site id, setName calls remove, which either uses the
 * locally cached site or asks model.querySiteById to reply to siteHandler. siteHandler checks the
 * configure permission and either opens a site transfer page or runs queryDeviceInfo, whose reply
 * in p2pHandler stores the P2P type or falls through to routeToNetConfig. Every step reads and
 * writes the single AddDeviceInfo returned by DeviceAddManager.getDeviceAddInfo().
 */
package devicesetup;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.contract.ArcListView;
import app.contract.ConnectionPresenter;
import app.deviceadd.DeviceAddManager;
import app.prirodex.PageRouter;
import app.res.ResourceIds;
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

import events.EventDispatcher;

public class BlueCardController<T extends ArcListView, M extends DeviceAddManager> extends BasePresenter<T> implements ConnectionPresenter {
    /**
     * The type lists are built once in the constructor and passed to the view by connect, so the
     * variant provider's answers are fixed at construction time.
     */
    private List<String> allTypes;
    private List<String> videoDoorTypes;
    private List<String> detectorTypes;
    private List<String> addWay101Types;
    private List<String> intrusionHubTypes;
    /**
     * Created in the constructor as a plain DeviceAddManager; its query methods report back only
     * through the Handler passed to them.
     */
    M model;


    public BlueCardController(T view) {
        super(view);
        model = (M) new DeviceAddManager();
        LogHelper.d("blue","AddDeviceTypeSelectPresenter Info = " + DeviceAddManager.getDeviceAddInfo().toString() ,null);
        // The init calls fill separate lists, so their order does not matter, but all five must be
        // done before connect reads them.
        initAllTypes();
        initVideoDoorTypes();
        initAddWay101Types();
        initIntrusionHubTypes();
        initDetectorTypes();
    }

    /**
     * Builds the full list for the default add way: four camera and recorder constants, four
     * literal codes, every intrusion hub and video door type from the provider, then door access
     * and IVSS. Duplicates are not removed, so a provider type equal to one of the constants
     * appears twice.
     */
    private void initAllTypes() {
        allTypes = new ArrayList<>();
        allTypes.add(DeviceAddManager.wirelessCameraType);
        allTypes.add(DeviceAddManager.wiredCameraType);
        allTypes.add(DeviceAddManager.nvrDevicesType);
        allTypes.add(DeviceAddManager.dvrXvrDevicesType);

        // These four literals must match the strings compared in setName, which skips the site
        // permission flow for them.
        allTypes.add("IOT");
        allTypes.add("WB");
        allTypes.add("AC");
        allTypes.add("AP");
        allTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportIntrusionHUBTypes());
        allTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportVideoDoorTypes());
        allTypes.add(DeviceAddManager.doorAccessType);
        allTypes.add(DeviceAddManager.ivssType);

    }

    private void initDetectorTypes() {
        detectorTypes = new ArrayList<>();
        detectorTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportDetectorTypes());
    }

    /**
     * Builds the list for add way 101: cameras, recorders, IVSS and door devices, plus door access
     * except in pad mode. It has none of the literal codes or provider types.
     */
    private void initAddWay101Types() {
        addWay101Types = new ArrayList<>();
        addWay101Types.add(DeviceAddManager.wirelessCameraType);
        addWay101Types.add(DeviceAddManager.wiredCameraType);
        addWay101Types.add(DeviceAddManager.nvrDevicesType);
        addWay101Types.add(DeviceAddManager.dvrXvrDevicesType);
        addWay101Types.add(DeviceAddManager.ivssType);

        addWay101Types.add(DeviceAddManager.doorDevicesType);
        if (!ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            addWay101Types.add(DeviceAddManager.doorAccessType);
        }
    }

    private void initIntrusionHubTypes() {
        intrusionHubTypes = new ArrayList<>();
        intrusionHubTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportIntrusionHUBTypes());
    }

    private void initVideoDoorTypes() {
        videoDoorTypes = new ArrayList<>();
        videoDoorTypes.addAll(ProviderManager.getVariantDiffProvider().getSupportVideoDoorTypes());
    }


    // 进入要不要配置站点 并且判断用户是否有配置权限
    @SuppressLint("HandlerLeak")
    Handler siteHandler = new Handler() {
        // Created with the no-argument Handler constructor, so messages run on the Looper of the
        // thread that built the presenter, and that thread must have one.
        @Override
        public void handleMessage(Message msg) {
            // Only a what of 1 carrying a SiteEntity gets the permission check; any other message
            // goes straight to queryDeviceInfo, the same as a permitted site.
            if (msg.what == 1 && msg.obj instanceof SiteEntity) {
                SiteEntity siteEntity = (SiteEntity) msg.obj;
                String organizationPermissionVO = siteEntity.getOrganizationPermissionVO();
                GetSiteBySiteIdResp.OrganizationPermissionVOBean organizationPermissionVOBean = null;
                // An empty permission string leaves the bean null, and the null bean is still
                // passed to getSitePermissions.
                if (!TextUtils.isEmpty(organizationPermissionVO)) {
                    organizationPermissionVOBean = JsonUtil.parseJSON(organizationPermissionVO, GetSiteBySiteIdResp.OrganizationPermissionVOBean.class);
                }
                boolean hasPermission = DeviceAndSitePermissionUtils.INSTANCE.getSitePermissions("configure", organizationPermissionVOBean);
                // The progress dialog is closed here because this path leaves for the site
                // transfer page and never reaches p2pHandler, which otherwise hides it.
                if (!hasPermission) {
                    mView.get().hideProgressDialog();
                    openSiteTransfer(siteEntity, DeviceAddManager.getDeviceAddInfo().getSn(), DeviceAddManager.getDeviceAddInfo().getDeviceType());
                } else {
                    queryDeviceInfo();
                }
            } else {
                queryDeviceInfo();
            }

        }
    };
    //  无站点，有站点并且有管理员权限，查询网络连接状态
    @SuppressLint("HandlerLeak")
    Handler p2pHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog that setName showed before calling remove; this runs for
            // every reply.
            mView.get().hideProgressDialog();
            // A what of 0 stores msg.obj as the P2P type, which must be a String or the cast
            // throws. Any other what goes on to routeToNetConfig.
            if (msg.what == 0) {
                DeviceAddManager.getDeviceAddInfo().setP2pType((String) msg.obj);
                mView.get().dismissDialog();
            } else {
                routeToNetConfig();
            }
        }
    };

    /**
     * Marks the add as a first network config and picks the next view action in priority order:
     * alarm box with a login password on platform 101, then a civilian device in the oversea
     * variant, then net config ways eleven, twelve and ten. Anything else, or a null device type,
     * finishes the page. Example: alarm box type, password set, platform 100, not civilian and way
     * ten gives clearSelection.
     */
    private void routeToNetConfig() {
        if (DeviceAddManager.getDeviceAddInfo().getDeviceType() != null) {
            String lcPwd = ProviderManager.getAccountProvider().getLoginPassword();
            DeviceAddManager.getDeviceAddInfo().setFirstConfigNet(true);
            if (!TextUtils.isEmpty(lcPwd)
                    && ProviderManager.getAppProvider().getCurrentPlatform() == 101
                    && DeviceAddManager.getDeviceAddInfo().getDeviceType().contains(DeviceAddManager.alarmBoxType)) {
                mView.get().refreshList();
            } else if (DeviceAddManager.getDeviceAddInfo().getIsCivilian()
                    && ProviderManager.getVariantDiffProvider().isOversea()) {
                mView.get().refreshList();
            } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeEleven) {
                mView.get().showSearching();
            } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeTwelve) {
                mView.get().refreshList();
            } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeTen) {
                mView.get().clearSelection();
            } else {
                mView.get().finishPage();
            }
        } else {
            mView.get().finishPage();
        }
    }


    /**
     * Builds the route parameters for the site transfer page: auth type, a JSON string with
     * catalog and device id, screen type, site id and org status. A JSONException is ignored,
     * leaving obj with the keys already put. Without a context from the view nothing opens.
     */
    private void openSiteTransfer(SiteEntity siteEntity, String sn, String dvcType) {
        Map<String, Object> map = new HashMap<>();
        map.put("authType", "configure");
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceCatalog", dvcType);
            obj.put("deviceId", sn);
        } catch (JSONException e) {
        }
        map.put("deviceInfo", obj.toString());
        map.put("SiteScreenType", "SitePermission");
        map.put("siteId", siteEntity.getSiteId());
        map.put("orgStatus", siteEntity.getOrgStatus());
        if (mView.get().getContextInfo() != null) {
            PageRouter.openPageByUrl(mView.get().getContextInfo(), "ecloud://flutterPage/SiteTransferScreen", map, "");
        }
    }


    /**
     * Cloud or civilian devices use queryDeviceAddInfo, others use checkDeviceOnline. Both reply
     * to p2pHandler, so it handles either reply the same way.
     */
    public void queryDeviceInfo() {
        if (DeviceAddManager.getDeviceAddInfo().isCloud() || DeviceAddManager.getDeviceAddInfo().getIsCivilian()) {
            model.queryDeviceAddInfo(p2pHandler);
        } else {
            model.checkDeviceOnline(p2pHandler);
        }
    }


    /**
     * The checks run in this order, and each early return skips the rest, including the site and
     * permission flow.
     */
    @Override
    public void setName(String type) {
        String lcPwd = ProviderManager.getAccountProvider().getLoginPassword();

        // Refuses an alarm box on platform 100 when a login password exists, before any type is
        // stored.
        if (!TextUtils.isEmpty(lcPwd) && ProviderManager.getAppProvider().getCurrentPlatform() == 100 && type.contains(DeviceAddManager.alarmBoxType)) {
            mView.get().showToastInfo(ResourceIds.platformNotSupportedTip, 0);
            return;
        }

        AddDeviceInfo info = DeviceAddManager.getDeviceAddInfo();
        // Without a login password a gate part only stores the type and calls showDeleteDialog,
        // matching the same pairing in setPassword.
        if (TextUtils.isEmpty(lcPwd) && info.getIsGatePart()) {
            info.setDeviceType(type);
            mView.get().showDeleteDialog();
            return;
        }

        // A non-empty room number replaces the chosen type with the door devices type.
        if (!TextUtils.isEmpty(info.getRoomNum())) {
            info.setDeviceType(DeviceAddManager.doorDevicesType);
            mView.get().dismissDialog();
            return;
        }
        if (info.getAddWay() == 102) {
            info.setDeviceType(type);
            mView.get().dismissDialog();
            return;
        }

        // Add way 101 refuses alarm host and alarm box types without storing them.
        if (info.getAddWay() == 101) {
            if (type.equals(DeviceAddManager.alarmHostType) || type.equals(DeviceAddManager.alarmBoxType)) {
                mView.get().showEmptyState();
            } else {
                info.setDeviceType(type);
                mView.get().dismissDialog();
            }
        } else {
            // The four literal codes from allTypes only branch on whether a site id is set.
            if (type.equals("IOT") || type.equals("WB") || type.equals("AP") || type.equals("AC")) {
                info.setDeviceType(type);
                if (TextUtils.isEmpty(info.getSiteId())) {
                    mView.get().hideEmptyState();
                } else {
                    mView.get().showRetry();
                }
            } else {
                if (info.getIsGatePart()) {
                    info.setDeviceType(type);
                    mView.get().showCompleted();
                    return;
                }

                info.setDeviceType(type);
                // With a site id the dialog shown here is closed later by siteHandler or
                // p2pHandler.
                if (!TextUtils.isEmpty(info.getSiteId())) {
                    mView.get().showProgressDialog(ResourceIds.loadingTip, false);
                    remove(DeviceAddManager.getDeviceAddInfo().getSiteId());
                } else {
                    if (ProviderManager.getVariantDiffProvider().isOversea()) {
                        // Because && binds tighter than ||, this returns early when the type is
                        // empty or contains none of the alarm box and three model constants, or
                        // when there is no view or context. Example: a type containing
                        // arc3408hModel, with a context, goes on to checkPartDic2.
                        if (!info.getIsGatePart() && (TextUtils.isEmpty(type) || !type.contains(DeviceAddManager.alarmBoxType)
                                && !type.contains(DeviceAddManager.arc3800hModel) && !type.contains(DeviceAddManager.arc3408hModel) && !type.contains(DeviceAddManager.arc3808hModel))
                                || mView.get() == null || mView.get().getContextInfo() == null) {
                            mView.get().hideEmptyState();
                            return;
                        }
                        // The reply arrives on this thread's Looper. A what of 20000 leads to
                        // hideEmptyState; anything else shows a request-failed toast.
                        model.checkPartDic2(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {
                            @Override
                            public void handleBusiness(Message msg) {
                                mView.get().hideProgressDialog();
                                if (msg.what == 20000) {
                                    mView.get().hideEmptyState();
                                } else {
                                    mView.get().showToastInfo(ResourceIds.requestFailedTip, 0);
                                }
                            }
                        });
                    } else {
                        mView.get().hideEmptyState();
                    }
                }
            }
        }

    }


    /**
     * Fills the view from the add info. A gate device shows only detector types, with empty user
     * and card lists. Add way 101 shows only its own list, and otherwise every list is shown. The
     * 0 and 8 are passed to the view unchanged.
     */
    @Override
    public void connect() {
        if (DeviceAddManager.getDeviceAddInfo().getAboutGateDevice() != null) {
            mView.get().selectTab(0);
            mView.get().showRoomNames(detectorTypes);
            mView.get().showProgress(8);
            mView.get().showUserNames(new ArrayList<String>());
            mView.get().showCardNames(new ArrayList<String>());
        } else if (DeviceAddManager.getDeviceAddInfo().getAddWay() == 101) {
            mView.get().showUserNames(addWay101Types);
            mView.get().showProgress(8);
            mView.get().selectTab(8);
            mView.get().showCardNames(new ArrayList<String>());
        } else {
            mView.get().showUserNames(allTypes);
            mView.get().showCardNames(videoDoorTypes);
            mView.get().showProgress(0);
            mView.get().displayAddresses(intrusionHubTypes);
            mView.get().selectTab(0);
            mView.get().showRoomNames(detectorTypes);
        }
    }


    /**
     * An empty id closes the dialog and posts a DmssSiteEvent with "go" instead of querying. A
     * cached site not flagged isMaybeCompany skips the permission check. A missing or
     * maybe-company site is fetched into siteHandler.
     */
    @Override
    public void remove(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            mView.get().hideProgressDialog();
            EventDispatcher.getInstance().post(new DmssSiteEvent("go"));
        } else {
            SiteEntity siteEntity = SiteManager.getInstance().getSiteById(siteId);
            if (siteEntity == null || siteEntity.isMaybeCompany()) {
                model.querySiteById(siteId, siteHandler);
            } else {
                queryDeviceInfo();
            }
        }
    }


    /**
     * Returns the add way, such as the 101 and 102 that setName and connect test.
     */
    @Override
    public int getStatus() {
        return DeviceAddManager.getDeviceAddInfo().getAddWay();
    }


    /**
     * Runs only on platform 101 and stores the type before checking the password. With no password
     * it calls showDeleteDialog; otherwise checkPartDic2 is called and showCompleted runs on what
     * 20000. Without a view or context nothing further happens.
     */
    @Override
    public void setPassword(String type) {
        if (ProviderManager.getAppProvider().getCurrentPlatform() != 101) {
            mView.get().showToastInfo(ResourceIds.platformNotSupportedTip, 0);
        } else {
            DeviceAddManager.getDeviceAddInfo().setDeviceType(type);
            String lcPwd = ProviderManager.getAccountProvider().getLoginPassword();
            if (TextUtils.isEmpty(lcPwd)) {
                mView.get().showDeleteDialog();
            } else {
                if (mView.get() != null && mView.get().getContextInfo() != null) {
                    model.checkPartDic2(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {
                        @Override
                        public void handleBusiness(Message msg) {
                            mView.get().hideProgressDialog();
                            if (msg.what == 20000) {
                                mView.get().showCompleted();
                            } else {
                                mView.get().showToastInfo(ResourceIds.requestFailedTip, 0);
                            }
                        }
                    });
                }
            }
        }
    }
}
