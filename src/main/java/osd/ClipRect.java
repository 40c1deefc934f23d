package osd;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Time title capability of an OSD reply, kept as the device sends it.
 */
@Keep
public class ClipRect implements Serializable {
    public boolean support;
}
