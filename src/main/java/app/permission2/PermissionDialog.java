/*
 * Defines the dialog contract that PermissionRequester fills in when a DialogFactory is
 * registered: it sets cancelability, message, two button labels and their listeners, then calls
 * show.
 */
package app.permission2;

import android.content.Context;
import android.content.DialogInterface;

public interface PermissionDialog {
    void setCancelable(boolean enable);

    void setMessage(CharSequence msg);

    void setPositiveText(CharSequence text);

    void setNegativeText(CharSequence text);

    void setPositiveListener(DialogInterface.OnClickListener listener);

    void setNegativeListener(DialogInterface.OnClickListener listener);

    void show(Context context);
}
