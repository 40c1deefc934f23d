/*
 * Runs the QR scanning screen of the add-device flow. It takes codes from the live scanner view, a
 * gallery image or manual serial entry, and routes each one by scanType. With no scanType, results
 * go to the presenter and then to the add or edit page. With a scanType, results are sent to
 * Flutter as a "handleDecodeResult" event and the activity finishes. onResume posts a runnable
 * that attaches the decode listener and starts scanning, and onPause posts one that releases it.
 * The paused, flashOn and listenerAttached fields keep those posted runnables consistent with the
 * lifecycle.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.mvp.NoticeView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.core2.UserSession;
import app.deviceadd.nav.AddDeviceFlowNav;
import app.deviceadd.nav.FragmentNavigator;
import app.devicesetup2.ScanPresenter;
import app.prirodex.PageRouter;
import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.idlefish.flutterboost.FlutterBoost;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.StatusBarUtils;
import com.mm.android.dhqrscanner.DHScannerViewEx;
import com.mm.android.dhqrscanner.ScanResult2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ScanResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import qrcode.DecodeResult;

/**
 * Acts as the presenter's NoticeView, receives click events for its own buttons, and takes decoded
 * frames from the scanner as its ScanResultListener.
 */
public class AddScanFragmentV2 extends BaseMvpFragment<ScanPresenter<AddScanFragmentV2>> implements NoticeView, View.OnClickListener, ScanResultListener {
    /**
     * Request code for the gallery picker, matched again in onActivityResult before the picked
     * image is handed to the presenter.
     */
    private static final int REQUEST_IMAGE = 111;
    /**
     * Argument key written by newUnbindInstance and read in bindViewsByMode to set unbindMode.
     */
    private static final String KEY_UNBIND_MODE = "KeyUnbindMode";
    private DHScannerViewEx scannerView;
    private RelativeLayout titleBar;
    private ConstraintLayout scanLayout;
    private ConstraintLayout deviceListLayout;
    ImageView albumButton;
    TextView batchAddEntry;
    private ImageView manualInputButton;
    ImageView flashButton;
    private LinearLayout helpLayout;
    private ImageView rescanButton;
    /**
     * Mirrors the torch state. It is reset to false wherever the code turns the torch off (pause,
     * navigation away), so the next flash tap turns it back on.
     */
    boolean flashOn = false;
    boolean pendingFlag = false;
    /**
     * Chooses the unbind variant. It changes the title and tip texts, sends manual input to the
     * unbind serial page, and is passed to showAddEdit.
     */
    boolean unbindMode = false;
    /**
     * Set true only by the attach runnable in onResume, so detachScanner undoes a binding at most
     * once and skips views that were never bound.
     */
    private boolean listenerAttached;
    /**
     * An empty value selects the ordinary add-device flow. A non-empty value makes scan results go
     * back to Flutter instead.
     */
    private String scanType = "";
    private String extraParam = "";
    /**
     * Read both before and inside the runnable posted by onNoticeShown, because a pause can land
     * between posting and running.
     */
    boolean paused = false;

    // Accessor used from runnables posted to the scanner view
    static void releaseScanner(AddScanFragmentV2 fragment) {
        // Called from the runnable posted in onPause, so the release runs on the scanner view's
        // queue.
        fragment.detachScanner();
    }

    private void openBatchAdd(View view) {
        // The gateway device must be non-null here; setupBatchAddEntry only wires this click when
        // it is.
        DeviceEntity aboutGateDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        Map<String, Object> extend = new HashMap<>();
        extend.put("deviceId", aboutGateDevice.getSN());
        // Hybrid gateways open a bus-selection page first; other gateways open the batch list
        // directly. Both pages get the gateway serial as "deviceId".
        if (aboutGateDevice.isHybrid()) {
            PageRouter.openPageByUrl(this.getActivity(), "ecloud://flutterPage/BatchAddDevicesSelectBusPage", extend, "");
        } else {
            PageRouter.openPageByUrl(this.getActivity(), "ecloud://flutterPage/BatchAddDevicePage", extend, "");
        }
    }

    /**
     * 带结果的扫码页面，对应的方法
     * @param scanType  scanType 类型
     * @return fragment
     */
    public static AddScanFragmentV2 newInstance(String scanType, String extraParam) {
        // scanType and extraParam are stored in fields rather than in arguments, so a fragment
        // re-created by the framework starts with both empty.
        AddScanFragmentV2 fragment = new AddScanFragmentV2();
        fragment.scanType = scanType;
        fragment.extraParam = extraParam;
        return fragment;
    }

