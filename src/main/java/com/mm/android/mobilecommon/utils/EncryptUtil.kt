/*
 * Wraps JCA primitives as string-in, string-out helpers: AES-CBC and RSA encryption return Base64,
 * while MD5 and the HMAC variants return lowercase hex. Inputs become bytes as UTF-8 through
 * Kotlin's toByteArray default unless noted. Several helpers catch errors, print the stack trace
 * and return an empty string, whereas hmacSHA256KT and rsaEncode let exceptions reach the caller.
 * getHmacSha512 routes through encrypt and bytesToHexStr, while the other HMACs format hex inline
 * or through byte2Hex.
 */
package com.mm.android.mobilecommon.utils

import android.util.Base64
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtilKt {
    @JvmStatic
    fun aes256Encode(key: String, keuVi: String, content: String): String {
        try {
            // The key length decides the AES variant: 16, 24 or 32 bytes give AES-128, -192 or
            // -256, and other lengths throw, so "" is returned. The IV must be 16 bytes for CBC.
            val rawKey = key.toByteArray()
            val skeySpec = SecretKeySpec(rawKey, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val iv = IvParameterSpec(keuVi.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
            val encrypted: ByteArray = cipher.doFinal(content.toByteArray())
            return Base64Encoder.encode(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    @JvmStatic
    fun basicMD5(pwd: String): String {
        try {
            val md5: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = md5.digest(pwd.toByteArray())
            // BigInteger drops leading zero digits, so the loop left-pads to 32 hex digits; a
            // digest starting 0x0f prints 31 digits and gets one '0'.
            val number = BigInteger(1, digest)
            var hexStr = number.toString(16)
            val diff: Int = 32 - hexStr.length;
            for (i in 0 until diff) {
                hexStr = "0$hexStr"
            }
            return hexStr
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Masking with 0xFF turns a signed byte into 0..255, so -1 becomes "ff"; single digits are
     * zero-padded, so 10 becomes "0a".
     */
    private fun byte2Hex(bytes: ByteArray): String {
        val buffer = StringBuffer()
        var temp: String
        for (b in bytes) {
            temp = Integer.toHexString(b.toInt() and 0xFF)
            if (temp.length == 1) {
                //1得到一位的进行补0操作
                buffer.append("0")
            }
            buffer.append(temp)
        }
        return buffer.toString()
    }

    @JvmStatic
    fun getAccountPasswd(password: String): String{
        var buf: ByteArray? = null
        try {
            // The AES key is the lowercase MD5 text of this fixed string, and the plaintext is the
            // lowercase MD5 of the password, so equal passwords give equal output.
            val random = "EXAMPLEKEY"
            val k = MD5Helper.encode(random)
            val s = k.lowercase(Locale.ROOT)
            val keySpec = SecretKeySpec(
                    s.toByteArray(charset("UTF-8")),
                    "AES"
            )
            val iv = IvParameterSpec("0a52uuEvqlOLc5TO".toByteArray(charset("UTF-8")))

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv)
            buf = cipher.doFinal(MD5Helper.encodeToLowerCase(password).toByteArray(charset("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // buf stays null when any step above throws, and the caller then gets an empty string.
        if(buf == null){
            return ""
        }

        var rt = Base64Utils.encrypt(buf)
        // Any line breaks in the Base64Utils output are removed, so the result is a single line.
        if(rt.contains("\n")){
            rt = rt.replace("\n", "")
        }
        return rt
    }

    @JvmStatic
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSHA256KT(data: String, key: String): String {
        val sha256_HMAC = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        sha256_HMAC.init(secretKey)
        val bytes = sha256_HMAC.doFinal(data.toByteArray())
        return byte2Hex(bytes)
    }

    @JvmStatic
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun rsaEncode(str: String, publicKeyStr: String): String {
        try {
            // Whitespace is stripped so that a key pasted across lines still decodes; the bytes
            // must form an X.509 SubjectPublicKeyInfo.
            val decodePK: ByteArray = android.util.Base64.decode(
                publicKeyStr.replace("\n", "").replace("\r", "").replace(
                    "\t",
                    ""
                )
                    .replace(" ", ""), android.util.Base64.DEFAULT
            )

            val kf: KeyFactory = KeyFactory.getInstance("RSA")
            val key: PublicKey = kf.generatePublic(X509EncodedKeySpec(decodePK))

            // The "BC" provider is requested by name. PKCS#1 v1.5 padding caps the plaintext at
            // the key size minus 11 bytes, e.g. 245 bytes for a 2048-bit key; longer input throws.
            val cipher: Cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val secretContent: ByteArray =
                cipher.doFinal(str.toByteArray(charset("UTF-8")))
            return Base64.encodeToString(secretContent, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is printed and then rethrown, so callers still see the failure.
            throw e
        }
    }

    /**
     * MD5 HMAC
     * @param content
     * @param keyString
     * @return
     */
    @JvmStatic
    fun toHMACMD5(content: String, keyString: String): String {
        try {
            val key = SecretKeySpec(keyString.toByteArray(charset("UTF-8")), "HmacMD5")
            val mac = Mac.getInstance("HmacMD5")
            mac.init(key)
            // The content is encoded as ASCII, so each non-ASCII character becomes '?' before
            // hashing, while the key uses UTF-8; the output is 32 hex chars.
            val encryt = mac.doFinal(content.toByteArray(charset("ASCII")))
            val result = StringBuffer()
            for (b in encryt) {
                val hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    result.append('0')
                }
                result.append(hex)
            }
            return result.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * SHA512 HMAC
     * @param content
     * @param keyString
     * @return
     */
    @JvmStatic
    public fun toHMACSHA512(content: String, keyString: String): String {
        try {
            val key = SecretKeySpec(keyString.toByteArray(charset("UTF-8")), "HmacSHA512")
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(key)
            // Same ASCII and UTF-8 split as toHMACMD5; the 64-byte SHA-512 tag gives 128 hex
            // chars.
            val encryt = mac.doFinal(content.toByteArray(charset("ASCII")))
            val result = StringBuffer()
            for (b in encryt) {
                val hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    result.append('0')
                }
                result.append(hex)
            }
            return result.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    const val HMAC_SHA512 = "HmacSHA512"

    /**
     * 将二进制转换为十六进制字符串
     */
    fun bytesToHexStr(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            var hexStr = Integer.toHexString(b.toInt() and 0xFF)
            if (hexStr.length == 1) {
                hexStr = "0$hexStr"
            }
            sb.append(hexStr)
        }
        return sb.toString()
    }

    /**
     * 将待加密数据使用hmac算法进行加密，并将加密数据转化为十六进制字符串
     * @param input 待加密数据
     * @param key 秘钥
     */
    fun encrypt(input: String, key: String, algorithm: String?): String {
        try {
            val data = key.toByteArray()
            //根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法
            val secretKey: Key = SecretKeySpec(data, algorithm)
            //获取Mac实例对象
            val mac = Mac.getInstance(algorithm)
            //用给定密钥初始化Mac对象
            mac.init(secretKey)
            val text = input.toByteArray()
            //完成Mac操作
            val digest = mac.doFinal(text)
            return bytesToHexStr(digest)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 使用HMAC_SHA512算法加密
     * @param key
     * @param inputStr
     */
    fun getHmacSha512(key: String, inputStr: String) :String{
        // Unlike toHMACSHA512, this encodes the input as UTF-8, so the two give the same hex only
        // for ASCII input.
        return encrypt(inputStr, key, HMAC_SHA512)
    }

}
