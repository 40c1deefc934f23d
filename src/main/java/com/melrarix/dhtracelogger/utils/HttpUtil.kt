/*
 * Sends signed POST requests with HttpURLConnection and reports the results to a DefenceHelper
 * listener. The body is either a JSON text or a multipart body made of caller-built form fields
 * followed by one file part. Callers get a Builder2 from newBuilder, set the domain, app key and
 * listener, then call post or uploadFile, which pass the work to the single lazily created
 * HttpUtil instance. Each request hashes a timestamp, a random nonce and the body text into x-mccs
 * headers. Results arrive as onSuccess with the response text, onError with the HTTP status or -1,
 * and onProgress during file uploads.
 */
package com.melrarix.dhtracelogger.utils

import android.content.Context
import callback.DefenceHelper
import kotlin.random.Random
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import kotlin.LazyThreadSafetyMode

class HttpUtil {
    /**
     * In milliseconds, used for both the connect and the read timeouts.
     */
    private val timeout = 45000
    /**
     * Passed to onError when an exception is caught, so listeners can tell it apart from real HTTP
     * status codes, which are positive.
     */
    private val errorCode = -1
    private val platform = "2"
    /**
     * Multipart framing needs CRLF line endings between boundaries, headers and part bodies.
     */
    private val lineEnd = "\r\n"
    private val secureRandom = SecureRandom()

    /**
     * Writes requestParams as is, then one file part named "file", then the closing
     * "--boundary--". For the body to parse, requestParams must already hold parts framed with the
     * same boundary, as appendFormField produces. The content md5 header and the signature cover
     * only requestParams, not the file bytes.
     */
    private fun postMultipartRequest(
        requestUrl: String,
        requestParams: String,
        filePath: String,
        boundary: String,
        key: String,
        listener: DefenceHelper
    ) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(requestUrl).openConnection() as HttpURLConnection
            val nonce = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            // The nonce is the md5 of the timestamp digits followed by the text of a random
            // double, so it is always 32 hex characters.
            val signNonce = md5(timestamp.toString() + secureRandom.nextDouble().toString())
            // The signed string joins the body md5, nonce, platform and timestamp with a trailing
            // ampersand. The header lists appKey, nonce, platform and that sign as comma-separated
            // pairs, and the timestamp is sent separately in x-mccs-timestamp.
            val md5Fileparams = md5(requestParams);
            // sign = md5(contentMd5 & nonce & platform & timestamp &)
            val rawSign =
                "appKey=" + key + ",nonce=" + signNonce + ",platform=" + platform + ",sign=" + md5(
                    md5Fileparams + "&" + signNonce + "&" + platform + "&" + timestamp + "&"
                );
            connection.requestMethod = "POST"
            connection.connectTimeout = timeout
            connection.readTimeout = timeout

