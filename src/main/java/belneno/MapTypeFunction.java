/*
 * A singleton Kotlin Function1 that casts its argument to M0_2 and returns TypeTransforms.mapType
 * of it; other argument types throw ClassCastException.
 */
package belneno;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.M0_2;

class MapTypeFunction implements Function1 {
    public static final MapTypeFunction INSTANCE = new MapTypeFunction();

    public MapTypeFunction() {
    }

    @Override
    public Object invoke(Object o) {
        return TypeTransforms.mapType((M0_2) o);
    }
}
