/*
 * Holds one annotation name, read once from o_2.a_2.T, that ExcludeAnnotatedFilter checks each
 * function against.
 */
package app.descriptor.scope

import kotlin.reflect.jvm.internal.impl.builtins.o_2
import kotlin.reflect.jvm.internal.impl.name.c_2

object AnnotationFqNames {
    private val ANNOTATION_FQ_NAME = o_2.a_2.T

    fun getAnnotationName(): c_2 {
        return ANNOTATION_FQ_NAME;
    }

}
