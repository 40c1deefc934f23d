/*
 * Models a user-profile response: a status envelope of code, msg and success around a DataBean of
 * profile, contact, avatar, login and configuration values. That DataBean also holds a list of
 * ThirdAccountsBean entries for linked accounts. Each level is a mutable Serializable bean with
 * public fields, getters and setters, a no-argument constructor and an all-fields constructor.
 * Printing flows downward: the envelope's toString concatenates data, DataBean.toString passes the
 * list to listToString, and that helper calls each ThirdAccountsBean's toString. The whole tree
 * therefore prints as one nested line of braces and brackets.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Get user information
 */
@Keep
public class GetUserInfoResp implements Serializable {
    public String code;
    public String msg;
    /**
     * A primitive, so it is false until assigned.
     */
    public boolean success;
    /**
     * May be null; toString then prints data:null.
     */
    public DataBean data;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses the same layout as GetThirdTokenResp: code, msg, success, then data with no
        // trailing comma.
        StringBuffer r = new StringBuffer();
        r.append("{");
        r.append("code" + ":" + code + ",");
        r.append("msg" + ":" + msg + ",");
        r.append("success" + ":" + success + ",");
        r.append("data" + ":" + data);
        r.append("}");
        return r.toString();
    }

    public GetUserInfoResp() {
        //default constructor
    }

    public GetUserInfoResp( String code, String msg, boolean success, DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    /**
     * Serializing the envelope also serializes this bean and, through thirdAccounts, the list and
     * each of its elements. For that to work, ThirdAccountsBean and the runtime list class must
     * both be Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * A long, unlike the int userId in GetThirdTokenResp.DataBean; it is 0 until set.
         */
        public long userId;
        public String phone;
        public String entryUrl;
        public String entryUrlV2;
        public String country;
        public String countryName;
        public String areaCode;
        public String email;
        public String nickname;
        public String avatarUrl;
        public String tintAvatarUrl;
        /**
         * Stored only as text; nothing in this class computes the value or checks it against the
         * avatar.
         */
        public String avatarMD5;
        public String openUserId;
        public String openUserToken;
        public String config;
        public String domainAddr;
        /**
         * validationFlag and verified are two independent booleans, both false until set, and
         * neither is derived from the other.
         */
        public boolean validationFlag;
        public boolean verified;
        /**
         * loginEmail, loginPhone and loginAreaCode are kept apart from email, phone and areaCode;
         * this class stores both sets and never copies one into the other.
         */
        public String loginEmail;
        public String loginPhone;
        public String loginAreaCode;
        public String username;
        public List<ThirdAccountsBean> thirdAccounts;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEntryUrl() {
            return entryUrl;
        }

        public void setEntryUrl(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        public String getEntryUrlV2() {
            return entryUrlV2;
        }

        public void setEntryUrlV2(String entryUrlV2) {
            this.entryUrlV2 = entryUrlV2;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }


        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }


        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }


        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }


        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }


        public String getTintAvatarUrl() {
            return tintAvatarUrl;
        }

        public void setTintAvatarUrl(String tintAvatarUrl) {
            this.tintAvatarUrl = tintAvatarUrl;
        }


        public String getAvatarMD5() {
            return avatarMD5;
        }

        public void setAvatarMD5(String avatarMD5) {
            this.avatarMD5 = avatarMD5;
        }


        public String getOpenUserId() {
            return openUserId;
        }

        public void setOpenUserId(String openUserId) {
            this.openUserId = openUserId;
        }


        public String getOpenUserToken() {
            return openUserToken;
        }

        public void setOpenUserToken(String openUserToken) {
            this.openUserToken = openUserToken;
        }


        public String getConfig() {
            return config;
        }

        public void setConfig(String config) {
            this.config = config;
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

        public String getLoginEmail() {
            return loginEmail;
        }

        public void setLoginEmail(String loginEmail) {
            this.loginEmail = loginEmail;
        }

        public String getLoginPhone() {
            return loginPhone;
        }

        public void setLoginPhone(String loginPhone) {
            this.loginPhone = loginPhone;
        }


        public String getLoginAreaCode() {
            return loginAreaCode;
        }

        public void setLoginAreaCode(String loginAreaCode) {
            this.loginAreaCode = loginAreaCode;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }


        public List<ThirdAccountsBean> getThirdAccounts() {
            return thirdAccounts;
        }

        /**
         * Takes a raw List, so the assignment is an unchecked conversion. The list reference is
         * stored as given and not copied, so later changes to the caller's list show through this
         * bean.
         */
        public void setThirdAccounts(List thirdAccounts) {
            this.thirdAccounts = thirdAccounts;
        }


        /**
         * Builds [e1,e2,...] from each element's toString, in iteration order. A null or empty
         * list returns [] immediately. For example, two accounts print as
         * [{nickname:a,type:x},{nickname:b,type:y}].
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer result = new StringBuffer();
            result.append("[");
            // Every element, the last one included, gets a comma after it; the delete that follows
            // removes only the final comma.
            for (Object obj : list) {
                result.append(obj.toString());
                result.append(",");
            }
            // drop the trailing comma
            result.delete(result.length() - 1, result.length());
            // The closing bracket is added after the delete. With one element X, the buffer goes
            // from [X, to [X and then to [X].
            result.append("]");
            return result.toString();
        }

        @Override
        public String toString() {
            // Fields print in declaration order. thirdAccounts goes through listToString, so a
            // null list reads [] rather than null, unlike the other reference fields.
            StringBuffer r = new StringBuffer();
            r.append("{");
            r.append("userId" + ":" + userId + ",");
            r.append("phone" + ":" + phone + ",");
            r.append("entryUrl" + ":" + entryUrl + ",");
            r.append("entryUrlV2" + ":" + entryUrlV2 + ",");
            r.append("country" + ":" + country + ",");
            r.append("countryName" + ":" + countryName + ",");
            r.append("areaCode" + ":" + areaCode + ",");
            r.append("email" + ":" + email + ",");
            r.append("nickname" + ":" + nickname + ",");
            r.append("avatarUrl" + ":" + avatarUrl + ",");
            r.append("tintAvatarUrl" + ":" + tintAvatarUrl + ",");
            r.append("avatarMD5" + ":" + avatarMD5 + ",");
            r.append("openUserId" + ":" + openUserId + ",");
            r.append("openUserToken" + ":" + openUserToken + ",");
            r.append("config" + ":" + config + ",");
            r.append("domainAddr" + ":" + domainAddr + ",");
            r.append("validationFlag" + ":" + validationFlag + ",");
            r.append("verified" + ":" + verified + ",");
            r.append("loginEmail" + ":" + loginEmail + ",");
            r.append("loginPhone" + ":" + loginPhone + ",");
            r.append("loginAreaCode" + ":" + loginAreaCode + ",");
            r.append("username" + ":" + username + ",");
            r.append("thirdAccounts" + ":" + listToString(thirdAccounts));
            r.append("}");
            return r.toString();
        }

        public DataBean() {
            //default constructor
        }

        /**
         * Twenty-three parameters in field order, nineteen of them Strings, so a swapped pair of
         * String arguments compiles without error; the list is stored by reference.
         */
        public DataBean( long userId, String phone, String entryUrl, String entryUrlV2, String country, String countryName, String areaCode, String email, String nickname, String avatarUrl, String tintAvatarUrl, String avatarMD5, String openUserId, String openUserToken, String config, String domainAddr, boolean validationFlag, boolean verified, String loginEmail, String loginPhone, String loginAreaCode, String username, List thirdAccounts) {
            this.userId = userId;
            this.phone = phone;
            this.entryUrl = entryUrl;
            this.entryUrlV2 = entryUrlV2;
            this.country = country;
            this.countryName = countryName;
            this.areaCode = areaCode;
            this.email = email;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.tintAvatarUrl = tintAvatarUrl;
            this.avatarMD5 = avatarMD5;
            this.openUserId = openUserId;
            this.openUserToken = openUserToken;
            this.config = config;
            this.domainAddr = domainAddr;
            this.validationFlag = validationFlag;
            this.verified = verified;
            this.loginEmail = loginEmail;
            this.loginPhone = loginPhone;
            this.loginAreaCode = loginAreaCode;
            this.username = username;
            this.thirdAccounts = thirdAccounts;
        }


        /**
         * A single linked-account entry with a nickname and a type. listToString prints it through
         * its own toString, and it must stay Serializable so the enclosing list can be serialized.
         */
        public static class ThirdAccountsBean implements Serializable {
            public String nickname;
            public String type;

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
                // For example, nickname a and type x print {nickname:a,type:x}, which is the text
                // that appears between the brackets produced by listToString.
                StringBuffer r = new StringBuffer();
                r.append("{");
                r.append("nickname" + ":" + nickname + ",");
                r.append("type" + ":" + type);
                r.append("}");
                return r.toString();
            }

            public ThirdAccountsBean() {
                //default constructor
            }

            public ThirdAccountsBean( String nickname, String type) {
                this.nickname = nickname;
                this.type = type;
            }

        }
    }
}
