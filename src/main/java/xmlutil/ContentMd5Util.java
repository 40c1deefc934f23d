package xmlutil;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Base64 text (no line breaks) and the Content-MD5 form (Base64 of the MD5 digest).
 */
public class ContentMd5Util {

   public static String encode(byte[] data) {
      return Base64.encodeToString(data, Base64.NO_WRAP);
   }

   public static String base64Encode(byte[] data) {
      return encode(data);
   }

   /**
    * Base64 of the MD5 digest of data; null if MD5 is unavailable.
    */
   public static String contentMd5(byte[] data) {
      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         return encode(md.digest(data));
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }
}
