/*
 * Holds the URL to upload to and the URL reported back afterwards.
 */
package app.oss

data class OssUploadConfig(
    val presignedUrl: String,
    val downPresignedUrl: String
)
