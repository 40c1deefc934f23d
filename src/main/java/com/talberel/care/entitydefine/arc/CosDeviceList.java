package com.talberel.care.entitydefine.arc;

import com.mm.android.sassmodule.DeviceAppTreePro.ResponseData.CosDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cloud devices of a site, as one page of the device tree lists them.
 */
public class CosDeviceList implements Serializable {

    public List<CosDevice> pageData = new ArrayList<>();
}
