package com.mm.android.care.common.behavior;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The progress dialog service looked up through the router: buildContext names the screen it
 * shows on.
 */
public interface ProgressDialogBehavior extends IProvider {

    void buildContext(Context context);

    void showProgressDialog();

    void hindProgressDialog();
}
