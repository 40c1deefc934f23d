package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.Serializable;
import java.util.List;

/**
 * The power sources of a solar camera; the first is the one that feeds it.
 */
public class SolarIpcElectricity implements Serializable {
    public List<ElectricityElement> electricities;

    /** A power source: its type (adapter, battery, batteryAdapter) and charge in percent as text. */
    public static class ElectricityElement implements Serializable {
        public String type;
        public String electric;
    }
}
