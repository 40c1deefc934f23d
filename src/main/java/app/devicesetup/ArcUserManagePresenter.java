/*
 * Lists and removes ARC users for a device. unbindDevice fetches the device's user list and shows
 * it as selectable. bindDevice calls deleteArcUser for one user id and, on success, highlights the
 * row at the given position. Both make the provider call in BaseRxOnSubscribe.doTask on an
 * RxThread worker and reply through an LCBusinessHandler that touches the view only while it is
 * still present. The device field is filled by dispatchBundleData for getDevice, while the two
 * operations use the device passed to them.
 */
package app.devicesetup;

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

import app.contract.ArcUserSelectView;
import app.contract.DeviceBindPresenter;
import app.res.ResourceIds;

import java.util.List;

public class ArcUserManagePresenter<T extends ArcUserSelectView> extends BasePresenter<T> implements DeviceBindPresenter {
    private Context context;
    private DeviceEntity device;

    public ArcUserManagePresenter(T v, Context context) {
        super(v);
        this.context = context;
    }

    @Override
    public void bindDevice(final DeviceEntity device, final String userId, final int position) {
        // The dialog is opened here and closed by the handler on every message that reaches it.
        mView.get().showProgressDialog(ResourceIds.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                // Worked case: success posts what 1 and highlightUser(position) runs. A false
                // result posts what 2 with a null obj, which fails the instanceof test, so the
                // dialog closes without a toast.
                if (msg.what == 1) {
                    mView.get().highlightUser(position);
                } else if (msg.obj instanceof BusinessException) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }
                // Passes 15000 as the last argument, as unbindDevice does.
                boolean success = ProviderManager.getSassProvider().deleteArcUser(device, userId, 15000);
                if (success) {
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }
    }

    @Override
    public void unbindDevice(final DeviceEntity device) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The list posted by doTask; the cast is unchecked, so the provider must
                    // return a List of ArcUserBean.
                    mView.get().showSelectableUsers((List<ArcUserBean>) msg.obj);
                } else {
                    // Any message other than 1 hides the user list; this method opens no progress
                    // dialog, yet each reply hides one.
                    mView.get().hideUserList();
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }
                // Posted as what 1 whatever the list holds, so an empty list is shown as an empty
                // selection.
                List<ArcUserBean> userName = ProviderManager.getSassProvider().getArcUserManagerList(device, 15000);
                handler.obtainMessage(1, userName).sendToTarget();
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }
}
