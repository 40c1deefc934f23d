/*
 * Registers the app with FlutterBoost in a single call that passes two callbacks. The first takes
 * a page request from Flutter and opens it by its name and arguments. The second is handed the
 * engine and adds eleven plugin instances to it.
 */
package flutterpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.idlefish.flutterboost.FlutterBoost;

import app.flutter2.CommonFlutterPlugin;
import app.flutter3.DevCommonFeaturesPlugin;
import app.plugin.registration.CommonUtilsPlugin;
import app.prirodex.PageRouter;
import app.record.RecordPlugin;
import app.transmission.TransmissionDevicePlugin;
import bratefen.FlutterBasePlugin;
import dalvino.preview.DalviNoPreviewPlugin;
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.CohubBusinessDalviNoToolPlugin;
import dh.product.gtd.mobilegroup.cohub.plugins.networkroamingtool.CohubBusinessNetworkRoamingToolPlugin;
import netdevice.flutter.plugin.CohubNetDevicePlugin;
import ping.plugin.PingPlugin;

/**
 * Sets up FlutterBoost for the app: Flutter pages open through PageRouter, and the app's Flutter
 * plugins are added to the engine, as the registrant that a Flutter build writes adds them.
 */
public class FlutterBoostInitializer {

    public static void init(Application application) {
        FlutterBoost.instance().setup(application, options -> {
            // currentActivity can be null when FlutterBoost tracks no activity; the Application
            // then serves as the context, so the request is still routed.
            Activity current = FlutterBoost.instance().currentActivity();
            Context context = current != null ? current : application;
            PageRouter.openPageByUrl(context, options.pageName(), options.arguments());
        }, engine -> {
            // Each plugin is a new instance for this engine; one left out of this list has no
            // native handler here, so its Dart channel calls get no answer.
            engine.addPlugin(new CommonFlutterPlugin());
            engine.addPlugin(new PingPlugin());
            engine.addPlugin(new TransmissionDevicePlugin());
            engine.addPlugin(new DevCommonFeaturesPlugin());
            engine.addPlugin(new FlutterBasePlugin());
            engine.addPlugin(new CommonUtilsPlugin());
            engine.addPlugin(new CohubNetDevicePlugin());
            engine.addPlugin(new CohubBusinessNetworkRoamingToolPlugin());
            engine.addPlugin(new RecordPlugin());
            engine.addPlugin(new CohubBusinessDalviNoToolPlugin());
            engine.addPlugin(new DalviNoPreviewPlugin());
        });
    }
}
