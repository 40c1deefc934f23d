package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The capabilities of an alarm hub accessory, as the hub reports them in its accessory caps: the
 * bypass mode support flag (1 when supported) and the external sensor features.
 */
public class SensorCaps implements Serializable {
    private int supportBypassMode;
    private SupportExternalSensorFeatures supportExternalSensorFeatures;

    public int getSupportBypassMode() {
        return supportBypassMode;
    }

    public void setSupportBypassMode(int supportBypassMode) {
        this.supportBypassMode = supportBypassMode;
    }

    public SupportExternalSensorFeatures getSupportExternalSensorFeatures() {
        return supportExternalSensorFeatures;
    }

    public void setSupportExternalSensorFeatures(SupportExternalSensorFeatures supportExternalSensorFeatures) {
        this.supportExternalSensorFeatures = supportExternalSensorFeatures;
    }

    public static class SupportExternalSensorFeatures implements Serializable {
        public List<String> supInputType = new ArrayList<>();
        public boolean supAreaNumber;
        public boolean supUnionInfo;
    }
}
