package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): a list of messages
 * in a message; d() tells whether it may be changed. The stand-in decodes nothing and finds no
 * code.
 */
public class n1_2<E> extends ArrayList<E> {
    private final boolean modifiable;

    n1_2(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean d() {
        return modifiable;
    }

    @Override
    public boolean add(E element) {
        if (!modifiable) throw new UnsupportedOperationException();
        return super.add(element);
    }
}
