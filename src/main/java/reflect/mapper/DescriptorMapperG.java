/*
 * Kotlin Function1 singleton that casts its argument to w_2 and returns the result of
 * BlueCardController.resolveDescriptor.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class DescriptorMapperG implements Function1 {
    public static final DescriptorMapperG INSTANCE;

    public DescriptorMapperG() {
    }

    static {
        DescriptorMapperG descriptorMapperG = new DescriptorMapperG();
        INSTANCE = descriptorMapperG;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-w_2 argument throws ClassCastException.
        return BlueCardController.resolveDescriptor((kotlin.reflect.jvm.internal.impl.descriptors.w_2) obj);
    }
}
