package com.mm.android.dhqrscanner.nbzxing.core;

/**
 * Stand-in for the NBZxing camera scanning library's scan settings (not served here).
 * analyzerEnabled tells whether the extra frame analysers run beside the decoder.
 */
public class ScanConfig {
    public static boolean analyzerEnabled = true;
}
