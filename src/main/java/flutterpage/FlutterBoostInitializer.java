package flutterpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;

import app.flutter2.CommonFlutterPlugin;
import app.flutter3.DevCommonFeaturesPlugin;
import app.prirodex.PriroDex;
import app.transmission.TransmissionDevicePlugin;
import ping.plugin.PingPlugin;

/**
 * Sets up FlutterBoost for the app: Flutter pages open through PriroDex, and the app's Flutter
 * plugins are added to the engine.
 */
public class FlutterBoostInitializer {

    public static void init(Application application) {
        FlutterBoost.instance().setup(application, options -> {
            Activity current = FlutterBoost.instance().currentActivity();
            Context context = current != null ? current : application;
            PriroDex.openPageByUrl(context, options.pageName(), options.arguments());
        }, engine -> {
            engine.addPlugin(new CommonFlutterPlugin());
            engine.addPlugin(new PingPlugin());
            engine.addPlugin(new TransmissionDevicePlugin());
            engine.addPlugin(new DevCommonFeaturesPlugin());
        });
    }
}
