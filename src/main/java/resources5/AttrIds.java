package resources5;

/**
 * 属性ID资源
 */
public final class AttrIds
{
	/**
	 * These are compile-time constants, inlined into every class that reads them, so a changed
	 * value needs those classes recompiled.
	 */
	public static final int firstAttrId = 2130771980;
	public static final int secondAttrId = 2130771982;
	public static final int thirdAttrId = 2130771984;
	public static final int fourthAttrId = 2130771985;
}
