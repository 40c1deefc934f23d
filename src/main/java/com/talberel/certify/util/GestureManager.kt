/*
 * Keeps per-user gesture-password and fingerprint settings in CacheManager, each under userKey
 * plus a fixed suffix, and starts verification through VerifyActivity or GestureSettingActivity.
 * One shared instance comes from getInstance, and init must run first because every storage method
 * dereferences context with !!. On an AppCompatActivity, results come back through a callback:
 * certifyLauncher is used when initCertifyLauncher has set it, and Launcher's one-off
 * registrations are used otherwise. Other activities fall back to startActivityForResult with the
 * caller's request code. The fingerprint flows show a CertifyDialog, run FingerprintHelper
 * identification, set the enabled switch on success and report to an optional
 * GestureResultCallback.
 */
package com.talberel.certify.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResultCaller
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import app.retry.RetryController
import logging.AppLogger
import com.talberel.certify.ui.CertifyDialog
import com.talberel.certify.ui.CertifyLauncher
import com.talberel.certify.ui.GestureSettingActivity
import com.talberel.certify.ui.VerifyActivity
import fingerprint.FingerprintHelper
import identify.FingerprintIdentifier
import crypto.DeviceInfo2
import cache.CacheManager
import res.StringRes2

class GestureManager {
    /**
     * Java callers see the generated setter as assignUserKey, because setUserKey below would
     * otherwise clash with it on the JVM. The value prefixes every storage key, so switching it
     * switches which user's settings are read and written.
     */
    @set:JvmName("assignUserKey")
    var userKey = ""

    /**
     * Set by init and kept until the next init replaces it. It is used for every CacheManager and
     * DeviceInfo2 call.
     */
    private var context: Context? = null

    /**
     * When set, verifyGesture on an AppCompatActivity uses it in place of a fresh Launcher
     * registration. clearCertifyLauncher resets it to null.
     */
    private var certifyLauncher: CertifyLauncher? = null

    companion object {
        @JvmStatic
        fun getInstance(): GestureManager {
            return SingletonHolder.instance
        }
    }

    /**
     * A Kotlin object is initialised on first access, so the instance is created once, the first
     * time getInstance runs.
     */
    private object SingletonHolder {
        val instance = GestureManager()
    }

    fun clearCertifyLauncher() {
        certifyLauncher = null
    }

    /**
     * Builds a CertifyLauncher aimed at VerifyActivity with the given params. From then on,
     * verifyGesture prefers it over Launcher until clearCertifyLauncher is called.
     */
    fun initCertifyLauncher(
        caller: ActivityResultCaller,
        from: AppCompatActivity,
        param: Map<String, Any>,
    ) {
        certifyLauncher = CertifyLauncher(
            caller,
            from,
            VerifyActivity::class.java,
            param
        )
    }


    /**
     * Reads the stored encrypted string and returns DeviceInfo2's decryption of it. For example,
     * userKey "u1" reads the key "u1PatternLock".
     */
    fun getGesturePassword(): String {
        val str = CacheManager.get(context!!)
            .getString(userKey + "PatternLock")
        return DeviceInfo2.decrypt(context, str)
    }

    fun init(context: Context, userKey: String) {
        this.context = context
        this.userKey = userKey
    }

    fun isFingerprintEnabled(): Boolean {
        return CacheManager.get(context!!)
            .getBoolean(userKey + "FingerIdentifySwitch", false)
    }

