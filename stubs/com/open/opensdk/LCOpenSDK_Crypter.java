// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Crypter (outside code, not served): part of the open SDK that talks to the devices and their cloud.
// Its device-info seal is done for real and self-consistent, with the tree's own AESHelper (AES/CBC under a key derived from the device id
// and the app secret), as Base64 text in the caller's buffer; decryptDeviceInfo is its inverse. The other members reach nothing.
package com.open.opensdk;

import android.util.Base64;

import com.mm.android.care.common.utils.AESHelper;

import java.util.Arrays;

public class LCOpenSDK_Crypter implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final int DECRYPT_SUCCESS = 0;
    public static final int DECRYPT_BUFF_NOT_ENOUGH = 1;

    /**
     * Opens what encryptDeviceInfo sealed for the device and app secret into out (its length into
     * outLen[0]); false, with nothing written, for text that isn't such a seal or a buffer too small.
     */
    public static boolean decryptDeviceInfo(String sealed, String deviceId, String appSecret, byte[] out, int[] outLen) {
        try {
            byte[] plain = AESHelper.decrypt(Base64.decode(sealed, Base64.NO_WRAP), deviceId + "/" + appSecret);
            return copy(plain, out, outLen);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean decryptIOTPlayInfo(String arg0, String arg1, String arg2, byte[] arg3, int[] arg4) { return false; }
    public static boolean decryptPlayCode(String arg0, String arg1, String arg2, byte[] arg3, int[] arg4) { return false; }
    public static boolean encryptDevPwd(byte[] arg0, int arg1, byte[] arg2, int arg3, String arg4, byte[] arg5, int[] arg6) { return false; }

    /**
     * Seals the first length bytes of content for the device and app secret: the Base64 text of the
     * cipher, into out (its length into outLen[0]), which the callers size for it ((length / 16 + 1)
     * blocks of 16, times 4/3, plus 5); false, with nothing written, when it doesn't fit.
     */
    public static boolean encryptDeviceInfo(byte[] content, int length, String deviceId, String appSecret, byte[] out, int[] outLen) {
        try {
            byte[] sealed = AESHelper.encrypt(Arrays.copyOf(content, length), deviceId + "/" + appSecret);
            return copy(Base64.encode(sealed, Base64.NO_WRAP), out, outLen);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean copy(byte[] bytes, byte[] out, int[] outLen) {
        if (out == null || bytes.length > out.length) return false;
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        outLen[0] = bytes.length;
        return true;
    }
}
