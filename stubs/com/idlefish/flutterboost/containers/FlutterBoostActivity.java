// Stand-in for FlutterBoost's activity container (com.idlefish.flutterboost; no registry serves
// it). It renders no Flutter page: its content is a plain empty FrameLayout. It attaches the
// FlutterBoost engine (when set up) so activity-aware plugins get it, and hands activity results to
// the consumer registered for their request code and to the plugins' listeners.
package com.idlefish.flutterboost.containers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class FlutterBoostActivity extends FragmentActivity {
    private static final Map<Integer, Consumer<Intent>> consumers = new HashMap<>();

    /** The consumer gets the data of the next result with this request code, once. */
    public static void registerConsumer(int requestCode, Consumer<Intent> consumer) {
        consumers.put(requestCode, consumer);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        if (engine != null) engine.attachToActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Consumer<Intent> consumer = consumers.remove(requestCode);
        if (consumer != null) consumer.accept(data);
        ActivityPluginBinding binding = binding();
        if (binding != null) binding.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityPluginBinding binding = binding();
        if (binding != null) binding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private ActivityPluginBinding binding() {
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        ActivityPluginBinding binding = engine == null ? null : engine.getActivityBinding();
        return binding != null && binding.getActivity() == this ? binding : null;
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private final Intent extras = new Intent();

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder url(String url) {
            extras.putExtra("url", url);
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> params) {
            extras.putExtra("url_param", params == null ? null : new HashMap<>(params));
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            extras.putExtra("unique_id", uniqueId);
            return this;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode mode) {
            extras.putExtra("background_mode", mode.name());
            return this;
        }

        /**
         * Only the extras set on this builder go into the intent, whereas FlutterBoost's builder
         * also adds the cached engine's id.
         */
        public Intent build(Context context) {
            return new Intent(context, activityClass).putExtras(extras);
        }
    }
}
