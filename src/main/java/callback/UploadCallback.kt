package callback

/** Result of the upload-credential request: the object key and download URL, or the error. */
interface UploadCallback {
    fun onResult(objectKey: String, downloadUrl: String, error: Exception?)
}
