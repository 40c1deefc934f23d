/*
 * Confirms the line-edit tip dialog: onConfirm opens TextEditActivity for the chosen line with the
 * primary-key prefix and request code 3, which LogDetailFragment.onActivityResult handles as a
 * table-row edit.
 */
package com.selnovel.sdk.devops.ui;

import com.selnovel.sdk.devops.log.http.mock.TextEditActivity;

import devops.util.TipDialog;

class EditConfirmCallback implements TipDialog.TipListener {
    final LineActionCallback callback;

    EditConfirmCallback(LineActionCallback callback, final String primarysKey) {
        this.callback = callback;
        this.content = primarysKey;
    }

    final String content;

    @Override
    public void onConfirm() {
        LineActionCallback rt = callback;
        TextEditActivity.startWithText(rt.adapter.fragment, rt.position, rt.lineText,
                content, 3);
    }
}
