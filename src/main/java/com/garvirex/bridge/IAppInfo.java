/*
 * Declares read-only queries of app, device and manifest info, including manifest property reads
 * as a string, an int or a boolean; AppInfoImpl answers them, and PM hands that instance to the
 * ads manager and the SDK calls.
 */
package com.garvirex.bridge;

/**
 * App, device and manifest info that LyAppInfo forwards to.
 */
public interface IAppInfo {
    String getProperty(String key);

    int getPropertyInt(String key, int defaultValue);

    boolean getPropertyBoolean(String key, boolean defaultValue);

    boolean isDebug();

    boolean isDevelopmentDevice();

    String getDeviceId();

    String getWifiMac();

    String getImei();

    String getImsi();

    String getOAID();

    String getVAID();

    String getAAID();

    String getModel();

    int getOSVersion();

    String getPackageName();

    String getAppName();

    int getTargetSdkVersion();

    String getVersionName();

    String getVersionCode();

    String getAppId();

    String getAppProjectId();

    String getAppChannelId();
}
