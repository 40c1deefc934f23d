/*
 * Int codes choosing which group of vehicle list entries to use. Code 0 means all of them, and 3
 * covers entries in neither the blocklist nor the allowlist, so codes 1, 2 and 3 together split up
 * what 0 covers.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class EM_TRAFFICCAR_GROUP_TYPE implements Serializable
{
    private static final long serialVersionUID = 1L;
    public static final int EM_TRAFFICCAR_GROUP_TYPE_ALL = 0;                       ///< 全部
    public static final int EM_TRAFFICCAR_GROUP_TYPE_BLOCKLISTDB = 1;               ///< 黑名单
    public static final int EM_TRAFFICCAR_GROUP_TYPE_WHITELISTDB = 2;               ///< 白名单
    public static final int EM_TRAFFICCAR_GROUP_TYPE_NORMALLISTDB = 3;              ///< 无名单，既不属于黑名单也不属于白名单
}
