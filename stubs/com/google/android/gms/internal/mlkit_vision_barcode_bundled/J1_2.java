package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): the marker of its
 * internal message types. The stand-in decodes nothing and finds no code.
 */
public interface J1_2 {
}
