package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.galtedex.core.utils.storage.MmkvCacheHelper;
import com.lxj.xpopup.core.AttachPopupView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The PTZ button of the LAN preview's landscape bar: turned to landscape on the played stream (the
 * first turn shows the record guide, which a tap puts away), a tap on the button asks the camera
 * (through the device SDK) for the logged-in user's PTZ rights; the device SDK stand-in gives the
 * user no PTZ right (the camera was told of no PTZ), so the screen shows that PTZ can't be opened and the window
 * does not enter PTZ mode (the button stays unselected).
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewPtzTest {

    @Test
    public void ptzTapInLandscapeAsksTheCameraForTheRightsAndShowsItsRefusal() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            ActivityController<PlayActivity> controller = LanPreviewPlayTest.openPreview();
            PlayActivity screen = controller.get();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);

            // The played stream shows a new user's portrait guide over the window; the first turn to
            // landscape shows the record guide over the bar, above it; a tap on it puts it away for good.
            View decor = screen.getWindow().getDecorView();
            assertTrue(AppStart.await(() -> LanPreviewPlayTest.find(decor, AttachPopupView.class) != null));
            AttachPopupView portraitGuide = LanPreviewPlayTest.find(decor, AttachPopupView.class);
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(screen.getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            controller.configurationChange(landscape);
            ViewGroup content = screen.findViewById(android.R.id.content);
            AppStart.await(() -> content.getChildAt(content.getChildCount() - 1) != portraitGuide);
            AttachPopupView guide = (AttachPopupView) content.getChildAt(content.getChildCount() - 1);
            assertTrue(guide.isShow());
            assertTrue(guide.getW().performClick());
            assertTrue(guide.isDismiss());
            assertTrue(MmkvCacheHelper.INSTANCE.get("guide_play_land_record", false));

            View ptz = screen.findViewById(R.id.ptz_btn);
            AppStart.await(ptz::isShown);
            assertTrue(ptz.isShown());

            ShadowToast.reset();
            assertTrue(ptz.performClick());
            AppStart.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(R.string.ptz_open_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(ptz.isSelected());
        }
    }
}
