/*
 * On click, asks PermissionManager to open this app's settings page and shows a long toast if that
 * fails. Either way it reports onPermissionSetting to the requester's callback, passing true only
 * when the page opened.
 */
package app.permission2;

import android.content.DialogInterface;
import android.widget.Toast;

import com.velvara.ext.core.PermissionManager;

class SettingsClickListener implements DialogInterface.OnClickListener {

    final PermissionResultHandler handler;

    SettingsClickListener(PermissionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean isOpen = PermissionManager.getInstance().openAppSettings(handler.context);
        if (!isOpen) {
            Toast.makeText(handler.context, app.permission2.R.string.common_open_permission_edit_page_fail, Toast.LENGTH_LONG).show();
        }
        // Runs after the toast on failure, so the callback is notified exactly once per click.
        PermissionRequester.getCallback(handler.requester).onPermissionSetting(isOpen);
    }
}
