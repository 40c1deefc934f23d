package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): a list of floats in
 * a message; d() tells whether it may be changed, x adds a value. The stand-in decodes nothing
 * and finds no code.
 */
public class l1_2 extends ArrayList<Float> {
    private final boolean modifiable;

    l1_2(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean d() {
        return modifiable;
    }

    public void x(float value) {
        if (!modifiable) throw new UnsupportedOperationException();
        add(value);
    }
}
