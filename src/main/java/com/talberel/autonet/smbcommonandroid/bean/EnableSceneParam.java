/*
 * Carries a scene plan id and an enable flag. It renders them either as newline-ended name=value
 * lines or as brace-delimited key:value text.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Enable scene
 */
@Keep
public class EnableSceneParam implements Serializable {


    /**
     * {"scenePlanId":198,"enable":false}
     */

    public long scenePlanId;
    /**
     * Primitive boolean, so the no-arg constructor leaves it false and scenePlanId 0.
     */
    public boolean enable;

    public EnableSceneParam(long scenePlanId, boolean enable) {
        this.scenePlanId = scenePlanId;
        this.enable = enable;
    }

    public boolean getEnable() {return enable;}

    public long getScenePlanId() {return scenePlanId;}

    /**
     * With the sample values 198 and false, this returns scenePlanId=198 and enable=false as two
     * newline-ended lines; the long id prints in full decimal.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbScenePlanIdEnable = new StringBuilder();
        sbScenePlanIdEnable.append("scenePlanId").append("=").append(scenePlanId).append("\n");
        sbScenePlanIdEnable.append("enable").append("=").append(enable).append("\n");
        return sbScenePlanIdEnable.toString();
    }

    public void setEnable(boolean enable) {this.enable = enable;}

    public void setScenePlanId(long scenePlanId) {this.scenePlanId = scenePlanId;}

    @Override
    public String toString() {
        StringBuilder sbScenePlanIdEnable = new StringBuilder();
        sbScenePlanIdEnable.append("{");
        sbScenePlanIdEnable.append("scenePlanId:").append(scenePlanId).append(",");
        sbScenePlanIdEnable.append("enable:").append(enable).append("}");
        return sbScenePlanIdEnable.toString();
    }

    public EnableSceneParam() {
    }
}
