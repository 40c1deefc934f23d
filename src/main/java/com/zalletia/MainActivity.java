package com.zalletia;

import logging.AppLogger;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talberel.businesslogic.base.Business;
import com.talberel.certify.util.GestureManager;
import com.zalletia.frame.ui.base.FlutterUrlFragment;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mm.android.care.common.base.BaseActivity;
import com.mm.android.care.common.eventbus.event.CacheLoginResultEvent;
import com.mm.android.care.common.utils.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import org.greenrobot.eventbus.ThreadMode;

import app.prirodex.PageRouter;

public class MainActivity extends BaseActivity {

    private static final X500Principal RELEASE_SIGN = new X500Principal("CN=Sample Signer, OU=Sample Unit, O=Sample Org, L=Sample City, ST=Sample State");
    /**
     * True until the first onResume completes.
     */
    private boolean isFirstInto = true;
    private ViewGroup mRootView;
    private View mStatusBarView;

    /**
     * Uses MIUI-only window flags by reflection. Elsewhere the class lookup throws, the exception
     * is ignored and nothing changes. false passes value 0 with the flag as mask, clearing it.
     */
    public static void MIUISetStatusBarLightMode(Window window, boolean darkmode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {

            }
        }
    }

    private boolean checkSign() {
        // signature verification is disabled
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status is read before super.onCreate so the check sees its value on entry. onRestart
        // writes the same value 2 before re-running the start flow.
        boolean killByOs = RestartUtils.getAppStatus() == 2;//被系统杀死的标识
        super.onCreate(savedInstanceState);
        mRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Tapping the launcher icon while this task already holds other activities relaunches this
        // entry point. Finishing here keeps a second copy from stacking on the existing task.
        if (!isTaskRoot()) {//从后台回来不需要重新初始化
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        fitForceEdgeToEdge();
        GestureManager.getInstance().init(getApplicationContext(), GestureManager.getInstance().getUserKey());
        GestureManager.getInstance().initCertifyLauncher(this, this, new HashMap<>());
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("fromLogout", false)) {//退出登录从MainActivity重新进入
            initConfiguration(true);
        } else if (killByOs) {//被系统杀掉后调用
            FlutterBoost.instance().sendEventToFlutter("checkAutoLogin");
        }
        addAmServicesLogo();
        markTvGuidesShown();
        showTvRemoteHint();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        AppLogger.info("GlobalActivityLifeCycleCallbacks", "onRestart");
        // Only an explicit -1 extra re-runs the start flow. The default 2 means an intent without
        // the extra never triggers it.
        if (-1 == getIntent().getIntExtra("start_launch_action", 2)) {
            RestartUtils.setAppStatus(2);
            initConfiguration(false);
        }
    }

    /**
     * Status bar text is switched before the checks. The root check only shows a toast and does
     * not stop the flow.
     */
    private void initConfiguration(boolean isClean) {

        Window window = getWindow();
        // 修改小米状态栏字体颜色
        MIUISetStatusBarLightMode(window, false);
        // 修改魅族状态栏字体颜色
        flymeSetStatusBarLightMode(window, false);

        if (!checkSign()) {
            Toast.makeText(this, R.string.tip_signature, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (SystemInfo.isRoot()) {
            Toast.makeText(this, R.string.root_tip_signature, Toast.LENGTH_SHORT).show();
        }

        if (!isReleaseAble(this)) {
            Toast.makeText(this, R.string.tip_signature, Toast.LENGTH_SHORT).show();
            finish();
        }
        jumpToSplashPage(isClean);
    }

    private boolean isReleaseAble(Context context) {
        return true;
    }

    /**
     * 工具跳转入口，设置页面参数
     */
    private void jumpToOfflineToolHome() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("isNoNetworkState", true);
        String account = "test";
        params.put("account", account);
        params.put("itToken", "tokennnnn");
        PageRouter.openPageByUrl(this, "ecloud://flutterPage/tools/lan_config_tool_home_page", params);
    }

    private void jumpToSplashPage(boolean isClean) {
        Map<String, Object> params = new HashMap<>();
        String loginState = null;
        Intent intent = getIntent();
        String isCleanstr = "0";
        if (intent != null) {
            if (intent.hasExtra("isClean")) {
                isCleanstr = intent.getStringExtra("isClean");
            }
            if (intent.hasExtra("loginState")) {
                loginState = intent.getStringExtra("loginState");
            }
        }
        // A true argument forces "1". Otherwise the intent's "isClean" string is used, falling
        // back to "0".
        params.put("isClean", isClean ? "1" : isCleanstr);
        params.put("animated", false);
        params.put("dispatchBackPressed", true);
        if (loginState != null) {
            params.put("loginState", loginState);
        }
        FlutterBoostFragment fragment;
        // Once Business reports loaded, the login page opens instead of the splash page.
        if (Business.getInstance().isLoaded()) {
            fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterUrlFragment.class)
                    .url("ecloud://flutterPage/route_PALoginPage")
                    .urlParams(params)
                    .build();
        } else {
            fragment = new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterUrlFragment.class)
                    .url("ecloud://flutterPage/SplashPage")
                    .urlParams(params)
                    .build();
        }
        // State loss is allowed because this can run from an event after onSaveInstanceState,
        // where a plain commit would throw.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Finishing keeps this activity from staying under the home screen.
     */
    private void openHomePage() {
        ARouter.getInstance()
                .build("/FrameModule/activity/FrameActivity")
                .navigation(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume keeps the theme's window background; later resumes switch to white.
        if (!isFirstInto) {
            /*设置背景为白色*/
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        isFirstInto = false;
    }


    /**
     * From API 35 the window is always edge to edge, so only the icon appearance is set there.
     * Below that, the status bar call is posted so it runs after the decor view is attached.
     */
    private void fitForceEdgeToEdge() {
        /*for Android VERSION 15+ , it's  force edge to edge,  always in edge to edge mode*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            fitEdgeToEdge(false, false);
            return;
        }
        getWindow().getDecorView().post(() -> {
            StatusBarUtils.setStatusBarColor(
                    MainActivity.this,
                    Color.TRANSPARENT,
                    false,
                    true
            );
        });
    }

    /**
     * Both flags true pads the decor view by all system bars. Status only adds a top margin to the
     * content's first child plus a status-bar-high view, and leaves padding at zero. Nav only pads
     * left, right and bottom. Both false only sets dark bar icons.
     */
    @Override
    protected void fitEdgeToEdge(boolean setStateOrStatusBar, boolean setNav) {
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
            WindowInsetsControllerCompat controllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            controllerCompat.setAppearanceLightStatusBars(true);
            controllerCompat.setAppearanceLightNavigationBars(true);

            Insets systemBars = null;
            int left = 0, top = 0, right = 0, bottom = 0;
            if (setStateOrStatusBar && setNav) {
                systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                left = systemBars.left;
                top = systemBars.top;
                right = systemBars.right;
                bottom = systemBars.bottom;
            } else {
                if (setStateOrStatusBar) {
                    systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    // Requires content to have at least one child whose layout params are
                    // MarginLayoutParams; otherwise this line throws.
                    ViewGroup frameLayout = (ViewGroup) mRootView.getChildAt(0);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
                    lp.topMargin = systemBars.top;
                    mStatusBarView = new View(view.getContext());
                    mRootView.addView(mStatusBarView);
                    mStatusBarView.getLayoutParams().height = systemBars.top;
                    mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transParent));
                }
                if (setNav) {
                    systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    left = systemBars.left > 0 ? systemBars.left : 0;
                    bottom = systemBars.bottom > 0 ? systemBars.bottom : 0;
                    right = systemBars.right > 0 ? systemBars.right : 0;
                }
            }
            //状态栏&导航条占用高度处理
            view.setPadding(left, top, right, bottom);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        });
    }

    private void addAmServicesLogo() {
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.common_maintenance_logo);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAlpha(0.9f);
        icon.setFocusable(false);
        icon.setClickable(false);

        // Sizes and margins are raw pixels, not dp. Not focusable or clickable, so D-pad focus and
        // touches pass it by.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(320, 180);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.setMargins(24, 24, 0, 0);

        if (mRootView != null) {
            mRootView.addView(icon, lp);
        }
    }


    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy to pair with the registration made with this activity in
        // onCreate.
        GestureManager.getInstance().clearCertifyLauncher();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Android calls this overload only for activities whose persistableMode is
        // persistAcrossReboots.
        AppLogger.info("sample mainActivity", "onSaveInstanceState");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    //魅族修改状态栏字体颜色
    public static void flymeSetStatusBarLightMode(Window window, boolean dark) {
        // Toggles the dark-icon bit in meiZuFlags; setAttributes applies the change. Any
        // reflection failure is ignored.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meiZuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Every call resets the configuration to defaults, so font scale stays 1 whatever the system
     * text size is.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * broadcasts every Configuration change
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Implicit broadcast; receivers must register for this exact action string. The
        // configuration travels as a Parcelable extra.
        Intent intent = new Intent("onConfigurationChanged");
        intent.putExtra("newConfig", newConfig);
        sendBroadcast(intent);
    }

    /**
     * Delivered on the main thread. True opens the home page and finishes; false restarts the
     * start flow with a clean flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void awaitCacheLoginResult(CacheLoginResultEvent cacheLoginResultEvent) {
        Log.d("AppStartTime", "AppStartTime jump to home or login page");
        if (cacheLoginResultEvent.getResult()) {
            openHomePage();
        } else {
            initConfiguration(true);
        }
    }

    // ================= TV compatibility =================

    private static final String KEY_TV_GUIDE_PREFS = "ecloud_frame_workspace_guide";
    private static final String KEY_TV_WORKSPACE_GUIDE_SHOWN = "workspace_first_guide_shown_v1";

    /**
     * Pixels moved per D-pad press.
     */
    private static final float TV_CURSOR_STEP = 80f;

    /**
     * Runs on every onCreate. apply() writes to disk asynchronously.
     */
    private void markTvGuidesShown() {
        getSharedPreferences(KEY_TV_GUIDE_PREFS, MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_TV_WORKSPACE_GUIDE_SHOWN, true)
                .apply();
    }

    private android.view.View mTvCursorView;
    private float mTvCursorX = 0f;
    private float mTvCursorY = 0f;

    /**
     * Stretches each content child 2.45× horizontally, skipping ImageViews such as the logo, and
     * the cursor. setScaleX sets rather than multiplies, so repeated calls don't compound.
     */
    public void applyTvWideMode() {
        ViewGroup root = mRootView;
        if (root == null) return;
        int count = root.getChildCount();
        for (int i = 0; i < count; i++) {
            android.view.View child = root.getChildAt(i);
            if (child instanceof ImageView) continue;
            if (child == mTvCursorView) continue;
            child.setScaleX(2.45f);
        }
    }

    private void showTvRemoteHint() {
        Toast.makeText(this, "TV : maintenir \u2191 pour ouvrir l'espace de travail", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // TvRemoteController sees every key first; a true result consumes the key.
        if (TvRemoteController.dispatch(this, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void ensureTvCursor() {
        if (mTvCursorView != null) return;
        ViewGroup root = mRootView;
        if (root == null) return;

        android.view.View cursor = new android.view.View(this);
        android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
        dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dot.setColor(0xFFFFC107); // amber
        dot.setStroke(3, 0xFFFFFFFF);
        cursor.setBackground(dot);
        cursor.setFocusable(false);
        cursor.setClickable(false);
        cursor.setElevation(20f);

        int size = 32;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        root.addView(cursor, lp);

        mTvCursorView = cursor;
        // Integer division, so width 1921 gives 960. Before layout the size is 0 and the cursor
        // starts at the top-left.
        mTvCursorX = root.getWidth() / 2;
        mTvCursorY = root.getHeight() / 2;
        updateTvCursor();
    }

    private void updateTvCursor() {
        android.view.View cursor = mTvCursorView;
        if (cursor == null) return;
        // 16 is half the 32 px size, so the dot's center sits on the stored position. bringToFront
        // keeps it above views added later.
        cursor.setX(mTvCursorX - 16f);
        cursor.setY(mTvCursorY - 16f);
        cursor.bringToFront();
    }

    /**
     * Returns false for non-D-pad keys, or when no cursor can be created, so the key keeps its
     * normal handling.
     */
    private boolean moveTvCursor(int keyCode) {
        ensureTvCursor();
        if (mTvCursorView == null) return false;

        float newX = mTvCursorX;
        float newY = mTvCursorY;

        switch (keyCode) {
            case android.view.KeyEvent.KEYCODE_DPAD_UP:
                newY -= TV_CURSOR_STEP;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_DOWN:
                newY += TV_CURSOR_STEP;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_LEFT:
                newX -= TV_CURSOR_STEP;
                break;
            case android.view.KeyEvent.KEYCODE_DPAD_RIGHT:
                newX += TV_CURSOR_STEP;
                break;
            default:
                return false;
        }

        // The cursor center is clamped to 20 px inside each edge. Width 1920: x stays in [20,
        // 1900], so 1880 plus one step (1960) becomes 1900.
        newX = Math.max(newX, 20f);
        newY = Math.max(newY, 20f);

        ViewGroup root = mRootView;
        newX = Math.min(newX, root.getWidth() - 20f);
        newY = Math.min(newY, root.getHeight() - 20f);

        mTvCursorX = newX;
        mTvCursorY = newY;
        updateTvCursor();
        return true;
    }

    /**
     * Synthesizes a down/up pair at the cursor through the activity's own dispatch. Each event is
     * recycled once dispatched.
     */
    private void performTvCursorTap() {
        ensureTvCursor();
        if (mTvCursorView == null) return;

        float x = mTvCursorX;
        float y = mTvCursorY;
        long t = android.os.SystemClock.uptimeMillis();

        android.view.MotionEvent down = android.view.MotionEvent.obtain(
                t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        dispatchTouchEvent(down);
        down.recycle();

        android.view.MotionEvent up = android.view.MotionEvent.obtain(
                t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
        dispatchTouchEvent(up);
        up.recycle();

        updateTvCursor();
    }

    // ================= TV auto swipe =================

    private void performTvEdgeTap(boolean forward) {
        // Horizontal swipe over 240 ms with a midpoint move at 120 ms. Forward goes right to left;
        // width 1000 gives 800 → 500 → 200.
        android.view.View root = getWindow().getDecorView();
        float y = root.getHeight() / 2;
        float startX;
        float endX;

        if (forward) {
            startX = root.getWidth() * 0.80f;
            endX = root.getWidth() * 0.20f;
        } else {
            startX = root.getWidth() * 0.20f;
            endX = root.getWidth() * 0.80f;
        }

        long t = android.os.SystemClock.uptimeMillis();

        android.view.MotionEvent down = android.view.MotionEvent.obtain(
                t, t, android.view.MotionEvent.ACTION_DOWN, startX, y, 0);
        dispatchTouchEvent(down);
        down.recycle();

        android.view.MotionEvent move = android.view.MotionEvent.obtain(
                t, t + 120, android.view.MotionEvent.ACTION_MOVE, (startX + endX) / 2f, y, 0);
        dispatchTouchEvent(move);
        move.recycle();

        android.view.MotionEvent up = android.view.MotionEvent.obtain(
                t, t + 240, android.view.MotionEvent.ACTION_UP, endX, y, 0);
        dispatchTouchEvent(up);
        up.recycle();
    }

    private void performTvVerticalSwipe(boolean forward) {
        // Same timing as the horizontal swipe. Forward goes bottom to top; height 1000 gives 800 →
        // 500 → 200.
        android.view.View root = getWindow().getDecorView();
        float x = root.getWidth() / 2;
        float startY;
        float endY;

        if (forward) {
            startY = root.getHeight() * 0.80f;
            endY = root.getHeight() * 0.20f;
        } else {
            startY = root.getHeight() * 0.20f;
            endY = root.getHeight() * 0.80f;
        }

        long t = android.os.SystemClock.uptimeMillis();

        android.view.MotionEvent down = android.view.MotionEvent.obtain(
                t, t, android.view.MotionEvent.ACTION_DOWN, x, startY, 0);
        dispatchTouchEvent(down);
        down.recycle();

        android.view.MotionEvent move = android.view.MotionEvent.obtain(
                t, t + 120, android.view.MotionEvent.ACTION_MOVE, x, (startY + endY) / 2f, 0);
        dispatchTouchEvent(move);
        move.recycle();

        android.view.MotionEvent up = android.view.MotionEvent.obtain(
                t, t + 240, android.view.MotionEvent.ACTION_UP, x, endY, 0);
        dispatchTouchEvent(up);
        up.recycle();
    }

    public void tvAutoSwipe(boolean forward) {
        performTvEdgeTap(forward);
    }

    public void tvAutoVerticalSwipe(boolean forward) {
        performTvVerticalSwipe(forward);
    }

    private void scheduleTvAutoSwipes() {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        // One forward vertical swipe 4 s later; the handler keeps this activity referenced until
        // then.
        h.postDelayed(new TvAutoSwipe(this, true), 4000);
    }

    private void scheduleTvWideMode() {
        android.os.Handler h = new android.os.Handler(android.os.Looper.getMainLooper());
        // TvWideMode runs 1.5 s and 3.5 s after this call, on the main thread.
        h.postDelayed(new TvWideMode(this), 1500);
        h.postDelayed(new TvWideMode(this), 3500);
    }

}
