/*
 * Implements SamWithReceiverResolver. It keeps the given resolvers and a resolverCache field
 * obtained from storageManager.h, with type arguments d_2 and nullable j0_2.
 */
package sam.receiver

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.j0_2

internal class SamWithReceiverResolverImpl(
    storageManager: StorageManager,
    private val samWithReceiverResolvers: Iterable<Any>
) : SamWithReceiverResolver {
    private val resolverCache = storageManager.h<d_2, j0_2?>()
}
