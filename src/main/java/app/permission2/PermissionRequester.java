/*
 * Runs a permission request in two stages. First it finds which of the requested permissions are
 * not yet granted and, if any, shows a non-cancelable rationale dialog naming their groups. Agree
 * starts the real request through PermissionManager, and refuse reports onPermissionDenied to the
 * caller's callback. When everything is already granted, the request starts directly.
 * PermissionResultHandler receives the outcome and reuses this class's text lookup and dialog code
 * through package-level static bridges. The text provider and dialog factory are static, so they
 * apply to every requester.
 */
package app.permission2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.ext.core.PermissionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequester {

    /**
     * Receives the final outcome: grant, refusal from any dialog, or whether the settings page
     * opened.
     */
    private PermissionCallback2 callback;
    /**
     * Shared by every instance; while it is null, all texts come from string resources.
     */
    private static PermissionTextProvider textProvider;
    /**
     * Shared by every instance; while it is null, the AlertDialog fallback is used.
     */
    private static DialogFactory dialogFactory;
    /**
     * Set by each request method and by startRequest; buildPermissionMessage dereferences it, so
     * it must not run before one of those.
     */
    private Context appContext;

    public PermissionRequester(@NonNull PermissionCallback2 callback) {
        this.callback = callback;
    }

    public interface PermissionCallback2{
        void onPermissionGranted();
        void onPermissionDenied();
        void onPermissionSetting(boolean success);
    }

    /**
     * Static bridges let PermissionResultHandler and the click listeners reach private members of
     * a requester.
     */
    static PermissionCallback2 getCallback(PermissionRequester requester) {
        return requester.callback;
    }

    static String describePermissions(PermissionRequester requester, String[] permissions) {
        return requester.buildPermissionMessage(permissions);
    }

    static void showRationaleDialog(PermissionRequester requester,
                                    Context context,
                                    String message,
                                    CharSequence positiveText,
                                    DialogInterface.OnClickListener positiveListener,
                                    CharSequence negativeText) {
        requester.showDialogWithButtons(context, message, positiveText, positiveListener, negativeText);
    }

    /**
     * Appends one localized note per permission group present, in a fixed group order regardless
     * of input order, and each group at most once. For example, CAMERA plus RECORD_AUDIO gives the
     * camera note followed by the microphone note.
     */
    private String buildPermissionMessage(String[] permissions){
        List<String> list = Arrays.asList(permissions);
        StringBuilder errPermission = new StringBuilder();
        if (list.contains(Manifest.permission.READ_CALENDAR) || list.contains(Manifest.permission.WRITE_CALENDAR)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_calendar));
        }
        if (list.contains(Manifest.permission.CAMERA)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_camera));
        }
        if (list.contains(Manifest.permission.READ_CONTACTS) || list.contains(Manifest.permission.WRITE_CONTACTS) || list.contains(Manifest.permission.GET_ACCOUNTS)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_contacts));
        }
        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION) || list.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || list.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_loaction));
        }
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_microphone));
        }
        if (list.contains(Manifest.permission.READ_PHONE_STATE) || list.contains(Manifest.permission.CALL_PHONE) || list.contains(Manifest.permission.READ_CALL_LOG)
                || list.contains(Manifest.permission.WRITE_CALL_LOG) || list.contains(Manifest.permission.USE_SIP) || list.contains(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_phone));
        }
        if (list.contains(Manifest.permission.BODY_SENSORS)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_sensors));
        }
        if (list.contains(Manifest.permission.SEND_SMS) || list.contains(Manifest.permission.RECEIVE_SMS) || list.contains(Manifest.permission.READ_SMS)
                || list.contains(Manifest.permission.RECEIVE_WAP_PUSH) || list.contains(Manifest.permission.RECEIVE_MMS)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_sms));
        }
        if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || list.contains(Manifest.permission.READ_MEDIA_IMAGES)
                || list.contains(Manifest.permission.READ_MEDIA_VIDEO) || list.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
            errPermission.append(appContext.getString(app.permission2.R.string.permission_note_storage));
        }
        // Deletes only the last '、' in the built text, so notes joined as "A、B、" would become
        // "A、B".
        if (errPermission.length() > 0 && errPermission.lastIndexOf("、") !=-1) {
            errPermission.deleteCharAt(errPermission.lastIndexOf("、"));
        }
        return errPermission.toString();
    }

    static String getText(Context context, String contentKey, @StringRes int fallback) {
        return resolveText(context, contentKey, fallback);
    }

    /**
     * Provider text wins only when it is non-null and non-empty; for example, an empty string for
     * "ddns_agree" falls back to the permission_agree resource.
     */
    private static String resolveText(Context context, String contentKey, @StringRes int fallback) {
        // Read once into a local, so the null check and the call use the same provider even if it
        // is replaced in between.
        PermissionTextProvider p = textProvider;
        if (p != null) {
            CharSequence text = p.getText(context, contentKey);
            if (text != null && text.length() > 0) return text.toString();
        }
        return context.getString(fallback);
    }

    /**
     * Replaces the factory for all requesters; null restores the AlertDialog fallback.
     */
    public static void setDialogFactory(DialogFactory factory) {
        dialogFactory = factory;
    }

    /**
     * Replaces the provider for all requesters; null restores plain resource strings.
     */
    public static void setTextProvider(PermissionTextProvider provider) {
        PermissionRequester.textProvider = provider;
    }

    /**
     * Both paths build a non-cancelable dialog, so the user must choose a button. The positive
     * button runs the given listener, and the negative button always reports onPermissionDenied.
     */
    private void showDialogWithButtons(Context context,
                                       String message,
                                       CharSequence positiveText,
                                       DialogInterface.OnClickListener positiveListener,
                                       CharSequence negativeText) {
        DialogFactory factory = dialogFactory;
        if (factory != null) {
            PermissionDialog dlg = factory.create();
            dlg.setCancelable(false);
            dlg.setMessage(message);
            dlg.setPositiveText(positiveText);
            dlg.setPositiveListener(positiveListener);
            dlg.setNegativeText(negativeText);
            dlg.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onPermissionDenied();
                }
            });
            dlg.show(context);
            // Returning here keeps the fallback AlertDialog from also being shown.
            return;
        }
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPermissionDenied();
                    }
                })
                .show();
    }

    public void requestPermissionsWithRationale(final Context context, String appName, final String[] permissions, String reason) {
        // Null or empty input returns at once, and no callback fires.
        if (permissions == null || permissions.length == 0) return;
        // Stored so buildPermissionMessage can load strings later, including from result dialogs.
        appContext = context.getApplicationContext();
        List<String> unauthorizedList = new ArrayList<>();
        for (String permission : permissions) {
            // Only ungranted permissions are described, but agreeing requests the full original
            // array.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                unauthorizedList.add(permission);
            }
        }
        String[] unauthorized = new String[unauthorizedList.size()];
        unauthorizedList.toArray(unauthorized);

        if (unauthorized.length > 0) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startRequest(context, permissions);
                }
            };
            // The rationale template is filled with the app name, the group notes and the caller's
            // reason, in that order.
            showDialogWithButtons(
                    context,
                    String.format(context.getString(app.permission2.R.string.common_permission_rationale), appName, buildPermissionMessage(unauthorized), reason),
                    resolveText(context, "ddns_agree", app.permission2.R.string.permission_agree),
                    listener,
                    resolveText(context, "common_refuse", app.permission2.R.string.permission_common_refuse));
        } else {
            // With everything already granted, the request still goes through PermissionManager,
            // which delivers the outcome.
            startRequest(context, permissions);
        }
    }

    /**
     * Same flow as requestPermissionsWithRationale, except the caller's message is shown verbatim
     * instead of a formatted one.
     */
    public void requestPermissionsWithMessage(final Context context, final String[] permissions, String message) {
        if (permissions == null || permissions.length == 0) return;
        appContext = context.getApplicationContext();
        List<String> unauthorizedList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                unauthorizedList.add(permission);
            }
        }
        String[] unauthorized = new String[unauthorizedList.size()];
        unauthorizedList.toArray(unauthorized);

        if (unauthorized.length > 0) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startRequest(context, permissions);
                }
            };
            showDialogWithButtons(
                    context,
                    message,
                    resolveText(context, "ddns_agree", app.permission2.R.string.permission_agree),
                    listener,
                    resolveText(context, "common_refuse", app.permission2.R.string.permission_common_refuse));
        } else {
            startRequest(context, permissions);
        }
    }


    /**
     * Uses request code 6, and the handler keeps this requester and context for any follow-up
     * dialogs.
     */
    public void startRequest(Context context, String[] permissions) {
        appContext = context.getApplicationContext();
        PermissionManager.getInstance().requestPermissions(context, permissions, 6, new PermissionResultHandler(this, context));
    }

}
