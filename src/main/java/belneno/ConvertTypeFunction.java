/*
 * A singleton Kotlin Function1 that casts its argument to M0_2 and returns
 * TypeTransforms.convertType of it; other argument types throw ClassCastException.
 */
package belneno;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.M0_2;

class ConvertTypeFunction implements Function1 {
    public static final ConvertTypeFunction INSTANCE = new ConvertTypeFunction();

    public ConvertTypeFunction() {
    }

    @Override
    public Object invoke(Object o) {
        return TypeTransforms.convertType((M0_2) o);
    }
}
