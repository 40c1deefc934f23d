/*
 * Shows a full-width dialog at the bottom of the screen, with media, camera, video, audio and file
 * buttons turned on by a bitmask parsed from the fragment tag. Clicking a button starts a
 * PermissionUtil check with the permission set for that button. Results arrive in
 * onActivityResult. Request 1 with RESULT_OK opens IMGEditActivity on imagePath, request 6 reports
 * the photo paths, and any other code is forwarded as is; each reporting branch then sets
 * resultDelivered and dismisses. If the dialog closes with no delivered result, onDismiss reports
 * code 0 with null data, so resultListener must be set before the dialog is shown.
 */
package com.landatix;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvara.permission.PermissionUtil;

import me.minetsh.imaging.IMGEditActivity;

import resources.ScanLayouts;
import resources.ScanViewIds;
import resources.StringResources;
import resources.StyleResources;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
        private TextView mediaButton;  //媒体库

    private String[] permissions;

    private TextView cameraButton; //拍照
    private TextView videoButton; //录像
    private TextView audioButton; //录音

    private TextView fileButton; // 文件

        /**
         * Its string form is sent as take_photo_path in the request-6 result, and only when it is
         * non-null.
         */
        Uri takePhotoUri;

    /**
     * The bits are 1 for media, 2 for camera, 4 for video, 8 for audio, and 32 or 128 for file;
     * onCreateView reads them once.
     */
    private int visibleButtons = 0;

    boolean shouldRequest;

    /**
     * Camera is bundled with storage read and write into one request.
     */
    private void requestCameraPermissions( String s) {
            PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            });
            permissionUtil.checkAndRequestPermissions(
                getActivity(),
                "",
                new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(StringResources.d));
    }

    /**
     * The audio button asks for the microphone plus storage read and write in one request.
     */
    private void requestAudioPermissions( ) {
            PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            });
            permissionUtil.checkAndRequestPermissions(
                getActivity(),
                "",
                new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(StringResources.a));
    }

    /**
     * The file button asks only for READ_EXTERNAL_STORAGE, unlike the camera, video and audio
     * requests, which also ask for write access.
     */
    private void requestStoragePermissions( ) {
            PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            });
            permissionUtil.checkAndRequestPermissions(
                getActivity(),
                "",
                new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                },
                getString(StringResources.b));
    }

    private String[] getMediaPermissions() {
        // From API 33 (TIRAMISU) the granular image and video read permissions are asked for;
        // older releases fall back to external storage read and write.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
        } : new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    /**
     * The video button asks for camera and microphone, plus storage read and write.
     */
    private void requestVideoPermissions() {
            PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            });
            permissionUtil.checkAndRequestPermissions(
                getActivity(),
                "",
                new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(StringResources.g));
    }

    /**
     * Passed to the editor as both its input and its save path, and reported as
     * take_photo_local_path; it goes into the result even when null.
     */
    String imagePath;

    /**
     * Must run after onCreateView has looked up all five buttons, because each field is
     * dereferenced here.
     */
    private void setClickListeners() {
        mediaButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
    }

    private void requestMediaPermissions( ) {
            PermissionUtil permissionUtil = new PermissionUtil(new PermissionUtil.OnPermissionRequestListener() {
            });
            permissionUtil.checkAndRequestPermissions(
                getActivity(),
                "",
                getMediaPermissions(),
                getString(StringResources.c));
    }

        // The tag holds the bitmask of the buttons to show
        public void showWithPermissions(@NonNull FragmentManager manager, @Nullable String tag, String [] permissions) {
        // Adding an already-added fragment would throw, so a repeat call is ignored and the first
        // mask and permissions stay in place.
        if (isAdded()) {

        } else {
            // The tag must be a decimal integer; null or other text throws NumberFormatException
            // before anything is added. For example, tag "6" shows only camera and video.
            this.visibleButtons = Integer.parseInt(tag);
            this.permissions = permissions;
            // commitAllowingStateLoss lets the dialog be added even after the host has saved its
            // state, but then the add is not kept if that state is restored.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    public void showWithPermissionsAndFlag(@NonNull FragmentManager manager, @Nullable String tag, String [] permissions, boolean shouldRequest) {
        if (isAdded()) {

        } else {
            // Same as showWithPermissions, but shouldRequest is also stored before the
            // transaction.
            this.shouldRequest = shouldRequest;
            this.visibleButtons = Integer.parseInt(tag);
            this.permissions = permissions;
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A plain show still treats the tag as the button mask, with null permissions.
        showWithPermissions(manager, tag, null);
    }


    /**
     * The String returned by onResult is ignored everywhere in this class.
     */
    public interface ResultListener {
        String onResult(int resultCode, Intent bundle);
    }

    ResultListener resultListener;

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Request 1 is the capture step and request 6 the editor step; every branch except the editor
     * launch ends by dismissing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture dismisses without setting resultDelivered, so onDismiss reports code
        // 0 with null data.
        if (requestCode == 1 && resultCode != Activity.RESULT_OK) {
            dismiss();
        }
        else if (requestCode == 1 ) {
            // The same path is given as source and save path, so request 6 reports imagePath
            // without reading the Intent the editor returns.
            Intent intent = new Intent(requireContext(), IMGEditActivity.class);
            intent.putExtra("imagePath" , imagePath);
            intent.putExtra("IMAGE_SAVE_PATH" , imagePath);
            startActivityForResult(intent , 6);
        }
        else {
            // The editor's resultCode is not checked; any return from it reaches the listener as
            // code 1.
            if (requestCode  == 6){
                Intent intent = new Intent();
                if (takePhotoUri != null) {
                    intent.putExtra("take_photo_path", takePhotoUri.toString());
                }
                intent.putExtra("take_photo_local_path", imagePath);
                resultListener.onResult(1, intent);
            }
            else {
                // For other codes, the request code, not resultCode, is passed as the listener's
                // first argument, along with the raw Intent.
                resultListener.onResult(requestCode , data);
            }
            // Must come before dismiss so that onDismiss does not send an extra code-0 report.
            resultDelivered = true;
            dismiss();
        }
    }

    boolean resultDelivered = false ;
    @Override
    public void onClick(View v) {
        // Buttons hidden with GONE cannot be clicked, so only the visible ones reach this
        // dispatch.
        int id = v.getId();
        if (mediaButton.getId() == id) {
            requestMediaPermissions();
        } else if (cameraButton.getId() == id) {
            requestCameraPermissions(".jpg");
        } else if (videoButton.getId() == id) {
            requestVideoPermissions();
        } else if (audioButton.getId() == id) {
            requestAudioPermissions();
        } else if (fileButton.getId() == id) {
            requestStoragePermissions();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits here and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.a);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 去除背景
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so the inflated layout draws its own background;
        // Gravity.BOTTOM pins the dialog to the bottom edge.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }

        //设置view
        View view = inflater.inflate(ScanLayouts.c, null, false);

        mediaButton = view.findViewById(ScanViewIds.p);
        // Each button is hidden unless its bit is set; with visibleButtons at 0, all five are
        // hidden.
        if ((1 & visibleButtons) ==  0) {
            mediaButton.setVisibility(View.GONE);
        }

        cameraButton = view.findViewById(ScanViewIds.t);
        if ((2 & visibleButtons) ==  0) {
            cameraButton.setVisibility(View.GONE);
        }
        videoButton = view.findViewById(ScanViewIds.v);
        if ((4 & visibleButtons) ==  0) {
            videoButton.setVisibility(View.GONE);
        }
        audioButton = view.findViewById(ScanViewIds.x);
        if ((8 & visibleButtons) ==  0) {
            audioButton.setVisibility(View.GONE);
        }
        fileButton = view.findViewById(ScanViewIds.s);
        // 160 is 32 plus 128, so either bit shows the file button; a mask of 32 alone shows only
        // the file button.
        if ((160 & visibleButtons) ==  0) {
            fileButton.setVisibility(View.GONE);
        }
        setClickListeners();
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Closing by back press or an outside tap lands here without a result, so the listener
        // gets code 0 with null data.
        if (!resultDelivered) {
            resultListener.onResult(0, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Size is applied in onStart, once the dialog window is showing; MATCH_PARENT width
        // stretches the dialog from edge to edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


}
