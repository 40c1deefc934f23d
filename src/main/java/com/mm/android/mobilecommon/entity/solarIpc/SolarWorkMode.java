package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The work mode of a battery (solar) camera: the mode it runs in and the modes it offers, its
 * low-power sleep, timed wake-up, recording and AOV settings. A device whose status is
 * SLEEPING_MODE_STR is asleep.
 */
public class SolarWorkMode implements Serializable {
    public static final String SLEEPING_MODE_STR = "sleep";
    public static final String MODE_POWER_ON = "6";
    public static final String MODE_SCHEDULE = "7";
    public static final String MODE_LOW_SLEEP = "8";
    public static final String MODE_AOV = "9";
    public static final String MODE_SSTINT = "10";

    public String mode;
    public List<String> modes = new ArrayList<>();
    public LowPowerSleep lowPowerSleep = new LowPowerSleep();
    public TimedWakeup timedWakeup = new TimedWakeup();
    public String recordTime;
    public String intervalTime;
    public int aovSuspendTime = -1;
    public List<Integer> aovSuspendTimes = new ArrayList<>();

    /** Whether the timed wake-up wakes the device at intervals rather than in time sections. */
    public boolean isTimeIntervalWakeup() {
        return timedWakeup != null && TimedWakeup.TIME_INTERVAL_MODE.equalsIgnoreCase(timedWakeup.mode);
    }

    /** A deep copy, so that a page can change it and keep the device's own until it is saved. */
    @Override
    public SolarWorkMode clone() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.flush();
            return (SolarWorkMode) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sleeping when the battery falls to electricity (percent, as text). */
    public static class LowPowerSleep implements Serializable {
        public boolean enable;
        public String electricity = "0";
    }

    /**
     * When a sleeping device wakes: at intervals (day and night interval in minutes) or in the
     * periods of the week (periodicWakeup).
     */
    public static class TimedWakeup implements Serializable {
        public static final String TIME_INTERVAL_MODE = "Interval";
        public static final String TIME_SECTION_MODE = "Period";
        public static final String Wake_Up_Interval_15 = "15";
        public static final String Wake_Up_Interval_30 = "30";
        public static final String Wake_Up_Interval_45 = "45";
        public static final String Wake_Up_Interval_60 = "60";
        public static final String Wake_Up_Interval_75 = "75";
        public static final String Wake_Up_Interval_90 = "90";
        public static final String Wake_Up_Interval_105 = "105";
        public static final String Wake_Up_Interval_120 = "120";

        public boolean enable;
        public String mode;
        public int dayInterval;
        public int nightInterval;
        public List<PeriodicWakeupElement> periodicWakeup = new ArrayList<>();

        /** One wake-up period: the week day and the begin and end times. */
        public static class PeriodicWakeupElement implements Serializable {
            public String period = "";
            public String beginTime = "";
            public String endTime = "";
        }
    }
}
