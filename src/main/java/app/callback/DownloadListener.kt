/*
 * Reports download completion with a success flag, optional URL and error, plus progress.
 */
package app.callback

interface DownloadListener {
    public fun onComplete(isSuccess: Boolean, downloadURL: String?, error: java.lang.Error?)
    public fun onProgress(progress: Float);
}
