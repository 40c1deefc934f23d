package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): a nested message
 * type that the callers only hold in a field. The stand-in decodes nothing and finds no code.
 */
public class D2_2 {
}
