/*
 * Encodes a string as an Aztec symbol and renders it into a BitMatrix at least as large as the
 * requested size. encode reads optional charset, error-correction percentage and layer hints,
 * falling back to no charset, 33 and 0. encodeMatrix then checks the format, calls Encoder.encode,
 * and hands the resulting AztecCode to renderMatrix, which scales and centres it.
 */
package aztec;

import common.BitMatrix;
import encoder.AztecCode;
import encoder.Encoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements Writer {

   private static BitMatrix encodeMatrix(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
      // Any format other than AZTEC is rejected with IllegalArgumentException before encoding
      // starts.
      if(format != BarcodeFormat.AZTEC) {
         StringBuilder message = (new StringBuilder()).append("Can only encode AZTEC, but got ");
         String formatName = String.valueOf(format);
         String text = message.append(formatName).toString();
         throw new IllegalArgumentException(text);
      } else {
         AztecCode code = Encoder.encode(contents, eccPercent, layers, charset);
         return renderMatrix(code, width, height);
      }
   }

   private static BitMatrix renderMatrix(AztecCode code, int width, int height) {
      BitMatrix input = code.getMatrix();
      if(input == null) {
         throw new IllegalStateException();
      } else {
         int inputWidth = input.getWidth();
         int inputHeight = input.getHeight();
         // A requested size smaller than the symbol, including 0, is raised to the symbol's own
         // size, which gives multiple 1 and no padding.
         int outputWidth = Math.max(width, inputWidth);
         int outputHeight = Math.max(height, inputHeight);
         // Integer scaling makes each module a square block. For example, a 15x15 symbol asked for
         // at 100x80 gives multiple min(6,5)=5, leftPadding (100-75)/2=12 and topPadding
         // (80-75)/2=2.
         int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
         int leftPadding = (outputWidth - inputWidth * multiple) / 2;
         int topPadding = (outputHeight - inputHeight * multiple) / 2;
         BitMatrix output = new BitMatrix(outputWidth, outputHeight);
         int inputY = 0;

         for(int outputY = topPadding; inputY < inputHeight; outputY += multiple) {
            int inputX = 0;

            for(int outputX = leftPadding; inputX < inputWidth; outputX += multiple) {
               // Only set modules are painted; a new BitMatrix starts all clear, so unset modules
               // stay as background.
               if(input.get(inputX, inputY)) {
                  output.setRegion(outputX, outputY, multiple, multiple);
               }

               ++inputX;
            }

            ++inputY;
         }

         return output;
      }
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
      Charset charset = null;
      int layers = 0;
      int eccPercent = 33;
      if(hints != null) {
         EncodeHintType charsetType = EncodeHintType.CHARACTER_SET;
         if(hints.containsKey(charsetType)) {
            // Charset.forName throws for an unknown or malformed charset name.
            charset = Charset.forName(hints.get(charsetType).toString());
         }

         EncodeHintType eccType = EncodeHintType.ERROR_CORRECTION;
         if(hints.containsKey(eccType)) {
            // Hint values are read through toString and parsed, so a non-numeric value throws
            // NumberFormatException.
            eccPercent = Integer.parseInt(hints.get(eccType).toString());
         }

         EncodeHintType layersType = EncodeHintType.AZTEC_LAYERS;
         if(hints.containsKey(layersType)) {
            layers = Integer.parseInt(hints.get(layersType).toString());
         }
      }

      return encodeMatrix(contents, format, width, height, charset, eccPercent, layers);
   }
}
