/*
 * Dialog fragment base that applies DialogStyle.THEME and builds a ClipRect helper from its host
 * activity in onCreate. Both inherited show entry points route to the three-argument show with
 * state loss allowed. That method adds the fragment, commits, and records the returned transaction
 * id in transactionId.
 */
package com.talberel.uicommonlib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import helper.ClipRect;

import style.DialogStyle;

public class BaseDialogFragment extends DialogFragment {
    int transactionId;
    protected ClipRect helper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ClipRect(getActivity());
        // setStyle must take effect before the dialog is created, and onCreate runs early enough
        // for that.
        setStyle(STYLE_NORMAL, DialogStyle.THEME);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return show(transaction, tag, true);
    }

    public int show(FragmentTransaction transaction, String tag, boolean allowStateLoss) {
        transaction.add(this, tag);
        transactionId=allowStateLoss ?
                transaction.commitAllowingStateLoss() : transaction.commit();
        return transactionId;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Opens a new transaction on the given manager, so callers do not need to begin one
        // themselves.
        show(manager.beginTransaction(), tag,true);
    }
}
