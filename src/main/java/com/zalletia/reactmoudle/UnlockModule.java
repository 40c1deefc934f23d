/*
 * Answers two questions about weak (class 2) biometrics through AndroidX BiometricManager, and
 * constructing UnlockModule publishes the checker in a static field.
 */
package com.zalletia.reactmoudle;

import android.content.Context;

import androidx.biometric.BiometricManager;

/** The app's fingerprint unlock: made at start, it tells whether fingerprints can be used. */
public class UnlockModule {
    /**
     * Null until an UnlockModule is built, and each construction replaces it.
     */
    public static FingerprintIdentify fingerprintIdentify;

    public UnlockModule(Context context) {
        // The application context keeps the manager from holding on to an activity.
        fingerprintIdentify = new FingerprintIdentify(context.getApplicationContext());
    }

    public static class FingerprintIdentify {
        private final BiometricManager biometricManager;

        FingerprintIdentify(Context context) {
            biometricManager = BiometricManager.from(context);
        }

        /** Whether the device has fingerprint hardware. */
        public boolean isSupported() {
            // Only these three hardware errors mean unsupported, so a status such as
            // BIOMETRIC_ERROR_NONE_ENROLLED still returns true.
            int status = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
            return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                    && status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
                    && status != BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED;
        }

        /**
         * Success needs usable hardware and an enrolled biometric of class 2 or stronger, which
         * need not be a fingerprint.
         */
        public boolean hasEnrolledFingerprint() {
            return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    == BiometricManager.BIOMETRIC_SUCCESS;
        }
    }
}
