/*
 * Base of every ad item. It keeps the AdParam it was made from, and the subclass implements load,
 * show and destroy against its SDK. Each on* method posts through PluginUtil.runOnUiThread before
 * calling the AdItemListener, and passes this item so one listener can tell many items apart.
 */
package com.ly.child.ads;

import android.app.Activity;

import com.ly.child.PluginUtil;

/**
 * One ad of an ad agent. Subclasses load and show it through their SDK and report each step with
 * the on* methods, which reach the listener (the ads manager) on the main thread.
 */
public abstract class AdItem {

    public interface AdItemListener {
        void onLoadSuccess(AdItem item);

        void onLoadFail(AdItem item, AdError error);

        void onShowSuccess(AdItem item);

        void onShowFailed(AdItem item, AdError error);

        void onClicked(AdItem item);

        void onClosed(AdItem item);

        /**
         * This class has no method that fires this event; BaseVideoAdItem adds one.
         */
        void onReward(AdItem item);
    }

    private final AdParam mAdParam;
    /**
     * Read when each posted runnable runs, not when it is posted, so a listener replaced in
     * between gets the event.
     */
    private AdItemListener mListener;

    public AdItem(AdParam adParam) {
        mAdParam = adParam;
    }

    public AdParam getAdParam() {
        return mAdParam;
    }

    public String getAdPlacementId() {
        return mAdParam.getPlacementId();
    }

    public void setAdItemListener(AdItemListener listener) {
        mListener = listener;
    }

    protected AdItemListener getAdItemListener() {
        return mListener;
    }

    public abstract void load(Activity activity);

    public abstract void show(Activity activity);

    public abstract void destroy();

    public void onLoadSuccess() {
        // If called on the main thread, the listener runs before this returns; from any other
        // thread, it runs later.
        PluginUtil.runOnUiThread(() -> mListener.onLoadSuccess(this));
    }

    public void onLoadFail(AdError error) {
        PluginUtil.runOnUiThread(() -> mListener.onLoadFail(this, error));
    }

    public void onShowSuccess() {
        PluginUtil.runOnUiThread(() -> mListener.onShowSuccess(this));
    }

    public void onShowFailed(AdError error) {
        PluginUtil.runOnUiThread(() -> mListener.onShowFailed(this, error));
    }

    public void onClicked() {
        PluginUtil.runOnUiThread(() -> mListener.onClicked(this));
    }

    public void onClosed() {
        PluginUtil.runOnUiThread(() -> mListener.onClosed(this));
    }
}
