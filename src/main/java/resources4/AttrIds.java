/*
 * Groups four public static final int constants with consecutive values, read by name.
 */
package resources4;

public final class AttrIds {
    public static final int attrA = 2130771980;
    public static final int attrB = 2130771981;
    public static final int attrC = 2130771982;
    public static final int attrD = 2130771983;
}
