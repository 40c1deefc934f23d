package com.mm.android.mobilecommon.mm.params;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What one stream of a channel may be set to: the compression and resolution names offered, the
 * highest frame rate and the bit rate range (kbps).
 */
public class EncodeCapOption implements Serializable {
    public List<String> VideoCompressionTypes = new ArrayList<String>();
    public List<String> VideoResolutionTypes = new ArrayList<String>();
    public int FPSMax;
    public int BitRateMin;
    public int BitRateMax;
}
