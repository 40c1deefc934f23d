/*
 * Holds int ids as public constants: four literal values assigned in a static initializer, and
 * four copied from com.zalletia.R under their own names.
 */
package com.ralrevel.add_device;

public final class AttrIds
{
    /**
     * Each of these blank finals must be assigned exactly once, which the static block does when
     * the class initializes.
     */
    public static final int resIda;
    public static final int resIdb;
    public static final int resIdc;
    public static final int resIdd;
    
    static {
        // These values are fixed literals and are not read from R.
        resIda = 2130771980;
        resIdb = 2130771982;
        resIdc = 2130772033;
        resIdd = 2130772034;
    }

    // Ids that callers use by name, from the app's R.
    public static final int enterAnim = com.zalletia.R.attr.enterAnim;
    public static final int exitAnim = com.zalletia.R.attr.exitAnim;
    public static final int pageEnter = com.zalletia.R.anim.page_enter;
    public static final int pageExit = com.zalletia.R.anim.page_exit;
}
