/*
 * Gives dialog fragments a shared base style and shows them by adding them to a fragment
 * transaction that is committed allowing state loss. Both overridden show methods do nothing when
 * the fragment is already added, so calling them twice never adds it twice.
 */
package com.ralrevel.widget.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralrevel.common.StyleIds;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Holds the value returned by the last commit; the FragmentManager overload discards its
     * result but still stores it here.
     */
    int transactionResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.baseDialog);
    }

    @Override
    public int show(FragmentTransaction transaction, @Nullable String tag) {
        if (isAdded()) {
            // Returns 0 instead of a commit result when the fragment is already added.
            return 0;
        } else {
            return show(transaction, tag, true);
        }
    }

    // Always commits allowing state loss, whatever allowStateLoss says.
    public int show(FragmentTransaction transaction, @Nullable String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        return transactionResult = transaction.commitAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) return;
        FragmentTransaction transaction = manager.beginTransaction();
        show(transaction, tag, true);
    }
}
