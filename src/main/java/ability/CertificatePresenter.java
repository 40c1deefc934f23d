package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Certificate presenter; certificate and private key are imported as raw bytes, while upload takes
 * strings.
 */
public interface CertificatePresenter extends IBasePresenter {
    int getCertificateType();

    void loadCertificate();

    void importCertificate(byte[] data);

    void importPrivateKey(byte[] data);

    void uploadCertificate(String certificate, String password);

    boolean checkPassword(String password);
}
