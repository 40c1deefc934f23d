/*
 * Groups numeric codes into fixed lists and answers whether a value, given as an Integer or a
 * numeric String, is in the combined list. The lists are built when the class loads, and the
 * device list's entries are reused inside the common list.
 */
package com.mm.android.chb.playmodule.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ErrorCodes {

    public static final List<Integer> PRIMARY_DEVICE_CODES = Arrays
            .asList(8002, 8001, 8004, 8003);

    public static final List<Integer> COMMON_ERROR_CODES = Arrays.asList(
            1003, 1007, 1008, 1009,
            101, 1005, 1012,
            PRIMARY_DEVICE_CODES.get(0), PRIMARY_DEVICE_CODES.get(1), PRIMARY_DEVICE_CODES.get(2),
            PRIMARY_DEVICE_CODES.get(3),
            1013, 10000, 1002);

    public static final List<Integer> DEVICE_ERROR_CODES = Arrays.asList(
            PRIMARY_DEVICE_CODES.get(0), PRIMARY_DEVICE_CODES.get(1), PRIMARY_DEVICE_CODES.get(2),
            PRIMARY_DEVICE_CODES.get(3));

    /**
     * 所有错误码列表
     */
    public static final List<Integer> ALL_ERROR_CODES = new ArrayList<Integer>();
    static {
        // Adds the common codes, then the device codes again, then 10001; isErrorCode only calls
        // contains() on it, so the order and the repeated device entries do not change its answer.
        ALL_ERROR_CODES.addAll(COMMON_ERROR_CODES);
        ALL_ERROR_CODES.addAll(DEVICE_ERROR_CODES);
        ALL_ERROR_CODES.add(10001);
    }

    /**
     * 判断给定的值是否为错误码
     *
     * @param stateMsg 待检查的值
     * @return true 表示是错误码
     */
    public static boolean isErrorCode(Object stateMsg) {
        if (stateMsg instanceof Integer) {
            return ALL_ERROR_CODES.contains(stateMsg);
        } else if (stateMsg instanceof String) {
            try {
                // A String must parse as a plain int: "8001" gives 8001 and true, while " 8001" or
                // "abc" throws and gives false; null or a Long falls through to false.
                int code = Integer.parseInt((String) stateMsg);
                return ALL_ERROR_CODES.contains(code);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
}
