/*
 * Finds the descriptor for a Java class by one of three routes. A source-origin class with a known
 * fqName is looked up in javaResolverCache. A nested class is found by first resolving its outer
 * class recursively, then looking up its name in the value from D() on that result. Anything else
 * goes through the package fragment for its package. Any failing step gives null.
 */
package rentato

import javamodel.JavaClass
import kotlin.collections.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

class JavaClassDescriptorResolver(
    val packageFragmentProvider: LazyJavaPackageFragmentProvider,
    private val javaResolverCache: kotlin.reflect.jvm.internal.impl.load.java.components.d_2,
) {

    fun resolveClassDescriptor(javaClass: JavaClass): d_2? {
        val fqName = javaClass.getFqName()

        // This case is checked first, so it applies even to nested source classes.
        if (fqName != null && javaClass.getLightClassOriginKind() == LightClassOriginKind.SOURCE) {
            return javaResolverCache.d(fqName)
        }

        val outerClass = javaClass.getOuterClass()
        if (outerClass != null) {
            // Recurses up the chain of outer classes; a null anywhere ends the whole lookup with
            // null.
            val outerClassDescriptor = resolveClassDescriptor(outerClass) ?: return null
            val scope = outerClassDescriptor.D()
            return scope.f(
                javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER
            ) as? d_2
        }

        // Reached only for a top-level class; without an fqName it cannot be placed in a package.
        if (fqName == null) return null;
        val fqName2 = fqName.e()
        val fragment = r_2.j0(packageFragmentProvider.a(fqName2)) as LazyJavaPackageFragment?
        return fragment?.I0(javaClass)
    }
}
