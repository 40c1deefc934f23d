/*
 * An RxJava OnSubscribe that, on subscription, looks up the device for a window and obtains a
 * login handle for it. A non-zero handle goes to the subclass's onLoginFinished. Failures are sent
 * to a Handler as messages with what 2. The Handler is held weakly: if it is gone, exceptions are
 * dropped, while the no-device and login-error codes instead fall through to onLoginFinished with
 * a zero handle.
 */
package com.mm.android.playmodule.base;

import android.os.Handler;
import android.os.Message;

import com.mm.android.care.common.entity.db.Device;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.login.LoginHandle;
import com.mm.android.care.common.login.LoginModule;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.lang.ref.WeakReference;

import rx.Observable;

public abstract class DeviceLoginSubscriber implements Observable.OnSubscribe
{
    /**
     * Weak so that a pending login does not keep the Handler alive.
     */
    private WeakReference<Handler> handlerRef;
    WindowInfo windowInfo;

    public DeviceLoginSubscriber(Handler handler,WindowInfo windowInfo)
    {
        handlerRef = new WeakReference<Handler>(handler);
        this.windowInfo = windowInfo;
    }

    public Handler getHandler() {
        return handlerRef.get();
    }

    @Override
    public void call(Object o)
    {
        // Stays 0 unless the login module returns a non-zero handle.
        long devHandle = 0L;
        Message msg = null;
        try
        {
            Device device = PlayHelper.getDevice(windowInfo);

            // 5001: no device for the window, 5002: login handle obtained
            int ret = -1;
            if (device != null)
            {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandleCare(device);

                devHandle = loginHandle.handle;
                if (devHandle == 0)
                {
                    // A zero handle means the login failed; the module's errorCode becomes the
                    // reported code.
                    ret = loginHandle.errorCode;
                } else
                {
                    ret = 5002;
                }
            } else
            {
                ret = 5001;
            }

            if (ret != 5002)
            {
                Handler h = getHandler();
                if (h != null)
                {
                    // obtainMessage(what, obj) boxes the code into obj, not arg1, unlike the
                    // exception paths below.
                    msg = h.obtainMessage(2, ret);
                    msg.sendToTarget();
                    return;
                }
            }

            // Reached with ret 5002 and a real handle, or with a failure code and handle 0 when
            // the Handler has been collected.
            onLoginFinished(ret, devHandle);
            return;
        }  catch (BusinessException e)
        {
            Handler h =  getHandler();
            if (h == null)
            {
                return;
            }
            // A BusinessException thrown by onLoginFinished also lands here, so a subclass can
            // report its own failure, with errorCode in arg1 and expandCode in arg2.
            msg = h.obtainMessage(2, e.errorCode,e.expandCode, e);
        } catch (Exception e)
        {
            e.printStackTrace();
            Handler h =  getHandler();
            if (h == null)
            {
                return;
            }
            // Any other exception becomes a generic failure with arg1 and arg2 both 1.
            msg = h.obtainMessage(2, 1, 1, new BusinessException());
        }
        // Reached only from the two catch blocks, which both set msg before getting here.
        msg.sendToTarget();
    }

    public abstract void onLoginFinished(int errorCode, long handle) throws BusinessException;

}
