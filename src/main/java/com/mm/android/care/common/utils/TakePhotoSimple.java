package com.mm.android.care.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.galtedex.core.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, and posts the image bytes to the
 * handler as message 1 (obj = byte[]). Results come back through onActivityResult, which the
 * hosting activity or fragment forwards.
 */
public class TakePhotoSimple {
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_PICTURES = 0x5102;

    private final Activity activity;
    private final Handler handler;
    private Fragment fragment;
    private String cameraPath;

    /** crop asks for a crop step, which this helper does not take (its caller passes false). */
    public TakePhotoSimple(Activity activity, Handler handler, boolean crop) {
        this.activity = activity;
        this.handler = handler;
    }

    /** Starts the pickers from this fragment, so its onActivityResult gets the answer. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void goCamera() {
        cameraPath = ImageUtils.generateImagePath();
        start(ImageUtils.createCameraIntent(cameraPath), REQUEST_CAMERA);
    }

    public void goPictures() {
        start(ImageUtils.createGalleryIntent(), REQUEST_PICTURES);
    }

    private void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || handler == null) {
            return;
        }
        byte[] bytes = null;
        if (requestCode == REQUEST_CAMERA && cameraPath != null) {
            bytes = readFile(cameraPath);
        } else if (requestCode == REQUEST_PICTURES && data != null && data.getData() != null) {
            bytes = readUri(data.getData());
        }
        if (bytes != null && bytes.length > 0) {
            handler.obtainMessage(1, bytes).sendToTarget();
        }
    }

    private byte[] readFile(String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            return readAll(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private byte[] readUri(Uri uri) {
        if (activity == null) {
            return null;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return in == null ? null : readAll(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
