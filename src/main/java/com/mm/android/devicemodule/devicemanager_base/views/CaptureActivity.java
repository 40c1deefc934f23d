/*
 * Runs a camera QR scanning screen that turns decoded text into an activity result for the caller,
 * shaped by the "type" extra read in initScanViews. Text arrives either from the live scanner
 * through onResultUpdated and handleDecode, or from a picked picture that onActivityResult decodes
 * on a pool thread and hands to resultHandler on the main looper. Both paths read the shared type
 * and scanModuleType fields and either finish with setResult, open the card password screen, or
 * show a toast and resume scanning after 100 ms. Company share codes first pass handleShareCompany
 * and an async company lookup before companyId and companyName are returned.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.dhqrscanner.NewDHScannerViewExPro;
import com.mm.android.dhqrscanner.ScanResult2;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.deviceaddphone.p_scan.ImagePickActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.DMSSThreadPool;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderManager;

import codeparser.JsonCodec;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.ScanResultListener;

import kotlin.Unit;

import resources6.ColorRes2;
import resources6.DrawableRes2;
import resources6.ResourceIds;
import resources6.ResourceIds2;
import resources6.StringRes2;

import app.face.BitmapLoader;
import app.qrscan.QrBitmapScanner;

/**
 * Registered under this router path; callers supply the "type" and "scanModuleType" extras and,
 * for company sharing, "companySharedEntities".
 */
@Route(path = "/DeviceModule/activity/CaptureActivity")
public class CaptureActivity extends BaseMvpActivity implements ScanResultListener, View.OnClickListener {

