/*
 * Relays the host lifecycle to the loaded page through the WebViewHost, with no result callback:
 * ON_RESUME runs window.dhb.dhbViewLifecycle.dhbViewDidAppear() and ON_PAUSE runs
 * dhbViewDidDisappear().
 */
package com.landatix;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import bridge.WebViewHost;

public class DHBLifecycleObserver implements LifecycleEventObserver {
    private WebViewHost jsExecutor;

    public DHBLifecycleObserver(WebViewHost jsExecutor) {
        this.jsExecutor = jsExecutor;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
       Log.d("DHBLifecycleObserver", "onStateChanged:" + event);

       String js = null;
       switch (event){
           case ON_RESUME:
                js = "window.dhb.dhbViewLifecycle.dhbViewDidAppear();";
                break;

           case ON_PAUSE:
                js = "window.dhb.dhbViewLifecycle.dhbViewDidDisappear();";
               break;
       }

       // Every other lifecycle event leaves js null and returns without touching the page.
       if(js == null) return;

       jsExecutor.evaluateScript(js ,null);
    }
}
