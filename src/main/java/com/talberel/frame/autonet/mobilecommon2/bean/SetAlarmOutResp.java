package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

/**
 * Response of the SetAlarmOut call of IMobileApi: the same reply as the device-set client's
 * SetAlarmOutResp.
 */
@Keep
public class SetAlarmOutResp extends com.talberel.autonet.smbcommonandroid.bean.SetAlarmOutResp {
}
