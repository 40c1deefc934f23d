package com.mm.android.mobilecommon.entity.solarIpc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Which events a battery camera reports (pushes), per channel: each event code and whether it is on.
 */
public class DeviceEventReportConfig implements Serializable {
    public List<ChannelsElement> channels = new ArrayList<>();

    /** The events of one channel. */
    public static class ChannelsElement implements Serializable {
        public String channelId;
        public List<EventStatusElement> eventStatus = new ArrayList<>();

        /** One event code and whether the channel reports it. */
        public static class EventStatusElement implements Serializable {
            public String events;
            public boolean isEnable;

            /** The kind of an event within its type (nothing in the tree names one yet). */
            public static class SubType implements Serializable {
            }
        }
    }
}
