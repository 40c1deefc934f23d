/*
 * Wraps JCA and Android Base64 helpers for string encryption and signing. It covers AES-CBC, RSA
 * public-key encryption, MD5 digests and HMAC with SHA-256, MD5 or SHA-512. Digests and MACs come
 * back as lower-case hex and ciphertexts as Base64. Failure handling differs: aes256Encode,
 * toHMACMD5 and toHMACSHA512 print the exception and return "", basicMD5 does so only for
 * NoSuchAlgorithmException, hmacSHA256KT lets exceptions propagate, and rsaEncode prints and
 * rethrows.
 */
package com.mm.android.care.common.utils

import android.util.Base64
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptUtilKt {

    /**
     * Key, IV and content use the platform default charset. The AES variant follows the key byte
     * length, so 32 bytes gives AES-256 and 16 gives AES-128. The IV must be 16 bytes, otherwise
     * init throws and "" is returned.
     */
    @JvmStatic
    fun aes256Encode(key: String, keuVi: String, content: String): String {
        try {
            val skeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val iv = IvParameterSpec(keuVi.toByteArray())
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            val encrypted = cipher.doFinal(content.toByteArray());
            return Base64Encoder.encode(encrypted)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * The digest is read as a positive BigInteger, whose hex form drops leading zeros. The loop
     * pads it back to 32 characters, e.g. a digest starting with byte 0x0a would otherwise give
     * 31.
     */
    @JvmStatic
    fun basicMD5(pwd: String): String {
        var pwdResult: String = ""
        try {
            val md = MessageDigest.getInstance("MD5")
            val bigInteger = BigInteger(1, md.digest(pwd.toByteArray()))
            pwdResult = bigInteger.toString(16)
            val length = 32 - pwdResult.length
            for (i in 0 until length) {
                pwdResult = "0$pwdResult"
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return pwdResult;
    }

    /**
     * Masking with 0xFF turns negative bytes into two digits, e.g. -1 gives "ff". Single digits
     * get a leading zero, so 10 gives "0a".
     */
    private fun byte2Hex(bytes: ByteArray): String {
        val sign = StringBuffer()
        var tmp = ""
        for (i in 0 until (bytes.size)) {
            tmp = Integer.toHexString(0xFF and bytes[i].toInt())
            if (tmp.length == 1) {
                sign.append("0")
            }
            sign.append(tmp)
        }
        return sign.toString()
    }

    /**
     * The 32-byte MAC gives 64 hex characters.
     */
    @JvmStatic
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun hmacSHA256KT(data: String, key: String): String {
        val sha256HMAC = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec(key.toByteArray(), "HmacSHA256")
        sha256HMAC.init(secretKey)
        return byte2Hex(sha256HMAC.doFinal(data.toByteArray()))
    }

    /**
     * Strips whitespace from the Base64 key text, then decodes it as an X.509
     * SubjectPublicKeyInfo. It explicitly requests the "BC" provider, so a missing provider throws
     * NoSuchProviderException. PKCS#1 v1.5 padding limits input to the key size minus 11 bytes,
     * e.g. 245 UTF-8 bytes for a 2048-bit key.
     */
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
    fun rsaEncode(str: String, publicKeyStr: String): String { //公钥加密
        try {
            //base64编码的公钥
            val decodeStr = publicKeyStr.replace("\n","")
                .replace("\r","")
                .replace("\t","")
                .replace(" ","")
            var base64Decode = Base64.decode(decodeStr, Base64.DEFAULT)
            var keySpec = X509EncodedKeySpec(base64Decode)
            var keyFac = KeyFactory.getInstance("RSA")
            var pubKey = keyFac.generatePublic(keySpec)
            var cipher = Cipher.getInstance("RSA/None/PKCS1Padding", "BC")
            cipher.init(Cipher.ENCRYPT_MODE, pubKey)
            var bt = str.toByteArray(charset("UTF-8"))
            // NO_WRAP keeps the Base64 output on one line.
            var encodeBase64 = Base64.encodeToString(cipher.doFinal(bt), Base64.NO_WRAP)
            return encodeBase64
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * The key is encoded as UTF-8 but the content as ASCII, so non-ASCII characters in content are
     * replaced before signing. The result is 32 hex characters.
     */
    @JvmStatic
    fun toHMACMD5(content: String, keyString: String): String {
        try {
            val keyBytes = keyString.toByteArray(Charset.forName("UTF-8"))
            val secretKey = SecretKeySpec(keyBytes, "HmacMD5")
            val mac = Mac.getInstance("HmacMD5")
            mac.init(secretKey)
            val contentBytes = content.toByteArray(Charset.forName("ASCII"))
            val signatureBytes = mac.doFinal(contentBytes)
            val signature = StringBuffer()
            for (b in signatureBytes) {
                var hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) {
                    signature.append('0')
                }
                signature.append(hex)
            }
            return signature.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Same scheme as toHMACMD5, with a 64-byte MAC giving 128 hex characters.
     */
    @JvmStatic
    fun toHMACSHA512(content: String, keyString: String): String {
        try {
            val keyBytes = keyString.toByteArray(Charset.forName("UTF-8"))
            val secretKey = SecretKeySpec(keyBytes, "HmacSHA512")
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(secretKey)
            val contentBytes = content.toByteArray(Charset.forName("ASCII"))
            val signatureBytes = mac.doFinal(contentBytes)
            val signature = StringBuffer()
            for (b in signatureBytes) {
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) {
                    signature.append('0')
                }
                signature.append(hex)
            }
            return signature.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