    /**
     * Returns true only when the text parses as a JSON object with a non-empty DeviceType. For
     * example, {"DeviceType":"X"} gives true, {"DeviceType":""} gives false, and plain text such
     * as "ABC" throws JSONException and gives false.
     */
    private boolean hasDeviceTypeKey(String result) {
        boolean isHaveKey = false;
        if (!TextUtils.isEmpty(result)) {
            LogUtil.v("checkIncludeDeviceTypeKey: 【核心步骤2】扫码结果非空，尝试解析JSON");
            try {
                JSONObject jsonObject = new JSONObject(result);
                String val = jsonObject.optString("DeviceType", "");
                isHaveKey = !TextUtils.isEmpty(val);
                LogUtil.v("checkIncludeDeviceTypeKey: 【核心步骤3】JSON解析完成 | DeviceType值：" + val + " | 校验结果：" + isHaveKey);
            } catch (JSONException e) {
                LogUtil.v("checkIncludeDeviceTypeKey: 【核心步骤3-1】JSON解析失败（非JSON格式） | 校验结果：false");
            }
        } else {
            LogUtil.v("checkIncludeDeviceTypeKey: 【核心步骤2-1】扫码结果为空 | 校验结果：false");
        }
        LogUtil.v("checkIncludeDeviceTypeKey: 【核心步骤4】DeviceType校验流程结束 | 最终结果：" + isHaveKey);
        return isHaveKey;
    }

    /**
     * Carries only the unbind flag. scanType stays empty, so results follow the normal presenter
     * path.
     */
    public static Fragment newUnbindInstance() {
        Bundle args = new Bundle();
        args.putBoolean(KEY_UNBIND_MODE, true);
        Fragment fragment = new AddScanFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }

    private void verifyQrcodeDevice(String result) {
        // The presenter calls forwardResultToFlutter with its decode outcome, so this path also
        // ends by sending to Flutter and finishing.
        mPresenter.onScanResult(result, decodeResult -> forwardResultToFlutter(decodeResult));
    }

    /**
     * startScanAgain is true for camera frames (onResultUpdated) and false for results that arrive
     * through showAlertText. It decides whether a rejected association code restarts the camera.
     */
    private void handleScanResult(String result, boolean startScanAgain) {
        LogUtil.v("processQrcodeResult: 【核心步骤1】进入扫码结果处理流程 | result=" + result + " | fromCamera=" + startScanAgain);
        // Without a scanType, or with an empty result, the presenter handles the code with no
        // callback; the Flutter branches below are never reached.
        if (TextUtils.isEmpty(scanType) || result.isEmpty()) {
            mPresenter.onScanResult(result, null);
            return;
        }
        LogUtil.v("processQrcodeResult: 【核心步骤2】扫描参数有效，当前扫描类型：" + scanType);
        if ("association_device".equals(scanType)) {
            LogUtil.v("processQrcodeResult: 【核心步骤3】执行[设备关联]逻辑：校验二维码是否含DeviceType字段");
            // Only association_device is filtered. A code without DeviceType is rejected with a
            // toast, and nothing is sent to Flutter.
            if (!hasDeviceTypeKey(result)) {
                LogUtil.v("processQrcodeResult: 【核心步骤3-1】校验失败：二维码无DeviceType，提示用户并恢复扫码");
                showToastInfo(StringResourceIds.no_device_type_tip, 0);
                if (scannerView != null && startScanAgain) {
                    // Waits 1000 ms so the toast is seen first. onNoticeShown then restarts
                    // scanning only if the fragment is not paused.
                    scannerView.postDelayed(this::onNoticeShown, 1000L);
                }
                return;
            }
        }
        // lan_reset_password goes through the presenter first. Every other scanType, including an
        // association code that passed the check, is sent straight to Flutter.
        if ("lan_reset_password".equals(scanType)) {
            LogUtil.v("processQrcodeResult: 【核心步骤4】执行[局域网密码重置]逻辑：比对二维码与当前设备ID");
            verifyQrcodeDevice(result);

        } else {
            LogUtil.v("processQrcodeResult: 【核心步骤5】通用场景：向Flutter发送扫码结果并关闭当前页面");
            HashMap<String, Object> map = new HashMap<>();
            map.put("scanResult", result);
            FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", map);
            if (getActivity() != null){
                getActivity().finish();
            }
        }
    }

