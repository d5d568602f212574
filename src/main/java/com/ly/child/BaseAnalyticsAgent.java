/*
 * Base of an analytics plugin, and also the IAnalyticsApi that takes the analytics calls. The host
 * calls applicationOnCreate from the Application, init with an activity, and the lifecycle methods
 * as each activity moves through them. onInitSuccess and onInitFail only log under getAgentName.
 */
package com.ly.child;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.garvirex.bridge.IAnalyticsApi;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * An analytics plugin: it starts with the Application, hears each activity's lifecycle and takes
 * the LyAnalytics calls.
 */
public abstract class BaseAnalyticsAgent implements IAnalyticsApi {

    public abstract List<String> getOptionalPermissionList();

    /**
     * Takes the Application instead of an activity, so it can run before any activity exists.
     */
    public abstract void applicationOnCreate(Application application);

    public abstract void init(Activity activity);

    public void onInitSuccess() {
        Log.d(getAgentName(), "init success");
    }

    public void onInitFail() {
        Log.d(getAgentName(), "init failed");
    }

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void setDebugMode(boolean enable);

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract String getAgentName();
}
