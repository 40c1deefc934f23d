/*
 * Both constructors hand their arguments unchanged to the parent's matching constructors, so any
 * defaults, checks or ordering of the nine values belong to the parent class.
 */
package com.mm.android.mobilecommon.entity.db.ddns;

/**
 * This module's name for com.mm.android.care.common.entity.db.ddns.DDNSConfig, which holds all its members.
 */
public class DDNSConfig extends com.mm.android.care.common.entity.db.ddns.DDNSConfig {

    public DDNSConfig(String type, String alias, int enable, String address, int port, String domain, String username, String password, long keepTime) {
        super(type, alias, enable, address, port, domain, username, password, keepTime);
    }

    public DDNSConfig() {
        super();
    }
}
