/*
 * View contract to hide or show an image, signal completion and expose its ImageView.
 */
package app.contract;

import android.widget.ImageView;

import com.mm.android.care.common.mvp.IBaseView;

public interface ImagePreviewView extends IBaseView {
    void hideImage();
    void showImage();

    void showImageDone();

    ImageView getImageView();
}
