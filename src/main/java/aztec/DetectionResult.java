/*
 * Carries an Aztec detection's sampled bits and corner points through DetectorResult. It also
 * holds whether the symbol is compact, plus its layer, data-block and codeword counts. AztecReader
 * reads its points and codeword count.
 */
package aztec;

import common.BitMatrix;
import common.DetectorResult;

import com.google.zxing.ResultPoint;

public final class DetectionResult extends DetectorResult {

   private final boolean compact;
   private final int nbLayers;
   private final int nbDatablocks;
   private final int nbCodewords;


   /**
    * Note the argument order: nbDatablocks comes before nbLayers.
    */
   public DetectionResult(BitMatrix bits, ResultPoint[] points, boolean compact, int nbDatablocks, int nbLayers, int nbCodewords) {
      super(bits, points);
      this.compact = compact;
      this.nbDatablocks = nbDatablocks;
      this.nbLayers = nbLayers;
      this.nbCodewords = nbCodewords;
   }

   public int getNbCodewords() {
      return this.nbCodewords;
   }

   public int getNbDatablocks() {
      return this.nbDatablocks;
   }

   public int getNbLayers() {
      return this.nbLayers;
   }

   public boolean isCompact() {
      return this.compact;
   }
}
