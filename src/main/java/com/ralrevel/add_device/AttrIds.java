package com.ralrevel.add_device;

/**
 * Set in a static block rather than as constant expressions, so switch case labels cannot use
 * these fields.
 */
public final class AttrIds
{
    public static final int resIda;
    public static final int resIdb;
    public static final int resIdc;
    public static final int resIdd;
    
    static {
        resIda = 2130771980;
        resIdb = 2130771982;
        resIdc = 2130772033;
        resIdd = 2130772034;
    }
}
