/*
 * Sends keyboard-lock settings for one user's card from a ButtonView to an
 * ArcPartKeyboardLockModel. Each method runs one model update through RxManager.transformer(),
 * registers it with addSubscription, and reads a null result as false. On a true result most
 * methods pass the value the caller gave, held in a final parameter, back to the view, so the
 * screen only changes after the device confirms the change. A false result shows
 * operationFailedTip through the one-argument showToastInfo, and onError shows the
 * UniBusinessErrorTip text. None of these methods hide a loading state.
 */
package com.mm.android.deviceaddbase.presenter;

import app.mvp.ButtonView;

import android.content.Context;

import com.mm.android.care.common.businesstip.UniBusinessErrorTip;
import com.mm.android.care.common.entity.arc.ButtonElement;
import com.mm.android.care.common.mm.mode.ArcPartKeyboardLockModel;
import com.mm.android.care.common.mm.rxjava.BaseSubscriber;
import com.mm.android.care.common.mm.rxjava.RxManager;
import com.mm.android.care.common.multiple.abs.AbstractPresenter;

import app.resources2.StringResourceIds;

import java.util.List;

public class ArcPartKeyboardLockPresenter extends AbstractPresenter<ButtonView, ArcPartKeyboardLockModel> {
    /**
     * Time, count and disable flag are sent in a single update. Success calls showButtonLoading
     * instead of echoing a value back.
     */
    public void updateLockConditions2(Context context, String deviceId, String channelId, String userName, String cardNo, int conditionTime, int conditionCount, boolean conditionDisable) {
        addSubscription(getModel().updateLockConditions(deviceId, channelId, userName, cardNo, conditionTime, conditionCount, conditionDisable).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                if (result == null) {
                    result = false;
                }
                if (result.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().showButtonLoading();
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                // Errors only show a toast. The view keeps whatever it showed before, because
                // nothing was changed before confirmation.
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * level is final so the callback can show it. For example, level 3 reaches setButtonText(3)
     * only after the model reports true.
     */
    public void updateLedBrightness(Context context, String deviceId, String channelId, String userName, String cardNo, final int level) {
        addSubscription(getModel().updateLedBrightLevel(deviceId, channelId, userName, cardNo, level).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                if (result == null) {
                    result = false;
                }
                if (result.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().setButtonText(level);
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * On success the requested enable flag is applied to the button. On failure the button stays
     * as it was.
     */
    public void updateCardEnable2(Context context, String deviceId, String channelId, String userName, String cardNo, final boolean enable) {
        addSubscription(getModel().updateCardEnable(deviceId, channelId, userName, cardNo, enable).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean == null) {
                    aBoolean = false;
                }
                if (aBoolean.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().setButtonEnabled(enable);
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * Volume is shown with setButtonText, the same view method used for LED brightness.
     */
    public void updateVolume2(Context context, String deviceId, String channelId, String userName, String cardNo, final int volume) {
        addSubscription(getModel().updateVolume(deviceId, channelId, userName, cardNo, volume).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean result) {
                if (result == null) {
                    result = false;
                }
                if (result.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().setButtonText(volume);
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * Here the enable value is an int and is passed straight to setButtonVisible.
     */
    public void updateCryptEnable2(Context context, String deviceId, String channelId, String userName, String cardNo, final int enable) {
        addSubscription(getModel().updateCryptEnable(deviceId, channelId, userName, cardNo, enable).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean == null) {
                    aBoolean = false;
                }
                if (aBoolean.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().setButtonVisible(enable);
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }

    /**
     * The model receives the whole alarmElements list, but on success the view is given only the
     * single buttonElement that was changed.
     */
    public void updateAlarmButton2(Context context, String deviceId, String channelId, String userId, String cardNo, List<ButtonElement> alarmElements, final ButtonElement buttonElement) {
        addSubscription(getModel().updateAlarmButton(deviceId, channelId, userId, cardNo, alarmElements).compose(RxManager.transformer()).subscribe(new BaseSubscriber<Boolean>(context) {
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean == null) {
                    aBoolean = false;
                }
                if (aBoolean.booleanValue()) {
                    ArcPartKeyboardLockPresenter.this.getView().showButton(buttonElement);
                } else {
                    ArcPartKeyboardLockPresenter.this.getView().showToastInfo(StringResourceIds.operationFailedTip);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                ArcPartKeyboardLockPresenter.this.getView().showToastInfo(UniBusinessErrorTip.getErrorTip(ArcPartKeyboardLockPresenter.this.getView().getContextInfo(), errorCode, error), 0);
            }
        }));
    }
}
