/*
 * Declares a view that shows, refreshes and hides a QR code.
 */
package app.mvp;

import android.widget.ImageView;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * 二维码视图接口。
 */
public interface QrView extends IBaseView {
    /**
     * 显示二维码
     */
    void showQr();

    /**
     * 刷新二维码
     */
    void refreshQr();

    /**
     * Exposes the backing ImageView itself rather than an image.
     */
    ImageView getQrImage();

    void hideQr();
}
