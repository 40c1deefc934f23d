/*
 * Defines lookups by integer index for qualified names, their locality and plain strings.
 */
package metadata

public interface NameResolver {
    public abstract fun getQualifiedName(index: Int): String

    public abstract fun isLocal(index: Int): Boolean

    public abstract fun getString(index: Int): String
}