    /**
     * Any exception from reading or decrypting, including a null context, is printed and treated
     * as having no password.
     */
    fun hasGesturePassword(): Boolean {
        try {
            if (!TextUtils.isEmpty(getGesturePassword())) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return false
    }

    fun isGestureOrFingerprintEnabled(): Boolean {
        // The check short-circuits, so when the fingerprint switch is on, the stored password is
        // never read or decrypted.
        return isFingerprintEnabled() || hasGesturePassword()
    }

    fun setUserKey(userKey: String) {
        this.userKey = userKey

    }

    fun saveGesturePassword(gesturePswd: String?) {
        // The value is encrypted before storage under the same key that getGesturePassword reads
        // and decrypts, so both methods must keep that key and suffix in step.
        val str = DeviceInfo2.encrypt(context!!, gesturePswd)
        CacheManager.get(context!!)
            .putString(userKey + "PatternLock", str)

    }

    fun verifyGesture(
        context: Activity,
        requestCode: Int,
        consumer: Consumer<Boolean>
    ) {
        // Only the AppCompatActivity branch delivers the result to consumer. On the other branch
        // consumer is never called, and requestCode is used only there.
        if (context is AppCompatActivity) {
            //appcompat
            if (this.certifyLauncher != null) {
                certifyLauncher!!.launch(
                    "",
                ) {
                    consumer.accept(it)
                }
            } else
                Launcher.launchForBoolean(
                    context,
                    context,
                    VerifyActivity::class.java,
                    Launcher.defaultParams
                ) {
                    consumer.accept(it)
                }
        } else {
            //非appcompat
            val intent = Intent(context, VerifyActivity::class.java)
            // This result returns through the activity's own onActivityResult for requestCode.
            context.startActivityForResult(intent, requestCode)
        }
    }

    fun verifyGestureWithCallback(
        context: Activity,
        requestCode: Int,
        consumer: (Map<String, Any?>) -> Unit
    ) {
        // consumer receives the map built by Launcher.launchForGestureVerify, with "success" and
        // "userCancelled" entries. StartCertifyGestureCallback can turn that map into a Boolean.
        if (context is AppCompatActivity) {
            Launcher.launchForGestureVerify(
                context,
                context,
                VerifyActivity::class.java,
                mapOf(
                    VerifyActivity.verifyTypeKey to VerifyActivity.gestureVerifyType,
                    "fromGeneralScreen" to true
                )
            ) {
                consumer(it)
            }
        } else {
            // 非appcompat环境
            val intent = Intent(context, VerifyActivity::class.java).apply {
                // The same two extras as the AppCompat path, so VerifyActivity gets the same input
                // either way.
                putExtra(VerifyActivity.verifyTypeKey, VerifyActivity.gestureVerifyType)
                putExtra("fromGeneralScreen", true)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    fun verifyFingerprint(context: Activity, gestureResultCallback: GestureResultCallback?) {
        val fingerprintHelper = FingerprintHelper(context)
        fingerprintHelper.init()
        // An unsupported device gets only a toast: neither onSuccess nor onFail is called.
        if (!fingerprintHelper.isSupported()) {
            Toast.makeText(
                context, context.getString(
                    StringRes2.fingerprintNotSupported
                ), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // A supported device with no enrolled fingerprints reports onFail without showing a
        // dialog.
        if (!fingerprintHelper.hasFingerprints()) {
            gestureResultCallback?.onFail()
            return
        }
        var dialog = CertifyDialog(context)
        dialog.setHidePrimaryText(false)
        // Option two closes the dialog and releases the helper without calling the callback.
        // Options one and three do nothing.
        dialog.setListener(object :
            CertifyDialog.ActionListener {
            override fun onOptionOne() {
            }

            override fun onOptionTwo() {
                dialog.dismiss()
                fingerprintHelper.release()
            }

            override fun onOptionThree() {
            }

        })
        dialog.show()

        // Identification starts after the dialog is shown, so each listener event can rewrite the
        // dialog's title.
        fingerprintHelper.startIdentify(5, object : FingerprintIdentifier.IdentifyListener {
            override fun onStartFailedByDeviceLocked() {
                AppLogger.log("fingerPrint", "onStartFailedByDeviceLocked")
                gestureResultCallback?.onFail()
            }

            override fun onSucceed() {
                AppLogger.log("fingerPrint", "onSucceed")
                dialog.titleView.setText(
                    StringRes2.fingerprintVerifySuccess
                )
                // The dialog closes one second later so the success text stays visible, while the
                // helper is released at once.
                Handler().postDelayed({ dialog.dismiss() }, 1000)
                fingerprintHelper.release()
                // Verifying a fingerprint here also turns the stored fingerprint switch on for the
                // current userKey.
                GestureManager.getInstance().setFingerprintEnabled(true)
                gestureResultCallback?.onSuccess()

            }

            override fun onNotMatch(retryTimes: Int) {
                AppLogger.log("fingerPrint", "time" + retryTimes)
                dialog.titleView.text = context.getString(
                    StringRes2.fingerprintRetryTimes, "" + retryTimes
                )

            }

            // The dialog stays open showing the locked text, and isLocked is only logged.
            override fun onFailed(isLocked: Boolean) {
                AppLogger.log("fingerPrint", "isLocked" + isLocked)
                dialog.titleView.setText(
                    StringRes2.fingerprintLocked
                )
                fingerprintHelper.release()
                gestureResultCallback?.onFail()
            }


        })
    }

    fun openGestureSetting(
        context: Activity, requestCode: Int,
        isShowBottomReset: Boolean,
        consumer: androidx.core.util.Consumer<Boolean>
    ) {
        // On this path both extras are sent as true whatever isShowBottomReset is. The
        // non-AppCompat path adds them only when the flag is true.
        if (context is AppCompatActivity) {

            Launcher.launchForBoolean(
                context,
                context,
                GestureSettingActivity::class.java,
                mapOf("IS_SHOW_BOTTOM_RESET" to true, "isShowSkipKey" to true)
            ) {
                consumer.accept(it)
            }
        } else {
            val intent = Intent(context, GestureSettingActivity::class.java)
            if (isShowBottomReset) {
                intent.putExtra("IS_SHOW_BOTTOM_RESET", true)
                intent.putExtra("isShowSkipKey", true)
            }

            context.startActivityForResult(intent, requestCode)
        }
    }
    fun startFingerprintAuth(context: Activity,isFirstLogin: Boolean, gestureResultCallback: GestureResultCallback?) {
        val helper = FingerprintHelper(context)
        helper.init()
        // The dialog and identification run only when fingerprints are enrolled and the switch is
        // still off. Otherwise no callback is called.
        if (helper.hasFingerprints()) {
            if (!GestureManager.getInstance().isFingerprintEnabled()) {
                val dialog = CertifyDialog(context)
                dialog.setHidePrimaryText(isFirstLogin)
                dialog.show()
                dialog.setHidePrimaryText(false)
                dialog.setListener(object :
                    CertifyDialog.ActionListener {
                    override fun onOptionOne() {
                    }

                    override fun onOptionTwo() {
                        dialog.dismiss()
                        helper.release()

                    }

                    override fun onOptionThree() {
                    }

                })
                // This follows the same event handling as verifyFingerprint, except the success
                // title reports enabling rather than verifying.
                helper.startIdentify(5, object : FingerprintIdentifier.IdentifyListener {
                    override fun onStartFailedByDeviceLocked() {
                        AppLogger.log("fingerPrint", "onStartFailedByDeviceLocked")
                        gestureResultCallback?.onFail()
                    }

                    override fun onSucceed() {
                        AppLogger.log("fingerPrint", "onSucceed")
                        dialog.titleView.setText(
                            StringRes2.fingerprintEnableSuccess
                        )
                        Handler().postDelayed({ dialog.dismiss() }, 1000)
                        helper.release()
                        GestureManager.getInstance().setFingerprintEnabled(true)
                        gestureResultCallback?.onSuccess()

                    }

                    override fun onNotMatch(retryTimes: Int) {
                        AppLogger.log("fingerPrint", "time" + retryTimes)
                        dialog.titleView.text = context.getString(
                            StringRes2.fingerprintRetryTimes, "" + retryTimes
                        )

                    }

                    override fun onFailed(isLocked: Boolean) {
                        AppLogger.log("fingerPrint", "isLocked" + isLocked)
                        dialog.titleView.setText(
                            StringRes2.fingerprintLocked
                        )
                        helper.release()
                        gestureResultCallback?.onFail()
                    }


                })
            }

        }
        // This runs whether or not a dialog was shown, so the first-login flag is cleared even
        // when nothing was offered.
        if (isFirstLogin) {
            GestureManager.getInstance().setFirstLogin(false)
        }
    }



    /**
     * Writes the same key that isFingerprintEnabled reads.
     */
    fun setFingerprintEnabled(enabled: Boolean) {
        CacheManager.get(context!!)
            .putBoolean(userKey + "FingerIdentifySwitch", enabled)

    }
    /**
     * Stores the flag under userKey + "FirstLogin". startFingerprintAuth writes it to false after
     * a first login.
     */
    fun setFirstLogin( istrue:Boolean)
    {
        CacheManager.get(context!!)
            .putBoolean(userKey + "FirstLogin", istrue)

    }
    /**
     * Overwrites the stored pattern value through putString rather than removing the key.
     */
    fun clearGesturePassword()
    {
        CacheManager.get(context!!)
            .putString(userKey + "PatternLock", "")
    }
}
