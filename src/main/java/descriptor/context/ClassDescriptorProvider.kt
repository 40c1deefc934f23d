/*
 * Marks a DoorHandle that exposes the ClassDescriptor it is built around.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorProvider : DoorHandle {
    val classDescriptor: ClassDescriptor
}
