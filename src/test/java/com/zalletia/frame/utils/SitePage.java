package com.zalletia.frame.utils;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prirodex.PageRouter;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.sassmodule.repo.SiteManager;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;
import com.zalletia.frame.ui.FrameActivity;
import com.zalletia.frame.ui.sub.FrameSubWorkActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The site page as the Dart side opens it after the sign-in (the home page first, which stores the
 * account's sites, then SiteDetail), and what a user taps on its device list: a device's "more"
 * entry, an entry of its popup, a dialog's confirm button.
 */
final class SitePage {

    private SitePage() {
    }

    static FrameSubWorkActivity open(MainActivity main, String siteId) {
        PageRouter.openPageByUrl(main, "ecloud://nativePage/MainHomePage", AppStart.params());
        Robolectric.buildActivity(FrameActivity.class, AppStart.nextStartedActivity()).setup();
        until(() -> SiteManager.getInstance().getSiteById(siteId) != null);
        PageRouter.openPageByUrl(main, "ecloud://nativePage/SiteDetail", AppStart.params("siteId", siteId));
        Intent site = AppStart.nextStartedActivity();
        FrameSubWorkActivity page = Robolectric.buildActivity(FrameSubWorkActivity.class, site).setup().get();
        settle();
        return page;
    }

    /** Runs the main looper's tasks and lets the cloud requests of the page come back (a second). */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Settles until the condition holds (the page's requests and store writes run on other threads), up to 10 s. */
    static boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The site's device list (the page's first catalog tab), laid out on a phone-sized screen. */
    static RecyclerView devices(FrameSubWorkActivity page) {
        View window = page.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        Fragment list = page.getSupportFragmentManager().findFragmentByTag("site_home")
                .getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        return list.getView().findViewById(R.id.rv_devices);
    }

    /** Taps the "more" entry of the listed device with this name; its popup shows. */
    static void more(FrameSubWorkActivity page, String device) {
        RecyclerView list = devices(page);
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && device.contentEquals(name.getText())) item = list.getChildAt(i);
        }
        assertNotNull(device + " is listed", item);
        item.findViewById(R.id.iv_more).performClick();
    }

    /** Taps the popup entry with this text of the listed device with this name. */
    static void choose(FrameSubWorkActivity page, String device, String entry) {
        more(page, device);
        View row = find(popup(), entry);
        assertNotNull(entry + " is offered", row);
        ((View) row.getParent()).performClick();
        AppStart.idle();
    }

    /** The texts of the device popup that is showing. */
    static List<String> popupEntries() {
        List<String> texts = new ArrayList<>();
        collect(popup(), texts);
        return texts;
    }

    private static View popup() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** Taps the confirm button of the dialog that is showing. */
    static void confirm(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        settle();
    }

    static DeviceDao deviceStore() {
        return DeviceDao.getInstance(RuntimeEnvironment.getApplication(),
                ProviderManager.getAccountCustomProvider().getUsername(3));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The names of the devices that the site page lists. */
    static List<String> listed(FrameSubWorkActivity page) {
        RecyclerView list = devices(page);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
