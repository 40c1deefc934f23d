package com.mm.android.care.common.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.dialog.ProgressDialogFragment;
import com.mm.android.care.common.behavior.ProgressDialogBehavior;

@Route(path = "/commonModule/care_provider/ProgressDialogProvider")
public class ProgressDialogProvider implements ProgressDialogBehavior {
    private ProgressDialogFragment progressDialogFragment;
    /** show was called on progressDialogFragment; its commit runs later, so isAdded is still false until then. */
    private boolean isShowCalled;
    private Context mContext;

    @Override
    public void init(Context context) {

    }

    @Override
    public void buildContext(Context context) {
        mContext = context;
    }

    @Override
    public void showProgressDialog() {
        // buildContext must run first, and the context must be a FragmentActivity or the cast
        // below throws.
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            // The tip is set only when the fragment is created, so a later context change does not
            // update it.
            if (!TextUtils.isEmpty(mContext.getString(R.string.common_msg_wait))) {
                progressDialogFragment.setProgressTip(mContext.getString(R.string.common_msg_wait));
            }
        }

        boolean isAdded = progressDialogFragment.isAdded();
        boolean isVisible = progressDialogFragment.isVisible();
        boolean isRemoving = progressDialogFragment.isRemoving();
        // Showing an already added or still-removing fragment would throw, so show is skipped in
        // those states, and once show was called for this fragment.
        if (!isShowCalled && !isAdded && !isVisible && !isRemoving) {
            isShowCalled = true;
            progressDialogFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "");
        }
    }

    @Override
    public void hindProgressDialog() {
        if (progressDialogFragment != null) {
            // Dismissing allows state loss so hiding after onSaveInstanceState does not throw.
            // Clearing the field makes the next show build a fresh fragment.
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
            isShowCalled = false;
        }

    }
}
