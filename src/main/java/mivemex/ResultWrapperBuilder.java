/*
 * ResultWrapper.I case 4 creates this builder with a null AppLog argument. It has no setters.
 */
package mivemex;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b1_2;

public final class ResultWrapperBuilder extends b1_2<ResultWrapper, ResultWrapperBuilder> implements J1_2 {
    ResultWrapperBuilder(AppLog marker) {
        super(ResultWrapper.defaultInstance);
    }
}
