/*
 * On click, restarts the permission request for the same permissions, using the requester and
 * context held by the result handler, so the whole result flow can repeat.
 */
package app.permission2;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final PermissionResultHandler handler;
    final String[] permissions;

    RetryClickListener(PermissionResultHandler handler, String[] permissions) {
        this.handler = handler;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.requester.startRequest(handler.context, permissions);
    }
}
