/*
 * Shows an AndroidX biometric prompt over a bound activity and reports each outcome through a
 * listener. It can also show a dialog that sends the user to the system biometric enrollment
 * screen. initBiometricParams must run first, because authentication and openBiometricSettings
 * both read the lateinit fields; calling either earlier throws
 * UninitializedPropertyAccessException. Prompt errors become BiometricError with the error code,
 * an unrecognized attempt becomes BiometricFailed, and an accepted one becomes BiometricSuccess.
 */
package com.mm.android.mobilecommon.login_verify

import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ralrevel.common.StringIds
import com.ralrevel.widget.dialog.CommonDialog2
import java.util.concurrent.Executor

/**
 * openBiometricSettings 弹窗确认后跳转到系统的生物信息录入页面
 */
class BiometricAuthentication : IBiometricAuthentication {
    /**
     * binding的activity
     */
    private lateinit var activity: FragmentActivity

    /**
     * 指纹认证结果
     */
    private lateinit var authResult: (result: IBiometricResult) -> Unit

    /**
     * Calling this again replaces both fields, so later prompts and dialogs use the newest
     * activity and listener.
     */
    override fun initBiometricParams(
        activity: FragmentActivity,
        authResult: (result: IBiometricResult) -> Unit
    ) {
        this.activity = activity
        this.authResult = authResult
    }

    override fun authentication() {
        // The main executor makes the callbacks run on the main thread, so the listener may update
        // UI directly.
        val executor: Executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Pressing the negative button also arrives here as an error code, so the listener
                // sees a cancel as a BiometricError.
                authResult.invoke(BiometricError(errorCode))
                Log.d("Biometric", "onError  errorCode ${errorCode} errString${errString}")
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // This can fire several times while the prompt stays open, each time before a
                // final success or error.
                authResult.invoke(BiometricFailed)
                Log.d("Biometric", "onAuthenticationFailed")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                authResult.invoke(BiometricSuccess)
            }
        }
        val biometricPrompt = BiometricPrompt(activity, executor, callback)
        // The negative button text is required here: without it and without device credentials
        // allowed, build() throws.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(StringIds.touchId))
            .setNegativeButtonText(activity.getString(StringIds.cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * The listener is told nothing about this dialog, and the cancel button only closes it.
     */
    override fun openBiometricSettings() {
        CommonDialog2.Builder2(activity)
            .setMessage(StringIds.goBiometricSettingsTip)
            .setCancelable(false)
            .setPositiveButton(StringIds.goToSettings) { _, _ ->
                // Prompts the user to create credentials that your app accepts.
                val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                // No result is read back from settings, so the caller has to call authentication
                // again after the user returns.
                activity.startActivity(enrollIntent)
            }.setNegativeButton(StringIds.cancel) { _, _ ->

            }.show()
    }
}
