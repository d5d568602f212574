// Replacement for the UMeng game analytics SDK (UMeng is not served by any registry): only the members this project calls, plus getEvents.
package com.umeng.analytics.game;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps, in order, the events it is given once UMConfigure.init has run, each as a String: the
 * method name and its non-Context arguments, e.g. "pay(6.5, 100.0, 2)". getEvents shows them.
 */
public class UMGameAgent {

    private static final Object sLock = new Object();
    private static final List<String> sEvents = new ArrayList<>();
    private static boolean sInitialised = false;
    // Uptime of the last onResume not yet matched by onPause, or -1.
    private static long sResumedAt = -1;

    /** A copy of the events kept so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (sLock) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void init(Context context) {
        record("init");
    }

    public static void onResume(Context context) {
        synchronized (sLock) {
            sResumedAt = SystemClock.uptimeMillis();
        }
        record("onResume");
    }

    public static void onPause(Context context) {
        long duration;
        synchronized (sLock) {
            // A pause without a resume before it has no session to report.
            if (sResumedAt < 0) {
                return;
            }
            duration = SystemClock.uptimeMillis() - sResumedAt;
            sResumedAt = -1;
        }
        record("session", duration);
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void setOpenGLContext(GL10 gl) {
    }

    public static void onProfileSignIn(String userId) {
        record("onProfileSignIn", userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        record("onProfileSignIn", provider, userId);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }

    public static void setPlayerLevel(int level) {
        record("setPlayerLevel", level);
    }

    public static void pay(double cash, double coin, int source) {
        record("pay", cash, coin, source);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        record("pay", cash, item, amount, price, source);
    }

    public static void buy(String item, int amount, double price) {
        record("buy", item, amount, price);
    }

    public static void use(String item, int amount, double price) {
        record("use", item, amount, price);
    }

    public static void bonus(double coin, int trigger) {
        record("bonus", coin, trigger);
    }

    public static void bonus(String item, int amount, double price, int trigger) {
        record("bonus", item, amount, price, trigger);
    }

    public static void startLevel(String level) {
        record("startLevel", level);
    }

    public static void finishLevel(String level) {
        record("finishLevel", level);
    }

    public static void failLevel(String level) {
        record("failLevel", level);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent", eventId, sorted(map));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("onEventValue", eventId, sorted(map), value);
    }

    /** Called by UMConfigure.preInit (false) and UMConfigure.init (true). */
    public static void startAfresh(boolean initialised) {
        synchronized (sLock) {
            sEvents.clear();
            sResumedAt = -1;
            sInitialised = initialised;
        }
    }

    // A TreeMap copy prints in key order, so the recorded text does not depend on hashing.
    private static Object sorted(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        try {
            return new TreeMap<>(map);
        } catch (NullPointerException e) {
            // A null key cannot be sorted; print the map as given.
            return map;
        }
    }

    /**
     * Unlike UMeng, which uploads events to its servers, this stub only keeps them in memory for
     * getEvents.
     */
    private static void record(String method, Object... args) {
        StringBuilder event = new StringBuilder(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                event.append(", ");
            }
            event.append(String.valueOf(args[i]));
        }
        event.append(')');
        synchronized (sLock) {
            if (sInitialised) {
                sEvents.add(event.toString());
            }
        }
    }
}
