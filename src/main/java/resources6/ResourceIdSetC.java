/*
 * Exposes a single fixed resource id as a public compile-time int constant.
 */
package resources6;

public final class ResourceIdSetC {

    public static final int resourceId = 2132213764;
}
