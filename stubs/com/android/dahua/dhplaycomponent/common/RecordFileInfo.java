// Stand-in for the device SDK class com.android.dahua.dhplaycomponent.common.RecordFileInfo (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dahua.dhplaycomponent.common;

public class RecordFileInfo implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int beginTime;
    public int ch;
    public int driveNo;
    public int endTime;
    public String fileName;
    public boolean hint;
    public boolean importantReCId;
    public byte recType;
    public byte recordFileType;
    public int size;
    public int startCluster;
}
