/*
 * Hosts a QR scanning screen that returns the decoded text to its caller. onCreate reads the
 * supportAlbum extra, inflates the layout, builds a QrBitmapScanner and wires up the scanner view
 * and buttons, while onStart asks for camera permission each time the activity becomes visible. A
 * live scan arrives through onResultUpdated, and an image result for request code 61110 is decoded
 * from a bitmap in onActivityResult. Both paths end in finishWithResult, which returns RESULT_OK,
 * while the back button returns RESULT_CANCELED instead.
 */
package com.landatix.media.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvara.permission.PermissionUtil;
import com.mm.android.dhqrscanner.DHScannerViewEx;
import com.mm.android.dhqrscanner.ScanResult2;

import listener.ScanResultListener;

import app.qrscan.QrBitmapScanner;

import res.ScanLayouts;
import res.ScanViewIds;

public class DHBScanActivity extends AppCompatActivity implements View.OnClickListener, ScanResultListener {
    ImageView albumButton;
    TextView  backButton;
    ImageView flashButton;
    DHScannerViewEx scannerView;
    /**
     * Mirrors the torch state: onClick flips it and pushes the new value to both the scanner view
     * and the button's selected state, so the two never drift apart.
     */
    boolean flashOn = false;
    boolean initialized = false;
    /**
     * Defaults to true when the launching intent carries no supportAlbum extra; when false,
     * initView hides the view held in backButton.
     */
    boolean supportAlbum = true;
    QrBitmapScanner decoder;

    private void requestStoragePermission() {
        new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
        }).requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE });
    }

    private void requestCameraPermission(){
        new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
        }).requestPermissions(this, new String[]{ Manifest.permission.CAMERA});
    }

    /**
     * Puts the decoded text under the "data" extra and closes the activity; the live-scan path and
     * the image path both end here.
     */
    private void finishWithResult(String decodeText) {
        Intent intent = new Intent();
        intent.putExtra("data", decodeText);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on first creation, so the camera request repeats each time
        // the screen returns to the foreground.
        requestCameraPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportAlbum = getIntent().getBooleanExtra("supportAlbum", true);
        setContentView(ScanLayouts.activityScan);
        decoder = new QrBitmapScanner();
        initView();
    }

    private void initView() {
        albumButton = findViewById(ScanViewIds.btnBack);
        backButton = findViewById(ScanViewIds.btnAlbum);
        flashButton = findViewById(ScanViewIds.btnFlash);
        scannerView = findViewById(ScanViewIds.scannerView);
        scannerView.setScanInRect(true);
        // Makes this activity the decode listener, so recognised codes are delivered to
        // onResultUpdated.
        scannerView.setDecodeListener(this);
        scannerView.bindActivity(this);
        flashButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

        if(!supportAlbum){
            backButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResultUpdated(ScanResult2 result) {
        // finish() only schedules the close, so the log line below still runs after the result has
        // been set.
        finishWithResult(result.getText());
        Log.i("DHBScanActivity", "decodeResult: " + result.getText());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别从相册选取的图片中的二维码
        if (requestCode == 61110) {
            try {
                Uri uri = data.getData();
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                String decodeText = decoder.decodeQrText(bitmap);
                if (!TextUtils.isEmpty(decodeText)) {
                    finishWithResult(decodeText);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ScanViewIds.btnFlash) {
            flashOn = !flashOn;
            scannerView.enableTorch(flashOn);
            flashButton.setSelected(flashOn);
        } else if (id == ScanViewIds.btnAlbum) {
            requestStoragePermission();
        } else if (id == ScanViewIds.btnBack) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }
}
