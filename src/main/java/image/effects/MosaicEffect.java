/*
 * Coarsens the image into 2×2 blocks over one to three passes, each pass shifting the block grid
 * by its pass index. Within a pass, darkenBlocks runs first and sets every block holding a pixel
 * below 150 to four fifths of its minimum. brightenBlocks then sets the remaining blocks to their
 * maximum. A darkened block ends below 150, so brightenBlocks counts all four of its pixels as
 * dark and leaves it alone, which means every visited block ends uniform.
 */
package image.effects;

import android.graphics.Rect;

class MosaicEffect implements ImageEffect {

    private int blockWidth = 2;
    private int blockHeight = 2;

    private void brightenBlocks(byte[] byteArray, int width, Rect rect, int horizontalOffset) {
        // The offset shifts both the row and the column start. Because the test is a strict <,
        // with length 4 and offset 0 only y = 0 is visited.
        for (int y = rect.top + horizontalOffset; y + blockHeight < rect.bottom; y += blockHeight) {
            for (int x = rect.left + horizontalOffset; x + blockWidth < rect.right; x += blockWidth) {
                int darkPixelCount = 0;
                int maxPixelValue = 0;

                for (int i = y; i < y + blockHeight; i++) {
                    for (int j = x; j < x + blockWidth; j++) {
                        byte pixel = byteArray[i * width + j];
                        if ((pixel & 0xFF) < 150) {
                            darkPixelCount++;
                        }

                        if ((pixel & 0xFF) > maxPixelValue) {
                            maxPixelValue = (pixel & 0xFF);
                        }
                    }
                }

                // A block counts as mostly bright when at most half its pixels are dark, so 2 of 4
                // pixels below 150 still brightens.
                if (darkPixelCount <= (blockWidth * blockHeight) / 2) {
                    for (int i = y; i < y + blockHeight; i++) {
                        for (int j = x; j < x + blockWidth; j++) {
                            byteArray[i * width + j] = (byte)maxPixelValue;
                        }
                    }
                }
            }
        }
    }

    private void darkenBlocks(byte[] byteArray, int width, Rect rect, int horizontalOffset) {
        for (int y = rect.top + horizontalOffset; y + blockHeight < rect.bottom; y += blockHeight) {
            for (int x = rect.left + horizontalOffset; x + blockWidth < rect.right; x += blockWidth) {
                int darkPixelCount = 0;
                int mean = 0;
                int min = Integer.MAX_VALUE;

                for (int i = y; i < y + blockHeight; i++) {
                    for (int j = x; j < x + blockWidth; j++) {
                        byte pixel = byteArray[i * width + j];
                        if ((pixel & 0xFF) < 150) {
                            darkPixelCount++;
                        }
                        mean += pixel & 0xFF;
                        if ((pixel & 0xFF) < min) {
                            min = pixel & 0xFF;
                        }
                    }
                }

                mean = mean / (blockHeight * blockWidth);
                // Blocks with no pixel below 150 are left for brightenBlocks.
                if (darkPixelCount == 0) {
                    continue;
                }
                for (int i = y; i < y + blockHeight; i++) {
                    for (int j = x; j < x + blockWidth; j++) {
                        // Division runs first, so min 149 gives 29 × 4 = 116.
                        byteArray[i * width + j] = (byte)(min/5*4);
                    }
                }
            }
        }
    }

    @Override
    public byte[] apply(byte[] byteArray, int width, int length) {
        int numPasses = (int) (Math.random() * 3) + 1;
        // Rect(left, top, right, bottom) spans the whole image, and byteArray must hold at least
        // width × length bytes.
        Rect rect = new Rect(0,0,width,length);
        for (int i = 0; i < numPasses; i++) {
            darkenBlocks(byteArray,width,rect, i);
            brightenBlocks(byteArray,width,rect, i);
        }
        return byteArray;
    }
}
