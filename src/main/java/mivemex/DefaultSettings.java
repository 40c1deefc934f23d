package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;

public final class DefaultSettings extends g1_2<DefaultSettings, DefaultSettingsBuilder> implements J1_2 {
    static final DefaultSettings defaultInstance;

    static {
        DefaultSettings instance = new DefaultSettings();
        defaultInstance = instance;
        g1_2.C(DefaultSettings.class, instance);
    }

    private DefaultSettings() {
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // Method 1 yields byte 1 unconditionally. Method 2, and values outside 1 to 6, yield null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                // With no fields, g1_2.z receives a null array rather than an empty one;
                // EmptyPayload passes null the same way.
                return g1_2.z(defaultInstance, "", (Object[])null);
            }
            case 3: {
                return new DefaultSettings();
            }
            case 4: {
                return new DefaultSettingsBuilder((Logger2)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
