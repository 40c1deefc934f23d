/*
 * Exposes the device-add module as an ARouter route implementing the add-device interface: it
 * initialises an API facade, opens the add-device screen, maps device type strings to an icon
 * type, posts an event and turns a scanned QR string into JSON. Opening the screen with addWay 100
 * first checks the camera permission. If the permission is missing, an info dialog is shown, and
 * its confirm button requests the permission. The add screen then opens whether the permission is
 * granted or denied, with a toast on denial. Other addWay values navigate straight away, and QR
 * parsing is asynchronous, handing its JSON to the caller's callback.
 */
package com.mm.android.deviceaddbase.provider;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import app.event.ActionEvent;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.care.common.utils.DialogUtils;
import com.mm.android.care.commonApi.IDMSSDeviceAdd;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.deviceaddphone.p_wificheck.WifiCheckActivity;
import com.galtedex.protocol.projson.SmbCommonApiFacade;

import app.resources2.ColorRes2;
import app.session.DeviceRepository;
import app.resources2.DrawableRes2;
import app.resources2.StringResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.weyye.hipermission.PermissionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionHelper2;

import qrcode.QrCodeParser;
import qrcode.DecodeResult;

@Route(path = "/deviceaddmodule/care_provider/DeviceAddProvider")
public class DeviceAddProvider implements com.mm.android.unifiedapimodule.commonApi.IDMSSDeviceAdd {
    @Override
    public void init(Context context) {
        // The context argument is unused; only the shared facade singleton is initialised.
        SmbCommonApiFacade.INSTANCE.initApi();
    }

    @Override
    public void unInit() {
    }

    @Override
    public void goAddDeviceActivity(Context context, int addWay) {
        // Passes an empty Bundle, so the route receives no extras besides addWay and the
        // three-argument overload gets a non-null bundle from this path.
        this.goAddDeviceActivity(context, addWay, new Bundle());
    }

    @Override
    public void goAddDeviceActivity(Context context, int addWay, Bundle extraInfo) {
        // Only addWay 100 checks the camera. When the permission is missing, nothing navigates
        // here, and navigation happens later from the dialog's confirm listener. Any other addWay,
        // or 100 with the permission already held, navigates at once.
        if (addWay == 100 && !PermissionHelper2.checkPermission(context, Manifest.permission.CAMERA)) { // 权限管理相机
            DialogUtils.getInstance().showMyInfoDialog(context, context.getString(StringResourceIds.permissionDialogTitle),
                    context.getString(StringResourceIds.permissionDialogMessage), context.getString(StringResourceIds.permissionDialogConfirm),
                    getPositiveOnClickListener(context, addWay, extraInfo),
                    ContextCompat.getDrawable(context, DrawableRes2.permissionDialogIcon),
                    ContextCompat.getColor(context, ColorRes2.permissionDialogColor));
        } else {
            this.gotoDmssAddDeviceActivity(addWay, extraInfo);
        }
    }

    @Override
    public Class<?> getWifiCheckActivity() {
        return WifiCheckActivity.class;
    }

    /**
     * The icon type of a searched device (10 a camera, 11 a recorder, ...), from its SDK type and
     * detail type as the search list picks its icon.
     */
    @Override
    public int getDeviceIconType(String deviceType, String detailType) {
        // Wraps the two strings in a search-info bean so the repository's category resolver can be
        // reused; getDeviceModule2 then maps that category to the returned int.
        DeviceSearchInfo info = new DeviceSearchInfo();
        info.setDeviceType(deviceType);
        info.setDetailType(detailType);
        return DeviceRepository.getDeviceModule2(DeviceRepository.resolveDeviceCategory(info));
    }

    /** Hands the add flow the back from the linked door stations, as its own door station screen does. */
    @Override
    public void notifyAboutDSBack(Bundle bundle) {
        // Posts the bundle unchanged under ABOUT_DS_BACK, so any listener registered for that
        // event receives it.
        new ActionEvent(ActionEvent.ABOUT_DS_BACK, bundle).notifyEvent();
    }

    @Override
    public void parseQrCodeAsync(String string, Function1<JSONObject, Unit> function) {
        // The result arrives through the parser's callback, not on return from this method, so
        // callers must wait for function to be invoked.
        QrCodeParser.parseAsync(string, new Function1<DecodeResult, Unit>() {
            @Override
            public Unit invoke(DecodeResult result) {
                // Each key is added only when its source is non-empty, so absent parts become
                // missing keys rather than empty strings. For example, a non-empty input whose
                // result has only DT and sn set yields exactly decodeStr, DT and sn.
                JSONObject jsonObject = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(string)) {
                        jsonObject.put("decodeStr", string);
                    }

                    if (!TextUtils.isEmpty(result.getDt())) {
                        jsonObject.put("DT", result.getDt());
                    }

                    if (!TextUtils.isEmpty(result.getDi())) {
                        jsonObject.put("DI", result.getDi());
                    }

                    if (!TextUtils.isEmpty(result.getSecondPart())) {
                        jsonObject.put("userName", result.getSecondPart());
                    }

                    if (!TextUtils.isEmpty(result.getThirdPart())) {
                        jsonObject.put("userPwd", result.getThirdPart());
                    }

                    if (!TextUtils.isEmpty(result.getIndex())) {
                        jsonObject.put("roomNo", result.getIndex());
                    }

                    if (!TextUtils.isEmpty(result.getShow())) {
                        jsonObject.put("showRoomNo", result.getShow());
                    }

                    if (!TextUtils.isEmpty(result.getSc())) {
                        jsonObject.put("SCCode", result.getSc());
                    }

                    if (!TextUtils.isEmpty(result.getDn())) {
                        jsonObject.put("DN", result.getDn());
                    }

                    if (!TextUtils.isEmpty(result.getSn())) {
                        jsonObject.put("sn", result.getSn());
                    }

                    if (!TextUtils.isEmpty(result.getSid())) {
                        jsonObject.put("sid", result.getSid());
                    }

                } catch (JSONException e) {
                    // Wrapping as unchecked stops the callback from ever receiving a partly built
                    // object.
                    throw new RuntimeException(e);
                }
                // Runs once per parse after all keys are set; the null return satisfies
                // Function1's Unit result.
                function.invoke(jsonObject);
                return null;
            }
        });
    }

    private void gotoDmssAddDeviceActivity(int addWay, Bundle extraInfo) {
        // withInt runs after with(extraInfo), so the addWay argument takes precedence over any
        // addWay key already in extraInfo.
        ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").with(extraInfo).withInt("addWay", addWay).navigation();
    }

    private DialogUtils.PositiveOnClickListener getPositiveOnClickListener(final Context context, final int addWay, final Bundle extraInfo) {
        return new DialogUtils.PositiveOnClickListener() {
            @Override
            public void onClickListener() {
                // The permission is requested only when the dialog is confirmed. Both deny and
                // grant continue to the add screen, so the permission never blocks the flow, while
                // onClose and onFinish do nothing.
                PermissionHelper2.create(context).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // Shows the denial toast before navigating anyway.
                        Toast.makeText(context, StringResourceIds.permissionDeniedToast, Toast.LENGTH_LONG).show();
                        gotoDmssAddDeviceActivity(addWay, extraInfo);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        gotoDmssAddDeviceActivity(addWay, extraInfo);
                    }
                });
            }
        };
    }

}
