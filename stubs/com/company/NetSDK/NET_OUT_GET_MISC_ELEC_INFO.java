// Stand-in for the device SDK class com.company.NetSDK.NET_OUT_GET_MISC_ELEC_INFO (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class NET_OUT_GET_MISC_ELEC_INFO implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public float fInputVoltage;
    public float fOutputCurrent;
    public float fOutputPower;
    public float fOutputVoltage;
    public float fPOEInputCurrent;
    public float fPOEInputPower;
    public float fPOEInputVoltage;
    public float fPOEOutputCurrent;
    public float fPOEOutputPower;
    public float fPOEOutputVoltage;
    public int nStateofCharge;
}
