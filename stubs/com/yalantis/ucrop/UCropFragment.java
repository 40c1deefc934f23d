/*
 * Stand-in for uCrop's crop fragment (uCrop is served by no registry). It shows the picture named
 * by its arguments and, on cropAndSaveImage, writes it as JPEG to the output address, cropped to
 * the rectangle the arguments give (the whole picture when they give none), then hands the host
 * an OK result with the output address, or a cancelled one with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropFragment extends Fragment {

    /** Argument keys of this stand-in: the source, the destination and an optional crop rectangle. */
    public static final String EXTRA_INPUT_URI = "input_uri";
    public static final String EXTRA_OUTPUT_URI = "output_uri";
    public static final String EXTRA_CROP_RECT = "crop_rect";
    public static final String EXTRA_ERROR = "error";

    private UCropFragmentCallback callback;
    private Bitmap picture;

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof UCropFragmentCallback) callback = (UCropFragmentCallback) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView view = new ImageView(inflater.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Uri input = getArguments() == null ? null : getArguments().getParcelable(EXTRA_INPUT_URI);
        if (input != null) {
            try (InputStream in = inflater.getContext().getContentResolver().openInputStream(input)) {
                picture = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                picture = null;
            }
        }
        view.setImageBitmap(picture);
        return view;
    }

    public void cropAndSaveImage() {
        if (callback == null) return;
        callback.loadingProgress(true);
        UCropResult result;
        try {
            Uri output = getArguments() == null ? null : getArguments().getParcelable(EXTRA_OUTPUT_URI);
            if (picture == null || output == null) throw new IllegalStateException("no picture or no output address");
            Rect rect = getArguments().getParcelable(EXTRA_CROP_RECT);
            Bitmap cropped = picture;
            if (rect != null && rect.intersect(0, 0, picture.getWidth(), picture.getHeight())) {
                cropped = Bitmap.createBitmap(picture, rect.left, rect.top, rect.width(), rect.height());
            }
            try (OutputStream out = requireContext().getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result = new UCropResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            result = new UCropResult(Activity.RESULT_CANCELED, new Intent().putExtra(EXTRA_ERROR, e));
        }
        callback.loadingProgress(false);
        callback.onCropFinish(result);
    }

    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
