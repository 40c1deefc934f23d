package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A country of the country list: its short and full name and the format of its phone numbers.
 */
public class CountryBean implements Serializable {
    private String shortName;
    private String fullName;
    private String format;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
