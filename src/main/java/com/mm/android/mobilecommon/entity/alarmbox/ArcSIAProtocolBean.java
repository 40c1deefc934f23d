/*
 * Holds one centre's SIA settings as fields that start at zero, false or null and change only
 * through their setters. Each setter stores its value as given, with no range, format or null
 * check, so the bean carries exactly what the reply had or what the screen set. Every field has
 * both a getter and a setter, so a reply can be read, edited field by field and sent back as the
 * same object.
 */
package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;
import java.util.List;

/**
 * An alarm hub's SIA (alarm-receiving-centre protocol) settings of one centre, as the cloud's
 * GetSIAAlarmCenter reply gives them and SetSIAAlarmCenter sends them back.
 */
public class ArcSIAProtocolBean implements Serializable {
    private boolean enable;
    private String ip;
    /**
     * setPort stores any int; nothing in this class limits it to the port range.
     */
    private int port;
    private String key;
    private int heart;
    private String encryption;
    private String account;
    /**
     * The report events are shared by reference: setReportEvents keeps the caller's list and
     * getReportEvents hands out that same list, so editing it changes this bean.
     */
    private List<String> reportEvents;
    private String connectType;
    /**
     * Like heart and periodicTestPeriod, this int has no unit or bounds in this class and is
     * passed through unchanged.
     */
    private int retransmissionDeadline;
    private boolean eventVerification;
    /**
     * periodicTestPeriod is stored separately from this switch, so a period can still be held
     * while the test is off.
     */
    private boolean periodicTestEnable;
    private int periodicTestPeriod;
    private String protocolType;

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<String> getReportEvents() {
        return reportEvents;
    }

    public void setReportEvents(List<String> reportEvents) {
        this.reportEvents = reportEvents;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public int getRetransmissionDeadline() {
        return retransmissionDeadline;
    }

    public void setRetransmissionDeadline(int retransmissionDeadline) {
        this.retransmissionDeadline = retransmissionDeadline;
    }

    public boolean getEventVerification() {
        return eventVerification;
    }

    public void setEventVerification(boolean eventVerification) {
        this.eventVerification = eventVerification;
    }

    public boolean getPeriodicTestEnable() {
        return periodicTestEnable;
    }

    public void setPeriodicTestEnable(boolean periodicTestEnable) {
        this.periodicTestEnable = periodicTestEnable;
    }

    public int getPeriodicTestPeriod() {
        return periodicTestPeriod;
    }

    public void setPeriodicTestPeriod(int periodicTestPeriod) {
        this.periodicTestPeriod = periodicTestPeriod;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }
}
