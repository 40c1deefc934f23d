package com.zalletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.idlefish.flutterboost.FlutterBoost;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common.CHBContextProvider;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.TreeSet;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program's start: TvApplication (from the manifest) is created, MainActivity is launched to
 * resumed, and when the Flutter side reports its cached-login result MainActivity attaches its
 * FlutterBoost container. Also the README's start command: it prints the resumed activity's view
 * tree and what the start set up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsAndMainActivityResumesWithFlutterContainer() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TvApplication);
        // A device creates the manifest's content providers before Application.onCreate;
        // Robolectric doesn't, so the context provider is created here, before the start's idle
        // tasks run.
        Robolectric.setupContentProvider(CHBContextProvider.class);
        shadowOf(Looper.getMainLooper()).idle();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        try (ActivityController<MainActivity> controller =
                     Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            // The Dart side answers the cached-login check on the common plugin channel; a failed
            // auto login makes MainActivity show the splash page.
            FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger().send(
                    "common_flutter_plugin",
                    new MethodCall("autoLoginResult", Collections.singletonMap("result", false)),
                    new NoReply());
            shadowOf(Looper.getMainLooper()).idle();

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

    private static class NoReply implements MethodChannel.Result {
        @Override public void success(Object result) { }
        @Override public void error(String code, String message, Object details) { }
        @Override public void notImplemented() { }
    }
}
