/*
 * Static string helpers: MD5 and SHA-256 digests as lowercase hex, an MD5 digest encoded through
 * ContentMd5Util, text between two markers, and random alphanumeric strings. Each digest method
 * hashes getBytes() output in the platform default charset. If the algorithm is unavailable, it
 * prints the stack trace and returns null.
 */
package xmlutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class StringUtils2 {
   /**
    * Created on the first randomAlphanumeric call and reused by later calls.
    */
   private static Random random;

   public static String md5HexEncoded(String plainText) {
      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         byte[] digest = md.digest(plainText.getBytes());
         // The raw 16-byte digest is formatted by ContentMd5Util.encode rather than by the hex
         // loop used in md5Hex.
         String encoded = ContentMd5Util.encode(digest);
         return encoded;
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns the text after the first open marker up to the next close marker, or null if either
    * marker is missing. For example, "a[b]c" with "[" and "]" gives start 2, end 3 and result "b".
    */
   public static String substringBetween(String str, String open, String close) {
      int start = str.indexOf(open);
      if (start < 0) {
         return null;
      } else {
         start += open.length();
         int end = str.indexOf(close, start);
         if (end < 0) {
            return null;
         } else {
            String result = str.substring(start, end);
            return result;
         }
      }
   }

   public static String sha256Hex(String plainText) {
      try {
         MessageDigest mda = MessageDigest.getInstance("SHA-256");
         byte[] digesta = mda.digest(plainText.getBytes());
         StringBuilder sb = new StringBuilder(digesta.length * 2);

         for(byte b : digesta) {
            int v = b & 255;
            // Pads single-digit bytes, so 0x0a becomes "0a" and the result is always 64 characters
            // long.
            if (v < 16) {
               sb.append("0");
            }

            sb.append(Integer.toHexString(v));
         }

         return sb.toString();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String md5Hex(String plainText) {
      try {
         MessageDigest mda = MessageDigest.getInstance("MD5");
         byte[] digesta = mda.digest(plainText.getBytes());
         StringBuilder sb = new StringBuilder(digesta.length * 2);

         for(byte b : digesta) {
            int v = b & 255;
            // Same padding as sha256Hex, giving 32 characters for the 16-byte MD5 digest.
            if (v < 16) {
               sb.append("0");
            }

            sb.append(Integer.toHexString(v));
         }

         return sb.toString();
      } catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
         return null;
      }
   }

   public static String randomAlphanumeric(int length) {
      if (random == null) {
         random = new Random();
      }

      // Each of the 62 characters is equally likely at every position; a length of 0 or less
      // returns "".
      String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
      String result = "";

      for(int i = 0; i < length; ++i) {
         char c = chars.charAt(random.nextInt(chars.length()));
         result = result + c;
      }

      return result;
   }
}
