package com.mm.android.mobilecommon.mm.params;

import java.io.Serializable;

/** A channel's encode options: one entry per main stream and per extra stream. */
public class EncodeCapabilities implements Serializable {
    public EncodeCapOption[] mainFormat = new EncodeCapOption[]{new EncodeCapOption()};
    public EncodeCapOption[] extraFormat = new EncodeCapOption[]{new EncodeCapOption()};
}
