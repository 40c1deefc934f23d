/*
 * Builder for DefaultSettings with no setters. Its only constructor passes the shared default
 * instance to b1_2.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class DefaultSettingsBuilder extends b1_2<DefaultSettings, DefaultSettingsBuilder> implements J1_2 {
    DefaultSettingsBuilder(Logger2 marker) {
        super(DefaultSettings.defaultInstance);
    }
}
