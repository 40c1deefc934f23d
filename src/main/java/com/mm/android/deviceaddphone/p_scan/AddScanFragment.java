/*
 * Drives a QR scan screen whose decoded text goes one of two ways. When scanType is empty, the
 * text goes to ScanPresenter, or into the shared add-device info before opening the edit step.
 * When scanType is set, the text is sent to Flutter as a "handleDecodeResult" event and the host
 * activity is finished. Camera results come in through onResultUpdated, and text from the
 * presenter comes through the NoticeView callbacks. Picked images return through onActivityResult
 * to the presenter for decoding. The torch state is held in flashOn and kept in step with the
 * scanner view and the flash button. An unbind mode, read from the arguments, changes the title
 * and where manual serial entry leads.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup2.ScanPresenter;
import app.mvp.NoticeView;
import app.permission.PermissionRequester;
import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;
import app.core2.UserSession;
import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;
import app.prirodex.PageRouter;
import listener.ScanResultListener;
import qrcode.DecodeResult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.eventbus.event.DmssSiteEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.StatusBarUtils;
import com.mm.android.care.common.utils.UIUtils;
import com.mm.android.dhqrscanner.NewDHScannerViewExPro;
import com.mm.android.dhqrscanner.ScanResult2;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scan screen of the add-device flow, also reused by Flutter-driven flows (non-empty scanType) and
 * by an unbind flow. Results arrive from the camera view through onResultUpdated, from image
 * picking via the presenter, and through the NoticeView callbacks.
 */
