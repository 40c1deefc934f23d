/*
 * Converts between fisheye mount modes and two integer schemes. getValue gives a 1-based code:
 * ceil 1, wall 2, floor 3. getValue(int) and getIndex convert between that code and a 0-based
 * index. Any unmapped input collapses to 0.
 */
package com.android.dhsdk.play.common;

public enum InstallType {

    FISHEYEMOUNT_MODE_INVALID,
    FISHEYEMOUNT_MODE_CEIL,
    FISHEYEMOUNT_MODE_WALL,
    FISHEYEMOUNT_MODE_FLOOR,
    FISHEYEMOUNT_MODE_NUM;

    /**
     * INVALID and NUM fall through the switch and give 0. A null argument throws
     * NullPointerException, since Java switches on null enums fail.
     */
    public static int getValue(InstallType installType) {
        int value = 0;

        switch (installType) {

            case FISHEYEMOUNT_MODE_CEIL:
                value = 1;
                break;
            case FISHEYEMOUNT_MODE_WALL:
                value = 2;
                break;
            case FISHEYEMOUNT_MODE_FLOOR:
                value = 3;
                break;
        }

        return value;
    }

    /**
     * Shifts a 0-based index up by one via the enum: 0 gives CEIL, which gives 1, and 2 gives 3.
     * Any other input becomes INVALID and then 0.
     */
    public static int getValue(int installType) {
        InstallType type = InstallType.FISHEYEMOUNT_MODE_INVALID;

        switch (installType) {

            case 0:
                type = FISHEYEMOUNT_MODE_CEIL;
                break;

            case 1:
                type = FISHEYEMOUNT_MODE_WALL;
                break;

            case 2:
                type = FISHEYEMOUNT_MODE_FLOOR;
                break;

        }

        return getValue(type);
    }

    /**
     * Reverses that shift: 3 gives 2. Inputs outside 1..3 give 0, the same as 1.
     */
    public static int getIndex(int installType) {
        int value = 0;

        switch (installType) {

            case 1:
                value = 0;
                break;

            case 2:
                value = 1;
                break;

            case 3:
                value = 2;
                break;

        }

        return value;
    }

}
