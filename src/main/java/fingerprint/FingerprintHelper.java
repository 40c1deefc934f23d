/*
 * Wraps FingerprintManager. init fetches the manager (from API M on), isSupported and
 * hasFingerprints check the hardware and enrolled fingers, and startIdentify runs one
 * authentication whose callbacks count failed tries against maxTimes and report to the listener.
 * Each run owns a CancellationSignal; its callbacks compare that signal with the current field and
 * stay silent once the run was cancelled or replaced. reset and release stop the run through
 * cancel.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import identify.FingerprintIdentifier;

/**
 * Identifies the user's finger with the system fingerprint sensor, allowing a given number of
 * tries.
 */
public class FingerprintHelper {
    private final Context context;
    private FingerprintManager manager;
    private CancellationSignal cancellationSignal;
    private FingerprintIdentifier.IdentifyListener listener;
    private int maxTimes;
    private int failedTimes;

    public FingerprintHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Must run before the other calls: until it does, or below API M, manager stays null and
     * isSupported returns false.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * A SecurityException from the manager, such as one thrown without the fingerprint permission,
     * counts as unsupported.
     */
    public boolean isSupported() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean hasFingerprints() {
        try {
            return isSupported() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void startIdentify(int maxTimes, FingerprintIdentifier.IdentifyListener listener) {
        // Without enrolled fingerprints the call returns and the listener is never told.
        if (!hasFingerprints()) {
            return;
        }
        // A run still going is stopped first, so its callbacks no longer reach a listener.
        cancel();
        this.maxTimes = maxTimes;
        this.failedTimes = 0;
        this.listener = listener;
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        try {
            manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    FingerprintIdentifier.IdentifyListener current = currentListener(signal);
                    cancel();
                    if (current != null) {
                        current.onSucceed();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    FingerprintIdentifier.IdentifyListener current = currentListener(signal);
                    if (current == null) {
                        return;
                    }
                    // With maxTimes 3, the first two misses report onNotMatch(2) and
                    // onNotMatch(1), and the third stops the run with onFailed(false); a maxTimes
                    // of 1 or less ends at the first miss.
                    failedTimes++;
                    if (failedTimes >= FingerprintHelper.this.maxTimes) {
                        cancel();
                        current.onFailed(false);
                    } else {
                        current.onNotMatch(FingerprintHelper.this.maxTimes - failedTimes);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    FingerprintIdentifier.IdentifyListener current = currentListener(signal);
                    // Canceled errors, such as the one that follows this helper's own cancel, are
                    // not reported.
                    if (current == null || errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        return;
                    }
                    cancel();
                    boolean locked = errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT;
                    // A lockout before any miss in this run means the sensor was already locked
                    // when identification started.
                    if (locked && failedTimes == 0) {
                        current.onStartFailedByDeviceLocked();
                    } else {
                        current.onFailed(locked);
                    }
                }
            }, null);
        } catch (SecurityException e) {
            // The listener just stored is told directly here, since no callback will come.
            cancel();
            listener.onFailed(false);
        }
    }

    private FingerprintIdentifier.IdentifyListener currentListener(CancellationSignal signal) {
        return signal == cancellationSignal ? listener : null;
    }

    /**
     * The field is cleared before signal.cancel(), so any callback of the cancelled run sees a
     * different signal and returns.
     */
    private void cancel() {
        if (cancellationSignal != null) {
            CancellationSignal signal = cancellationSignal;
            cancellationSignal = null;
            signal.cancel();
        }
    }

    /** Stops a running identification and starts the try count again. */
    public void reset() {
        cancel();
        failedTimes = 0;
    }

    /** Stops a running identification; its listener hears nothing more. */
    public void release() {
        cancel();
        listener = null;
    }
}
