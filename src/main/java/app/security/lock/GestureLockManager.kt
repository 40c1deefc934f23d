/*
 * Keeps per-user lock settings in PreferenceStore and starts the screens and dialogs that verify
 * or set them. The settings are an encrypted gesture password, a fingerprint switch and a
 * first-login flag. Every stored key is the current userKey followed by a companion constant, so
 * init or setUserKey decides which user's values each call reads and writes. One shared instance
 * from getInstance carries context, userKey and an optional launcher between calls, and init must
 * run before any preference-backed member because they dereference context with !!. Verification
 * results come back either through callbacks or, for activities without AppCompat, through the
 * activity's own onActivityResult with the given requestCode.
 */
package app.security.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import app.prefs.PreferenceStore
import biometric.FingerprintCore.FingerprintStateListener
import com.talberel.certify.ui.CertifyLauncher
import com.talberel.certify.ui.FingerprintDialog
import com.talberel.certify.ui.GestureSettingActivity
import com.talberel.certify.ui.VerifyActivity
import com.talberel.certify.util.Launcher
import crypto.DeviceInfo
import fingerprint.FingerprintHelper
import logging.Logger
import resources.StringIds

class GestureLockManager {
    /**
     * Prefix for every preference key; for example "u1" gives "u1PatternLock" for the gesture
     * password.
     */
    private var userKey = ""
    private var context: Context? = null
    /**
     * Set only by startVerify and cleared by clearLauncher; while it is set, verifyGesture uses it
     * instead of Launcher.launchForResult.
     */
    private var launcher: CertifyLauncher? = null

    /**
     * Must run before any preference-backed member, which would otherwise throw on context!!.
     * Replaces both the context and the user prefix.
     */
    fun init(context: Context, userKey: String) {
        this.context = context
        this.userKey = userKey
    }

    /**
     * Switches which user's keys later reads and writes use, and leaves context as it was.
     */
    fun setUserKey(userKey: String) {
        this.userKey = userKey
    }

    /**
     * Is fingerprint enabled?
     */
    val isFingerprintEnabled: Boolean
        get() = PreferenceStore.getInstance(context!!).getBoolean(userKey + FINGERPRINT, false)

