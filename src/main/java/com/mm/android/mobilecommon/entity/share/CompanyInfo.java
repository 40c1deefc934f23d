package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

/**
 * The company a device is shared with or lent to: its name, logo, e-mail, address and phone.
 */
public class CompanyInfo implements Serializable {
    private String companyName;
    private String companyLogo;
    private String companyEmail;
    private String companyAddress;
    private String companyTelephone;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }
}