    /**
     * Live camera scanner; initScanViews makes this activity its decode listener and binds it, and
     * onDestroy unbinds it.
     */
    private NewDHScannerViewExPro scannerView;
    /**
     * Holds the fl_light view, which is not the local iv_light button built in initScanViews; both
     * buttons flip the same flashOn flag.
     */
    private ImageView flashButton;
    private ImageView backButton;
    /**
     * Torch state shared by both flash buttons; starts off and is flipped on each press.
     */
    boolean flashOn = false;
    /**
     * Taken from the "scanModuleType" extra (default -1) and passed to JsonCodec.parseScanResult
     * in both decode paths.
     */
    private int scanModuleType;
    /**
     * The "type" extra; most checks use contains, so the first branch whose keyword appears wins,
     * and a null type falls through to the default branches.
     */
    private String type;
    /**
     * Worker used by requestCompanyInfo to run the blocking company lookup.
     */
    private RxThread rxThread = new RxThread();
    /**
     * Bound to the main looper so that results coming from the image-decoding pool thread resume
     * the scanner, set results and finish on the UI thread.
     */
    private Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by resumeScanDelayed and dropped in onPause, so a paused screen never
                // resumes the camera.
                case 101:// restart scanning
                    if (null != scannerView) {
                        scannerView.resume();
                    }
                    break;
                case 102:// scan finished: return the result
                    // A company code picked from a picture goes through the same parsing and
                    // checks as a live scan.
                    if (type != null && type.contains("shareCompany")) {
                        handleShareCompany((String) msg.obj);
                    } else {
                        String result1 = (String) msg.obj;
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result1);
                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        CaptureActivity.this.finish();
                    }
                    break;
                // Sent only from the picked-picture path: the text is both broadcast through
                // EventBus and returned to the caller.
                case 104:// result for the h5 device share page
                    String result = (String) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    EventBus.getDefault().post(new DMSSCommonEvent("h5_share_device_scan", bundle));

                    Intent resultIntent1 = new Intent();
                    resultIntent1.putExtra("result", result);
                    setResult(RESULT_OK, resultIntent1);
                    CaptureActivity.this.finish();

                    break;
                // Sent when parseScanResult reports key -99; the card screen uses request code 99,
                // and its result code 99 finishes this screen too (see onActivityResult).
                case 103: // open the security code page for the scanned card
                    Intent cardPswIntent = new Intent();
                    cardPswIntent.setClass(CaptureActivity.this, DeviceManagerDeviceCardDePwdActivity.class);
                    cardPswIntent.putExtra("resultString", (String) msg.obj);
                    startActivityForResult(cardPswIntent, 99);
                    break;
            }
        }
    };


    /**
     * Returns null for a null uri, for a bitmap that cannot be loaded, or when loading or decoding
     * throws, since the exception is only printed; a null makes onActivityResult show the failure
     * toast.
     */
    private String decodeImageUri(Uri uri) {
        if (uri == null) {
            return null;
        }

        Bitmap bitmap = null;
        String result = null;
        try {
            ContentResolver resolver = getContentResolver();
            bitmap = BitmapLoader.loadBitmap(resolver, uri);
            if (bitmap != null) {
                QrBitmapScanner qrBitmapScanner = new QrBitmapScanner();
                result = qrBitmapScanner.decodeQrText(bitmap);
                // The bitmap is released right after decoding because only the text is kept.
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Shows a progress dialog, runs the lookup on rxThread and reacts on the main looper; an empty
     * id returns at once with no dialog, toast or resume.
     */
    private void requestCompanyInfo(String companyId, String companyName) {
        if (TextUtils.isEmpty(companyId)) {
            return;
        }

        showProgressDialog(StringRes2.business_abstract_loading, false);

        LCBusinessHandler companyHandler = new LCBusinessHandler(this, Looper.getMainLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden before either outcome is handled.
                hideProgressDialog();
                if (msg.what == 1) {
                    CompanyInfo companyInfo = (CompanyInfo) msg.obj;
                    // The result carries the id and name parsed from the code; the fetched object
                    // only decides that this success branch runs.
                    returnCompanyResult(companyId, companyName);
                } else {
                    // Any message other than 1 is treated as a failure whose obj is a
                    // BusinessException; the user sees its tip and scanning resumes.
                    showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, CaptureActivity.this), Toast.LENGTH_SHORT);
                    resumeScanDelayed();
                }
            }
        };

        BaseRxOnSubscribe getCompanyTask = new BaseRxOnSubscribe(companyHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the rxThread worker; a successful call posts its result as message 1 to
                // companyHandler.
                CompanyInfo companyInfo = ProviderManager.getSassProvider().getCompanyInfo(companyId, 15000);
                companyHandler.obtainMessage(1, companyInfo).sendToTarget();

            }
        };
        rxThread.createThread(getCompanyTask);

    }

    /**
     * Returns the company as "companyId" and "companyName" extras with RESULT_OK and closes the
     * scanner.
     */
    private void returnCompanyResult(String companyId, String companyName) {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("companyName", companyName);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        CaptureActivity.this.finish();
    }

    /**
     * Kotlin callback for the storage permission request; the Unit return is satisfied with null
     * from Java.
     */
    private Unit onStoragePermissionResult(Boolean isGranted) {
        if (isGranted) {
            openImagePicker();
        } else {
            hideProgressDialog();
            showToast(StringRes2.open_external_permission_failed_recording, Toast.LENGTH_SHORT);
        }
        return null;
    }

    /**
     * Uses the system picker on MediaStore images when storage permission is held, otherwise the
     * in-app ImagePickActivity; both report back under request code 111.
     */
    private void openImagePicker() {
        Intent choosePictureIntent;
        if (PermissionExtKt.checkStoragePermission(this)) {
            choosePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            choosePictureIntent = new Intent(this, ImagePickActivity.class);
        }
        startActivityForResult(choosePictureIntent, 111);
    }

    /**
     * Example: "{companyId:42;companyName:Lab}" loses its first and last characters, splits on ";"
     * into "companyId:42" and "companyName:Lab", giving id "42" and name "Lab". Text without ";"
     * leaves both empty and ends in showScanError.
     */
    private void handleShareCompany(String result) {
        String companyId = "";
        String companyName = "";
        if (result.contains(";")) {
            // Drops the first and last characters whatever they are, assuming the pairs are
            // wrapped in a delimiter.
            String companyInfo = result.substring(1, result.length() - 1);
            String[] companyInfoArray = companyInfo.split(";");
            for (String item : companyInfoArray) {
                if (item.contains("companyId:")) {
                    int index = item.indexOf("companyId:");
                    // 10 is the length of "companyId:", so everything after the key is the id; a
                    // later matching item overwrites an earlier one.
                    companyId = item.substring(index + 10, item.length());
                }

                if (item.contains("companyName:")) {
                    int index = item.indexOf("companyName:");
                    // 12 is the length of "companyName:".
                    companyName = item.substring(index + 12, item.length());
                }
            }
        }
        LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);
        LogHelper.d("blue", "CaptureActivity.shareCompany, companyName = " + companyName, null);
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(companyName)) {
            showScanError();
            return;
        }
        // If the caller listed this company with a deposit status other than "1", the user is told
        // to deposit first and scanning resumes; without the list the check is skipped.
        ArrayList<ShareFriendInfo> shareFriendInfoList = (ArrayList<ShareFriendInfo>) getIntent().getSerializableExtra("companySharedEntities");

        if (shareFriendInfoList != null && shareFriendInfoList.size() > 0) {
            for (ShareFriendInfo shareFriendInfo : shareFriendInfoList) {
                if (companyId.equals(shareFriendInfo.getCompanyId()) && !"1".equals(shareFriendInfo.getDepositStatus())) {
                    showToast(StringRes2.dev_manage_share_company_must_deposit);
                    resumeScanDelayed();
                    return;
                }
            }
        }
        requestCompanyInfo(companyId, companyName);
    }

    /**
     * A fresh Message is built each time; the 100 ms delay lets the toast appear before the camera
     * restarts.
     */
    private void resumeScanDelayed() {
        Message resumeMsg = new Message();
        resumeMsg.what = 101;
        resultHandler.sendMessageDelayed(resumeMsg, 100);
    }

    private void showScanError() {
        showToast(StringRes2.share_scan_qr_msg_failed);
        resumeScanDelayed();
    }

    /**
     * Decoder callback from the scanner view; passes the decoded text on to handleDecode.
     */
    @Override
    public void onResultUpdated(ScanResult2 scanResult2) {
        LogUtil.d("V1.99.800", "decodeResult = " + scanResult2.getText());
        handleDecode(scanResult2.getText());
    }

    /**
     * The base-class init hooks do nothing here; onCreate sets the layout and initScanViews wires
     * the views.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initLayout() {

    }

    /**
     * Dispatches on type: key codes (relateDevice, addDeviceKey), company sharing, home device
     * sharing, and everything else, which trims serial numbers and may check device codes through
     * JsonCodec.
     */
    public void handleDecode(String result) {
        LogHelper.d("QRCode", "CaptureActivity.handleDecode, result:" + result, null);

        // An empty decode only shows a toast; nothing here finishes or resumes scanning.
        if (result.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            // JSON is checked only when the text contains "DeviceType"; other text is returned
            // unchanged, and any parse exception is shown as a scan error.
            if (type != null && (type.contains("relateDevice") || type.contains("addDeviceKey"))) {
                try {
                    if (result.contains("DeviceType")) {
                        DeviceRelateEncryptInfo deviceRelateEncryptInfo = JsonUtil.parseJSON(result, DeviceRelateEncryptInfo.class);
                        // A parsed key needs a non-empty serial and a non-null pswRst to be
                        // accepted.
                        if (StringUtils.isNullOrEmpty(deviceRelateEncryptInfo.getSn()) || deviceRelateEncryptInfo.getPswRst() == null) {
                            showScanError();
                            return;
                        }
                    }
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    CaptureActivity.this.finish();
                } catch (Exception e) {
                    showScanError();
                    return;
                }
            } else if (type != null && type.contains("shareCompany")) {
                handleShareCompany(result);
            }else if("homeDeviceShare".equals(type)){
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                EventBus.getDefault().post(new DMSSCommonEvent("h5_share_device_scan", bundle));

                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", result);
                setResult(RESULT_OK, resultIntent);
                CaptureActivity.this.finish();
            } else {
                // DB type QR code
                boolean isDB = false;
                // Marks codes carrying "DT:DB" so the caller receives isDB true.
                if (result.contains("DT:DB")) {
                    isDB = true;
                }

                // keep only the alphanumeric serial number that follows "SN:"
                if (result.indexOf("SN:") != -1) {
                    // Example: "DT:DB;SN:5K0A12;X" starts after "SN:", stops at the second ";",
                    // and keeps "5K0A12"; with no non-alphanumeric character the serial runs to
                    // the end.
                    int serialBegin = result.indexOf("SN:") + 3;
                    int serialEnd = result.length();
                    for (int i = serialBegin; i < result.length(); i++) {
                        char c = result.charAt(i);
                        if (!Character.isDigit(c) && !Character.isLetter(c)) {
                            serialEnd = i;
                            break;
                        }
                    }
                    // Uses the same start index as serialBegin.
                    result = result.substring(result.indexOf("SN:") + 3, serialEnd);
                }
                // Checks device codes: key -11 gives the fail toast, key -99 opens the card screen
                // after 200 ms, and empty lists under keys 0 and -1 give the no-device toast; each
                // of these resumes or leaves without finishing.
                if (type != null && type.contains("deviceScan")) {
                    HashMap<Integer, List<Integer>> resultMap = JsonCodec.getInstance().parseScanResult(result, scanModuleType);
                    if (resultMap.containsKey(-11)) {
                        showToastInfo(StringRes2.lcmgr_scan_fail, Toast.LENGTH_SHORT);
                        resumeScanDelayed();
                        return;
                    } else if (resultMap.containsKey(-99)) {
                        Message msg = new Message();
                        msg.what = 103;
                        msg.obj = result;
                        resultHandler.sendMessageDelayed(msg, 200);
                        return;
                    } else {
                        List<Integer> addTypeList = resultMap.get(0);
                        List<Integer> codeIdentList = resultMap.get(-1);
                        if (addTypeList.isEmpty() && codeIdentList.isEmpty()) {
                            LogHelper.i("info", "empty", null);
                            showToastInfo(StringRes2.ib_add_eqmt_add_manually_nodevice, Toast.LENGTH_SHORT);
                            resumeScanDelayed();
                            return;
                        }
                    }
                }
                // Text split by "," into anything other than four parts keeps only what follows
                // the last comma: "a,b,c" becomes "c", while "a,b,c,d" is returned whole.
                if (result.contains(",")) {
                    if (result.split(",").length != 4) {
                        result = result.substring(result.lastIndexOf(",") + 1);
                    }
                }

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                // False unless the raw text contained "DT:DB".
                bundle.putBoolean("isDB", isDB);
                resultIntent.putExtras(bundle);
                setResult(RESULT_OK, resultIntent);
                CaptureActivity.this.finish();
            }

        }
        // Early returns skip this log; on the other paths it logs the possibly trimmed result
        // after finish was requested.
        LogHelper.d("QRCode", "CaptureActivity.handleDecode, result:" + result + ", exit...", null);
    }

    /**
     * Request 111 decodes a picked picture; request 99 with result code 99 comes from the card
     * password screen and closes this one too.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {

            showProgressDialog(StringRes2.business_abstract_loading, false);

            // decode the picked picture off the main thread
            DMSSThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A missing data uri yields null here and ends in the failure toast.
                    String result = decodeImageUri(data.getData());
                    LogHelper.d("blue", "result = " + result, null);

                    // The dialog is hidden before any branch, so every outcome leaves it closed.
                    hideProgressDialog();
                    if (result != null) {
                        // Same parseScanResult checks as the live path, but the picked text is
                        // forwarded raw, without the SN and comma trimming that handleDecode
                        // applies.
                        if (type != null && type.contains("deviceScan")) {
                            HashMap<Integer, List<Integer>> resultMap = JsonCodec.getInstance().parseScanResult(result, scanModuleType);
                            if (resultMap.containsKey(-99)) {
                                Message msg = new Message();
                                msg.what = 103;
                                msg.obj = result;
                                resultHandler.sendMessageDelayed(msg, 200);
                                return;
                            } else if (resultMap.containsKey(-11)) {
                                showToastInfo(StringRes2.lcmgr_scan_fail, Toast.LENGTH_SHORT);
                                resumeScanDelayed();
                                return;
                            } else {
                                List<Integer> addTypeList = resultMap.get(0);
                                List<Integer> codeIdentList = resultMap.get(-1);
                                if (addTypeList.isEmpty() && codeIdentList.isEmpty()) {
                                    LogHelper.i("info", "empty", null);
                                    showToastInfo(StringRes2.ib_add_eqmt_add_manually_nodevice, Toast.LENGTH_SHORT);
                                    resumeScanDelayed();
                                    return;
                                }
                            }
                        } else if (type != null && type.contains("homeDeviceShare")) {
                            Message msg = new Message();
                            msg.what = 104;
                            msg.obj = result;
                            resultHandler.sendMessage(msg);
                            return;
                        }
                        // All other types go through message 102, which parses company codes and
                        // returns any other text unchanged.
                        Message msg = new Message();
                        msg.what = 102;
                        msg.obj = result;
                        resultHandler.sendMessage(msg);
                    } else {
                        // A picture with no readable code only shows this toast; the screen stays
                        // open.
                        showToastInfo(StringRes2.share_scan_qr_msg_failed, Toast.LENGTH_SHORT);
                    }
                }
            });
        } else if (requestCode == 99 && resultCode == 99) {
            this.finish();
        }
    }

    /**
     * The photo button asks for storage permission with a tip naming the app; the fl_light button
     * toggles the torch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.scan_photo_pic) {
            PermissionExtKt.requestStoragePermission(this, String.format(getString(StringRes2.storage_perm_common_tip), FastClickHelper.getAppName(this))
                    , granted -> onStoragePermissionResult(granted));
        }else if (id == ResourceIds.fl_light) {
            // Shares flashOn with the iv_light button, so the torch state stays consistent
            // whichever button was used.
            flashOn = !flashOn;
            scannerView.enableTorch(flashOn);
            // This button shows state through its selected flag, while iv_light swaps its
            // background.
            flashButton.setSelected(flashOn);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initScanViews looks up views, and initScanViews must run
        // before scannerView, type or backButton are used elsewhere.
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_capture);
        initScanViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindActivity in initScanViews.
        scannerView.unbindActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending resume so the scanner is not restarted while the screen is paused.
        resultHandler.removeMessages(101);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back button
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                CaptureActivity.this.finish();
            }
        });
    }

    /**
     * Looks up views, binds the scanner, reads the "scanModuleType" and "type" extras, and sets
     * texts and button visibility per type.
     */
    protected void initScanViews() {

        TextView txtView = (TextView) findViewById(ResourceIds.scan_prompt);
        TextView scanDetail = (TextView) findViewById(ResourceIds.scan_prompt_detail);
        scannerView = (NewDHScannerViewExPro) findViewById(ResourceIds.scanner_view);
        scannerView.setScanInRect(true);
        scannerView.setDecodeListener(this);
        scannerView.bindActivity(this);

        // This local iv_light button shadows the flashButton field, which is fl_light; both toggle
        // flashOn.
        final ImageView flashButton = (ImageView) findViewById(ResourceIds.iv_light);

        // hide the flash button in pad mode
        if (ProviderManager.getDMSSCompatibleProvider().isPadMode()) {
            flashButton.setVisibility(View.GONE);
        } else {
            flashButton.setVisibility(View.VISIBLE);
        }
        flashButton.setBackgroundResource(DrawableRes2.common_top_btn_flash_off);
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                flashOn = !flashOn;
                scannerView.enableTorch(flashOn);
                flashButton.setBackgroundResource(flashOn ? DrawableRes2.common_top_btn_flash_on : DrawableRes2.common_top_btn_flash_off);
            }
        });
        ImageView pickPhotoButton = (ImageView) findViewById(ResourceIds.scan_photo_pic);
        pickPhotoButton.setBackgroundResource(DrawableRes2.top_btn_photo);
        pickPhotoButton.setOnClickListener(this);
        this.flashButton = (ImageView) findViewById(ResourceIds.fl_light);
        this.flashButton.setOnClickListener(this);
        ImageView cornerIv = (ImageView) findViewById(ResourceIds.scanner_line);
        // The extras are read only here; the decode paths depend on these two fields.
        scanModuleType = getIntent().getIntExtra("scanModuleType", -1);
        type = getIntent().getStringExtra("type");
        // Branches are tested in order and the first keyword found in type wins.
        if (type != null && type.contains("deviceScan")) {
            txtView.setText(StringRes2.device_scan_add_device);
            pickPhotoButton.setVisibility(View.VISIBLE);
        } else if (type != null && type.contains("resetPwd")) {
            txtView.setText(StringRes2.device_manager_reset_device_pwd);
            txtView.setTextColor(getColor(ColorRes2.scan_text_color));
            scanDetail.setText(StringRes2.device_manager_reset_device_pwd_scan_detail);
            // Here, as in the other key and share branches, iv_light is hidden and the fl_light
            // button is shown instead.
            flashButton.setVisibility(View.GONE);
            pickPhotoButton.setVisibility(View.VISIBLE);
            this.flashButton.setVisibility(View.VISIBLE);
        } else if (type != null && type.contains("addDeviceKey")) {
            View capture_container = findViewById(ResourceIds.capture_container);
            capture_container.setBackgroundColor(Color.TRANSPARENT);
            txtView.setText(StringRes2.setting_add_device_key_title);
            txtView.setTextColor(getColor(ColorRes2.reset_device_key_color));
            scanDetail.setText(StringRes2.device_key_scan_detail);
            flashButton.setVisibility(View.GONE);
            pickPhotoButton.setVisibility(View.VISIBLE);
            this.flashButton.setVisibility(View.VISIBLE);
        } else if (type != null && type.contains("resetDeviceKey")) {
            View capture_container = findViewById(ResourceIds.capture_container);
            capture_container.setBackgroundColor(Color.TRANSPARENT);
            txtView.setText(StringRes2.setting_reset_device_key_title);
            txtView.setTextColor(getColor(ColorRes2.reset_device_key_color));
            scanDetail.setText(StringRes2.device_key_scan_detail);
            flashButton.setVisibility(View.GONE);
            pickPhotoButton.setVisibility(View.VISIBLE);
            this.flashButton.setVisibility(View.VISIBLE);
        } else if (type != null && type.contains("relateDevice")) {
            txtView.setText(StringRes2.setting_add_device_key_title);
            scanDetail.setText(StringRes2.setting_relate_device_key);
            pickPhotoButton.setVisibility(View.GONE);
        } else if (type != null && type.contains("newResetPwd")) {
            txtView.setText(StringRes2.setting_add_device_key_title);
            scanDetail.setText(StringRes2.setting_new_reset_device_key);
            pickPhotoButton.setVisibility(View.GONE);
        } else if (type != null && type.contains("shareCompany") || "homeDeviceShare".equals(type)) {
            txtView.setText(StringRes2.new_share_home_account);
            // Company and home sharing show no detail text.
            scanDetail.setText("");
            flashButton.setVisibility(View.GONE);
            pickPhotoButton.setVisibility(View.VISIBLE);
            cornerIv.setVisibility(View.GONE);
            this.flashButton.setVisibility(View.VISIBLE);
        } else {
            cornerIv.setVisibility(View.VISIBLE);
            txtView.setText(StringRes2.device_scan_add_title);
            scanDetail.setText(StringRes2.device_scan_add_manu);
            pickPhotoButton.setVisibility(View.GONE);

        }

        // Assigned here and given its click listener in onResume.
        backButton = (ImageView) findViewById(ResourceIds.iv_back);
        backButton.setImageResource(DrawableRes2.icon_back);

    }


}
