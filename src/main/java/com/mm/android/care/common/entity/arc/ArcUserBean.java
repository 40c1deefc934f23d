/*
 * Plain mutable holder for one hub user. Each getter returns its field as stored and each setter
 * overwrites it, with no checks or copies, so a fresh object reads null, 0 or false. Being
 * Serializable lets it travel whole between screens, provided any list placed in it is itself
 * serializable.
 */
package com.mm.android.care.common.entity.arc;

import java.io.Serializable;
import java.util.List;

/**
 * A user of an alarm hub, with password, card and arming authority: its id and number, name,
 * passwords, group and type, its cards, authorities and sub-systems, and whether it is the
 * signed-in account's own user.
 */
public class ArcUserBean implements Serializable {
    private String id;
    private String name;
    private String password;
    private String duressPassword;
    /**
     * The hub's number for this user; it reads 0 until set, since an int has no null.
     */
    private int userNumber;
    private String group;
    private String userType;
    /**
     * The card, authority and sub-system lists are held by reference: changes made through a
     * getter's result show up in this object, and any of them may be null.
     */
    private List<String> card;
    private List<String> authorityList;
    private List<Integer> subSystems;
    private boolean own;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDuressPassword() {
        return duressPassword;
    }

    public void setDuressPassword(String duressPassword) {
        this.duressPassword = duressPassword;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public List<String> getCard() {
        return card;
    }

    public void setCard(List<String> card) {
        this.card = card;
    }

    public List<String> getAuthorityList() {
        return authorityList;
    }

    public void setAuthorityList(List<String> authorityList) {
        this.authorityList = authorityList;
    }

    public List<Integer> getSubSystems() {
        return subSystems;
    }

    public void setSubSystems(List<Integer> subSystems) {
        this.subSystems = subSystems;
    }

    /**
     * Named getOwn rather than isOwn; it returns false until setOwn(true) is called.
     */
    public boolean getOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }
}
