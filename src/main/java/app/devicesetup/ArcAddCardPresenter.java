/*
 * Drives adding an ARC access card and attaching it to users. addUser, bindUser, cancelAddCard and
 * updateUser each make one provider call inside BaseRxOnSubscribe.doTask on an RxThread worker.
 * Each reports success to an LCBusinessHandler built on the presenter's context, and that handler
 * updates the view. Device, current user, selected card and the from-home flag come from
 * dispatchBundleData, so it should run before the getters are read. The cancelled flag is shared
 * state: once cancelAddCard runs, error toasts from addUser and bindUser stay silent for the rest
 * of this presenter's life.
 */
package app.devicesetup;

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

import app.contract.ArcCardView;
import app.contract.ArcUserPresenter;
import app.res.ResourceIds;

import java.util.List;

/**
 * Presenter managing ARC card registration flow and user/card operations.
 *
 * @param <T> type implementing ArcCardView
 */
public class ArcAddCardPresenter<T extends ArcCardView> extends BasePresenter<T> implements ArcUserPresenter {
    /**
     * Starts false and is only ever set to true, by cancelAddCard; while true, the addUser and
     * bindUser handlers skip their error toast.
     */
    private boolean cancelled = false;
    private Context context;

    /**
     * Copied from the from_arc_home bundle entry and returned by hasCardPermission; false unless a
     * bundle sets it.
     */
    private boolean fromArcHome;
    private DeviceEntity device;
    private ArcUserBean arcUser;
    private ArcCardBean arcCard;

    public ArcAddCardPresenter(T v, Context context) {
        super(v);
        this.context = context;
    }

    @Override
    public void addUser(final DeviceEntity device, final String cardId, final List<String> userIds, final String param) {
        RxThread rxThread = new RxThread();
        Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // Returns without touching the view once the view reference or its target is gone,
                // so a reply that arrives after the screen closes is dropped.
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                // what 1 is the success message posted by doTask; any other message is treated as
                // a failure whose obj is cast to BusinessException.
                if (msg.what == 1) {
                    mView.get().showCardSaved();
                } else {
                    // Toasts only when arg2 is not 11 and no cancel has been requested; for
                    // example, after cancelAddCard every error here is silent.
                    if (msg.arg2 != 11 && !cancelled) {
                        Object obj = msg.obj;
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) obj, context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (handler == null) {
                    return;
                }
                // Blocks the worker thread; 30000 is passed as the last argument here and in
                // bindUser, while cancelAddCard and updateUser pass 15000.
                boolean success = ProviderManager.getSassProvider().arcAddNewCardBindUser(device, cardId, userIds, param, 30000);
                if (success) {
                    handler.obtainMessage(1, success).sendToTarget();
                } else {
                    // A false result posts no message from here; the view is told through
                    // showCardEmpty instead.
                    mView.get().showCardEmpty();
                }
            }
        };
        addRxSubscription(rxThread.createThread(baseRxOnSubscribe));
    }

    @Override
    public void bindUser(final DeviceEntity device, final ArcUserBean bean) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The card returned by arcAddNewCard arrives in msg.obj.
                    mView.get().showCard((ArcCardBean) msg.obj);
                } else {
                    if (!cancelled) {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Only the device serial number is sent, with null as the second argument; the
                // bean parameter takes no part in the request.
                ArcCardBean arcCardBean = ProviderManager.getSassProvider().arcAddNewCard(device.getSN(), null, 30000);
                // When result is false nothing is posted, so neither a card nor an error reaches
                // the view from this path.
                if (arcCardBean.result) {
                    handler.obtainMessage(1, arcCardBean).sendToTarget();
                }
            }
        };
        addRxSubscription(new RxThread().createThread(baseRxOnSubscribe));
    }

    @Override
    public boolean hasCardPermission() {
        return fromArcHome;
    }

    @Override
    public void cancelAddCard(final DeviceEntity device) {
        // Set before the cancel request starts, so failures of an addUser or bindUser call still
        // in flight arrive afterwards and are not toasted.
        cancelled = true;
        Handler addCardHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                // A successful cancel (what 1) leads to showCardError; failures always toast,
                // because this handler does not check the cancelled flag.
                if (msg.what == 1) {
                    mView.get().showCardError();
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe addCardRxOnSubscribe = new BaseRxOnSubscribe(addCardHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (addCardHandler == null) {
                    return;
                }
                boolean success = ProviderManager.getSassProvider().cancelAddCard(device, 15000);
                if (success) {
                    addCardHandler.obtainMessage(1, success).sendToTarget();
                } else {
                    // A false cancel result calls onCardDeleted directly from doTask instead of
                    // posting a message.
                    mView.get().onCardDeleted();
                }
            }
        };
        RxThread rxThread = new RxThread();
        addRxSubscription(rxThread.createThread(addCardRxOnSubscribe));
    }

    @Override
    public ArcCardBean getSelectedCard() {
        return arcCard;
    }

    @Override
    public void removeUser(ArcUserBean bean) {
        // Replaces the user returned by getCurrentUser; nothing is sent to the device.
        arcUser = bean;
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Each key overwrites its field only when present, so a null bundle or a missing key keeps
        // the earlier value.
        if (bundle != null && bundle.containsKey(AppConstant.DEVICE)) {
            device = (DeviceEntity) bundle.getSerializable(AppConstant.DEVICE);
        }

        if (bundle != null && bundle.containsKey("Arc_User_Bean")) {
            arcUser = (ArcUserBean) bundle.getSerializable("Arc_User_Bean");
        }

        if (bundle != null && bundle.containsKey("from_arc_home")) {
            fromArcHome = bundle.getBoolean("from_arc_home");
        }

        if (bundle != null && bundle.containsKey("Arc_Card_Bean")) {
            arcCard = (ArcCardBean) bundle.getSerializable("Arc_Card_Bean");
        }
    }

    @Override
    public void updateUser(final DeviceEntity device, final ArcUserBean user) {
        // Unlike addUser and bindUser, this method opens the progress dialog itself before the
        // request, and the handler closes it.
        mView.get().showProgressDialog(ResourceIds.loading, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showCardSaved();
                } else {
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
                // Sends the serial number, the user's id, the device's stored real user name and
                // password, and the whole user bean.
                boolean success = ProviderManager.getSassProvider().addCardToUser(device.getSN(), user.getId(), device.getRealUserName(), device.getRealPwd(), user, 15000);
                if (success) {
                    // Success carries no payload; what 1 alone is enough for the handler to call
                    // showCardSaved.
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // A false result calls clearCardFields directly and posts nothing.
                    mView.get().clearCardFields();
                }
            }
        };

        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public ArcUserBean getCurrentUser() {
        return arcUser;
    }
}
