/*
 * Shows a QR code for a string passed in the launching intent, together with the signed-in user's
 * avatar, nickname and a "country | account" line, plus an editable text box. When the intent
 * carries a device list, the box is prefilled with the device names. Slow work runs on ThreadPool:
 * encoding the code, resolving the country name and decoding the avatar. Results come back to the
 * UI thread through runOnUiThread or through QRCodeHandler messages, where what 1 carries the
 * country name and what 2 the avatar bitmap. initData reads view fields assigned in initView, so
 * initView must run first. The save button asks for storage permission, then renders the whole
 * qrCodeView into a bitmap and stores it in the gallery.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;
import com.mm.android.devicemodule.devicemanager_phone.utils.HomeModeUtils;
import com.mm.android.mobilecommon.entity.AreaCodeBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.ext.QRCodeExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AreaCodeManager;
import com.mm.android.mobilecommon.utils.BitmapHelper;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.combinebitmap.helper.ThreadPool;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import org.xmlpull.v1.XmlPullParser;

import app.qrcode.QrCodeEncoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

import resources.Colors;
import resources.Drawables;
import resources.Layouts;
import resources6.ResourceIds;
import resources.Strings;
import resources.XmlResources;

public class QRCodeActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Raw string from the "encodeResult" intent extra, which is the exact content encoded into the
     * QR image.
     */
    private String encodeResult;

    private TextView tipView;
    private TextView accountView;
    private ImageView avatarView;
    private TextView nickNameView;
    private ImageView qrImage;
    /**
     * Written by the pool thread in createQrCode and then shown from the UI thread.
     */
    private Bitmap qrBitmap;
    private RelativeLayout loginLayout;
    private View qrCodeView;
    private EditText inputEdit;
    private TextView countView;
    /**
     * Only drives the counter text "n/500". When the length equals this value exactly, the number
     * part is coloured with count_limit.
     */
    private int maxLength = 500;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * binds to that thread's looper and handleMessage runs on the UI thread.
     */
    private QRCodeHandler handler = new QRCodeHandler(this);

    private ArrayList<Device> devices;

    /**
     * Static, holding only a weak reference, so queued messages do not keep a destroyed activity
     * alive; messages arriving after it is collected are dropped.
     */
    static class QRCodeHandler extends Handler {

        WeakReference<QRCodeActivity> activityRef;

        public QRCodeHandler(QRCodeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            QRCodeActivity activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == 1) {
                String countryName = (String) msg.obj;
                String account;
                if (ProviderManager.getAppProvider().isLogin()) {
                    String accountNumber = TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getPhone() : userInfo.getEmail();
                    account = String.format("%s | %s", countryName, accountNumber);
                } else {
                    account = "";
                }
                activity.accountView.setText(account);
            } else if (msg.what == 2) {
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.avatarView.setImageBitmap(makeCircular(bitmap));
            }
        }
    }

    /**
     * Static so the static handler can read it; assigned at the start of initData before any
     * message that uses it is sent.
     */
    static UniUserInfo userInfo;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        userInfo = ProviderManager.getAccountProvider().getUserInfo();
        encodeResult = getIntent().getStringExtra("encodeResult");
        // Optional extra; without it, devices stays null and the input box starts empty.
        if (getIntent().hasExtra("allDevice")) {
            devices = (ArrayList<Device>) getIntent().getSerializableExtra("allDevice");
        }
        // Keeps a dialog-styled window from closing when the user touches outside it.
        setFinishOnTouchOutside(false);
        createQrCode(encodeResult);
        loadAvatar();
        nickNameView.setText(ProviderManager.getAppProvider().isLogin() ? userInfo.getNickName() : "");
        avatarView.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.VISIBLE : View.INVISIBLE);
        loginLayout.setVisibility(ProviderManager.getAccountProvider().isLogin() ? View.VISIBLE : View.GONE);
        // Resolves the country name in three steps. First the account country code is looked up in
        // the XML country list. If that gives an empty name, AreaCodeManager is asked for the full
        // name by short name. If that returns null, the country from HomeModeUtils is looked up in
        // the list. The result may still be empty, and it is posted as message 1.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String account = ProviderManager.getAccountProvider().getAccountCountry();
                String countryName = lookupCountryName(account);
                if (TextUtils.isEmpty(countryName)) {
                    AreaCodeBean areaCode = AreaCodeManager.INSTANCE.getAreaCodeByShortName(ProviderManager.getAccountProvider().getAccountCountry());
                    if (areaCode != null) {
                        countryName = areaCode.getFullName();
                    } else {
                        String countryCode = HomeModeUtils.getCountry(QRCodeActivity.this);
                        countryName = lookupCountryName(countryCode);
                    }
                }
                Message message = Message.obtain();
                message.what = 1;
                message.obj = countryName;
                handler.sendMessage(message);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the counter from the full text on every edit. For example, 12 characters
            // show plain "12/500", while 500 characters show "500/500" with the first three
            // characters ("500") coloured.
            @Override
            public void afterTextChanged(Editable s) {
                String content = inputEdit.getText().toString();
                int contentLength = content.length();
                if (contentLength == maxLength) {
                    SpannableString spannableString = new SpannableString(contentLength + "/" + maxLength);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(Colors.count_limit));
                    spannableString.setSpan(colorSpan, 0, String.valueOf(contentLength).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countView.setText(spannableString);
                } else {
                    countView.setText(contentLength + "/" + maxLength);
                }
            }
        });

        // Joins device names with commas and no trailing comma, so A, B, C gives "A,B,C", then
        // places the cursor at the end. This runs after the watcher is attached, so the counter
        // reflects the prefilled text.
        if (devices != null) {
            StringBuilder deviceSnList = new StringBuilder();
            for (int i = 0; i < devices.size(); i++) {
                deviceSnList.append(devices.get(i).getDeviceName());
                if (i != devices.size() - 1) {
                    deviceSnList.append(",");
                }
            }
            inputEdit.setText(deviceSnList.toString());
            inputEdit.setSelection(deviceSnList.toString().length());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(Layouts.activity_qr_code);
    }

    @Override
    protected void initView() {
        TextView titleView = findViewById(ResourceIds.tv_center);
        titleView.setText(Strings.qr_code_title);
        ImageView backView = findViewById(ResourceIds.iv_left);
        backView.setBackgroundResource(Drawables.qr_code_back_bg);
        backView.setOnClickListener(this);
        findViewById(ResourceIds.save_qr_code).setOnClickListener(this);
        qrImage = findViewById(ResourceIds.iv_qr_code);
        accountView = findViewById(ResourceIds.tv_account);
        nickNameView = findViewById(ResourceIds.tv_nick_name);
        avatarView = findViewById(ResourceIds.iv_avatar);
        loginLayout = findViewById(ResourceIds.rl_user_info);
        inputEdit = findViewById(ResourceIds.et_input);
        tipView = findViewById(ResourceIds.tv_tip);
        countView = findViewById(ResourceIds.tv_count);
        qrCodeView = findViewById(ResourceIds.qr_code_content);
    }

    /**
     * Encodes the string as a 227dp square, black on white, off the UI thread. Only the display
     * step is posted back. On any exception the trace is printed and the image view is left
     * unchanged.
     */
    private void createQrCode(String qrStr) {
        LogHelper.d("blue", "creatQRImage str = " + qrStr, null);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //生成二维码
                    int qrCodeWidth = UIUtils.dip2px(getApplicationContext(), 227f);
                    qrBitmap = new QrCodeEncoder().encode(qrStr, qrCodeWidth, Color.BLACK, Color.WHITE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrImage.setVisibility(View.VISIBLE);
                            qrImage.setImageBitmap(qrBitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks the country_list XML resource looking for the first "item" element whose text equals
     * the given code, then resolves that item's "name" attribute. Returns "" when nothing matches
     * or parsing throws. The parser is closed in finally either way.
     */
    private String lookupCountryName(String number) {
        XmlResourceParser xr = getResources().getXml(XmlResources.country_list);
        if (xr == null) return "";
        String nameByFileName = "";
        try {
            while (xr.getEventType() != XmlPullParser.END_DOCUMENT) {
                if ((xr.getEventType() == XmlPullParser.START_TAG) && "item".equals(xr.getName())) {
                    String tempFileName = xr.getAttributeValue(null, "name");
                    // nextText consumes the element text and leaves the parser on the end tag, so
                    // the xr.next() below moves on to the following event.
                    String tagName = xr.nextText();
                    if (number.equals(tagName)) {
                        String resolveString = resolveString(tempFileName, tagName);
                        nameByFileName = resolveString;
                        break;
                    }
                }
                xr.next();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            xr.close();
        }
        return nameByFileName;
    }

    /**
     * An item whose text is "title" (any case) returns the attribute value as is. Otherwise the
     * attribute is treated as the name of a string resource in this app's package.
     */
    private String resolveString(String filename, String tagName) {
        if ("title".equalsIgnoreCase(tagName)) {
            return filename;
        }
        int id = getResources().getIdentifier(filename, "string", getPackageName());
        String resolveString = getString(id);
        return resolveString;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.iv_left) {
            finish();
        } else if (id == ResourceIds.save_qr_code) {
            String message = String.format(getString(Strings.storage_permission_tip), FastClickHelper.getAppName(this));
            // The lambda returns null because the Kotlin callback expects a Unit-returning
            // function.
            PermissionExtKt.requestStoragePermission(this, message, granted -> {
                QRCodeActivity.this.onStoragePermissionResult(granted);
                return null;
            });
        }
    }

    private Unit onStoragePermissionResult(Boolean granted) {
        if (granted) {
            saveQrCodeToGallery();
        } else {
            showToast(Strings.permission_denied, Toast.LENGTH_SHORT);

        }
        return null;
    }

    /**
     * The keyboard is hidden, focus is cleared and the counter is hidden first, so none of them
     * appear in the captured image. The capture and save run on a pool thread with a file name
     * built from a timestamp. The counter and progress dialog are restored on the UI thread in
     * every case, including a null capture, which shows no toast.
     */
    private void saveQrCodeToGallery() {
        hindSoftKeyboard();
        inputEdit.clearFocus();
        qrCodeView.clearFocus();
        countView.setVisibility(View.GONE);
        showProgressDialog(Strings.loading, false);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = QRCodeExtKt.getViewBitmap(qrCodeView);
                if (null != bitmap) {
                    if (com.mm.android.mobilecommon.utils.TranslateJavaUtils.INSTANCE.saveImageToGallery(QRCodeActivity.this, bitmap, "new_qr_173_" + System.currentTimeMillis())) {
                        showToastInfo(Strings.save_success, 20000);
                    } else {
                        showToastInfo(Strings.save_failed, 0);
                    }
                }
                runOnUiThread(() -> finishSave());
            }

            private void finishSave() {
                countView.setVisibility(View.VISIBLE);
                hideProgressDialog();
            }
        });
    }

    /**
     * 生成圆形bitmap
     */
    private static Bitmap makeCircular(Bitmap bitmap) {
        int width = 200;
        int height = 200;
        //图片放大
        Bitmap dstBmp = Bitmap.createScaledBitmap(bitmap, width * 2, height * 2, true);
        //覆盖掉大部分的原图，只剩上一个圈
        Bitmap resultBmp = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(width, height, width, paint);
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(dstBmp, 0, 0, paint);
        return resultBmp;
    }

    /**
     * Does nothing when logged out. Otherwise it decodes the cached thumbnail named userId + ".0"
     * under the thumbnail path and posts it as message 2, but only if decoding returned a bitmap.
     */
    private void loadAvatar() {
        if (!ProviderManager.getAppProvider().isLogin()) return;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                thumbFile = new File(SDCardUtil.getThumbPath(), ProviderManager.getAccountProvider().
                        getUserInfo().getUserId() + ".0");
                if (!TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(thumbFile.getPath()))) {

                    Bitmap bitmap = BitmapHelper.getImage(thumbFile.getPath());
                    if (bitmap != null) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = bitmap;
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Assigned on a pool thread inside loadAvatar.
     */
    private File thumbFile;
}
