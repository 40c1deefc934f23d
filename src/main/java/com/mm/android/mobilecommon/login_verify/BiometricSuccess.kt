/*
 * Singleton result, sent once the prompt accepts the user's biometric.
 */
package com.mm.android.mobilecommon.login_verify

object BiometricSuccess : IBiometricResult
