/*
 * Shows a dialog fragment listing the strings in items, with each click passed to listener, built
 * as a plain AlertDialog when the fragment creates its dialog.
 */
package com.talberel.android.localfile.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ListSelectDialog extends DialogFragment {
    DialogInterface.OnClickListener listener;
    String[] items;
    String tag = "ListSelectDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Both fields are read here, so they must be assigned before the fragment's dialog is
        // created.
        builder.setItems(items, listener);
        return builder.create();
    }
}
