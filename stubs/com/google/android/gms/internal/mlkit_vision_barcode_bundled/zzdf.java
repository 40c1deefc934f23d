package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): an immutable byte
 * string; zzb is the empty one. The stand-in decodes nothing and finds no code.
 */
public final class zzdf {
    public static final zzdf zzb = new zzdf(new byte[0]);

    private final byte[] bytes;

    public zzdf(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
