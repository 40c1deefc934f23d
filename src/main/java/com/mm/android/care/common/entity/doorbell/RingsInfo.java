package com.mm.android.care.common.entity.doorbell;

import java.io.Serializable;

/**
 * A ring tone of a doorbell.
 */
public class RingsInfo implements Serializable {
}
