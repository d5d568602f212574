/*
 * Starts the SDK's shared parts when the process starts, before any activity. The plugin manager
 * is built first, the downloader's resource lookups get this app's resources and package name, and
 * the analytics agent hears the application start and then each activity's create, resume, pause
 * and destroy.
 */
package com.garvirex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garvirex.bridge.PM;
import com.ly.child.BaseAnalyticsAgent;
import com.ss.android.socialbase.appdownloader.ResourceHelper;

/**
 * Starts the SDK with the app: the plugin manager, the resource lookups and the analytics agent,
 * which hears each activity's lifecycle.
 */
public class LyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // PM.getInstence returns null until this has run, so everything below depends on this line
        // coming first.
        PM.init(this);
        ResourceHelper.setResources(getResources());
        ResourceHelper.setResPackageName(getPackageName());

        // The local is final so the lifecycle callbacks can use this one agent for the life of the
        // process.
        final BaseAnalyticsAgent analyticsAgent = PM.getInstence().getAnalyticsApi();
        analyticsAgent.applicationOnCreate(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                analyticsAgent.onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                analyticsAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                analyticsAgent.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                analyticsAgent.onDestroy(activity);
            }
        });
    }
}
