package resources6;

public final class ResourceIdSetB {

    /**
     * A compile-time constant copied into its callers. It is 260203 above the largest ResourceIds2
     * value.
     */
    public static final int resourceId = 2131820545;

    /**
     * The share screens' navigation graph (ShareHomeActivity's nav host), an XML resource that
     * NavInflater reads.
     */
    public static final int navigationShareDevice = com.zalletia.R.xml.navigation_share_device;
}
