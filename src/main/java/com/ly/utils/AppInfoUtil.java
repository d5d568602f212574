/*
 * Static facade the plugins use to read app details. Each call goes through
 * PM.getInstence().getAppInfo() at call time, so it reflects whatever app info PM holds then. The
 * user id comes from the account agent instead.
 */
package com.ly.utils;

import com.garvirex.bridge.PM;
import com.ly.child.BaseAccountAgent;

/**
 * The app info the plugins read, from the SDK's app-info implementation.
 */
public class AppInfoUtil {

    public static String getAppName() {
        return PM.getInstence().getAppInfo().getAppName();
    }

    public static boolean isDebug() {
        return PM.getInstence().getAppInfo().isDebug();
    }

    // The openId of the last successful login, "" before one.
    public static String getUserId() {
        return BaseAccountAgent.getLoginOpenId();
    }

    public static String getDeviceId() {
        return PM.getInstence().getAppInfo().getDeviceId();
    }

    public static String getAppId() {
        return PM.getInstence().getAppInfo().getAppId();
    }

    public static String getAppProjectId() {
        return PM.getInstence().getAppInfo().getAppProjectId();
    }

    public static String getAppChannelId() {
        return PM.getInstence().getAppInfo().getAppChannelId();
    }

    public static String getPackageName() {
        return PM.getInstence().getAppInfo().getPackageName();
    }

    /**
     * Raw string form of an app property; PluginUtil uses getPropertyBoolean for the typed form.
     */
    public static String getProperty(String key) {
        return PM.getInstence().getAppInfo().getProperty(key);
    }

    public static boolean isDevelopmentDevice() {
        return PM.getInstence().getAppInfo().isDevelopmentDevice();
    }
}
