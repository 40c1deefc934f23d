/*
 * Holds a set of annotation class ids and checks a class for one annotation by handing it a
 * visitor. The visitor flips a shared BooleanRef when it is called with the matching id.
 */
package app.metadata

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

object MetadataAnnotations {
    val repeatableAnnotationId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    /**
     * Turns the six annotation names into top-level ClassIds, and the final toSet drops any
     * duplicates.
     */
    val annotationClassIds = setOf(
        JvmAnnotationNames.a,
        JvmAnnotationNames.l,
        JvmAnnotationNames.m,
        JvmAnnotationNames.d,
        JvmAnnotationNames.f_3,
        JvmAnnotationNames.i
    )
        .map(ClassId::topLevel)
        .toSet()

    /** Returns whether [klass] carries the annotation identified by `s_2.a.a()`. */
    fun hasMetadataAnnotation(klass: p_2): Boolean {
        // A mutable box lets the visitor report back, and it stays false unless c sees the
        // matching id.
        val ref = Ref.BooleanRef()

        klass.d(AnnotationFinder(ref), null)

        return ref.element
    }

    private class AnnotationFinder(val ref: Ref.BooleanRef) : p_2.c_2 {
        override fun a() {}
        override fun c(classId: ClassId, source: s0_2): p_2.a_2? {
            if (classId == s_2.a.a()) {
                ref.element = true
            }
            return null
        }
    }
}
