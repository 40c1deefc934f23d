/*
 * Resolves indices against a protobuf string table and qualified-name table. Each qualified-name
 * entry points to a short name in the string table and to its parent entry. A full name is rebuilt
 * by following the parents until -1 is reached. Both getQualifiedName and isLocal repeat that walk
 * through resolveParts.
 */
package metadata

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

public class NameResolverImpl(strings: ProtoBuf.StringTable, qualifiedNames: ProtoBuf.QualifiedNameTable) : NameResolver {
    private val strings: ProtoBuf.StringTable
    private val qualifiedNames: ProtoBuf.QualifiedNameTable

    init {
        this.strings = strings
        this.qualifiedNames = qualifiedNames
    }

    // Walks from the given name up through its parents, collecting package and class parts.
    private fun resolveParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val packages: LinkedList<String> = LinkedList()
        val classes: LinkedList<String> = LinkedList()
        var local: Boolean = false
        var currentIndex: Int = index
        // The walk goes from the innermost part to the outermost, so addFirst puts the parts back
        // in outer-to-inner order.
        while (currentIndex != -1) {
            val proto: ProtoBuf.QualifiedNameTable.QualifiedName = this.qualifiedNames.getQualifiedName(currentIndex)
            val name: String = this.strings.getString(proto.getShortName())
            when (proto.getKind()) {
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS -> classes.addFirst(name)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packages.addFirst(name)
                // A local entry is placed among the class parts, and it also marks the whole name
                // as local.
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classes.addFirst(name)
                    local = true
                }
            }
            currentIndex = proto.getParentQualifiedName()
        }
        return Triple(packages, classes, local)
    }

    override fun getQualifiedName(index: Int): String {
        val (packages: List<String>, classes: List<String>) = resolveParts(index)
        // Packages are joined with slashes and classes with dots. Package parts a and b with class
        // parts C and D give a/b/C.D.
        val fqName: String = classes.joinToString(separator = ".")
        if (!packages.isEmpty()) {
            val pkgName: String = packages.joinToString(separator = "/")
            return pkgName + "/" + fqName
        }
        return fqName
    }

    override fun isLocal(index: Int): Boolean {
        val (_, _, local: Boolean) = resolveParts(index)
        return local
    }

    override fun getString(index: Int): String {
        return this.strings.getString(index)
    }
}
