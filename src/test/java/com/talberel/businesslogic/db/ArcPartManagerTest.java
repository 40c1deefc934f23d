/*
 * Readies the database through DBHelper in the order init, open, initDataBase, close. It then
 * stores two links for one part on two hub serials through ArcPartManager, reads each back, and
 * deletes them by the part alone.
 */
package com.talberel.businesslogic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The alarm hub's part-to-device links in the local database, opened as the start opens it. */
// A plain Application hosts it while TvApplication is out of the build.
@RunWith(RobolectricTestRunner.class)
public class ArcPartManagerTest {

    @Test
    public void linkIsStoredReadAndDeletedByPart() {
        Context context = RuntimeEnvironment.getApplication();
        DBHelper.instance().init(context);
        DBHelper.instance().open();
        DBHelper.instance().initDataBase(context);
        // The helper is closed after setup, yet the manager's calls below still reach the created
        // tables.
        DBHelper.instance().close();

        ArcPartManager manager = ArcPartManager.instance(context);
        manager.insertLinkDevice("part1", "arc1", "cam1", "2", true);
        // Same part, different hub serial: a second row, not an overwrite of the first.
        manager.insertLinkDevice("part1", "arc2", "cam9", "0", false);

        ArcPartLink link = manager.getLinkDeviceByPartSn("part1", "arc1");
        assertEquals("cam1", link.getLinkDeviceSn());
        assertEquals("2", link.getLinkChannelId());
        // The boolean true passed at insert reads back as the integer 1.
        assertEquals(1, link.getLinkOpen());
        assertEquals("cam9", manager.getLinkDeviceByPartSn("part1", "arc2").getLinkDeviceSn());

        // Deleting by part takes no hub serial, so both rows for part1 go.
        manager.delLinkDeviceByPartSn("part1");
        assertNull(manager.getLinkDeviceByPartSn("part1", "arc1"));
        assertNull(manager.getLinkDeviceByPartSn("part1", "arc2"));
    }
}
