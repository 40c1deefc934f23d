package com.mm.android.unifiedapimodule.listener;

/**
 * A listener that IApp.addFlutterBoostListener registers for a Flutter channel.
 */
public interface FlutterNotifyListener {
}
