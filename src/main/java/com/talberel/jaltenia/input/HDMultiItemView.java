/*
 * A row with a left label and a right edit field that keeps its children's saved state inside its
 * own Bundle rather than in the shared hierarchy array. Several rows that reuse the same child ids
 * therefore do not overwrite each other's text on save and restore. The key strings written in
 * onSaveInstanceState must match the ones read in onRestoreInstanceState.
 */
package com.talberel.jaltenia.input;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class HDMultiItemView extends LinearLayout {
    private TextView leftText;
    private EditText rightText;

    protected HDMultiItemView() {
        super(null);
    }
    private void restoreChildStates(SparseArray<Parcelable> sparseArray) {
        int childCount = getChildCount();
        int i = 0;
        while (i < childCount) {
            getChildAt(i).restoreHierarchyState(sparseArray);
            i++;
        }
    }

    private SparseArray<Parcelable> saveChildStates() {
        SparseArray<Parcelable> val = new SparseArray();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Each child writes into this private array keyed by view id, so ids only need to be
            // unique within one row.
            getChildAt(i).saveHierarchyState(val);
        }
        return val;
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> sparseArray) {
        // Only this view's own state is restored from the shared array; the children are restored
        // from the Bundle in onRestoreInstanceState.
        dispatchThawSelfOnly(sparseArray);
    }
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> sparseArray) {
        // Keeps the children out of the shared array; their state is saved only through
        // onSaveInstanceState.
        dispatchFreezeSelfOnly(sparseArray);
    }
    public String getLeftText() {
        return leftText.getText().toString();
    }

    public String getRightText() {
        // The right value is trimmed, unlike the left label, so "  12 " is returned as "12".
        return rightText.getText().toString().trim();
    }
    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The cast expects the Bundle built by onSaveInstanceState; any other Parcelable throws a
        // ClassCastException.
        Bundle val = (Bundle) parcelable;
        super.onRestoreInstanceState(val.getParcelable("superState"));
        restoreChildStates(val.getSparseParcelableArray("childState"));
    }
    @Override
    @Nullable
    protected Parcelable onSaveInstanceState() {
        Bundle val = new Bundle();
        val.putParcelable("superState", super.onSaveInstanceState());
        val.putSparseParcelableArray("childState", saveChildStates());
        return val;
    }
}
