/*
 * Presenter for an appeal that sends up to two photos with the device serial and the account
 * email. uploadPicture sends one Base64 image on a worker thread and stores the returned URLs in
 * the slot chosen by setPicIndex, and commitAppeal2 then sends the stored URLs. Replies come back
 * through an LCBusinessHandler on the calling thread's Looper, and destroy calls uninit on the
 * thread helper.
 */
package devicesetup;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.user.UploadImageBean;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.deviceaddphone.p_scan.AppealCancelFragment;

import app.deviceadd.DeviceAddManager;
import app.res.ResourceIds;
import sdk.SdkManager;

public class OpenDoorRecord extends BasePresenter<AppealCancelFragment> implements IBasePresenter {
    private final RxThread thread = new RxThread();
    private String pic1AvatarUrl;
    private String pic2AvatarUrl;
    private String pic1SmallUrl;
    private String pic2SmallUrl;
    /**
     * Read once from the shared add info when the presenter is created, so later changes to that
     * info are not seen.
     */
    private final String deviceSn = DeviceAddManager.getDeviceAddInfo().getSn();
    /**
     * Starts at -1, so an upload that finishes before setPicIndex stores nothing. A value of 0
     * fills the first slot and enables confirm; 1 fills the second.
     */
    private int picIndex = -1;

    public OpenDoorRecord(AppealCancelFragment view) {
        super(view);
    }

    public void uploadPicture(byte[] array, final Bitmap bitmap) {
        // Flag 0 is Base64.DEFAULT, which puts line breaks into long output.
        final String baseString = Base64.encodeToString(array, 0);
        mView.get().showProgressDialog(ResourceIds.loadingTip, false);

        final LCBusinessHandler mHandler = new LCBusinessHandler(mView.get().getContext(), Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    UploadImageBean bean = (UploadImageBean) msg.obj;
                    if (bean != null) {
                        // picIndex is read when the reply arrives, not when the upload started, so
                        // changing it in between puts the URLs in the other slot.
                        if (picIndex == 0) {
                            pic1AvatarUrl = bean.getAvatarUrl();
                            pic1SmallUrl = bean.getSmallPicUrl();
                            mView.get().showFirstPhoto(bitmap);
                            mView.get().setConfirmEnabled(true);

                        } else if (picIndex == 1) {
                            pic2AvatarUrl = bean.getAvatarUrl();
                            pic2SmallUrl = bean.getSmallPicUrl();
                            mView.get().showSecondPhoto(bitmap);
                        }
                    }
                } else {
                    // Any what other than 1 is cast to BusinessException to build the error tip.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContext()), 0);
                }
            }
        };
        BaseRxOnSubscribe mRxTask = new BaseRxOnSubscribe(mHandler) {
            @Override
            public void doTask() throws BusinessException {
                UploadImageBean bean = SdkManager.getInstance().getDeviceAddApi().uploadImage(deviceSn, baseString, 15000);
                mHandler.obtainMessage(1, bean).sendToTarget();
            }
        };

        thread.createThread(mRxTask);

    }


    public void commitAppeal2() {
        mView.get().showProgressDialog(ResourceIds.loadingTip, false);

        final LCBusinessHandler mHandler = new LCBusinessHandler(mView.get().getContext(), Looper.myLooper()) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // msg.obj is the boxed boolean from doTask. True shows the submitted toast and
                    // closes the view; false only shows the failure toast.
                    if ((boolean) msg.obj) {
                        mView.get().showToastInfo(ResourceIds.appealSubmittedTip);
                        mView.get().close();
                    } else {
                        mView.get().showToastInfo(ResourceIds.appealFailedTip);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, mView.get().getContext()), 0);
                }
            }
        };
        BaseRxOnSubscribe mRxTask = new BaseRxOnSubscribe(mHandler) {
            @Override
            public void doTask() throws BusinessException {
                String email = ProviderManager.getAccountProvider().getUserInfo().getEmail();
                // Missing second-photo URLs are sent as empty strings, but the first-photo URLs
                // are passed as stored.
                boolean res = SdkManager.getInstance().getDeviceAddApi().commitAppeal(deviceSn, pic1AvatarUrl, pic2AvatarUrl == null ? "" : pic2AvatarUrl, pic1SmallUrl, pic2SmallUrl == null ? "" : pic2SmallUrl, email, 15000);
                mHandler.obtainMessage(1, res).sendToTarget();
            }
        };

        thread.createThread(mRxTask);

    }

    public void destroy() {
        thread.uninit();
    }

    /**
     * Clears only the second photo's URLs, so the next commit sends empty strings for them, while
     * the first photo's URLs remain.
     */
    public void clearPicUrls() {
        pic2AvatarUrl = null;
        pic2SmallUrl = null;
    }

    public void setPicIndex(int index) {
        picIndex = index;
    }
}
