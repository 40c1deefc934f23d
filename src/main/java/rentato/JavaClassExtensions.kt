/*
 * Declares hooks that, for a class descriptor in a given context, list the names of its fields,
 * functions and nested classes, add members that match a name into a collection the caller owns,
 * add constructors, and return a supertype value built from the one passed in. The add methods
 * return nothing and report only by filling the given collection. The companion keeps one shared
 * JavaClassExtensionsImpl, built once from r_2.k(), which getEmpty hands back the same way on
 * every call.
 */
package rentato

import kotlin.collections.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.z_2
import kotlin.reflect.jvm.internal.impl.descriptors.r0_2
import kotlin.reflect.jvm.internal.impl.name.f

interface JavaClassExtensions {
    fun getFieldNames(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2): List<f>
    fun getFunctionNames(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2): List<f>
    fun getNestedClassNames(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2): List<f>

    fun addFieldsByName(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2, name: f, result: MutableCollection<r0_2>)
    fun addFunctionsByName(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2, name: f, result: MutableCollection<r0_2>)
    fun addConstructors(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2, result: MutableList<c_2>)
    fun addNestedClassesByName(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2, name: f, result: MutableList<d_2>)

    fun resolveSupertypes(c: kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2, classDescriptor: d_2, supertypes: z_2): z_2

    companion object {
        private val EMPTY: JavaClassExtensionsImpl = JavaClassExtensionsImpl(r_2.k())

        fun getEmpty(): JavaClassExtensionsImpl = EMPTY
    }
}
