package com.ralrevel.add_device;

/**
 * This is the highest of the four ranges in this package; values rise from a to c.
 */
public final class StringIds
{
    public static final int resIda;
    public static final int resIdb;
    public static final int resIdc;
    
    static {
        resIda = 2132082998;
        resIdb = 2132084085;
        resIdc = 2132084147;
    }
}
