/*
 * Uploads identity photos for an appeal and then submits the appeal with the returned image URLs,
 * showing progress and results on the fragment. setPicType picks which slot the next upload result
 * fills: front (0) or back (1). uploadImage2 runs the upload on an RxThread worker and posts the
 * bean to a handler on the calling looper, which stores both URLs and shows the bitmap.
 * submitAppeal later reads all four URL fields on the worker and posts a boolean outcome back, and
 * release stops the shared worker.
 */
package app.devicesetup2;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import app.core2.UserSession;
import app.resources2.StringResourceIds;
import app.session.DeviceRepository;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.user.UploadImageBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.deviceaddphone.p_scan.AppealCancelFragment;

public class AppealPresenter extends BasePresenter<AppealCancelFragment> {

    /**
     * One worker is shared by the uploads and the submit, and release() uninits it.
     */
    private final RxThread rxThread = new RxThread();
    private String frontAvatarUrl;
    private String backAvatarUrl;
    private String frontSmallPicUrl;
    private String backSmallPicUrl;
    /**
     * Read once when the presenter is built, so the add-device info must already hold the serial
     * by then.
     */
    private final String sn = DeviceRepository.getAddDeviceInfo().getSn();
    /**
     * Stays -1 until setPicType is called; with any value other than 0 or 1, a successful upload
     * stores nothing and shows nothing.
     */
    private int picType = -1;

    public AppealPresenter(AppealCancelFragment fragment) {
        super(fragment);
    }

    public void uploadImage2(byte[] imgBytes, final Bitmap bitmap) {
        final String base64Image = Base64.encodeToString(imgBytes, Base64.DEFAULT);
        mView.get().showProgressDialog(StringResourceIds.loadingMessage, false);
        final LCBusinessHandler handler = new LCBusinessHandler(mView.get().getContext(),
                Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Only what 1 is sent by doTask below; any other what is treated as an error whose
                // obj is a BusinessException.
                if (msg.what == 1) {
                    UploadImageBean resultBean = (UploadImageBean) msg.obj;
                    if (resultBean != null) {
                        // picType is read when the result arrives, not when the upload started, so
                        // it should not change while an upload is pending.
                        if (picType == 0) {
                            frontAvatarUrl = resultBean.getAvatarUrl();
                            frontSmallPicUrl = resultBean.getSmallPicUrl();
                            mView.get().showFrontImage(bitmap);
                            // Only a front image enables submit; submitAppeal sends an empty
                            // string for the back URLs when none are held.
                            mView.get().setSubmitEnabled(true);
                        } else if (picType == 1) {
                            backAvatarUrl = resultBean.getAvatarUrl();
                            backSmallPicUrl = resultBean.getSmallPicUrl();
                            mView.get().showBackImage(bitmap);
                        }
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                            (BusinessException) msg.obj, mView.get().getContext()), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UploadImageBean resultBean = UserSession.getInstance().getSaasService()
                        .uploadImage(sn, base64Image, 15000);
                handler.obtainMessage(1, resultBean).sendToTarget();
            }
        };
        rxThread.createThread(rxSubscribe);
    }

    public void submitAppeal() {
        mView.get().showProgressDialog(StringResourceIds.loadingMessage, false);
        final LCBusinessHandler handler = new LCBusinessHandler(mView.get().getContext(),
                Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // obj is the autoboxed result from doTask; true shows success and closes the
                    // view via exit(), false only shows a failure toast.
                    if ((boolean) msg.obj) {
                        mView.get().showToastInfo(StringResourceIds.appealSubmitSuccess);
                        mView.get().exit();
                    } else {
                        mView.get().showToastInfo(StringResourceIds.appealSubmitFailed);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                            (BusinessException) msg.obj, mView.get().getContext()), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String email = ProviderManager.getAccountProvider().getUserInfo().getEmail();
                // Back URLs fall back to "" when unset or cleared by clearUrls, while front URLs
                // are passed as they are, so submit is expected only after a front upload.
                boolean result = UserSession.getInstance().getSaasService().commitAppeal(sn,
                        frontAvatarUrl,
                        backAvatarUrl == null ? "" : backAvatarUrl,
                        frontSmallPicUrl,
                        backSmallPicUrl == null ? "" : backSmallPicUrl,
                        email,
                        15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(rxSubscribe);
    }

    public void release() {
        rxThread.uninit();
    }

    /**
     * Clears only the back-image URLs, so the next submit sends empty strings for them while the
     * front URLs stay.
     */
    public void clearUrls() {
        backAvatarUrl = null;
        backSmallPicUrl = null;
    }

    public void setPicType(int type) {
        this.picType = type;
    }
}
