/*
 * A shared, stateless Function1 whose invoke casts its argument to V_2 and forwards it to
 * OsdControlItem.mapPackage; a wrong type throws ClassCastException.
 */
package kotlin.reflect.mapping;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.V_2;

class PackageDescriptorMapper implements Function1 {
    public static final PackageDescriptorMapper INSTANCE = new PackageDescriptorMapper();

    public PackageDescriptorMapper() {
    }

    public final Object invoke(Object obj) {
        return OsdControlItem.mapPackage((V_2) obj);
    }
}
