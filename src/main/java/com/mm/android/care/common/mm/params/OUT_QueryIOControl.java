package com.mm.android.care.common.mm.params;

/**
 * An I/O state query's result: the number of alarm output ports of the channel.
 */
public class OUT_QueryIOControl {
    public int nIOCount;
}
