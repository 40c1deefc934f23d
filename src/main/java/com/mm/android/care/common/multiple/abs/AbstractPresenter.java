/*
 * Base presenter holding a view and a model. attach stores the view, wraps it in the dynamic proxy
 * that getView returns, creates the model from the subclass's second type argument, and creates
 * the subscription group. detach clears the view and unsubscribes that group, after which calls
 * through the proxy do nothing.
 */
package com.mm.android.care.common.multiple.abs;

import com.mm.android.care.common.mvp.IBaseView;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbstractPresenter<V extends IBaseView, M extends AbstractModel> {

    private V mView;

    private V mProxyView;

    private M mModel;

    /**
     * Subscriptions added before the first attach are dropped without being tracked.
     */
    protected void addSubscription(Subscription s)
    {
        if(mCompositeSubscription != null)
        {
            mCompositeSubscription.add(s);
        }
    }

    public void attach(V view)
    {
        this.mView = view;
        // The proxy forwards calls only while a view is attached; after detach they return null,
        // or the default value for a primitive return type.
        // It implements only the interfaces declared directly by the view's class, so V must be
        // among them.
        this.mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), mView.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
            {
                if(mView == null)
                {
                    return defaultValue(method.getReturnType());
                }
                else
                {
                    return method.invoke(mView, args);
                }
            }
        });

        if(getClass().getGenericSuperclass()!=null) {
            // Reads the type arguments of the direct superclass, so a subclass must extend
            // AbstractPresenter itself with concrete types, and the model class needs a no-arg
            // constructor. If newInstance fails, the stack trace is printed and getModel returns
            // null.
            Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();

            try {
                this.mModel = (M) (((Class) types[1]).newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Created only once. A later attach reuses it even after detach has unsubscribed it, and
        // RxJava's CompositeSubscription then unsubscribes any newly added subscription at once.
        if(mCompositeSubscription == null)
        {
            mCompositeSubscription = new CompositeSubscription();
        }
    }

    public void detach()
    {
        mView = null;

        if(mCompositeSubscription != null)
        {
            mCompositeSubscription.unsubscribe();
        }
    }

    private CompositeSubscription mCompositeSubscription;


    protected M getModel()
    {
        return this.mModel;
    }

    protected V getView()
    {
        return this.mProxyView;
    }

    private static Object defaultValue(Class<?> type)
    {
        if(type.isPrimitive() && type != void.class)
        {
            // A one-element array of a primitive type holds that type's zero value, for example 0
            // for int or false for boolean, and that value is returned boxed.
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }
}
