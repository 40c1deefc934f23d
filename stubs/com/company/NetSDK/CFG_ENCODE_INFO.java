// Stand-in for the device SDK class com.company.NetSDK.CFG_ENCODE_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_ENCODE_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public CFG_VIDEOENC_OPT[] stuExtraStream = new CFG_VIDEOENC_OPT[16];
    public CFG_VIDEOENC_OPT[] stuMainStream = new CFG_VIDEOENC_OPT[16];
    {
        for (int i = 0; i < stuExtraStream.length; i++) stuExtraStream[i] = new CFG_VIDEOENC_OPT();
        for (int i = 0; i < stuMainStream.length; i++) stuMainStream[i] = new CFG_VIDEOENC_OPT();
    }
}
