/*
 * Holds the settings a caller supplies to open a camera stream: location (Url, httpURL),
 * credentials, security options, stream selection, timeouts, device sleep flags and an optional
 * HttpExtInfo. Values come in through the long constructor, which writes a fixed subset of fields,
 * or through the no-argument constructor followed by setters; anything not written keeps its
 * initializer or Java default. Several values have two similarly named fields, such as
 * username/userName and password/pwd, and the constructor fills only one of each, so readers must
 * use the matching getter. The class only stores values; nothing here validates or combines them.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;

public class HttpRTCameraParam extends BaseCameraParam {

    /**
     * 播放流预案
     */
    private int planModel;

    /**
     * 设备统一安全验证密码
     */
    private String pwd;

    /**
     * 流传输协议
     */
    private int transportProtocol;

    /**
     * 设备统一安全验证加密方式
     */
    private int encryptType = 2;

    /**
     * 设备统一安全验证共享密钥
     */
    private String psk;

    /**
     * 操作id
     */
    private String requestId;

    /**
     * deviceSn and the other fields without an access modifier are package-private, so classes in
     * this package can set them directly without going through the setters.
     */
    String deviceSn;

    private String userName;

    int channelId;

    int streamType;


    /**
     * 强制使用mts复用
     */
    boolean isForceMts = false;

    /**
     * isForceMts is reachable only through this setter or package access; neither constructor sets
     * it.
     */
    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    boolean isP2pUrl = false;

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    /**
     * 用户认证模式
     */
    private int isAuth;

    /**
     * 是否用tls方式播放。
     */
    private boolean isTls;

    /**
     * httpURL is separate from the inherited Url field: the long constructor fills Url and leaves
     * httpURL null until setHttpURL is called.
     */
    private String httpURL;

    double startTime = 0;

    private int sharedLinkMode;
    private String handleKey;

    /**
     * 设备统一安全验证所需参数，用于判断是否需要统一安全验证。
     */
    private boolean isEncrypt;

    /**
     * connTimeout has no initializer and neither constructor sets it, so it stays 0 unless
     * setConnTimeout runs.
     */
    private int connTimeout;

    /**
     * 设备唤醒接口，是否需要设备唤醒 默认不需要
     */
    boolean isSleeped = false;

    /**
     * 是否由更新接口调用的此参数
     */
    boolean showSleepViewByUpdate;

    String sslPath;

    /**
     * 是否保持先前连接状态， 不重连
     */
    boolean keepPlay;
    /**
     * 设备http接口请求超时
     */
    private int apiTimeout = 20;

    /**
     * 用于http摄像机播放时用到的参数
     */
    private HttpExtInfo httpExtInfo;

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    /**
     * Returns 20 from the field initializer unless setApiTimeout was called; the long constructor
     * does not touch it.
     */
    public int getApiTimeout() {
        return apiTimeout;
    }

    public boolean isKeepPlay() {
        return keepPlay;
    }

    public int getPlanModel() {
        return planModel;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public String getPsk() {
        return psk;
    }

    public void setPlanModel(int planModel) {}

    public String getPassword() {
        return password;
    }

    String password;

    public int getIsAuth() {
        return isAuth;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    /**
     * Reads the private userName field, which only setUserName fills.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    String username;

    public boolean isShowSleepViewByUpdate() {
        return showSleepViewByUpdate;
    }

    public void setShowSleepViewByUpdate(boolean showSleepViewByUpdate) {
        this.showSleepViewByUpdate = showSleepViewByUpdate;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public double getStartTime() {
        return startTime;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStreamType() {
        return streamType;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public boolean isSleeped() {
        return isSleeped;
    }

    public boolean isTls() {
        return isTls;
    }

    public String getSslPath() {
        return sslPath;
    }

    boolean isPlayBack;

    /**
     * Fills a fixed subset of fields; transportProtocol, connTimeout, apiTimeout, isAuth,
     * isEncrypt, requestId, httpURL, httpExtInfo and isForceMts keep their initial values and need
     * their setters.
     */
    public HttpRTCameraParam(String token, boolean isPlayBack, String url, String userName, String pwd, int encryptType, String psk, double startTime, String deviceSn,String sslPath,int sharedLinkMode,String handleKey,boolean isTls,boolean isP2pUrl,int streamType,int channelId,boolean showSleepViewByUpdate,boolean keepPlay,boolean isSleeped){
        this.token = token;
        this.isPlayBack = isPlayBack;
        this.Url = url;
        // The encryptType argument replaces the field's initial value of 2, so callers of this
        // constructor must pass it explicitly.
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        // Goes to username (read by getUsername), not to userName, so getUserName stays null after
        // this constructor.
        this.username = userName;
        // Goes to password (read by getPassword), leaving the pwd field behind getPwd null.
        this.password = pwd;
        this.deviceSn = deviceSn;
        this.sslPath = sslPath;
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.isTls = isTls;
        this.isP2pUrl = isP2pUrl;
        this.streamType = streamType;
        this.channelId = channelId;
        this.showSleepViewByUpdate = showSleepViewByUpdate;
        this.keepPlay = keepPlay;
        this.isSleeped = isSleeped;
    }

    /**
     * Leaves every field declared here at its initializer or Java default, such as encryptType 2,
     * apiTimeout 20, startTime 0 and false for the boolean flags; callers fill the rest through
     * setters.
     */
    public HttpRTCameraParam(){}

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }
    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }
    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }
    public void setSslPath(String sslPath) {
        this.sslPath = sslPath;
    }
    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }
    public void setDeviceSn(String deviceSn){
        this.deviceSn = deviceSn;
    }

    /**
     * setEncrypt changes the isEncrypt flag, while setEncryptType changes the numeric encryptType;
     * the two are stored independently.
     */
    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }
    public void setKeepPlay(boolean keepPlay) {
        this.keepPlay = keepPlay;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSleeped(boolean sleeped) {
        isSleeped = sleeped;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }
    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }


    public void setTls(boolean tls) {
        isTls = tls;
    }
}
