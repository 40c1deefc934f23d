/*
 * Holds a login response made of a long code, a description and a data part. The data part carries
 * a session id, a username, a token, a fail count kept as text, validation and verified flags, and
 * a nested user profile. The profile type LoginInfoBean is a sibling static class of DataBean, not
 * nested inside it, and it in turn nests ThirdAccountsBean for linked accounts. Every object can
 * be built with full constructors or with empty constructors plus setters, and all fields are
 * public. Rendering cascades from the outer toString through DataBean.toString and
 * LoginInfoBean.toString to listToString for third accounts.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetTokenAndLoginResp implements Serializable {
    /**
     * code is stored as a long and returned unchanged by getCode; nothing in this class interprets
     * its value.
     */
    public long code;
    public String desc;
    public DataBean data;

    public GetTokenAndLoginResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * A null desc or data prints as null; a non-null data is rendered by DataBean.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",desc:" + desc +
                ",data:" + data +
                '}';
    }

    public GetTokenAndLoginResp() {}

    /**
     * DataBean refers to LoginInfoBean, which is declared at the outer level, so code outside this
     * file names it GetTokenAndLoginResp.LoginInfoBean.
     */
    public static class DataBean implements Serializable {
        public LoginInfoBean loginInfo;
        public String sessionId;
        public String username;
        public String token;
        /**
         * failNum is a String, not a number, so any counting or comparison with it needs parsing
         * by the caller.
         */
        public String failNum;
        public boolean validationFlag;
        public boolean verified;

        /**
         * Arguments follow field order: loginInfo first, then the four adjacent Strings sessionId,
         * username, token and failNum, then the two flags; swapping neighbouring Strings or
         * booleans still compiles.
         */
        public DataBean(LoginInfoBean loginInfo, String sessionId, String username, String token, String failNum, boolean validationFlag, boolean verified) {
            this.loginInfo = loginInfo;
            this.sessionId = sessionId;
            this.username = username;
            this.token = token;
            this.failNum = failNum;
            this.validationFlag = validationFlag;
            this.verified = verified;
        }

        public String getFailNum() {
            return failNum;
        }

        public LoginInfoBean getLoginInfo() {
            return loginInfo;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public boolean getValidationFlag() {
            return validationFlag;
        }

        public boolean getVerified() {
            return verified;
        }

        public void setFailNum(String failNum) {
            this.failNum = failNum;
        }

        public void setLoginInfo(LoginInfoBean loginInfo) {
            this.loginInfo = loginInfo;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setValidationFlag(boolean validationFlag) {
            this.validationFlag = validationFlag;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        @Override
        public String toString() {
            // Prints all seven data fields as unquoted name:value pairs, embedding
            // LoginInfoBean.toString for loginInfo, or null when it is absent.
            return "{" +
                    "loginInfo:" + loginInfo +
                    ",sessionId:" + sessionId +
                    ",username:" + username +
                    ",token:" + token +
                    ",failNum:" + failNum +
                    ",validationFlag:" + validationFlag +
                    ",verified:" + verified +
                    '}';
        }

        public DataBean() {}
    }

    /**
     * LoginInfoBean holds profile and account details; being static, it can be created without an
     * enclosing response object.
     */
    public static class LoginInfoBean implements Serializable {
        public String country;
        public String entryUrlV2;
        public String avatarUrl;
        public String openUserToken;
        public String avatarMD5;
        public String entryUrl;
        public String nickname;
        public String countryName;
        public String openUserId;
        /**
         * userId is the only numeric field in this bean; openUserId and the tokens stay Strings.
         */
        public long userId;
        public String email;
        public String config;
        public String phone;
        public boolean hasPwd;
        public String areaCode;
        public List<ThirdAccountsBean> thirdAccounts;
        public String domainAddr;

        /**
         * Takes seventeen arguments in field order; most are Strings, so misplacing two of them is
         * not caught by the compiler, and the thirdAccounts list is kept by reference, not copied.
         */
        public LoginInfoBean(String country, String entryUrlV2, String avatarUrl, String openUserToken, String avatarMD5, String entryUrl, String nickname, String countryName, String openUserId, long userId, String email, String config, String phone, boolean hasPwd, String areaCode, List thirdAccounts, String domainAddr) {
            this.country = country;
            this.entryUrlV2 = entryUrlV2;
            this.avatarUrl = avatarUrl;
            this.openUserToken = openUserToken;
            this.avatarMD5 = avatarMD5;
            this.entryUrl = entryUrl;
            this.nickname = nickname;
            this.countryName = countryName;
            this.openUserId = openUserId;
            this.userId = userId;
            this.email = email;
            this.config = config;
            this.phone = phone;
            this.hasPwd = hasPwd;
            this.areaCode = areaCode;
            this.thirdAccounts = thirdAccounts;
            this.domainAddr = domainAddr;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAvatarMD5() {
            return avatarMD5;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getConfig() {
            return config;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getDomainAddr() {
            return domainAddr;
        }

        public String getEmail() {
            return email;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public String getEntryUrlV2() {
            return entryUrlV2;
        }

        public boolean getHasPwd() {
            return hasPwd;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenUserId() {
            return openUserId;
        }

        public String getOpenUserToken() {
            return openUserToken;
        }

        public String getPhone() {
            return phone;
        }

        public List<ThirdAccountsBean> getThirdAccounts() {
            return thirdAccounts;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Renders the list as [a,b,...] using each element's toString; for example, two
         * ThirdAccountsBeans give [{nickname:n1,type:t1},{nickname:n2,type:t2}].
         */
        public String listToString(List list) {
            // Returning [] for a null or empty list keeps the deletion below from cutting the
            // opening bracket when no comma was written.
            if (list == null || list.size() == 0) {
                return "[]";
            }

            StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (Object obj : list) {
                // Elements must be non-null, since toString is called on each one directly.
                sb.append(obj.toString()).append(",");
            }
            // drop the trailing separator
            sb.delete(sb.length() - 1, sb.length());
            sb.append("]");
            return sb.toString();
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAvatarMD5(String avatarMD5) {
            this.avatarMD5 = avatarMD5;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public void setDomainAddr(String domainAddr) {
            this.domainAddr = domainAddr;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public void setEntryUrlV2(String entryUrlV2) {
            this.entryUrlV2 = entryUrlV2;
        }

        public void setHasPwd(boolean hasPwd) {
            this.hasPwd = hasPwd;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenUserId(String openUserId) {
            this.openUserId = openUserId;
        }

        public void setOpenUserToken(String openUserToken) {
            this.openUserToken = openUserToken;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Stores the list reference exactly as passed, without copying it.
         */
        public void setThirdAccounts(List thirdAccounts) {
            this.thirdAccounts = thirdAccounts;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // Prints all seventeen fields in declaration order; thirdAccounts goes through
            // listToString, so a null or empty list shows as [].
            return "{" +
                    "country:" + country +
                    ",entryUrlV2:" + entryUrlV2 +
                    ",avatarUrl:" + avatarUrl +
                    ",openUserToken:" + openUserToken +
                    ",avatarMD5:" + avatarMD5 +
                    ",entryUrl:" + entryUrl +
                    ",nickname:" + nickname +
                    ",countryName:" + countryName +
                    ",openUserId:" + openUserId +
                    ",userId:" + userId +
                    ",email:" + email +
                    ",config:" + config +
                    ",phone:" + phone +
                    ",hasPwd:" + hasPwd +
                    ",areaCode:" + areaCode +
                    ",thirdAccounts:" + listToString(thirdAccounts) +
                    ",domainAddr:" + domainAddr +
                    '}';
        }

        public LoginInfoBean() {}

        /**
         * ThirdAccountsBean pairs a nickname with a type string for one linked account, and its
         * toString supplies the entries inside the list text built above.
         */
        public static class ThirdAccountsBean implements Serializable {
            public String nickname;
            public String type;

            public ThirdAccountsBean(String nickname, String type) {
                this.nickname = nickname;
                this.type = type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getType() {
                return type;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "{" +
                        "nickname:" + nickname +
                        ",type:" + type +
                        '}';
            }

            public ThirdAccountsBean() {}
        }
    }
}
