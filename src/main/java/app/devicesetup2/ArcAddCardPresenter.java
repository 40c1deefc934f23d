/*
 * Drives adding an access card for a device user. Each operation builds a LCBusinessHandler on the
 * given context, runs a provider call on a fresh RxThread worker, and lets the handler update the
 * card view. dispatchBundleData fills the device, user, card and from-home flag that the getters
 * and isBound return. cancelAddCard sets a flag that nothing here clears, and after it is set,
 * error toasts from saveDevice and bindUser are suppressed. Every handler returns early when the
 * view reference is gone.
 */
package app.devicesetup2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.handler.LCBusinessHandler;
import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.mvp.BasePresenter;
import com.mm.android.care.common.thread.BaseRxOnSubscribe;
import com.mm.android.care.common.thread.RxThread;
import com.mm.android.care.common.utils.AppConstant;

import java.util.List;

import app.mvp.ArcCardView;
import app.mvp.ArcUserPresenter;
import app.resources2.StringResourceIds;

public class ArcAddCardPresenter<T extends ArcCardView> extends BasePresenter<T> implements ArcUserPresenter {

    private ArcUserBean userBean;
    private ArcCardBean cardBean;
    private DeviceEntity device;
    /**
     * Set true by cancelAddCard and never reset in this class, so once a cancel has been
     * requested, failures in saveDevice and bindUser no longer show toasts.
     */
    private boolean cancelRequested = false;
    private Context context;
    /**
     * Filled only from the "from_arc_home" bundle key and returned as is by isBound.
     */
    private boolean fromArcHome;


    public ArcAddCardPresenter(T fragment, Context context) {
        super(fragment);
        this.context = context;
    }

    @Override
    public void saveDevice(final DeviceEntity device, final String sn, final List<String> iccIdList, final String pin) {
        final Handler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // mView or its referent may be gone by the time a result arrives, and the result
                // is then dropped.
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().hideCardLoading();
                } else {
                    // Error messages whose arg2 equals 11 are dropped without a toast, even when
                    // no cancel was requested.
                    if (msg.arg2 == 11){
                        return;
                    }
                    if (!cancelRequested) {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                                (BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (businessHandler == null) {
                    return;
                }
                boolean success = ProviderManager.getSassProvider().arcAddNewCardBindUser(device, sn,
                        iccIdList, pin, 30000);
                // Only success posts a message; on failure the view's showCardEmpty is called from
                // within doTask and no message is posted.
                if (success) {
                    businessHandler.obtainMessage(1, success).sendToTarget();
                } else {
                    mView.get().showCardEmpty();
                }
            }
        };
        RxThread rxThread = new RxThread();
        // Each call starts its own RxThread and hands the returned subscription to
        // addRxSubscription.
        addRxSubscription(rxThread.createThread(rxSubscribe));
    }

    @Override
    public void bindUser(final DeviceEntity device, final ArcUserBean arcUserBean) {
        final Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // This local shadows the cardBean field, so showing the new card does not
                    // change what getArcCard returns.
                    ArcCardBean cardBean = (ArcCardBean) msg.obj;
                    mView.get().showCard(cardBean);
                } else {
                    if (!cancelRequested) {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                                (BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Only the device serial is sent, with null as the second argument; arcUserBean is
                // not read.
                ArcCardBean resultBean = ProviderManager.getSassProvider().arcAddNewCard(device.getSN(),
                        null, 30000);
                // A false result posts nothing, so this path never reaches the handler or the
                // progress-dialog hide inside it.
                if (resultBean.result) {
                    handler.obtainMessage(1, resultBean).sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(rxSubscribe));
    }

    @Override
    public boolean isBound() {
        return fromArcHome;
    }

    @Override
    public void cancelAddCard(final DeviceEntity device) {
        // Set before the request starts, so any saveDevice or bindUser failure handled after this
        // point is silent, even if the cancel itself fails.
        cancelRequested = true;
        final Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                // Unlike the other handlers, this one does not hide the progress dialog.
                if (msg.what == 1) {
                    mView.get().clearCard();
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                            (BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }
                boolean ret = ProviderManager.getSassProvider().cancelAddCard(device, 15000);
                if (ret) {
                    handler.obtainMessage(1, ret).sendToTarget();
                } else {
                    // A false result refreshes the card from doTask instead of posting a message,
                    // so clearCard runs only when the provider returns true.
                    mView.get().refreshCard();
                }
            }
        };
        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(rxSubscribe));
    }

    @Override
    public ArcCardBean getArcCard() {
        return cardBean;
    }

    @Override
    public void updateUser(ArcUserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public void setDevice(DeviceEntity device) {
        this.device = device;
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Each key is applied only when present, so fields missing from this bundle keep any
        // earlier value.
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }
        if (bundle != null && bundle.containsKey("Arc_User_Bean")) {
            userBean = (ArcUserBean) bundle.getSerializable("Arc_User_Bean");
        }
        if (bundle != null && bundle.containsKey("from_arc_home")) {
            fromArcHome = bundle.getBoolean("from_arc_home");
        }
        if (bundle != null && bundle.containsKey("Arc_Card_Bean")) {
            cardBean = (ArcCardBean) bundle.getSerializable("Arc_Card_Bean");
        }
    }

    @Override
    public void unbindUser(final DeviceEntity device, final ArcUserBean user) {
        // Shown on the calling thread before the worker starts; only the handler hides it, when a
        // message arrives.
        mView.get().showProgressDialog(StringResourceIds.loadingMessage,false);
        final Handler businessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().hideCardLoading();
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(
                            (BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (businessHandler == null) {
                    return;
                }
                // Calls addCardToUser with the device serial, the user's id, the device's real
                // user name and password, and the user bean.
                boolean success = ProviderManager.getSassProvider().addCardToUser(device.getSN(), user.getId(),
                        device.getRealUserName(), device.getRealPwd(), user, 15000);
                // Success posts what 1 with no obj, which the handler answers with
                // hideCardLoading; on failure showCardLoading is called from doTask.
                if (success) {
                    businessHandler.obtainMessage(1).sendToTarget();
                } else {
                    mView.get().showCardLoading();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(rxSubscribe);
    }

    @Override
    public ArcUserBean getArcUser() {
        return userBean;
    }
}
