/*
 * Hosts a FlutterBoost page with a transparent status bar drawn over its content, with icon colors
 * set per API level. It also sends the system night mode to Flutter as a "businessInfo" event.
 * onCreate styles the window and sends the first mode. Each configuration change resends the mode,
 * and a portrait change also queues a restyle on the static handler, which onDestroy clears for
 * this instance.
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
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.HashMap;
import java.util.Map;

public class ExBoostFlutterNoFloatSingleActivity extends FlutterBoostActivity {
  private String logTag = "ExBoostFlutterNoFloatActivity";

  private BroadcastReceiver receiver = null;

  /**
   * Static, so one handler serves every instance; each instance removes only its own runnable.
   */
  private final static Handler mainHandler = new Handler();

  Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      applyWindowStyle();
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
   * Masks uiMode to its night bits. For example, 0x21 & 0x30 is UI_MODE_NIGHT_YES, which sends
   * "dark-content". When SDK_INT is 28 or less, "no-preference" is sent.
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

  private void applyWindowStyle() {
    // At API 35 and above only the status bar appearance is set, and its light setting means dark
    // icons in either night mode.
    if (Build.VERSION.SDK_INT >= 35) {
      WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
      windowInsetsController.setAppearanceLightStatusBars(true);
    } else {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);

      // Only API 29 and above can be dark here. For example, uiMode 0x21 gives 0x20 after masking,
      // which picks the white-icon branch.
      boolean isDarkMode = (Build.VERSION.SDK_INT > 28) && (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
      // Each setSystemUiVisibility call overwrites all flags, which is why both branches pass
      // LAYOUT_STABLE and LAYOUT_FULLSCREEN.
      if (isDarkMode) {
        //如果是暗黑模式(字体色淡,文字清晰),状态栏文字设置为白色
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      } else {
        //明亮模式,字体反而会显得黑深,状态栏文字颜色设置为黑色
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // The post runs applyWindowStyle later from the handler's queue, not inside this callback.
      mainHandler.post(refreshRunnable);
    }

    updateDarkMode(newConfig);
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    applyWindowStyle();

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
