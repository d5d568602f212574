/*
 * Static read-only accessors for configuration, device identifiers, manifest data and SDK
 * parameters. Every getter asks the shared PM instance for its app-info object and returns that
 * object's answer directly. Nothing is cached here, so each call reaches that object again. The
 * typed property getters take a default that the caller chooses.
 */
package com.garvirex;

import com.garvirex.bridge.PM;

public class LyAppInfo {
    // -----------------------app config -----------------------------
    public static String getProperty(String key) {
        // This has no default argument, so the result for a missing key is whatever the app-info
        // object returns.
        return PM.getInstence().getAppInfo().getProperty(key);
    }

    public static int getPropertyInt(String key, int defaultValue) {
        // The defaultValue is passed through, so the app-info object decides when it applies, for
        // example on a missing key.
        return PM.getInstence().getAppInfo().getPropertyInt(key, defaultValue);
    }

    public static boolean getPropertyBoolean(String key, boolean defaultValue) {
        // The defaultValue is handled the same way as in getPropertyInt.
        return PM.getInstence().getAppInfo().getPropertyBoolean(key, defaultValue);
    }

    // 是否是DEBUG版本
    public static boolean isDebug() {
        return PM.getInstence().getAppInfo().isDebug();
    }

    /**
     * This is kept separate from isDebug and asks about the device rather than the build.
     */
    public static boolean isDevelopmentDevice() {
        return PM.getInstence().getAppInfo().isDevelopmentDevice();
    }

    // ----------------------- device config ---------------------------
    public static String getDeviceId() {
        // Each device identifier below comes straight from the app-info object, and none of them
        // is stored here.
        return PM.getInstence().getAppInfo().getDeviceId();
    }

    public static String getWifiMac() {
        return PM.getInstence().getAppInfo().getWifiMac();
    }

    public static String getImei() {
        return PM.getInstence().getAppInfo().getImei();
    }

    public static String getImsi() {
        return PM.getInstence().getAppInfo().getImsi();
    }

    public static String getOAID() {
        return PM.getInstence().getAppInfo().getOAID();
    }

    public static String getVAID() {
        return PM.getInstence().getAppInfo().getVAID();
    }

    public static String getAAID() {
        return PM.getInstence().getAppInfo().getAAID();
    }

    public static String getModel() {
        return PM.getInstence().getAppInfo().getModel();
    }

    public static int getOSVersion() {
        // Unlike the identifier getters, this returns an int.
        return PM.getInstence().getAppInfo().getOSVersion();
    }

    // ---------------------- android manifest config ---------------------------
    public static String getPackageName() {
        return PM.getInstence().getAppInfo().getPackageName();
    }

    public static String getAppName() {
        return PM.getInstence().getAppInfo().getAppName();
    }

    public static int getTargetSdkVersion() {
        return PM.getInstence().getAppInfo().getTargetSdkVersion();
    }

    public static String getVersionName() {
        return PM.getInstence().getAppInfo().getVersionName();
    }

    public static String getVersionCode() {
        // The version code comes back as a String, even though getTargetSdkVersion returns an int.
        return PM.getInstence().getAppInfo().getVersionCode();
    }

    // ---------------------- sdk 参数 ---------------------------
    public static String getAppId() {
        // The app, project and channel ids are SDK parameters, all read as Strings from the same
        // object.
        return PM.getInstence().getAppInfo().getAppId();
    }

    public static String getAppProjectId() {
        return PM.getInstence().getAppInfo().getAppProjectId();
    }

    public static String getAppChannelId() {
        return PM.getInstence().getAppInfo().getAppChannelId();
    }
}
