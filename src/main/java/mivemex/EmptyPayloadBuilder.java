/*
 * Builder without setters for EmptyPayload. Constructing it reads EmptyPayload.defaultInstance,
 * which runs that class's static initializer first if it has not yet run.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class EmptyPayloadBuilder extends b1_2<EmptyPayload, EmptyPayloadBuilder> implements J1_2 {
    EmptyPayloadBuilder(EmptyPayloadMarker marker) {
        super(EmptyPayload.defaultInstance);
    }
}
