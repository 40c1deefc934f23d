package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;

public final class ResultWrapper extends g1_2<ResultWrapper, ResultWrapperBuilder> implements J1_2 {
    static final ResultWrapper defaultInstance;
    private int bitField;
    private Object payload;

    static {
        ResultWrapper instance = new ResultWrapper();
        defaultInstance = instance;
        g1_2.C(ResultWrapper.class, instance);
    }

    private ResultWrapper() {
        // bitField starts at 0, so no bit is set. payload is never assigned here and stays null.
        this.bitField = 0;
    }

    // Protobuf-lite dispatch: 1 = initialized flag, 3 = message info, 4 = new instance, 5 = new builder, 6 = default instance
    @Override
    protected final Object I(int method, Object arg0, Object arg1) {
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                // Two string entries come before the three class literals, and g1_2.z receives
                // them in this order.
                Object[] fields = new Object[]{"", "", EmptyPayload.class, DefaultSettings.class, ScanOptions.class};
                return g1_2.z(defaultInstance, "", fields);
            case 3:
                return new ResultWrapper();
            case 4:
                return new ResultWrapperBuilder((AppLog)null);
            case 5:
                return defaultInstance;
        }
    }
}
