// Stand-in for FlutterBoost's event listener (com.idlefish.flutterboost; no registry serves it).
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
