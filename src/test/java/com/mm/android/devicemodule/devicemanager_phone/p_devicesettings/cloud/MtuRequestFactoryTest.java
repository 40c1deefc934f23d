/*
 * Plain JUnit tests of MtuRequestFactory.Companion.buildSetMtuRequest, which takes a
 * DeviceMtuEntity carrying the fetched Network config as raw JSON plus a nested table, channel and
 * setting that name one interface and its new MTU. The result is a request as UTF-8 bytes, or
 * null. The entity helper builds that nesting. The first test parses the bytes back and checks
 * that only the named interface's MTU changed. The second test checks the two null cases.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;

/** The MTU setting screen writes the device's Network table back with only its MTU changed. */
public class MtuRequestFactoryTest {

    /**
     * The fetched config: eth0 has MTU 1500 and DhcpEnable true, eth2 has MTU 1500, and
     * DefaultInterface is eth0, so the other keys can be checked as untouched.
     */
    private static final String NETWORK = "{\"params\":{\"table\":{\"DefaultInterface\":\"eth0\","
            + "\"eth0\":{\"MTU\":1500,\"DhcpEnable\":true},\"eth2\":{\"MTU\":1500}}}}";

    /**
     * Builds the entity from the innermost setting outward: the MTU into the setting, the setting
     * and interface name into the channel, the channel into the table, then the JSON and table
     * into the entity.
     */
    private static DeviceMtuEntity entity(String json, String channelName, int mtu) {
        DeviceMtuEntity.MtuTable.MtuChannel.MtuSetting setting = new DeviceMtuEntity.MtuTable.MtuChannel.MtuSetting();
        setting.setMtu(mtu);
        DeviceMtuEntity.MtuTable.MtuChannel channel = new DeviceMtuEntity.MtuTable.MtuChannel();
        channel.setName(channelName);
        channel.setSetting(setting);
        DeviceMtuEntity.MtuTable table = new DeviceMtuEntity.MtuTable();
        table.setChannel(channel);
        DeviceMtuEntity entity = new DeviceMtuEntity();
        entity.setJson(json);
        entity.setTable(table);
        return entity;
    }

    @Test
    public void setRequestChangesOnlyTheNamedInterfacesMtu() throws Exception {
        byte[] request = MtuRequestFactory.Companion.buildSetMtuRequest(entity(NETWORK, "eth0", 1400));
        JSONObject sent = new JSONObject(new String(request, StandardCharsets.UTF_8));
        assertEquals("configManager.setConfig", sent.getString("method"));
        assertEquals("Network", sent.getJSONObject("params").getString("name"));
        // With eth0 set to 1400, the table is expected to hold eth0 MTU 1400 with DhcpEnable still
        // true and eth2 still at 1500.
        JSONObject table = sent.getJSONObject("params").getJSONObject("table");
        assertEquals(1400, table.getJSONObject("eth0").getInt("MTU"));
        assertTrue(table.getJSONObject("eth0").getBoolean("DhcpEnable"));
        assertEquals(1500, table.getJSONObject("eth2").getInt("MTU"));
    }

    @Test
    public void noRequestForAnInterfaceTheConfigLacksOrWithoutTheFetchedConfig() {
        // wlan0 is not a key of the fetched table, so no request is built.
        assertNull(MtuRequestFactory.Companion.buildSetMtuRequest(entity(NETWORK, "wlan0", 1400)));
        // A null JSON means no fetched config to base the write on, which also gives null.
        assertNull(MtuRequestFactory.Companion.buildSetMtuRequest(entity(null, "eth0", 1400)));
    }
}
