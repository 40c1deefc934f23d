/*
 * Presenter contract that checks a name string, takes image bytes to upload or set, and updates
 * account credentials. It also reports and resets the image count.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ImagePresenter extends IBasePresenter {
    boolean checkName(String str);

    void uploadImage(byte[] data);

    void setImageData(byte[] data);

    void updateAccount(String username, String password);

    int getImageCount();

    void resetImage();
}