    private void detachScanner() {
        // Does nothing once the view is gone or nothing is bound. This lets onPause and
        // onDestroyView both call it without double-unbinding.
        if (scannerView == null || !listenerAttached) {
            return;
        }
        scannerView.setDecodeListener(null);
        // Pairs with bindFragment in the onResume runnable.
        scannerView.unbindFragment(this);
        listenerAttached = false;
    }

    /**
     * Requires flashButton and deviceListLayout to be assigned already, which initView does before
     * calling this method.
     */
    private void setupBatchAddEntry() {
        if (!mActivity.getPackageManager().hasSystemFeature("android.hardware.camera.flash"))
            flashButton.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.GONE);
        DeviceEntity ownerGpsDevice = DeviceRepository.getAddDeviceInfo().getAboutGateDevice();
        batchAddEntry = getView().findViewById(IdRes2.batch_add);
        // The batch entry stays visible only when a gateway device exists, no area room is chosen,
        // and the gateway's caps JSON declares enrollment-mode support. Every other case falls
        // through to hiding it.
        if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null && DeviceRepository.getAddDeviceInfo().getAreaRoomBean() == null) {
            DeviceCaps supEnrollmentModeFeatures = Gsoner.getInstance().fromJson(ownerGpsDevice.getCaps(), DeviceCaps.class);
            if (supEnrollmentModeFeatures != null && supEnrollmentModeFeatures.getSupEnrollmentModeFeatures() != null && supEnrollmentModeFeatures.getSupEnrollmentModeFeatures().Support) {
                batchAddEntry.setOnClickListener(view -> openBatchAdd(view));
                return;
            }
        }
        batchAddEntry.setVisibility(View.GONE);
    }

    static DHScannerViewEx getScannerView(AddScanFragmentV2 fragment) {
        return fragment.scannerView;
    }

    static void setListenerAttached(AddScanFragmentV2 fragment, boolean attached) {
        fragment.listenerAttached = attached;
    }

    /**
     * Returns kotlin.Unit so it can serve as the presenter's Kotlin callback; returning null is
     * accepted at that boundary. A null decode result or empty text is sent as "".
     */
    private kotlin.Unit forwardResultToFlutter(DecodeResult decodeResult) {
        HashMap<String, Object> map = new HashMap<>();
        String result = decodeResult != null && !TextUtils.isEmpty(decodeResult.getText()) ? decodeResult.getText() : "";
        map.put("scanResult", result);
        FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", map);
        if (getActivity() != null){
            getActivity().finish();
        }
        return null;
    }


    @Override
    public void showAlertText(String str) {
        // Passes false so that a rejected association code does not restart the camera from this
        // path.
        handleScanResult(str, false);
    }

    @Override
    public void onResultsUpdated(List<ScanResult2> scanResults) {
        // Swaps the scanning area for the device list; onNoticeShown swaps them back.
        scanLayout.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHint(String sn) {
        scannerView.enableTorch(false);
        flashOn = false;
        // With a scanType and a non-empty serial, the serial goes to Flutter. Otherwise the serial
        // is stored with add way 100 and the add or edit page opens. Manual input passes "", so it
        // always takes the second branch.
        if (!TextUtils.isEmpty(scanType) && !sn.isEmpty()){
            HashMap<String, Object> map = new HashMap<>();
            map.put("scanResult", sn);
        FlutterBoost.instance().sendEventToFlutter("handleDecodeResult", map);
        if (getActivity() != null){
            getActivity().finish();
        }
        }else {
            DeviceRepository.getAddDeviceInfo().setAddWay(100);
            DeviceRepository.getAddDeviceInfo().setSn(sn);
            FragmentNavigator.showAddEdit(this, unbindMode);
        }

    }




    @Override
    public void onNoticeShown() {
        // Restores the scanning layout even when the restart below is skipped because the fragment
        // is paused.
        deviceListLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);
        if (scannerView != null && !paused) {
            scannerView.post(new Runnable() {
                @Override
                public void run() {
                    if (!paused) {
                        scannerView.startScanning();
                    }
                }
            });
        }
    }


    @Override
    public void showMessage(String hint) {
        // The hint text is not shown; the method only turns off the torch and moves to the add or
        // edit page.
        scannerView.enableTorch(false);
        flashOn = false;
        FragmentNavigator.showAddEdit(this, unbindMode);
    }

    @Override
    public void showTitle(String newTitle) {
        FragmentNavigator.showImportQrPwd(this, newTitle);
    }


    public  int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 22 dp at density 2.75 gives 60.5, plus 0.5 is
        // 61.0, so the result is 61.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onResultUpdated(ScanResult2 scanResult2) {
        // Camera frames pass true so that a rejected association code resumes scanning.
        handleScanResult(scanResult2.getText(), true);
    }

    @Override
    protected void initData() {
        // Marks the add way with the same value showHint stores for manual or serial entry.
        DeviceRepository.getAddDeviceInfo().setAddWay(100);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ScanPresenter<>(this, getActivity(), this);
    }

    @Override
    protected void initView(View view) {
        // helpLayout must be found before bindViewsByMode, which changes its visibility.
        helpLayout = view.findViewById(IdRes2.scan_help);
        helpLayout.setOnClickListener(this);
        bindViewsByMode(view);
        albumButton = view.findViewById(IdRes2.album);
        albumButton.setOnClickListener(this);
        flashButton = view.findViewById(IdRes2.flash);
        flashButton.setOnClickListener(this);
        scannerView = view.findViewById(IdRes2.scanner_view);
        scannerView.setScanInRect(true);
        manualInputButton = view.findViewById(IdRes2.manual_input);
        manualInputButton.setOnClickListener(this);
        scanLayout = view.findViewById(IdRes2.scan_layout);
        deviceListLayout = view.findViewById(IdRes2.device_list_layout);
        rescanButton = view.findViewById(IdRes2.rescan);
        rescanButton.setOnClickListener(this);
        // Runs after flashButton and deviceListLayout are assigned. titleBar is assigned inside
        // bindViewsByMode, so the status bar adjustment below comes after both.
        setupBatchAddEntry();
        StatusBarUtils.adjustStatusBar(titleBar);
        StatusBarUtils.adjustStatusBar(deviceListLayout);
    }

    @Override
    public void showTipNotice() {
        scannerView.enableTorch(false);
        flashOn = false;
        // Turns the torch off before popping so it does not stay lit after the page leaves.
        AddDeviceFlowNav.popFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d("blue", "add scan onActivityResult", null);
        // Only a successful pick with a non-null Intent reaches the decoder; the superclass still
        // receives every result.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    mPresenter.decodeQrFromImage(data);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == IdRes2.title_left) {
            finish();
        } else if (i == IdRes2.manual_input) {
            DeviceRepository.getAddDeviceInfo().setInputSN(true);
            // Unbind mode opens the unbind serial page. The normal flow calls showHint with an
            // empty serial, which always leads to the add or edit page.
            if (unbindMode) {
                FragmentNavigator.showUnbindDeviceInputSn(this);
            } else {
                showHint("");
            }

        } else if (i == IdRes2.flash) {
            flashOn = !flashOn;
            scannerView.enableTorch(flashOn);
            flashButton.setSelected(flashOn);

        } else if (i == IdRes2.title_right && DeviceRepository.getAddDeviceInfo().getAboutGateDevice() == null) {
            UserSession.getInstance().goAddDevice(getContext(), 102);
        } else if (i == IdRes2.title_right || i == IdRes2.album) {
            // Pick a QR code image from the gallery
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_IMAGE);

        } else if (i == IdRes2.rescan) {
            // Restarts scanning and returns from the device list to the scan view.
            onNoticeShown();
        }else if (i == IdRes2.scan_help){
            PageRouter.openPageByUrl(getActivity(), "ecloud://flutterPage/CommonIssuesWithScanPage", new HashMap<>(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_add_scan, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches before clearing the field, because detachScanner returns early once scannerView
        // is null.
        detachScanner();
        scannerView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before any early return so that a restart runnable already queued sees the pause.
        paused = true;
        flashOn = false;
        if (scannerView == null) {
            return;
        }
        scannerView.enableTorch(false);
        flashButton.setSelected(flashOn);
        // Posted so the release runs after any attach runnable that onResume has already queued on
        // the same view.
        scannerView.post(new Runnable() {
            @Override
            public void run() {
                releaseScanner(AddScanFragmentV2.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (scannerView == null) {
            return;
        }
        // Binding, marking listenerAttached and starting the scan are posted together so they run
        // once the view can process them. onNoticeShown inside rechecks paused.
        scannerView.post(new Runnable() {
            @Override
            public void run() {
                scannerView.setDecodeListener(AddScanFragmentV2.this);
                scannerView.bindFragment(AddScanFragmentV2.this);
                listenerAttached = true;
                onNoticeShown();
            }
        });
        initImmersionBar(ColorRes2.status_bar, false);
    }

    @Override
    public void showResult(boolean allow, String ps) {
        mPresenter.showPermissionResult(allow, ps);
    }


    /**
     * Reads unbindMode from the arguments. It then sets titles, tips and button visibility by
     * scanType, and lets unbind mode override them at the end.
     */
    protected void bindViewsByMode(View view) {
        TextView titleTextView = view.findViewById(IdRes2.title_text);
        titleTextView.setText(DeviceRepository.getAddDeviceInfo().isFromNetwork()  ? StringResourceIds.scan_title_network : StringResourceIds.scan_title);
        titleTextView.setTextColor(getColor(ColorRes2.title_text));
        Paint titlePaint = titleTextView.getPaint();
        titlePaint.setFakeBoldText(true);
        if (getArguments() != null) {
            unbindMode = getArguments().getBoolean(KEY_UNBIND_MODE);
        }

        ImageView shareButton = view.findViewById(IdRes2.title_right);
        ImageView backButton = view.findViewById(IdRes2.title_left);
        backButton.setImageResource(DrawableRes2.ic_back);
        backButton.setOnClickListener(this);
        backButton.setScaleType(ImageView.ScaleType.FIT_XY);
        titleBar = view.findViewById(IdRes2.title_bar);
        TextView tipText = view.findViewById(IdRes2.scan_tip);
        tipText.setVisibility(View.GONE);
        helpLayout.setVisibility(View.VISIBLE);
        // Any non-empty scanType hides the title-right and help controls. Unknown types take the
        // default case, which also hides the tip.
        if (!TextUtils.isEmpty(scanType)) {
            String str = this.scanType;
            int switchNum;
            switch (str) {
                case "lan_reset_password":
                    switchNum = 0;
                    break;
                case "reset_password":
                    switchNum = 1;
                    break;
                case "association_device":
                    switchNum = 2;
                    break;
                case "customer_account":
                    switchNum = 3;
                    break;
                default:
                    switchNum = -1;
                    break;
            }
            shareButton.setVisibility(View.GONE);
            switch (switchNum) {
                case 0:
                    view.findViewById(IdRes2.manual_input).setVisibility(View.GONE);
                    view.findViewById(IdRes2.album).setVisibility(View.VISIBLE);
                    titleTextView.setText(StringResourceIds.scan_qr_title);
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(StringResourceIds.lan_reset_password_tip);
                    break;
                case 1:
                    view.findViewById(IdRes2.manual_input).setVisibility(View.GONE);
                    view.findViewById(IdRes2.album).setVisibility(View.VISIBLE);
                    titleTextView.setText(StringResourceIds.scan_qr_title);
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(StringResourceIds.reset_password_tip);
                    break;
                case 2:
                    view.findViewById(IdRes2.manual_input).setVisibility(View.GONE);
                    view.findViewById(IdRes2.album).setVisibility(View.GONE);
                    titleTextView.setText(StringResourceIds.scan_qr_title);
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(StringResourceIds.association_device_tip);
                    break;
                // Leaves the album button's visibility unchanged, unlike cases 0 to 2.
                case 3:
                    view.findViewById(IdRes2.manual_input).setVisibility(View.GONE);

                    titleTextView.setText(StringResourceIds.scan_title_default);
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(StringResourceIds.customer_account_tip);
                    break;
                default:
                    view.findViewById(IdRes2.manual_input).setVisibility(View.GONE);
                    titleTextView.setText(StringResourceIds.scan_title_default);
                    tipText.setVisibility(View.GONE);
                    break;
            }
            helpLayout.setVisibility(View.GONE);
        } else {
            // The album button is shown either way. For non-part devices the title-right button is
            // also resized to 22 dp with a 12 dp margin and given an icon, but is still hidden.
            if (DeviceRepository.getAddDeviceInfo().getIsPart()) {
                view.findViewById(IdRes2.album).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(IdRes2.album).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                shareParams.width = dpToPx(22);
                shareParams.height = dpToPx(22);
                shareParams.rightMargin = dpToPx(12);
                shareButton.setImageResource(DrawableRes2.ic_title_right);
                shareButton.setVisibility(View.GONE);
            }
            shareButton.setOnClickListener(this);
        }
        ColorStateList whiteColorList = ColorStateList.valueOf(0xFFFFFFFF);
        backButton.setImageTintList(whiteColorList);
        // Runs last so the unbind title and tip replace whatever the scanType branches set.
        if (unbindMode) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(StringResourceIds.unbind_tip);
            helpLayout.setVisibility(View.GONE);
            titleTextView.setText(StringResourceIds.unbind_title);
            shareButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onNoticeDismiss() {
        // Sends the import-card action and the device-manager start event before closing the page.
        new DeviceManagerCommonEvent("import_device_card_action").notifyEvent();
        new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
        finish();
    }

}
