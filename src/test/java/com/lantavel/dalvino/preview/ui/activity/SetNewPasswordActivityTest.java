package com.lantavel.dalvino.preview.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.lantavel.dalvino.preview.play.PlayStateHolder;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import dalvino.preview.OnWeekSelectListener;
import dalvino.preview.PageTransitionAnim;
import page.jump.PageJumper;

/**
 * A device's new password, as the LAN preview opens its page (PageJumper, from the security-code
 * dialog): a password that breaks the rules or a confirmation that differs is not sent; a valid one
 * goes to the device over the device SDK. The device's stand-in refuses every change, so the result
 * page reports a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class SetNewPasswordActivityTest {

    @Test
    public void invalidOrUnconfirmedPasswordIsNotSentAndAValidOneGoesToTheDevice() {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            PlayStateHolder.INSTANCE.setAppContext(app.get());
            PageJumper.INSTANCE.jumpToSetNewPassword("AA:BB:CC:DD:EE:FF", "7", "IPC", "admin123", 0);
            Intent open = AppStart.nextStartedActivity();
            assertEquals(SetNewPasswordActivity.class.getName(), open.getComponent().getClassName());
            SetNewPasswordActivity screen = Robolectric.buildActivity(SetNewPasswordActivity.class, open).setup().get();
            EditText password = screen.findViewById(OnWeekSelectListener.et_new_password);
            EditText confirm = screen.findViewById(OnWeekSelectListener.et_confirm_password);

            // One character type only, then a confirmation that differs: nothing is sent.
            password.setText("abcdefgh");
            confirm.setText("abcdefgh");
            screen.submitPassword();
            password.setText("Abcdef12");
            confirm.setText("Abcdef13");
            assertEquals(View.VISIBLE, screen.findViewById(OnWeekSelectListener.tv_confirm_error).getVisibility());
            screen.submitPassword();
            AppStart.idle();
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            confirm.setText("Abcdef12");
            screen.submitPassword();
            Intent result = AppStart.nextStartedActivity();
            assertEquals(SingleResultActivity.class.getName(), result.getComponent().getClassName());
            assertFalse(result.getBooleanExtra("isSuccess", true));

            // A cleared password shows the weakest strength again, not the one last typed.
            password.setText("");
            ViewGroup tips = screen.findViewById(OnWeekSelectListener.ll_rule_tips);
            View bar = tips.getChildAt(tips.getChildCount() - 1).findViewById(OnWeekSelectListener.strength_bar_1);
            assertEquals(ContextCompat.getColor(screen, PageTransitionAnim.strength_bar_inactive),
                    ((ColorDrawable) bar.getBackground()).getColor());
        }
    }
}
