/*
 * Answers the app-info queries from the platform, reading the manifest's application meta-data
 * again on every property call. Property reads fall back to "" or to the caller's default when the
 * package, the meta-data bundle or the key is missing, or when the value has the wrong type.
 * Device identifiers come from system services through one helper that turns a missing service, a
 * denied permission or a null result into "". The three LY_ getters at the end are named shortcuts
 * over getProperty.
 */
package com.garvirex.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.function.Function;

/**
 * App info from the manifest's meta-data, the package, Build, Settings and the device's services.
 */
public class AppInfoImpl implements IAppInfo {

    private final Context mContext;

    public AppInfoImpl(Context context) {
        mContext = context;
    }

    private Object getMetaData(String key) {
        try {
            Bundle metaData = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data at all.
            return metaData == null ? null : metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    // A missing key gives "".
    @Override
    public String getProperty(String key) {
        Object value = getMetaData(key);
        // A number stored in the meta-data comes back as its decimal text, so Integer 42 gives
        // "42".
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public int getPropertyInt(String key, int defaultValue) {
        Object value = getMetaData(key);
        // Android stores a numeric manifest value as an Integer, so that case comes first. A
        // String such as " 42 " is trimmed and parsed to 42; "4x", a Float or a missing key give
        // defaultValue.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return value instanceof String ? Integer.parseInt(((String) value).trim()) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean getPropertyBoolean(String key, boolean defaultValue) {
        Object value = getMetaData(key);
        // Only a real Boolean counts; a String "true" gives defaultValue.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    @Override
    public boolean isDebug() {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public boolean isDevelopmentDevice() {
        // Reads the developer-options switch, taking 0 when the setting is absent.
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    @Override
    public String getDeviceId() {
        return nonNull(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * A value read from a system service; "" where the service is missing, the app lacks the
     * permission, or the value is null.
     */
    @SuppressWarnings("unchecked")
    private <T> String fromService(String name, Function<T, String> read) {
        // The cast is unchecked, so the lambda's parameter type must match the service named.
        T service = (T) mContext.getSystemService(name);
        try {
            return service == null ? "" : nonNull(read.apply(service));
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getWifiMac() {
        return fromService(Context.WIFI_SERVICE, (WifiManager wifi) -> wifi.getConnectionInfo().getMacAddress());
    }

    @Override
    public String getImei() {
        return fromService(Context.TELEPHONY_SERVICE, (TelephonyManager telephony) -> telephony.getImei());
    }

    @Override
    public String getImsi() {
        return fromService(Context.TELEPHONY_SERVICE, (TelephonyManager telephony) -> telephony.getSubscriberId());
    }

    // No OAID provider is part of this SDK, so OAID, VAID and AAID are "".
    @Override
    public String getOAID() {
        return "";
    }

    @Override
    public String getVAID() {
        return "";
    }

    @Override
    public String getAAID() {
        return "";
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getPackageName() {
        return mContext.getPackageName();
    }

    @Override
    public String getAppName() {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    @Override
    public int getTargetSdkVersion() {
        return mContext.getApplicationInfo().targetSdkVersion;
    }

    @Override
    public String getVersionName() {
        try {
            return nonNull(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getVersionCode() {
        try {
            // getLongVersionCode joins the major and minor version codes into one long, given here
            // as decimal text.
            return String.valueOf(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getAppId() {
        return getProperty("LY_APP_ID");
    }

    @Override
    public String getAppProjectId() {
        return getProperty("LY_PROJECT_ID");
    }

    @Override
    public String getAppChannelId() {
        return getProperty("LY_CHANNEL_ID");
    }
}
