// Stand-in for FlutterBoost's listener remover (com.idlefish.flutterboost; no registry serves it).
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
