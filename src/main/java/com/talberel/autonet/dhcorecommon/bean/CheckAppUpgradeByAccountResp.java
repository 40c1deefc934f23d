/*
 * Response to the account-based app version check: a long code, a desc message and an
 * AppUpgradeInfoV2 payload from the shared mobilecommon entity package, with no nested type of its
 * own.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import com.mm.android.mobilecommon.entity.AppUpgradeInfoV2;

import java.io.Serializable;

/**
 * app版本查询-根据账号查询
 *
 */
@Keep
public class CheckAppUpgradeByAccountResp implements Serializable {
    public long code;
    public String desc;
    public AppUpgradeInfoV2 data;

    public CheckAppUpgradeByAccountResp(long code, String desc, AppUpgradeInfoV2 data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public AppUpgradeInfoV2 getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setData(AppUpgradeInfoV2 data) {
        this.data = data;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * The data part is rendered by AppUpgradeInfoV2's own toString, or as null when no payload is
     * set.
     */
    public String toString() {
        return "{code:" + this.code + ",desc:" + this.desc + ",data:" + this.data + "}";
    }

    public CheckAppUpgradeByAccountResp() {
    }
}
