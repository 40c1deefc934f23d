package com.mm.android.care.common.mm.params;

/**
 * A rights query of a device user: the user's name and the right (or any of the rights) asked for.
 */
public class IN_QueryRights {
    public String nUserName;
    public String right;
    public String[] rights;
}
