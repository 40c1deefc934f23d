package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common.CHBContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * The device password screen finds its views by the numeric ids that the code holds, and its title
 * follows the "DHCP" extra; the password's eye shows it as text.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInitialActivityTest {

    @Test
    public void passwordScreenFindsItsViewsAndTitlesByTheDhcpExtra() {
        Robolectric.setupContentProvider(CHBContextProvider.class);
        // The start's idle task runs when the main queue goes idle, as on a device; Robolectric
        // runs idle handlers after a message, so one is posted.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = null;
        for (String dhcp : new String[] {null, "1"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceInitialActivity.class);
            if (dhcp != null) intent.putExtra("DHCP", dhcp);
            activity = Robolectric.buildActivity(DeviceInitialActivity.class, intent).setup().get();
            assertTrue(activity.findViewById(ResourceIds.resourceId_On) instanceof ClearPasswordEditText);
            TextView title = activity.findViewById(ResourceIds.resourceId_hx);
            assertEquals(activity.getString(dhcp == null ? StringRes2.O1 : StringRes2.zd), title.getText().toString());
        }
        // a tap on the eye shows the password as text, which the keyboard still types
        ClearPasswordEditText password = activity.findViewById(ResourceIds.resourceId_On);
        long now = SystemClock.uptimeMillis();
        password.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                password.getWidth() - password.getPaddingRight() - 1, password.getHeight() / 2f, 0));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
    }
}
