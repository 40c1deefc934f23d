/*
 * Drives the add-device flow that starts from a scanned QR code, a picked image or a typed serial
 * number, and sends it on to binding, unbinding, site-permission or network-configuration steps.
 * Each step reads and writes the device record returned by the static
 * DeviceRepository.getAddDeviceInfo(). Values filled early, such as the SN and security code
 * written by fillDeviceInfo, are what later steps send and test. Remote checks go through the
 * deviceAddManager instance and answer through Handler or LCBusinessHandler callbacks, which pick
 * the next step and tell the view to hide progress, show toasts or take control back. A scan in
 * unbind mode runs onScanResult, parseScan, fillDeviceInfo and then checkSnBindStatus; a typed
 * serial runs checkPermission, checkSnBind and, for a logged-in non-gateway device, bindDeviceBySn
 * and then openSettings.
 */
package app.devicesetup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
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

import app.core2.UserSession;
import app.devicehelper.DeviceImporter;
import org.greenrobot.eventbus.EventBus;
import app.mvp.NoticeView;
import app.mvp.PermissionRequestPresenter;
import app.prirodex.PageRouter;
import qrcode.DecodeResult;
import qrcode.QrCodeParser;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenter<T extends NoticeView> extends BasePresenter<T> implements PermissionRequestPresenter {

    /**
     * Set once in the constructor from the fragment type and its arguments. When true, a decoded
     * scan with default handling goes to checkSnBindStatus to look up unbind state instead of
     * filling the hint field.
     */
    boolean unbindMode = false;

    /**
     * Instance used for every remote and local query in this class; the device record itself is
     * always reached through the static getAddDeviceInfo() instead.
     */
    DeviceRepository deviceAddManager;
    Context context;

    private Fragment fragment;
    private Handler pendingHandler;

    /**
     * Receives the reply to checkIsOnline's bind-status or online-status query. The no-argument
     * Handler constructor binds it to the looper of the thread that builds the presenter, so
     * replies run there. A what of 0 carries a P2P type string in obj, which is stored before the
     * notice dialog opens. Any other what picks the next step from the device kind.
     */
    @SuppressLint("HandlerLeak")
    Handler onlineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Progress is hidden first whatever the message, and onNoticeHidden runs last for
            // every message, after the chosen branch.
            mView.get().hideProgressDialog();
            if (msg.what == 0) {
                DeviceRepository.getAddDeviceInfo().setP2pType((String) msg.obj);
                mView.get().showNoticeDialog();
            } else {
                // Switch devices stop at a toast. Wireless bridges start the one-code flow
                // straight away, with the record's site, SN, type, existence, status, security
                // code, product id and dn. Anything else goes to navigateNetConfig.
                if (DeviceRepository.getAddDeviceInfo().isSwitch()) {
                    mView.get().showToastInfo(StringResourceIds.switchDeviceTip, Toast.LENGTH_SHORT);
                } else if (DeviceRepository.getAddDeviceInfo().isWirelessBridge()) {
                    //构造一码通参数，开始执行一码通
                    AddDeviceInfo deviceInfo = DeviceRepository.getAddDeviceInfo();
                    SwitchOneCodeEvent switchOneCodeEvent = new SwitchOneCodeEvent(deviceInfo.getSiteId(), deviceInfo.getSn(), deviceInfo.getDeviceType(), deviceInfo.getDeviceExist(), deviceInfo.getStatus(), deviceInfo.getSc(), deviceInfo.getPid(), deviceInfo.getDn());
                    ProviderManager.getEventReceiver().onEvent(switchOneCodeEvent);
                } else {
                    navigateNetConfig();
                }

            }
            mView.get().onNoticeHidden();

        }
    };

    /**
     * Answers deviceAddManager.checkGreyRelease, which checkSnBind calls when no login password is
     * stored.
     */
    @SuppressLint("HandlerLeak")
    Handler localHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A what of 1 asks the user to log in to the cloud. Any other value marks the device
            // as local. It then stops with an already-added toast when isLocalDevice finds the SN,
            // or else continues in openSettings.
            if (msg.what == 1) {
                mView.get().hideProgressDialog();
                showCloudLoginDialog();
                mView.get().onNoticeHidden();
            } else {
                LogHelper.d("blue", "go local", null);
                DeviceRepository.getAddDeviceInfo().setCloud(false);
                if (isLocalDevice()) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringResourceIds.deviceAlreadyAdded, Toast.LENGTH_SHORT);
                } else {
                    openSettings();
                }
            }
        }
    };

    /**
     * Maps codes 101 to 103 to view calls, and code 103 expects a String title in obj. Within this
     * class the handler is used only through post in decodeQrFromImage, which moves the alert onto
     * this handler's looper.
     */
    @SuppressLint("HandlerLeak")
    Handler qrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    mView.get().hideLoadingNotice();
                    break;
                case 102:
                    mView.get().showToastInfo(StringResourceIds.cloudDeviceCodeTip, 20000);
                    mView.get().onNoticeDismiss();
                    break;
                case 103:
                    mView.get().showTitle((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Answers querySiteById, which showRationale calls when a site is not in the local cache or
     * may be a company.
     */
    @SuppressLint("HandlerLeak")
    Handler permissionHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Only a what of 1 with a SiteEntity in obj is checked for the configure permission.
            // Every other message, and a site that grants the permission, ends in
            // showLoadingNotice below.
            if (message.what == 1) {
                Object object = message.obj;
                if (object instanceof SiteEntity) {
                    SiteEntity mSiteEntity = (SiteEntity) object;
                    // 根据返回的 permissionJson 判断用户的站点权限
                    String permissionJson = mSiteEntity.getOrganizationPermissionVO();
                    GetSiteBySiteIdResp.OrganizationPermissionVOBean permissionVOBean = null;
                    if (!TextUtils.isEmpty(permissionJson)) {
                        // An empty permission JSON leaves the bean null, and that null is passed
                        // on to getSitePermissions as is.
                        permissionVOBean = JsonUtil.parseJSON(
                                permissionJson, GetSiteBySiteIdResp.OrganizationPermissionVOBean.class);
                    }
                    boolean permission = DeviceAndSitePermissionUtils.INSTANCE
                            .getSitePermissions("configure", permissionVOBean);
                    // Returning here skips showLoadingNotice, so the add flow stops at the site
                    // permission screen, which receives the site, the SN and the device type.
                    if (!permission) { // 没有权限
                        mView.get().hideProgressDialog();
                        openSitePermissionScreen(mSiteEntity, DeviceRepository.getAddDeviceInfo().getSn(), DeviceRepository.getAddDeviceInfo().getDeviceType());
                        return;
                    }
                }
            }
            mView.get().hideProgressDialog();
            mView.get().showLoadingNotice();
        }
    };

    /**
     * Wires the presenter to its view, context and fragment, and works out unbindMode from the
     * fragment type.
     */
    public ScanPresenter(T view, Context context, Fragment fragment) {
        super(view);
        deviceAddManager = new DeviceRepository();
        this.context = context;
        this.fragment = fragment;
        // The three scan and edit fragment types read KeyUnbindMode from their arguments.
        // Bundle.getBoolean gives false when the key is absent, and the field stays false when
        // there are no arguments. The unbind serial-input fragment always sets true, and any other
        // fragment leaves it false.
        if (fragment instanceof AddScanFragment) {
            if (null != fragment.getArguments()) {
                unbindMode = fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof AddScanFragmentV2) {
            if (null != fragment.getArguments()) {
                unbindMode = fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof AddEditFragment) {
            if (null != fragment.getArguments()) {
                unbindMode = fragment.getArguments().getBoolean("KeyUnbindMode");
            }
        } else if (fragment instanceof UnbindDeviceInputSnFragment) {
            this.unbindMode = true;
        }
        LogHelper.d("blue", "ScanPresenter Info = " + DeviceRepository.getAddDeviceInfo().toString(), null);
    }

    /**
     * 打开走下一步页面
     */
    private void navigateNetConfig() {
        // Civilian devices always hide the keyboard. Otherwise the net-config way picks one view
        // call, tested in order: NVR clears the notice, alarm box hides the keyboard, camera shows
        // it, and any other way refreshes the notice.
        if (!DeviceRepository.getAddDeviceInfo().getIsCivilian()) {
            if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_NVR) {
                mView.get().clearNotice();
            } else if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_ALARM_BOX) {
                mView.get().hideKeyboard();
            } else if (DeviceRepository.getAddDeviceInfo().getNetConfigWay() == DeviceRepository.MODULE_CAMERA) {
                mView.get().showKeyboard();
            } else {
                mView.get().refreshNotice();
            }
        } else {
            mView.get().hideKeyboard();
        }
    }

    /**
     * Returns true when the record has no gateway device or the device is not a gateway part. For
     * a gateway part, it parses the gateway's caps JSON, adds six fixed sensor types to the
     * supported list, and maps the record's type flags to one model constant. It accepts when any
     * supported entry contains that constant. Every false return first shows a toast.
     */
    private boolean checkDeviceSupport() {
        DeviceEntity gateDeviceEntity = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        boolean supported = false;
        if (gateDeviceEntity != null) {
            //1.如果不是网关子设备则直接返回
            if (!DeviceRepository.getAddDeviceInfo().getIsGatePart()) {
                return true;
            } else {
                //2.判断网关是否支持当前走码的单品设备
                String deviceType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                //Caps数据
                DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(gateDeviceEntity.getCaps(), DeviceCaps.class);
                if (deviceCaps != null) {
                    List<String> supSensorType = deviceCaps.getSupSensorType();
                    // A null list is replaced with an empty one so the fixed entries below can
                    // still be added. The list belongs to the caps object parsed just above.
                    if (supSensorType == null) {
                        supSensorType = new ArrayList<>();
                    }
                    supSensorType.add("ARD323-W2");
                    supSensorType.add("ARD1233-W2");
                    supSensorType.add("ARA12-W2");
                    supSensorType.add("ARA24-W2");
                    supSensorType.add("ARD2631E-W2");
                    supSensorType.add("ARM7022-W2");
                    // The checks run from top to bottom, and the first one that holds replaces
                    // deviceType. Two of them test the type string itself, keeping the curtain or
                    // win2pir model when the type contains it, rather than a flag. If none holds,
                    // the type from the QR code stays.
                    if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismL()) {
                        deviceType = DeviceRepository.MODEL_ARD323L;
                    } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetism()) {
                        deviceType = DeviceRepository.MODEL_ARD323;
                    } else if (DeviceRepository.getAddDeviceInfo().isPir()) {
                        deviceType = DeviceRepository.MODEL_ARD1233;
                    } else if (DeviceRepository.getAddDeviceInfo().isWarning()) {
                        deviceType = DeviceRepository.MODEL_ARA12;
                    } else if (DeviceRepository.getAddDeviceInfo().isControl()) {
                        deviceType = DeviceRepository.MODEL_ARA24;
                    } else if (DeviceRepository.getAddDeviceInfo().isOutWarning()) {
                        deviceType = DeviceRepository.MODEL_ARA13;
                    } else if (DeviceRepository.getAddDeviceInfo().isTalkWarning()) {
                        deviceType = DeviceRepository.MODEL_ARA14;
                    } else if (DeviceRepository.getAddDeviceInfo().isRepeater()) {
                        deviceType = DeviceRepository.MODEL_ARA43;
                    } else if (DeviceRepository.getAddDeviceInfo().isSingleChannel()) {
                        deviceType = DeviceRepository.MODEL_ARM310;
                    } else if (deviceType != null && deviceType.contains(DeviceRepository.MODEL_ARO_CURTAIN)) {
                        deviceType = DeviceRepository.MODEL_ARO_CURTAIN;
                    } else if (deviceType != null && deviceType.contains(DeviceRepository.MODEL_ARO_WIN2PIR)) {
                        deviceType = DeviceRepository.MODEL_ARO_WIN2PIR;
                    } else if (DeviceRepository.getAddDeviceInfo().isSingleCheckButton()) {
                        deviceType = DeviceRepository.MODEL_ARD821;
                    } else if (DeviceRepository.getAddDeviceInfo().isKeyBoard()) {
                        deviceType = DeviceRepository.MODEL_ARK30T;
                    } else if (DeviceRepository.getAddDeviceInfo().isLCDKeyBoard()) {
                        deviceType = DeviceRepository.MODEL_ARK30C;
                    } else if (DeviceRepository.getAddDeviceInfo().isRepeaterPro()) {
                        deviceType = DeviceRepository.MODEL_ARA46;
                    } else if (DeviceRepository.getAddDeviceInfo().isSmoke()) {
                        deviceType = DeviceRepository.MODEL_SA21A;
                    } else if (DeviceRepository.getAddDeviceInfo().isCo()) {
                        deviceType = DeviceRepository.MODEL_HY_GC21B;
                    } else if (DeviceRepository.getAddDeviceInfo().isDoubleCheckButton()) {
                        deviceType = DeviceRepository.MODEL_ARD822;
                    } else if (DeviceRepository.getAddDeviceInfo().isPircam()) {
                        deviceType = DeviceRepository.MODEL_ARD1731;
                    } else if (DeviceRepository.getAddDeviceInfo().isOutPircam()) {
                        deviceType = DeviceRepository.MODEL_ARD2251E;
                    } else if (DeviceRepository.getAddDeviceInfo().isWallSwitch()) {
                        deviceType = DeviceRepository.MODEL_ARM7012;
                    } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch()) {
                        deviceType = DeviceRepository.MODEL_ICS1;
                    } else if (DeviceRepository.getAddDeviceInfo().isSmartSwitch2()) {
                        deviceType = DeviceRepository.MODEL_ICS2;
                    } else if (DeviceRepository.getAddDeviceInfo().isRelay()) {
                        deviceType = DeviceRepository.MODEL_ARM7011;
                    } else if (DeviceRepository.getAddDeviceInfo().isWater()) {
                        deviceType = DeviceRepository.MODEL_ARD912;
                    } else if (DeviceRepository.getAddDeviceInfo().isDual()) {
                        deviceType = DeviceRepository.MODEL_ARD2231;
                    } else if (DeviceRepository.getAddDeviceInfo().isDoorMagnetismPro()) {
                        deviceType = DeviceRepository.MODEL_ARD324;
                    } else if (DeviceRepository.getAddDeviceInfo().isGlassBreak()) {
                        deviceType = DeviceRepository.MODEL_ARD512;
                    } else if (DeviceRepository.getAddDeviceInfo().isSingleChannelPro()) {
                        deviceType = DeviceRepository.MODEL_ARM320;
                    } else if (DeviceRepository.getAddDeviceInfo().isMultiChannel()) {
                        deviceType = DeviceRepository.MODEL_ARM9A4;
                    } else if (DeviceRepository.getAddDeviceInfo().isExternalCurtain()) {
                        deviceType = DeviceRepository.MODEL_ARD2631E;
                    } else if(DeviceRepository.getAddDeviceInfo().isDualRelay()){
                        deviceType = DeviceRepository.MODEL_ARM7022;
                    } else if(DeviceRepository.getAddDeviceInfo().isDoorDetector2Plus()){
                        deviceType = DeviceRepository.MODEL_ARD334;
                    } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2()){
                        deviceType = DeviceRepository.MODEL_ARA15;
                    } else if(DeviceRepository.getAddDeviceInfo().isIntercomSpeaker()){
                        deviceType = DeviceRepository.MODEL_ARA16;
                    } else if(DeviceRepository.getAddDeviceInfo().isExternalSiren2Pro()){
                        deviceType = DeviceRepository.MODEL_ARA17;
                    }

                    // This is a substring test: an entry matches when it contains the resolved
                    // type, so a type such as X matches an entry X-W2. An empty or null type never
                    // matches.
                    for (String type : supSensorType) {
                        if (!TextUtils.isEmpty(deviceType) && type.contains(deviceType)) {
                            supported = true;
                            break;
                        }
                    }
                } else {
                    Toast.makeText(context.getApplicationContext(), StringResourceIds.gatewayNotSupported, Toast.LENGTH_SHORT).show();
                    DeviceRepository.getAddDeviceInfo().setDeviceType("");
                    return false;
                }
                if (!DeviceRepository.getAddDeviceInfo().getIsGatePart() && supported) {
                    Toast.makeText(context.getApplicationContext(), StringResourceIds.gatePartTip, Toast.LENGTH_SHORT).show();
                    return false;
                }

                // When deviceType is empty and nothing matched, this check is skipped and the
                // method falls through to return true.
                if (!supported && !TextUtils.isEmpty(deviceType)) {
                    Toast.makeText(context.getApplicationContext(), StringResourceIds.gatewayNotSupported, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            return true;
        }

        return true;
    }

    /**
     * Hands the text to QrCodeParser.parseAsync. The decoded result reaches success only after
     * fillDeviceInfo has copied it into the device record.
     */
    private static void parseScanResult(String result, Function1<DecodeResult, kotlin.Unit> success) {
         QrCodeParser.parseAsync(result, decodeResult -> fillDeviceInfo(success,decodeResult));
    }

    /**
     * A null success means the default handling built below is used. Callers that pass their own
     * callback skip it entirely.
     */
    private void parseScan(String paramStr, Function1<DecodeResult, kotlin.Unit> success) {
        if (success == null) {
            success = new Function1<DecodeResult, kotlin.Unit>() {

                @Override
                public kotlin.Unit invoke(DecodeResult decodeResult) {
                    // Checks run in this order: devices flagged from-network open the
                    // search-methods page, unbind mode checks bind status, and otherwise the SN is
                    // shown as a hint. The id used falls back to dn when the SN is empty; for
                    // example, an empty SN with dn set sends dn.
                    if (DeviceRepository.getAddDeviceInfo().isFromNetwork()) {
                        String showSn = TextUtils.isEmpty(decodeResult.getSn()) ? decodeResult.getDn() : decodeResult.getSn();
                        openDeviceSearchMethods(showSn);
                    } else {
                        if (unbindMode) {
                            String showSn = TextUtils.isEmpty(decodeResult.getSn()) ? decodeResult.getDn() : decodeResult.getSn();
                            checkSnBindStatus(showSn);
                        } else {
                            // Marks the SN as coming from a scan rather than typed input before
                            // the hint is shown.
                            DeviceRepository.getAddDeviceInfo().setInputSN(false);
                            mView.get().showHint(decodeResult.getSn());
                        }
                    }
                    return null;
                }
            };
        }
        parseScanResult(paramStr, success);
    }


    /**
     * Splits on whether a login password is stored. When logged in, a gateway part that has a
     * gateway and a type goes to checkPlatformAndBind. Otherwise the device is marked cloud, and a
     * gateway part goes to checkPlatformLogin while any other device goes to bindDeviceBySn. When
     * not logged in, localHandler decides through the grey-release check if
     * isDCloudSelectCountry() is true; otherwise the local path runs directly.
     */
    private void checkSnBind(String sn) {
        if (!TextUtils.isEmpty(ProviderManager.getAccountProvider().getLoginPassword())) {
            if (isGateDeviceBound()) {
                checkPlatformAndBind();
            } else {
                LogHelper.d("blue", "go cloud checkSNBind", null);
                DeviceRepository.getAddDeviceInfo().setCloud(true);
                if (DeviceRepository.getAddDeviceInfo().getIsGatePart()) {
                    checkPlatformLogin();
                } else {
                    bindDeviceBySn(sn, DeviceRepository.getAddDeviceInfo().getPid());
                }
            }
        } else {
            if (ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry()) {
                deviceAddManager.checkGreyRelease(context, localHandler, sn);
            } else {
                LogHelper.d("blue", "go local", null);
                DeviceRepository.getAddDeviceInfo().setCloud(false);
                // On the local path, an SN already known to deviceAddManager stops the flow with a
                // toast. Otherwise openSettings continues with cloud set to false.
                if (isLocalDevice()) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringResourceIds.deviceAlreadyAdded, Toast.LENGTH_SHORT);
                    mView.get().onNoticeHidden();
                } else {
                    openSettings();
                }
            }
        }
    }

    /**
     * True only when the record has a gateway device, a non-null type and the gateway-part flag. A
     * gateway part with a null type therefore reaches checkPlatformLogin in checkSnBind instead.
     */
    private boolean isGateDeviceBound() {
        return DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null && DeviceRepository.getAddDeviceInfo().getDeviceType() != null && DeviceRepository.getAddDeviceInfo().getIsGatePart();
    }


    /**
     * Copies every decoded field into the device record before invoking the callback, so the
     * callback and later steps read the new values. The type goes to both deviceType and dt. The
     * security code is stored trimmed through setSc and untrimmed through setScOnlyFromCode, so "
     * ab " gives "ab" and " ab ". getSc() must be non-null here because trim() is called on it.
     */
    private static kotlin.Unit fillDeviceInfo(Function1 onSuccess, DecodeResult result) {
        DeviceRepository.getAddDeviceInfo().setRoomNum(result.getIndex());
        DeviceRepository.getAddDeviceInfo().setRoomNumShow(result.getShow());
        DeviceRepository.getAddDeviceInfo().setRoomMode(result.getVtoFlag());

        DeviceRepository.getAddDeviceInfo().setUserName(result.getSecondPart());//设置设备usename
        DeviceRepository.getAddDeviceInfo().setPwd(result.getThirdPart());//设置设备pwd
        DeviceRepository.getAddDeviceInfo().setDeviceType(result.getDt());//设置DeviceType
        DeviceRepository.getAddDeviceInfo().setDt(result.getDt());//设置dt
        DeviceRepository.getAddDeviceInfo().setSn(result.getSn());//设置SN
        DeviceRepository.getAddDeviceInfo().setSc(result.getSc().trim());//设置SC
        DeviceRepository.getAddDeviceInfo().setScOnlyFromCode(result.getSc());//设置SC
        DeviceRepository.getAddDeviceInfo().setDi(result.getDi());//设置di
        DeviceRepository.getAddDeviceInfo().setDn(result.getDn());//设置dn
        DeviceRepository.getAddDeviceInfo().setPid(result.getPid());//设置pid
        DeviceRepository.getAddDeviceInfo().setSid(result.getSid());//设置sid

        // A null callback still leaves the record filled. The return value is always null, which
        // fits the Unit-returning lambda in parseScanResult.
        if (onSuccess != null) {
            onSuccess.invoke(result);
        }
        return null;
    }


    /**
     * Both this handler and onCancelRetry only call onNoticeShown, so the view takes control again
     * after the dialog.
     */
    private void onConfirmRetry(CommonAlertDialog dialog, int which) {
        mView.get().onNoticeShown();

    }

    /**
     * Confirming the unbind tip passes the record's current SN to the view's showMessage.
     */
    private void onConfirmRebind(CommonAlertDialog dialog, int which) {
        mView.get().showMessage(DeviceRepository.getAddDeviceInfo().getSn());
    }

    private void onCancelRetry(CommonAlertDialog dialog, int which) {
        mView.get().onNoticeShown();
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its buttons.
     */
    private void showCloudLoginDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessage(StringResourceIds.cloudLoginTip);
        builder.setCancelable(false).setPositiveButton(StringResourceIds.goLogin, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Go-login re-initialises the service client with the platform address and the app
                // version. It then installs the request client from the first two entries of the
                // stored AK/SK array, which must therefore hold at least two elements. Finally it
                // calls onActivityDestroy with the context.
                String address = ProviderManager.getAppProvider().getPlatformAddress();
                String version = DeviceUtils.getAppVersionName(context);
                UserSession.getInstance().getSaasService().initTelberenDmssClient(address, "phone", "", "", "", version, 1);
                String[] akSkArray = ProviderManager.getAccountProvider().getAkSkInfo();
                ProviderManager.getAppProvider().setRequestClient(akSkArray[0], akSkArray[1]);
                UserSession.getInstance().onActivityDestroy(context);
            }
        }).setNegativeButton(StringResourceIds.cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.cancel();
                mView.get().onNoticeShown();
            }
        }).show();
    }

    /**
     * Builds the routing parameters: the fixed configure auth type, a JSON string holding the
     * device catalog and id, the screen type, and the site's id and org status.
     */
    private void openSitePermissionScreen(SiteEntity siteEntity, String deviceId, String deviceCatalog) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("authType", "configure"); //权限的code, 固定字符串'configure'
        JSONObject deviceInfoObject = new JSONObject();
        // A JSONException here is swallowed, so deviceInfo holds whatever entries were put before
        // it.
        try {
            deviceInfoObject.put("deviceCatalog", deviceCatalog); //设备catalog
            deviceInfoObject.put("deviceId", deviceId);
        } catch (JSONException e) {
        }
        paramMap.put("deviceInfo", deviceInfoObject.toString());
        paramMap.put("SiteScreenType", "SitePermission");
        paramMap.put("siteId", siteEntity.getSiteId());
        paramMap.put("orgStatus", siteEntity.getOrgStatus());
        // Navigation happens only when the view supplies a non-null context. Otherwise nothing
        // opens, and the progress dialog was already hidden by permissionHandler.
        if (mView.get().getContextInfo() != null) {
            PageRouter.openPageByUrl(
                    mView.get().getContextInfo(),
                    "ecloud://flutterPage/SiteTransferScreen", paramMap, ""
            );
        }
    }

    /**
     * Shows a titled dialog that cannot be cancelled and has only an OK button, which leads to
     * onConfirmRetry.
     */
    private void showErrorDialog(int strId) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessageTitle(StringResourceIds.dialogTitle);
        builder.setMessage(strId);
        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.ok, (dialog, which) -> onConfirmRetry(dialog, which));
        builder.showTitle(true);
        builder.show();
    }

    /**
     * OK shows the SN through onConfirmRebind; cancel gives control back through onCancelRetry.
     */
    private void showUnbindDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setMessageTitle(StringResourceIds.dialogTitle);
        builder.showTitle(true);
        builder.setMessage(StringResourceIds.unbindTip);
        builder.setCancelable(false);
        builder.setPositiveButton(StringResourceIds.ok, (dialog, which) -> onConfirmRebind(dialog, which));
        builder.setNegativeButton(StringResourceIds.cancel, (dialog, which) -> onCancelRetry(dialog, which));
        builder.show();
    }

    /**
     * Opens the search-methods page with the given id and the record's site id. It is used for
     * from-network devices both after a scan and for typed serials.
     */
    private void openDeviceSearchMethods(String deviceId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("deviceId", deviceId);
        paramMap.put("siteId", DeviceRepository.getAddDeviceInfo().getSiteId());
        PageRouter.openPageByUrl(
                context, "ecloud://flutterPage/SwitchDeviceSearchMethodsScreen", paramMap);
    }

    /**
     * Only platform code 101 goes on; any other code ends with a platform-not-supported toast. The
     * gateway is non-null here because isGateDeviceBound was true.
     */
    private void checkPlatformAndBind() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            // At or above the part limit for the gateway's SN the flow stops with a toast. Below
            // it, the part dictionary is requested.
            if (deviceAddManager.isPartLimitReached(DeviceRepository.getAddDeviceInfo().getAboutGateDevice().getSN())) {
                mView.get().hideProgressDialog();
                mView.get().showToastInfo(StringResourceIds.gatePartLimitTip, Toast.LENGTH_SHORT);
            } else {
                deviceAddManager.checkPartDictionary(new LCBusinessHandler(context, Looper.myLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        // A what of 20000 counts as success and shows the tip notice; any other
                        // value shows a request-failed toast.
                        if (msg.what == 20000) {
                            mView.get().showTipNotice();
                        } else {
                            mView.get().showToastInfo(StringResourceIds.requestFailed, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringResourceIds.platformNotSupported, Toast.LENGTH_SHORT);
        }
        // Runs on every branch right after the request is handed to checkPartDictionary, not from
        // its callback.
        mView.get().onNoticeHidden();
    }

    /**
     * Stores the SN and then asks deviceAddManager for online status. The auth code comes from
     * checkSnBindStatus's reply and is passed through unchanged to showResult.
     */
    private void checkDeviceOnline(String sn, String authCode) {
        DeviceRepository.getAddDeviceInfo().setSn(sn);

        LCBusinessHandler checkDeviceOnlineHandler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // A what of 1 reports the bundle's isOnline flag. An arg1 of 2027 sends the
                // log-out broadcast with that code. Any other reply is shown as offline.
                if (msg.what == 1) {
                    mView.get().hideProgressDialog();
                    Bundle bundle = msg.getData();
                    boolean isOnline = bundle.getBoolean("isOnline");
                    mView.get().showResult(isOnline, authCode);
                } else if (msg.arg1 == 2027) {
                    mView.get().hideProgressDialog();
                    SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                } else {
                    mView.get().showResult(false, authCode);
                    mView.get().hideProgressDialog();
                }
            }
        };
        deviceAddManager.checkDeviceOnline(checkDeviceOnlineHandler);
    }

    /**
     * 检查sn合法性且已经和当前帐号绑定
     */
    private void checkSnBindStatus(String sn) {
        // An empty SN stops here with an invalid-code toast, and no request is made.
        if (TextUtils.isEmpty(sn)) {
            mView.get().showToastInfo(StringResourceIds.invalidCode, Toast.LENGTH_SHORT);
            mView.get().onNoticeShown();
            return;
        }
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        DeviceRepository.getAddDeviceInfo().setSn(sn);
        // Handles the reply to queryUnbindAuthCode, which uses the SN just stored in the record.
        LCBusinessHandler checkSNHandler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                Bundle data = msg.getData();
                if (msg.what == 1) {
                    String bindStatus = (String) data.get("bindStatus");
                    String authCode = (String) data.get("authCode");
                    LogHelper.d("lyw", "bindStatus:" + bindStatus, null);
                    // Statuses are compared case-insensitively. "bindByMe" and "bindByAdmin" end
                    // in an error dialog. Any status not listed, including null, checks online
                    // state with the returned auth code.
                    if ("bindByMe".equalsIgnoreCase(bindStatus)) {
                        mView.get().hideProgressDialog();
                        showErrorDialog(StringResourceIds.deviceAlreadyAdded);
                    } else if ("bindByAdmin".equalsIgnoreCase(bindStatus)) {
                        mView.get().hideProgressDialog();
                        showErrorDialog(StringResourceIds.deviceBoundTip);
                    } else if ("unbind".equalsIgnoreCase(bindStatus)) {
                        // For an unbound device, records that support the V2 add flow continue
                        // straight to openSettings, while the rest show the unbind tip.
                        if (DeviceRepository.getAddDeviceInfo().isSupportAddDeviceV2()) {
                            openSettings();
                        } else {
                            mView.get().hideProgressDialog();
                            showUnbindDialog();
                        }
                    } else {
                        checkDeviceOnline(sn, authCode);
                    }
                } else if (msg.arg1 == 2027) {
                    mView.get().hideProgressDialog();
                    SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                } else {
                    //没有对应的返回码
                    LogHelper.d("blue", "checkSNHandler data is null:", null);
                    mView.get().hideProgressDialog();
                    // UniBusinessErrorTip maps arg1 to a message, with the request-failed text as
                    // the fallback.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, mView.get().getContextInfo().getString(StringResourceIds.requestFailed)), Toast.LENGTH_SHORT);
                    mView.get().onNoticeShown();
                }
            }
        };

        deviceAddManager.queryUnbindAuthCode(checkSNHandler);
    }

    /**
     * Uses the same platform gate and dictionary request as checkPlatformAndBind, without the
     * part-limit check and with the view's context. With no view or view context no request is
     * made and progress is not hidden here, yet onNoticeHidden still runs on every branch.
     */
    private void checkPlatformLogin() {
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 101) {
            if (mView.get() != null && mView.get().getContextInfo() != null) {
                deviceAddManager.checkPartDictionary(new LCBusinessHandler(mView.get().getContextInfo(), Looper.myLooper()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 20000) {
                            mView.get().showTipNotice();
                        } else {
                            mView.get().showToastInfo(StringResourceIds.requestFailed, Toast.LENGTH_SHORT);
                        }

                    }
                });
            }

        } else {
            mView.get().hideProgressDialog();
            mView.get().showToastInfo(StringResourceIds.platformNotSupported, Toast.LENGTH_SHORT);
        }

        mView.get().onNoticeHidden();
    }

    /**
     * Queries the device by SN and product id. On a what of 20000 with data, it copies the reply
     * into the record before acting on the bind status. The handler is also kept in
     * pendingHandler.
     */
    private void bindDeviceBySn(String sn, String pid) {
        LCBusinessHandler queryDeviceInfoHandler = new LCBusinessHandler(context, Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 20000) {
                    Bundle data = msg.getData();
                    if (data != null) {
                        String bindStatus = (String) data.get("BindStatus");
                        String bindAccount = (String) data.get("BindAcount");
                        String productName = (String) data.get("productName");
                        String frontUrl = (String) data.get("frontUrl");
                        String backUrl = (String) data.get("backUrl");
                        String wiredUrl = (String) data.get("wiredUrl");
                        String mDeviceModel = data.getString("deviceModel");
                        String rtspPort = data.getString("rtspPort");
                        String mStatus = data.getString("status");
                        String mDeviceExist = data.getString("deviceExist");
                        String sid = data.getString("sid");
                        // Optional fields overwrite the record only when non-empty. Ability, hwid
                        // and the two Wi-Fi modes below are always overwritten, even with null.
                        if (!TextUtils.isEmpty(mStatus)) {
                            DeviceRepository.getAddDeviceInfo().setStatus(mStatus);
                        }
                        if (!TextUtils.isEmpty(mDeviceExist)) {
                            DeviceRepository.getAddDeviceInfo().setDeviceExist(mDeviceExist);
                        }
                        if (!TextUtils.isEmpty(rtspPort)) {
                            // rtspPort must be a decimal integer string at this point, because
                            // Integer.parseInt throws NumberFormatException otherwise.
                            DeviceRepository.getAddDeviceInfo().setRtspPort(Integer.parseInt(rtspPort));
                        }
                        if (!TextUtils.isEmpty(frontUrl)) {
                            DeviceRepository.getAddDeviceInfo().setFrontUrl(frontUrl);
                        }
                        if (!TextUtils.isEmpty(backUrl)) {
                            DeviceRepository.getAddDeviceInfo().setBackUrl(backUrl);
                        }
                        if (!TextUtils.isEmpty(wiredUrl)) {
                            DeviceRepository.getAddDeviceInfo().setWiredUrl(wiredUrl);
                        }
                        if (!TextUtils.isEmpty(mDeviceModel)) {
                            DeviceRepository.getAddDeviceInfo().setDeviceModel(mDeviceModel);
                        }
                        if (!TextUtils.isEmpty(sid)) {
                            DeviceRepository.getAddDeviceInfo().setSid(sid);
                        }
                        String ability = data.getString("ability");
                        DeviceRepository.getAddDeviceInfo().setAbility(ability);
                        String hwid = data.getString("hwid");
                        DeviceRepository.getAddDeviceInfo().setHwid(hwid);

                        String wifiConfigMode = data.getString("wifiConfigMode");
                        DeviceRepository.getAddDeviceInfo().setWifiConfigMode(wifiConfigMode);
                        String wifiTransferMode = data.getString("wifiTransferMode");
                        DeviceRepository.getAddDeviceInfo().setWifiTransferMode(wifiTransferMode);
                        String deviceCatalog = data.getString("catalog");

                        String deivceType = data.getString("deviceType");
                        if (!TextUtils.isEmpty(deivceType)) {
                            DeviceRepository.getAddDeviceInfo().setDeviceType(deivceType);
                        }
                        boolean isDeviceExist = data.getBoolean("isDeviceExist");
                        boolean isDeviceRegistered = data.getBoolean("isDeviceRegistered");
                        boolean isSupportLocalAdd = data.getBoolean("isSupportLocalAdd");
                        boolean isWifiCanAdd = false;
                        // sid is the reply's value when that is non-empty, and otherwise the one
                        // from the QR code. For example, a QR sid with an empty reply sid still
                        // gives true.
                        if (DeviceRepository.getAddDeviceInfo().getSid() != null && !DeviceRepository.getAddDeviceInfo().getSid().isEmpty()) {
                            isWifiCanAdd = true;
                        }
                        // isSupportedForAdd turns the catalog, the model stored above,
                        // registration, existence, local-add support, the Wi-Fi flag and the
                        // config mode into the V2 flag. That flag later picks openSettings' branch
                        // and checkSnBindStatus' unbind branch.
                        boolean isSupportAddDeviceV2 = DeviceRepository.isSupportedForAdd(deviceCatalog, DeviceRepository.getAddDeviceInfo().getDeviceModel(), isDeviceRegistered, isDeviceExist, isSupportLocalAdd, isWifiCanAdd, wifiConfigMode);
                        DeviceRepository.getAddDeviceInfo().setSupportAddDeviceV2(isSupportAddDeviceV2);
                        // The reply's model is adjusted first with the QR di and then with hwid.
                        // The final value is saved and used in the model test below.
                        String deviceModel = DeviceRepository.getAddDeviceInfo().convertDeviceModelWithDI(mDeviceModel, DeviceRepository.getAddDeviceInfo().getDi());
                        String deviceModel1 = DeviceRepository.getAddDeviceInfo().convertDeviceModelWithHwid(deviceModel, hwid);
                        DeviceRepository.getAddDeviceInfo().setDeviceModel(deviceModel1);
                        LogHelper.d("lyw", "bindStatus:" + bindStatus + "--bindAccount:" + bindAccount, null);
                        // The statuses "bindByMe", "bindByAdmin" and "bindByOther" stop the flow,
                        // the last one showing the owner's account and product name. Any other
                        // status, including null, continues to openSettings.
                        if ("bindByMe".equalsIgnoreCase(bindStatus)) {
                            mView.get().showToastInfo(StringResourceIds.deviceAlreadyAdded, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                            mView.get().onNoticeHidden();
                        } else if ("bindByAdmin".equalsIgnoreCase(bindStatus)) {
                            mView.get().showToastInfo(StringResourceIds.deviceBoundTip, Toast.LENGTH_SHORT);
                            mView.get().hideProgressDialog();
                            mView.get().onNoticeHidden();
                        } else if ("bindByOther".equalsIgnoreCase(bindStatus)) {
                            mView.get().showTitleAndText(bindAccount, productName);
                            mView.get().hideProgressDialog();
                            mView.get().onNoticeHidden();
                        } else {
                            DeviceRepository.getAddDeviceInfo().convertDeviceModelWithDtInBindDevice();
                            // For models containing any listed constant, or records with TCM
                            // ability, the type is replaced by the full converted model so later
                            // type checks see that model.
                            if (!TextUtils.isEmpty(deviceModel1) && (deviceModel1.contains(DeviceRepository.TYPE_DB11) || deviceModel1.contains(DeviceRepository.TYPE_DS11)
                                    || deviceModel1.contains(DeviceRepository.MODEL_DH_DS21) || deviceModel1.contains(DeviceRepository.MODEL_IPC_L26) || deviceModel1.contains(DeviceRepository.MODEL_W452AD)
                                    || deviceModel1.contains(DeviceRepository.MODEL_IPC_C26E) || deviceModel1.contains(DeviceRepository.TYPE_VTH)
                                    || deviceModel1.contains(DeviceRepository.TYPE_ASC)
                                    || deviceModel1.contains(DeviceRepository.MODEL_HY_SAV849HA)
                                    || deviceModel1.contains(DeviceRepository.MODEL_ARC3000H) || deviceModel1.contains(DeviceRepository.MODEL_ARC3800H)
                                    || deviceModel1.contains(DeviceRepository.MODEL_ARC3408H) || deviceModel1.contains(DeviceRepository.MODEL_ARC3808H)
                                    || deviceModel1.contains(DeviceRepository.MODEL_DB6I) || DeviceRepository.getAddDeviceInfo().hasTCMAbility())) {
                                DeviceRepository.getAddDeviceInfo().setDeviceType(deviceModel1);
                            }
                            openSettings();
                        }
                    } else {
                        // A success code without data is treated as a failed request.
                        LogHelper.d("lyw", "checkSNHandler data is null:", null);
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(StringResourceIds.requestFailed, Toast.LENGTH_SHORT);
                        mView.get().onNoticeHidden();
                    }
                } else if (msg.arg1 == 2027) {
                    mView.get().hideProgressDialog();
                    SendBroadcastActionUtil.sendLoginOutAction(context, msg.arg1);
                    mView.get().onNoticeHidden();
                } else {
                    Log.e("TAG", "handleBusiness:失败的消息走到这里吗？？？msg.arg1  " + msg.arg1);
                    mView.get().hideProgressDialog();
                    // An arg1 of 9 gets the plain request-failed text; other codes go through
                    // UniBusinessErrorTip.
                    if (msg.arg1 == 9) {
                        mView.get().showToastInfo(mView.get().getContextInfo().getString(StringResourceIds.requestFailed), Toast.LENGTH_SHORT);

                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(mView.get().getContextInfo(), msg.arg1, mView.get().getContextInfo().getString(StringResourceIds.requestFailed)), Toast.LENGTH_SHORT);

                    }
                    mView.get().onNoticeHidden();
                }
            }
        };
        pendingHandler = queryDeviceInfoHandler;
        deviceAddManager.queryDeviceInfoToBind(sn, pid, queryDeviceInfoHandler);

    }

    /**
     * Shows progress, then reads the picked image on a new thread so the content query and
     * decoding stay off the caller's thread.
     */
    public void decodeQrFromImage(Intent intent) {
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        Thread decodeThread = new Thread(new Runnable() {
            private void showAlert(String str) {
                mView.get().showAlertText(str);
            }

            @Override
            public void run() {
                Uri imagePath = intent.getData();
                com.google.zxing.Result result = null;
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = context.getContentResolver().query(imagePath, filePathColumn, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        }
                    } finally {
                        // The cursor is closed in finally even if reading it throws.
                        cursor.close();
                    }
                }
                // Any decode exception is printed and leaves result null, which ends in the
                // invalid-code toast below.
                try {
                    result = QrImageDecodeUtil.INSTANCE.decodeBarcodeRGB(context, imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String resultQrText = null;
                if (result != null) {
                    resultQrText = result.getText();
                }
                mView.get().hideProgressDialog();
                if (resultQrText != null) {
                    final String qrText = resultQrText;
                    // The alert is posted to qrHandler, so showAlert runs on that handler's looper
                    // rather than on the worker thread.
                    qrHandler.post(() -> showAlert(qrText));
                } else {
                    mView.get().showToastInfo(StringResourceIds.invalidCode, Toast.LENGTH_SHORT);
                }
            }
        });
        decodeThread.start();
    }

    /**
     * 根据deviceType,判断是否需要校验platform login->bind -> getDeviceOnline
     */
    @Override
    public void requestPermission(Context context, String string, String permission) {
        // Converts the model from the code first, so isGranted and checkDeviceSupport see the
        // converted type. Here string is the SN and permission is the security code, and both are
        // stored only after every check passes.
        DeviceRepository.getAddDeviceInfo().convertDeviceModelWithCode();
        // A true result means the cloud login dialog is already showing, so nothing else runs.
        if (isGranted()) {
            return;
        }
        LogHelper.d("blue", "handleSN", null);
        if (string.isEmpty()) {
            mView.get().showToastInfo(StringResourceIds.snEmptyTip, Toast.LENGTH_SHORT);
            return;
        } else if (string.length() < 8) {
            mView.get().showToastInfo(StringResourceIds.snInvalid, Toast.LENGTH_SHORT);
            return;
        }
        if (!checkDeviceSupport()) {
            return;
        }

        // The SN and security code are written before checkSnBindStatus, which sends the record's
        // SN.
        DeviceRepository.getAddDeviceInfo().setSn(string);
        DeviceRepository.getAddDeviceInfo().setSc(permission);
        checkSnBindStatus(string);

    }


    /**
     * Returns true only when a cloud account is required, the type is non-null, the device is
     * civilian or a gateway part, and no login password is stored. In that case it first shows the
     * cloud login dialog. Every other case returns false without side effects, and callers treat
     * true as a signal to stop.
     */
    @Override
    public boolean isGranted() {
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            return false;
        }
        String account = ProviderManager.getAccountProvider().getLoginPassword();

        if (DeviceRepository.getAddDeviceInfo().getDeviceType() == null) {
            return false;
        }
        if (!DeviceRepository.getAddDeviceInfo().getIsCivilian() && !DeviceRepository.getAddDeviceInfo().getIsGatePart()) {
            return false;
        }
        if (TextUtils.isEmpty(account)) {
            showCloudLoginDialog();
            return true;
        }
        return false;
    }

    /**
     * Asks deviceAddManager whether a device with the record's current SN already exists.
     * checkSnBind and localHandler use it to stop with an already-added toast.
     */
    public boolean isLocalDevice() {
        return deviceAddManager.isDeviceExistBySn(DeviceRepository.getAddDeviceInfo().getSn());
    }

    /**
     * With a completion callback, the text is decoded directly into it and the import step is
     * skipped. Without one, empty text shows a fixed toast, and other text is first offered to
     * DeviceImporter.
     */
    public void onScanResult(String result, Function1<DecodeResult, kotlin.Unit> completionHandle) {
        if (completionHandle != null) {
            parseScan(result, completionHandle);
        } else {
            if (result.isEmpty()) {
                mView.get().showToastInfo("Scan failed!", Toast.LENGTH_SHORT);
            } else {
                HashMap<Integer, List<Integer>> importResult = DeviceImporter.getInstance().importDevices(result);

                // Keys are tested in this order. A key of -99 shows the raw text as a title, and
                // 100 shows the cloud device code tip and dismisses the notice. A key of -100, or
                // any other result, decodes the text with parseScan's default handling.
                if (importResult.containsKey(-99)) {
                    mView.get().showTitle(result);
                } else if (importResult.containsKey(-100)) {
                    parseScan(result, null);
                } else if (importResult.containsKey(100)) {
                    mView.get().showToastInfo(StringResourceIds.cloudDeviceCodeTip, 20000);
                    mView.get().onNoticeDismiss();
                } else {
                    parseScan(result, null);
                }
            }
        }
    }

    @Override
    public void openSettings() {
        LogHelper.d("blue", "handleDevType getDeviceModule = " + DeviceRepository.getAddDeviceInfo().getDeviceModule(), null);
        // V2-capable devices go to the site screen when no site is set, and to showRationale when
        // one is.
        if (DeviceRepository.getAddDeviceInfo().isSupportAddDeviceV2()) {
            if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSiteId())) {
                mView.get().hideProgressDialog();
                EventBus.getDefault().post(new DmssSiteEvent("go"));
            } else {
                showRationale(DeviceRepository.getAddDeviceInfo().getSiteId());
            }

        } else {
            // Wireless bridges and APAC devices leave the flow here. Without a site, the site
            // event carries the device's identity; with a site, the one-code flow starts directly.
            if (DeviceRepository.getAddDeviceInfo().isWirelessBridge() || DeviceRepository.getAddDeviceInfo().isAPAC()) {
                mView.get().hideProgressDialog();
                AddDeviceInfo deviceInfo = DeviceRepository.getAddDeviceInfo();
                if (TextUtils.isEmpty(deviceInfo.getSiteId())) {
                    Map<String, Object> map = new HashMap<>();
                    try {
                        // Entries are put only when an SN exists. The user name "admin" and a
                        // non-empty security code are each encrypted through Aes256Utils together
                        // with the SN; an empty code stays an empty string.
                        if (!TextUtils.isEmpty(deviceInfo.getSn())) {
                            map.put("deviceId", deviceInfo.getSn());
                            map.put("siteId", deviceInfo.getSiteId());
                            map.put("productId", deviceInfo.getPid());
                            map.put("dn", deviceInfo.getDn());
                            map.put("devUsername", Aes256Utils.getEncryptStr("admin", deviceInfo.getSn()));
                            String encryptStr = "";
                            if (!TextUtils.isEmpty(deviceInfo.getSc())) {
                                encryptStr = Aes256Utils.getEncryptStr(deviceInfo.getSc(), deviceInfo.getSn());
                            }
                            String DevType = DeviceRepository.getAddDeviceInfo().getDeviceType();
                            // The types IOT, WB, AP and AC add the flag that routes to the
                            // password-setting screen.
                            if (DevType.equals("IOT") || DevType.equals("WB") || DevType.equals("AP") || DevType.equals("AC")) {
                                map.put("goToSwitchDeviceSettingPwdScreen", "1");
                            }
                            // isAddDevice is true when the device is reported as notExist or its
                            // status is offline.
                            map.put("isAddDevice", deviceInfo.getDeviceExist().equals("notExist") || deviceInfo.getStatus().equals("offline"));
                            map.put("sc", encryptStr);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new DmssSiteEvent("go", map));
                } else {
                    //构造一码通参数，开始执行一码通
                    SwitchOneCodeEvent switchOneCodeEvent = new SwitchOneCodeEvent(deviceInfo.getSiteId(), deviceInfo.getSn(), deviceInfo.getDeviceType(), deviceInfo.getDeviceExist(), deviceInfo.getStatus(), deviceInfo.getSc(), deviceInfo.getPid(), deviceInfo.getDn());
                    ProviderManager.getEventReceiver().onEvent(switchOneCodeEvent);
                }
                return;
            }
            // A module of -1 skips the site and online checks and hands over to the view's
            // onNoticeClick.
            if (DeviceRepository.getAddDeviceInfo().getDeviceModule() == -1) {
                mView.get().hideProgressDialog();
                mView.get().onNoticeClick();
                mView.get().onNoticeHidden();
            } else {
                // Other modules need a site. Without one the site screen opens; with one,
                // checkIsOnline queries the device.
                if (TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSiteId())) {
                    mView.get().hideProgressDialog();
                    EventBus.getDefault().post(new DmssSiteEvent("go"));
                } else {
                    checkIsOnline();
                }
            }
        }


    }


    @Override
    public void showPermissionResult(boolean hadPermission, String authCode) {
        // Does nothing without an auth code. With permission, the unbind password page opens with
        // the SN and isTip, which is true when a security code is stored. Without it, the appeal
        // page receives the auth code and the SN.
        if (!TextUtils.isEmpty(authCode)) {
            boolean isTip = false;
            String sc = DeviceRepository.getAddDeviceInfo().getSc();
            if (!TextUtils.isEmpty(sc)) {
                isTip = true;
            }
            String url;
            Map<String, Object> params = new HashMap<>();
            String deviceId = DeviceRepository.getAddDeviceInfo().getSn();
            if (hadPermission) {
                //打开flutter 输入密码审批页面
                params.put("isTip", isTip);
                params.put("deviceId", deviceId);
                url = "ecloud://flutterPage/DeviceUnbindPwdPage";
            } else {
                //打开flutter 申诉指导页面
                params.put("authCode", authCode);
                params.put("deviceId", deviceId);
                url = "ecloud://flutterPage/DeviceUnbindAppealPage";
            }

            PageRouter.openPageByUrl(context, url, params);
        }
    }

    public void checkIsOnline() {
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceRepository.getAddDeviceInfo().isCloud(), null);
        // Cloud or civilian devices show progress and query bind status. Other devices query
        // online status without a new progress dialog. Both replies arrive in onlineHandler.
        if (DeviceRepository.getAddDeviceInfo().isCloud() || DeviceRepository.getAddDeviceInfo().getIsCivilian()) {
            LogHelper.d("blue", "type is cloud", null);
            mView.get().showProgressDialog();
            deviceAddManager.queryDeviceBindStatus(onlineHandler);
        } else {
            deviceAddManager.queryDeviceOnlineStatus(onlineHandler);
        }
    }

    /**
     * Entry for a typed serial, which must be 8 to 31 characters of letters, digits, "@", "_" or
     * "-". For example, "AB12CD34" passes, while "AB12 CD3" (it has a space) and any 32-character
     * string fail.
     */
    @Override
    public void checkPermission(String string, Context context) {
        LogHelper.d("blue", "handleSN", null);
        if (string.length() == 0) {
            mView.get().showToastInfo(StringResourceIds.inputSnTip, Toast.LENGTH_SHORT);
            return;
        }
        if (!Pattern.matches("^[A-Za-z0-9@_\\-]+$", string) || string.length() > 31 || string.length() < 8) {
            mView.get().showToastInfo(StringResourceIds.snInvalid, Toast.LENGTH_SHORT);
            return;
        }
        // From-network devices only open search methods. Others must pass checkDeviceSupport
        // before the SN is stored, progress is shown and checkSnBind decides the cloud or local
        // path.
        if (DeviceRepository.getAddDeviceInfo().isFromNetwork()) {
            openDeviceSearchMethods(string);
        } else {
            //判断网关可否接受该单品
            if (!checkDeviceSupport()) {
                return;
            }
            DeviceRepository.getAddDeviceInfo().setSn(string);
            mView.get().showProgressDialog(StringResourceIds.loading, false);
            DeviceRepository.getAddDeviceInfo().setSn(string);
            // only log whether a security code is present, never its value
            LogUtil.v("sc set:" + !TextUtils.isEmpty(DeviceRepository.getAddDeviceInfo().getSc()));
            checkSnBind(string);
        }
    }

    @Override
    public void showRationale(String siteId) {
        // An empty site id opens the site screen directly.
        if (TextUtils.isEmpty(siteId)) {
            mView.get().hideProgressDialog();
            EventBus.getDefault().post(new DmssSiteEvent("go"));
        } else {
            // A site found through SiteManager whose isMaybeCompany() is false skips the
            // permission query and shows the loading notice. A site that is missing or may be a
            // company is fetched and judged by permissionHandler.
            SiteEntity siteEntity = SiteManager.getInstance().getSiteById(siteId);
            if (siteEntity != null && !siteEntity.isMaybeCompany()) {
                mView.get().hideProgressDialog();
                mView.get().showLoadingNotice();
            } else {
                deviceAddManager.querySiteById(siteId, permissionHandler);
            }
        }
    }

}
