/*
 * Declares three lookups of d values: a yes/no check by c_2 package and f_2 name, a nullable
 * lookup by b_2, and a listing of every d in a package.
 */
package app.descriptor.scope

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.c_2
import kotlin.reflect.jvm.internal.impl.name.f_2

interface ClassDescriptorFinder {
        fun hasClass(packageName: c_2, name: f_2): Boolean
        fun findClass(classId: b_2): d?
        fun getClassesInPackage(packageName: c_2): Collection<d>
    }
