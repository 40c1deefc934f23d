/*
 * Loads and deletes the users on a device's arc user list through
 * ProviderManager.getSassProvider(), running each provider call on a background thread and handing
 * the outcome to a handler. dispatchBundleData fills the device that getDevice returns, while
 * unbindDevice and bindDevice take their device as a parameter. Each operation builds an
 * LCBusinessHandler that updates the view, then a BaseRxOnSubscribe task that calls the provider
 * and posts a message code to that handler. Both handlers return early once the view is gone, so
 * late results are dropped.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.AppConstant;

import java.util.List;

import app.mvp.ArcUserView;
import app.mvp.DeviceBindPresenter;
import app.resources2.StringResourceIds;

public class ArcUserPresenter<T extends ArcUserView> extends BasePresenter<T> implements DeviceBindPresenter {

    private Context context;
    /**
     * Set only in dispatchBundleData; stays null if no bundle, or no DEVICE key, has arrived.
     */
    private DeviceEntity device;

    public ArcUserPresenter(T userView, Context context) {
        super(userView);
        this.context = context;
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }
    }

    @Override
    public void unbindDevice(final DeviceEntity device) {
        // Fetches the device's arc user list. Code 1 carries the list to showUsers and any other
        // code hides the list; the progress dialog is hidden in both cases.
        LCBusinessHandler unBindHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showUsers((List<ArcUserBean>)msg.obj);
                } else {
                    mView.get().hideUsers();
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(unBindHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (unBindHandler == null) {
                    return;
                }
                // Runs on the background thread; if the provider throws BusinessException, no code
                // 1 message is posted from here.
                List<ArcUserBean> arcUsers = ProviderManager.getSassProvider().getArcUserManagerList(device,15000);
                unBindHandler.obtainMessage(1, arcUsers).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    @Override
    public void bindDevice(final DeviceEntity device,final String userId,final int position) {
        // Shown before the task starts and hidden by bindHandler whatever the outcome.
        mView.get().showProgressDialog(StringResourceIds.loading, false);
        LCBusinessHandler bindHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message message) {
                if (null == mView || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    mView.get().showUserCount(position);
                } else {
                    // A false delete result posts code 2 with no obj, so it fails this check and
                    // only the dialog is hidden; a toast appears only when a BusinessException
                    // arrives as obj.
                    if (message.obj instanceof BusinessException) {
                        String retryMsg = UniBusinessErrorTip.getErrorTip((BusinessException) message.obj, context);
						mView.get().showToastInfo(retryMsg, Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(bindHandler) {

            @Override
            public void doTask() throws BusinessException {
                if (null == bindHandler) {
                    return;
                }
                // Deletes the user with this userId from the device; true maps to code 1, false to
                // code 2.
                boolean bindResult =
                        ProviderManager
                                .getSassProvider()
                                .deleteArcUser(device,userId,15000);
                if (bindResult) {
                    bindHandler.obtainMessage(1).sendToTarget();
                } else {
                    bindHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(task);
    }
}
