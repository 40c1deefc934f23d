/*
 * Connects an ArcListView to an ArcCardModel for card and user operations on a device. Each public
 * method calls one model method, passes the observable through RxManager.transformer(), subscribes
 * with a BaseSubscriber and registers the subscription with addSubscription. The onNext and
 * onError callbacks then drive the view. A Boolean result counts as success only when it is
 * non-null and true, and onError turns the error code into text with UniBusinessErrorTip.
 * getView() is called inside the callbacks, so the view must still be attached when results
 * arrive.
 */
package com.mm.android.deviceaddbase.presenter;

import app.mvp.ArcListView;

import android.content.Context;

import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.ArcCardBean;
import com.mm.android.care.common.entity.arc.ArcUserBean;
import com.mm.android.care.common.entity.cloud.DeviceEntity;
import com.mm.android.care.common.mm.mode.ArcCardModel;
import com.mm.android.care.common.mm.rxjava.BaseSubscriber;
import com.mm.android.care.common.mm.rxjava.RxManager;
import com.mm.android.care.common.multiple.abs.AbstractPresenter;

import app.resources2.StringResourceIds;

import java.util.List;

public class ArcCardPresenter extends AbstractPresenter<ArcListView, ArcCardModel> {
    public void removeCard(Context context, String deviceId, String channelId, String name, ArcCardBean.UserInfo userInfo) {
        // The model call is run through the shared transformer and registered with the presenter,
        // so it is tracked together with the presenter's other subscriptions.
        addSubscription(getModel().removeCard(deviceId, channelId, name, userInfo).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                // Only true counts as success and shows the empty state. A null or false result
                // reports failure.
                if (result != null && result.booleanValue()) {
                    ArcCardPresenter.this.getView().showArcEmpty();
                } else {
                    ArcCardPresenter.this.getView().hideArcLoading();
                    ArcCardPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip, 0);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().hideArcLoading();
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * On success the view is told to show loading, leaving any follow-up such as a reload to the
     * view. On a null or false result, loading is hidden and operationFailedTip is shown.
     */
    public void updateUser(Context context, String deviceId, String channelId, String userId, ArcUserBean user) {
        addSubscription(getModel().modifyUser(deviceId, channelId, userId, user).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                if (result == null || !result.booleanValue()) {
                    ArcCardPresenter.this.getView().hideArcLoading();
                    ArcCardPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip, 0);
                    return;
                }
                ArcCardPresenter.this.getView().showArcLoading();
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().hideArcLoading();
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * The owner of a card, as the card list holds it, saved as the user it is.
     */
    public void updateUser(Context context, String deviceId, String channelId, String userId, ArcCardBean.UserInfo owner) {
        // Copies nine fields of the card owner into a new ArcUserBean and passes it to the
        // ArcUserBean overload, so both entry points share the same callbacks.
        ArcUserBean user = new ArcUserBean();
        user.setId(owner.Id);
        user.setName(owner.Name);
        user.setPassword(owner.Password);
        user.setDuressPassword(owner.DuressPassword);
        user.setUserType(owner.UserType);
        user.setGroup(owner.Group);
        user.setCard(owner.Card);
        user.setAuthorityList(owner.AuthorityList);
        user.setSubSystems(owner.SubSystems);
        updateUser(context, deviceId, channelId, userId, user);
    }

    /**
     * On success the view shows its empty state. A null or false result only hides loading,
     * without the failure toast the other update methods show.
     */
    public void updateCards(Context context, String deviceId, String channelId, String name, ArcUserBean user) {
        addSubscription(getModel().modifyCards(deviceId, channelId, name, user).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                if (result != null && result.booleanValue()) {
                    ArcCardPresenter.this.getView().showArcEmpty();
                } else {
                    ArcCardPresenter.this.getView().hideArcLoading();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // The error tip is shown before loading is hidden, the reverse of the order in
                // removeCard and updateUser.
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
                ArcCardPresenter.this.getView().hideArcLoading();
            }
        }));
    }

    /**
     * Fetches the card names held by one user and passes the list to showNames unchanged,
     * including a null list.
     */
    public void loadUserCards(Context context, DeviceEntity entity, String userId) {
        addSubscription(getModel().getCardsByUser(entity, userId).compose(RxManager.transformer()).subscribe(new BaseSubscriber<List<String>>(context) {
            // Overriding onStart and onCompleted with empty bodies replaces the BaseSubscriber
            // versions for this subscription.
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(List<String> map) {
                ArcCardPresenter.this.getView().showNames(map);
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().hideArcLoading();
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * A non-null list, even an empty one, goes to showUsers. Only a null result just hides
     * loading.
     */
    public void loadUserList(Context context, DeviceEntity device) {
        addSubscription(getModel().getUserList(device).compose(RxManager.transformer()).subscribe(new BaseSubscriber<List<ArcUserBean>>(context) {
            @Override
            public void onNext(List<ArcUserBean> arcUserBeans) {
                if (arcUserBeans != null) {
                    ArcCardPresenter.this.getView().showUsers(arcUserBeans);
                } else {
                    ArcCardPresenter.this.getView().hideArcLoading();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
                ArcCardPresenter.this.getView().hideArcLoading();
            }
        }));
    }

    /**
     * Fetches the cards of one user on a channel and hands them to showCards as received. Like
     * loadUserCards, it overrides onStart and onCompleted with empty bodies.
     */
    public void loadCardList(Context context, String deviceId, String channelId, String userId) {
        addSubscription(getModel().getCardList(deviceId, channelId, userId).compose(RxManager.transformer()).subscribe(new BaseSubscriber<List<ArcCardBean>>(context) {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(List<ArcCardBean> map) {
                ArcCardPresenter.this.getView().showCards(map);
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
                ArcCardPresenter.this.getView().hideArcLoading();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * Adds a user with the given address, credentials, tags and sequences. A null result is
     * treated as false, so it hides loading and shows operationFailedTip, while success shows
     * loading as in updateUser.
     */
    public void addUserCard(Context context, DeviceEntity device, String addr, String userName, String password, List<String> tags, List<Integer> sequences) {
        addSubscription(getModel().addUser(device, addr, userName, password, tags, sequences).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean == null) {
                    aBoolean = false;
                }
                if (!aBoolean.booleanValue()) {
                    ArcCardPresenter.this.getView().hideArcLoading();
                    ArcCardPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip, 0);
                    return;
                }
                ArcCardPresenter.this.getView().showArcLoading();
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcCardPresenter.this.getView().hideArcLoading();
                ArcCardPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcCardPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }
}
