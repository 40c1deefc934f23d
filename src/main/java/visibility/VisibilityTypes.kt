/*
 * Holds one shared anonymous a_2.a_3 subclass instance typed with DefaultVisibility, created when
 * the object is first used.
 */
package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.a_2

object VisibilityTypes {
    val typeToken: a_2.a_3<DefaultVisibility> = object : a_2.a_3<DefaultVisibility>() {}
}
