/*
 * Settings of an HTTP talk through the stream service. It has the connection settings inherited
 * from StreamTalkerParam, plus the device and channel target in an RTSPExtInfo, a handle key, an
 * auth value and a shared-link mode.
 */
package com.mm.android.playmodule.talker;

public class DHHttpTalkerParam extends StreamTalkerParam {
    /**
     * Uses the same target type as RTSPTalkerParam; it is null until set.
     */
    private RTSPExtInfo httpExtInfo;
    private String handleKey;
    private int isAuth;
    private int sharedLinkMode;

    public RTSPExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(RTSPExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }
}
