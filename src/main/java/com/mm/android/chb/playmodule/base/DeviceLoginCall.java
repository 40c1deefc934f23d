/*
 * Resolves the device behind a play window, gets its login handle, and reports the outcome either
 * to a subclass through onLoginResult or to a UI Handler as a message with what 2. As an RxJava
 * OnSubscribe, call runs when an Observable built from it is subscribed. The Handler is held
 * weakly. Once it is collected, the exception paths end silently, while a non-exception failure
 * code falls through to onLoginResult.
 */
package com.mm.android.chb.playmodule.base;

import android.os.Handler;
import android.os.Message;

import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.helper.WindowInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

import java.lang.ref.WeakReference;

import rx.Observable;

public abstract class DeviceLoginCall implements Observable.OnSubscribe {

    /**
     * Weak so this call does not keep the Handler reachable; getHandler returns null once it has
     * been collected.
     */
    private WeakReference<Handler> handler;
    WindowInfo windowInfo;

    public DeviceLoginCall(Handler handler, WindowInfo windowInfo) {
        this.handler = new WeakReference<>(handler);
        this.windowInfo = windowInfo;
    }

    public Handler getHandler() {
        return handler.get();
    }

    @Override
    public void call(Object o) {
        int errorCode;
        Device device;
        Message message;
        try {
            // Example: a device whose handle is 0 with error code 1 yields errorCode 1, sent as
            // obj of message 2; a nonzero handle yields 5002 and goes straight to onLoginResult.
            device = PlayHelper.getWindowDevice(windowInfo);
            long loginHandle = 0;
            if (device != null) {
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                loginHandle = handle.handle;
                errorCode = loginHandle == 0 ? handle.errorCode : 5002;
            } else {
                errorCode = 5001;
            }
            // 5002 marks a valid login handle; other codes go to the handler when it is still alive
            if (errorCode != 5002) {
                Handler currentHandler = getHandler();
                if (currentHandler != null) {
                    currentHandler.obtainMessage(2, Integer.valueOf(errorCode)).sendToTarget();
                    return;
                }
            }
            // Reached with 5002 and a nonzero handle, or with the failure code and handle 0 when
            // the Handler is gone.
            onLoginResult(errorCode, loginHandle);
            return;
        } catch (BusinessException businessException) {
            Handler currentHandler = getHandler();
            if (currentHandler == null) {
                return;
            }
            // A BusinessException from the lookup or from onLoginResult is forwarded with its
            // codes as arg1 and arg2 and itself as obj.
            message = currentHandler.obtainMessage(2, businessException.errorCode, businessException.expandCode, businessException);
        } catch (Exception e) {
            e.printStackTrace();
            Handler currentHandler = getHandler();
            if (currentHandler == null) {
                return;
            }
            // Any other exception becomes a generic BusinessException with arg1 and arg2 both 1.
            message = currentHandler.obtainMessage(2, 1, 1, new BusinessException());
        }
        message.sendToTarget();
    }

    /**
     * Subclasses continue the play flow here; a BusinessException thrown from it is caught by call
     * and sent to the Handler.
     */
    public abstract void onLoginResult(int errorCode, long loginHandle) throws BusinessException;
}
