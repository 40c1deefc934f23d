package com.zalletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import cloud.standin.CloudStandIn;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeSet;

/**
 * The program's start: TvApplication (from the manifest) is created, MainActivity is launched to
 * resumed, and when the Flutter side reports its cached-login result MainActivity attaches its
 * FlutterBoost container. Also the README's start command: it prints the resumed activity's view
 * tree and what the start set up, and starts the cloud stand-in at the host that the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndMainActivityResumesWithFlutterContainer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TvApplication);
        // The Dart side answers the cached-login check on the common plugin channel (AppStart); a
        // failed auto login makes MainActivity show the splash page.
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            System.out.println("Cloud stand-in: " + cloud.gateway());
            MainActivity activity = controller.get();
            assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
            Fragment container = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertTrue(container instanceof FlutterBoostFragment);
            assertTrue(container.isResumed());
            assertEquals("ecloud://flutterPage/SplashPage", ((FlutterBoostFragment) container).getUrl());

            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Activity: " + activity.getClass().getName() + " "
                    + activity.getLifecycle().getCurrentState());
            System.out.println("FlutterBoost container: " + container.getClass().getName() + " url="
                    + ((FlutterBoostFragment) container).getUrl());
            System.out.println("Routes: " + arouterTable("routes"));
            System.out.println("Providers: " + arouterTable("providers"));
            System.out.println("View tree:");
            printTree(activity.getWindow().getDecorView(), "  ");
        } finally {
            CloudStandIn.stop();
        }
    }

    /** The names in one of ARouter's tables (its Warehouse), as the start filled them. */
    private static TreeSet<String> arouterTable(String name) throws ReflectiveOperationException {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        TreeSet<String> names = new TreeSet<>();
        for (Object key : ((Map<?, ?>) field.get(null)).keySet()) names.add(String.valueOf(key));
        return names;
    }

    private static void printTree(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + Integer.toHexString(view.getId());
        System.out.println(indent + view.getClass().getName() + id + " "
                + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTree(group.getChildAt(i), indent + "  ");
        }
    }
}
