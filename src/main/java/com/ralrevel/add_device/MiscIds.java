/*
 * Groups int ids for dimensions: three literal values set in a static block, plus three read by
 * name from com.zalletia.R.dimen.
 */
package com.ralrevel.add_device;

public final class MiscIds
{
    /**
     * Set once, in the static block below.
     */
    public static final int resIda;
    public static final int resIdb;
    public static final int resIdc;
    
    static {
        resIda = 2131165409;
        resIdb = 2131165552;
        resIdc = 2131165758;
    }

    // Ids that callers use by name, from the app's R.
    public static final int imageHorizontalMargin = com.zalletia.R.dimen.imageHorizontalMargin;
    public static final int imageMaxWidth = com.zalletia.R.dimen.imageMaxWidth;
    public static final int playerCornerRadius = com.zalletia.R.dimen.playerCornerRadius;
}
