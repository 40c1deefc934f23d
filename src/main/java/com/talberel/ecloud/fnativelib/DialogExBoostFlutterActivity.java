/*
 * Hosts a FlutterBoost page with no enter or exit animation and a transparent status bar. It also
 * reports the system night mode to Flutter as a "businessInfo" event. onCreate sets the window and
 * sends the first mode. Every configuration change resends the mode, and a portrait change also
 * posts the refresh runnable, which onDestroy removes.
 */
package com.talberel.ecloud.fnativelib;

import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import java.util.HashMap;
import java.util.Map;

public class DialogExBoostFlutterActivity extends FlutterBoostActivity {
  private String logTag = "DialogExBoostFlutterActivity";

  @Override
  public void finish() {
    // The zero transition is set right after super.finish(), so it replaces the exit animation of
    // this close.
    super.finish();
    overridePendingTransition(0, 0);
  }

  private BroadcastReceiver receiver = null;

  /**
   * Each call builds a new map holding the mode under "isDark" and sends it through the
   * FlutterBoost singleton.
   */
  private void sendDarkMode(String mode) {
    Map<String,Object> params = new HashMap<String,Object>();
    //设置暗黑参数
    params.put("isDark",mode);
    //发送至flutter
    FlutterBoost.instance().sendEventToFlutter("businessInfo",params);
  }

  /**
   * Masks uiMode down to its night bits. For example, 0x21 & 0x30 gives UI_MODE_NIGHT_YES, so
   * "dark-content" is sent. At API 28 and below the switch is skipped and "no-preference" goes
   * out.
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

  /**
   * Static, so all instances share one handler; onDestroy removes only this instance's runnable
   * from it.
   */
  private final static Handler mainHandler = new Handler();
  Runnable refreshRunnable = new Runnable() {
    @Override
    public void run() {
      refreshWindow();
    }
  };

  private void refreshWindow() {
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Posting runs the refresh on a later pass of the handler's queue rather than inside this
      // callback.
      mainHandler.post(refreshRunnable);
    }

    updateDarkMode(newConfig);
  }


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    refreshWindow();

    updateDarkMode(getResources().getConfiguration());

    overridePendingTransition(0, 0);

    // The status bar color only applies while system bar backgrounds are drawn and translucent
    // status is cleared.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    
    getWindow().setStatusBarColor(Color.TRANSPARENT);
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
