package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Stand-in for a class of ML Kit's bundled barcode decoder (not served here): the base of its
 * message builders. b is the message being built, t() readies it for a change, g() hands it out.
 * The stand-in decodes nothing and finds no code.
 */
public abstract class b1_2<MessageType extends g1_2<MessageType, BuilderType>, BuilderType extends b1_2<MessageType, BuilderType>> {
    protected MessageType b;

    @SuppressWarnings("unchecked")
    protected b1_2(MessageType defaultInstance) {
        this.b = (MessageType) defaultInstance.I(4, null, null);
    }

    protected void t() {
    }

    public final MessageType g() {
        return b;
    }
}
