/*
 * Reports a failed file download with its object key, download address and exception.
 */
package app.callback

interface FileDownloadListener {
  fun onFailure(objectkey: String, downloadULR: String, error: Exception)
}
