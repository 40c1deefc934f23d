package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/** The data of a response that carries none. */
@Keep
public class EmptyBean implements Serializable {
}
