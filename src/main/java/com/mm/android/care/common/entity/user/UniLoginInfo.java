package com.mm.android.care.common.entity.user;

import java.io.Serializable;

/**
 * The login token that the cloud hands out.
 */
public class UniLoginInfo implements Serializable {
}
