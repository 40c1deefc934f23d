/*
 * Reads a version header, then parses a package fragment only if that version is compatible;
 * otherwise the fragment is null. The stream is closed by use on return.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import java.io.InputStream

fun InputStream.readPackageFragment(): Pair<ProtoBuf.PackageFragment?, BinaryVersion> {
    use { stream ->
        val version = BinaryVersion.readVersion(stream)
        val packageFragment: ProtoBuf.PackageFragment? = if (version.isCompatibleWithCurrent()) {
            val registry = ExtensionRegistryLite.newInstance()
            ProtoExtensionsInstaller.registerExtensions(registry)
            // Parsing continues from where readVersion stopped, using the extension registry
            // filled just above.
            ProtoBuf.PackageFragment.parseFrom(stream, registry)
        } else {
            null
        }
        return packageFragment to version
    }
}
