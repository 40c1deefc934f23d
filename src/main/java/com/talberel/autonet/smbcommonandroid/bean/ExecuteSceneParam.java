/*
 * Carries the single scene plan id for executing a scene, with a newline-ended name=value form and
 * a brace-delimited text form.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 一键布撤防执行接口
 */

@Keep
public class ExecuteSceneParam implements Serializable {

    /**
     * {"scenePlanId":47}
     */

    public long scenePlanId;

    public ExecuteSceneParam(long scenePlanId) {
        this.scenePlanId = scenePlanId;
    }

    public long getScenePlanId() {return scenePlanId;}

    /**
     * For the sample id 47, this returns scenePlanId=47 followed by a newline, and toString
     * returns {scenePlanId:47}.
     */
    public String getUrlEncodedParam() {
        StringBuilder sbScenePlanId = new StringBuilder();
        sbScenePlanId.append("scenePlanId").append("=").append(scenePlanId).append("\n");
        return sbScenePlanId.toString();
    }

    public void setScenePlanId(long scenePlanId) {this.scenePlanId = scenePlanId;}

    @Override
    public String toString() {
        StringBuilder sbScenePlanId = new StringBuilder();
        sbScenePlanId.append("{");
        sbScenePlanId.append("scenePlanId:").append(scenePlanId).append("}");
        return sbScenePlanId.toString();
    }

    /**
     * Leaves scenePlanId at 0, which both output methods then print.
     */
    public ExecuteSceneParam() {
    }
}
