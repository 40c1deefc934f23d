/*
 * Keeps a static list of model names and reports whether a given name is exactly one of them.
 */
package com.mm.android.care.common.login;

import java.util.LinkedList;

public class DeviceFilter
{
    private static DeviceFilter instance;

    static LinkedList<String>   specialVTOList;

    /**
     * The static list is created only here, so instance() must run before isSpecialVTO; each new
     * construction replaces the list.
     */
    public DeviceFilter() {
        specialVTOList = new LinkedList<>();
        specialVTOList.add("VTO2000A-C");
        specialVTOList.add("VTO2000A");
        specialVTOList.add("VTO2000A-2");
        specialVTOList.add("VTO6210B");
        specialVTOList.add("VTO6100C");
        specialVTOList.add("VTO6XXX");
        specialVTOList.add("VTOXXX");
        specialVTOList.add("VTO2111D");
    }

    public static DeviceFilter instance() {
        if (instance == null)
            instance = new DeviceFilter();
        return instance;
    }

    public static boolean isSpecialVTO(String s) {
        // Exact, case-sensitive match, so "VTO2000A-C" matches but "vto2000a-c" does not.
        return specialVTOList.contains(s);
    }
}
