/*
 * Callbacks through which fingerprint checks report success or failure.
 */
package app.security.lock

interface FingerprintResultListener {
    fun onFail()
    fun onSuccess()
}
