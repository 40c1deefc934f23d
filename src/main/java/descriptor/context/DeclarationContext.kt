/*
 * Wraps a declaration descriptor of type a_2 as a named ActivityStack entry, exposes the
 * descriptor publicly and prints it after a fixed Cxt label.
 */
package descriptor.context

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.U_2

/**
 * 以声明描述符为上下文的接收者
 */

class DeclarationContext(

    val declarationDescriptor: a_2,

    receiverType: U_2,

    override val name: f_2?,

    activityStack: DoorHandle?,

) : descriptor.context.ActivityStack(receiverType, activityStack), NamedContext {

    override fun toString(): String =
        "${"Cxt"} { $declarationDescriptor }"

}
