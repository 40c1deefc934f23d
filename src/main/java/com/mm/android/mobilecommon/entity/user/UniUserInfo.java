/*
 * A plain mutable holder: each private field is read and written only through its own getter and
 * setter pair, which store and return values as given, with no checks or copies. The nested
 * UserIcon instead exposes its three fields directly. The one derived value,
 * getCurrentUserCompany, reads through userCompany, so it follows whatever company object was last
 * set. Neither class declares a serialVersionUID, so Java derives one from the class shape: adding
 * or removing a field makes instances written before unreadable by the changed class.
 */
package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user: account, tokens and session, profile (name, e-mail, phone, country, icon),
 * the name and area code the user signed in with, the kind of account, and the companies and
 * sites the user works in.
 */
public class UniUserInfo implements Serializable {

    /** The user's picture: its address and the MD5 of the current and of the last shown one. */
    public static class UserIcon implements Serializable {
        /**
         * These fields have no accessors: code reads and writes them directly, and each stays null
         * until assigned.
         */
        public String avatarUrl;
        public String avatarMD5;
        public String lastMD5;
    }

    /**
     * Every field below starts at Java's default until its setter runs: null for the strings and
     * objects, and 0 for userId, userType and userIdentity. An unfilled bean therefore answers
     * null or 0, never an empty string.
     */
    private String username;
    private String token;
    private String sessionId;
    /**
     * Since 0 is also what an unset bean returns, a stored id of 0 cannot be told apart from no id
     * by this field alone.
     */
    private long userId;
    private String phone;
    private String areaCode;
    private String email;
    private String nickName;
    private String country;
    private String preCountry;
    private String entryUrl;
    private int userType;
    private String openUserId;
    private String openUserToken;
    private String thirdId;
    private String config;
    private String weixinName;
    private String facebookName;
    private String loginPhone;
    private String loginEmail;
    private String loginAreaCode;
    private int userIdentity;
    /**
     * Java serialization of this bean also writes userCompany, currentUserSites with its elements,
     * and userIcon. A non-null one whose class is not Serializable makes the write throw
     * NotSerializableException.
     */
    private UserCompany userCompany;
    private List<UserSiteInfo> currentUserSites;
    private UserIcon userIcon;
    /** The key that decrypts this user's play tokens. */
    private String userPlayKey;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPreCountry() {
        return preCountry;
    }

    public void setPreCountry(String preCountry) {
        this.preCountry = preCountry;
    }

    public String getEntryUrl() {
        return entryUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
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

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getLoginEmail() {
        return loginEmail;
    }

    public void setLoginEmail(String loginEmail) {
        this.loginEmail = loginEmail;
    }

    public String getLoginAreaCode() {
        return loginAreaCode;
    }

    public void setLoginAreaCode(String loginAreaCode) {
        this.loginAreaCode = loginAreaCode;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public UserCompany getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(UserCompany userCompany) {
        this.userCompany = userCompany;
    }

    public List<UserSiteInfo> getCurrentUserSites() {
        return currentUserSites;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list, or to the list
     * getCurrentUserSites returns, show up in this bean.
     */
    public void setCurrentUserSites(List<UserSiteInfo> currentUserSites) {
        this.currentUserSites = currentUserSites;
    }

    public UserIcon getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(UserIcon userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserPlayKey() {
        return userPlayKey;
    }

    public void setUserPlayKey(String userPlayKey) {
        this.userPlayKey = userPlayKey;
    }

    /** The company the user works in now (the current one of userCompany), or null. */
    public UserCompanyInfo getCurrentUserCompany() {
        // Only a missing userCompany is guarded. With a company set, the result is whatever its
        // getCurrentCompanyInfo returns, which may be null. For example, a bean whose
        // setUserCompany was never called returns null here rather than throwing.
        return userCompany == null ? null : userCompany.getCurrentCompanyInfo();
    }
}
