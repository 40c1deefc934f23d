package com.mm.android.care.common.entity;

import java.io.Serializable;

/**
 * A grey-release (staged roll-out) entry of the app.
 */
public class GreyReleaseBean implements Serializable {
}
