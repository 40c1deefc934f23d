/*
 * Hosts a FlutterBoost page that draws behind the status bar and reports the system night mode to
 * Flutter as a "businessInfo" event. On API 35 and above, a transparent spacer View in the content
 * container is sized to the status bar height by an insets listener. onCreate must find the
 * content root and add the spacer before calling setupStatusBar, because the listener reads both
 * fields. A portrait configuration change posts setupStatusBar again through the handler, and
 * onDestroy removes any pending post.
 */
package com.talberel.ecloud.fnativelib;

import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.HashMap;
import java.util.Map;

public class ExBoostFlutterActivity extends FlutterBoostActivity {
  private String logTag = "ExBoostFlutterActivity";

  private BroadcastReceiver receiver = null;

  private final Handler mainHandler = new Handler();
  private boolean pendingFlag = false;
  /**
   * The android.R.id.content container, set once in onCreate and reused by every setupStatusBar
   * call.
   */
  private ViewGroup contentRoot;
  private View statusBarSpacer; // 假的状态栏占位 View
  Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      setupStatusBar();
    }
  };

  private void sendDarkMode(String mode) {
    Map<String,Object> params = new HashMap<String,Object>();
    //设置暗黑参数
    params.put("isDark",mode);
    //发送至flutter
    FlutterBoost.instance().sendEventToFlutter("businessInfo",params);
  }

  /**
   * The night bits of uiMode pick the mode string. For example, 0x21 masked with 0x30 is
   * UI_MODE_NIGHT_YES, which gives "dark-content". At API 28 and below, "no-preference" is sent.
   */
  private void updateDarkMode(Configuration newConfig) {
    String darkMode = "no-preference";
    //判断app是否跟随系统自动切换
    if (Build.VERSION.SDK_INT > 28) {
      switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
        case Configuration.UI_MODE_NIGHT_YES:
          //当前为黑夜模式
          darkMode = "dark-content";
          break;
        case Configuration.UI_MODE_NIGHT_NO:
        case Configuration.UI_MODE_NIGHT_UNDEFINED:
          //当前为白天模式
          darkMode = "light-content";
          break;
      }
    }

    sendDarkMode(darkMode);
  }

  private void setupStatusBar() {
    // 在 Android 15 及以上使用全面屏适配
    if (Build.VERSION.SDK_INT >= 35) {
      // Setting a listener replaces any earlier one on contentRoot, so repeated calls from
      // refreshRunnable do not stack listeners.
      ViewCompat.setOnApplyWindowInsetsListener(contentRoot, new OnApplyWindowInsetsListener() {
        @Override
        public @NonNull WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat windowInsets) {
          WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
          windowInsetsController.setAppearanceLightStatusBars(true);
          windowInsetsController.setAppearanceLightNavigationBars( true);
          Insets statusInset = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
          Insets navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
          // The spacer's height tracks the status bar top inset, for example 84 px when the bar is
          // 84 px tall. Its layout params are the ones FrameLayout assigned in addView.
          statusBarSpacer.getLayoutParams().height = statusInset.top;
          statusBarSpacer.setBackgroundColor(Color.TRANSPARENT);

          Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
          int bottom = insets.bottom;
          int i = windowInsets.getStableInsetBottom();
          //父类视图上的内边距
          v.setPadding(navBarInsets.left, 0, navBarInsets.right, 0);
          // The insets are returned unconsumed, so the container's children still receive them.
          return windowInsets;
        }
      });
    } else {
      //状态栏颜色处理
      Window window = getWindow();
      // Below API 35 the window is recolored instead. The color needs bar backgrounds drawn and
      // translucent status cleared, and a light appearance gives dark icons.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(Color.TRANSPARENT);

      WindowInsetsControllerCompat w = new WindowInsetsControllerCompat(window, window.getDecorView());
      w.setAppearanceLightStatusBars(true);
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Posting defers the restyle to a later pass of the handler's queue instead of running it
      // inside this callback.
      mainHandler.post(refreshRunnable);
    }

    updateDarkMode(newConfig);
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contentRoot = getWindow().getDecorView().findViewById(android.R.id.content);
    statusBarSpacer = new View(this);
    // Added as the last child, so it draws over any child already in the content container.
    contentRoot.addView(statusBarSpacer);


    setupStatusBar();

    updateDarkMode(getResources().getConfiguration());

  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    mainHandler.removeCallbacks(refreshRunnable);
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d(logTag, "#onResume: " + this);
  }
}
