/*
 * Converts fish-eye mount modes between the enum constant, an integer value (ceiling 1, wall 2,
 * floor 3) and a zero-based index (0, 1, 2) in the same order.
 */
package com.android.dahua.dhplaycomponent.common;

/**
 * 鱼眼安装方式
 */

public enum InstallType {
    /**
     * 未知
     */
    FISHEYEMOUNT_MODE_INVALID,
    /**
     * 顶装
     */
    FISHEYEMOUNT_MODE_CEIL,
    /**
     * 壁装
     */
    FISHEYEMOUNT_MODE_WALL,
    /**
     * 底装
     */
    FISHEYEMOUNT_MODE_FLOOR,
    FISHEYEMOUNT_MODE_NUM;


    /**
     * Value to index: 2 gives 1, and any value outside 1 to 3, such as 0 or 4, gives 0, the same
     * index as ceiling.
     */
    public static int getIndex(int value)
    {
        switch(value)
        {
            case 1:return 0;

            case 2:return 1;

            case 3:return 2;
            default:return 0;
        }
    }

    /**
     * INVALID and NUM both give 0, and a null argument throws NullPointerException from the
     * switch.
     */
    public static int getValue(InstallType type)
    {
        switch(type)
        {
            case FISHEYEMOUNT_MODE_CEIL:   return 1;

            case FISHEYEMOUNT_MODE_WALL:return 2;

            case FISHEYEMOUNT_MODE_FLOOR:return 3;
            default: return 0;
        }
    }

    /**
     * Goes through the enum overload, so index 1 gives 2 and any other index gives 0.
     */
    public static int getValue(int index)
    {
        switch (index)
        {
            case 0:return getValue(FISHEYEMOUNT_MODE_CEIL);
            case 1:return getValue(FISHEYEMOUNT_MODE_WALL);
            case 2:return getValue(FISHEYEMOUNT_MODE_FLOOR);
            default:return 0;
        }

    }
}
