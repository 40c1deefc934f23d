package descriptor.factory

import descriptor.model.ModuleKey
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2

/**
 * An [s0_2] that wraps a [ModuleKey].
 */
interface ProviderDescriptor : s0_2 {
    /**
     * The key this descriptor wraps.
     */
    val provider: ModuleKey
}
