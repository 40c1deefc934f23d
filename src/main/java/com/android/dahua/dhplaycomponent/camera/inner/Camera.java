/*
 * Holds per-camera playback settings as plain fields with getters and setters, and leaves
 * resolveCameraInfo and isPlayback for subclasses to supply. Defaults are decode type 1, retry
 * count 1 and private-data mode 0, with false or null for the rest. setChildCamera links a second
 * camera and also rewrites that child's unique code in place.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

abstract public class Camera implements Serializable {
    /**
     * No setter exists here, so only subclasses or code in the same package can assign this value.
     */
    protected String uniqueCode;
    protected boolean isThrowP2PAuthErr;
    protected String streamSaveDirectory;
    protected int playCacheMode;
    protected boolean isUsePlayBackSpeedPolicy;
    protected String className;
    protected Camera childCamera;
    /**
     * Starts at 1, and setDecodeType stores any int without checking its range.
     */
    protected int decodeType = 1;

    /**
     * Stays 0 until setRenderPrivateData is called; that setter's Javadoc lists 1 and 2 as the
     * modes.
     */
    private int renderPrivateData = 0;

    private boolean smartFrameOpen;

    /**
     * 设置播放直接重试次数，默认为1
     */
    private int retryTimes = 1;


    public Camera(){}

    // 解析当前的camera的信息
    public String resolveCameraInfo(){
        // Returns null unless a subclass overrides this method.
        return null;
    };

    public abstract boolean isPlayback();

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isThrowP2PAuthErr() {
        return isThrowP2PAuthErr;
    }

    /**
     * <ul>
     *     <li>true:P2P设备播放，认证需要用户自己实现，鉴权失败将会通过onP2PAuthErr回调出去</li>
     *     <li>false:P2P设备播放，认证由sdk控制</li>
     *     <li>非P2P设备播放，无影响</li>
     * </ul>
     */
    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        isThrowP2PAuthErr = throwP2PAuthErr;
    }


    /**
     * <ul>
     *     <li>true:开启二倍速策略(二倍速的背后逻辑) << 警告：有感知的那种,慎用</li>
     *     <li>false:关闭此策略，外部传进去什么，就播放什么</li>
     * </ul>
     */
    public boolean isUsePlayBackSpeedPolicy() {
        return isUsePlayBackSpeedPolicy;
    }

    /**
     * <ul>
     *     <li>true:开启二倍速策略(二倍速的背后逻辑) << 警告：有感知的那种,慎用</li>
     *     <li>false:关闭此策略，外部传进去什么，就播放什么</li>
     * </ul>
     */
    public void setUsePlayBackSpeedPolicy(boolean usePlayBackSpeedPolicy) {
        isUsePlayBackSpeedPolicy = usePlayBackSpeedPolicy;
    }

    /**
     * 获取流存储路径
     */
    public String getStreamSaveDirectory() {
        return streamSaveDirectory;
    }

    /**
     * <ul>
     *     <li>null 或者 空字符串 ：不存储</li><br/>
     *     <li>不为空:存储路径，如sdcard/DHplayer</li>
     * </ul>
     */
    public void setStreamSaveDirectory(String streamSaveDirectory) {
        this.streamSaveDirectory = streamSaveDirectory;
    }

    /**
     * 设置播放缓存策略
     */
    public void setPlayCacheMode(int mode){
        playCacheMode = mode;
    }

    /**
     * 得到播放缓存策略
     */
    public int getPlayCacheMode(){
        return playCacheMode;
    }

    /**
     * 设置额外流信息回调模式
     * 1 RAW MODE
     * 2 json mode
     */
    public void setRenderPrivateData(int mode){
        renderPrivateData = mode;
    }

    public int getRenderPrivateData(){
        return renderPrivateData;
    }

    /**
     * 获取子级Camera
     */
    public Camera getChildCamera() {
        return childCamera;
    }

    /**
     * 设置子级Camera，子级uniqueCode追加"-child"后缀
     */
    public void setChildCamera(Camera childCamera) {
        // The reference is stored even when it is null, which clears the link; only a non-null
        // child is renamed.
        this.childCamera = childCamera;
        if(null != childCamera)
        {
            // Appends to whatever code the child already has: "cam1" becomes "cam1-child", a null
            // code becomes "null-child", and linking the same child twice gives
            // "cam1-child-child".
            childCamera.uniqueCode = childCamera.uniqueCode + "-child";
        }
    }

    /**
     * 设置是否开启实时智能编码，true 开启，false关闭
     */
    public void setSmartFrameOpen(boolean smartFrameOpen) {
        this.smartFrameOpen = smartFrameOpen;
    }

    public boolean isSmartFrameOpen() {
        return smartFrameOpen;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    //设置播放直接重试次数，默认为1
    public void setRetryTimes(int retryTimes) {
        // Zero and negative values are stored as given, with no bounds check.
        this.retryTimes = retryTimes;
    }



}
