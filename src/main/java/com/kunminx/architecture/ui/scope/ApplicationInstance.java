/*
 * Single shared ViewModelStoreOwner: a private constructor and an eagerly built INSTANCE give one
 * object, and getViewModelStore creates its store on the first call and returns that same store
 * afterwards.
 */
package com.kunminx.architecture.ui.scope;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 单例的 ViewModelStoreOwner，持有一个全局共享的 ViewModelStore
 */
public class ApplicationInstance implements ViewModelStoreOwner {

    private static final ApplicationInstance INSTANCE = new ApplicationInstance();
    private ViewModelStore viewModelStore;

    private ApplicationInstance() {
    }

    public static ApplicationInstance getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        if (null == viewModelStore) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

}
