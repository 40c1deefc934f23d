/*
 * Holds a login response as plain serializable beans: a numeric code, a text desc and a DataBean
 * with the account's profile fields, which in turn holds a list of ThirdAccountsBean entries.
 * Every field is public and also reachable through a getter/setter pair, so callers may fill or
 * read it either way. The no-argument constructors leave objects empty, so their fields can be set
 * one by one afterwards. toString works by delegation: LoginResp prints data through
 * DataBean.toString, which prints the list through listToString, which prints each entry through
 * ThirdAccountsBean.toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class LoginResp implements Serializable {
    /**
     * Status of the response as a long; the class never checks it, so what a given value means
     * lies with the caller.
     */
    public long code;
    public String desc;
    /**
     * Null after the empty constructor until set; toString then prints data:null, because string
     * concatenation turns null into the text null.
     */
    public DataBean data;

    public LoginResp(long code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public LoginResp() {
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Strings appear without quotes, e.g. code 0, desc ok and no data give
        // {code:0,desc:ok,data:null}.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }


    /**
     * Carries the account data of a login as flat public fields plus the thirdAccounts list. The
     * primitive fields userId, hasPwd, validationFlag and verified start at 0 or false, so an
     * unset value can't be told apart from a real zero or false.
     */
    public static class DataBean implements Serializable {
        public String country;
        public String entryUrlV2;
        public String avatarUrl;
        public String openUserToken;
        public String avatarMD5;
        public String entryUrl;
        public String nickname;
        public String countryName;
        public String openUserId;
        public long userId;
        public String email;
        public String config;
        public String phone;
        public boolean hasPwd;
        public String areaCode;
        /**
         * May be null or empty; listToString prints both cases as [].
         */
        public List<ThirdAccountsBean> thirdAccounts;
        public String domainAddr;
        public boolean validationFlag;
        public boolean verified;

        /**
         * Stores each argument in the field of the same name; the list is kept by reference, so
         * later changes to the caller's list show up here.
         */
        public DataBean(String country, String entryUrlV2, String avatarUrl, String openUserToken,
                        String avatarMD5, String entryUrl, String nickname, String countryName,
                        String openUserId, long userId, String email, String config, String phone,
                        boolean hasPwd, String areaCode, List<ThirdAccountsBean> thirdAccounts,
                        String domainAddr, boolean validationFlag, boolean verified) {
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
            this.validationFlag = validationFlag;
            this.verified = verified;
        }

        public DataBean() {
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEntryUrlV2() {
            return entryUrlV2;
        }

        public void setEntryUrlV2(String entryUrlV2) {
            this.entryUrlV2 = entryUrlV2;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getOpenUserToken() {
            return openUserToken;
        }

        public void setOpenUserToken(String openUserToken) {
            this.openUserToken = openUserToken;
        }

        public String getAvatarMD5() {
            return avatarMD5;
        }

        public void setAvatarMD5(String avatarMD5) {
            this.avatarMD5 = avatarMD5;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getOpenUserId() {
            return openUserId;
        }

        public void setOpenUserId(String openUserId) {
            this.openUserId = openUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean getHasPwd() {
            return hasPwd;
        }

        public void setHasPwd(boolean hasPwd) {
            this.hasPwd = hasPwd;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public List<ThirdAccountsBean> getThirdAccounts() {
            return thirdAccounts;
        }

        public void setThirdAccounts(List<ThirdAccountsBean> thirdAccounts) {
            this.thirdAccounts = thirdAccounts;
        }

        public String getDomainAddr() {
            return domainAddr;
        }

        public void setDomainAddr(String domainAddr) {
            this.domainAddr = domainAddr;
        }

        public boolean getValidationFlag() {
            return validationFlag;
        }

        public void setValidationFlag(boolean validationFlag) {
            this.validationFlag = validationFlag;
        }

        public boolean getVerified() {
            return verified;
        }

        public void setVerified(boolean verified) {
            this.verified = verified;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order and routes thirdAccounts through
            // listToString instead of the list's own toString, so two entries come out as
            // [{nickname:a,type:b},{nickname:c,type:d}] with no space after the comma.
            return "{country:" + this.country
                    + ",entryUrlV2:" + this.entryUrlV2
                    + ",avatarUrl:" + this.avatarUrl
                    + ",openUserToken:" + this.openUserToken
                    + ",avatarMD5:" + this.avatarMD5
                    + ",entryUrl:" + this.entryUrl
                    + ",nickname:" + this.nickname
                    + ",countryName:" + this.countryName
                    + ",openUserId:" + this.openUserId
                    + ",userId:" + this.userId
                    + ",email:" + this.email
                    + ",config:" + this.config
                    + ",phone:" + this.phone
                    + ",hasPwd:" + this.hasPwd
                    + ",areaCode:" + this.areaCode
                    + ",thirdAccounts:" + listToString(this.thirdAccounts)
                    + ",domainAddr:" + this.domainAddr
                    + ",validationFlag:" + this.validationFlag
                    + ",verified:" + this.verified
                    + "}";
        }

        /**
         * Builds "[", then each element's toString followed by a comma, then removes the last
         * comma and closes the bracket. Example: elements A and B build [A,B, first, and the
         * delete turns it into [A,B before ] is added. The raw List type accepts any element type,
         * but a null element throws NullPointerException at object.toString().
         */
        public String listToString(List list) {
            // The size check matters: on an empty list the delete would remove the opening bracket
            // and the method would return just ].
            if (list != null && list.size() != 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("[");
                for (Object object : list) {
                    sb.append(object.toString());
                    sb.append(",");
                }
                // drop the trailing comma
                sb.delete(sb.length() - 1, sb.length());
                sb.append("]");
                return sb.toString();
            } else {
                return "[]";
            }
        }

        /**
         * One linked third-party account as a nickname and type pair of plain strings; the class
         * puts no limit on their values.
         */
        public static class ThirdAccountsBean implements Serializable {
            public String nickname;
            public String type;

            public ThirdAccountsBean(String nickname, String type) {
                this.nickname = nickname;
                this.type = type;
            }

            public ThirdAccountsBean() {
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                // An unset field prints as null, e.g. {nickname:x,type:null}.
                return "{nickname:" + this.nickname + ",type:" + this.type + "}";
            }
        }
    }
}
