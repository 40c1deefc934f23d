package com.mm.android.playmodule.talker;

/**
 * A talk that goes through the stream service (RTSP or HTTP): its connection settings.
 */
public class StreamTalkerParam extends TalkerParam {
    private String operatorName;
    private int connTimeout;
    private boolean tls;
    private boolean bWriteData;
    /** The audio configuration file the engine reads for the talk. */
    private String cfgFilePath;

    public void setCfgFilePath(String cfgFilePath) {
        this.cfgFilePath = cfgFilePath;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public boolean isTls() {
        return tls;
    }

    public void setTls(boolean tls) {
        this.tls = tls;
    }

    public boolean isbWriteData() {
        return bWriteData;
    }

    public void setbWriteData(boolean bWriteData) {
        this.bWriteData = bWriteData;
    }
}
