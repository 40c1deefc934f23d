/*
 * Receives PermissionManager's result for one request and turns it into the next step. A grant is
 * forwarded to the requester's callback. A denial shows a dialog offering the app settings page
 * through SettingsClickListener. A rationale denial shows a retry dialog through
 * RetryClickListener. Cancel in either dialog reaches onPermissionDenied through the requester's
 * shared dialog code.
 */
package app.permission2;

import android.content.Context;
import android.content.DialogInterface;

import permission.PermissionCallback2;

class PermissionResultHandler implements PermissionCallback2 {
    final PermissionRequester requester;
    final Context context;

    PermissionResultHandler(PermissionRequester requester, Context context) {
        this.requester = requester;
        this.context = context;
    }

    @Override
    public void onPermissionDenied(String[] allPermisions, String[] deniedPermissions) {
        DialogInterface.OnClickListener listener = new SettingsClickListener(this);

        // Only the denied permissions are described, not the whole requested set.
        String msg = String.format(
                PermissionRequester.getText(context, "Common_Permission_Request_Due_To_Reject_Never", app.permission2.R.string.common_permission_app_settings),
                PermissionRequester.describePermissions(requester, deniedPermissions));

        String ok = PermissionRequester.getText(context, "device_add_config_set", app.permission2.R.string.common_permission_app_settings_positive);
        String cancel = PermissionRequester.getText(context, "common_cancel", app.permission2.R.string.permission_common_cancel);

        PermissionRequester.showRationaleDialog(requester, context, msg, ok, listener, cancel);
    }

    @Override
    public void onPermissionGranted() {
        PermissionRequester.getCallback(requester).onPermissionGranted();
    }

    @Override
    public void onRationalShowDenied(String[] permissions) {
        DialogInterface.OnClickListener listener2 = new RetryClickListener(this, permissions);

        String msg2 = String.format(
                context.getString(app.permission2.R.string.common_permission_rationale_deny),
                PermissionRequester.describePermissions(requester, permissions));

        // The retry label comes straight from resources, bypassing the text provider, unlike the
        // cancel label.
        String ok2 = context.getString(app.permission2.R.string.common_permission_retry);
        String cancel2 = PermissionRequester.getText(context, "common_cancel", app.permission2.R.string.permission_common_cancel);

        PermissionRequester.showRationaleDialog(requester, context, msg2, ok2, listener2, cancel2);
    }
}
