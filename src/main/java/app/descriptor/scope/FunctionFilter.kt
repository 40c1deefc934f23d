/*
 * Decides per class and function whether a function is kept: AcceptAllFunctionsFilter keeps every
 * one, and ExcludeAnnotatedFilter keeps one only when the g0 check of its annotations against the
 * name from AnnotationFqNames returns false.
 */
package app.descriptor.scope

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.d

interface FunctionFilter {
        fun accept(classDescriptor: d, functionDescriptor: c0_2): Boolean

        object AcceptAllFunctionsFilter : FunctionFilter {
            override fun accept(classDescriptor: d, functionDescriptor: c0_2): Boolean = true
        }

        object ExcludeAnnotatedFilter : FunctionFilter {
            override fun accept(classDescriptor: d, functionDescriptor: c0_2): Boolean {
                // 过滤掉带有指定注解的函数
                return !functionDescriptor.annotations.g0(AnnotationFqNames.getAnnotationName())
            }
        }

    }
