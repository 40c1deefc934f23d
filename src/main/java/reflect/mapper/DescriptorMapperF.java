/*
 * Kotlin Function1 singleton that casts its argument to w_2 and returns the result of
 * BlueCardController.fromDescriptor.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class DescriptorMapperF implements Function1 {
    public static final DescriptorMapperF INSTANCE;

    public DescriptorMapperF() {
    }

    static {
        DescriptorMapperF descriptorMapperF = new DescriptorMapperF();
        INSTANCE = descriptorMapperF;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-w_2 argument throws ClassCastException.
        return BlueCardController.fromDescriptor((kotlin.reflect.jvm.internal.impl.descriptors.w_2) obj);
    }
}
