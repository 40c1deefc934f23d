/*
 * Holds a user id string and three long values named fault, person and system. It renders them as
 * newline-separated key=value lines or as a brace-delimited string, both in the order userid,
 * person, fault, system.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetLastMsgTimestampParam implements Serializable{
    public long fault;

    public long person;

    public long system;

    public String userid;

    /**
     * Parameters run userid, person, fault, system, which differs from the field order of fault,
     * person, system, userid. The three longs share one type, so the compiler does not catch them
     * being passed in the wrong order.
     */
    public GetLastMsgTimestampParam(String userid, long person, long fault, long system) {
        this.userid = userid;
        this.person = person;
        this.fault = fault;
        this.system = system;
    }

    public long getFault() {
        return fault;
    }

    public long getPerson() {
        return person;
    }

    public long getSystem() {
        return system;
    }

    /**
     * The longs are written as decimal numbers. For userid "u" and values 1, 2, 3 it gives
     * "userid=u\nperson=1\nfault=2\nsystem=3\n".
     */
    public String getUrlEncodedParam() {
        return "userid=" + userid + "\nperson=" + person + "\nfault=" + fault + "\nsystem=" + system + "\n";
    }

    public String getUserid() {
        return userid;
    }

    public void setFault(long fault) {
        this.fault = fault;
    }

    public void setPerson(long person) {
        this.person = person;
    }

    public void setSystem(long system) {
        this.system = system;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        StringBuilder __sb = new StringBuilder();
        __sb.append("{");
        __sb.append("userid:");
        __sb.append(this.userid);
        __sb.append(",");
        __sb.append("person:");
        __sb.append(this.person);
        __sb.append(",");
        __sb.append("fault:");
        __sb.append(this.fault);
        __sb.append(",");
        __sb.append("system:");
        __sb.append(this.system);
        __sb.append("}");
        return __sb.toString();
    }

    public GetLastMsgTimestampParam() {
    }
}
