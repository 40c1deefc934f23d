/*
 * Holds a type string and an integer value, and snaps that value up to one of the StallValue steps
 * 25, 50, 75 or 100 whenever it is read through getValue.
 */
package com.mm.android.mobilecommon.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GearInfo extends DataInfo {
    private String type;
    private int value;

    /**
     * Returns the stored value as is, which is the snapped value once getValue has run.
     */
    public int getRealValue() {
        return value;
    }

    /**
     * Rounds up to the next step and writes it back into the field; e.g. 30 becomes 50, 0 or a
     * negative becomes 25, 120 becomes 100.
     */
    public int getValue() {
        if (value > StallValue.ONE) {
            if (value > StallValue.ONE && value <= StallValue.TWO) {
                value = StallValue.TWO;
            } else if (value > StallValue.TWO && value <= StallValue.THREE) {
                value = StallValue.THREE;
            } else if (value > StallValue.THREE) {
                value = StallValue.FOUR;
            }
        } else {
            value = StallValue.ONE;
        }
        return value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StallValue {
        int ONE = 25;
        int TWO = 50;
        int THREE = 75;
        int FOUR = 100;
    }
}
