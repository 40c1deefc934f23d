/*
 * Holds one int compile-time constant; javac inlines it at each use, so changing it requires
 * recompiling its users.
 */
package resources;

public final class ResourceIds {
    public static final int layoutId = 2131558648;
}
