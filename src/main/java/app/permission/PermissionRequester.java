/*
 * Asks the user to confirm before requesting Android runtime permissions, then reports the outcome
 * to a PermissionListener. Both request methods with a message keep only the permissions not yet
 * granted; if any remain they show a confirmation dialog whose positive button calls
 * requestPermissions, otherwise they call it directly. requestPermissions passes the array to
 * PermissionManager with a RequestCallback, which reports a grant, offers a retry dialog, or
 * offers to open the app settings. Dialogs come from the static DialogFactory when one is set,
 * else from an AlertDialog, and texts come from the static MessageProvider before falling back to
 * string resources.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velvara.ext.core.PermissionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permission.PermissionCallback2;
import resources.R;

public class PermissionRequester {
    /**
     * Package-private so RequestCallback and its click listeners can reach it; it receives every
     * outcome, including each negative-button press from showDialog.
     */
    PermissionListener listener;
    /**
     * Set to the application context by each request method; getPermissionNames reads it, so it is
     * null until one of those methods has run.
     */
    private Context context;

    /**
     * Shared by every instance; while null, showDialog falls back to an AlertDialog.
     */
    private static DialogFactory dialogFactory;
    /**
     * Shared by every instance; while null, getText always loads the preset string resource.
     */
    private static MessageProvider messageProvider;

    public PermissionRequester(@NonNull PermissionListener listener) {
        this.listener = listener;
    }

    public static void setDialogFactory(DialogFactory dialogFactory) {
        PermissionRequester.dialogFactory = dialogFactory;
    }

    public static void setMessageProvider(MessageProvider messageProvider) {
        PermissionRequester.messageProvider = messageProvider;
    }

    public interface PermissionListener {
        /**
         * 权限设置后回调
         *
         * @param isFinish 是否设置完成
         */
        void onPermissionSetting(boolean isFinish);

        /**
         * 权限都被授权
         */
        void onPermissionGranted();

        /**
         * 权限未被授权
         */
        void onPermissionDenied();
    }

    /**
     * 带有权限说明的申请许可
     *
     * @param context   上下文
     * @param permisson 权限列表
     * @param title     权限名称
     * @param separator 间隔符
     */
    public void requestWithExplanation(final Context context, String title, final String[] permisson,
                                       String separator) {
        // A null or empty array returns at once, and no listener method is called.
        if (permisson == null || permisson.length == 0)
            return;
        this.context = context.getApplicationContext();
        List<String> noPermssionList = new ArrayList<>();
        for (int i = 0; i < permisson.length; i++) {
            // Only permissions not currently granted are collected; this list decides whether a
            // dialog is shown and which names it lists.
            if (ContextCompat.checkSelfPermission(context, permisson[i]) != PackageManager.PERMISSION_GRANTED)
                noPermssionList.add(permisson[i]);
        }
        int len = noPermssionList.size();
        String[] strArray = new String[len];
        noPermssionList.toArray(strArray);
        // The title is passed unchanged as the first format argument of the message.
        String cameraName = title;
        DialogInterface.OnClickListener positiveClick = null;
        if (len > 0) {
            // The positive button requests the full original array, not only the missing ones, so
            // already granted permissions are passed to PermissionManager again.
            positiveClick = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(context, permisson);
                }

            };
            // The format arguments are the title, the names of the missing permissions and the
            // separator. For example, if CAMERA and RECORD_AUDIO are requested and only CAMERA is
            // missing, only the camera description is inserted.
            String msg = String.format(context.getString(R.string.for_pre_message), cameraName,
                    getPermissionNames(strArray), separator);
            // The keys "ddns_agree" and "common_refuse" are tried through the MessageProvider
            // first; on null or empty text the agree and refuse resources are used.
            showDialog(context, msg, getText(context, "ddns_agree", R.string.agree),
                    positiveClick, getText(context, "common_refuse",
                            R.string.refuse));
        } else {
            // With nothing missing there is no dialog, but the request still goes through
            // PermissionManager, so the listener is told the result through RequestCallback.
            requestPermissions(context, permisson);
        }
    }

    /**
     * 提示并申请权限。
     *
     * @param context    {@link Context}。
     * @param permission 权限数组。
     * @param message    提示信息。
     */
    public void requestWithMessage(final Context context, final String[] permission, String message) {
        // Same filtering and flow as requestWithExplanation, except that the caller's message is
        // shown as given and not built from permission names.
        if (permission == null || permission.length == 0) {
            return;
        }

        this.context = context.getApplicationContext();
        List<String> noPermissionList = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permission[i]) != PackageManager.PERMISSION_GRANTED)
                noPermissionList.add(permission[i]);
        }
        // Only the count of missing permissions is used here; it selects between the dialog and
        // the direct request.
        int len = noPermissionList.size();
        noPermissionList.toArray(new String[len]);
        DialogInterface.OnClickListener positiveClick;
        if (len > 0) {
            positiveClick = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(context, permission);
                }

            };

            showDialog(context, message, getText(context, "ddns_agree", R.string.agree),
                    positiveClick, getText(context, "common_refuse",
                            R.string.refuse));
        } else {
            requestPermissions(context, permission);
        }
    }

    /**
     * 申请权限
     *
     * @param context    上下文
     * @param permission 权限
     */
    public void requestPermissions(Context context, String[] permission) {
        // The callback is given the caller's context, not the application context, and uses it for
        // its dialogs, toasts and settings call.
        this.context = context.getApplicationContext();
        // 6 为权限请求码
        PermissionManager.getInstance().requestPermissions(context, permission, 6,
                new RequestCallback(this, context));
    }

    /**
     * 申请结果回调处理。
     */
    class RequestCallback implements PermissionCallback2 {
        final PermissionRequester requester;
        final Context context;

        RequestCallback(PermissionRequester requester, Context context) {
            this.requester = requester;
            this.context = context;
        }

        @Override
        public void onPermissionDenied(String[] noPermissions, String[] neverPermissions) {
            SettingsClickListener settingsClick = new SettingsClickListener(this);
            // This resource text is used as a format string with one argument, the joined
            // permission names.
            String msg = getText(context, "Common_Permission_Request_Due_To_Reject_Never", R.string.common_permission_request_due_to_reject_never);
            String positiveText = getText(context, "device_add_config_set", R.string.set);
            String negativeText = getText(context, "common_cancel", R.string.cancel);

            requester.showDialog(context,
                    String.format(msg, requester.getPermissionNames(neverPermissions)),
                    positiveText, settingsClick, negativeText);
        }

        @Override
        public void onPermissionGranted() {
            requester.listener.onPermissionGranted();
        }

        @Override
        public void onRationalShowDenied(String[] permission) {
            RetryClickListener retryClick = new RetryClickListener(this, permission);
            String msg = String.format(context.getString(R.string.common_permission_request_due_to_reject),
                    this.requester.getPermissionNames(permission));

            this.requester.showDialog(context, msg, context.getString(R.string.permission_set_text), retryClick,
                    getText(context, "common_cancel", R.string.cancel));
        }

        /**
         * 重试点击事件监听器。
         */
        class RetryClickListener implements DialogInterface.OnClickListener {
            final RequestCallback requestCallback;
            final String[] permissions;

            RetryClickListener(RequestCallback requestCallback, String[] permissions) {
                this.requestCallback = requestCallback;
                this.permissions = permissions;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This goes through requestPermissions again, so the retry gets a new
                // RequestCallback and may show these dialogs once more.
                requestCallback.requester.requestPermissions(requestCallback.context, this.permissions);
            }
        }

        /**
         * 设置点击事件监听器
         */
        class SettingsClickListener implements DialogInterface.OnClickListener {
            final RequestCallback requestCallback;

            SettingsClickListener(RequestCallback requestCallback) {
                this.requestCallback = requestCallback;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When openAppSettings returns false, a long toast with the kill-and-reboot tip is
                // shown; the listener receives the flag in both cases.
                boolean isFinish = PermissionManager.getInstance().openAppSettings(requestCallback.context);
                if (!isFinish) {
                    Toast.makeText(requestCallback.context, R.string.permission_tip_kill_reboot, Toast.LENGTH_LONG)
                            .show();
                }

                requestCallback.requester.listener.onPermissionSetting(isFinish);
            }
        }
    }

    /**
     * 获取权限的名字
     *
     * @param permission 权限
     * @return 权限名字
     */
    final String getPermissionNames(String[] permission) {
        // Each permission group adds its description at most once, in the fixed order below and
        // not in input order. For example, [WRITE_CONTACTS, CAMERA, READ_CONTACTS] gives the
        // camera text followed by the contacts text. Permissions outside these groups add nothing,
        // so an array of only such permissions yields an empty string.
        List<String> list = Arrays.asList(permission);
        StringBuilder strBuilder = new StringBuilder();
        if (list.contains(Manifest.permission.READ_CALENDAR) || list.contains(Manifest.permission.WRITE_CALENDAR)) {
            strBuilder.append(context.getString(R.string.permission_desc_calendar));
        }
        if (list.contains(Manifest.permission.CAMERA)) {
            strBuilder.append(context.getString(R.string.permission_desc_camera));
        }
        if (list.contains(Manifest.permission.READ_CONTACTS) || list.contains(Manifest.permission.WRITE_CONTACTS)
                || list.contains(Manifest.permission.GET_ACCOUNTS)) {
            strBuilder.append(context.getString(R.string.permission_desc_contacts));
        }
        if (list.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || list.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                || list.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            strBuilder.append(context.getString(R.string.permission_desc_location));
        }
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            strBuilder.append(context.getString(R.string.permission_desc_microphone));
        }
        if (list.contains(Manifest.permission.READ_PHONE_STATE) || list.contains(Manifest.permission.CALL_PHONE)
                || list.contains(Manifest.permission.READ_CALL_LOG) || list.contains(Manifest.permission.WRITE_CALL_LOG)
                || list.contains(Manifest.permission.USE_SIP)
                || list.contains(Manifest.permission.PROCESS_OUTGOING_CALLS)) {
            strBuilder.append(context.getString(R.string.permission_desc_phone));
        }
        if (list.contains(Manifest.permission.BODY_SENSORS)) {
            strBuilder.append(context.getString(R.string.permission_desc_sensor));
        }
        if (list.contains(Manifest.permission.SEND_SMS) || list.contains(Manifest.permission.RECEIVE_SMS)
                || list.contains(Manifest.permission.READ_SMS) || list.contains(Manifest.permission.RECEIVE_WAP_PUSH)
                || list.contains(Manifest.permission.RECEIVE_MMS)) {
            strBuilder.append(context.getString(R.string.permission_desc_sms));
        }
        if (list.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || list.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || list.contains(Manifest.permission.READ_MEDIA_IMAGES)
                || list.contains(Manifest.permission.READ_MEDIA_VIDEO)
                || list.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
            strBuilder.append(context.getString(R.string.permission_desc_storage));
        }

        // 此处是为了去掉多余的“、”顿号。
        if (strBuilder.toString().length() > 0) {
            // Only the last 、 in the joined text is deleted, wherever it sits; when no description
            // contains one, the text is returned unchanged.
            int index = strBuilder.toString().lastIndexOf("、");
            if (index != -1) {
                strBuilder.deleteCharAt(index);
            }
        }
        return strBuilder.toString();
    }

    /**
     * 显示提示对话框
     *
     * @param context         上下文
     * @param message         内容信息
     * @param positiveText    正向文字，默认文本
     * @param positiveClick   正向点击，提供事件处理接口
     * @param negativeText    反向文字，默认文本
     */
    final void showDialog(Context context, String message, CharSequence positiveText,
                          DialogInterface.OnClickListener positiveClick, CharSequence negativeText) {
        // A new dialog is created from the factory on each call and configured in full before
        // show.
        if (dialogFactory != null) {
            PermissionDialog permissionDialog = dialogFactory.create();
            // Not cancelable, so the dialog can only be left through one of its buttons, and each
            // path reaches a listener call or a new request.
            permissionDialog.setCancelable(false);
            permissionDialog.setMessage(message);
            permissionDialog.setPositiveText(positiveText);
            permissionDialog.setPositiveListener(positiveClick);
            permissionDialog.setNegativeText(negativeText);
            // The negative button always reports onPermissionDenied, whatever dialog the factory
            // returns.
            permissionDialog.setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onPermissionDenied();
                }
            });
            permissionDialog.show(context);
        } else {
            // Fallback with the same settings: not cancelable, same texts, and onPermissionDenied
            // on the negative button.
            new AlertDialog.Builder(context).setCancelable(false).setMessage(message)
                    .setPositiveButton(positiveText, positiveClick).setNegativeButton(negativeText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    listener.onPermissionDenied();
                                }

                            }).show();
        }
    }

    /**
     * 获取解析后的提示文案。
     *
     * @param context 上下文
     * @param key     文案键值
     * @param resId   预置文案资源 ID
     * @return 文案
     */
    static String getText(Context context, String key, @StringRes int resId) {
        // The provider's text wins only when it is non-null and non-empty. For example, if
        // resolveText returns "" for "common_cancel", the string from R.string.cancel is returned
        // instead.
        if (messageProvider != null) {
            CharSequence text = messageProvider.resolveText(context, key);
            if (text != null && text.length() > 0) {
                return text.toString();
            }
        }

        // Reached when there is no provider or its text is null or empty; the string comes from
        // the given context's resources.
        return context.getString(resId);
    }
}
