package com.mm.android.mobilecommon.entity.alarmbox;

import java.io.Serializable;
import java.util.List;

/**
 * An alarm hub's SIA (alarm-receiving-centre protocol) settings of one centre, as the cloud's
 * GetSIAAlarmCenter reply gives them and SetSIAAlarmCenter sends them back.
 */
public class ArcSIAProtocolBean implements Serializable {
    public boolean enable;
    public String ip;
    public int port;
    public String key;
    public int heart;
    public String encryption;
    public String account;
    public List<String> reportEvents;
    public String connectType;
    public int retransmissionDeadline;
    public boolean eventVerification;
    public boolean periodicTestEnable;
    public int periodicTestPeriod;
    public String protocolType;
}
