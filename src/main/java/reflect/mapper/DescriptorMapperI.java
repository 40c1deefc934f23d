/*
 * Kotlin Function1 singleton that casts its argument to w_2 and returns the result of
 * BlueCardController.renderDescriptor.
 */
package reflect.mapper;

import kotlin.jvm.functions.Function1;

class DescriptorMapperI implements Function1 {
    public static final DescriptorMapperI INSTANCE;

    public DescriptorMapperI() {
    }

    static {
        DescriptorMapperI descriptorMapperI = new DescriptorMapperI();
        INSTANCE = descriptorMapperI;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-w_2 argument throws ClassCastException.
        return BlueCardController.renderDescriptor((kotlin.reflect.jvm.internal.impl.descriptors.w_2) obj);
    }
}
