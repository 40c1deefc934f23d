package resources6;

public final class ResourceIdSetB {

    /**
     * A compile-time constant copied into its callers. It is 260203 above the largest ResourceIds2
     * value.
     */
    public static final int resourceId = 2131820545;
}