public class AddScanFragment extends BaseMvpFragment<ScanPresenter<AddScanFragment>> implements NoticeView, View.OnClickListener,
        ScanResultListener {

    /**
     * Argument key written by newUnbindInstance and read back in initTitleAndButtons, so both must
     * use this same constant.
     */
    private final static String KeyUnbindMode = "KeyUnbindMode";

    /**
     * Request code that links the image picker launched in onClick to the decode step in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 111;

    private NewDHScannerViewExPro scannerView;
    LinearLayout imagePickLayout;
    ImageView flashButton;
    TextView batchAddText;
    /**
     * Mirrors the torch state; onClick flips it, and onPause and the navigation callbacks reset it
     * to false.
     */
    boolean flashOn = false;

    boolean scanPaused = false;
    boolean unbindMode = false;


    /**
     * Reads flashButton, so it must run after initView has assigned that field, otherwise it
     * throws a NullPointerException.
     */
    private void hideUnsupportedViews(View rootView) {
        // Hide the title layout on certain Huawei devices
        String name = android.os.Build.MANUFACTURER;
        if (("huawei".equals(name) || "HUAWEI".equals(name))
                && (ProviderManager.getDMSSLocalDataProvider().isReusePad()
                || "HUAWEI GRA-TL00".equals(Build.MODEL))) {
            rootView.findViewById(IdRes2.title_layout_rl).setVisibility(View.GONE);
        }
        // Devices without a camera flash lose the torch toggle entirely rather than showing a
        // button that does nothing.
        if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            flashButton.setVisibility(View.GONE);
        }

    }

    /**
     * Runs first in initView and sets unbindMode as a side effect, which onClick and showHint read
     * later. Each non-empty scanType hides the right button and alert text, makes the title bar
     * row invisible, and sets its own title and tip. The unbind check at the end runs last, so its
     * title overrides whatever the branches chose.
     */
    protected void initTitleAndButtons(View contentView) {
        TextView titleView = contentView.findViewById(IdRes2.title_text);
        titleView.setText(StringResourceIds.scan_title);
        titleView.setTextColor(getColor(ColorRes2.title_text_color));
        titleView.getPaint().setFakeBoldText(true);


        // Fragments built with newInstance carry no argument bundle, so unbindMode keeps its
        // default of false.
        if(getArguments() != null) {
            unbindMode = getArguments().getBoolean(KeyUnbindMode);
        }

        ImageView rightBtn = contentView.findViewById(IdRes2.title_right_image_btn);
        ImageView leftBtn = contentView.findViewById(IdRes2.title_left_image_btn);
        leftBtn.setImageResource(DrawableRes2.title_back_icon);
        leftBtn.setOnClickListener(this);
        leftBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout layout = contentView.findViewById(IdRes2.add_scan_title);
        layout.setBackgroundColor(getColor(ColorRes2.title_bar_background));
        // Any scanType not matching the four constants falls into the last branch, which keeps the
        // image picker and clears the tip text.
        if(!TextUtils.isEmpty(scanType)){

            if(scanType.equals(SCAN_TYPE_CHANGE_BIND_ACCOUNT)){
                rightBtn.setVisibility(View.GONE);

                contentView.findViewById(IdRes2.title_layout_rl).setVisibility(View.INVISIBLE);
                contentView.findViewById(IdRes2.alert_text).setVisibility(View.GONE);
                titleView.setText(StringResourceIds.scan_qr_code_title);
                TextView descTextView = contentView.findViewById(IdRes2.desc_text);
                descTextView.setText(StringResourceIds.customer_account_scan_tip);
            }else if(scanType.equals(SCAN_TYPE_CHANGE_BIND)){
                rightBtn.setVisibility(View.GONE);
                contentView.findViewById(IdRes2.title_layout_rl).setVisibility(View.INVISIBLE);
                contentView.findViewById(IdRes2.alert_text).setVisibility(View.GONE);
                // In these three branches the image picker row is hidden, so no gallery decode is
                // offered for device-association or password-reset scans.
                contentView.findViewById(IdRes2.image_picker).setVisibility(View.GONE);
                titleView.setText(StringResourceIds.scan_device_qr_code_title);
                TextView descTextView = contentView.findViewById(IdRes2.desc_text);
                descTextView.setText(StringResourceIds.association_device_scan_tip);
            }else if(scanType.equals(SCAN_TYPE_RESET_PASSWORD)){
                rightBtn.setVisibility(View.GONE);
                contentView.findViewById(IdRes2.title_layout_rl).setVisibility(View.INVISIBLE);
                contentView.findViewById(IdRes2.alert_text).setVisibility(View.GONE);
                contentView.findViewById(IdRes2.image_picker).setVisibility(View.GONE);
                titleView.setText(StringResourceIds.scan_device_qr_code_title);
                TextView descTextView = contentView.findViewById(IdRes2.desc_text);
                descTextView.setText(StringResourceIds.reset_password_scan_tip);
            }else if(scanType.equals(SCAN_TYPE_LAN_RESET_PASSWORD)){
                rightBtn.setVisibility(View.GONE);
                contentView.findViewById(IdRes2.title_layout_rl).setVisibility(View.INVISIBLE);
                contentView.findViewById(IdRes2.alert_text).setVisibility(View.GONE);
                contentView.findViewById(IdRes2.image_picker).setVisibility(View.GONE);
                titleView.setText(StringResourceIds.scan_device_qr_code_title);
                TextView descTextView = contentView.findViewById(IdRes2.desc_text);
                descTextView.setText(StringResourceIds.lan_reset_password_scan_tip);
            }else{
                rightBtn.setVisibility(View.GONE);
                contentView.findViewById(IdRes2.title_layout_rl).setVisibility(View.INVISIBLE);
                contentView.findViewById(IdRes2.alert_text).setVisibility(View.GONE);
                titleView.setText(StringResourceIds.scan_qr_code_title);
                TextView descTextView = contentView.findViewById(IdRes2.desc_text);
                descTextView.setText("");
            }

        }else{
            // Native add flow: the image picker is shown whether or not the device is a part.
            if(DeviceRepository.getAddDeviceInfo().getIsPart()){
                contentView.findViewById(IdRes2.image_picker).setVisibility(View.VISIBLE);
            }else{
                contentView.findViewById(IdRes2.image_picker).setVisibility(View.VISIBLE);
                // The right button gets a 22 dp size, a 12 dp right margin and an icon, and is
                // then set to GONE.
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) rightBtn.getLayoutParams();
                params.width = dpToPx(22);
                params.height = dpToPx(22);
                params.rightMargin = dpToPx(12);
                rightBtn.setImageResource(DrawableRes2.title_right_icon);
                rightBtn.setVisibility(View.GONE);
            }
            // The listener is attached even while the button is hidden; onClick decides its action
            // by whether a gateway device is set.
            rightBtn.setOnClickListener(this);
        }

        leftBtn.setImageTintList(ColorStateList.valueOf(0xffffffff));

        if(unbindMode){
            titleView.setText(StringResourceIds.unbind_scan_title);
            rightBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 22 dp at density
     * 2.75 gives 22 × 2.75 + 0.5 = 61.0, so 61 px.
     */
    public int dpToPx(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    @Override
    protected void initData() {
        // The same add-way value is written again in showHint before the serial is stored.
        DeviceRepository.getAddDeviceInfo().setAddWay(100);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = new ScanPresenter<>(this, getActivity(), this);
    }

    @Override
    protected void initView(View contentView) {
        initTitleAndButtons(contentView);

        imagePickLayout = contentView.findViewById(IdRes2.image_picker);
        imagePickLayout.setOnClickListener(this);
        flashButton = contentView.findViewById(IdRes2.flash_on_btn);
        flashButton.setOnClickListener(this);
        scannerView = contentView.findViewById(IdRes2.scannerview);
        // The scanner view reports decodes to this fragment through onResultUpdated. bindFragment
        // here is undone by unbindFragment in onDestroyView.
        scannerView.setScanInRect(true);
        scannerView.setDecodeListener(this);
        scannerView.bindFragment(this);
        contentView.findViewById(IdRes2.alert_text).setOnClickListener(this);

        // Called only after flashButton is looked up a few lines above, because
        // hideUnsupportedViews may hide it.
        hideUnsupportedViews(contentView);
        // 根据设备的状态栏高度适配顶部的leftImagebtn导航栏
        StatusBarUtils.adjustStatusBar(contentView.findViewById(IdRes2.add_scan_title));

        //批量添加相关代码
        //获取绑定的网关，有网关相关信息则为子设备添加流程
        DeviceEntity gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();


        batchAddText = contentView.findViewById(IdRes2.qr_rl);

        // The batch-add entry stays only in the sub-device flow: a gateway device is set, no
        // area/room is chosen, and the gateway's caps JSON reports enrollment-mode support. In
        // that case the early return skips the GONE below; every other path hides the entry.
        if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null &&
                DeviceRepository.getAddDeviceInfo().getAreaRoomBean() == null) {
            //子设备流程下批量添加按钮才能显示
            boolean isMainDevice = true;
            // The gateway caps are parsed from JSON. If parsing yields null, or the feature object
            // is absent, the gateway counts as a main device and the entry is hidden.
            DeviceCaps deviceCaps = Gsoner.getInstance().fromJson(gateDevice.getCaps(), DeviceCaps.class);
            if (deviceCaps != null && deviceCaps.getSupEnrollmentModeFeatures() != null && deviceCaps.getSupEnrollmentModeFeatures().Support) {
                isMainDevice = false;
            }
            if (!isMainDevice) {
                batchAddText.setOnClickListener(v -> openBatchAddPage(v));
                return;
            }
        }

        batchAddText.setVisibility(View.GONE);

    }

    /**
     * Reads the gateway again from the repository at click time and passes its serial as
     * "deviceId". Hybrid gateways open the page that first asks for a bus, and others open the
     * batch page directly.
     */
    private void openBatchAddPage(View view) {
        DeviceEntity gateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("deviceId", gateDevice.getSN());

        //对混合型的设备跳转到模块选择的批量添加页
        if (gateDevice.isHybrid()) {
            PageRouter.openPageByUrl(getActivity(), "ecloud://flutterPage/BatchAddDevicesSelectBusPage", arguments, "");
        } else {
            PageRouter.openPageByUrl(getActivity(), "ecloud://flutterPage/BatchAddDevicePage", arguments, "");
        }
    }

    /**
     * Forwards the presenter's text to the import-QR password step.
     */
    @Override
    public void showTitle(String string) {
        FragmentNavigator.showImportQrPwd(this, string);
    }

    @Override
    public void hideLoadingNotice() {


    }

    /**
     * Turns the torch off before leaving so it is not left on. The flash button's selected state
     * is not reset here, unlike in onPause.
     */
    @Override
    public void showTipNotice() {
        scannerView.enableTorch(false);
        flashOn = false;
        AddDeviceFlowNav.popFragment(this);
    }

    /**
     * Two routes. With a scanType and non-empty text, the text goes to Flutter and the activity
     * finishes. Otherwise the text is stored as the serial and the add/edit step opens. The
     * alert-text click calls this with "", so even in a Flutter flow it takes the second route
     * with an empty serial, which is the manual-entry path.
     */
    @Override
    public void showHint(String string) {
        scannerView.enableTorch(false);
        flashOn = false;
        if(!TextUtils.isEmpty(scanType) && !string.isEmpty()){
            HashMap<String, Object> args = new HashMap<>();
            args.put("scanResult", string);
            FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", args);
            if(getActivity() != null) {
                getActivity().finish();
            }
        }else{
            DeviceRepository.getAddDeviceInfo().setAddWay(100);
            DeviceRepository.getAddDeviceInfo().setSn(string);
            FragmentNavigator.showAddEdit(this, unbindMode);
        }

    }

    @Override
    public void showResult(boolean success, String msg) {
        // Permission results are handed straight to the presenter.
        mPresenter.showPermissionResult(success, msg);
    }

    /**
     * Scanning resumes once a notice is on screen. The null check covers calls made before
     * initView has run.
     */
    @Override
    public void onNoticeShown() {
        if (scannerView != null) {
            scannerView.startScanning();
        }
    }

    @Override
    public void onNoticeDismiss() {
        // Raises the import-card event and the device-manager start event before closing the
        // screen.
        DeviceManagerCommonEvent deviceManagerCommonEvent = new DeviceManagerCommonEvent(
                "import_device_card_action");
        deviceManagerCommonEvent.notifyEvent();
        DMSSCommonEvent event = new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START);
        event.notifyEvent();
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d("blue", "add scan onActivityResult", null);
        // Only a successful pick with returned data is decoded. A cancelled pick or a different
        // request code falls through to the superclass alone.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                mPresenter.decodeQrFromImage(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes2.title_left_image_btn) {
            finish();
        } else if (viewId == IdRes2.alert_text) {
            DeviceRepository.getAddDeviceInfo().setInputSN(true);
            if(unbindMode) {
                FragmentNavigator.showUnbindDeviceInputSn(this);
            }else{
                showHint("");
            }
        } else if (viewId == IdRes2.flash_on_btn) {
            // Toggles the shared state, then applies it to both the torch and the button's
            // selected look so the two stay in step.
            flashOn = !flashOn;
            scannerView.enableTorch(flashOn);
            flashButton.setSelected(flashOn);
        } else if (viewId == IdRes2.title_right_image_btn && DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
            UserSession.getInstance().goAddDevice(getContext(), 102);
        } else if (viewId == IdRes2.title_right_image_btn || viewId == IdRes2.image_picker) {
            String appName = UIUtils.getAppName(getActivity());
            String permissionHint=getString(StringResourceIds.image_permission_content);
            String[] permissions;
            // The requested permissions depend on the API level. Level 34 and up asks for full and
            // user-selected media access, level 33 asks for READ_MEDIA_IMAGES, and anything lower
            // asks for WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else {
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
            new PermissionRequester(
                new PermissionRequester.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // 申请的所有权限均被授予
                        Intent intent;
                        // 在 Android 14 及更高版本提供了对照片和视频访问的优化权限。 在 Android 14 及更高版本上，当应用向用户请求隐式（照片库）访问权限时，请求界面将提供额外的选项来控制应用的媒体访问权限。
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            // On API 34 and up the user may grant only selected photos, which
                            // leaves READ_MEDIA_IMAGES denied. That case routes to
                            // ImagePickActivity instead of the system picker.
                            int imagePermissionState = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES);
                            if (imagePermissionState == PackageManager.PERMISSION_DENIED) {
                                // 无完全权限，使用自定义选择器
                                intent = new Intent(mActivity,ImagePickActivity.class);
                            }else {
                                // 获得完全权限，使用选择器
                                intent = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            }

                        }else{
                            // 使用选择器
                            intent = new Intent(Intent.ACTION_PICK,
                                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        }
                        // The result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                    }

                    @Override
                    public void onPermissionDenied() {
                        // 无访问多媒体权限，无法获取图片，因此不跳转
                        showToastInfo(StringResourceIds.image_permission_denied,Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onPermissionSetting(boolean permissionDenied) {

                    }

                }).requestWithMessage(requireContext(),permissions, requireContext().getString(StringResourceIds.image_permission_rationale, UIUtils.getAppName(requireContext())));

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; view lookups and listeners are set up later in initView.
        return inflater.inflate(LayoutIds.fragment_add_scan, container, false);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in initView. It runs after the superclass call, while
        // scannerView is still referenced.
        scannerView.unbindFragment(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onDoDmssSiteEvent(DmssSiteEvent event) {

    }

    /**
     * Leaving the screen always switches the torch off and clears both flashOn and the button's
     * selected state.
     */
    @Override
    public void onPause() {
        super.onPause();
        flashOn = false;
        scannerView.enableTorch(false);
        flashButton.setSelected(flashOn);
    }

    @Override
    public void onResume() {
        super.onResume();
        initImmersionBar(ColorRes2.status_bar_color, false);
    }

    @Override
    public void onResultUpdated(ScanResult2 result) {
        // Camera decodes pass true, which lets handleScanResult restart scanning after an invalid
        // association code.
        handleScanResult(result.getText(), true);
    }

    @Override
    public void showMessage(String text) {
        scannerView.enableTorch(false);
        flashOn = false;
        // Turns the torch off and opens the add/edit step without storing any serial. The text
        // argument is unused.
        FragmentNavigator.showAddEdit(this, unbindMode);
    }

    @Override
    public void showAlertText(String text) {
        // Text arriving through this callback passes false, so an invalid association code shows a
        // toast without restarting the scanner.
        handleScanResult(text, false);
    }

    /**
     * Set directly on the instance by newInstance rather than through the argument bundle. An
     * empty value selects the native add flow everywhere it is checked.
     */
    private String scanType = "";
    private String scanExtra = "";

    /**
     * Values compared against scanType in initTitleAndButtons and handleScanResult.
     */
    private static final String SCAN_TYPE_CHANGE_BIND_ACCOUNT = "customer_account";
    private static final String SCAN_TYPE_CHANGE_BIND = "association_device";

    private static final String SCAN_TYPE_RESET_PASSWORD = "reset_password";

    private static final String SCAN_TYPE_LAN_RESET_PASSWORD = "lan_reset_password";

    public static AddScanFragment newInstance(String scanType, String scanExtra) {

        AddScanFragment fragment = new AddScanFragment();
        fragment.scanType = scanType;
        fragment.scanExtra = scanExtra;
        return fragment;
    }

    /**
     * Empty text, or an empty scanType, goes to the presenter with no callback. For
     * "association_device", text without a DeviceType shows a toast and rejects the result.
     * "lan_reset_password" takes a separate path that first decodes through the presenter. Any
     * other scanType sends the raw text to Flutter and finishes the activity.
     */
    private void handleScanResult(String s, boolean showTitle){
        if(!TextUtils.isEmpty(scanType) && !s.isEmpty()){
            // The literal equals SCAN_TYPE_CHANGE_BIND, so this check applies to the
            // device-association flow.
            if ("association_device".equals(scanType) && !hasDeviceType(s)) {
                showToastInfo(StringResourceIds.invalid_device_qr_code, 0);
                if (scannerView != null && showTitle) {
                    scannerView.startScanning();
                }
                return;
            }
            if (SCAN_TYPE_LAN_RESET_PASSWORD.equals(scanType)) {
                handlePasswordResult(s, showTitle);
                return;
            }
            HashMap<String, Object> args = new HashMap<>();
            args.put("scanResult", s);
            FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", args);
            if(getActivity() != null) {
                getActivity().finish();
            }
        }else{
            mPresenter.onScanResult(s,null);
        }

    }

    /**
     * Returns true only for a JSON object with a non-empty "DeviceType" string. For example,
     * {"DeviceType":"X"} gives true, while plain text such as "ABC123" throws JSONException and
     * gives false. Null, empty or non-object input also gives false.
     */
    private boolean hasDeviceType(String jsonStr) {
        // 函数·功能：判断json中是否含有DeviceType
        boolean hasDeviceType = false;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String deviceTypeStr = jsonObject.optString("DeviceType", "");
                if (!TextUtils.isEmpty(deviceTypeStr)) {
                    hasDeviceType = true;
                }
            } catch (JSONException e) {
                hasDeviceType = false;
            }
        }
        return hasDeviceType;
    }

    /**
     * The presenter decodes the text and calls back with the result. If the result is null or has
     * empty text, an empty "scanResult" is still sent to Flutter and the activity finishes. The
     * boolean parameter is not read.
     */
    private void handlePasswordResult(String s, boolean showToast) {
        mPresenter.onScanResult(s, new Function1<DecodeResult, Unit>() {
            @Override
            public Unit invoke(DecodeResult decodeResult) {
                HashMap<String, Object> args = new HashMap<>();
                String value="";
                if(decodeResult!=null&&!TextUtils.isEmpty(decodeResult.getText())){
                    value=decodeResult.getText();
                }
                args.put("scanResult", value);
                FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", args);
                if(getActivity() != null) {
                    getActivity().finish();
                }
                // Returning null is acceptable here because the Kotlin Function1 expects Unit and
                // the return value is ignored.
                return null;
            }
        });
    }

    /**
     * Sets only the unbind flag in the argument bundle. scanType stays empty, so results follow
     * the native presenter and add/edit path.
     */
    public static Fragment newUnbindInstance() {

        AddScanFragment addScanFragment = new AddScanFragment();
        Bundle args=new Bundle();
        args.putBoolean(KeyUnbindMode,true);
        addScanFragment.setArguments(args);
        return addScanFragment;
    }

}
