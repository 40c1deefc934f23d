/*
 * Holds one storage strategy entry and turns raw values into enums. getStrategyStatus maps an
 * integer status code to StrategyState, and getStrategyType maps a type string to StrategyType.
 * Both fall back to a default for unrecognised input instead of failing, so callers always get a
 * non-null enum. The parsed enums are then stored with setStatus and setType.
 */
package com.mm.android.mobilecommon.entity;

import android.text.TextUtils;

public class StrategyInfo extends DataInfo {
    public enum StrategyType {
        Storage("storage"),
        wonderful("wonderful");

        private String description;

        StrategyType(String description) {
            this.description = description;
        }

        /**
         * Gives the same result as getDescription. It is static and package-private for use by
         * getStrategyType.
         */
        static String descriptionOf(StrategyType type) {
            return type.description;
        }

        public String getDescription() {
            return description;
        }
    };

    /**
     * Declaration order does not match the status codes: ordinal() is the code plus one (NoneOpen
     * is ordinal 0 for code -1). Convert codes only through getStrategyStatus.
     */
    public static enum StrategyState
    {
        /**
         * 所有功能未开通 状态码：-1
         */
        NoneOpen,

        /**
         * 开通失败 状态码：0
         */
        Fail,

        /**
         * 正在使用 状态码：1
         */
        Useing,
        /**
         * 停止使用 状态码：2
         */
        Stop
    }

    /**
     * 存储机制
     */
    private StrategyType type;
    private long id;
    private String name;
    /**
     * 状态
     */
    private StrategyState status;
    /**
     * Begin and end times are stored as unparsed strings.
     */
    private String beginTime;
    private String endTime;
    /**
     * 是否有时间限制
     */
    private boolean hasTimeLimit;
    /**
     * 剩余时间
     */
    private long timeLeft;

    /**
     * hasTimeLimit, timeLeft and timeLimit are set separately, and no setter keeps them consistent
     * with each other.
     */
    private int timeLimit;

    /**
     * Any code outside -1..2 (for example 3) falls through to NoneOpen, so it looks the same as
     * code -1.
     */
    public static StrategyState getStrategyStatus(int s) {
        switch (s) {
        case -1:// 无开通
            return StrategyState.NoneOpen;
        case 0:// 失败
            return StrategyState.Fail;
        case 1:// 使用
            return StrategyState.Useing;
        case 2:// 停止
            return StrategyState.Stop;
        }
        return StrategyState.NoneOpen;
    }

    /**
     * TextUtils.equals handles null, so null or an unknown string such as "Wonderful" (wrong case)
     * returns Storage. Only an exact "wonderful" gives the wonderful type.
     */
    public static StrategyType getStrategyType(String typeStr) {
        if (TextUtils.equals(typeStr, StrategyType.descriptionOf(StrategyType.Storage)))
            return StrategyType.Storage;
        else if (TextUtils.equals(typeStr,
                StrategyType.descriptionOf(StrategyType.wonderful)))
            return StrategyType.wonderful;
        else
            return StrategyType.Storage;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public StrategyState getStatus() {
        return status;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public StrategyType getType() {
        return type;
    }

    public boolean isHasTimeLimit() {
        return hasTimeLimit;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasTimeLimit(boolean hasTimeLimit) {
        this.hasTimeLimit = hasTimeLimit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(StrategyState status) {
        this.status = status;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setType(StrategyType type) {
        this.type = type;
    }
}
