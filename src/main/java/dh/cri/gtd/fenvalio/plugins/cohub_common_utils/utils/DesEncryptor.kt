/*
 * Encrypts a string with a DES key and returns the ciphertext as single-line Base64 text. The
 * caller chooses the cipher transformation, and the same key bytes serve as both the DES key and
 * the IV.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec

object DesEncryptor {

    fun encrypt(toBeEncryptedCode: String, desKey: ByteArray, transformation: String): String {
        var encryptStr = ""
        try {
            val cipher: Cipher = Cipher.getInstance(transformation)
            val desKeySpec = DESKeySpec(desKey)
            val keyFactory: SecretKeyFactory = SecretKeyFactory.getInstance("DES")
            val key: SecretKey = keyFactory.generateSecret(desKeySpec)
            // The key bytes are reused as the IV, so any transformation that takes an IV gets
            // exactly the key material as its IV.
            val ivParameterSpec = IvParameterSpec(desKey)
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
            val encryptBytes = cipher.doFinal(
                toBeEncryptedCode.toByteArray(Charset.forName("UTF-8"))
            )
            encryptStr = Base64.encodeToString(encryptBytes, Base64.DEFAULT)
            // Base64.DEFAULT wraps its output with line breaks, so these are removed to return one
            // unbroken line.
            encryptStr = encryptStr.replace("[\n\r]".toRegex(), "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Failures are only printed, so callers receive an empty string instead of an exception.
        return encryptStr
    }

}
