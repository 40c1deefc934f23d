package com.mm.android.dhqrscanner.nbzxing.core.zxing;

/**
 * Stand-in for the NBZxing camera scanning library's code families (not served here).
 */
public enum ScanTypeConfig {
    TWO_DIMENSION
}
