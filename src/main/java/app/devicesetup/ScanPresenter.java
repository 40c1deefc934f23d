/*
 * Takes a device code from a camera scan, a picked image or manual entry, and walks it through a
 * chain of checks before handing the view a configuration screen. Every step reads and writes the
 * one device-add info object returned by DeviceAddManager.getDeviceAddInfo(), so later steps
 * depend on what earlier ones stored (sn, sc, site id, cloud flag, device model). The checks cover
 * bind status, login and cloud account, gateway accessory support, site permission and online
 * status. Most checks are asynchronous: a request on infoManager replies to a Handler whose
 * handleMessage runs the next step, usually hiding the progress dialog and calling onCheckFinished
 * on the view. Typical paths are handleScanCode or saveName, then checkBindStatus or
 * checkSnBinding, then fetchDeviceInfo, disconnect, deleteItem or checkOnline, and finally
 * onlineHandler and routeNetConfig.
 */
package app.devicesetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp;
import com.google.zxing.Result;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.eventbus.event.SwitchOneCodeEvent;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.nosaas.oem.OEMMoudle;
import com.mm.android.care.common.utils.Aes256Utils;
import com.mm.android.care.common.utils.DeviceAndSitePermissionUtils;
import com.mm.android.care.common.utils.DeviceUtils;
import com.mm.android.care.common.utils.JsonUtil;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.QrImageDecodeUtil;
import com.mm.android.care.common.utils.SendBroadcastActionUtil;
import com.mm.android.deviceaddbase.bean.AddDeviceInfo;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragmentV2;
import com.mm.android.deviceaddphone.p_scan.UnbindDeviceInputSnFragment;
import com.mm.android.sassmodule.repo.SiteManager;

import app.contract.DetailView;
import app.contract.NetworkPresenter;
import app.deviceadd.DeviceAddManager;
import app.device.ScanCodeMatcher;
import app.prirodex.PageRouter;
import app.res.ResourceIds;
import qrcode.DecodeData;
import qrcode.DeviceCodeParser;
import eventbus.EventDispatcher;
import sdk.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描二维码逻辑
 */
public class ScanPresenter<V extends DetailView> extends BasePresenter<V> implements NetworkPresenter {


    /**
     * Context used for dialogs, toasts, the LCBusinessHandler replies, the content resolver in
     * decodeQrFromIntent and several page openings.
     */
    Context context;

    /**
     * Read only by the constructor, to decide unbindMode from the fragment's type and arguments.
     */
    private Fragment fragment;

    /**
     * When true, the default post-decode callback in handleScanResult sends the scanned SN to
     * checkBindStatus instead of passing it to the view through onScanSn.
     */
    boolean unbindMode = false;

