/*
 * Holds a list of deviceIds, the from and target open user ids and a newName, and renders them as
 * a brace-wrapped key:value line or as newline-separated key=value pairs. toString prints the list
 * through listToString, but getUrlEncodedParam uses the list's own toString, so the two outputs
 * can format the same ids differently.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateTargetNameParam implements Serializable {
    public List<String> deviceIds;
    public String fromOpenUserId;
    public String targetOpenUserId;
    public String newName;

    public UpdateTargetNameParam() {
    }

    public UpdateTargetNameParam(List<String> deviceIds, String fromOpenUserId, String targetOpenUserId, String newName) {
        this.deviceIds = deviceIds;
        this.fromOpenUserId = fromOpenUserId;
        this.targetOpenUserId = targetOpenUserId;
        this.newName = newName;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setFromOpenUserId(String fromOpenUserId) {
        this.fromOpenUserId = fromOpenUserId;
    }

    public void setTargetOpenUserId(String targetOpenUserId) {
        this.targetOpenUserId = targetOpenUserId;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public List<String> getDeviceIds() {
        return this.deviceIds;
    }

    public String getFromOpenUserId() {
        return this.fromOpenUserId;
    }

    public String getTargetOpenUserId() {
        return this.targetOpenUserId;
    }

    public String getNewName() {
        return this.newName;
    }

    /**
     * For ids a and b it yields [a,b]: each id is appended with a comma, the last comma is
     * deleted, and then ] is added. A null or empty list returns [] early, and a null id inside
     * the list throws NullPointerException at obj.toString().
     */
    public String listToString (List list) {
        if(list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (Object obj: list) {
            sb.append(obj.toString());
            sb.append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public String toString() {
        return "{" + 
            "deviceIds:" + listToString(this.deviceIds) + ',' + 
            "fromOpenUserId:" + this.fromOpenUserId + ',' + 
            "targetOpenUserId:" + this.targetOpenUserId + ',' + 
            "newName:" + this.newName + 
        '}';
    }

    /**
     * deviceIds is concatenated directly, so a null list writes deviceIds=null.
     */
    public String getUrlEncodedParam() {
        return "deviceIds=" + this.deviceIds + "\n" + 
            "fromOpenUserId=" + this.fromOpenUserId + "\n" + 
            "targetOpenUserId=" + this.targetOpenUserId + "\n" + 
            "newName=" + this.newName + "\n" + 
        "";
    }
}
