package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A motion-detection grid handed between screens: the selected cells row by row (as the device SDK
 * keeps them) and the grid's columns and rows.
 */
public class RegionInfo implements Serializable {
    public byte[][] byRegion;
    public int nRegionCol;
    public int nRegionRow;
}
