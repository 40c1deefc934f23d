/*
 * Analyzer contract: a boolean query, plus analysis of one ImageProxy frame.
 */
package qrscan;

import androidx.camera.core.ImageProxy;

public interface ScanCallback {
    boolean shouldAnalyze();
    void analyze(ImageProxy proxy);
}
