/*
 * Implements SamResolver by holding the supplied resolver iterable and a cache object, created
 * once at construction through the storage manager's g call, so each instance owns its own cache.
 */
package app.sam

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.types.f0_2

class SamResolverCache(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamResolver {

    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    private val cache: b_2<d, f0_2> = storageManager.g()

}
