package com.company.NetSDK;

import java.io.Serializable;

//设备已启用防区信息，表示参数 CtrlType DevActivatedDefenceArea 返回的单个报警通道的布防区域信息，所有参数与 CtrlType GetDevActivatedDefenceArea 返回的一致
public class NET_ACTIVATEDDEFENCEAREA_INFO implements Serializable
{
    private static final long serialVersionUID = 1L;
    public int                nChannel;                  //  通道号
    public NET_TIME           stuActivationTime;         //  布防时间 DEPRECATED API
    public NET_TIME_EX2       stuActivationTimeEx;       //  布防时间 
    
    /**
     * Both time structures are created at construction, so neither is null, including the
     * deprecated NET_TIME.
     */
    public NET_ACTIVATEDDEFENCEAREA_INFO()
    {
        stuActivationTime = new NET_TIME();
        stuActivationTimeEx = new NET_TIME_EX2();
    }
}
