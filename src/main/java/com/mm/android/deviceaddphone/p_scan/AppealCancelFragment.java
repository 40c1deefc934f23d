/*
 * Lets the user add a front and a back photo and submit them through AppealPresenter. Tapping an
 * add icon first requests a photo permission (READ_MEDIA_IMAGES on Android 13 and up, storage
 * before that), then opens an option pop window and tells the presenter which side is being
 * filled. onMessageEvent reacts to the pop window's gallery and photograph codes by starting
 * TakePhotoSimple, after a camera permission check for the photograph case. TakePhotoSimple hands
 * the image bytes to mainHandler, which decodes them and passes bytes and bitmap to the presenter.
 * The presenter is built with this fragment, and the public show, enable and exit methods are the
 * view's entry points.
 */
package com.mm.android.deviceaddphone.p_scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mm.android.care.common.dmss.event.DMSSCommonEvent;
import com.mm.android.care.common.eventbus.event.BaseEvent;
import com.mm.android.care.common.mvp.BaseMvpFragment;
import com.mm.android.care.common.utils.DialogUtils;
import com.mm.android.care.common.utils.TakePhotoSimple;
import com.mm.android.care.common.widget.popwindow.PopWindowFactory;

import app.devicesetup2.AppealPresenter;
import app.resources2.ColorRes2;
import app.resources2.DrawableRes2;
import app.resources2.IdRes2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import permission.PermissionHelper2;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class AppealCancelFragment extends BaseMvpFragment<AppealPresenter> implements View.OnClickListener {

    private TextView submitButton;

    private ImageView frontImage;
    private ImageView frontPlaceholder;
    private ImageView frontPreview;
    private ImageView backImage;
    private ImageView backPlaceholder;
    private ImageView backPreview;
    /**
     * Created in initData with mainHandler as its result handler. It is null until then, so
     * camera, gallery and activity results must not reach this fragment earlier.
     */
    private TakePhotoSimple takePhoto;

    /**
     * Used as the button action of showPermissionDialog. Only onGuarantee, the granted case, opens
     * the camera. A denial shows a toast, and close and finish do nothing.
     */
    private void requestCameraPermission() {
        PermissionHelper2.create(getActivity())
                .requestSingle(Manifest.permission.CAMERA, new PermissionCallback() {

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        toast(StringResourceIds.permission_denied_tip);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        takePhoto.goCamera();
                    }
                });
    }

    public static AppealCancelFragment newInstance() {
        return new AppealCancelFragment();
    }


    /**
     * The dialog, its icon and its button color all need the host activity, so nothing is shown
     * while the fragment is detached.
     */
    private void showPermissionDialog() {
        if (getActivity() == null) {
            return;
        }

        DialogUtils.getInstance().showMyInfoDialog(getActivity(), getString(StringResourceIds.camera_permission_title), getString(StringResourceIds.camera_permission_tip),
                getString(StringResourceIds.camera_permission_button),
                this::requestCameraPermission,
                ContextCompat.getDrawable(getActivity(), DrawableRes2.camera_permission_icon), ContextCompat.getColor(getActivity(), ColorRes2.dialog_button_color));
    }

    // Receives the picked or captured photo bytes from TakePhotoSimple
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the decode and the presenter call happen on the UI thread.
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what == 1 with a payload is handled, and the payload is cast to byte[]. Other
            // messages are ignored.
            if (msg.what == 1 && (msg.obj != null)) {
                byte[] datas = (byte[]) msg.obj;
                // BitmapFactory returns null for bytes it cannot decode, so the presenter can
                // receive raw bytes with a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
                mPresenter.uploadImage2(datas, bitmap);
            }
        }
    };

    @Override
    protected void initData() {
        takePhoto = new TakePhotoSimple(getActivity(), mainHandler, false);
        // Ties the photo helper to this fragment. Its activity results come back through
        // onActivityResult below.
        takePhoto.setFragment(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AppealPresenter(this);
    }

    @Override
    protected void initView(View rootView) {
        TextView titleName = rootView.findViewById(IdRes2.title_text);
        titleName.setText(StringResourceIds.appeal_title);

        ImageView backButton = rootView.findViewById(IdRes2.title_back);
        backButton.setBackgroundResource(DrawableRes2.title_back_icon);
        backButton.setOnClickListener(this);

        submitButton = rootView.findViewById(IdRes2.appeal_submit);
        submitButton.setOnClickListener(this);
        // Submit starts disabled at half opacity and only becomes usable through
        // setSubmitEnabled(true).
        setSubmitEnabled(false);

        frontImage = rootView.findViewById(IdRes2.front_photo);
        frontPlaceholder = rootView.findViewById(IdRes2.front_photo_add);
        frontPreview = rootView.findViewById(IdRes2.front_photo_remove);
        backImage = rootView.findViewById(IdRes2.back_photo);
        backPlaceholder = rootView.findViewById(IdRes2.back_photo_add);
        backPreview = rootView.findViewById(IdRes2.back_photo_remove);


        // Only the add and remove icons take clicks. The large photo views themselves do not.
        frontPlaceholder.setOnClickListener(this);
        frontPreview.setOnClickListener(this);
        backPlaceholder.setOnClickListener(this);
        backPreview.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super so TakePhotoSimple sees every result. Any filtering by
        // requestCode happens inside it.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes2.title_back) {
            FragmentManager fragmentManager = getFragmentManager();
            // getFragmentManager returns null once the fragment is detached, so a late back tap
            // does nothing.
            if (fragmentManager == null) {
                return;
            }
            fragmentManager.popBackStack();
        } else if (id == IdRes2.front_photo_add || id == IdRes2.back_photo_add) {

            if (getActivity() == null) {
                return;
            }

            // Holds exactly one permission item, chosen by SDK level below.
            List<PermissionItem> list = new ArrayList<>();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                list.add(new PermissionItem(Manifest.permission.READ_MEDIA_IMAGES,
                        getString(StringResourceIds.photo_permission_desc),
                        DrawableRes2.photo_permission_icon));
            } else {
                list.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        getString(StringResourceIds.storage_permission_desc),
                        DrawableRes2.storage_permission_icon));
            }

            PermissionHelper2.create(getActivity())
                    .permissions(list)
                    .request(new PermissionCallback() {

                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            toast(StringResourceIds.permission_denied_tip);
                        }

                        // onFinish opens the chooser. The lambda keeps the tapped id, which is how
                        // the side is known here.
                        @Override
                        public void onFinish() {
                            if (getActivity() == null) {
                                return;
                            }
                            PopWindowFactory popWindowFactory = new PopWindowFactory();
                            // The chooser reports the user's pick through the pop window event
                            // codes handled in onMessageEvent.
                            popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION5);
                            // The side is set before the user picks a source, so the later upload
                            // knows which photo it is: 0 for the front, 1 for the back.
                            if (id == IdRes2.front_photo_add) {
                                mPresenter.setPicType(0);
                            } else if (id == IdRes2.back_photo_add) {
                                mPresenter.setPicType(1);
                            }
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                        }
                    });
        } else if (id == IdRes2.appeal_submit) {
            mPresenter.submitAppeal();
        } else if (id == IdRes2.front_photo_remove) {
            // Resets the front slot to the default color, shows the add icon again and disables
            // submit.
            frontImage.setImageResource(ColorRes2.photo_default_color);
            frontPreview.setVisibility(View.GONE);
            frontPlaceholder.setVisibility(View.VISIBLE);
            setSubmitEnabled(false);
        } else if (id == IdRes2.back_photo_remove) {
            // Resets the back slot the same way and asks the presenter to clearUrls. Submit state
            // is not touched here.
            backImage.setImageResource(ColorRes2.photo_default_color);
            backPreview.setVisibility(View.GONE);
            backPlaceholder.setVisibility(View.VISIBLE);
            mPresenter.clearUrls();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_appeal_cancel, container, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears down the view.
        mPresenter.release();
        super.onDestroyView();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }

        // Only DMSSCommonEvent codes for gallery or photograph are acted on. Everything else is
        // ignored after super handles it.
        if (!(event instanceof DMSSCommonEvent)) {
            return;
        }
        if (DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES.equals(event.getCode())) {
            takePhoto.goPictures();
        } else if (DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH.equals(event.getCode())) {
            // When the camera permission is missing, an explanation dialog comes first. Its button
            // then runs requestCameraPermission, which opens the camera if the permission is
            // granted.
            boolean hasCameraPermission = PermissionHelper2.isGranted(fragmentActivity, Manifest.permission.CAMERA);
            if (!hasCameraPermission) {
                showPermissionDialog();
            } else {
                takePhoto.goCamera();
            }
        }
    }

    @Override
    public boolean fitStatusBar() {
        return true;
    }

    /**
     * Replaces the placeholder with the picked image and switches the add icon for the remove
     * icon. showBackImage does the same for the back slot.
     */
    public void showFrontImage(Bitmap bitmap) {
        frontImage.setImageBitmap(bitmap);
        frontPlaceholder.setVisibility(View.GONE);
        frontPreview.setVisibility(View.VISIBLE);
    }

    public void showBackImage(Bitmap bitmap) {
        backImage.setImageBitmap(bitmap);
        backPlaceholder.setVisibility(View.GONE);
        backPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Disabled means not clickable and 0.5 alpha. Enabled means clickable and full alpha.
     */
    public void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);
        } else {
            submitButton.setEnabled(false);
            submitButton.setAlpha(0.5f);
        }
    }

    public void exit() {
        finish();
    }
}
