/*
 * Encodes a string as a PDF417 barcode BitMatrix. encode rejects other formats and copies hints
 * into a Pdf417Encoder and local defaults: margin 30, error correction level 2 and auto ECI off.
 * encodeAndScale encodes the text and builds the module pattern at base scale. It rotates the
 * pattern when the requested box's orientation differs from the symbol's and picks the largest
 * whole-number scale that fits. It then regenerates the pattern at that scale, and buildBitMatrix
 * copies it into a matrix with the margin on every side.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.Writer;
import com.google.zxing.pdf417.encoder.Compaction;
import cf.Pdf417Dimensions;
import cf.Pdf417Encoder;
import qe.BitMatrix;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {
   private static BitMatrix buildBitMatrix(byte[][] input, int margin) {
      // Every input row must be at least as long as row 0. For example, a 3-wide, 2-tall input
      // with margin 30 gives a 63 by 62 matrix.
      BitMatrix matrix = new BitMatrix(input[0].length + 2 * margin, input.length + 2 * margin);
      matrix.d();
      // rows are written from the bottom of the matrix upwards
      int yOutput = matrix.o() - margin - 1;

      for(int y = 0; y < input.length; ++y, --yOutput) {
         byte[] bytes = input[y];

         for(int x = 0; x < input[0].length; ++x) {
            // Only bytes equal to 1 set a module; every other value leaves it clear.
            if (bytes[x] == 1) {
               matrix.v(x + margin, yOutput);
            }
         }
      }

      return matrix;
   }

   private static BitMatrix encodeAndScale(Pdf417Encoder encoder, String contents, int errorCorrectionLevel, int width, int height, int margin, boolean autoECI) throws WriterException {
      encoder.e(contents, errorCorrectionLevel, autoECI);
      // Called with 1 and 4; the scaled call below keeps the second argument at four times the
      // first.
      byte[][] originalScale = encoder.f().b(1, 4);
      boolean rotated = false;
      // Rotates when exactly one condition holds: either the box is taller than wide or the
      // pattern is taller than wide. For example, a 400x200 box with a 100-column, 30-row pattern
      // gives false ^ false, so there is no rotation.
      if (height > width ^ originalScale[0].length < originalScale.length) {
         originalScale = rotate90(originalScale);
         rotated = true;
      }

      // Integer division, so the pattern never overflows the box. With width 400 and 100 columns,
      // scaleX is 4; with height 200 and 30 rows, scaleY is 6; the chosen scale is 4.
      int scaleX = width / originalScale[0].length;
      int scaleY = height / originalScale.length;
      int scale = Math.min(scaleX, scaleY);
      byte[][] scaled;
      // A scale of 1 or 0, meaning the box is smaller than the pattern, keeps the base pattern, so
      // the output can exceed the requested size.
      if (scale > 1) {
         // The pattern is rebuilt at the new scale in the symbol's own orientation, so it must be
         // rotated again if the base pattern was.
         scaled = encoder.f().b(scale, scale * 4);
         if (rotated) {
            scaled = rotate90(scaled);
         }

         return buildBitMatrix(scaled, margin);
      } else {
         return buildBitMatrix(originalScale, margin);
      }
   }

   /**
    * Rotates clockwise and swaps the dimensions: input row r becomes column length - 1 - r. For
    * example, [[a,b,c],[d,e,f]] becomes [[d,a],[e,b],[f,c]].
    */
   private static byte[][] rotate90(byte[][] input) {
      byte[][] result = (byte[][])Array.newInstance(Byte.TYPE, input[0].length, input.length);

      for(int row = 0; row < input.length; ++row) {
         int newX = input.length - row - 1;

         for(int y = 0; y < input[0].length; ++y) {
            result[y][newX] = input[row][y];
         }
      }

      return result;
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
      if (format != BarcodeFormat.PDF_417) {
         throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
      } else {
         Pdf417Encoder encoder = new Pdf417Encoder();
         boolean autoECI = false;
         int margin = 30;
         int errorCorrectionLevel = 2;
         // Most hints are read through toString() and parsed, so they may be strings or typed
         // values. Invalid numbers, unknown Compaction names or unknown charsets throw.
         // PDF417_DIMENSIONS must be an actual Pdf417Dimensions.
         if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
               encoder.h(Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }

            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
               encoder.i(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }

            Pdf417Dimensions dimensions;
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
               dimensions = (Pdf417Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
               // The dimension getters are passed in a, c, b, d order.
               encoder.j(dimensions.a(), dimensions.c(), dimensions.b(), dimensions.d());
            }

            if (hints.containsKey(EncodeHintType.MARGIN)) {
               margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }

            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
               errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }

            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
               Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
               encoder.k(encoding);
            }

            if (hints.containsKey(EncodeHintType.PDF417_AUTO_ECI)) {
               autoECI = Boolean.parseBoolean(hints.get(EncodeHintType.PDF417_AUTO_ECI).toString());
            }
         }

         return encodeAndScale(encoder, contents, errorCorrectionLevel, width, height, margin, autoECI);
      }
   }
}
