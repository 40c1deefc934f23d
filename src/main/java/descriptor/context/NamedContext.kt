/*
 * Marks a DoorHandle that carries a name, which may be null.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.name.f_2

interface NamedContext : DoorHandle {
    val name: f_2?
}