    /**
     * Is gesture enabled?
     */
    fun hasGesturePassword(): Boolean {
        // Any exception while reading or decrypting is printed and counted as no password, so a
        // missing context or a failing decryption yields false rather than an exception.
        try {
            if (!TextUtils.isEmpty(gesturePassword)) return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Get the gesture password
     */
    val gesturePassword: String?
        get() {
            // Reads the encrypted form that setGesturePassword wrote, under this user's prefix.
            val encryptedGesturePassword =
                PreferenceStore.getInstance(context!!).getString(userKey + GESTURE_PASSWORD)
            return  DeviceInfo.decrypt(context, encryptedGesturePassword)
        }

    /**
     * True when either lock is on; the fingerprint check runs first and, unlike the gesture check,
     * throws if init has not run.
     */
    fun hasAnyLockEnabled() = isFingerprintEnabled || hasGesturePassword()

    /**
     * Save the gesture password
     */
    fun setGesturePassword(gesturePswd: String?) {
        // Encrypts with DeviceInfo before storing, so gesturePassword has to decrypt to get the
        // plain value back.
        val encryptedGesturePSWD = DeviceInfo.encrypt(context!!, gesturePswd)
        PreferenceStore.getInstance(context!!).putString(userKey + GESTURE_PASSWORD, encryptedGesturePSWD)
    }

    /**
     * Enable/disable fingerprint
     */
    fun setFingerprintEnabled(isOpen: Boolean) {
        // Both fingerprint success callbacks also set this to true through the shared instance.
        PreferenceStore.getInstance(context!!).putBoolean(userKey + FINGERPRINT, isOpen)
    }


    /**
     * 验证手势
     */
    fun verifyGesture(context: Activity, requestCode: Int, consumer: Consumer<Boolean>) {
        // Three paths: the launcher registered by startVerify, a one-off Launcher result call, or
        // a plain startActivityForResult for activities without AppCompat.
        if (context is AppCompatActivity) {
            // Copied into a local so the null check and the call below see the same value.
            val launcher = launcher
            if (launcher != null) {
                // The result goes straight to consumer and may be null.
                launcher.launch("") { result: Boolean? -> acceptResult(consumer, result) }
            } else {
                Launcher.launchForResult(context, context, VerifyActivity::class.java, Launcher.getEmptyParams()
                ) { result: Boolean? -> acceptVerifyResult(consumer, result) }
            }
        } else {
            // requestCode is used only here, and consumer is not called; the result reaches the
            // activity's onActivityResult.
            val intent = Intent(context, VerifyActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 验证手势
     */
    fun verifyGestureFromGeneral(context: Activity, requestCode: Int, consumer: (Map<String,Any>) -> Unit) {
        // Both paths mark the verify screen as a gesture check opened from the general screen.
        if (context is AppCompatActivity) {
            // map!! throws if the launcher hands back a null map, so consumer only ever receives a
            // non-null map.
            Launcher.launchForGestureVerify(context, context, VerifyActivity::class.java, mapOf(VerifyActivity.verifyTypeKey to VerifyActivity.gestureKey,"fromGeneralScreen" to true)) { map -> consumer(map!!) }
        } else {
            val intent = Intent(context, VerifyActivity::class.java)
            intent.putExtra(VerifyActivity.verifyTypeKey, VerifyActivity.gestureKey)
            intent.putExtra("fromGeneralScreen", true)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 验证指纹
     */
    fun verifyFingerprint(
        activity: Activity,
        fingerPrintResultListener: FingerprintResultListener?
    ) {
        // initialize has to run before the hardware and enrollment queries below.
        val fingerprintHelper = FingerprintHelper(activity)
        fingerprintHelper.initialize()
        // Without hardware only a toast is shown, and the listener is not notified.
        if (!fingerprintHelper.isHardwareAvailable) {
            Toast.makeText(activity, activity.getString(StringIds.fingerprintUnavailable), Toast.LENGTH_SHORT)
                .show()
            return
        }

        // When hardware is present but nothing is enrolled, failure is reported without showing a
        // dialog.
        if (!fingerprintHelper.hasEnrolledFingerprints()) {
            fingerPrintResultListener?.onFail()
            return
        }
        val dialog = FingerprintDialog(activity)
        // The dialog is created and shown before authentication starts, so the callbacks can
        // update its message while scanning.
        dialog.setDismissible(false)
        dialog.setCallback(FingerprintDialogListener(dialog, fingerprintHelper))
        dialog.show()

        // The outcome arrives in FingerprintCallback, which updates this dialog and notifies the
        // listener.
        fingerprintHelper.authenticate(5, FingerprintCallback(dialog, fingerprintHelper, fingerPrintResultListener, activity))
    }

    /**
     * After this call, verifyGesture falls back to Launcher.launchForResult.
     */
    fun clearLauncher() {
        launcher = null
    }

    /**
     * Dismisses the dialog and cancels scanning when the user picks the password option; the
     * result listener gets no call from this path.
     */
    internal class FingerprintDialogListener(private val dialog: FingerprintDialog, private val fingerprintHelper: FingerprintHelper) :
        FingerprintDialog.DialogCallback {
        override fun onUsePassword() {
            dialog.dismiss()
            fingerprintHelper.cancel() // Cancel fingerprint
        }

        override fun onShown() {
        }

        override fun onDismissed() {
        }
    }

    /**
     * Drives the dialog text from scanning events and reports the outcome to the listener.
     */
    internal class FingerprintCallback(private val dialog: FingerprintDialog, private val fingerprintHelper: FingerprintHelper, private val fingerPrintResultListener: FingerprintResultListener?, private val activity: Activity) :
        FingerprintStateListener {
        /**
         * Cancels scanning and reports failure, but leaves the dialog open with the locked
         * message.
         */
        override fun onLocked(isLocked: Boolean) {
            Logger.log("fingerPrint", "isLocked$isLocked")
            dialog.messageView.setText(StringIds.fingerprintLocked)
            fingerprintHelper.cancel() // Cancel fingerprint

            fingerPrintResultListener?.onFail()
        }

        override fun onSucceed() {
            Logger.log("fingerPrint", "onSucceed")
            dialog.messageView.setText(StringIds.fingerprintSucceed)

            // Dismissal is delayed 1000 ms so the success text stays visible; Handler() binds to
            // the calling thread's Looper, so this must run on a thread that has one.
            Handler().postDelayed({ dialog.dismiss() }, 1000)
            fingerprintHelper.cancel()
            // Goes through getInstance, so the switch is stored under whatever userKey the shared
            // instance holds at that moment.
            getInstance().setFingerprintEnabled(true)
            fingerPrintResultListener?.onSuccess()
        }

        override fun onRetry(time: Int) {
            Logger.log("fingerPrint", "time$time")
            // The retry count is turned into a string and filled into the retry message; for
            // example 3 becomes "3".
            dialog.messageView.text = activity.getString(StringIds.fingerprintRetry, "" + time)
        }

        /**
         * Reports failure without changing or dismissing the dialog.
         */
        override fun onDeviceLocked() {
            Logger.log("fingerPrint", "onStartFailedByDeviceLocked")
            fingerPrintResultListener?.onFail()
        }
    }

    /**
     * 启动手势设置
     */
    fun startGestureSetting(context: Activity, requestCode: Int, isFirst: Boolean, consumer: Consumer<Boolean>) {
        if (context is AppCompatActivity) {
            // The result goes to consumer through acceptGestureResult; requestCode is not used on
            // this path.
            Launcher.launchForResult(context, context,
                GestureSettingActivity::class.java, mapOf("IS_SHOW_BOTTOM_RESET" to true,"isShowSkipKey" to true),
                ) { result: Boolean? -> acceptGestureResult(consumer, result) }
        } else {
            val intent = Intent(context, GestureSettingActivity::class.java)
            // The two display flags are added only for the first setup.
            if (isFirst) {
                intent.putExtra("IS_SHOW_BOTTOM_RESET", true)
                intent.putExtra("isShowSkipKey", true)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * 检测并提示开启指纹
     */
    fun checkFingerprintAndPrompt(
        activity: Activity,
        isFirst: Boolean,
        fingerPrintResultListener: FingerprintResultListener?
    ) {
        val fingerprintHelper = FingerprintHelper(activity)
        fingerprintHelper.initialize()
        // Prompts only when a fingerprint is enrolled and not yet enabled for the current user;
        // unlike verifyFingerprint, there is no hardware check here.
        if (fingerprintHelper.hasEnrolledFingerprints() && !getInstance().isFingerprintEnabled) {
            val dialog = FingerprintDialog(activity)
            dialog.setDismissible(isFirst)
            dialog.show()
            dialog.setDismissible(false)
            // Callbacks are attached after the dialog is shown, and authentication starts last.
            dialog.setCallback(FingerprintDialogRetryListener(dialog, fingerprintHelper))
            fingerprintHelper.authenticate(
                5,
                FingerprintRetryCallback(dialog, fingerprintHelper, fingerPrintResultListener, activity)
            )
        }
        // Runs whether or not the prompt appeared, and clears the first-login flag for the current
        // user.
        if (isFirst) {
            getInstance().setFirstLogin(false)
        }
    }

    fun setFirstLogin(isOpen: Boolean) {
        // Stored under userKey + FIRST_LOGIN; nothing in this class reads it back.
        PreferenceStore.getInstance(context!!).putBoolean(userKey + FIRST_LOGIN, isOpen)
    }

    /**
     * Same behaviour as FingerprintDialogListener, used on the prompt path.
     */
    internal class FingerprintDialogRetryListener(private val dialog: FingerprintDialog, private val fingerprintHelper: FingerprintHelper) :
        FingerprintDialog.DialogCallback {
        override fun onUsePassword() {
            dialog.dismiss()
            fingerprintHelper.cancel() // Cancel fingerprint
        }

        override fun onShown() {
        }

        override fun onDismissed() {
        }
    }

    /**
     * Same flow as FingerprintCallback except for the success message; success also turns the
     * fingerprint switch on for the current user.
     */
    internal class FingerprintRetryCallback(private val dialog: FingerprintDialog, private val fingerprintHelper: FingerprintHelper, private val fingerPrintResultListener: FingerprintResultListener?, private val activity: Activity) :
        FingerprintStateListener {
        override fun onLocked(isLocked: Boolean) {
            Logger.log("fingerPrint", "isLocked$isLocked")
            dialog.messageView.setText(StringIds.fingerprintLocked)
            fingerprintHelper.cancel() // Cancel fingerprint
            fingerPrintResultListener?.onFail()
        }

        override fun onSucceed() {
            Logger.log("fingerPrint", "onSucceed")
            dialog.messageView.setText(StringIds.fingerprintSucceedRetry)

            Handler().postDelayed({ dialog.dismiss() }, 1000)
            fingerprintHelper.cancel() // Cancel fingerprint

            getInstance().setFingerprintEnabled(true)
            fingerPrintResultListener?.onSuccess()
        }

        override fun onRetry(time: Int) {
            Logger.log("fingerPrint", "time$time")
            dialog.messageView.text = activity.getString(StringIds.fingerprintRetry, "" + time)
        }

        override fun onDeviceLocked() {
            Logger.log("fingerPrint", "onStartFailedByDeviceLocked")
            fingerPrintResultListener?.onFail()
        }
    }

    companion object {
        /**
         * Key suffixes appended to userKey; changing them leaves values already stored under the
         * old keys unreachable.
         */
        private const val GESTURE_PASSWORD = "PatternLock"

        private const val FINGERPRINT = "FingerIdentifySwitch"

        private const val FIRST_LOGIN = "FirstLogin"

        // call this method to get instance
        @JvmStatic
        fun getInstance(): GestureLockManager = SingletonHolder.instance.manager

        /**
         * These three forward the result unchanged, so a consumer may receive null.
         */
        private fun acceptResult(consumer: Consumer<Boolean>, result: Boolean?) {
            consumer.accept(result)
        }

        private fun acceptVerifyResult(consumer: Consumer<Boolean>, result: Boolean?) {
            consumer.accept(result)
        }

        private fun acceptGestureResult(consumer: Consumer<Boolean>, result: Boolean?) {
            consumer.accept(result)
        }
    }

    /**
     * Overwrites the stored value for the current user instead of removing the key.
     */
    fun clearGesturePassword() {
        PreferenceStore.getInstance(context!!).putString(userKey + GESTURE_PASSWORD, "")
    }

    /**
     * Holds the single GestureLockManager created when the companion is first used; manager simply
     * returns it.
     */
    private class SingletonHolder {
        val manager: GestureLockManager
            get() = gestureLockManager

        companion object {
            @JvmStatic
            val instance = SingletonHolder()
            private var gestureLockManager = GestureLockManager()
        }
    }

    /**
     * Stores a launcher for the verify screen with these params; later verifyGesture calls use it
     * until clearLauncher.
     */
    fun startVerify(caller: ActivityResultCaller, from: AppCompatActivity, param: Map<String, *>) {
        launcher = CertifyLauncher(caller,from, VerifyActivity::class.java, param)
    }
}
