// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK entry point. initialize() marks the settings config as loaded on the next main-looper turn
 * and then tells every registered config callback. Meant to be used from the main thread.
 */
public class TTAdsSdk {

    private static final List<TTSettingConfigCallback> sConfigCallbacks = new ArrayList<>();
    private static volatile boolean sConfigLoaded = false;
    private static TTAdConfig sConfig;

    private TTAdsSdk() {
    }

    public static void initialize(Context context, TTAdConfig config) {
        sConfig = config;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sConfigLoaded = true;
                // Iterate over a copy: callbacks may unregister themselves while being told.
                List<TTSettingConfigCallback> callbacks;
                synchronized (sConfigCallbacks) {
                    callbacks = new ArrayList<>(sConfigCallbacks);
                }
                for (TTSettingConfigCallback callback : callbacks) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (sConfigCallbacks) {
            sConfigCallbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        synchronized (sConfigCallbacks) {
            sConfigCallbacks.remove(callback);
        }
    }
}
