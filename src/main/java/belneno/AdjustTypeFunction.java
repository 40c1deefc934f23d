/*
 * A singleton Kotlin Function1 that casts its argument to M0_2 and returns
 * TypeTransforms.adjustType of it; other argument types throw ClassCastException.
 */
package belneno;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.M0_2;

class AdjustTypeFunction implements Function1 {
    public static final AdjustTypeFunction INSTANCE = new AdjustTypeFunction();

    public AdjustTypeFunction() {
    }

    @Override
    public Object invoke(Object o) {
        return TypeTransforms.adjustType((M0_2) o);
    }
}
