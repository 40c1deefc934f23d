package com.mm.android.care.common.entity.user;

import java.io.Serializable;

/**
 * The account info of this module: for now the outside accounts a user may sign in with, each with
 * the type text the cloud's login answer gives it.
 */
public class UniAccountUniversalInfo implements Serializable {

    /** An outside account and its type in the cloud's answers. */
    public enum ThirdAccountType {
        Weixin("weixin");

        public final String type;

        ThirdAccountType(String type) {
            this.type = type;
        }
    }
}
