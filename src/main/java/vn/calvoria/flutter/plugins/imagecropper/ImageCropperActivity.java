/*
 * Hosts a uCrop crop fragment between cancel and done buttons and returns its result to the
 * caller. The fragment is built from this activity's intent extras, and done asks it to crop and
 * save. The fragment reports progress through loadingProgress and the finished result through
 * onCropFinish, which sets the activity result and closes.
 */
package vn.calvoria.flutter.plugins.imagecropper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import imagecropperres.CropperIds;
import imagecropperres.CropperLayouts;

public class ImageCropperActivity extends AppCompatActivity implements UCropFragmentCallback {

    private boolean loading = false;

    private void onCancel(View view) {
        // No result is set, so the caller receives the default cancelled result.
        finish();
    }

    private void onDone(String tag, View view) {
        // Taps while the fragment reports it is busy are ignored, so no second crop starts while
        // one is running.
        if (loading) return;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) ((com.yalantis.ucrop.UCropFragment) fragment).cropAndSaveImage();
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        setResult(result.mResultCode, result.mResultData);
        finish();
    }

    @Override
    public void loadingProgress(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CropperLayouts.cropperActivity);
        // Content draws behind the status and navigation bars, which are made transparent below.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        String UCROP_TAG = "ucrop_tag";
        // On recreation the fragment manager restores the tagged fragment, so a new one is added
        // only when none exists.
        if (getSupportFragmentManager().findFragmentByTag(UCROP_TAG) == null) {
            com.yalantis.ucrop.UCropFragment fragment = com.yalantis.ucrop.UCropFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(CropperIds.fragmentContainer, fragment, UCROP_TAG)
                    .commit();
        }
        TextView cancelButton = findViewById(CropperIds.cancelButton);
        TextView doneButton = findViewById(CropperIds.doneButton);

        Intent intent = getIntent();
        // Button titles come from the intent extras; a missing extra gives null text.
        cancelButton.setText(intent.getStringExtra("cancel_button_title"));
        doneButton.setText(intent.getStringExtra("done_button_title"));

        cancelButton.setOnClickListener(this::onCancel);
        doneButton.setOnClickListener(view -> onDone(UCROP_TAG, view));
    }
}
