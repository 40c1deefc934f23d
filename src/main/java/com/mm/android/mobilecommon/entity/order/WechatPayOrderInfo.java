package com.mm.android.mobilecommon.entity.order;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService, IUser) hand over.
 */
public class WechatPayOrderInfo implements Serializable {
}
