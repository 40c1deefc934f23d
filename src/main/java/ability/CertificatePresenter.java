/*
 * Presenter contract that uploads ring data as a file or as raw bytes, cancels the upload, saves a
 * ringtone and checks whether a ring name exists.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CertificatePresenter extends IBasePresenter {
    int getRelateTypeTitle();

    void cancelUpload();

    void uploadRingFile(byte[] data);

    void uploadRingBytes(byte[] data);

    void saveRingtone(String certificate, String password);

    boolean isRingNameExists(String password);
}
