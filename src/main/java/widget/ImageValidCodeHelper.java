/*
 * Shows the image verification code dialog for a session. It reuses a dialog already registered
 * under TAG_DIALOG, so repeated calls update the session id instead of stacking copies. A null
 * activity is ignored.
 */
package widget;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mm.android.devicemodule.devicemanager_base.LCImageValidCodeDialog;

public class ImageValidCodeHelper {

    private static final String TAG_DIALOG = "IMAGE_VALID_CODE_DIALOG";

    public static void showImageValidCodeDialog(final FragmentActivity activity, final String sessionId) {
        if (null == activity) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        LCImageValidCodeDialog validCodeDialog = (LCImageValidCodeDialog) fm.findFragmentByTag(TAG_DIALOG);
        if (null == validCodeDialog) {
            validCodeDialog = new LCImageValidCodeDialog();
        }
        validCodeDialog.setSessionId(sessionId);
        // Shows the dialog only if it is not yet added; a dialog already showing stays up with the
        // new session id.
        if (!validCodeDialog.isAdded()) {
            validCodeDialog.show(activity.getSupportFragmentManager(), TAG_DIALOG);
        }
    }
}
