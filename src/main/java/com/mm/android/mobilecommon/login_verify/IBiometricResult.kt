package com.mm.android.mobilecommon.login_verify

/**
 * What a biometric prompt reports: BiometricSuccess, BiometricFailed for a rejected attempt, or
 * BiometricError with the prompt's error code.
 */
sealed interface IBiometricResult

/** The prompt ended with an error (BiometricPrompt's error code, e.g. the user cancelled). */
data class BiometricError(val errorCode: Int) : IBiometricResult
