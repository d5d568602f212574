// Stand-in for the GroMore ad SDK (not available here): only the members this project calls.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** initialize() marks the config loaded on the next main-looper turn, then tells each registered callback. */
public class TTAdsSdk {
    // Copy-on-write: callbacks may unregister themselves while being told.
    private static final List<TTSettingConfigCallback> sConfigCallbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean sConfigLoaded;

    public static void initialize(Context context, TTAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sConfigLoaded = true;
            for (TTSettingConfigCallback callback : sConfigCallbacks) {
                callback.configLoad();
            }
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (callback != null) {
            sConfigCallbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        sConfigCallbacks.remove(callback);
    }
}
