/*
 * Wraps a class descriptor as a named ActivityStack entry; the receiver type and the DoorHandle
 * argument go to ActivityStack, and only toString reads the descriptor.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.U_2

/**
 * 以类描述符为上下文的接收者
 */

class ClassContext(

    private val classDescriptor: ClassDescriptor,

    receiverType: U_2,

    override val name: f_2?,

    activityStack: DoorHandle?

) : descriptor.context.ActivityStack(receiverType, activityStack), NamedContext {

    override fun toString(): String =
        "${type}: Ctx { $classDescriptor }"
}