    /**
     * Holds the reply handler most recently created by fetchDeviceInfo; each call replaces it.
     */
    private Handler bindHandler;
    /**
     * Receives the result of checkOnline, which uses either queryDeviceAddInfo or
     * checkDeviceOnline. A what of 0 carries the P2P type string in obj; any other value routes by
     * device kind instead.
     */
    @SuppressLint("HandlerLeak")
    Handler onlineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The dialog is hidden before either branch, so every reply clears it.
            mView.get().hideProgressDialog();
            if (msg.what == 0) {
                // obj is cast to String and stored before the view is told, so onP2pTypeChecked
                // can read it from the shared info.
                DeviceAddManager.getDeviceAddInfo().setP2pType((String) msg.obj);
                mView.get().onP2pTypeChecked();
            } else {
                // The branch order matters: a switch only gets a toast, a wireless bridge is
                // handed off as a SwitchOneCodeEvent, and only the remaining devices go through
                // routeNetConfig.
                if (DeviceAddManager.getDeviceAddInfo().isSwitch()) {
                    mView.get().showToastInfo(ResourceIds.switchDeviceTip, Toast.LENGTH_SHORT);
                } else if (DeviceAddManager.getDeviceAddInfo().isWirelessBridge()) {
                    AddDeviceInfo deviceAddInfo = DeviceAddManager.getDeviceAddInfo();
                    // The argument order is site id, sn, device type, existence, status, sc, pid,
                    // dn; disconnect builds the same event in the same order.
                    SwitchOneCodeEvent codeEvent = new SwitchOneCodeEvent(
                            deviceAddInfo.getSiteId(),
                            deviceAddInfo.getSn(),
                            deviceAddInfo.getDeviceType(),
                            deviceAddInfo.getDeviceExist(),
                            deviceAddInfo.getStatus(),
                            deviceAddInfo.getSc(),
                            deviceAddInfo.getPid(),
                            deviceAddInfo.getDn()
                    );
                    ProviderManager.getEventReceiver().onEvent(codeEvent);
                } else {
                    routeNetConfig();
                }
            }
            // Runs after both branches, including the routing call, so the view is told the check
            // ended whatever the reply was.
            mView.get().onCheckFinished();
        }
    };

    /**
     * Receives the reply of checkGreyRelease, sent from checkSnBinding when there is no login
     * password and the selected-country flag is set. A what of 1 asks for a cloud account; any
     * other value falls back to the same local-add steps that checkSnBinding runs when that flag
     * is not set.
     */
    @SuppressLint("HandlerLeak")
    Handler localHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mView.get().hideProgressDialog();
                showCloudAccountDialog();
                mView.get().onCheckFinished();
            } else {
                LogHelper.d("blue", "go local", null);
                // The cloud flag is cleared before disconnect, so a later checkOnline uses
                // checkDeviceOnline rather than queryDeviceAddInfo, unless the device is civilian.
                DeviceAddManager.getDeviceAddInfo().setCloud(false);
                if (isLocalDevice()) {
                    //本地已经添加的设备不能再添加
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(ResourceIds.deviceAddedTip, Toast.LENGTH_SHORT);
                    mView.get().onCheckFinished();
                } else {
                    // The SN is not in the local store, so the flow goes on to the site and online
                    // checks in disconnect.
                    disconnect();
                }
            }
        }
    };

    /**
     * A Handler bound to the looper of the thread that builds the presenter; decodeQrFromIntent
     * posts its decoded text here so that it leaves the worker thread. Message codes 101, 102 and
     * 103 refresh the scan page, show the business-code tip, or open obj as a web page.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    mView.get().refreshScanPage();
                    break;
                case 102:
                    // The 20000 is passed as the toast duration argument, the same value
                    // handleScanCode uses for this tip.
                    mView.get().showToastInfo(ResourceIds.businessCodeTip, 20000);
                    mView.get().onBusinessCode();
                    break;
                case 103:
                    String qrCode = (String) msg.obj;
                    mView.get().openWebPage(qrCode);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Receives the querySiteById reply from deleteItem. Only a what of 1 whose obj is a SiteEntity
     * is examined. Any other message, or a site whose permissions include configure, falls through
     * to onSitePermissionChecked.
     */
    @SuppressLint("HandlerLeak")
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.obj instanceof SiteEntity) {
                SiteEntity siteEntity = (SiteEntity) msg.obj;
                String organizationPermissionVO = siteEntity.getOrganizationPermissionVO();
                GetSiteBySiteIdResp.OrganizationPermissionVOBean organizationPermissionVOBean = null;
                // An empty permission string leaves the bean null, and that null is what
                // getSitePermissions receives.
                if (!TextUtils.isEmpty(organizationPermissionVO)) {
                    organizationPermissionVOBean = JsonUtil.parseJSON(organizationPermissionVO, GetSiteBySiteIdResp.OrganizationPermissionVOBean.class);
                }
                // Without the configure permission, the site transfer page opens with the cached
                // SN and device type. The early return skips onSitePermissionChecked, so the add
                // flow stops there.
                if (!DeviceAndSitePermissionUtils.INSTANCE.getSitePermissions("configure", organizationPermissionVOBean)) {
                    //没有配置权限，跳转站点转让
                    mView.get().hideProgressDialog();
                    openSiteTransfer(siteEntity, DeviceAddManager.getDeviceAddInfo().getSn(), DeviceAddManager.getDeviceAddInfo().getDeviceType());
                    return;
                }
            }
            mView.get().hideProgressDialog();
            mView.get().onSitePermissionChecked();
        }
    };

    /**
     * Issues every lookup and network query; the device info itself is static behind
     * getDeviceAddInfo, so it is shared with anything else that uses DeviceAddManager.
     */
    DeviceAddManager infoManager = new DeviceAddManager();

    /**
     * The KeyUnbindMode argument is read only for the three scan and edit fragment types, and only
     * when they have arguments. UnbindDeviceInputSnFragment forces unbind mode; any other fragment
     * leaves it false.
     */
    public ScanPresenter(V baseView, Context context, Fragment fragment) {
        super(baseView);
        this.context = context;
        this.fragment = fragment;
        if (fragment instanceof AddScanFragment) {
            if (fragment.getArguments() != null) {
                unbindMode = this.fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof AddScanFragmentV2) {
            if (fragment.getArguments() != null) {
                unbindMode = this.fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof AddEditFragment) {
            if (fragment.getArguments() != null) {
                unbindMode = this.fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof UnbindDeviceInputSnFragment) {
            unbindMode = true;
        }

        // Logs the entire cached device-add info at creation, which shows what state an earlier
        // screen left behind.
        LogHelper.d("blue", "ScanPresenter Info = " + DeviceAddManager.getDeviceAddInfo().toString(), null);
    }


    /**
     * Civilian devices are checked first and win whatever netConfigWay holds. After that,
     * netConfigWay is matched against the scene eleven, twelve and ten constants; twelve shares
     * the civilian screen, and anything unmatched uses the default configuration.
     */
    private void routeNetConfig() {
        if (DeviceAddManager.getDeviceAddInfo().getIsCivilian()) {
            mView.get().goCivilianConfig();
        } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeEleven) {
            mView.get().goSceneElevenConfig();
        } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeTwelve) {
            mView.get().goCivilianConfig();
        } else if (DeviceAddManager.getDeviceAddInfo().getNetConfigWay() == DeviceAddManager.sceneTypeTen) {
            mView.get().goSceneTenConfig();
        } else {
            mView.get().goDefaultConfig();
        }
    }

    /**
     * Decides whether a gateway accessory may be added. It returns true when no gateway device is
     * cached or the device is not a gateway part. Otherwise it shows a toast and returns false
     * when the gateway's capabilities do not list the accessory's model.
     */
    private boolean checkGateSensor() {
        DeviceEntity deviceEntity = DeviceAddManager.getDeviceAddInfo().getAboutGateDevice();
        if (deviceEntity != null) {
            //非网关配件设备不走此配网逻辑
            if (!DeviceAddManager.getDeviceAddInfo().getIsGatePart()) {
                return true;
            }
            String dt = DeviceAddManager.getDeviceAddInfo().getDeviceType();
            // Parses the gateway's caps JSON; when that yields null, an unsupported toast is shown
            // and the cached device type is cleared before returning false.
            DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(deviceEntity.getCaps(), DeviceCaps.class);
            if (deviceCaps != null) {
                List<String> sensorTypeList = deviceCaps.getSupSensorType();
                if (null == sensorTypeList) {
                    sensorTypeList = new ArrayList<>();
                }
                // Six model strings are appended to the supported list, so these models pass the
                // check even when the caps omit them.
                sensorTypeList.add("ARD323-W2");
                sensorTypeList.add("ARD1233-W2");
                sensorTypeList.add("ARA12-W2");
                sensorTypeList.add("ARA24-W2");
                sensorTypeList.add("ARD2631E-W2");
                sensorTypeList.add("ARM7022-W2");
                // Replaces dt with a canonical model constant taken from the first matching type
                // flag. Curtain and win2pir are matched by substring of the stored type instead of
                // a flag. When nothing matches, dt keeps the stored device type.
                if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetismL()) {
                    dt = DeviceAddManager.ard323lModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetism()) {
                    dt = DeviceAddManager.ard323Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isPir()) {
                    dt = DeviceAddManager.ard1233Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isWarning()) {
                    dt = DeviceAddManager.ara12Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isControl()) {
                    dt = DeviceAddManager.ara24Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isOutWarning()) {
                    dt = DeviceAddManager.ara13Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isTalkWarning()) {
                    dt = DeviceAddManager.ara14Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isRepeater()) {
                    dt = DeviceAddManager.ara43Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isSingleChannel()) {
                    dt = DeviceAddManager.arm310Model;
                } else if (dt.contains(DeviceAddManager.curtainType)) {
                    dt = DeviceAddManager.curtainType;
                } else if (dt.contains(DeviceAddManager.win2pirType)) {
                    dt = DeviceAddManager.win2pirType;
                } else if (DeviceAddManager.getDeviceAddInfo().isSingleCheckButton()) {
                    dt = DeviceAddManager.ard821Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isKeyBoard()) {
                    dt = DeviceAddManager.ark30tModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isLCDKeyBoard()) {
                    dt = DeviceAddManager.ark30cModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isRepeaterPro()) {
                    dt = DeviceAddManager.ara46Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isSmoke()) {
                    dt = DeviceAddManager.sa21aModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isCo()) {
                    dt = DeviceAddManager.hyGc21bModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isDoubleCheckButton()) {
                    dt = DeviceAddManager.ard822Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isPircam()) {
                    dt = DeviceAddManager.ard1731Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isOutPircam()) {
                    dt = DeviceAddManager.ard2251eModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isWallSwitch()) {
                    dt = DeviceAddManager.arm7012Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isSmartSwitch()) {
                    dt = DeviceAddManager.ics1Type;
                } else if (DeviceAddManager.getDeviceAddInfo().isSmartSwitch2()) {
                    dt = DeviceAddManager.ics2Type;
                } else if (DeviceAddManager.getDeviceAddInfo().isRelay()) {
                    dt = DeviceAddManager.arm7011Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isWater()) {
                    dt = DeviceAddManager.w452adModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isDual()) {
                    dt = DeviceAddManager.ard2231Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isDoorMagnetismPro()) {
                    dt = DeviceAddManager.ard324Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isGlassBreak()) {
                    dt = DeviceAddManager.ard512Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isSingleChannelPro()) {
                    dt = DeviceAddManager.arm320Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isMultiChannel()) {
                    dt = DeviceAddManager.arm9a4Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isExternalCurtain()) {
                    dt = DeviceAddManager.ard2631eModel;
                } else if (DeviceAddManager.getDeviceAddInfo().isDualRelay()) {
                    dt = DeviceAddManager.arm7022Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isDoorDetector2Plus()) {
                    dt = DeviceAddManager.ard334Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isExternalSiren2()) {
                    dt = DeviceAddManager.ara15Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isIntercomSpeaker()) {
                    dt = DeviceAddManager.ara16Model;
                } else if (DeviceAddManager.getDeviceAddInfo().isExternalSiren2Pro()) {
                    dt = DeviceAddManager.ara17Model;
                }
                // The match is a substring test on each supported entry: for instance a dt of
                // "ARA12" matches the entry "ARA12-W2" but not "ARA24-W2". An empty or null dt
                // never sets limit.
                boolean limit = false;
                for (String supSensorType : sensorTypeList) {
                    if (!TextUtils.isEmpty(dt) && supSensorType.contains(dt)) {
                        limit = true;
                        break;
                    }
                }
                if (!DeviceAddManager.getDeviceAddInfo().getIsGatePart() && limit) {
                    Toast.makeText(context.getApplicationContext(), ResourceIds.gatePartLimitTip, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!limit && !TextUtils.isEmpty(dt)) {
                    Toast.makeText(context.getApplicationContext(), ResourceIds.sensorUnsupportedTip, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(context.getApplicationContext(), ResourceIds.sensorUnsupportedTip, Toast.LENGTH_SHORT).show();
                DeviceAddManager.getDeviceAddInfo().setDeviceType("");
                return false;
            }
        }

        return true;
    }


    /**
     * DeviceCodeParser.parse calls back with the decoded fields, which are copied into the shared
     * info before the optional follow-up runs with the same DecodeData. The decoded type goes into
     * both deviceType and dt. The trimmed sc is stored as sc, while the untrimmed value is kept
     * separately as scOnlyFromCode.
     */
    private static void applyScanResult(String qrCode, Function1<DecodeData, Unit> afterDecode) {
        DeviceCodeParser.parse(qrCode, d -> {
            // 将二维码数据保存到数据缓存管理类
            DeviceAddManager.getDeviceAddInfo().setRoomNum(d.getRoomNum());
            DeviceAddManager.getDeviceAddInfo().setRoomNumShow(d.getRoomNumShow());
            DeviceAddManager.getDeviceAddInfo().setRoomMode(d.getRoomMode());
            DeviceAddManager.getDeviceAddInfo().setUserName(d.getUserName());
            DeviceAddManager.getDeviceAddInfo().setPwd(d.getPwd());
            DeviceAddManager.getDeviceAddInfo().setDeviceType(d.getDeviceType());
            DeviceAddManager.getDeviceAddInfo().setDt(d.getDeviceType());
            DeviceAddManager.getDeviceAddInfo().setSn(d.getSn());
            DeviceAddManager.getDeviceAddInfo().setSc(d.getSc().trim());
            DeviceAddManager.getDeviceAddInfo().setScOnlyFromCode(d.getSc()); // 仅保存扫描到的sc数据，不做任何多余操对此数据进行操作
            DeviceAddManager.getDeviceAddInfo().setDi(d.getDi());
            DeviceAddManager.getDeviceAddInfo().setDn(d.getDn());
            DeviceAddManager.getDeviceAddInfo().setPid(d.getPid());
            DeviceAddManager.getDeviceAddInfo().setSid(d.getSid());
            if (afterDecode != null) {
                afterDecode.invoke(d);
            }
            return null;
        });
    }

    /**
     * Supplies a default follow-up when the caller gives none. The SN is taken from the code, or
     * from dn when the SN is empty; for example, SN "" and dn "X" give "X". It then opens the
     * switch search page when the add started from the network, checks bind status in unbind mode,
     * or otherwise marks the SN as scanned and hands it to the view.
     */
    private void handleScanResult(String qrCodeData, Function1<DecodeData, Unit> afterDecode) {
        if (afterDecode == null) {
            afterDecode = new Function1<DecodeData, Unit>() {
                @Override
                public Unit invoke(DecodeData d) {
                    if (DeviceAddManager.getDeviceAddInfo().isFromNetwork()) {
                        String deviceSn = "";
                        if (TextUtils.isEmpty(d.getSn())) {
                            deviceSn = d.getDn();
                        } else {
                            deviceSn = d.getSn();
                        }
                        openSwitchSearchPage(deviceSn);
                    } else if (unbindMode) {
                        String deviceSn = "";
                        if (TextUtils.isEmpty(d.getSn())) {
                            deviceSn = d.getDn();
                        } else {
                            deviceSn = d.getSn();
                        }
                        checkBindStatus(deviceSn);
                    } else {
                        DeviceAddManager.getDeviceAddInfo().setInputSN(false);
                        mView.get().onScanSn(d.getSn());
                    }
                    return null;
                }
            };
        }
        applyScanResult(qrCodeData, afterDecode);
    }



    /**
     * True only when a gateway entity is cached, the device type is non-null and the gate-part
     * flag is set; checkSnBinding uses it to choose the gateway accessory path.
     */
    private boolean hasGateDevice() {
        return DeviceAddManager.getDeviceAddInfo().getAboutGateDevice() != null && DeviceAddManager.getDeviceAddInfo().getDeviceType() != null && DeviceAddManager.getDeviceAddInfo().getIsGatePart();
    }

    /**
     * Positive button of showErrorDialog; closes the flow by asking the view to go back.
     */
    private void onGoBackConfirm(CommonAlertDialog dialog, int which) {
        // 点击确认按钮直接返回
        mView.get().goBack();
    }

    /**
     * Passes the cached SN to the view's unbind action, so the SN must already be stored when the
     * unbind dialog is shown.
     */
    private void onUnbindConfirm(CommonAlertDialog dialog, int which) {
        mView.get().unbindDevice(DeviceAddManager.getDeviceAddInfo().getSn());
    }

    /**
     * Negative button of showUnbindDialog; like onGoBackConfirm, it leaves the page.
     */
    private void onNegativeClick(CommonAlertDialog dialog, int which) {
        // 点击取消按钮直接返回
        mView.get().goBack();
    }

    /**
     * A non-cancelable prompt. Confirming re-initialises the SDK client with the platform address,
     * the "phone" client type and the app version name. It then sets the request client from the
     * account's AK/SK pair (indices 0 and 1, so the array needs at least two entries) and
     * refreshes the client. Cancelling closes the dialog and goes back.
     */
    private void showCloudAccountDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(ResourceIds.cloudAccountMessage);
        builder.setCancelable(false).setPositiveButton(ResourceIds.cloudAccountConfirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                String url = ProviderManager.getAppProvider().getPlatformAddress();
                String clientVersion = DeviceUtils.getAppVersionName(context);
                SdkManager.getInstance().getClientManager().initTelberenDmssClient(url, "phone", "", "", "",
                        clientVersion, 1);
                //请求客户端配置
                String[] akSkInfo = ProviderManager.getAccountProvider().getAkSkInfo();
                ProviderManager.getAppProvider().setRequestClient(akSkInfo[0], akSkInfo[1]);
                SdkManager.getInstance().refreshClient(context);
            }
        }).setNegativeButton(ResourceIds.cancelText, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.cancel();
                mView.get().goBack();
            }
        }).show();
    }


    /**
     * Builds the arguments of the site transfer screen: auth type configure, a JSON string with
     * deviceCatalog set to the device type and deviceId set to the SN, the screen type, the site
     * id and the org status. The page opens only when the view can supply a context.
     */
    private void openSiteTransfer(SiteEntity site, String sn, String dt) {
        Map<String, Object> map = new HashMap<>();
        map.put("authType", "configure");
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("deviceCatalog", dt);
            deviceInfo.put("deviceId", sn);
        } catch (JSONException jsonException) {
            // purposely ignored
        }
        // If a JSON put fails, the exception is swallowed and deviceInfo carries whatever was
        // added before the failure.
        map.put("deviceInfo", deviceInfo.toString());
        map.put("SiteScreenType", "SitePermission");
        map.put("siteId", site.getSiteId());
        map.put("orgStatus", site.getOrgStatus());
        if (null != mView.get().getContextInfo())
            PageRouter.openPageByUrl(mView.get().getContextInfo(), "ecloud://flutterPage/SiteTransferScreen", map, "");
    }

    /**
     * A titled, non-cancelable dialog whose only button returns the user from the page;
     * checkBindStatus uses it for already-bound results.
     */
    private void showErrorDialog(int msgId) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessageTitle(ResourceIds.dialogTitle);
        builder.setMessage(msgId);
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceIds.okText, (dialog, which) -> onGoBackConfirm(dialog, which));
        builder.showTitle(true);
        builder.show();
    }

    /**
     * Titled and non-cancelable: OK unbinds the cached SN and Cancel goes back. checkBindStatus
     * shows it for unbound devices that do not take the V2 add path.
     */
    private void showUnbindDialog() {

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessageTitle(ResourceIds.dialogTitle);
        builder.showTitle(true);
        builder.setMessage(ResourceIds.unbindMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(ResourceIds.okText, (dialog, which) -> onUnbindConfirm(dialog, which));
        builder.setNegativeButton(ResourceIds.cancelText, ((dialog, which) -> onNegativeClick(dialog, which)));
        builder.show();
    }


    /**
     * Opens the switch search screen with the given SN and the cached site id, using the
     * presenter's context.
     */
    private void openSwitchSearchPage(String sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", sn);
        map.put("siteId", DeviceAddManager.getDeviceAddInfo().getSiteId());
        PageRouter.openPageByUrl(context, "ecloud://flutterPage/SwitchDeviceSearchMethodsScreen", map);
    }

    /**
     * Gateway accessory path for logged-in users. It runs only when the current platform code is
     * 101. If the gateway SN is at its accessory limit, a toast is shown; otherwise checkPartDic2
     * is requested, and a reply of 20000 reports onGatePartChecked while other replies show a
     * request-failed toast.
     */
    private void checkAndBindGate() {

        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            boolean hasLimit = infoManager.checkAlarmPartLimit(DeviceAddManager.getDeviceAddInfo().getAboutGateDevice().getSN());
            if (hasLimit) {
                mView.get().hideProgressDialog();
                mView.get().showToastInfo(ResourceIds.partLimitTip, Toast.LENGTH_SHORT);
            } else {
                infoManager.checkPartDic2(new LCBusinessHandler(context, Looper.myLooper()) {

                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 20000) {
                            mView.get().onGatePartChecked();
                        } else {
                            mView.get().showToastInfo(ResourceIds.requestFailedTip, Toast.LENGTH_SHORT);
                        }
                    }

                });
            }
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(ResourceIds.platformUnsupportedTip, Toast.LENGTH_SHORT);
        }

        // Runs as soon as the branches return, so on the request path it fires before the
        // checkPartDic2 reply arrives.
        mView.get().onCheckFinished();
    }

    /**
     * Stores the SN and requests the device status. A what of 1 reads the "isOnline" boolean and
     * passes it with the auth code from checkBindStatus. On failure, arg1 2027 broadcasts a logout
     * action; any other failure reports the device as offline with the same auth code.
     */
    private void checkOnlineStatus(String sn, String authCode) {
        DeviceAddManager.getDeviceAddInfo().setSn(sn);
        LCBusinessHandler checkDeviceOnlineHandler = new LCBusinessHandler(context, Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    mView.get().hideProgressDialog();
                    boolean isOnline = msg.getData().getBoolean("isOnline");
                    mView.get().onOnlineStatus(isOnline, authCode);
                } else {
                    if (msg.arg1 == 2027) {
                        mView.get().hideProgressDialog();
                        SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                    } else {
                        mView.get().onOnlineStatus(false, authCode);
                        mView.get().hideProgressDialog();
                    }
                }
            }
        };
        infoManager.checkDeviceStatus2(checkDeviceOnlineHandler);
    }


    /**
     * Entry point for an SN and security code. The model is first derived from the scanned code,
     * then isConnected may stop the flow after showing the account dialog. The SN must be
     * non-empty and at least 8 characters ("ABC1234" is rejected), and the gateway check must
     * pass. Only then are SN and sc stored and the bind status checked.
     */
    @Override
    public void connect(final Context context, String sn, String sc) {
        // 解析型号
        DeviceAddManager.getDeviceAddInfo().convertDeviceModelWithCode();
        if (isConnected()) {
            return;
        }
        LogHelper.d("blue", "handleSN", null);
        if (sn.isEmpty()) {
            mView.get().showToastInfo(ResourceIds.emptySnTip, Toast.LENGTH_SHORT);
            return;
        }
        if (sn.length() < 8) {
            mView.get().showToastInfo(ResourceIds.invalidSnTip, Toast.LENGTH_SHORT);
            return;
        }
        // 网关配件走独有的配网流程，和普通配网流程不一样
        if (!checkGateSensor()) {
            return;
        }
        DeviceAddManager.getDeviceAddInfo().setSn(sn);
        DeviceAddManager.getDeviceAddInfo().setSc(sc);
        checkBindStatus(sn);
    }

    /**
     * Returns true only to stop the caller. That happens when the OEM setup needs a cloud account,
     * the device type is set, the device is civilian or a gateway part, and no login password is
     * stored; in that case it also shows the cloud account dialog. Every other combination returns
     * false.
     */
    @Override
    public boolean isConnected() {
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            return false;
        }
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        if (DeviceAddManager.getDeviceAddInfo().getDeviceType() != null && (DeviceAddManager.getDeviceAddInfo().getIsCivilian() || DeviceAddManager.getDeviceAddInfo().getIsGatePart())) {
            if (TextUtils.isEmpty(password)) {
                showCloudAccountDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the cached SN in the local device store; checkSnBinding and localHandler use it to
     * refuse devices that are already added locally.
     */
    public boolean isLocalDevice() {
        return infoManager.isDevExistBySn(DeviceAddManager.getDeviceAddInfo().getSn());
    }

    /**
     * An explicit follow-up skips the empty check and the code matcher and goes straight to
     * decoding. Otherwise the matcher's result keys choose the route in this order: -99 opens the
     * code as a web page, -100 decodes, 100 shows the business-code tip, and anything else
     * decodes. So if several keys are present, the first in that order wins.
     */
    public void handleScanCode(String qrCode, Function1<DecodeData, Unit> afterDecode) {
        if (afterDecode != null) {
            handleScanResult(qrCode, afterDecode);
            return;
        }
        if (qrCode.isEmpty()) {
            mView.get().showToastInfo("Scan failed!", Toast.LENGTH_SHORT);
            return;
        }
        HashMap<Integer, List<Integer>> codeMap = ScanCodeMatcher.getInstance().match(qrCode);
        if (codeMap.containsKey(-99)) {
            mView.get().openWebPage(qrCode);
            return;
        }
        if (codeMap.containsKey(-100)) {
            handleScanResult(qrCode, null);
            return;
        }
        if (codeMap.containsKey(100)) {
            mView.get().showToastInfo(ResourceIds.businessCodeTip,
                    20000);
            mView.get().onBusinessCode();
        } else {
            handleScanResult(qrCode, null);
        }
    }

    /**
     * Continues the add flow after the bind and local checks. V2-supported devices go to the site
     * check, or post a site-selection event when no site id is cached. Wireless bridge and APAC
     * devices are handed off by event. Other devices need a known device module and a site id
     * before checkOnline runs.
     */
    @Override
    public void disconnect() {
        LogHelper.d("blue", "handleDevType getDeviceModule = " + DeviceAddManager.getDeviceAddInfo().getDeviceModule(), null);
        if (DeviceAddManager.getDeviceAddInfo().isSupportAddDeviceV2()) {
            if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSiteId())) {
                mView.get().hideProgressDialog();
                EventDispatcher.getDefault().post(new DmssSiteEvent("go"));
            } else {
                deleteItem(DeviceAddManager.getDeviceAddInfo().getSiteId());
            }
        } else if (DeviceAddManager.getDeviceAddInfo().isWirelessBridge() || DeviceAddManager.getDeviceAddInfo().isAPAC()) {
            mView.get().hideProgressDialog();
            AddDeviceInfo deviceAddInfo = DeviceAddManager.getDeviceAddInfo();
            if (TextUtils.isEmpty(deviceAddInfo.getSiteId())) {
                // The map is filled only when an SN is cached; the site id put here is empty
                // because this branch runs only without one. The username "admin" and any security
                // code are encrypted with Aes256Utils using the SN as the second argument, and sc
                // stays "" when none is cached.
                Map<String, Object> argument = new HashMap<>();
                try {
                    if (!TextUtils.isEmpty(deviceAddInfo.getSn())) {
                        argument.put("deviceId", deviceAddInfo.getSn());
                        argument.put("siteId", deviceAddInfo.getSiteId());
                        argument.put("productId", deviceAddInfo.getPid());
                        argument.put("dn", deviceAddInfo.getDn());
                        argument.put("devUsername", Aes256Utils.getEncryptStr("admin", deviceAddInfo.getSn()));
                        String sc = "";
                        if (!TextUtils.isEmpty(deviceAddInfo.getSc())) {
                            sc = Aes256Utils.getEncryptStr(deviceAddInfo.getSc(), deviceAddInfo.getSn());
                        }
                        String dt = DeviceAddManager.getDeviceAddInfo().getDeviceType();
                        // Device types IOT, WB, AP and AC add the flag that leads to the
                        // password-setting screen.
                        if (dt.equals("IOT") || dt.equals("WB")
                                || dt.equals("AP") || dt.equals("AC")) {
                            argument.put("goToSwitchDeviceSettingPwdScreen", "1");
                        }
                        // isAddDevice is true when deviceExist equals "notExist" or status equals
                        // "offline". If anything in this block throws, the exception is printed
                        // and the event is still posted with whatever entries were added.
                        argument.put("isAddDevice", deviceAddInfo.getDeviceExist().equals("notExist") || deviceAddInfo.getStatus().equals("offline"));
                        argument.put("sc", sc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventDispatcher.getDefault().post(new DmssSiteEvent("go", argument));
            } else {
                SwitchOneCodeEvent codeEvent = new SwitchOneCodeEvent(
                        deviceAddInfo.getSiteId(),
                        deviceAddInfo.getSn(),
                        deviceAddInfo.getDeviceType(),
                        deviceAddInfo.getDeviceExist(),
                        deviceAddInfo.getStatus(),
                        deviceAddInfo.getSc(),
                        deviceAddInfo.getPid(),
                        deviceAddInfo.getDn()
                );
                ProviderManager.getEventReceiver().onEvent(codeEvent);
            }
        } else {
            // A device module of -1 is handed to the view's unknown-module handler, which stops
            // the check here.
            if (DeviceAddManager.getDeviceAddInfo().getDeviceModule() == -1) {
                mView.get().hideProgressDialog();
                mView.get().onDeviceModuleUnknown();
                mView.get().onCheckFinished();
            } else if (TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSiteId())) {
                mView.get().hideProgressDialog();
                EventDispatcher.getDefault().post(new DmssSiteEvent("go"));
            } else {
                checkOnline();
            }
        }
    }

    /**
     * Does nothing without an auth code. With one, a device that supports adding opens the unbind
     * password page, where isTip tells whether a security code is cached; otherwise the appeal
     * page opens with the auth code. Both pages receive the cached SN as deviceId.
     */
    @Override
    public void applySetting(boolean isSupportAdd, String authcode) {
        if (!TextUtils.isEmpty(authcode)) {
            boolean isTip = !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSc());
            Map<String, Object> argument = new HashMap<>();
            String deviceId = DeviceAddManager.getDeviceAddInfo().getSn();
            if (isSupportAdd) {
                argument.put("isTip", isTip);
                argument.put("deviceId", deviceId);
                PageRouter.openPageByUrl(context, "ecloud://flutterPage/DeviceUnbindPwdPage", argument);
            } else {
                //走申诉流程
                argument.put("authCode", authcode);
                argument.put("deviceId", deviceId);
                PageRouter.openPageByUrl(context, "ecloud://flutterPage/DeviceUnbindAppealPage", argument);
            }
        }
    }

    /**
     * Cloud and civilian devices show the progress dialog and query the full add info; others only
     * check local online state, without showing it. Both reply to onlineHandler, which then picks
     * the configuration screen.
     */
    public void checkOnline() {
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceAddManager.getDeviceAddInfo().isCloud(), null);
        if (DeviceAddManager.getDeviceAddInfo().isCloud() || DeviceAddManager.getDeviceAddInfo().getIsCivilian()) {
            LogHelper.d("blue", "type is cloud", null);
            mView.get().showProgressDialog();
            infoManager.queryDeviceAddInfo(onlineHandler);
        } else {
            infoManager.checkDeviceOnline(onlineHandler);
        }

    }

    /**
     * Validates a typed SN: it must be non-empty, contain only letters, digits, @, _ and -, and be
     * 8 to 31 characters long. For example "AB-12345" (8 characters) passes, while "AB 12345"
     * fails on the space. Devices added from the network skip the gateway check and open the
     * switch search page; all others are stored and sent to checkSnBinding.
     */
    @Override
    public void saveName(String deviceName, Context context) {
        LogHelper.d("blue", "handleSN", null);
        if (deviceName.length() == 0) {
            mView.get().showToastInfo(ResourceIds.inputSnTip, Toast.LENGTH_SHORT);
            return;
        }
        if (!Pattern.matches("^[A-Za-z0-9@_\\-]+$", deviceName) || deviceName.length() > 31 || deviceName.length() < 8) {
            mView.get().showToastInfo(ResourceIds.invalidSnTip, Toast.LENGTH_SHORT);
            return;
        }
        if (DeviceAddManager.getDeviceAddInfo().isFromNetwork()) {
            openSwitchSearchPage(deviceName);
        } else {
            // 网关配件走独有的配网流程，和普通配网流程不一样
            if (!checkGateSensor()) {
                return;
            }
            DeviceAddManager.getDeviceAddInfo().setSn(deviceName);
            mView.get().showProgressDialog(ResourceIds.loadingText, false);
            DeviceAddManager.getDeviceAddInfo().setSn(deviceName);
            LogUtil.v("sc set:" + !TextUtils.isEmpty(DeviceAddManager.getDeviceAddInfo().getSc()));
            checkSnBinding(deviceName);
        }
    }


    /**
     * The login password picks the path. Logged-in users with a gateway device take the accessory
     * path; otherwise the device is marked as cloud and then either verified as a gateway part or
     * looked up through fetchDeviceInfo. Without a password, the country flag decides between the
     * grey-release query, answered in localHandler, and the local-add steps run directly.
     */
    private void checkSnBinding(String sn) {
        String password = ProviderManager.getAccountProvider().getLoginPassword();
        if (!TextUtils.isEmpty(password)) {
            //配件流程
            if (hasGateDevice()) {
                checkAndBindGate();
                return;
            }
            LogHelper.d("blue", "go cloud checkSNBind", null);
            DeviceAddManager.getDeviceAddInfo().setCloud(true);
            // Reached when the gate-part flag is set but hasGateDevice is false, for example when
            // no gateway entity is cached.
            if (DeviceAddManager.getDeviceAddInfo().getIsGatePart()) {
                verifyCloudAccount();
                return;
            } else {
                fetchDeviceInfo(sn, DeviceAddManager.getDeviceAddInfo().getPid());
            }
        } else {
            if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                infoManager.checkGreyRelease(context, localHandler, sn);
            } else {
                LogHelper.d("blue", "go local", null);
                DeviceAddManager.getDeviceAddInfo().setCloud(false);
                if (isLocalDevice()) {
                    //本地已经添加的设备不能再添加
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(ResourceIds.deviceAddedTip, Toast.LENGTH_SHORT);
                    mView.get().onCheckFinished();
                } else {
                    disconnect();
                }
            }
        }
    }

    /**
     * Same request as checkAndBindGate but without the accessory limit check, and the reply
     * handler uses the view's context. When the view or its context is missing, no request is
     * sent, yet onCheckFinished at the end still runs.
     */
    private void verifyCloudAccount() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            if (mView.get() != null && mView.get().getContextInfo() != null) {
                infoManager.checkPartDic2(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {

                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 20000) {
                            mView.get().onGatePartChecked();
                        } else {
                            mView.get().showToastInfo(ResourceIds.requestFailedTip, Toast.LENGTH_SHORT);
                        }
                    }

                });
            }
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(ResourceIds.platformUnsupportedTip, Toast.LENGTH_SHORT);
        }
        mView.get().onCheckFinished();
    }

    /**
     * Checks site permission before continuing. An empty site id posts the site-selection event
     * instead. A cached site not flagged as possibly a company passes at once; an uncached or
     * possibly-company site is queried, and the reply goes to permissionHandler.
     */
    @Override
    public void deleteItem(String siteId) {
        if (TextUtils.isEmpty(siteId)) {
            mView.get().hideProgressDialog();
            EventDispatcher.getDefault().post(new DmssSiteEvent("go"));
            return;
        }
        SiteEntity site = SiteManager.getInstance().getSiteById(siteId);
        if (site == null || site.isMaybeCompany()) {
            infoManager.querySiteById(siteId, permissionHandler);
            return;
        }
        mView.get().hideProgressDialog();
        mView.get().onSitePermissionChecked();
    }

    /**
     * An empty SN shows the invalid-code toast and leaves the page. Otherwise the SN is stored and
     * its bind status and auth code are requested. bindByMe and bindByAdmin end in error dialogs;
     * an unbound device takes the V2 path or the unbind dialog; any other status, including null,
     * goes on to checkOnlineStatus.
     */
    private void checkBindStatus(String sn) {
        if (TextUtils.isEmpty(sn)) {
            mView.get().showToastInfo(ResourceIds.invalidCodeTip, Toast.LENGTH_SHORT);
            mView.get().goBack();
            return;
        }
        mView.get().showProgressDialog(ResourceIds.loadingText, false);
        DeviceAddManager.getDeviceAddInfo().setSn(sn);
        LCBusinessHandler checkOnlineHandler = new LCBusinessHandler(context, Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                BaseBundle data = msg.getData();
                if (msg.what == 1) {
                    String bindStatus = (String) data.get("bindStatus");
                    String authCode = (String) data.get("authCode");
                    LogHelper.d("lyw", "bindStatus:" + bindStatus, null);
                    // equalsIgnoreCase is called on the literal, so a missing bindStatus reaches
                    // the final else without throwing.
                    if ("bindByMe".equalsIgnoreCase(bindStatus)) {
                        //已经绑定当前账户
                        mView.get().hideProgressDialog();
                        showErrorDialog(ResourceIds.deviceAddedTip);
                    } else if ("bindByAdmin".equalsIgnoreCase(bindStatus)) {
                        mView.get().hideProgressDialog();
                        showErrorDialog(ResourceIds.deviceBoundTip);
                    } else if ("unbind".equalsIgnoreCase(bindStatus)) {
                        //支持设备添加路线
                        if (DeviceAddManager.getDeviceAddInfo().isSupportAddDeviceV2()) {
                            disconnect();
                        } else {
                            mView.get().hideProgressDialog();
                            showUnbindDialog();
                        }
                    } else {
                        checkOnlineStatus(sn, authCode);
                    }
                } else {
                    // arg1 2027 broadcasts a logout action and returns without going back; other
                    // failures show the error text mapped from arg1, with request-failed as
                    // fallback, then leave the page.
                    if (msg.arg1 == 2027) {
                        mView.get().hideProgressDialog();
                        SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                        return;
                    }
                    LogHelper.d("blue", "checkSNHandler data is null:", null);
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                            mView.get().getContextInfo(), msg.arg1, mView.get().getContextInfo().getString(ResourceIds.requestFailedTip)), Toast.LENGTH_SHORT);
                    mView.get().goBack();
                }
            }

        };
        infoManager.unbindDeviceAuthCode(checkOnlineHandler);
    }


    /**
     * Looks up the device's bind info by SN and product id; a reply of 20000 carries the fields in
     * the message bundle. Most optional fields update the shared info only when non-empty, so
     * values stored earlier survive missing ones. Ability, hwid and both WiFi modes are
     * overwritten even when absent.
     */
    private void fetchDeviceInfo(String sn, String pid) {
        bindHandler = new LCBusinessHandler(context, Looper.myLooper()) {

            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 20000) {
                    BaseBundle data = msg.getData();
                    if (data != null) {
                        String bindStatus = (String) data.get("BindStatus");
                        String bindAccount = (String) data.get("BindAcount");
                        String productName = (String) data.get("productName");
                        String frontUrl = (String) data.get("frontUrl");
                        String backUrl = (String) data.get("backUrl");
                        String wiredUrl = (String) data.get("wiredUrl");
                        String dt = data.getString("deviceModel");
                        String rtspPort = data.getString("rtspPort");
                        String status = data.getString("status");
                        String deviceExist = data.getString("deviceExist");
                        String sid = data.getString("sid");
                        if (!TextUtils.isEmpty(status)) {
                            DeviceAddManager.getDeviceAddInfo().setStatus(status);
                        }
                        if (!TextUtils.isEmpty(deviceExist)) {
                            DeviceAddManager.getDeviceAddInfo().setDeviceExist(deviceExist);
                        }
                        if (!TextUtils.isEmpty(rtspPort)) {
                            DeviceAddManager.getDeviceAddInfo().setRtspPort(Integer.parseInt(rtspPort));
                        }
                        if (!TextUtils.isEmpty(frontUrl)) {
                            DeviceAddManager.getDeviceAddInfo().setFrontUrl(frontUrl);
                        }
                        if (!TextUtils.isEmpty(backUrl)) {
                            DeviceAddManager.getDeviceAddInfo().setBackUrl(backUrl);
                        }
                        if (!TextUtils.isEmpty(wiredUrl)) {
                            DeviceAddManager.getDeviceAddInfo().setWiredUrl(wiredUrl);
                        }
                        if (!TextUtils.isEmpty(dt)) {
                            DeviceAddManager.getDeviceAddInfo().setDeviceModel(dt);
                        }
                        if (!TextUtils.isEmpty(sid)) {
                            DeviceAddManager.getDeviceAddInfo().setSid(sid);
                        }

                        String ability = data.getString("ability");
                        DeviceAddManager.getDeviceAddInfo().setAbility(ability);
                        String hwid = data.getString("hwid");
                        DeviceAddManager.getDeviceAddInfo().setHwid(hwid);
                        String wifiConfigMode = data.getString("wifiConfigMode");
                        DeviceAddManager.getDeviceAddInfo().setWifiConfigMode(wifiConfigMode);
                        String wifiTransferMode = data.getString("wifiTransferMode");
                        DeviceAddManager.getDeviceAddInfo().setWifiTransferMode(wifiTransferMode);
                        String deviceCatalog = data.getString("catalog");
                        String deviceType = data.getString("deviceType");
                        if (!TextUtils.isEmpty(deviceType)) {
                            DeviceAddManager.getDeviceAddInfo().setDeviceType(deviceType);
                        }
                        boolean isDeviceExit = data.getBoolean("isDeviceExist");
                        boolean isDeviceRegister = data.getBoolean("isDeviceRegistered");
                        boolean isSupportLocalAdd = data.getBoolean("isSupportLocalAdd");
                        // The SID is read after the optional update just above, so an SID returned
                        // in this reply counts toward the V2 decision.
                        boolean hasSid = DeviceAddManager.getDeviceAddInfo().getSid() != null && !DeviceAddManager.getDeviceAddInfo().getSid().isEmpty();
                        // Combines catalog, model, registration and existence flags, local-add
                        // support, SID presence and WiFi config mode; the stored result decides
                        // which branch disconnect and checkBindStatus take.
                        boolean supportAddV2 = DeviceAddManager.isBindableDevice(
                                deviceCatalog, DeviceAddManager.getDeviceAddInfo().getDeviceModel(),
                                isDeviceRegister, isDeviceExit, isSupportLocalAdd, hasSid,
                                wifiConfigMode);
                        DeviceAddManager.getDeviceAddInfo().setSupportAddDeviceV2(supportAddV2);
                        // The model is refined in two steps, first with the DI from the scanned
                        // code and then with the hwid; the second result is stored and used for
                        // the type test below.
                        String deviceModel = DeviceAddManager.getDeviceAddInfo().convertDeviceModelWithDI(dt, DeviceAddManager.getDeviceAddInfo().getDi());
                        // 解析型号
                        String newDeviceModel = DeviceAddManager.getDeviceAddInfo().convertDeviceModelWithHwid(deviceModel, hwid);
                        DeviceAddManager.getDeviceAddInfo().setDeviceModel(newDeviceModel);
                        LogHelper.d("lyw", "bindStatus:" + bindStatus + "--bindAccount:" + bindAccount, null);
                        // bindByMe and bindByAdmin both show the already-bound toast; bindByOther
                        // passes the owning account and product name to the view; any other
                        // status, including null, continues the add.
                        if ("bindByMe".equalsIgnoreCase(bindStatus)) {
                            mView.get().showToastInfo(ResourceIds.deviceBoundTip, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                            mView.get().onCheckFinished();
                        } else if ("bindByAdmin".equalsIgnoreCase(bindStatus)) {
                            mView.get().showToastInfo(ResourceIds.deviceBoundTip, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                            mView.get().onCheckFinished();
                        } else if ("bindByOther".equalsIgnoreCase(bindStatus)) {
                            mView.get().showBoundByOther(bindAccount, productName);
                            mView.get().hideProgressDialog();
                            mView.get().onCheckFinished();
                        } else {
                            //解析设备类型
                            DeviceAddManager.getDeviceAddInfo().convertDeviceModelWithDtInBindDevice();
                            // When the refined model contains any of the listed model or type
                            // substrings, or the device has TCM ability, the device type is
                            // replaced by that model. Later type checks then see the specific
                            // model instead of the generic type.
                            if (!TextUtils.isEmpty(newDeviceModel) &&
                                    (newDeviceModel.contains(DeviceAddManager.db11Type) ||
                                            newDeviceModel.contains(DeviceAddManager.ds11Type) ||
                                            newDeviceModel.contains(DeviceAddManager.ds21Model) ||
                                            newDeviceModel.contains(DeviceAddManager.ipcL26Model) ||
                                            newDeviceModel.contains(DeviceAddManager.specialTypeModel) ||
                                            newDeviceModel.contains(DeviceAddManager.ipcC26eModel) ||
                                            newDeviceModel.contains(DeviceAddManager.vthType) ||
                                            newDeviceModel.contains(DeviceAddManager.ascType) ||
                                            newDeviceModel.contains(DeviceAddManager.savModel) ||
                                            newDeviceModel.contains(DeviceAddManager.arc3000hModel) ||
                                            newDeviceModel.contains(DeviceAddManager.arc3800hModel) ||
                                            newDeviceModel.contains(DeviceAddManager.arc3408hModel) ||
                                            newDeviceModel.contains(DeviceAddManager.arc3808hModel) ||
                                            newDeviceModel.contains(DeviceAddManager.db6iType) ||
                                            DeviceAddManager.getDeviceAddInfo().hasTCMAbility())) {
                                DeviceAddManager.getDeviceAddInfo().setDeviceType(newDeviceModel);
                            }
                            disconnect();
                        }
                    } else {
                        LogHelper.d("lyw", "checkSNHandler data is null:", null);
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(ResourceIds.requestFailedTip, Toast.LENGTH_SHORT);
                        mView.get().onCheckFinished();
                    }

                } else {
                    // arg1 2027 broadcasts a logout action and ends the check without a toast.
                    if (msg.arg1 == 2027) {
                        mView.get().hideProgressDialog();
                        SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                        mView.get().onCheckFinished();
                        return;
                    }
                    Log.e("TAG", "handleBusiness:失败的消息走到这里吗？？？msg.arg1  " + msg.arg1);

                    mView.get().hideProgressDialog();
                    // arg1 9 shows the plain request-failed text; other codes are mapped by
                    // UniBusinessErrorTip, with the same text as fallback.
                    if (msg.arg1 == 9) {
                        mView.get().showToastInfo(mView.get().getContextInfo().getString(ResourceIds.requestFailedTip), Toast.LENGTH_SHORT);
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                                mView.get().getContextInfo(), msg.arg1, mView.get().getContextInfo().getString(ResourceIds.requestFailedTip)), Toast.LENGTH_SHORT);
                    }
                    mView.get().onCheckFinished();
                }
            }

        };
        // The field is declared as Handler, so the cast is needed to pass it where an
        // LCBusinessHandler is required.
        infoManager.queryBindInfo(sn, pid, (LCBusinessHandler) bindHandler);
    }

    /**
     * decode qr code from intent
     */
    public void decodeQrFromIntent(Intent data) {
        // The progress dialog is shown on the calling thread before the work moves to a new
        // thread.
        mView.get().showProgressDialog(ResourceIds.loadingText, false);
        // The worker thread resolves the picked image and decodes it. A decode exception is
        // printed and leaves result null, which ends in the invalid-code toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri imageUri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // A null cursor is skipped, and a non-null one is closed in finally even if
                // reading the path throws.
                Cursor cursor = context.getContentResolver().query(imageUri, proj, null, null, null);
                String imagePath = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(proj[0]);
                            // getColumnIndex returns -1 when the column is absent, so only a
                            // non-negative index is read.
                            if (columnIndex >= 0) {
                                imagePath = cursor.getString(columnIndex);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
                Result result = null;
                try {
                    result = QrImageDecodeUtil.INSTANCE.decodeBarcodeRGB(context, imageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String qrCodeData = null;
                if (result != null) {
                    qrCodeData = result.getText();
                }
                mView.get().hideProgressDialog();
                if (qrCodeData != null) {
                    // The lambda needs an effectively final copy of the decoded text.
                    String finalQrCodeData = qrCodeData;
                    // Posting through uiHandler runs handleResult on the looper thread that built
                    // the presenter instead of this worker thread.
                    uiHandler.post(() -> handleResult(finalQrCodeData));
                } else {
                    mView.get().showToastInfo(ResourceIds.invalidCodeTip, Toast.LENGTH_SHORT);
                }
            }

            // Forwards the decoded text to the view's onQrDecoded.
            private void handleResult(final String qrCodeData) {
                mView.get().onQrDecoded(qrCodeData);
            }
        }).start();
    }

}
