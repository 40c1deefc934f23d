// Stand-in for FlutterBoost's delegate (com.idlefish.flutterboost; no registry serves it): given
// to setup, it opens the Flutter pages that FlutterBoost.open asks for.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushFlutterRoute(FlutterBoostRouteOptions options);
}
