/*
 * Marks a DoorHandle that exposes a non-null receiver type of type U_2.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.types.U_2

interface ReceiverTypeProvider : DoorHandle {
    val receiverType: U_2
}