            connection.doInput = true
            connection.doOutput = true
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Charset", "UTF-8")
            connection.setRequestProperty(
                "Content-Type",
                "multipart/form-data; boundary=$boundary"
            )
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("x-mccs-sign", rawSign)
            connection.setRequestProperty("x-mccs-timestamp", timestamp.toString());
            connection.setRequestProperty("x-mccs-contentmd5", md5Fileparams);
            // Opening the output stream connects, so every request property must be set before
            // this line.
            val request = DataOutputStream(connection.outputStream)
            request.write(requestParams.toByteArray())
            // writeFilePart returns the stream it was given, so requestStream and request are the
            // same object.
            val requestStream = writeFilePart(boundary, "file", filePath, request, listener)
            val footerBoundary = "--$boundary--"
            requestStream.write(footerBoundary.toByteArray())
            requestStream.flush()
            requestStream.close()
            // responseCode blocks until the server answers or readTimeout runs out.
            val resultCode = connection.responseCode
            if (resultCode == HttpURLConnection.HTTP_OK) {
                val input = connection.inputStream
                val br = BufferedReader(InputStreamReader(input))
                val response = StringBuilder()
                var readLine: String?
                while ((br.readLine().also { readLine = it }) != null) {
                    response.append(readLine)
                }
                listener.onSuccess(response.toString())
            } else {
                // Any status other than 200, including other 2xx codes such as 201, is reported as
                // an error with that status.
                listener.onError(resultCode)
            }
        } catch (e: Exception) {
            // Any failure, such as a missing file, a timeout or a bad URL, ends up here and is
            // reported as -1. The exception is not passed on to the caller.
            e.printStackTrace()
            listener.onError(errorCode)
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Signs and handles the response like the multipart path, except that the signature header has
     * no appKey and the whole JSON text is both the body and the md5 input.
     */
    private fun postJsonRequest(
        requestUrl: String,
        requestParams: String,
        listener: DefenceHelper
    ) {
        var connection: HttpURLConnection? = null
        try {
            connection = URL(requestUrl).openConnection() as HttpURLConnection
            val nonce = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            val signNonce = md5(timestamp.toString() + secureRandom.nextDouble().toString())
            val md5Timestamp = md5(timestamp.toString())
            val md5params = md5(requestParams);
            // sign = md5(contentMd5 & nonce & platform & timestamp &)
            val rawSign =
                "nonce=" + signNonce + ",platform=" + platform + ",sign=" + md5(
                    md5params + "&" + signNonce + "&" + platform + "&" + timestamp + "&"
                );
            connection.requestMethod = "POST"
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.doInput = true
            connection.doOutput = true
            connection.setRequestProperty("Connection", "Keep-Alive")
            connection.setRequestProperty("Charset", "UTF-8")
            // Kotlin's toByteArray encodes in UTF-8, which matches the charset declared here.
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("x-mccs-sign", rawSign)
            connection.setRequestProperty("x-mccs-timestamp", timestamp.toString());
            connection.setRequestProperty("x-mccs-contentmd5", md5params);
            val request = DataOutputStream(connection.outputStream)
            request.write(requestParams.toByteArray())
            request.flush()
            request.close()
            val resultCode = connection.responseCode
            if (resultCode == HttpURLConnection.HTTP_OK) {
                // success
                val input = connection.inputStream
                val br = BufferedReader(InputStreamReader(input))
                val response = StringBuilder()
                var readLine: String?
                while ((br.readLine().also { readLine = it }) != null) {
                    response.append(readLine)
                }
                listener.onSuccess(response.toString())
            } else {
                listener.onError(resultCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(errorCode)
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Writes the opening boundary line, a Content-Disposition header with the field key and the
     * file's name, a blank line, the raw file bytes and a trailing CRLF. It writes no closing
     * boundary; the caller adds that.
     */
    fun writeFilePart(
        boundaryFlag: String,
        key: String,
        filePath: String,
        outputStream: DataOutputStream,
        listener: DefenceHelper
    ): DataOutputStream {
        try {
            val fileToUpload = File(filePath)
            // For an empty file the length is 0, the read loop never runs, and no division by zero
            // happens.
            val total = fileToUpload.length();
            val fileName = fileToUpload.name
            val sendFileName = fileName
            val keySegment = "--$boundaryFlag$lineEnd"
            outputStream.write(keySegment.toByteArray())
            val formatName = String.format(
                "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"",
                key,
                sendFileName
            )
            val header = "$formatName$lineEnd$lineEnd"
            outputStream.write(header.toByteArray())
            val inputStream = FileInputStream(fileToUpload)
            val bufferSize = 1024
            val buffer = ByteArray(bufferSize)
            var bytesRead = -1
            var loaded = 0L
            try {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    loaded += bytesRead
                    // Reports progress as a fraction, not a percentage. A 3000-byte file read in
                    // full 1024-byte chunks reports about 0.34, 0.68 and then 1.0.
                    listener.onProgress((loaded.toFloat() / total))
                }
            } finally {
                inputStream.close()
            }
            val footer = lineEnd
            outputStream.write(footer.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so that the catch in postMultipartRequest reports errorCode to the
            // listener.
            throw e
        }
        return outputStream
    }

    /**
     * Appends one text part and returns the same builder, so calls can be chained. For boundary
     * "B", key "a" and value "1" it adds "--B", the Content-Disposition line, an empty line and
     * "1", each ending in CRLF.
     */
    fun appendFormField(
        boundaryFlag: String,
        key: String,
        value: String,
        paramsBuilder: StringBuilder
    ): StringBuilder {
        paramsBuilder.append("--$boundaryFlag$lineEnd")
        val header = String.format("Content-Disposition: form-data; name=\"%s\"", key)
        paramsBuilder.append("$header$lineEnd$lineEnd")
        paramsBuilder.append("$value$lineEnd")
        return paramsBuilder
    }

    /**
     * Reads the file in 1024-byte chunks into an MD5 digest and returns lowercase hex. It returns
     * an empty string only when MD5 is unavailable; I/O errors propagate to the caller.
     */
    fun fileMd5(file: File): String {
        var value = ""
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(
                file
            )
            val buf = ByteArray(1024)
            var len = 0
            while (inputStream.read(buf).also { len = it } != -1) {
                md5.update(buf, 0, len)
            }
            inputStream.close()
            val b = md5.digest()
            val sb = StringBuffer("")
            for (item in b) {
                var i = item.toInt()
                // Kotlin bytes are signed, so this maps -128..-1 to 128..255. For example, byte -5
                // becomes 251 and is written as "fb".
                if (i < 0) i += 256
                // Pads values below 16 so that each byte gives two characters, for example 10
                // becomes "0a", which keeps the result at 32 characters.
                if (i < 16) sb.append("0")
                sb.append(Integer.toHexString(i))
            }
            value = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Hashes the UTF-8 bytes of content with the same hex encoding as fileMd5.
     */
    fun md5(content: String): String {
        var value = ""
        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(content.toByteArray())
            val b = md5.digest()
            val sb = StringBuffer("")
            for (item in b) {
                var i = item.toInt()
                if (i < 0) i += 256
                if (i < 16) sb.append("0")
                sb.append(Integer.toHexString(i))
            }
            value = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return value
    }

    /**
     * Setters return this so they can be chained. setListener must be called before post or
     * uploadFile; otherwise reading the lateinit listener throws
     * UninitializedPropertyAccessException to the caller, outside the request's error handling.
     */
    class Builder2 {
        private var context: Context? = null
        private var domain = ""
        private var appKey = ""
        private lateinit var listener: DefenceHelper

        constructor(context: Context?) {
            this.context = context
        }

        fun setDomain(domain: String): Builder2 {
            this.domain = domain
            return this
        }

        fun setAppKey(appKey: String): Builder2 {
            this.appKey = appKey
            return this
        }

        fun setListener(listener: DefenceHelper): Builder2 {
            this.listener = listener
            return this
        }

        /**
         * The URL is domain plus path with no separator added, so one of them must supply the
         * slash.
         */
        fun post(path: String, requestParams: String) {
            HttpUtil.instance
                .postJsonRequest(domain + path, requestParams, listener)
        }

        fun uploadFile(
            url: String,
            requestParams: String,
            boundaryFlag: String,
            filePath: String
        ) {
            // appKey goes only into upload signatures. If setAppKey was never called, an empty
            // value is sent.
            HttpUtil.instance
                .postMultipartRequest(
                    domain + url, requestParams, filePath, boundaryFlag,
                    appKey, listener
                )
        }
    }

    companion object {
        /**
         * Created on first access under a lock, so every builder shares one HttpUtil and its
         * SecureRandom.
         */
        val instance: HttpUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { HttpUtil() }

        fun newBuilder(context: Context?): Builder2 {
            return Builder2(context)
        }
    }
}
