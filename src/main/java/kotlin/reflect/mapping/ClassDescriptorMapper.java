/*
 * Exposes OsdControlItem.mapClass as a shared, stateless Function1. invoke casts its argument to
 * c0_2, so any other type throws ClassCastException.
 */
package kotlin.reflect.mapping;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2;

class ClassDescriptorMapper implements Function1 {
    public static final ClassDescriptorMapper INSTANCE = new ClassDescriptorMapper();

    public ClassDescriptorMapper() {
    }

    public final Object invoke(Object obj) {
        return OsdControlItem.mapClass((c0_2) obj);
    }
}
