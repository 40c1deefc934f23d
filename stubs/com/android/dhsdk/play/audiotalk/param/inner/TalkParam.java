// Stand-in for the play SDK class com.android.dhsdk.play.audiotalk.param.inner.TalkParam (outside code, not served): part of the two-way talk of the video play SDK; what every kind of talk carries: the device account, the key, the audio format and the audio config files.
package com.android.dhsdk.play.audiotalk.param.inner;

public class TalkParam implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private String userName;
    private String pwd;
    private String psk;
    private int encryptType;
    private int encodeType;
    private int sampleRate;
    private int sampleDepth;
    private String cfgFilePath;
    private String dlCfgFilePath;

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getPsk() { return psk; }
    public void setPsk(String psk) { this.psk = psk; }
    public int getEncryptType() { return encryptType; }
    public void setEncryptType(int encryptType) { this.encryptType = encryptType; }
    public int getEncodeType() { return encodeType; }
    public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getSampleDepth() { return sampleDepth; }
    public void setSampleDepth(int sampleDepth) { this.sampleDepth = sampleDepth; }
    public String getCfgFilePath() { return cfgFilePath; }
    public void setCfgFilePath(String cfgFilePath) { this.cfgFilePath = cfgFilePath; }
    public String getDlCfgFilePath() { return dlCfgFilePath; }
    public void setDlCfgFilePath(String dlCfgFilePath) { this.dlCfgFilePath = dlCfgFilePath; }
}
