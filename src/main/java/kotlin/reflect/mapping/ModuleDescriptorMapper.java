/*
 * A shared, stateless Function1 that casts its argument to a_2 and returns
 * OsdControlItem.mapModule's result; other argument types throw ClassCastException.
 */
package kotlin.reflect.mapping;

import kotlin.jvm.functions.Function1;

class ModuleDescriptorMapper implements Function1 {
    public static final ModuleDescriptorMapper INSTANCE = new ModuleDescriptorMapper();

    public ModuleDescriptorMapper() {
    }

    public final Object invoke(Object obj) {
        return OsdControlItem.mapModule((kotlin.reflect.jvm.internal.impl.descriptors.a_2) obj);
    }
}
