/*
 * Opens the nativePage MyFile URL twice after the start and sign-in and checks where each
 * componentName leads. AlbumView must start MyFileActivity carrying userName, and that activity
 * must reach RESUMED when it is set up from the started intent. CloudStorageView must instead send
 * the RN_PAGE action, which the package manager resolves to ReactNativePageActivity. That
 * activity's page parameters must hold the componentName and deviceId that were passed.
 */
package app.prirodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.talberel.android.localfile.ui.MyFileActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import reactnative.ReactNativePageActivity;

/**
 * MyFile: the album component opens the local file screen for the user; any other component goes
 * to the React Native host's page action with the page's parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFilePageTest {

    @Test
    public void myFileOpensTheAlbumOrTheReactNativePage() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            MainActivity main = controller.get();

            PageRouter.openPageByUrl(main, "ecloud://nativePage/MyFile",
                    AppStart.params("componentName", "AlbumView", "userName", "user@example.com"));
            Intent album = AppStart.nextStartedActivity();
            assertEquals(MyFileActivity.class.getName(), album.getComponent().getClassName());
            assertEquals("user@example.com", album.getStringExtra("userName"));
            // Building the activity from the captured intent checks that it starts with those
            // extras, not only that the intent names it.
            assertTrue(Robolectric.buildActivity(MyFileActivity.class, album).setup().get().getLifecycle()
                    .getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));

            PageRouter.openPageByUrl(main, "ecloud://nativePage/MyFile",
                    AppStart.params("componentName", "CloudStorageView", "deviceId", "SN1"));
            Intent page = AppStart.nextStartedActivity();
            assertEquals("com.zalletia.intent.action.RN_PAGE", page.getAction());
            // Resolving through the package manager checks that the manifest's filter maps the
            // action to the React Native host.
            ResolveInfo host = main.getPackageManager().resolveActivity(page, 0);
            assertEquals(ReactNativePageActivity.class.getName(), host.activityInfo.name);
            ReactNativePageActivity rn = Robolectric.buildActivity(ReactNativePageActivity.class, page).setup().get();
            // The page parameters come from the intent, so both keys passed to openPageByUrl must
            // arrive unchanged.
            assertEquals("CloudStorageView", rn.getPageParams().get("componentName"));
            assertEquals("SN1", rn.getPageParams().get("deviceId"));
        }
    }
}
