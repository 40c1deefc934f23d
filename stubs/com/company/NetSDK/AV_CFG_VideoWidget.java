// Stand-in for the device SDK class com.company.NetSDK.AV_CFG_VideoWidget (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class AV_CFG_VideoWidget implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public AV_CFG_VideoWidgetChannelTitle stuChannelTitle = new AV_CFG_VideoWidgetChannelTitle();
    public AV_CFG_VideoWidgetTimeTitle stuTimeTitle = new AV_CFG_VideoWidgetTimeTitle();
}
