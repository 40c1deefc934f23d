package com.lantavel.dalvino.preview.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantavel.dalvino.preview.play.PlayStateHolder;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import page.jump.PageJumper;
import res.OnWeekSelectListener;

/**
 * The e-mail for a device's password reset, as the LAN preview's settings menu opens its page
 * (PageJumper): the settings screen leads to the change screen, which refuses an empty or malformed
 * address as it checks it and sends a valid one to the device over the device SDK. The device's stand-in refuses every change, so the result page
 * reports a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeEmailActivityTest {

    @Test
    public void emptyOrMalformedAddressIsRefusedAndAValidOneGoesToTheDevice() {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            PlayStateHolder.INSTANCE.setAppContext(app.get());
            PageJumper.INSTANCE.jumpToEmailSetting("7", true);
            Intent open = AppStart.nextStartedActivity();
            assertEquals(EmailSettingActivity.class.getName(), open.getComponent().getClassName());
            EmailSettingActivity settings = Robolectric.buildActivity(EmailSettingActivity.class, open).setup().get();
            settings.findViewById(OnWeekSelectListener.btn_change_contact).performClick();
            Intent change = AppStart.nextStartedActivity();
            assertEquals(ChangeEmailActivity.class.getName(), change.getComponent().getClassName());

            ChangeEmailActivity screen = Robolectric.buildActivity(ChangeEmailActivity.class, change).setup().get();
            EditText input = screen.findViewById(OnWeekSelectListener.et_input);
            TextView error = screen.findViewById(OnWeekSelectListener.tv_validation_error);

            input.setText("user@example");
            assertEquals(View.VISIBLE, error.getVisibility());
            screen.submit();
            input.setText("");
            assertEquals(View.GONE, error.getVisibility());
            screen.submit();
            AppStart.idle();
            assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getNextStartedActivity());

            input.setText(" user@example.com ");
            assertEquals(View.GONE, error.getVisibility());
            screen.submit();
            Intent result = AppStart.nextStartedActivity();
            assertEquals(SingleResultActivity.class.getName(), result.getComponent().getClassName());
            assertFalse(result.getBooleanExtra("isSuccess", true));
        }
    }
}
