/*
 * Keys a context on its class descriptor alone: equals and hashCode ignore the root, so two
 * contexts that share a descriptor compare equal.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.f0_2

open class ClassDescriptorContext(

    final override val classDescriptor: ClassDescriptor,

    root: ClassDescriptorContext?

) : DoorHandle, ClassDescriptorProvider {

    /**
     * A null root makes this context its own root.
     */
    private val root: ClassDescriptorContext = root ?: this

    private val sourceDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): f0_2 = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean =
        classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor

    override fun hashCode(): Int =
        classDescriptor.hashCode()

    override fun toString(): String =
        "Class{$type}"
}
