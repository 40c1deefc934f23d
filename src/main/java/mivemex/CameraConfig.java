/*
 * Defines a message type with twelve instance fields and one shared default instance, which the
 * static block builds and registers with g1_2.C. Each new instance, including those made by case 3
 * of I, starts from the constructor defaults. CameraConfigBuilder writes only bitField, background
 * and regions. Those are the package-private fields; the rest are private.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class CameraConfig extends g1_2<CameraConfig, CameraConfigBuilder> implements J1_2 {
    static final CameraConfig defaultInstance;
    int bitField;
    private D2_2 lens;
    private String name;
    zzdf background;
    ScanRegions regions;
    private int maxResults;
    private float minScore;
    private float scoreStep;
    private int mode;
    private int width;
    private int depth;
    private int quality;

    public static CameraConfigBuilder newBuilder() {
        return defaultInstance.n();
    }

    static {
        // The instance is stored in defaultInstance before g1_2.C receives it. newBuilder and the
        // builder constructor both read that field, so they depend on this block having run.
        CameraConfig instance = new CameraConfig();
        defaultInstance = instance;
        g1_2.C(CameraConfig.class, instance);
    }

    private CameraConfig() {
        this.name = "";
        this.background = zzdf.zzb;
        this.maxResults = 10;
        this.minScore = 0.5F;
        this.scoreStep = 0.05F;
        this.mode = 1;
        this.width = 320;
        this.depth = 4;
        this.quality = 2;
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        // Because the switch subtracts one, method 1 returns byte 1 whatever the fields hold.
        // Method 2, and any code outside 1 to 6, returns null.
        switch (method - 1) {
            case 0: {
                return Byte.valueOf((byte)1);
            }
            case 1:
            default: {
                return null;
            }
            case 2: {
                Object[] fields = new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""};
                return g1_2.z(defaultInstance, "", fields);
            }
            case 3: {
                return new CameraConfig();
            }
            case 4: {
                return new CameraConfigBuilder((CameraConfigMarker)null);
            }
            case 5: {
                return defaultInstance;
            }
        }
    }
}
