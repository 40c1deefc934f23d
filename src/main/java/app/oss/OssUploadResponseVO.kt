/*
 * Result of an upload: the file's URL and a success flag.
 */
package app.oss

data class OssUploadResponseVO(val fileUrl: String,
                               val success: Boolean)
