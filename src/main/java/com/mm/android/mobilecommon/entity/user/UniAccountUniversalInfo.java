package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

/**
 * An account (phone number or e-mail) as the sign-up, validation-code and account-change
 * requests take it, with the validation code, area code and country that go with it.
 */
public class UniAccountUniversalInfo implements Serializable {
    private AccountType accountType;
    private String account;
    private Usage usage;
    private String valideCode;
    private String areaCode;
    private String country;
    private boolean selectPhone;
    private String captchaVerification;
    private boolean dimou;

    /** An account that changes (or checks) a phone number, for the given usage. */
    public static UniAccountUniversalInfo createChangePhoneInfo(String phone, Usage usage) {
        return create(AccountType.Phone, phone, usage);
    }

    /** An account that changes (or checks) an e-mail address, for the given usage. */
    public static UniAccountUniversalInfo createChangeEmailInfo(String email, Usage usage) {
        return create(AccountType.Email, email, usage);
    }

    private static UniAccountUniversalInfo create(AccountType type, String account, Usage usage) {
        UniAccountUniversalInfo info = new UniAccountUniversalInfo();
        info.accountType = type;
        info.account = account;
        info.usage = usage;
        return info;
    }

    public String getAccount() {
        return account;
    }

    public Usage getUsage() {
        return usage;
    }

    public String getValideCode() {
        return valideCode;
    }

    public void setValideCode(String valideCode) {
        this.valideCode = valideCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isSelectPhone() {
        return selectPhone;
    }

    public void setSelectPhone(boolean selectPhone) {
        this.selectPhone = selectPhone;
    }

    /** The answer of the slider check that a validation-code request carries. */
    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public boolean isDimou() {
        return dimou;
    }

    public void setDimou(boolean dimou) {
        this.dimou = dimou;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    /** Whether the account is a phone number or an e-mail address; type is how a code is sent to it. */
    public enum AccountType {
        Phone("phone"), Email("email");

        public final String type;

        AccountType(String type) {
            this.type = type;
        }
    }

    /** What a validation code is asked for. */
    public enum Usage {
        GetDevicePassword, ResetCustomPassword, BindAccount
    }

    /** The outside account that signs in. */
    public enum ThirdAccountType {
        Weixin
    }
}
