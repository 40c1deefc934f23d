/*
 * Declares the member queries for a classDescriptor of type d: constructors, type aliases,
 * functions matching an f_2 name, and all function names. EmptyClassMembersProvider answers every
 * query with an empty list and ignores its arguments, so it can stand in wherever a provider is
 * required but no members should appear.
 */
package app.descriptor.scope

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.U_2

    interface ClassMembersProvider {
        fun getConstructors(classDescriptor: d) : Collection<c_2>
        fun getTypeAliases(classDescriptor: d): Collection<U_2>
        fun getFunctions(name: f_2, classDescriptor: d) : Collection<c0_2>
        fun getFunctionNames(classDescriptor: d): Collection<f_2>

        object EmptyClassMembersProvider : ClassMembersProvider {
            override fun getConstructors(classDescriptor: d): Collection<c_2> = emptyList()
            override fun getTypeAliases(classDescriptor: d): Collection<U_2> = emptyList()
            override fun getFunctions(name: f_2, classDescriptor: d): Collection<c0_2> =
                emptyList()

            override fun getFunctionNames(classDescriptor: d): Collection<f_2> = emptyList()
        }
    }
