/*
 * Singleton result, sent each time an attempt is not recognized.
 */
package com.mm.android.mobilecommon.login_verify

object BiometricFailed : IBiometricResult
