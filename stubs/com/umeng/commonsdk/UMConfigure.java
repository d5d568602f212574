// Replacement for the UMeng common SDK (UMeng is not served by any registry): only the members this project calls.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Each preInit or init call starts afresh: the events UMGameAgent kept are dropped. After preInit
 * alone UMGameAgent keeps nothing; after init it keeps what it is given.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean sLogEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        UMGameAgent.startAfresh(false);
    }

    /**
     * The arguments are ignored here, unlike UMeng, which registers with the appkey.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        UMGameAgent.startAfresh(true);
    }
}
