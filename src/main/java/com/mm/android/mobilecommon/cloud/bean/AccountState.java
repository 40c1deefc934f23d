package com.mm.android.mobilecommon.cloud.bean;

import java.io.Serializable;

/**
 * A bean that the router services (ISaasService) hand over.
 */
public class AccountState implements Serializable {
}
