/*
 * Adds protobuf-lite extension reads that return null instead of failing, so callers need no
 * separate presence or count check.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite

public fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, T>): T? {
    return if (hasExtension(extension)) getExtension(extension) else null
}

public fun <M : GeneratedMessageLite.ExtendableMessage<M>, T> GeneratedMessageLite.ExtendableMessage<M>.getRepeatedExtensionOrNull(extension: GeneratedMessageLite.GeneratedExtension<M, List<T>>, index: Int): T? {
    // An index equal to or above the extension count gives null. With a count of 2, index 2
    // returns null.
    return if (index < getExtensionCount(extension)) getExtension(extension, index) else null
}
