// Part of the switch SDK stand-in (com.obtavo.lib, outside code, not served; see StandInTsl): the switches on the
// network that the stand-in answers for. Nothing here is a real switch: a test, or the setting tsl.switches, tells
// the stand-in of them, and StandInTsl answers from that alone.
package com.obtavo.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Each switch is told as one line of name=value pairs (see {@link StandInSwitch}), e.g. {@code ip=192.168.1.30
 * port=80 userName=admin password=Admin123 deviceName=TS-8 softVersion=V1.0 ports=8 poePorts=4}.
 */
public final class StandInSwitches {
    private static List<StandInSwitch> switches;

    private StandInSwitches() {
    }

    /** Tells the stand-in of the switches on the network, replacing those that it knew. */
    public static synchronized void tell(String... lines) {
        switches = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty()) switches.add(new StandInSwitch(line));
        }
    }

    /** The switch at the given address and web port, or null: by tell, else by the setting tsl.switches (lines separated by ';'). */
    static synchronized StandInSwitch find(String ip, int port) {
        if (switches == null) tell(System.getProperty("tsl.switches", "").split(";"));
        for (StandInSwitch device : switches) {
            if (device.ip.equals(ip) && (device.port == 0 || device.port == port)) return device;
        }
        return null;
    }
}
