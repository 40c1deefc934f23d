package com.mm.android.mobilecommon.mm.params;

import java.io.Serializable;

/**
 * The video standard (PAL or NTSC) that an encode query answers with; its callers only hand it
 * on, none reads it.
 */
public class VideoStandar implements Serializable {
}
