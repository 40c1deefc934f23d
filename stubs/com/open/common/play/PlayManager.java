// Stand-in for the device SDK class com.open.common.play.PlayManager (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.common.play;

public class PlayManager implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final int REFRESH = 0;
    public static final int HELP = 1;
    public static final int OPEN = 2;
    public static final int ALL = 3;
    /** the file format a recording is written in */
    public enum RECORD_TYPE { RECORDER_TYPE_DAV, RECORDER_TYPE_MP4 }
}
