package com.mm.android.mobilecommon.multiple.abs;

import com.mm.android.mobilecommon.mvp.IBaseView;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view, a proxy to it, the model and the subscriptions, which live from attach until
 * detach.
 */
public abstract class AbstractPresenter<V extends IBaseView, M extends AbstractModel> {
    private CompositeSubscription mCompositeSubscription;

    private V mView;
    private V mProxyView;
    private M mModel;

    public void attach(V mView) {
        this.mView = mView;
        // The proxy forwards calls to mView until detach clears it, and afterwards returns null
        // (or the default value for a primitive return type), so getView() can still be called
        // after the view is gone. getInterfaces lists only
        // interfaces declared by the view's own class.
        mProxyView = (V) Proxy.newProxyInstance(mView.getClass().getClassLoader(), this.mView.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (AbstractPresenter.this.mView == null) {
                    return defaultValue(method.getReturnType());
                }
                return method.invoke(AbstractPresenter.this.mView, args);
            }
        });
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            // 生成AbstractModel类型的对象。
            Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
            try {
                // Needs a public no-arg constructor; if creation fails, mModel stays null.
                mModel = ((Class<M>) types[1]).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Created once and reused if attach is called again.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    public void detach() {
        // The proxy is kept, so getView() still returns it but every forwarded call now returns
        // null, or the default value for a primitive return type.
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }

    protected V getView() {
        return mProxyView;
    }

    protected M getModel() {
        return mModel;
    }

    private static Object defaultValue(Class<?> type) {
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }

}
