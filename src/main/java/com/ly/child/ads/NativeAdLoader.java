/*
 * Base of a loader for the native ads of one placement. load asks for count ads. The subclass
 * reports through onLoadSuccess or onLoadFail, which pass straight to the listener.
 */
package com.ly.child.ads;

import android.content.Context;

import java.util.List;

/**
 * Loads native ads of one placement; each load reports its ads, or its failure, to the listener.
 */
public abstract class NativeAdLoader {

    public interface NativeAdLoadListener {
        void onLoadSuccess(List<BaseNativeAd> ads);

        void onLoadFail(AdError error);
    }

    private final AdParam mAdParam;
    /**
     * Must be set before a load reports, since both forwarders call it without a check.
     */
    private NativeAdLoadListener mListener;

    public NativeAdLoader(AdParam adParam) {
        mAdParam = adParam;
    }

    public String getAdPlacementId() {
        return mAdParam.getPlacementId();
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        mListener = listener;
    }

    public abstract void load(Context context, int count);

    public void onLoadSuccess(List<BaseNativeAd> ads) {
        // Unlike AdItem, this calls the listener on the caller's thread and does not switch to the
        // main thread.
        mListener.onLoadSuccess(ads);
    }

    public void onLoadFail(AdError error) {
        mListener.onLoadFail(error);
    }
}
